/*
 * Confirms clearing history: starts deleteHistoryNotes on the fragment's view model through
 * BrowserUtils.launch, dismisses the sheet, then records an analytics event.
 */
package app.bookmark

import android.view.View
import app.analytics.BrowserAnalytics
import com.mivarex.browser.bookmark.deleteHistoryNotes
import common.util.BrowserUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

class ConfirmDeleteClickListener(private val fragment: HistoryNotesFragment, private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taken before launching so the block never calls requireContext, which throws once the
        // fragment is detached.
        val context = fragment.requireContext()
        BrowserUtils.launch { fragment.viewModel.deleteHistoryNotes(context) }
        dialog.dismiss()
        BrowserAnalytics.trackEvent(
            1970040L
        )
    }
}
