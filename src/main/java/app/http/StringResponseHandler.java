/*
 * Reads a 200 response body in 4096-character chunks into a String held in data, with errorCode 0
 * on success. Non-200 statuses give ERROR_UNKNOWN and a NetworkErrorException naming the status,
 * while data stays unassigned. The finally block closes the reader and disconnects whatever the
 * outcome.
 */
package app.http;

import android.accounts.NetworkErrorException;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * 响应结果使用String处理
 */
public class StringResponseHandler extends Result<String> {
    @Override
    public void parse(HttpConnection connection) throws Throwable {
        BufferedReader reader = null;

        try {
            url = connection.getURL().toString();
            statusCode = connection.getResponseCode();

            // 判断请求是否成功
            if (statusCode == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                // InputStreamReader here decodes with the platform default charset.
                reader = new BufferedReader(new InputStreamReader(in), 4096);

                StringBuilder builder = new StringBuilder();
                char[] chars = new char[4096];
                int count;
                // The body is kept as sent, line breaks included.
                while ((count = reader.read(chars)) != -1) {
                    // Only count characters are appended, since the last read usually fills just
                    // part of the buffer.
                    builder.append(chars, 0, count);
                }
                // An empty body yields an empty string, not null, and still counts as success.
                data = builder.toString();

                errorCode = 0;
            } else {
                errorCode = ERROR_UNKNOWN;
                error = new NetworkErrorException("response err code:" + statusCode);
            }
        } catch (Exception e) {
            // Any exception, including an I/O error while reading, maps to ERROR_RESPONSE_INVALID and
            // is logged.
            errorCode = ERROR_RESPONSE_INVALID;
            error = e;
            FFAdLogger.e("parseHttpResponse", e);
        } finally {
            if (reader != null) {
                reader.close();
            }
            connection.disconnect();
        }
    }
}
