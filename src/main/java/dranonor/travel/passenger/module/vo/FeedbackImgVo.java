package dranonor.travel.passenger.module.vo;

/**
 * A picture of a feedback, or (showAddImg) the tile that adds one.
 */
public class FeedbackImgVo {

    private boolean showAddImg;
    private String path;

    public FeedbackImgVo(boolean showAddImg, String path) {
        this.showAddImg = showAddImg;
        this.path = path;
    }

    public boolean isShowAddImg() {
        return showAddImg;
    }

    public String getPath() {
        return path;
    }
}
