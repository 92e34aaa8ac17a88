package dranonor.travel.passenger.module.vo;

/**
 * A cancel reason the passenger can pick, as the server lists it per group.
 */
public class CancelTagNewVO {

    private String tagName;
    private boolean selected;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
