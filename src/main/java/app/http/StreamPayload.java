/*
 * Request body contract: reports its length and content type, and streams its bytes out.
 */
package app.http;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamPayload {
    long getContentLength();
    String getContentType();
    void writeTo(OutputStream outputStream) throws IOException;
}
