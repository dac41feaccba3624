/*
 * Callback that a waterfall entry uses to report its outcome to the code walking the list.
 */
package ad.listener;

import ad.core.AdError2;

/**
 * Result of one waterfall entry: success, a final error, or a failure that moves on to the next entry.
 */
public interface AdItemListener {
    void onSuccess();

    void onError(AdError2 errCode);

    void onNextAd(AdError2 errCode);
}
