/*
 * Error value passed from the loader and ad items to the controller: a numeric code plus an
 * optional message, retry value, sub-code and detail, and a status that is TYPE_NONE unless
 * changed with setStatus.
 */
package ad.core;

public class AdError2 {
    public int code;
    public int status;
    public String msg;
    public int retryDelay;
    public int subCode;
    public String detail = "";

    public AdError2(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getDetail() {
        return detail;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AdError2(int code, String msg) {
        this.code = code;
        this.msg = msg;
        this.status = TYPE_NONE;
    }

    public AdError2(int code, String msg, int retryDelay) {
        this.code = code;
        this.retryDelay = retryDelay;
        this.msg = msg;
        this.status = TYPE_NONE;
    }

    /**
     * Argument order is code, detail, subCode, msg; detail comes second, not the message.
     */
    public AdError2(int code, String detail, int subCode, String msg) {
        this.code = code;
        this.subCode = subCode;
        this.detail = detail;
        this.msg = msg;
        this.status = TYPE_NONE;
    }

    /**
     * Status 0 makes BaseAdController.errHandler record a failed load time; AdItem sets TYPE_RETRY
     * on errors outside loading, which skips that record.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_RETRY = 1;
}
