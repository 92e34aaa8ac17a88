/*
 * Unchecked exception holding a failed response's return code, message and data text; the message
 * is also the exception message, and converters can throw it without declaring it.
 */
package dranonor.travel.network;

/**
 * 接口返回的 returnCode 不是成功时抛出的错误, data 为返回数据的 JSON 文本
 */
public class RequestError extends RuntimeException {

    private final int returnCode;

    private final String msg;

    private final String data;

    public RequestError(int returnCode, String msg, String data) {
        super(msg);
        this.returnCode = returnCode;
        this.msg = msg;
        this.data = data;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
