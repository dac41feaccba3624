/*
 * A single shared instance reads every DownloadTaskBean from its ObjectBox box on each call, with
 * no filtering or cache.
 */
package download;

import com.zenvirel.free.ireader.model.objectbox.OBKt;
import com.zenvirel.free.ireader.model.objectbox.bean.DownloadTaskBean;

/**
 * The stored chapter downloads.
 */
public final class DownloadTaskStore {
    public static final DownloadTaskStore INSTANCE = new DownloadTaskStore();

    private DownloadTaskStore() {
    }

    public Iterable<DownloadTaskBean> getAllTasks() {
        return OBKt.boxOf(DownloadTaskBean.class).getAll();
    }
}
