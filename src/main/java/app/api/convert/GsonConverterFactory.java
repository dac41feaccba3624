/*
 * Supplies Retrofit with Gson-backed converters by asking the shared Gson for a TypeAdapter for
 * each request or response type and wrapping it. Responses go through JsonResponseBodyConverter,
 * which rejects any errorno other than 200, decrypts the data field and parses the result with the
 * adapter.
 */
package app.api.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义的gson converter
 */
public class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    public GsonConverterFactory(Gson gson) {
        // Failing here means every converter built later has a usable Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit
    ) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type
            , Annotation[] annotations, Retrofit retrofit) {
        // The adapter is built for the declared return type, so the decrypted data field, not the
        // outer envelope, must match that type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(gson, adapter);
    }
}
