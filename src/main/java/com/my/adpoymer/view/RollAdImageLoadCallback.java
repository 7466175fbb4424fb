/*
 * ImageLoader callback that places a successfully loaded drawable into the given ImageView;
 * dialogHost is kept but not read.
 */
package com.my.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.my.adpoymer.util.ImageLoader;

public class RollAdImageLoadCallback implements ImageLoader.Callback {

    public final RollAdView dialogHost;
    public final ImageView imageView;

    public RollAdImageLoadCallback(RollAdView dialogHost, ImageView imageView) {
        this.dialogHost = dialogHost;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // A null drawable leaves the current image in place instead of clearing it.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Failures are ignored, so the view keeps whatever it showed before.
     */
    @Override
    public void onFailure(Exception e) {

    }
}
