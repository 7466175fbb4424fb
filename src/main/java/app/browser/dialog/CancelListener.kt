package app.browser.dialog

import android.content.DialogInterface
import android.util.Log

class CancelListener private constructor() : DialogInterface.OnCancelListener {

    /**
     * The dialog is already closing; the cancel is only logged.
     */
    override fun onCancel(dialog: DialogInterface?) {
        Log.i("CancelListener", "dialog canceled")
    }

    companion object {
        @JvmStatic
        val instance = CancelListener()
    }
}
