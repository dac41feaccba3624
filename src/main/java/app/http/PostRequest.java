/*
 * A POST request whose send writes an optional StreamPayload body. It sets keep-alive, sets
 * Content-Type when the payload supplies one, and sets Content-Length from the payload, before
 * opening the output stream and handing it to the payload's writeTo.
 */
package app.http;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;


/**
 * post请求
 */
public class PostRequest extends BaseRequest {

    public StreamPayload body;

    /**
     * 创建post请求
     *
     * @param url url
     */
    public PostRequest(String url) {
        super(url);
        this.method = "POST";
    }

    /**
     * The method argument is passed to the base constructor, then replaced by POST.
     */
    public PostRequest(String url, String method) {
        super(url, method);
        this.method = "POST";
    }

    /**
     * 设置请求的参数
     *
     * @param body 请求报文
     */
    public void setBody(StreamPayload body) {
        this.body = body;
    }

    @Override
    public void send(HttpConnection connection) throws IOException {
        // With no body, send adds no headers and writes nothing.
        if (body != null) {
            connection.setRequestProperty("connection", "Keep-Alive");

            String contentType = body.getContentType();
            if (!TextUtils.isEmpty(contentType)) {
                connection.setRequestProperty("Content-Type", contentType);
            }

            connection.setRequestProperty("Content-Length", String.valueOf(body.getContentLength()));
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            body.writeTo(os);
        }
    }
}
