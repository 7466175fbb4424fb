package app.bookmark

import android.view.LayoutInflater
import android.view.View
import app.ui.binding.QuadTextBinding as DialogCleanHistoryBinding
import com.mivarex.browser.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens a bottom sheet that asks for confirmation before clearing history.
 */
class ClearHistoryClickListener(private val fragment: HistoryNotesFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = BottomSheetDialog(fragment.requireContext(), R.style.NormalDialog)
        val ui = DialogCleanHistoryBinding.inflate(LayoutInflater.from(fragment.requireContext()))

        // The third option only dismisses the sheet; the fourth deletes and then dismisses it.
        ui.thirdText.setOnClickListener(DismissSheetClickListener(dialog))

        ui.fourthText.setOnClickListener(ConfirmDeleteClickListener(fragment, dialog))

        dialog.setContentView(ui.root)
        // Being cancelable lets the back press close the sheet without deleting anything.
        dialog.setCancelable(true)
        dialog.show()
    }
}
