/*
 * Writes byte arrays into a TTSAudio folder under the external storage root, and reads a whole
 * file back into memory. Both saveToFile overloads build the same path from the name argument and
 * create the folder when it is absent. They write through a buffered stream, log a write failure
 * instead of throwing it, and return the path whether or not the write worked. readFileBytes, by
 * contrast, rethrows read errors to its caller.
 */
package app.logging;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public final static String TAG = "FileUtile";
    /**
     * Always appends, so two calls with the same name leave both payloads in one file, one after
     * the other.
     */
    public static String saveToFile(Context ctx, byte[] data, String name) {

        String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TTSAudio";
        File dir = new File(fullPath);
        if (!dir.exists()) {
            Logger2.info(TAG, "create dir=" + fullPath);
            // mkdir creates only the last folder level and its return value is not checked. A
            // failure here only shows up later as the logged write error.
            dir.mkdir();
        }

        String path = fullPath + File.separator + name;
        Logger2.info(TAG, "save path=" + path);

        /* Write to disk */
        BufferedOutputStream os = null;
        FileOutputStream fos = null;

        try {
            File f = new File(path);
            // The true flag opens the file in append mode, which keeps the existing bytes and adds
            // data at the end.
            fos = new FileOutputStream(f, true);
            os = new BufferedOutputStream(fos);
            os.write(data);
            os.flush();

        } catch (Exception e) {
            // Any exception, including one from a null data array, is logged and swallowed here,
            // and the caller still receives the path.
            Logger2.info(TAG, "save error=" + e.toString());
        } finally {
            try {
                // The buffered stream is closed first because it wraps fos and must push its
                // buffer out into it.
                if (os != null)
                    os.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // The path is returned even when the write failed, so it does not show on its own whether
        // the bytes reached disk.
        return path;
    }

    public static String saveToFile(Context ctx, byte[] data, String name, boolean isClear) {

        String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TTSAudio";
        File dir = new File(fullPath);
        if (!dir.exists()) {
            Logger2.info(TAG, "create dir=" + fullPath);
            dir.mkdir();
        }

        String path = fullPath + File.separator + name;
        Logger2.info(TAG, "save path=" + path);

        /* Write to disk */
        BufferedOutputStream os = null;
        FileOutputStream fos = null;

        try {
            File f = new File(path);
            // isClear true truncates the file before writing, and false appends as the
            // three-argument overload does. Example: 10 bytes written over a 50-byte file leave 10
            // bytes with isClear true and 60 bytes with false.
            if (isClear)
                fos = new FileOutputStream(f);
            else
                fos = new FileOutputStream(f, true);

            os = new BufferedOutputStream(fos);
            os.write(data);
            os.flush();

        } catch (Exception e) {
            Logger2.info(TAG,"save error="+ e.toString());
        } finally {
            try {
                if (os != null)
                    os.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return path;
    }


    /**
     * A missing file throws FileNotFoundException before any stream is opened.
     */
    static public byte[] readFileBytes(String fileName) throws IOException {
        File file = new File(fileName);
        if (!file.exists()) {
            throw new FileNotFoundException(fileName);
        }

        BufferedInputStream in = null;

        // The buffer is presized to the file length, so reading a file of that size usually needs
        // no regrowth.
        ByteArrayOutputStream bytestreams = new ByteArrayOutputStream((int) file.length());


        try {
            in = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[1024];
            int length = 0;
            // Copies in 1024-byte chunks until read returns -1. A 2500-byte file takes reads of
            // 1024, 1024 and 452 bytes.
            while (-1 != (length = in.read(buffer, 0, buffer.length))) {
                bytestreams.write(buffer, 0, length);
            }

            return bytestreams.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // The error is printed and then rethrown, so the caller still sees the failure.
            throw e;
        } finally {
            try {
                // A failure while closing is only printed, so it cannot replace the returned bytes
                // or the error already being thrown.
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bytestreams.close();
        }
    }
}
