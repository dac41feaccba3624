package com.inmobi.ads;

/**
 * Stand-in for the InMobi ad SDK (not served): why a request failed.
 */
public class InMobiAdRequestStatus {
    public enum StatusCode {NO_ERROR, NO_FILL, INTERNAL_ERROR}

    private final StatusCode code;
    private final String message;

    public InMobiAdRequestStatus(StatusCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
