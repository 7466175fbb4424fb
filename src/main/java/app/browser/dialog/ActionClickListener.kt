/*
 * Handles a dialog's action button: runs the optional first callback, then passes true to the
 * second callback only when the checkbox TextView is in its selected state, then closes the
 * dialog.
 */
package app.browser.dialog

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionClickListener(
    private val firstCallback: (() -> Unit)?,
    private val checkBox: TextView,
    private val secondCallback: ((Boolean) -> Unit)?,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        firstCallback?.invoke()
        // The selected state is read here, not a checked state; ToggleSelectClickListener flips it
        // on each tap, so a tapped-once box makes the second callback receive true.
        if (checkBox.isSelected) {
            secondCallback?.invoke(true)
        }
        dialog.dismiss()
    }
}
