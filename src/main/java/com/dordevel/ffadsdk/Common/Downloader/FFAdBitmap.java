/*
 * Downloads and decodes one image on a background thread in doInBackground, then sets it on the
 * view on the main thread in onPostExecute.
 */
package com.dordevel.ffadsdk.Common.Downloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image of the first URL given to execute (http, https or file) into the view; the view
 * keeps what it had when the load fails.
 */
public class FFAdBitmap extends AsyncTask<String, Void, Bitmap> {
    private final ImageView imageView;

    public FFAdBitmap(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Only urls[0] is read. Calling execute with no URL, a bad URL or a failed read is caught
        // and gives null, and decodeStream itself returns null for data it cannot decode.
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
