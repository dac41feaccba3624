/*
 * applySchedulers is meant to be passed to compose as a method reference. Subscription then runs
 * on Schedulers.io and the downstream callbacks run on the main thread.
 */
package util;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Work on the IO pool, results on the main thread.
 */
public final class RxUtils {
    private RxUtils() {
    }

    public static <T> SingleSource<T> applySchedulers(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
