/*
 * Offers one static helper that builds an FFEmptyAdView for a container, registers the show
 * listener on it with the flag set to true, and then adds the view as the container's last child.
 */
package com.dordevel.ffadsdk.Common.Util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.dordevel.ffadsdk.FFCore.layout.FFAdView;
import com.dordevel.ffadsdk.FFCore.layout.FFEmptyAdView;

public class FFAdCheckShow {

    public static void registerViewForInteraction(@NonNull Context context, @NonNull ViewGroup container, @NonNull FFAdView.AdShowListener listener) {
        FFAdView targetView = new FFEmptyAdView(context, container);
        targetView.setAdShowListener(listener, true);
        container.addView(targetView);
    }
}
