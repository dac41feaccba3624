/*
 * Pluggable log output; DEFAULT forwards the message and level to OkHttp's Platform logger and
 * drops the tag.
 */
package app.http.logging;

import okhttp3.internal.platform.Platform;

public interface LogSink {

    LogSink DEFAULT = new LogSink() {
        @Override
        public void log(int level, String tag, String msg) {
            Platform.get().log(level, msg, null);
        }
    };

    void log(int level, String tag, String msg);
}
