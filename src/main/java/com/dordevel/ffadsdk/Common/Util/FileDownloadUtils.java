package com.dordevel.ffadsdk.Common.Util;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Where downloaded APKs and cached videos are kept, and how the video cache is swept.
 */
public class FileDownloadUtils {

    public static String getDefaultSaveRootPath(Context context) {
        return dir(context, "ffdownload");
    }

    public static String getVideoSaveRootPath(Context context) {
        return dir(context, "ffvideo");
    }

    private static String dir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static long getFreeSpaceBytes(String path) {
        return new File(path).getUsableSpace();
    }

    public static String md5(String text) {
        return FFAdiTools.md5(text);
    }

    /**
     * Deletes the files of dir last changed more than days days ago.
     */
    public static void clearVideoByTime(String dir, int days) {
        long oldest = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        for (File file : files(dir)) {
            if (file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    /**
     * Keeps the max newest files of dir and deletes the rest.
     */
    public static void clearCache(String dir, int max) {
        File[] files = files(dir);
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (int i = max; i < files.length; i++) {
            files[i].delete();
        }
    }

    private static File[] files(String dir) {
        File[] files = new File(dir).listFiles();
        return files != null ? files : new File[0];
    }
}
