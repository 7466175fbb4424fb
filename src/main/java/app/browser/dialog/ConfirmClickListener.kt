/*
 * Handles a dialog's confirm button: passes false to the optional callback when the checkbox
 * TextView is selected, then dismisses the dialog either way.
 */
package app.browser.dialog

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

class ConfirmClickListener(
    private val checkBox: TextView,
    private val callback: ((Boolean) -> Unit)?,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Here the callback never runs if the box is unselected. ActionClickListener differs: it
        // reports true for the same selected state.
        if (checkBox.isSelected) {
            callback?.invoke(false)
        }
        dialog.dismiss()
    }
}
