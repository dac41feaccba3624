package adv;

import com.zenvirel.free.ireader.model.AdvListBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's ad places as the reader API last listed them (PreloadTask).
 */
public final class AdListCache {
    public static final AdListCache INSTANCE = new AdListCache();

    private final List<AdvListBean> adList = new CopyOnWriteArrayList<>();

    private AdListCache() {
    }

    public List<AdvListBean> getAdList() {
        return adList;
    }
}
