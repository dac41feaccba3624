/*
 * Static file helpers for the ad SDK. dir() picks and creates the APK and video folders under the
 * app's external files directory, falling back to internal storage, and files() gives the two
 * sweep methods a listing that is never null. Installing goes through a FileProvider URI, and a
 * confirmation dialog guards downloads over mobile data.
 */
package com.dordevel.ffadsdk.Common.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.dordevel.ffadsdk.FFCore.R;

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
        // getExternalFilesDir returns null when shared storage is not available, which is why the
        // code falls back to getFilesDir.
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), name);
        // Runs on every call, so the folder exists before its path is returned, unless creating it
        // fails.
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
        // The 24L makes the multiplication long, so large day counts do not overflow int. For
        // example, days 7 cuts off files older than 604,800,000 ms.
        long oldest = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        for (File file : files(dir)) {
            // Subfolders are listed too, and delete removes them only when they are empty.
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
                // The arguments are swapped so the newest file sorts first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Indexes 0 to max-1 survive. With max 3 and 5 files, the two oldest are deleted; a max at
        // or above the file count deletes nothing.
        for (int i = max; i < files.length; i++) {
            files[i].delete();
        }
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            // Success alone means the package is installed; NameNotFoundException gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Hands the APK to the system installer.
     */
    public static void installApk(Context context, File apk) {
        // The authority must match a FileProvider declared with a path that covers the APK;
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".ffadsdk.files", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity start the installer, and the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Asks before a download on mobile data; OK reaches listener as which == R.id.dialog_ok, Cancel only
     * closes the dialog.
     */
    public static void showNetWorkNotWifiDialog(Context context, final DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("当前为非WiFi网络，继续下载将消耗流量")
                .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Replaces the dialog's own button code (BUTTON_POSITIVE), so callers
                        // compare which against the resource id instead.
                        listener.onClick(dialog, R.id.dialog_ok);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static File[] files(String dir) {
        File[] files = new File(dir).listFiles();
        // listFiles returns null when dir is missing or is not a folder; the empty array lets both
        // sweeps simply do nothing.
        return files != null ? files : new File[0];
    }
}
