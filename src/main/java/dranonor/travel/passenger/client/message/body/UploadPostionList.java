/*
 * Message body that holds a list of UploadPostion entries.
 */
package dranonor.travel.passenger.client.message.body;

import java.util.ArrayList;
import java.util.List;

import dranonor.travel.passenger.client.message.Body;

public class UploadPostionList implements Body {

    private List<UploadPostion> positions;


    /**
     * Sets isPresent to true on the passed object itself, then wraps it in a new one-element
     * ArrayList; a null upload throws NullPointerException.
     */
    public static UploadPostionList createFrom(UploadPostion upload) {
        List<UploadPostion> list = new ArrayList<>();

        upload.isPresent = true;
        list.add(upload);
        UploadPostionList uploadPostionList = new UploadPostionList(list);
        return uploadPostionList;
    }


    /**
     * Leaves positions null, so getPositions can return null until setPositions is called.
     */
    public UploadPostionList() {

    }

    public UploadPostionList(List<UploadPostion> positions) {
        this.positions = positions;
    }


    public List<UploadPostion> getPositions() {
        return positions;
    }

    public void setPositions(List<UploadPostion> positions) {
        this.positions = positions;
    }
}
