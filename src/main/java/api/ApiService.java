package api;

import com.zenvirel.free.ireader.model.AdvListBean;
import com.zenvirel.free.ireader.model.MissionBean2;
import com.zenvirel.free.ireader.model.bean.AdvStrategyBean;
import com.zenvirel.free.ireader.model.bean.UserStateBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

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

    @POST("user/sync")
    Single<UserStateBean> syncUser(@Body Map<String, Object> counters);
}
