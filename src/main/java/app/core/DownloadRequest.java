/*
 * Holds the settings for one download: the source URL, the URL reached after redirects, the
 * expected size, the timeout, and the target and temp files. Equality and hash code come from an
 * MD5 of the alias when it is set, otherwise from an MD5 of the URL, so two requests with the same
 * URL and no alias count as equal. isValid must pass before Downloader starts any network work.
 */
package app.core;

import java.io.File;

public final class DownloadRequest {

    public String url;
    public String redirectUrl;
    /**
     * -1 marks an unknown size; the constructor replaces it only with a positive value.
     */
    public long fileSize = -1;
    public int timeout = 1000;

    public File tempFile;
    public File targetFile;

    public String label;
    public String alias = null;

    public DownloadRequest(String url, String label) {
        // Passing -1 for both keeps the field defaults: size -1 and timeout 1000.
        this(url, label, -1, -1);
    }

    public DownloadRequest(String url, String label, long fileSize, int timeout) {
        this.url = url;
        // Stays equal to url until a download records the final URL it reached.
        this.redirectUrl = this.url;
        this.label = label;

        if (fileSize > 0) {
            this.fileSize = fileSize;
        }
        if (timeout > 0) {
            this.timeout = timeout;
        }

    }

    public void setTempFile(File tempFile) {
        this.tempFile = tempFile;
    }

    public void setRedirectUrl(String url) {
        redirectUrl = url;
    }

    public boolean isValid() {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        // A hash of 0 means the URL gave an empty MD5 string.
        if (hashCode() == 0) {
            return false;
        }
        if (targetFile == null) {
            return false;
        }
        if (tempFile == null) {
            return false;
        }
        return true;
    }

    public String getUrl() {
        return url;
    }

    public void setTargetFile(File targetFile) {
        this.targetFile = targetFile;
    }

    public File getTempFile() {
        return tempFile;
    }

    public File getTargetFile() {
        return targetFile;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            // Compares hash codes only, so equality follows the alias-or-URL rule in hashCode.
            return o.hashCode() == this.hashCode();
        }
    }

    // Identity is the MD5 of the alias; falls back to the MD5 of the URL.
    @Override
    public int hashCode() {
        if (!StringUtils.isEmpty(alias)) {
            String md5 = Md5Utils.md5OfString(alias);
            if (!StringUtils.isEmpty(md5)) {
                return md5.hashCode();
            }
        }
        String md5 = Md5Utils.md5OfString(url);
        return StringUtils.isEmpty(md5) ? 0 : md5.hashCode();

    }

    @Override
    public String toString() {
        return super.toString();
    }
}
