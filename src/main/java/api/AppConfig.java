/*
 * Builds the single ApiService the app uses, plus a Companion that forwards a few calls and runs
 * background work. The custom call-adapter factory wraps RxJava2's adapter, which was created with
 * the IO scheduler so each request subscribes there. It adds observeOn(main thread) to every
 * Single, so callers can touch views in their callbacks. Other return types pass through
 * unchanged.
 */
package api;

import com.zenvirel.free.ireader.model.AdvListBean;
import com.zenvirel.free.ireader.model.MissionBean2;
import com.zenvirel.free.ireader.model.bean.AdvStrategyBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import app.config.BuildConfig;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The reader API client: its calls run on the IO pool and answer on the main thread.
 */
public final class AppConfig {
    /**
     * Built once when the class loads, so every caller shares one client and one base URL.
     */
    public static final ApiService service = new Retrofit.Builder()
            .baseUrl(BuildConfig.API_BASE_URL)
            .addCallAdapterFactory(new MainThreadAnswers())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService.class);

    public static final Companion Companion = new Companion();

    private AppConfig() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** Runs work off the main thread. */
        public void execute(final Function0<?> work) {
            // Runs the work once on an IO thread; its return value is ignored and nothing reports
            // completion to the caller.
            Schedulers.io().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    work.invoke();
                }
            });
        }

        public Single<AdvStrategyBean> getAdvStrategy() {
            return service.getAdvStrategy();
        }

        public Single<List<MissionBean2>> getMissionList() {
            return service.getMissionList();
        }

        public Single<List<AdvListBean>> getAdList() {
            return service.getAdList();
        }
    }

    /** RxJava's adapter on the IO pool, with the Singles' answers moved to the main thread. */
    static final class MainThreadAnswers extends CallAdapter.Factory {
        /**
         * createWithScheduler makes every adapted call subscribe on the IO pool, which keeps the
         * HTTP request off the main thread.
         */
        private final CallAdapter.Factory rx = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) rx.get(returnType, annotations, retrofit);
            // Null means RxJava's factory cannot handle this return type, which lets Retrofit try
            // the next factory.
            if (adapter == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public Object adapt(retrofit2.Call<Object> call) {
                    Object result = adapter.adapt(call);
                    // Only Singles are moved to the main thread; other types come back just as
                    // RxJava's adapter built them.
                    return result instanceof Single ? ((Single<?>) result).observeOn(AndroidSchedulers.mainThread()) : result;
                }
            };
        }
    }
}
