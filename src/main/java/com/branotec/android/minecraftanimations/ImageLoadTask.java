/*
 * Downloads an image from a URL on AsyncTask's background thread and shows it in an ImageView on
 * the UI thread. doInBackground delegates to decodeBitmap, and onPostExecute delegates to
 * showBitmap.
 */
package com.branotec.android.minecraftanimations;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private String url;
    private ImageView imageView;

    public ImageLoadTask(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return decodeBitmap(params);
    }

    protected Bitmap decodeBitmap(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode, and that null is shown as
                // well.
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            // Any failure, from a malformed URL to a network error, yields null, which
            // setImageBitmap shows as no image.
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and on failure; try-with-resources has already closed the stream by
            // then.
            if (connection != null)
                connection.disconnect();
        }
    }

    protected void showBitmap(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }
}
