/*
 * When the dialog is dismissed, unregisters the menu grid's adapter from the default EventBus,
 * ending its subscription with the dialog.
 */
package app.browser.ui

import android.content.DialogInterface
import android.widget.GridView
import org.greenrobot.eventbus.EventBus

class MenuGridDismissListener(val menuGridView: GridView) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        EventBus.getDefault().unregister(menuGridView.adapter)
    }
}
