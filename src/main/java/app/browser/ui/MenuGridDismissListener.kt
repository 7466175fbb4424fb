package app.browser.ui

import android.content.DialogInterface
import android.widget.GridView
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref

/**
 * Holds the grid by reference so it can be assigned after this listener is created.
 */
class MenuGridDismissListener(val menuGridRef: Ref.ObjectRef<GridView?>) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // The grid must be assigned before dismissal, because a null element makes this cast
        // throw.
        val menuGridView = menuGridRef.element as GridView
        EventBus.getDefault().unregister(menuGridView.adapter)
    }
}
