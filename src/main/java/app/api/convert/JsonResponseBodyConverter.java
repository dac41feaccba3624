package app.api.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.exception.ApiException;
import app.config.AppConfig;
import app.util.CryptoUtils;
import app.util.Logger2;

import retrofit2.Converter;

/**
 * 自定义JSON解析器,先解析一层,确保errorno = 200,然后解密并解析data中的数据
 */
@Metadata(
        mv = {1, 1, 15},
        bv = {1, 0, 3},
        k = 1,
        d1 = {"\0\u001e\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \f*\u0004\b\0\u0010\u00012\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u0002H\u00010\u0002:\u0001\fB\u001b\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00028\u00000\u0007\u00a2\u0006\u0002\u0010\bJ\u0015\u0010\t\u001a\u00028\u00002\u0006\u0010\n\u001a\u00020\u0003H\u0016\u00a2\u0006\u0002\u0010\u000bR\u0014\u0010\u0006\u001a\b\u0012\u0004\u0012\u00028\u00000\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\r"},
        d2 = {"Lcom/zenvirel/free/ireader/api/apiconvert/ApiResponseBodyConverter;", "T", "Lretrofit2/Converter;", "Lokhttp3/ResponseBody;", "mGson", "Lcom/google/gson/Gson;", "adapter", "Lcom/google/gson/TypeAdapter;", "(Lcom/google/gson/Gson;Lcom/google/gson/TypeAdapter;)V", "convert", "responseBody", "(Lokhttp3/ResponseBody;)Ljava/lang/Object;", "Companion", "app_aph1Release"}
)
public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public static final JsonResponseBodyConverter.Companion Companion = new JsonResponseBodyConverter.Companion((DefaultConstructorMarker)null);

    public JsonResponseBodyConverter(@NotNull Gson mGson, @NotNull TypeAdapter<T> adapter) {
        super();
        Intrinsics.checkParameterIsNotNull(mGson, "mGson");
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");

        this.gson = mGson;
        this.adapter = adapter;
    }

    @Override
    public T convert(@NotNull ResponseBody responseBody) throws IOException {
        Intrinsics.checkParameterIsNotNull(responseBody, "responseBody");

        String responseBodyString = responseBody.string();
        Logger2.log("response: " + responseBodyString);
        String decrypted = null;

        try {
            JSONObject result = new JSONObject(responseBodyString);
            int errcode = result.optInt("errorno");
            if (errcode != 200)
                throw new ApiException(errcode, result.optString("msg"));
            String dataEncrypted = result.optString("data");
            decrypted = CryptoUtils.decryptAes(dataEncrypted);
            if (AppConfig.DEBUG) {
                Logger2.log("decode data: " + decrypted);
            }

        } catch (JSONException e) {
            throw new ApiException(600, "JSON decode error, response is :" + responseBodyString);
        }

        return adapter.fromJson(decrypted);
    }

    public static final class Companion {

        public Companion() {
        }


        // 与 convert 相同的校验与解密流程，直接返回解密后的字符串
        @NotNull
        public final String convertBody(@NotNull ResponseBody responseBody) throws IOException {
            Intrinsics.checkParameterIsNotNull(responseBody, "responseBody");

            String responseBodyString = responseBody.string();
            Logger2.log("response: " + responseBodyString);
            String decrypted = null;

            try {
                JSONObject result = new JSONObject(responseBodyString);
                int errcode = result.optInt("errorno");
                if (errcode != 200)
                    throw new ApiException(errcode, result.optString("msg"));
                String dataEncrypted = result.optString("data");
                decrypted = CryptoUtils.decryptAes(dataEncrypted);
                if (AppConfig.DEBUG) {
                    Logger2.log("decode data: " + decrypted);
                }

            } catch (JSONException e) {
                throw new ApiException(600, "JSON decode error, response is :" + responseBodyString);
            }

            return decrypted;
        }


        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
