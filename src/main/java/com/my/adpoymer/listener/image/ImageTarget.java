/*
 * ImageLoader callback that puts a loaded drawable into its ImageView. A null drawable leaves the
 * view as it was, and failures are dropped without any report.
 */
package com.my.adpoymer.listener.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.my.adpoymer.util.ImageLoader;

public class ImageTarget implements ImageLoader.Callback {
   public final ImageViewLoader loader;
   public final ImageView imageView;

   public ImageTarget(ImageViewLoader loader, ImageView imageView) {
      this.loader = loader;
      this.imageView = imageView;
   }

   @Override
   public void onSuccess(Drawable drawable) {
      if (drawable != null) {
         this.imageView.setImageDrawable(drawable);
      }

   }

   @Override
   public void onFailure(Exception e) {
   }

}
