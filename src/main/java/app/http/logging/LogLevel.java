/*
 * Verbosity levels read through the interceptor's builder; NONE turns its logging off.
 */
package app.http.logging;

public enum LogLevel {

    NONE,
    BASIC,
    HEADERS,
    BODY
}
