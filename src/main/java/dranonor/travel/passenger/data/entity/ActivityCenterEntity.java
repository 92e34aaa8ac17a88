/*
 * Only fields and their getters and setters: the type and status codes are kept as plain ints and
 * nothing here checks them, and being Serializable the whole object can travel through Java
 * serialization, for example as a Bundle extra.
 */
package dranonor.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * A message of the message centre: a system notice, an order notice or an activity, with its
 * picture, link and read status.
 */
public class ActivityCenterEntity implements Serializable {

    /**
     * Identifies the message; kept as a string and not parsed here.
     */
    private String uuid;
    /**
     * 1 = message, 2 = feedback answer, 4 = help for an order in service
     */
    private int type;
    private String title;
    private String content;
    private String pic;
    private String linkUrl;
    private String orderUuid;
    private int status; // 1 = unread
    private long pushTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    /**
     * Returns the raw code; only 1 (unread) is named, so callers test for 1 rather than for a read
     * value.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Sets the code on this object only; nothing here stores or reports the change.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }
}
