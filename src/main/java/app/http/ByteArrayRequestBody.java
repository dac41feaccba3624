/*
 * Holds a string's bytes, encoded once at construction with the platform default charset, as a
 * StreamPayload.
 */
package app.http;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;


public class ByteArrayRequestBody implements StreamPayload {

    public byte[] bytes;
    public String contentType;

    public ByteArrayRequestBody(String body, String contentType) {
        this.bytes = body.getBytes();
        this.contentType = contentType;

    }

    @Override
    public long getContentLength() {
        return bytes.length;
    }

    @Override
    public String getContentType() {
        // A null or empty contentType falls back to a JSON UTF-8 type.
        return TextUtils.isEmpty(contentType) ? "application/json;charset=utf-8" : contentType;
    }

    @Override
    public void writeTo(OutputStream os) throws IOException {
        os.write(bytes);
        os.flush();
        // writeTo closes the stream it was given, so callers cannot write to it afterwards.
        os.close();
    }
}
