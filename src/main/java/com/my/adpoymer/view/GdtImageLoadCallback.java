/*
 * Image loader callback that puts a loaded drawable into the given ImageView. The NativeBannerView
 * owner is stored but not read.
 */
package com.my.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.my.adpoymer.util.ImageLoader;

public class GdtImageLoadCallback implements ImageLoader.Callback {
    public final NativeBannerView owner;
    public final ImageView imageView;
    public GdtImageLoadCallback(NativeBannerView owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;

    }

    @Override
    public void onSuccess(Drawable result) {
        // A null result leaves the current image unchanged. Failures are ignored as well.
        if (result != null) {
            imageView.setImageDrawable(result);
        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
