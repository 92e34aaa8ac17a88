package dranonor.travel.passenger.client.message.body;

import dranonor.travel.passenger.client.message.Body;

/**
 * The body of a push frame: what happened (operateCode, the OpCode/CommandCode values) and its
 * data.
 */
public class Push<D> implements Body {

    private int operateCode;
    private D data;

    public Push() {
    }

    public Push(int operateCode, D data) {
        this.operateCode = operateCode;
        this.data = data;
    }

    public int getOperateCode() {
        return operateCode;
    }

    public void setOperateCode(int operateCode) {
        this.operateCode = operateCode;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }
}
