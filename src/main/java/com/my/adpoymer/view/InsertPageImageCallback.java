/*
 * Image-loader callback that puts a loaded drawable into the ImageView it was built with. A null
 * drawable or a load failure leaves the view as it was.
 */
package com.my.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.my.adpoymer.util.ImageLoader;

public class InsertPageImageCallback implements ImageLoader.Callback {
    public final ImageView imageView;
    public final NativeAdView item;

    public InsertPageImageCallback(NativeAdView item, ImageView imageView) {
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
