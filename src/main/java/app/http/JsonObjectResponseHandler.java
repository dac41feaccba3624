package app.http;

import android.accounts.NetworkErrorException;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a 200 response body as a JSON object. Any other status gives errorCode ERROR_UNKNOWN and no
 * data.
 */
public class JsonObjectResponseHandler extends Result<JSONObject> {
    @Override
    public void parse(HttpConnection connection) throws Throwable {
        BufferedReader reader = null;

        try {
            url = connection.getURL().toString();
            statusCode = connection.getResponseCode();

            // 判断请求是否成功
            if (statusCode == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in), 4096);

                StringBuilder builder = new StringBuilder();
                String line;
                // Line breaks are dropped while joining. Outside string values JSON ignores them,
                // so the object is unchanged.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                String jsonStr = builder.toString();
                data = new JSONObject(jsonStr);

                errorCode = 0;
            } else {
                errorCode = ERROR_UNKNOWN;
                error = new NetworkErrorException("response err code:" + statusCode);
            }
        } catch (JSONException e) {
            // Only JSONException maps to ERROR_RESPONSE_INVALID. I/O errors propagate out of parse
            // once the finally block has run.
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
