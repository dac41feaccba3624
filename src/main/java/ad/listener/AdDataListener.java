/*
 * Callback for a server ad request: the parsed response, or an AdError2.
 */
package ad.listener;

import ad.core.AdError2;
import ad.data.AdResponse;

/**
 * Result of loading a slot's ad list from the ad server.
 */
public interface AdDataListener {
    void onSuccess(AdResponse adResponse);

    void onError(AdError2 err);
}
