/*
 * Dismisses the owning TabItemFragment's popupWindow, if it exists and is showing, on any message,
 * then passes the message to Handler.
 */
package app.tabs

import android.os.Handler
import android.os.Message

class DismissHandler(val fragment: TabItemFragment) : Handler() {
    override fun handleMessage(msg: Message) {
        if (null != fragment.popupWindow && fragment.popupWindow?.isShowing == true) {
            fragment.popupWindow?.dismiss()
        }
        super.handleMessage(msg)
    }
}
