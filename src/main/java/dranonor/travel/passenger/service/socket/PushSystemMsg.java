/*
 * Data holder for a system push message. It stores the content text, the related order uuid, the
 * type as both a number and a string, a pop-up flag kept as an int, and the push time as a long.
 * It has getters and setters only, with no checks and no defaults beyond Java's zero and null.
 */
package dranonor.travel.passenger.service.socket;

public class PushSystemMsg {

    private String content;
    private String orderUuid;
    private int type;
    private int isPopUps;
    private long pushTime;

    public int getIsPopUps() {
        return isPopUps;
    }

    public void setIsPopUps(int isPopUps) {
        this.isPopUps = isPopUps;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    private String typeStr;

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
