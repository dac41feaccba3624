/*
 * Supplies the body text that the interceptor returns as JSON in mock mode.
 */
package app.http.logging;

import okhttp3.Request;

import java.io.IOException;

public interface MockResponder {

    String respond(Request request) throws IOException;
}
