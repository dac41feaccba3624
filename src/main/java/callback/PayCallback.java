/*
 * Unlocks the current paid chapter in the book view when the reward video was watched. Otherwise
 * it shows a short toast saying the video failed to load.
 */
package callback;

import com.zenvirel.free.ireader.newbook.contentswitchview.BookContentView;

import app.util.ToastUtils;

/**
 * The paid chapter's reward video: watched, the chapter is unlocked.
 */
public class PayCallback implements ResultCallback<Boolean> {
    private final BookContentView view;

    public PayCallback(BookContentView view) {
        this.view = view;
    }

    @Override
    public void accept(Boolean watched) {
        if (watched) {
            view.onAdUnlocked();
        } else {
            ToastUtils.showShort("视频加载失败，请重试");
        }
    }
}
