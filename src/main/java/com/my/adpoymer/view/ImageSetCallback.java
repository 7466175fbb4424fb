/*
 * Image-loader callback that shows a loaded drawable by setting it as an image view's background
 * and then adding that view to a container; a failed load leaves the container unchanged.
 */
package com.my.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.my.adpoymer.util.ImageLoader;

public class ImageSetCallback implements ImageLoader.Callback
{
    public final ViewGroup container;
    public final ImageView imageView;
    public final NativeAdView.SpreadViewHolder holder;
    
    public ImageSetCallback(NativeAdView.SpreadViewHolder holder, ImageView imageView, ViewGroup container) {
        this.holder = holder;
        this.imageView = imageView;
        this.container = container;
    }
    
    @Override
    public void onSuccess(final Drawable drawable) {
        // The drawable is set as the background, not the image source, so the view's scale type
        // does not apply to it.
        this.imageView.setBackgroundDrawable(drawable);
        // The image view must not already have a parent, since addView throws
        // IllegalStateException in that case.
        this.container.addView(this.imageView);
    }
    
    @Override
    public void onFailure(final Exception ex) {
    }
}
