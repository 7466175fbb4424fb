/*
 * Robolectric test of the delete confirmation sheet. show builds a bottom sheet around the
 * checkbox dialog layout, gives the delete-file toggle a DeleteFileClickListener and the continue
 * button a BottomSheetClickListener, and collects each Boolean the continue button reports. The
 * single test clicks the toggle once, then confirms, and expects exactly one true result and a
 * closed sheet.
 */
package app.browser.dialog

import android.app.Application
import android.view.LayoutInflater
import app.ui.binding.ItemBaseBinding
import app.ui.binding.TitleContentBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivarex.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The delete dialog (layout_common_checkbox_dialog, as DialogUtils.showTextDialog builds it): the
 * "delete file" toggle decides what the confirm button reports, and confirming closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteFileChoiceTest {

    private fun show(results: MutableList<Boolean>): Pair<ItemBaseBinding, BottomSheetDialog> {
        val context = RuntimeEnvironment.getApplication()
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
        // Inflated with no parent, so the root takes no layout params from a container;
        // setContentView below attaches it to the dialog.
        val root = LayoutInflater.from(dialog.context).inflate(R.layout.layout_common_checkbox_dialog, null, false)
        // Both listeners get this same binding, so the confirm listener sees the toggle's views.
        val binding: ItemBaseBinding = TitleContentBinding(null, root)
        binding.deleteFile.setOnClickListener(DeleteFileClickListener(binding))
        // Each confirm appends its reported value, so the test can count the calls as well as read
        // the value. The dialog is passed in so that confirming can dismiss it.
        binding.tvContinue.setOnClickListener(BottomSheetClickListener({ results.add(it) }, binding, dialog))
        dialog.setContentView(binding.root)
        // Shown here so that the later isShowing check measures the confirm click closing it.
        dialog.show()
        return binding to dialog
    }

    @Test
    fun confirmReportsTheDeleteFileChoiceAndCloses() {
        val results = mutableListOf<Boolean>()
        val (binding, dialog) = show(results)
        binding.deleteFile.performClick()
        binding.tvContinue.performClick()
        // Exactly one entry, so a second callback fails this check, and so does a missing one.
        assertEquals(listOf(true), results)
        assertFalse(dialog.isShowing)
    }
}
