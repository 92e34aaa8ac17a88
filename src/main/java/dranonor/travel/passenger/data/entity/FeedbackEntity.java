package dranonor.travel.passenger.data.entity;

/**
 * A feedback the passenger sent and the answer to it.
 */
public class FeedbackEntity {

    private String content;
    private String result;
    private int status; // 1 = not answered yet

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
