/*
 * A bottom sheet's continue button that runs the callback while the sheet is still showing, then
 * dismisses it.
 */
package app.browser.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ContinueClickListener(
    private val callback: (() -> Unit)?,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    /**
     * Runs the callback, then closes the dialog.
     */
    override fun onClick(v: View?) {
        // A null callback is skipped, but the sheet still closes.
        callback?.invoke()
        dialog.dismiss()
    }
}
