package com.baidu.mobad.feeds;

/**
 * Stand-in for the Baidu ad SDK (not served): why a native request failed.
 */
public enum NativeErrorCode {
    LOAD_AD_FAILED, CONFIG_ERROR, INTERNAL_ERROR
}
