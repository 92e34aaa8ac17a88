/*
 * Holds an activity-centre item's title, text, picture and link, copied from an
 * ActivityCenterEntity by createFrom. The object has only getters, so its values stay as created.
 * A null entity makes createFrom throw.
 */
package dranonor.travel.passenger.module.vo;

import dranonor.travel.passenger.data.entity.ActivityCenterEntity;

/**
 * An activity of the activity centre: its picture, title, text and page.
 */
public class ActCenterVO {

    private String title;
    private String content;
    private String pic;
    private String linkUrl;

    public static ActCenterVO createFrom(ActivityCenterEntity entity) {
        ActCenterVO vo = new ActCenterVO();
        vo.title = entity.getTitle();
        vo.content = entity.getContent();
        vo.pic = entity.getPic();
        vo.linkUrl = entity.getLinkUrl();
        return vo;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
