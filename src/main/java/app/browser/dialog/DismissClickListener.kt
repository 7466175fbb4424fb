package app.browser.dialog

import android.app.Dialog
import android.view.View

class DismissClickListener(
    private val dialog: Dialog,
    private val callback: (() -> Unit)? = null
) : View.OnClickListener {

    /**
     * Closes the dialog, then runs the callback when one is given.
     */
    override fun onClick(v: View?) {
        dialog.dismiss()
        callback?.invoke()
    }
}
