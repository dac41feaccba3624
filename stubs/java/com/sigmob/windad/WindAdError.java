package com.sigmob.windad;

/**
 * Stand-in for the Sigmob ad SDK (not served): an ad error.
 */
public class WindAdError {
    private final int code;

    public WindAdError(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
