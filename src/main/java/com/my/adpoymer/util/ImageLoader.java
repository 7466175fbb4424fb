/*
 * Downloads an image from a URL on a shared pool of worker threads and decodes it into a Drawable.
 * It then hands either the Drawable or the exception to the caller's Callback through a Handler
 * bound to the main looper. Every caller gets the same instance from getInstance, so all loads
 * share one fixed pool: at most three run at once and the rest wait in its queue.
 */
package com.my.adpoymer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads ad images off the main thread and hands the result to the callback on the main thread.
 */
public class ImageLoader {
    public interface Callback {
        void onSuccess(Drawable drawable);

        void onFailure(Exception e);
    }

    private static final ImageLoader INSTANCE = new ImageLoader();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(final String url, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // The connect and read timeouts are each 10,000 ms, so a stalled connect or
                    // read fails after about ten seconds and ends in onFailure.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    conn.disconnect();
                    // decodeStream returns null when the bytes cannot be decoded as an image.
                    // Throwing here sends that case into the catch block, so the callback gets
                    // onFailure instead of a null Drawable.
                    if (bitmap == null) throw new IllegalStateException("not an image: " + url);
                    final Drawable drawable = new BitmapDrawable(null, bitmap);
                    // Posting through the main-looper handler lets callbacks touch views directly.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(drawable);
                        }
                    });
                } catch (final Exception e) {
                    // conn is still null only if building the URL or opening the connection
                    // failed. In every other case the connection is released here, even when
                    // disconnect already ran before the decode check threw.
                    if (conn != null) conn.disconnect();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        });
    }
}
