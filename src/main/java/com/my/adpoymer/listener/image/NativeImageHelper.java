/*
 * Puts an icon into a GDT NativeAdContainer. Both entry points first obtain a CoverImageView
 * inside the container, then hand it to an ImageSetter with a bitmap or a URL. Repeated calls
 * reuse the first CoverImageView already present and add a new one only when none exists.
 */
package com.my.adpoymer.listener.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.my.adpoymer.util.AdCheckUtil;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeImageHelper {
   public static void showBitmap(Context context, ImageSetter setter, FrameLayout.LayoutParams iconLayoutParams, int iconW, int iconH, NativeAdContainer container, Bitmap bitmap) {
      ImageView imageView = obtainImageView(context, iconLayoutParams, iconW, iconH, container);
      setter.setBitmap(imageView, bitmap);
   }

   public static void showUrl(Context context, ImageSetter setter, FrameLayout.LayoutParams iconLayoutParams, int iconW, int iconH, NativeAdContainer container, String url) {
      ImageView imageView = obtainImageView(context, iconLayoutParams, iconW, iconH, container);
      setter.loadImage(imageView, url);
   }

   @NonNull
   private static CoverImageView obtainImageView(Context context, FrameLayout.LayoutParams iconLayoutParams, int iconW, int iconH, NativeAdContainer container) {
      // Given params are used as they are. Only without them are the sizes taken from iconW and
      // iconH, read as dp.
      if (iconLayoutParams == null) {
         // non-negative sizes are converted; negative values are layout constants
         if (iconW >= 0) {
            // For example, 40 becomes 40 dp in pixels through AdCheckUtil.dp, while -1 passes
            // through unchanged.
            iconW = AdCheckUtil.dp(context, iconW);
         }

         if (iconH >= 0) {
            iconH = AdCheckUtil.dp(context, iconH);
         }

         iconLayoutParams = new FrameLayout.LayoutParams(iconW, iconH);
         // This fixed gravity applies only to params built here, never to params passed in.
         iconLayoutParams.gravity = 8388693;
      }

      CoverImageView imageView = findImageView(container);
      if (imageView == null) {
         imageView = new CoverImageView(context);
         container.addView(imageView, iconLayoutParams);
      } else {
         // A reused view takes the new params and is moved to the top of the container's drawing
         // order.
         imageView.setLayoutParams(iconLayoutParams);
         imageView.bringToFront();
      }

      return imageView;
   }

   /**
    * Returns the first CoverImageView child, or null if there is none. The container must not be
    * null.
    */
   private static CoverImageView findImageView(NativeAdContainer container) {
      for(int i = 0; i < container.getChildCount(); ++i) {
         View view = container.getChildAt(i);
         if (view instanceof CoverImageView) {
            return (CoverImageView)view;
         }
      }

      return null;
   }
}
