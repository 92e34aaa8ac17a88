package dranonor.travel.passenger.data.entity;

/**
 * A common problem of the customer service page, with the page that answers it.
 */
public class CustomEntity {

    private String title;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
