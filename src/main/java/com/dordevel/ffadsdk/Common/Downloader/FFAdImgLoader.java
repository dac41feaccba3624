/*
 * Downloads one image from a URL on the AsyncTask background thread, decodes it into a Bitmap and
 * passes the result to a listener back on the main thread. The URL comes from the constructor's
 * path argument. The loop tries up to three times. An IOException or an undecodable response uses
 * up one try, and once all tries fail the listener receives null.
 */
package com.dordevel.ffadsdk.Common.Downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.http.HttpConnection;

public class FFAdImgLoader extends AsyncTask<String,Integer,Bitmap> {
    
    public final static String TAG = FFAdImgLoader.class.getSimpleName();

    public FFAdImgLoaderListener listener;

    public FFAdImgLoader(Context context, String path, FFAdImgLoaderListener theListener) {
        this.context = context;
        this.path = path;
        this.listener = theListener;
        this.maxNum = 3;
    }

    public Context context;
    public String path;
    /**
     * Remaining try budget: the constructor sets it to 3 and the loop decrements it after each
     * attempt that yields null.
     */
    public int maxNum;


    @Override
    public Bitmap doInBackground(String... params) {
        while(maxNum > 0) {
            if (loadBitMap() != null) {
                return loadBitMap();
            }
            maxNum--;
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // onPostExecute runs on the main thread, so the listener may touch views. A null bitmap
        // means every attempt failed.
        if (listener != null) {
            listener.bitmapCmp(bitmap);
        }
    }

    private Bitmap loadBitMap() {
        Bitmap bitmap = null;
        InputStream is = null;
        BufferedInputStream bis = null;

        try {
            is = HttpConnection.open(path).getInputStream();
            bis = new BufferedInputStream(is);
            // decodeStream returns null instead of throwing when the bytes are not a decodable
            // image, so that case also counts as a failed attempt.
            bitmap = BitmapFactory.decodeStream(bis);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }finally{
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    public interface FFAdImgLoaderListener {
        /**
        * @param bit 图像
        *  bit可能为null
         */
        void bitmapCmp(Bitmap bit);
    }
}
