/*
 * Builds and shows the app's bottom-sheet dialogs: plain and styled prompts, a confirm dialog with
 * an optional timed button, a download prompt shown only after storage permission is granted, a
 * share sheet, and dialogs that create, rename, edit or move bookmarks and folders. Each builder
 * inflates its layout binding, fills only the optional fields it was given, wires click listeners
 * that run the caller's lambda or Callback and dismiss, then shows the dialog. Database work runs
 * in GlobalScope coroutines on Dispatchers.IO. Folder name checks and inserts share one mutex, so
 * concurrent submits cannot interleave.
 */
package com.mivarex.browser.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.util.forEach
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BrowserAnalytics
import app.midetra.NewsReportItem
import app.bookmark.adapter.BookmarkMoveAdapter
import app.ui.binding.LoginFormBinding as DialogBookmarkEditorBinding
import app.ui.binding.ButtonInputBinding as DialogBookmarkFilesEditorBinding
import app.ui.binding.ChoiceDialogBinding2 as DialogBookmarkMoveBinding
import app.ui.binding.TripleTextBinding as DialogCenteredBinding
import app.ui.binding.TimeButtonBinding as DialogConfirmBinding
import app.ui.binding.NameDialogBinding as DialogDownloadBinding
import app.ui.binding.ButtonGridLayoutBase as DialogShareBinding
import app.ui.binding.FourTextBaseBinding as DialogStyledBinding
import app.ui.binding.ItemBaseBinding as DialogTextBinding
import app.browser.dialog.BookmarkFilesObserver
import app.browser.dialog.ConfirmTextClickListener as CenteredConfirmClickListener
import app.browser.dialog.DeleteFileClickListener as CloseClickListener
import app.browser.dialog.DismissClickListener
import app.browser.dialog.SubmitNameClickListener as DownloadConfirmClickListener
import app.browser.dialog.FileCheckChangeListener
import app.browser.dialog.FileSelectClickListener
import app.browser.dialog.NameFocusListener
import app.browser.dialog.PermissionHandler
import app.browser.dialog.ConfirmTextClickListener as StyledConfirmClickListener
import app.browser.dialog.BottomSheetClickListener as TextConfirmClickListener
import app.download.DownloaderProxy as DownloadHelper
import app.permission.PermissionFragment
import app.share.ShareInfo
import com.blankj.utilcode.util.ToastUtils
import app.midetra.MideTraHelper
import com.mivarex.browser.bookmark.BookmarkViewModel
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.adpoymer.R
import com.mivarex.browser.settings.PrivacyPolicyActivity
import common.util.BrowserUtils.copyText
import common.util.BrowserUtils.getDiskInfo as formatFileSize
import common.util.BrowserUtils.insertFolder
import common.util.BrowserUtils.reportEvent
import common.util.BrowserUtils.shareTo
import common.util.BrowserUtils.updateBookmark
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ActionClickListener
import unnamed.ClearTextClickListener as ViewClickListener

/**
 * Every builder lives in the companion object, so callers use DialogUtils.showTextDialog(...) and
 * the like without creating an instance; the class itself has no state.
 */
class DialogUtils {
    interface Callback {
        /**
         * All three arguments default to null. filesEditorOrNew calls onResult() after a rename or
         * a plain folder creation, and onResult(true, id, name) after moving bookmarks into a new
         * folder. moveBookmarkToFiles passes (true, 0) for the root or (true, id, name) for a
         * folder.
         */
        fun onResult(success: Boolean? = null, fileId: Int? = null, fileName: String? = null)
    }

