// Stand-in for the passenger API server (part of the stand-in under standin.server): an answer
// with a return code other than success, sent in the same envelope ({returnCode, msg, data}).
package standin.server;

public class ApiError extends RuntimeException {

    /** the request's sign does not match the one computed from its parameters and the key */
    public static final int SIGN_ERROR = 403;
    /** a token/ path without a token, or with one that was never issued or was logged out */
    public static final int TOKEN_INVALID = 401;
    /** no such path */
    public static final int NOT_FOUND = 404;
    /** a status changed under the request (the order can no longer be cancelled) */
    public static final int STATUS_CHANGED = 1100;
    /** a bus ticket that can no longer be refunded */
    public static final int REFUND_REFUSED = 1200;
    /** a bus ticket that cannot be paid (sold out, not enough balance) */
    public static final int TICKET_PAY_REFUSED = 1201;
    /** the account is blocked: the app offers to call customer service */
    public static final int ACCOUNT_BLOCKED = 30002;
    /** an order that asks for advance recharge: data is the amount missing */
    public static final int ADVANCE_RECHARGE = 31000;
    /** the passenger has an unpaid order: data is that order (HomeOrderEntity) */
    public static final int UNPAID_ORDER = 31001;
    /** the passenger has an unfinished order: data is that order (HomeOrderEntity) */
    public static final int UNFINISHED_ORDER = 31002;
    /** the pick-up point is outside the operating area */
    public static final int OUT_OF_SERVICE_AREA = 60001;
    /** any other refused request; the app shows msg */
    public static final int BUSINESS = 90000;

    private final int code;
    private final Object data;

    public ApiError(int code, String msg) {
        this(code, msg, null);
    }

    public ApiError(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public static ApiError business(String msg) {
        return new ApiError(BUSINESS, msg);
    }
}
