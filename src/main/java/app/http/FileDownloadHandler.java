/*
 * Downloads a 200 response body into directory as fileName plus ".apk", always replacing any
 * earlier copy. The body is streamed into fileName plus ".temp" and renamed to the .apk name only
 * after the read loop ends. Any Exception is caught into errorCode ERROR_UNKNOWN with error set,
 * and the finally block closes both streams and disconnects. The outcome is reported through the
 * inherited url, statusCode, data, errorCode and error fields.
 */
package app.http;

import android.accounts.NetworkErrorException;

import com.dordevel.ffadsdk.Common.Util.FileDownloadUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * 文件下载
 *
 */
public class FileDownloadHandler extends Result<File> {

    /**
     * fileName is a base name; for example "x" in directory "d" gives d/x.temp while downloading
     * and d/x.apk afterwards.
     */
    public String directory, fileName;

    @Override
    public void parse(HttpConnection connection) throws Throwable {
        RandomAccessFile oSavedFile = null;
        InputStream is = null;

        try {
            url = connection.getURL().toString();
            statusCode = connection.getResponseCode();

            // 判断请求是否成功
            if (statusCode == HttpURLConnection.HTTP_OK) {
                // 文件下载保存中间临时文件名为fileName+".temp",下载完成后再改为fileName+".apk"
                String finalFileName = fileName + ".apk";
                String tempFileName = fileName + ".temp";
                File finalFile = new File(directory, finalFileName);
                File tempFile = new File(directory, tempFileName);
                // 删除已存在的临时文件和目标文件
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                if (finalFile.exists()) {
                    // The old file is removed before the new download starts, so a failure below
                    // leaves no .apk at all.
                    finalFile.delete();
                }
                long Content_Length = connection.getContentLength();
                long Free_Space = FileDownloadUtils.getFreeSpaceBytes(directory);
                if (Content_Length > 1 && Content_Length > Free_Space) {
                    // This is thrown into the catch below, so errorCode ends as ERROR_UNKNOWN.
                    throw error = new Exception("存储空间不足！");
                }
                is = connection.getInputStream();

                // 将要下载的文件写到保存路径下的临时文件中
                oSavedFile = new RandomAccessFile(tempFile, "rwd");

                // Because the file is opened in "rwd" mode, each 4096-byte chunk write is pushed
                // synchronously to the storage device.
                byte[] buffer = new byte[4096];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    oSavedFile.write(buffer, 0, length);
                }
                // 下载成功，将临时文件改为目标文件名
                tempFile.renameTo(finalFile);
                tempFile.delete();
                data = finalFile;
                errorCode = 0;
            } else {
                errorCode = ERROR_REQUEST_FAILED;
                error = new NetworkErrorException("response err code:" + statusCode);
            }
        } catch (Exception e) {
            errorCode = ERROR_UNKNOWN;
            error = e;
        } finally {
            if (is != null) {
                is.close();
            }
            if (oSavedFile != null) {
                oSavedFile.close();
            }
            connection.disconnect();
        }
    }

}
