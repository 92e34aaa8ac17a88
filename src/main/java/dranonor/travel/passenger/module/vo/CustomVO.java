package dranonor.travel.passenger.module.vo;

import dranonor.travel.passenger.data.entity.CustomEntity;

/**
 * A common problem of the customer service page and the page that answers it.
 */
public class CustomVO {

    private String title;
    private String linkUrl;

    public static CustomVO createFrom(CustomEntity entity) {
        CustomVO vo = new CustomVO();
        vo.title = entity.getTitle();
        vo.linkUrl = entity.getLinkUrl();
        return vo;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
