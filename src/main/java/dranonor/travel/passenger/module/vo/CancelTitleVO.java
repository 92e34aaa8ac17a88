/*
 * A cancel-reason group that pairs an integer key with its list of CancelTagNewVO items. It sorts
 * by key in descending order.
 */
package dranonor.travel.passenger.module.vo;

import java.util.List;

public class CancelTitleVO implements Comparable<CancelTitleVO>{

    private int key;
    private List<CancelTagNewVO> list;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public List<CancelTagNewVO> getList() {
        return list;
    }

    public void setList(List<CancelTagNewVO> list) {
        this.list = list;
    }


    /**
     * Returns other minus this, so larger keys sort first: keys 1 and 3 sort as 3, then 1.
     */
    @Override
    public int compareTo(CancelTitleVO o) {
        return o.key - this.key;
    }
}
