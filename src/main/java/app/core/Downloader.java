/*
 * Performs one HTTP GET for a DownloadRequest and writes the body into the request's target file.
 * It resumes from that file's current length when the server answers 206. Each outcome comes back
 * as a DownloadResult code instead of an exception: 0 once a complete file is renamed to the temp
 * file path, 1 when running was cleared, and codes in the 100s for network, HTTP, size or setup
 * failures. running is true during the copy loop and reset in finally; setting it to false ends
 * the loop before its next read.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class Downloader {

    public Context context;
    public DownloadRequest request;

    public Downloader(Context context, DownloadRequest request) {
        this.context = context;
        this.request = request;
        this.running = false;
        this.cancelled = false;
    }

    public boolean running;
    public boolean cancelled;
    public long totalLength = 0;

    /**
     * Switches to the application context and validates the request; download() turns a false
     * result into code 151.
     */
    private boolean prepare() {
        try {
            context = context.getApplicationContext();
        } catch (Throwable t) {
            return false;
        }
        if (!request.isValid()) {
            return false;
        }
        return true;
    }

    public DownloadResult download() {

        if (!prepare()) {
            return new DownloadResult(151);
        }

        running = true;
        cancelled = false;

        HttpURLConnection connection = null;
        RandomAccessFile targetFile = null;

        try {
            connection = ConnectionFactory.openConnection(context, request.getUrl());

            if (connection == null) {
                throw new NullPointerException();
            }

            connection.setRequestMethod("GET");

            // For example, 500 bytes already on disk produce the header "bytes=500-".
            long offset = request.getTargetFile().length();

            // Resume from the bytes already written
            if (offset > 0) {
                connection.setRequestProperty("RANGE", String.format("bytes=%d-", offset));
            }

            // getResponseCode sends the request, so the Range header must be set before this line.
            if (connection.getResponseCode() < 200 || connection.getResponseCode() >= 300) {
                return new DownloadResult(152);
            }
            // A server that ignores the range sends the whole body, which is written from the start.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                offset = 0;
            }

            InputStream inputStream = connection.getInputStream();

            if (inputStream == null) {
                throw new NullPointerException();
            }

            // Stores the URL the connection ended on after any redirects.
            request.setRedirectUrl(connection.getURL().toURI().toString());

            long content = connection.getContentLength();

            // Unknown content length
            if (content == -1) {
                return new DownloadResult(153);
            }

            // For example, an offset of 500 and a Content-Length of 1500 give an expected total of
            // 2000.
            totalLength = offset + content;

            File file = FileUtil.createFileWithParents(request.getTargetFile());

            if (file == null) {
                return new DownloadResult(150);
            }

            targetFile = new RandomAccessFile(file, "rw");
            // With offset 0 after an ignored range, the old bytes are overwritten from the start.
            targetFile.seek(offset);
            byte[] buffer = new byte[2048];

            while (running) {
                int read = inputStream.read(buffer);
                if (read > 0) {
                    targetFile.write(buffer, 0, read);
                } else {
                    break;
                }
            }

            // The file counts as complete only when its length equals the expected total; it is
            // then renamed to the temp file, and 103 is returned if the rename fails.
            if (totalLength == request.getTargetFile().length()) {
                if (request.getTargetFile().renameTo(request.getTempFile())) {
                    return new DownloadResult(0);
                } else {
                    return new DownloadResult(103);
                }
            }

            // The stream ended while running was still true but the file is short, so 102 is
            // returned.
            if (running) {
                return new DownloadResult(102);
            }

            // Reached only when running was cleared during the loop.
            return new DownloadResult(1);

        } catch (ConnectException connectException) {
            return new DownloadResult(100, connectException);
        } catch (SocketTimeoutException timeoutException) {
            return new DownloadResult(100, timeoutException);
        } catch (UnknownHostException unknownHostException) {
            return new DownloadResult(100, unknownHostException);
        } catch (SocketException socketException) {
            return new DownloadResult(100, socketException);
        } catch (NullPointerException nullPointer) {
            // Covers the explicit throws above for a null connection or a null stream.
            return new DownloadResult(150, nullPointer);
        } catch (Exception unknownException) {
            return new DownloadResult(100, unknownException);
        } finally {
            // Runs on every path, so running is false again once download() returns.
            running = false;
            System.currentTimeMillis();

            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Throwable ignore) {
                }
            }
            if (targetFile != null) {
                try {
                    targetFile.close();
                } catch (Throwable ignore) {
                }
            }

        }
    }

}
