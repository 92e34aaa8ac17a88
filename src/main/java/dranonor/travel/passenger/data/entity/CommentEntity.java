/*
 * Holds a complaint about an order: what the passenger wrote, a status code and the text fields
 * that answer it. The class has no logic beyond plain getters and setters.
 */
package dranonor.travel.passenger.data.entity;

/**
 * The passenger's complaint about an order and the answer to it.
 */
public class CommentEntity {

    /**
     * A raw int code that reads as 0 when it is never set; no constants here say which value means
     * answered.
     */
    private int status;
    private String contents;
    private String remark;
    /**
     * Plain text with no checks, so it may be null or empty.
     */
    private String result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
