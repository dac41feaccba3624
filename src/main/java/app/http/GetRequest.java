/*
 * A GET request whose send only opens the connection; the two-argument constructor passes its
 * method on, then forces it back to GET.
 */
package app.http;

import java.io.IOException;

/**
 * get请求
 */
public class GetRequest extends BaseRequest{

    /**
     * get方法
     * @param url 接口地址
     */
    public GetRequest(String url) {
        super(url);
        this.method = "GET";
    }
    public GetRequest(String url,String method) {
        super(url,method);
        this.method = "GET";
    }

    @Override
    public void send(HttpConnection connection) throws IOException {
        connection.connect();
    }
}
