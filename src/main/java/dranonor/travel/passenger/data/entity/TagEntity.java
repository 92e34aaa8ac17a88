package dranonor.travel.passenger.data.entity;

/**
 * A tag: a rating tag (with the star count it belongs to), a remark or a complaint reason.
 */
public class TagEntity {

    private String uuid;
    private String tagName;
    private int star;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public void setStar(int star) {
        this.star = star;
    }
}
