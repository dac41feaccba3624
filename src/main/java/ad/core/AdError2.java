package ad.core;

/**
 * code is always set. status stays 0 (TYPE_NONE) unless setStatus changes it, and errHandler
 * reports load time only for status 0.
 */
public class AdError2 {
    public int code;
    public int status;
    public String msg;
    public int retryDelay;
    public int subCode;
    /**
     * Defaults to empty so error reports still get a detail string when only a code is given.
     */
    public String detail = "";

    public AdError2(int c) {
        this.code = c;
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

    public void setStatus(int s) {
        this.status = s;
    }

    public AdError2(int c, String m) {
        this.code = c;
        this.msg = m;
        this.status = 0;
    }

    public AdError2(int c, String msg, int retry) {
        this.code = c;
        this.retryDelay = retry;
        this.msg = msg;
        this.status = 0;
    }

    public AdError2(int c, String d, int sc, String ms) {
        this.code = c;
        this.subCode = sc;
        this.detail = d;
        this.msg = ms;
        this.status = 0;
    }

    public static final int TYPE_NONE = 0;
    public static final int TYPE_RETRY = 1;
}
