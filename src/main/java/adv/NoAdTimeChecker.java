/*
 * Tells whether the user's video-earned no-ad time has passed by checking that the stored time is
 * earlier than now.
 */
package adv;

import com.zenvirel.free.ireader.model.User;

public final class NoAdTimeChecker {
    
    public static final boolean isNoAdExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        return User.INSTANCE.getNoAdTimeByWatchVideo() < currentTimeMillis;
    }
    
    public NoAdTimeChecker() {
        super();
    }
}
