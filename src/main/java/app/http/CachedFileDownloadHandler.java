/*
 * Saves a 200 response body as directory/fileName, or hands back that file unread if it already
 * exists. Bytes stream into fileName plus ".temp", which gets the final name only after the whole
 * body has been read, so an interrupted download stays under the temporary name. Results go into
 * the inherited url, statusCode, data, errorCode and error fields instead of a return value.
 */
package app.http;

import android.accounts.NetworkErrorException;

import com.dordevel.ffadsdk.Common.Util.FileDownloadUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * 文件下载，目标文件已存在时直接使用
 *
 */
public class CachedFileDownloadHandler extends Result<File> {

    /**
     * Both must be set before parse runs; the target is fileName inside directory, used as given
     * with no extension added.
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
                // 文件下载保存中间临时文件名为originFileName+".temp",请求结束后再改为原文件名
                String tempFileName = fileName + ".temp";
                String finalFileName = fileName;
                File tempFile = new File(directory, tempFileName);
                File finalFile = new File(directory, finalFileName);
                // 删除已存在的临时文件
                if (tempFile.exists()) {
                    tempFile.delete();
                }

                // The cache check comes after the status check, so a non-200 reply fails even when
                // the file is already on disk.
                if (finalFile.exists()) {
                    data = finalFile;
                    errorCode = 0;
                    // Returning here still runs the finally block, which disconnects without
                    // reading the body.
                    return;
                }

                long Content_Length = connection.getContentLength();
                long Free_Space = FileDownloadUtils.getFreeSpaceBytes(directory);
                // A reported length of 1 or less skips the free-space check entirely.
                if (Content_Length > 1 && Content_Length > Free_Space) {
                    // This is thrown into the catch below, so errorCode ends as ERROR_UNKNOWN.
                    throw error = new Exception("存储空间不足！");
                }
                is = connection.getInputStream();

                // 将要下载的文件写到保存路径下的临时文件中
                oSavedFile = new RandomAccessFile(tempFile, "rwd");

                byte[] buffer = new byte[4096];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    oSavedFile.write(buffer, 0, length);
                }

                // 下载成功，将文件名改为原文件名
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
