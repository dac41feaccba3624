/*
 * An OkHttp interceptor that adds configured headers and query parameters to each request. When
 * enabled and the level isn't NONE, it also logs the request, can answer with a mock JSON response
 * instead of calling the network, and logs the response. The Builder is both the settings object
 * and the live config: the interceptor reads headers, params, level, mock and executor from it on
 * every call. Printing goes through LogPrinter, either inline or as Runnables posted to the
 * configured Executor, with all values captured first.
 */
package app.http.logging;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class LoggingInterceptor implements Interceptor {

    /**
     * Copied once from the builder, so calling setEnabled after build has no effect on this
     * interceptor, unlike the settings read from config on each call.
     */
    public final boolean logBody;
    public final Builder config;

    public LoggingInterceptor(Builder builder) {
        this.config = builder;
        //只有可用才会去打印body
        this.logBody = Builder.isEnabled(builder);
    }

    /**
     * Takes a media subtype. Example: "application/json; charset=utf-8" has subtype "json" and
     * passes. "image/png" gives "png" and "x-www-form-urlencoded" matches no keyword, so both
     * fail, as does null.
     */
    private boolean isLoggableContentType(String contentType) {
        return contentType != null
                && (contentType.contains("json")
                || contentType.contains("xml")
                || contentType.contains("plain")
                || contentType.contains("html"));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Runs before the enabled check, so configured headers are added even when logging is off.
        // addHeader appends: a header already on the request keeps its value and gains a second
        // one; HashMap order is unspecified.
        HashMap<String, String> temp = config.getHeaders();
        if (temp.size() > 0) {
            Request.Builder builder = request.newBuilder();
            for (String key : temp.keySet()) {
                builder.addHeader(key, temp.get(key));
            }
            request = builder.build();
        }

        HashMap<String, String> temp2 = config.getQueryParams();
        if (temp2.size() > 0) {
            // Resolving the URL's own string against itself yields a builder for the same URL;
            // addQueryParameter appends, so a name already present appears twice.
            HttpUrl.Builder builder = request.url().newBuilder(request.url().toString());
            for (String key : temp2.keySet()) {
                builder.addQueryParameter(key, temp2.get(key));
            }
            request = request.newBuilder().url(builder.build()).build();
        }

        // With logging disabled or level NONE, the decorated request goes out unlogged and mock
        // mode is skipped as well.
        if (!logBody || config.getLevel() == LogLevel.NONE) {
            return chain.proceed(request);
        }

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        boolean isRequestLoggable = false;

        // Only a body with a declared content type can be printed in full; a request without a
        // body takes the printRequest path.
        if (hasRequestBody) {
            if (requestBody.contentType() != null) {
                String reqBdyType = requestBody.contentType().subtype();
                isRequestLoggable = isLoggableContentType(reqBdyType);
            }
        }

        // With an executor, printing runs on it asynchronously; without one, it runs on the
        // calling thread before the request proceeds.
        Executor executor = Builder.getExecutor(config);
        if (isRequestLoggable) {
            if (executor != null) {
                executor.execute(bodyRequestTask(config, request));
            } else {
                LogPrinter.printRequestWithBody(config, request);
            }
        } else {
            if (executor != null) {
                executor.execute(requestTask(config, request));
            } else {
                LogPrinter.printRequest(config, request);
            }
        }

        Response response = null;
        // Timing starts before the mock sleep, so tookMs includes the delay: a 300 ms mock delay
        // reports at least 300.
        long start = System.nanoTime();
        // In mock mode chain.proceed is never called, so no network request is made.
        if (Builder.isMock(config)) {
            try {
                TimeUnit.MILLISECONDS.sleep(Builder.getMockDelay(config));
            } catch (InterruptedException e) {
                // The call was cancelled: the interrupt is kept and no mock answer is built.
                Thread.currentThread().interrupt();
                throw new java.io.InterruptedIOException(e.getMessage());
            }

            // Built around chain.request(), the request as received, not the one carrying the
            // added headers and params; always status 200, HTTP_2 and message "Mock".
            response = new Response.Builder()
                    //设置mock body.
                    .body(ResponseBody.create(
                            MediaType.parse("application/json"),
                            Builder.getMockResponder(config).respond(request)))
                    .request(chain.request())
                    .protocol(Protocol.HTTP_2)
                    .message("Mock")
                    .code(200)
                    .build();
        } else
            //发送请求.
            response = chain.proceed(request);

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // For example, /api/v1/user yields [api, v1, user].
        List<String> segmentString = request.url().pathSegments();

        // Captured up front so executor tasks never touch the response after it has been returned.
        final String responseProtocol = response.protocol().toString();
        final int responseCode = response.code();
        final boolean isSuccessful = response.isSuccessful();
        final String responseMessage = response.message();

        ResponseBody responseBody = response.body();
        MediaType contentType = responseBody.contentType();

        final boolean isResponseLoggable = isLoggableContentType(contentType != null ? contentType.subtype() : null);
        if (isResponseLoggable) {
            // string() reads the whole body into memory and closes the original, so the response
            // has to be rebuilt with a new body before it is returned.
            String newBody = responseBody.string();
            newBody = LogPrinter.processBody(newBody);
            // The returned body holds the text from processBody, not the original bytes, under the
            // same content type.
            responseBody = ResponseBody.create(contentType, newBody);
            final String responseBodyString = newBody;

            // In mock mode this URL lacks the added query params, because the mock response
            // carries the request as received.
            final String url = response.request().url().toString();

            if (executor != null) {
                executor.execute(responseTask(config, tookMs,
                        isSuccessful, responseCode, responseProtocol, responseBodyString,
                        segmentString, responseMessage, url));
            } else {
                LogPrinter.printResponse(config,
                        tookMs, isSuccessful, responseCode, responseProtocol,
                        responseBodyString, segmentString, responseMessage, url);
            }

            // Returning the original response instead would hand the caller a body that has
            // already been consumed.
            return response.newBuilder().body(responseBody).build();
        } else {
            if (executor != null) {
                //没有返回值body时结束打印.
                executor.execute(responseTaskNoBody(config, tookMs,
                        isSuccessful, responseCode, responseProtocol, segmentString, responseMessage));
            } else {
                //没有返回值body时结束打印.
                LogPrinter.printResponseWithoutBody(config,
                        tookMs, isSuccessful, responseCode, responseProtocol, segmentString, responseMessage);
            }
            // A body that is not loggable is never read, so it reaches the caller untouched.
            return response;
        }
    }

    /**
     * Mutable settings read by the interceptor. Defaults: enabled false, so a fresh build only
     * decorates requests and logs nothing; level BASIC; maxBodyLength 4; logAll false.
     */
    public static class Builder {
        /**
         * Static, so it is shared by every Builder; setTag on any instance changes the fallback
         * tag for all of them.
         */
        public static String tag = "LoggingI";
        public boolean enabled;
        public boolean mock;
        public long mockDelay;
        public MockResponder mockResponder;
        public LogSink logger;
        public Executor executor;
        public String requestTag;
        public String responseTag;
        //日志全部显示.
        public boolean logAll = false;
        public int maxBodyLength = 4;
        //日志等级设置.
        public LogLevel level = LogLevel.BASIC;
        public final HashMap<String, String> headers = new HashMap<>();
        public final HashMap<String, String> queryParams = new HashMap<>();

        /**
         * These static accessors let the interceptor read a given builder's fields.
         */
        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static Executor getExecutor(Builder builder) {
            return builder.executor;
        }

        public static boolean isMock(Builder builder) {
            return builder.mock;
        }

        public static long getMockDelay(Builder builder) {
            return builder.mockDelay;
        }

        public static MockResponder getMockResponder(Builder builder) {
            return builder.mockResponder;
        }

        public LogSink getLogger() {
            return logger;
        }

        public int getMaxBodyLength() {
            return maxBodyLength;
        }

        public boolean isLogAll() {
            return logAll;
        }

        public Builder setLevel(LogLevel level) {
            this.level = level;
            return this;
        }

        /**
         * Falls back to the shared tag when the specific tag is null or empty; for example,
         * requestTag "" resolves to "LoggingI" unless setTag changed it.
         */
        public String resolveTag(boolean isRequest) {
            return isRequest ? (StringUtil.isNullOrEmpty(requestTag) ? tag : requestTag)
                    : (StringUtil.isNullOrEmpty(responseTag) ? tag : responseTag);
        }

        public HashMap<String, String> getHeaders() {
            return headers;
        }

        public HashMap<String, String> getQueryParams() {
            return queryParams;
        }

        public LogLevel getLevel() {
            return level;
        }

        /**
         * put replaces an earlier value for the same key; since the interceptor reads this map on
         * every call, additions after build affect later requests.
         */
        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder setTag(String tag) {
            Builder.tag = tag;
            return this;
        }

        public Builder setRequestTag(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Executor getExecutor() {
            return executor;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setMaxBodyLength(int maxLength) {
            this.maxBodyLength = maxLength;
            return this;
        }

        public Builder addQueryParam(String key, String value) {
            queryParams.put(key, value);
            return this;
        }

        public Builder setLogger(LogSink logger) {
            this.logger = logger;
            return this;
        }

        public Builder setResponseTag(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        /**
         * delay is in milliseconds; responder is called on every mocked request, so it must be
         * non-null when mock is true.
         */
        public Builder setMock(boolean mock, long delay, MockResponder responder) {
            this.mock = mock;
            this.mockDelay = delay;
            this.mockResponder = responder;
            return this;
        }

        public Builder setLogAll(boolean logAll) {
            this.logAll = logAll;
            return this;
        }

        /**
         * The interceptor keeps this builder itself rather than a snapshot.
         */
        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }

    /**
     * These factories capture their arguments as finals so an executor can print them later on
     * another thread.
     */
    public static Runnable bodyRequestTask(final Builder config, final Request request) {
        return new Runnable() {
            @Override
            public void run() {
                LogPrinter.printRequestWithBody(config, request);
            }
        };
    }

    public static Runnable requestTask(final Builder config, final Request request) {
        return new Runnable() {
            @Override
            public void run() {
                LogPrinter.printRequest(config, request);
            }
        };
    }

    public static Runnable responseTask(final Builder config, final long tookMs, final boolean isSuccessful,
                                        final int code, final String protocol,
                                        final String body, final List<String> segmentList,
                                        final String message, final String responseUrl) {
        return new Runnable() {
            @Override
            public void run() {
                LogPrinter.printResponse(config,
                        tookMs, isSuccessful, code, protocol, body, segmentList, message, responseUrl);
            }
        };
    }

    public static Runnable responseTaskNoBody(final Builder config, final long tookMs, final boolean isSuccessful,
                                              final int code, final String protocol,
                                              final List<String> segmentList, final String message) {
        return new Runnable() {
            @Override
            public void run() {
                LogPrinter.printResponseWithoutBody(config,
                        tookMs, isSuccessful, code, protocol, segmentList, message);
            }
        };
    }
}
