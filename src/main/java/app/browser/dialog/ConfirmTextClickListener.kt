package app.browser.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ConfirmTextClickListener(
    private val callback: ((String) -> Unit)?,
    private val confirmText: String?,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    /**
     * Passes the confirm button's label (empty when none was given) to the callback, then closes
     * the dialog.
     */
    override fun onClick(v: View?) {
        callback?.invoke(confirmText ?: "")
        dialog.dismiss()
    }
}
