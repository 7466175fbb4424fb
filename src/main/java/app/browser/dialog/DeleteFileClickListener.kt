/*
 * Flips the delete-file view's selected state on each tap, which BottomSheetClickListener reads
 * through the same binding.
 */
package app.browser.dialog

import android.view.View
import app.ui.binding.ItemBaseBinding

class DeleteFileClickListener(private val binding: ItemBaseBinding) : View.OnClickListener {

    override fun onClick(view: View?) {
        binding?.deleteFile!!.isSelected = !binding?.deleteFile!!.isSelected
    }
}
