/*
 * Chapter-end ad listener that dismisses the given fragment when the ad reports an error. Close
 * and success events do nothing here.
 */
package adv;

import com.zenvirel.free.ireader.newbook.adv.ReadFullAdFragment;

import app.ads.chapterend.ChapterEndAd;

public class DismissingAdListener implements ChapterEndAd.Listener {
    public final ReadFullAdFragment fragment;
    
    public DismissingAdListener(ReadFullAdFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public void onAdClose() {
    }
    
    @java.lang.Override()
    public void onError() {
        fragment.dismiss();
    }
    
    @java.lang.Override()
    public void onSuccess() {
    }
}
