/*
 * Receives a news feed request's outcome: the loaded items, an empty answer, or an error code.
 */
package com.dordevel.ffadsdk.AdViews.informationflow;

import java.util.List;

/**
 * The result of a news feed request.
 */
public interface InformationFlowListener {
    void onInformationFlowLoaded(List<InformationFlowData> items);

    void onNoInformation();

    void onInformationFlowError(int code);
}
