/*
 * Holds the outcome of one HTTP request; subclasses implement parse to read a connection into data
 * and the status and error fields.
 */
package app.http;

/**
 * <p>HTTP请求结果。</p>
 *
 */
public abstract class Result<T> implements Cloneable {

    public static final int ERROR_REQUEST_FAILED = -21689;
    public static final int ERROR_RESPONSE_INVALID = -21690;
    public static final int ERROR_UNKNOWN = -21691;
    public static final int SUCCESS = 0;

    public static final String ENCODING_UTF8 = "UTF-8";

    /**
     * Both start at -1, distinct from SUCCESS (0), until parse or a failure path sets them.
     */
    public int statusCode = -1;
    public int errorCode = -1;

    public String url;
    public T data;

    public Throwable error;

    public abstract void parse(HttpConnection connection) throws Throwable;

}
