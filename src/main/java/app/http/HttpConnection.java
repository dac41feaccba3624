/*
 * Thin wrapper around a single HttpURLConnection: open creates it from a URL string, and every
 * other method forwards directly to the wrapped connection. The platform requires timeouts, method
 * and request properties to be set before the connection is made.
 */
package app.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * {@link java.net.HttpURLConnection}包装类。
 */
public class HttpConnection {

    public HttpURLConnection connection;

    /**
     * The cast throws ClassCastException when the URL scheme does not yield an HttpURLConnection;
     * openConnection itself does not contact the server.
     */
    public static HttpConnection open(String url) throws IOException {
        HttpConnection response = new HttpConnection();
        response.connection = (HttpURLConnection)new URL(url).openConnection();
        return response;
    }

    public void setConnectTimeout(int timeout) {
        connection.setConnectTimeout(timeout);
    }

    /**
     * The platform returns -1 when the length is unknown; the int is only widened here.
     */
    public long getContentLength() {
        return connection.getContentLength();
    }

    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    public URL getURL() {
        return connection.getURL();
    }

    public void setRequestMethod(String method) throws ProtocolException {
        connection.setRequestMethod(method);
    }

    public void setRequestProperty(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    public void connect() throws IOException {
        connection.connect();
    }

    public void setReadTimeout(int timeout) {
        connection.setReadTimeout(timeout);
    }

    public void setDoInput(boolean flag) {
        connection.setDoInput(flag);
    }

    public void disconnect() {
        connection.disconnect();
    }

    public void setDoOutput(boolean flag) {
        connection.setDoOutput(flag);
    }


}
