/*
 * Confirms a bottom-sheet choice by passing the delete-file toggle's selected state to the
 * optional callback, then dismisses the dialog; a null callback only dismisses.
 */
package app.browser.dialog

import android.view.View
import app.ui.binding.ItemBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetClickListener(
    private val callback: ((Boolean) -> Unit)?,
    private val binding: ItemBaseBinding,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        callback?.invoke(binding.deleteFile.isSelected)
        dialog.dismiss()
    }

}
