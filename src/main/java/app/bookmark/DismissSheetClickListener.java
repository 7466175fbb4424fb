/*
 * Click listener that closes the bottom sheet dialog it was built with; which view was clicked
 * does not matter.
 */
package app.bookmark;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    
    public DismissSheetClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
