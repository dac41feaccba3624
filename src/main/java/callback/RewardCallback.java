/*
 * Forwards the reward video's outcome, together with the reading activity, to the book view, which
 * handles both the rewarded and the not-rewarded case.
 */
package callback;

import com.zenvirel.free.ireader.newbook.contentswitchview.BookContentView;
import com.zenvirel.free.ireader.newbook.ui.NewReadBookActivity;

/**
 * The "no ads" reward video's result, handed to the reading page.
 */
public class RewardCallback implements ResultCallback<Boolean> {
    private final BookContentView view;
    private final NewReadBookActivity activity;

    public RewardCallback(BookContentView view, NewReadBookActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void accept(Boolean rewarded) {
        view.onWatchVideoRewarded(activity, rewarded);
    }
}
