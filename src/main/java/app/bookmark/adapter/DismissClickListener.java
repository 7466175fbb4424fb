/*
 * Click handler that closes the bottom sheet dialog given to its constructor when the view it is
 * attached to is tapped.
 */
package app.bookmark.adapter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
   public final BottomSheetDialog dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }

   public DismissClickListener(BottomSheetDialog dialog) {
      this.dialog = dialog;
   }
}