    companion object {

        /**
         * Shared by every filesEditorOrNew call in the process. The count or duplicate lookup and
         * the following insert or update happen while it is held, so a second submit waits until
         * the first has written its folder before checking names.
         */
        private val folderMutex = Mutex()

        /**
         * Returns the dialog already shown so the caller can dismiss it later. A null or blank
         * title or content hides that view. A blank action keeps the layout's own label, and
         * actionColorId 0 keeps its color. cancelEnable only affects touches outside the sheet.
         */
        fun showTextDialog(
            context: Context,
            title: String? = null,
            content: String? = null,
            action: String? = null,
            actionColorId: Int = 0,
            cancelEnable: Boolean = true,
            callback: ((Boolean) -> Unit)?,
            cancelCallback: (() -> Unit)? = null
        ): BottomSheetDialog {
            // The second argument is a theme resource. showStyledDialog, showCenteredDialog,
            // moveBookmarkToFiles and showConfirmWithButtons use this same theme; the download,
            // folder, share and bookmark editors use another.
            val dialog = BottomSheetDialog(context, 2131820778)
            // Inflated without a parent and not attached, because setContentView below attaches
            // the root to the dialog.
            val binding = DataBindingUtil.inflate<DialogTextBinding>(
                LayoutInflater.from(context),
                2131493138,
                null,
                false
            )
            // Visibility is set in both branches, so the result does not depend on what the layout
            // declares.
            if (!title.isNullOrBlank()) {
                binding.title.visibility = View.VISIBLE
                binding.title.text = title
            } else binding.title.visibility = View.GONE
            if (!content.isNullOrBlank()) {
                binding.content.visibility = View.VISIBLE
                binding.content.text = content
            } else binding.content.visibility = View.GONE
            if (!action.isNullOrBlank()) {
                binding.tvContinue.text = action
            }
            // 0 is the "no color" sentinel; passing 0 to getColor would throw
            // Resources.NotFoundException.
            if (actionColorId != 0) {
                binding.tvContinue.setTextColor(context.getColor(actionColorId))
            }
            // This listener is bound to the binding rather than the dialog, unlike the two buttons
            // below.
            binding.deleteFile.setOnClickListener(CloseClickListener(binding))
            binding.tvContinue.setOnClickListener(TextConfirmClickListener(callback, binding, dialog))
            binding.tvCancel.setOnClickListener(DismissClickListener(dialog, cancelCallback))
            // Only touches outside the sheet are governed here; setCancelable is left untouched,
            // so the back key still cancels.
            dialog.setCanceledOnTouchOutside(cancelEnable)
            // The content must be set before show(), otherwise an empty sheet would appear.
            dialog.setContentView(binding.root)
            dialog.show()
            return dialog
        }

        /**
         * Same shape as showTextDialog, but the confirm callback takes a String and the cancel
         * label can also be replaced. The typeface is applied to the title even when the title is
         * hidden.
         */
        fun showStyledDialog(
            context: Context,
            title: String? = null,
            content: String? = null,
            submitContent: String? = null,
            cancelContent: String? = null,
            submitColorId: Int = 0,
            cancelEnable: Boolean = true,
            typeface: Typeface? = null,
            callback: ((String) -> Unit)?,
            cancelCallback: (() -> Unit)? = null
        ): BottomSheetDialog {
            val dialog = BottomSheetDialog(context, 2131820778)
            val binding = DataBindingUtil.inflate<DialogStyledBinding>(
                LayoutInflater.from(context),
                2131493139,
                null,
                false
            )
            if (!title.isNullOrBlank()) {
                binding.title.visibility = View.VISIBLE
                binding.title.text = title
            } else binding.title.visibility = View.GONE
            typeface?.let {
                binding.title.typeface = it
            }
            if (!content.isNullOrBlank()) {
                binding.content.visibility = View.VISIBLE
                binding.content.text = content
            } else binding.content.visibility = View.GONE
            if (!submitContent.isNullOrBlank()) {
                binding.tvContinue.text = submitContent
            }
            if (submitColorId != 0) {
                binding.tvContinue.setTextColor(context.getColor(submitColorId))
            }
            if (!cancelContent.isNullOrBlank()) {
                binding.tvCancel.text = cancelContent
            }
            // submitContent is handed to the listener exactly as passed, so it may be null or
            // blank even though the button shows the layout default in that case.
            binding.tvContinue.setOnClickListener(StyledConfirmClickListener(callback, submitContent, dialog))
            binding.tvCancel.setOnClickListener(DismissClickListener(dialog, cancelCallback))
            dialog.setCanceledOnTouchOutside(cancelEnable)
            dialog.setContentView(binding.root)
            dialog.show()
            return dialog
        }

        /**
         * Unlike the other prompts, content is never hidden here: a blank value only leaves the
         * view as the layout declares it. gravity is applied to the content every time, defaulting
         * to Gravity.LEFT.
         */
        fun showCenteredDialog(
            context: Context,
            content: String? = null,
            gravity: Int = Gravity.LEFT,
            confirmContent: String? = null,
            cancelContent: String? = null,
            confirmColorRes: Int = 0,
            confirmBgRes: Int = 0,
            cancelEnable: Boolean = true,
            callback: ((String) -> Unit)?,
            cancelCallback: (() -> Unit)? = null,
            cancelColorRes: Int = 0,
            cancelIconRes: Int = 0
        ): BottomSheetDialog {
            val dialog = BottomSheetDialog(context, 2131820778)
            val binding = DataBindingUtil.inflate<DialogCenteredBinding>(
                LayoutInflater.from(context),
                2131493140,
                null,
                false
            )
            if (!content.isNullOrBlank()) {
                binding.content.visibility = View.VISIBLE
                binding.content.text = content
            }
            binding.content.gravity = gravity
            if (!confirmContent.isNullOrBlank()) {
                binding.tvContinue.text = confirmContent
            }
            if (confirmColorRes != 0) {
                binding.tvContinue.setTextColor(context.getColor(confirmColorRes))
            }
            // This check is only for null, so an empty string does clear the cancel label, while
            // the confirm label above needs non-blank text to change.
            if (cancelContent != null) {
                binding.tvCancel.text = cancelContent
            }
            // The cancel label's color and leading icon, when given (the downloads' Wi-Fi prompts).
            if (cancelColorRes != 0) {
                binding.tvCancel.setTextColor(context.getColor(cancelColorRes))
            }
            if (cancelIconRes != 0) {
                // A relative drawable goes at the start side, which is left in left-to-right
                // layouts, sized to its intrinsic bounds.
                binding.tvCancel.setCompoundDrawablesRelativeWithIntrinsicBounds(cancelIconRes, 0, 0, 0)
            }
            // The background uses a > 0 test while the colors use != 0; both treat 0 as "keep the
            // layout's value".
            if (confirmBgRes > 0) {
                binding.tvContinue.setBackgroundResource(confirmBgRes)
            }
            binding.tvContinue.setOnClickListener(CenteredConfirmClickListener(callback, confirmContent, dialog))
            binding.tvCancel.setOnClickListener(DismissClickListener(dialog, cancelCallback))
            dialog.setCanceledOnTouchOutside(cancelEnable)
            dialog.setContentView(binding.root)
            dialog.show()
            return dialog
        }

        /**
         * Returns null when the context is not an AppCompatActivity. Otherwise it returns the
         * dialog at once, but show() runs only inside the permission result. If permission is
         * denied, the returned dialog is never shown.
         */
        fun showDownloadDialog(
            context: Context,
            downLoadUrl: String,
            contentDisposition: String?,
            mimeType: String?,
            length: Long,
            referRedirectLocal: ((Boolean, String?) -> Unit)? = null,
            needReport: Boolean = false,
            cookie: String?,
            referer: String?,
            userAgent: String?
        ): AppCompatDialog? {
            // The permission fragment needs the activity's supportFragmentManager, which only a
            // FragmentActivity has.
            if (context !is AppCompatActivity) {
                Log.e("DialogUtils", "showDownloadDialog: context not AppCompatActivity")
                return null
            }
            val binding = DialogDownloadBinding.inflate(LayoutInflater.from(context))
            val dialog = BottomSheetDialog(context, 2131820787)
            // The name comes from the Content-Disposition header when present, or from the URL, by
            // way of DownloadHelper.
            val fileName = DownloadHelper.parseFileName(contentDisposition, downLoadUrl)
            // ActionClickListener is reused with mode 0 for copying the URL and mode 1 for the
            // suffix view, each with its own target.
            binding.tvCopy.setOnClickListener(ActionClickListener(0, downLoadUrl, context))
            binding.tvSize.text = formatFileSize(length, context)
            binding.ivClear.setOnClickListener(ViewClickListener(0, binding))
            binding.tvSuffix.setOnClickListener(ActionClickListener(1, binding, context))
            // The name is split at the last dot, e.g. "report.tar.gz" gives "report.tar" in the
            // edit field and ".gz" as the suffix; ".bashrc" gives an empty field and suffix
            // ".bashrc". Without a dot, the whole name goes in the field, the suffix keeps its
            // layout text and no focus listener is attached.
            val dot = fileName.lastIndexOf(".")
            if (dot >= 0) {
                binding.etName.setText(fileName.substring(0, dot))
                binding.tvSuffix.text = fileName.substring(dot)
                binding.etName.setOnFocusChangeListener(NameFocusListener(binding, context))
            } else binding.etName.setText(fileName)
            // Everything needed to start the download is captured here, including the original
            // length and the request headers, so the edited name is read only when the user
            // confirms.
            binding.tvContinue.setOnClickListener(
                DownloadConfirmClickListener(
                    binding, context, dialog, downLoadUrl, mimeType, referRedirectLocal,
                    length, needReport, cookie, referer, userAgent
                )
            )
            // Mode 1 of ViewClickListener gets the dialog, while mode 0 above gets the binding.
            binding.tvCancel.setOnClickListener(ViewClickListener(1, dialog))
            dialog.setContentView(binding.root)
            // let the file name field bring up the soft keyboard
            dialog.window?.run {
                clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            }
            // Back press and outside touches may close the download prompt.
            dialog.setCancelable(true)
            val activity: FragmentActivity = context
            // The headless permission fragment is looked up by tag first, so repeated calls reuse
            // one instance instead of adding another each time.
            var permissionFragment =
                activity.supportFragmentManager.findFragmentByTag("PermissionFragment") as PermissionFragment?
            if (permissionFragment == null) {
                permissionFragment = PermissionFragment()
                val supportFragmentManager = activity.supportFragmentManager
                supportFragmentManager
                    .beginTransaction()
                    .add(permissionFragment, "PermissionFragment")
                    .commitAllowingStateLoss()
                supportFragmentManager.executePendingTransactions()
            }

            // The permission set comes from PermissionHandler, so every download prompt asks for
            // the same permissions.
            val permissions = PermissionHandler.storagePermissions
            // permissionFragment is non-null here; the ?. only satisfies its nullable type. A
            // denied result does nothing, leaving the dialog unshown.
            permissionFragment?.requestPermissions(permissions) { isGranted ->
                if (isGranted) {
                    // The event is recorded only on grant and before the sheet appears. Its type
                    // is derived from the disposition, URL and MIME type together.
                    reportEvent(
                        1970046L,
                        type = DownloadHelper.getType(contentDisposition, downLoadUrl, mimeType),
                        name = fileName,
                        size = length,
                        url = downLoadUrl
                    )
                    dialog.show()
                }
            }
            return dialog
        }

        /**
         * Marks ss[start, end) as a link that opens the privacy page for url. The TextView needs a
         * movement method such as LinkMovementMethod for the click to arrive. start and end must
         * lie within ss, or setSpan throws IndexOutOfBoundsException.
         */
        fun applyPrivacyLink(context: Context, ss: SpannableString, url: String, start: Int, end: Int) {
            val linkSpan = PrivacyLinkSpan(context, url)
            ss.setSpan(linkSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The color span is inclusive at both ends, so text inserted at the edges takes the
            // color. The exclusive click span does not grow that way.
            ss.setSpan(
                ForegroundColorSpan(Color.parseColor("#0C92F3")),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        /**
         * Holds the context it was created with. A click does nothing unless that context is an
         * Activity, which keeps startActivity from running without a task.
         */
        private class PrivacyLinkSpan(private val context: Context, private val url: String) : ClickableSpan() {
            override fun onClick(widget: View) {
                if (context is Activity) {
                    val intent = Intent(context, PrivacyPolicyActivity::class.java)
                    // The page reads its target from the "url" extra.
                    intent.putExtra("url", url)
                    context.startActivity(intent)
                }
            }

            /**
             * super is not called, so neither the default link color nor the underline is applied;
             * the ForegroundColorSpan supplies the color instead.
             */
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        /**
         * With isNew the dialog creates a folder, and otherwise it renames the folder with this
         * id. After creation, a non-null bookmarks array has its non-folder entries moved into the
         * new folder. Validation failures show a toast and leave the sheet open for another try.
         */
        fun filesEditorOrNew(
            context: Context,
            isNew: Boolean,
            id: Long,
            name: String?,
            callBack: Callback,
            bookmarks: SparseArray<BookmarkBean>? = null
        ) {
            // Both modes share one layout; only the hint, prefilled text and title differ.
            val binding = DialogBookmarkFilesEditorBinding.inflate(LayoutInflater.from(context))
            if (isNew) {
                binding.dbfeEdit.hint = context.getString(2131755132)
                binding.dbfeTitle.text = context.getString(2131755367)
            } else {
                binding.dbfeEdit.setText(name ?: "")
                binding.dbfeTitle.text = context.getString(2131755176)
            }
            val dialog = BottomSheetDialog(context, 2131820787)
            binding.dbfeCancel.setOnClickListener { dialog.dismiss() }
            binding.dbfeSure.setOnClickListener {
                // A var, because an empty entry is replaced below by a generated default name.
                var fileName = binding.dbfeEdit.text.toString().trim()
                // Renaming to the same trimmed text needs no database work, so the sheet just
                // closes.
                if (!isNew && fileName == name) {
                    dialog.dismiss()
                    return@setOnClickListener
                }
                // The limit counts UTF-16 chars after trimming, so 20 passes and 21 is rejected.
                // An empty name passes here and is named below.
                if (fileName.length > 20) {
                    ToastUtils.showShort("\u5206\u7ec4\u540d\u79f0\u8fc7\u957f")
                    return@setOnClickListener
                }
                // The mutex is taken inside the IO coroutine, so the main thread never waits on
                // it.
                GlobalScope.launch(Dispatchers.IO) { folderMutex.withLock {
                    if (fileName.isEmpty()) {
                        // number the default group name after the existing ones
                        val count = AppDataBase.getInstance(context).bookmarkDao()
                            .countByTitleInFolder(context.getString(2131755132) + "%", 1)
                        // count covers every title starting with the default name, e.g. two such
                        // folders give count 2 and the new name is the default plus "3". With
                        // none, the plain default is used.
                        fileName = if (count == 0) {
                            context.getString(2131755132)
                        } else {
                            context.getString(2131755132) + (count + 1)
                        }
                    } else if (AppDataBase.getInstance(context).bookmarkDao()
                            .findByTitleInFolder(id.toInt(), fileName, 1) as BookmarkBean? != null
                    ) {
                        // The coroutine ends without dismissing, so the user can change the name.
                        ToastUtils.showShort("\u5206\u7ec4\u5df2\u5b58\u5728")
                        return@launch
                    }
                    // Rename path: only the name is updated, and onResult() gets no arguments.
                    if (!isNew) {
                        updateBookmark(context, id, name = fileName)
                        callBack.onResult()
                        dialog.dismiss()
                        return@launch
                    }
                    // After this insert, the new folder's id is read back below by a title lookup.
                    insertFolder(context, fileName, 0)
                    // Without bookmarks to move, creation ends here and the callback gets no id.
                    if (bookmarks == null) {
                        callBack.onResult()
                        BrowserAnalytics.trackEvent(1970033L)
                        dialog.dismiss()
                        return@launch
                    }
                    // The lookup uses the same folder id and title as the duplicate check, so it
                    // finds the row just inserted while the mutex is still held.
                    val folder = AppDataBase.getInstance(context).bookmarkDao()
                        .findByTitleInFolder(id.toInt(), fileName, 1)
                    Log.d("DialogUtils", "new files name = ${folder.name}  ${bookmarks.size()}")
                    // A null id becomes 0 and is narrowed to Int for updateBookmark and the
                    // callback.
                    val fileId = folder.id ?: 0L
                    // move the selected bookmarks, not folders, into the new folder
                    bookmarks.forEach { _, bean ->
                        if (bean.folder == 0) {
                            updateBookmark(context, bean.id ?: 0L, fileId.toInt(), moved = true, sort = 0)
                        }
                    }
                    // The name comes from the stored row, not from the text field.
                    callBack.onResult(true, fileId.toInt(), folder.name)
                    BrowserAnalytics.trackEvent(1970033L)
                    dialog.dismiss()
                } }
            }
            dialog.setContentView(binding.root)
            dialog.setCancelable(true)
            dialog.show()
        }

        /**
         * Selected bookmarks can go to the root or to a folder. The folder list is filled
         * asynchronously: getFilesBookmark triggers filesBookmarks, and BookmarkFilesObserver
         * receives the adapter, dialog, rootRef and isCommitted. This method never calls show()
         * itself. With a null bookmarkViewModel nothing is observed.
         */
        fun moveBookmarkToFiles(
            context: Context,
            bookmarks: SparseArray<BookmarkBean>,
            bookmarkViewModel: BookmarkViewModel?,
            lifecycleOwner: LifecycleOwner,
            callBack: Callback
        ) {
            Log.d("DialogUtils", "bookmark move dialog")
            val binding = DialogBookmarkMoveBinding.inflate(LayoutInflater.from(context))
            // The root checkbox is shared with the adapter, so picking a row and ticking root can
            // reflect each other.
            val variable = binding.dbmFilesSelect
            val data = ArrayList<BookmarkBean>()
            val selectedAdapter = BookmarkMoveAdapter(context, variable, data)
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            binding.dbmRecycler.layoutManager = layoutManager
            binding.dbmRecycler.adapter = selectedAdapter
            // The selected count is inserted into the title format as a string.
            binding.dbmTitle.text = context.getString(2131755324, bookmarks.size().toString())
            // A mutable holder, so the click lambda and BookmarkFilesObserver read the same
            // current-parent value. It starts at 0, meaning root.
            val rootRef = Ref.IntRef()
            rootRef.element = 0
            if (bookmarks.size() > 0) {
                // The current parent is taken from the first selected bookmark only; a null parent
                // counts as root.
                rootRef.element = bookmarks.valueAt(0).parent ?: 0
            }
            // If the bookmarks already sit at root, the root choice is pre-checked and no list row
            // is selected.
            if (rootRef.element == 0) {
                selectedAdapter.selectedPosition = RecyclerView.NO_POSITION
                binding.dbmFilesSelect.isChecked = true
                selectedAdapter.hasSelection = true
            }
            binding.dbmFilesLayout.setOnClickListener(FileSelectClickListener(binding, selectedAdapter))
            binding.dbmFilesSelect.setOnCheckedChangeListener(FileCheckChangeListener(selectedAdapter, binding))
            val dialog = BottomSheetDialog(context, 2131820778)
            binding.dbmCancel.setOnClickListener(DismissClickListener(dialog))
            binding.dbmSure.setOnClickListener {
                Log.d("DialogUtils", "move select position = ${selectedAdapter.selectedPosition},old file ")
                GlobalScope.launch(Dispatchers.IO) {
                    // The selection is read when the coroutine runs, after the user pressed
                    // confirm.
                    val position = selectedAdapter.selectedPosition
                    // -1 equals RecyclerView.NO_POSITION, which means no folder row is chosen.
                    if (position == -1) {
                        // no folder chosen: move back to the root if the root is selected
                        if (rootRef.element != 0 && selectedAdapter.hasSelection) {
                            bookmarks.forEach { _, bean ->
                                updateBookmark(context, bean.id ?: 0L, 0, moved = true, sort = 0)
                            }
                            callBack.onResult(true, 0)
                            dialog.dismiss()
                            return@launch
                        }
                        // Either the bookmarks are already at root or nothing is selected, so
                        // there is nothing to move.
                        dialog.dismiss()
                        return@launch
                    }
                    // The position indexes the adapter's bookmarks list, which the observer fills;
                    // a null id becomes 0.
                    val fileId = selectedAdapter.bookmarks[position].id ?: 0L
                    // Picking the folder the bookmarks already sit in changes nothing, so the
                    // dialog just closes.
                    if (rootRef.element.toLong() == fileId) {
                        dialog.dismiss()
                        return@launch
                    }
                    // Unlike folder creation, every selected entry is moved here, folders
                    // included, each with sort 0.
                    bookmarks.forEach { _, bean ->
                        updateBookmark(context, bean.id ?: 0L, fileId.toInt(), moved = true, sort = 0)
                    }
                    val fileName = selectedAdapter.bookmarks[selectedAdapter.selectedPosition].name
                    callBack.onResult(true, fileId.toInt(), fileName)
                    dialog.dismiss()
                }
            }
            dialog.setContentView(binding.root)
            dialog.setCancelable(true)
            // Starts false and is handed to the observer with the dialog; this method never reads
            // it again.
            val isCommitted = Ref.BooleanRef()
            isCommitted.element = false
            bookmarkViewModel?.filesBookmarks?.observe(
                lifecycleOwner, BookmarkFilesObserver(
                    selectedAdapter,
                    rootRef,
                    binding,
                    isCommitted,
                    dialog,
                    context,
                    callBack,
                    bookmarks
                )
            )
            bookmarkViewModel?.getFilesBookmark(context)
        }

        /**
         * One listener handles every button. Each action owns two view ids, so both ids map to the
         * same branch. The branch yields a label that is reported afterwards when report is true.
         */
        fun showShareDialog(
            context: Context,
            url: String,
            title: String,
            desc: String,
            image: String,
            bitmap: Bitmap?,
            report: Boolean,
            category: String,
            groupId: Long,
            ReqId: String
        ) {
            val binding = DialogShareBinding.inflate(LayoutInflater.from(context))
            val dialog = BottomSheetDialog(context, 2131820787)
            // The listener goes through the binding's setter, so the layout attaches it to its own
            // views.
            binding.setClickListener(View.OnClickListener {
                // Built for every click, but only the shareTo branches use it; each sets a
                // platform code first.
                val shareInfo = ShareInfo(title, desc, url, image, bitmap)
                val shareType = when (it.id) {
                    2131297642, 2131297883 -> {
                        copyText(url)
                        ToastUtils.showShort(context.getString(2131755517))
                        "copy"
                    }
                    2131297643, 2131297884 -> {
                        // Sent directly, without a chooser, as text/plain with the title and url
                        // joined.
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_TEXT, "\u3010$title\u3011$url")
                        context.startActivity(intent)
                        "system"
                    }
                    2131297644, 2131297885 -> {
                        shareInfo.platform = 2
                        shareTo(context, shareInfo)
                        "qq"
                    }
                    2131297645, 2131297886 -> {
                        shareInfo.platform = 0
                        shareTo(context, shareInfo)
                        "weixin"
                    }
                    2131297646, 2131297887 -> {
                        shareInfo.platform = 1
                        shareTo(context, shareInfo)
                        "weixin_moments"
                    }
                    2131297647, 2131297888 -> {
                        shareInfo.platform = 3
                        shareTo(context, shareInfo)
                        "wework"
                    }
                    else -> ""
                }
                // Dismissal comes before reporting, and it happens for any id, including the
                // unmatched ones that give an empty label.
                dialog.dismiss()
                if (report) {
                    // The report carries the caller's category, group id and request id along with
                    // the chosen label, and goes to both analytics sinks.
                    val reportItem = NewsReportItem(category, groupId = groupId, reqId = ReqId, platform = shareType)
                    BrowserAnalytics.reportPageEvent(1970075L, null, reportItem, ignoreUuid = false)
                    MideTraHelper.onByteShareEvent(reportItem)
                }
            })
            dialog.setContentView(binding.root)
            dialog.setCancelable(true)
            dialog.show()
        }

        /**
         * Edits a bookmark's title and URL. The binding's username and password variables hold
         * name and url here. Unchanged input just closes; empty fields and duplicates show a toast
         * and keep the sheet open.
         */
        fun bookmarkEditor(context: Context, id: Long, name: String, url: String, callBack: Callback) {
            val binding = DialogBookmarkEditorBinding.inflate(LayoutInflater.from(context))
            binding.setUsername(name)
            binding.setPassword(url)
            val dialog = BottomSheetDialog(context, 2131820787)
            binding.dbeCancel.setOnClickListener { dialog.dismiss() }
            binding.dbeSure.setOnClickListener {
                val newName = binding.dbeEditTitle.text.toString().trim()
                val newUrl = binding.dbeEditUrl.text.toString().trim()
                // Trimmed input is compared with the original values, so only added whitespace
                // counts as unchanged.
                if (newName == name && newUrl == url) {
                    dialog.dismiss()
                    return@setOnClickListener
                }
                if (newName.isEmpty()) {
                    ToastUtils.showShort("\u4e66\u7b7e\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a!!!")
                    return@setOnClickListener
                }
                if (newUrl.isEmpty()) {
                    ToastUtils.showShort("\u4e66\u7b7e\u5730\u5740\u4e0d\u80fd\u4e3a\u7a7a!!!")
                    return@setOnClickListener
                }
                // The duplicate check and the update run off the main thread; a hit returns before
                // any write.
                GlobalScope.launch(Dispatchers.IO) {
                    if (AppDataBase.getInstance(context).bookmarkDao()
                            .findDuplicateInFolder(id.toInt(), newUrl, newName, 0) as BookmarkBean? != null
                    ) {
                        ToastUtils.showShort("\u4e66\u7b7e\u5df2\u5b58\u5728\uff0c\u8bf7\u4fee\u6539\u540d\u79f0\u6216\u8005\u5730\u5740\u540e\u8bd5")
                        return@launch
                    }
                    // The update passes -1 as the second argument, as opposed to the folder ids
                    // passed by the move paths.
                    updateBookmark(context, id, -1, newName, newUrl)
                    callBack.onResult()
                    dialog.dismiss()
                    // The event is tracked only after a successful update.
                    BrowserAnalytics.trackEvent(1970035L)
                }
            }
            dialog.setContentView(binding.root)
            dialog.setCancelable(true)
            dialog.show()
        }

        /**
         * Fills in the cancel, confirm and default labels from resources and delegates. Here
         * cancelEnable defaults to false, which gives the confirm button the filled style.
         */
        fun showConfirm(
            context: Context,
            title: String,
            content: String,
            openTime: Boolean? = false,
            cancelEnable: Boolean = false,
            callback: ((String) -> Unit)?
        ) {
            val cancel = context.getString(2131755102)
            val sure = context.getString(2131755549)
            showConfirmWithButtons(
                context, title, content,
                cancel, sure, openTime, context.getString(2131755375), cancelEnable, callback
            )
        }

        /**
         * cancelEnable does not control cancelling here: outside touches always close the sheet.
         * It only chooses which button gets the filled background and white text. With openTime
         * true, the confirm view shows defaultLabel and starts its timer after its own
         * delayMillis.
         */
        fun showConfirmWithButtons(
            context: Context,
            title: String,
            content: String,
            leftBtn: String,
            rightBtn: String,
            openTime: Boolean?,
            defaultLabel: String?,
            cancelEnable: Boolean,
            callback: ((String) -> Unit)?
        ) {
            val dialog = BottomSheetDialog(context, 2131820778)
            val binding = DataBindingUtil.inflate<DialogConfirmBinding>(
                LayoutInflater.from(context),
                2131492959,
                null,
                false
            )
            binding.title.text = title
            // Only an empty string hides the content; whitespace-only content is still shown.
            if (content.isEmpty()) {
                binding.content.visibility = View.GONE
            } else {
                binding.content.visibility = View.VISIBLE
                binding.content.text = content
            }
            // The callback always gets an empty string, whatever the button shows.
            binding.tvContinue.setOnClickListener {
                callback?.invoke("")
                dialog.dismiss()
            }
            binding.tvCancel.text = leftBtn
            if (cancelEnable) {
                binding.tvCancel.background = context.getDrawable(2131230861)
                binding.tvCancel.setTextColor(context.getColor(R.color.white))
                binding.tvContinue.setTextClickColor(context.getColor(2131099705))
            } else {
                binding.tvContinue.background = context.getDrawable(2131230861)
                binding.tvContinue.setTextColor(context.getColor(R.color.white))
            }
            // openTime is nullable, so only true switches on the timed mode; null and false both
            // leave it off.
            if (openTime == true) {
                binding.tvContinue.setDefaultText(defaultLabel)
            }
            binding.tvContinue.setTextClick(rightBtn)
            // Set before the run block below, which reads this flag to decide whether to schedule
            // the timer.
            binding.tvContinue.openTime = openTime == true
            binding.tvCancel.setOnClickListener { dialog.dismiss() }
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(binding.root)
            binding.tvContinue.run {
                if (this.openTime) {
                    // Posted on the view's handler after the content is set but before show(), so
                    // the delay counts from this call, not from when the sheet appears.
                    postDelayed(
                        {
                            startTimer()
                        },
                        delayMillis
                    )
                }
            }
            dialog.show()
        }
    }
}

// The views of the dialogs' bindings under the names used above.
private val DialogDownloadBinding.etName get() = tvName
