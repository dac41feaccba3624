/*
 * Retrofit declaration of the reader API endpoints, each returning an RxJava Single. AppConfig's
 * adapter runs each call on the IO pool and delivers the result on the main thread. Paths are
 * relative to the base URL. GET parameters go into the query string, while syncUser's map is
 * serialized by the Gson converter as the JSON request body.
 */
package api;

import com.zenvirel.free.ireader.model.AdvListBean;
import com.zenvirel.free.ireader.model.MissionBean2;
import com.zenvirel.free.ireader.model.bean.AdvStrategyBean;
import com.zenvirel.free.ireader.model.bean.BookDetailBean;
import com.zenvirel.free.ireader.model.bean.BookDetailPageBean;
import com.zenvirel.free.ireader.model.bean.ChapterBean;
import com.zenvirel.free.ireader.model.bean.DrawRecordBean;
import com.zenvirel.free.ireader.model.bean.NormalBean;
import com.zenvirel.free.ireader.model.bean.UserStateBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import pb.PrizeResult;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The reader API.
 */
public interface ApiService {
    @GET("adv/strategy")
    Single<AdvStrategyBean> getAdvStrategy();

    @GET("mission/list")
    Single<List<MissionBean2>> getMissionList();

    @GET("adv/list")
    Single<List<AdvListBean>> getAdList();

    /**
     * The map becomes the request body, so its values must be types Gson can serialize.
     */
    @POST("user/sync")
    Single<UserStateBean> syncUser(@Body Map<String, Object> counters);

    @POST("prize/report")
    Single<PrizeResult> reportPrize();

    @POST("account/cancel")
    Single<NormalBean> cancelAccount();

    /**
     * Both values go out as query parameters; Retrofit leaves out a query parameter whose value is
     * null.
     */
    @GET("book/detail")
    Single<BookDetailPageBean> getBookDetail(@Query("id") String bookId, @Query("search") String fromSearch);

    @GET("book/recommend")
    Single<List<BookDetailBean>> getRecommendBooks(@Query("id") String bookId);

    @GET("book/chapter")
    Single<ChapterBean> getChapter(@Query("id") String bookId, @Query("index") int index);

    @GET("draw/records")
    Single<DrawRecordBean> getDrawRecords(@Query("page") int page, @Query("size") int size);
}
