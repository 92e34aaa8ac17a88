package dranonor.travel.passenger.module.vo;

import dranonor.travel.passenger.data.entity.FeedbackEntity;

/**
 * A feedback the passenger sent and the answer to it (status 1 = not answered yet).
 */
public class FeedbackVO {

    private String content;
    private String result;
    private int status;

    public static FeedbackVO createFrom(FeedbackEntity entity) {
        FeedbackVO vo = new FeedbackVO();
        vo.content = entity.getContent();
        vo.result = entity.getResult();
        vo.status = entity.getStatus();
        return vo;
    }

    public String getContent() {
        return content;
    }

    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
