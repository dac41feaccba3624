package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;

import adnetstub.Placeholder;

/**
 * Stand-in for the InMobi ad SDK (not served): a native ad for a placement. load answers with one
 * placeholder ad (or no fill for placement 0); its primary view reports the impression when shown and
 * the click when clicked.
 */
public class InMobiNative {
    private final Context context;
    private final long placementId;
    private final NativeAdEventListener listener;
    private boolean ready;
    private final Downloader downloader = new Downloader();

    public static class Downloader {
        public static final int STATE_DOWNLOADING = 0;
        public static final int STATE_DOWNLOADED = 1;
        int status = -1;

        public int getDownloadStatus() {
            return status;
        }

        public int getDownloadProgress() {
            return status == STATE_DOWNLOADED ? 100 : 0;
        }
    }

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.hasFill(String.valueOf(placementId))) {
                    listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus(
                            InMobiAdRequestStatus.StatusCode.NO_FILL, "no fill for placement " + placementId));
                    return;
                }
                ready = true;
                listener.onAdReceived(InMobiNative.this);
                listener.onAdLoadSucceeded(InMobiNative.this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        // Width, convertView and parent are ignored in this stub, while InMobi sizes the primary
        // view to the width and may reuse convertView.
        View view = Placeholder.view(context, "InMobi", String.valueOf(placementId));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportAdClickAndOpenLandingPage();
            }
        });
        Placeholder.onShown(view, new Runnable() {
            @Override
            public void run() {
                listener.onAdImpressed(InMobiNative.this);
            }
        });
        return view;
    }

    public void reportAdClickAndOpenLandingPage() {
        listener.onAdClicked(this);
    }

    public String getAdTitle() {
        return "InMobi ad " + placementId;
    }

    public String getAdDescription() {
        return "Placement " + placementId;
    }

    public String getAdIconUrl() {
        return "";
    }

    public Downloader getDownloader() {
        return downloader;
    }

    public void setDownloaderEnabled(boolean enabled) {
    }

    /**
     * This and pause do nothing in this stub, while InMobi uses them to resume and pause the ad
     * along with the host activity.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        ready = false;
    }
}
