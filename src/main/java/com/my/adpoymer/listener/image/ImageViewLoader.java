/*
 * ImageSetter that fetches URLs through the ImageLoader singleton, passing an ImageTarget that
 * sets the result on the view, and sets bitmaps directly. A null view, an empty URL or a null
 * bitmap is ignored, so nothing is loaded or changed.
 */
package com.my.adpoymer.listener.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.my.adpoymer.util.ImageLoader;

public class ImageViewLoader implements ImageSetter {
   public ImageViewLoader(Context context) {
   }

   @Override
   public void loadImage(ImageView imageView, String url) {
      if (imageView != null && !TextUtils.isEmpty(url)) {
         ImageLoader.getInstance().load(url, new ImageTarget(this, imageView));
      }

   }

   @Override
   public void setBitmap(ImageView imageView, Bitmap bitmap) {
      if (imageView != null && bitmap != null) {
         imageView.setImageBitmap(bitmap);
      }

   }
}
