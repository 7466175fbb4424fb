package app.browser.dialog

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivarex.browser.utils.DialogUtils

class EditFolderClickListener(
    private val context: Context,
    private val folderId: Long,
    private val folderName: String,
    private val callback: DialogUtils.Callback,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    /**
     * Opens the folder editor to rename the selected folder and closes the operation sheet.
     */
    override fun onClick(v: View?) {
        DialogUtils.filesEditorOrNew(context, false, folderId, folderName, callback)
        dialog.dismiss()
    }
}
