package app.browser.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The menu sheet's avatar (kind 0) and nickname (kind 1): both close the sheet and open the
 * account through the callback's profile entry (8).
 */
class MenuClickListener(
    @JvmField val kind: Int,
    private val dialog: BottomSheetDialog,
    private val callback: BottomMenu.MenuItemClickListener?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        callback?.onMenuItemClick(8, null)
    }
}
