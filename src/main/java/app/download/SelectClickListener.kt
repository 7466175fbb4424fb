package app.download

import android.view.View
import app.ui.binding.ProgressCardBinding as ItemSelectBinding
import com.mivarex.browser.download.DownLoadTaskActivity

class SelectClickListener(
    val adapter: DownLoadTaskActivity.TaskAdapter,
    val binding: ItemSelectBinding, val item: Any
) : View.OnClickListener {
    /**
     * The set and the view's selected flag are toggled separately. They match only if they matched
     * before the click.
     */
    override fun onClick(v: View) {
        if (adapter.selectedItems.contains(item)) {
            adapter.selectedItems.remove(item)
        } else {
            adapter.selectedItems.add(item)
        }
        binding.selected.let {
            it.isSelected = !it.isSelected
        }
    }
}
