package dranonor.travel.passenger.module.vo;

import dranonor.travel.passenger.data.entity.TagEntity;

/**
 * A tag the passenger can pick (a rating tag belongs to a star count); unClick marks a tag shown
 * but not to be changed.
 */
public class TagVO {

    private String uuid;
    private String tagName;
    private int star;
    private boolean selected;
    private boolean unClick;

    public static TagVO createFrom(TagEntity entity) {
        TagVO vo = new TagVO();
        vo.uuid = entity.getUuid();
        vo.tagName = entity.getTagName();
        vo.star = entity.getStar();
        return vo;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getStar() {
        return star;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUnClick() {
        return unClick;
    }

    public void setUnClick(boolean unClick) {
        this.unClick = unClick;
    }
}
