/*
 * Marker ImageView subtype by which NativeImageHelper finds and reuses its icon view.
 */
package com.my.adpoymer.listener.image;

import android.content.Context;
import android.widget.ImageView;

public class CoverImageView extends ImageView {
   public CoverImageView(Context context) {
      super(context);
   }
}
