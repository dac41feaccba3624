/*
 * Reads a 200 response body line by line and parses the joined text into a JSONArray stored in
 * data, with errorCode 0 on success. Only JSONException is caught, mapped to
 * ERROR_RESPONSE_INVALID and logged; I/O errors escape parse after the finally block closes the
 * reader and disconnects.
 */
package app.http;

import android.accounts.NetworkErrorException;

import com.dordevel.ffadsdk.Common.Util.FFAdLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Parses a 200 response body as a JSON array. Other statuses set errorCode ERROR_UNKNOWN and
 * leave data unassigned.
 */
public class JsonArrayResponseHandler extends Result<JSONArray> {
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
                String line;
                // readLine strips line terminators, so a body of "[1,\n2]" is parsed as "[1,2]".
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                String jsonStr = builder.toString();
                // An empty body becomes "" and fails parsing, landing in the JSONException branch.
                data = new JSONArray(jsonStr);

                errorCode = 0;
            } else {
                errorCode = ERROR_UNKNOWN;
                error = new NetworkErrorException("response err code:" + statusCode);
            }
        } catch (JSONException e) {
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
