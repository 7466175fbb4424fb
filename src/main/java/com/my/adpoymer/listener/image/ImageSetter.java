/*
 * Contract for filling an ImageView, either from a URL or from a ready Bitmap.
 */
package com.my.adpoymer.listener.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageSetter {
   void loadImage(ImageView imageView, String url);

   void setBitmap(ImageView imageView, Bitmap bitmap);
}
