package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK (not served): the "not interested" choice on an ad.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
