/*
 * Validates the name typed in the download rename dialog and starts the download with it. The
 * trimmed name is joined with the suffix shown beside the field. An empty name shows a toast and
 * keeps the dialog open.
 */
package app.browser.dialog

import android.content.Context
import android.view.View
import app.download.DownloaderProxy
import app.ui.binding.NameDialogBinding
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class SubmitNameClickListener(
    private val binding: NameDialogBinding,
    private val context: Context,
    private val dialog: BottomSheetDialog,
    private val fileName: String,
    private val mimeType: String?,
    private val callback: ((Boolean, String?) -> Unit)?,
    private val fileSize: Long,
    private val isPrivate: Boolean,
    private val fileUrl: String?,
    private val referrer: String?,
    private val userAgent: String?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        var name = binding.tvName.text.toString()
        name = name.trim()
        val fileSuffix = binding.tvSuffix.text
        // Whitespace-only input counts as empty after the trim. For example, "   " triggers the
        // hint, while "  report " with suffix ".pdf" gives "report.pdf".
        if (name.isEmpty()) {
            ToastUtils.showShort(context.getString(R.string.name_empty_hint))
        } else {
            dialog.dismiss()
            // The original fileName and the new display name are passed separately, together with
            // the size, privacy flag, URL, referrer and user agent captured when the listener was
            // built.
            DownloaderProxy.download(
                context, fileName, name + fileSuffix, mimeType, null,
                callback, false, fileSize, isPrivate, fileUrl, referrer, userAgent
            )
        }
    }
}
