/*
 * Carries a download outcome as a numeric code, where Downloader uses 0 for success, plus an
 * optional exception cause.
 */
package app.core;

public class DownloadResult {

    public int code;
    public Throwable cause;

    public DownloadResult(int code) {
        this.code = code;
    }

    public DownloadResult(int code, Throwable cause) {
        this.cause = cause;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
