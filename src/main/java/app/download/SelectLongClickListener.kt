/*
 * On long press, if the adapter allows selection and is not yet in edit mode, switches to edit
 * mode with a fresh selection holding only the pressed task, then rebinds the whole list.
 */
package app.download

import android.view.View
import com.mivarex.browser.core.database.bean.TaskBean
import com.mivarex.browser.download.DownLoadTaskActivity

class SelectLongClickListener(val adapter: DownLoadTaskActivity.TaskAdapter, val item: Any) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (adapter.selectable) {
            if (!adapter.editMode) {
                adapter.editMode = true
                adapter.selectedItems.clear()
                adapter.selectedItems.add(item as TaskBean)
                adapter.notifyDataSetChanged()
            }
        }
        // Consumes the press whenever selection is allowed, even in edit mode where nothing
        // changes.
        return adapter.selectable
    }
}
