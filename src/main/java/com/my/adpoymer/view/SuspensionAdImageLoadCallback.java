/*
 * Receives the result of an ImageLoader request made by SuspensionAdView.loadImage and puts a
 * non-null drawable into the target ImageView; failures and null drawables leave the view's image
 * as it was.
 */
package com.my.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.my.adpoymer.util.ImageLoader;

/**
 * 图像加载回调实现
 */
public class SuspensionAdImageLoadCallback implements ImageLoader.Callback {
    public final SuspensionAdView owner;
    public final ImageView imageView;
    
    public SuspensionAdImageLoadCallback(SuspensionAdView owner, ImageView imageView) {
        this.owner = owner;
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
        // 加载失败时不做处理
    }
}
