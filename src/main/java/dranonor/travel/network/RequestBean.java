/*
 * Plain holder for the response envelope: return code, message and untyped data.
 * FastJsonConverterFactory fills it whole when a call declares RequestBean as its result.
 */
package dranonor.travel.network;

/**
 * 接口返回的数据外壳: returnCode、msg 和 data
 */
public class RequestBean {

    private int returnCode;

    private String msg;

    private Object data;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
