/*
 * Binds a list of BookmarkBean into two row kinds: folder rows when folder is 1, and address rows
 * otherwise. selectMode decides what each row does. Outside it, a folder click loads that folder's
 * children through the view model and notifies the listener, and an address click opens the URL.
 * Inside it, clicks open edit dialogs and the checkboxes and swipe show. Checkbox changes go to
 * viewModel.updateSelection, while selectedItems is only read here to restore check state. A long
 * press on a row asks selectModeListener to enter select mode, and a long press on a row's icon
 * starts an ItemTouchHelper drag.
 */
package app.bookmark.adapter

import android.app.Activity
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.bookmark.BookmarkFragment
import app.ui.binding.SwipeItemBinding
import app.ui.binding.SwipeItemBinding3
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.R
import com.mivarex.browser.bookmark.BookmarkActivity
import com.mivarex.browser.bookmark.BookmarkViewModel
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.utils.DialogUtils
import com.bumptech.glide.Glide
import common.util.BrowserUtils

class BookmarkAdapter(
    val context: Activity, val viewModel: BookmarkViewModel?,
    val callback: BookmarkFragment.BookmarkListener?, val bookmarks: ArrayList<BookmarkBean>
) : RecyclerView.Adapter<ViewHolder>() {
    var selectedPosition = -1
    /**
     * Keyed by adapter position, so entries must be moved or cleared by whoever changes the list
     * order.
     */
    var selectedItems = SparseArray<BookmarkBean>()
    /**
     * Rows read this only in bind, so a change shows on screen only after the rows are rebound.
     */
    var selectMode = false
    /**
     * While null, select-mode row clicks do nothing.
     */
    var dialogCallback: DialogUtils.Callback? = null
    var itemTouchHelper: ItemTouchHelper? = null
    var lifecycleOwner: LifecycleOwner? = null
    var selectModeListener: SelectModeListener? = null

    interface SelectModeListener {
        fun onSelectModeRequested()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View type 1 gives a folder row; 0 and any other value give an address row.
        return if (viewType == 1) {
            FileViewHolder(
                SwipeItemBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), null, false
                ))
        } else {
            AddressViewHolder(
                SwipeItemBinding3.inflate(
                    LayoutInflater.from(
                        context
                    ), null, false
                ))
        }
    }

    override fun getItemCount() = bookmarks.size

    override fun getItemViewType(position: Int): Int {
        return if (bookmarks.size > position) {
            // A null folder, or a position past the list end, falls back to 0, an address row.
            bookmarks[position].folder ?: 0
        } else {
            0
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds BaseViewHolder subclasses.
        val holder = viewHolder as BaseViewHolder
        holder.bind(bookmarks[position], position)
    }

    abstract inner class BaseViewHolder(view: View) : ViewHolder(view) {
        abstract fun bind(bean: BookmarkBean, position: Int)
    }

    inner class FileViewHolder(private val binding: SwipeItemBinding) : BaseViewHolder(binding.root) {
        override fun bind(bean: BookmarkBean, position: Int) {
            binding.setTitle(bean.name)
            binding.setPosition(position)
            // A rebound row shows whether selectedItems holds its position.
            binding.bookmarkFilesCheck.setOnCheckedChangeListener(null)
            binding.bookmarkFilesCheck.isChecked = selectedItems.get(position) != null
            binding.container.setOnClickListener {
                if (selectMode) {
                    if (dialogCallback != null) {
                        DialogUtils.filesEditorOrNew(context, false, bean.id ?: 0, bean.name ?: "", dialogCallback!!)
                    }
                } else {
                    // parentId must be set before getBookmarkForParent, which loads that folder; a
                    // null id opens parent 0.
                    viewModel?.parentId = bean.id?.toInt() ?: 0
                    viewModel?.getBookmarkForParent(context)
                    // A null name shows the default group label; the listener then locks pager
                    // swiping.
                    callback?.onFolderOpened(bean.name ?: context.getString(R.string.default_group))
                }
            }
            binding.container.setOnLongClickListener(FileLongClickListener(0, this))
            binding.bookmarkFilesCheck.visibility = if (selectMode) View.VISIBLE else View.GONE
            binding.icon.visibility = if (selectMode) View.VISIBLE else View.GONE
            binding.deleteIcon.visibility = if (selectMode) View.GONE else View.VISIBLE
            // Swiping is enabled only in select mode.
            binding.bifSwipe.setSwipeEnable(selectMode)
            binding.titleView.setOnClickListener {
                // Folder rows pass 1 as the last argument where address rows pass 0.
                viewModel?.deleteBookmarkForId(context, bean.id ?: 0, bean.accountId ?: "", position, 1)
                viewModel?.sendUpdate(1970041)
            }
            // Attached after isChecked is set, so only user changes reach updateSelection.
            binding.bookmarkFilesCheck.setOnCheckedChangeListener { _, isChecked -> viewModel?.updateSelection(bean, position, isChecked) }
            binding.icon.setOnLongClickListener(FileLongClickListener(1, this))
        }


        /**
         * Mode 0 is the row long press: it asks for select mode only when not already in it, and
         * returns false so the press is not consumed. Mode 1 is the icon long press: it starts a
         * drag, a no-op without itemTouchHelper, and consumes the press. Any other mode throws.
         */
        private inner class FileLongClickListener(private val mode: Int, private val holder: FileViewHolder) : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                return when (mode) {
                    0 -> {
                        if (!selectMode && selectModeListener != null) {
                            selectModeListener?.onSelectModeRequested()
                        }
                        false
                    }
                    1 -> {
                        itemTouchHelper?.startDrag(holder)
                        true
                    }
                    else -> {
                        throw NullPointerException()
                    }
                }
            }
        }
    }

    inner class AddressViewHolder(private val binding: SwipeItemBinding3) : BaseViewHolder(binding.root) {
        override fun bind(bean: BookmarkBean, position: Int) {
            // The default icon shows while the favicon loads and also when it fails to load.
            Glide.with(context).load(bean.favicon)
                .placeholder(R.drawable.default_bookmark_icon).error(R.drawable.default_bookmark_icon).into(binding.arrowView)
            // Summary gets the bean's name and title gets its url.
            binding.setSummary(bean.name)
            binding.setTitle(bean.url)
            binding.setPosition(position)
            binding.bookmarkAddressCheck.setOnCheckedChangeListener(null)
            binding.bookmarkAddressCheck.isChecked = selectedItems.get(position) != null
            binding.contentLayout.setOnClickListener {
                if (selectMode) {
                    // Editing needs lifecycleOwner as well as dialogCallback, though only the
                    // callback is passed on.
                    if (dialogCallback != null && lifecycleOwner != null) {
                        DialogUtils.bookmarkEditor(context, bean.id ?: 0, bean.name
                            ?: "", bean.url ?: "", dialogCallback!!)
                    }
                } else {
                    // The event is reported before navigating. BrowserActivity opens the URL
                    // itself and BookmarkActivity finishes with it; other activities only report
                    // and send the update.
                    BrowserUtils.reportEvent(1970016L, null, "url", bean.url ?: "", "browser_bookmark", true, true,
                        0L, null, null, 0L, null, null
                    )
                    if (context is BrowserActivity) {
                        context.openUrl(bean.url ?: "")
                    } else if (context is BookmarkActivity) {
                        (context as BookmarkActivity).finishWithUrl(bean.url ?: "")
                    }
                    viewModel?.sendUpdate(1970037L)
                }
            }
            binding.contentLayout.setOnLongClickListener(AddressLongClickListener(0, this))
            binding.bookmarkAddressCheck.visibility = if (selectMode) View.VISIBLE else View.GONE
            binding.iconView.visibility = if (selectMode) View.VISIBLE else View.GONE
            binding.biaSwipe.setSwipeEnable(selectMode)
            binding.bookmarkAddressCheck.setOnCheckedChangeListener { _, isChecked -> viewModel?.updateSelection(bean, position, isChecked) }
            binding.extraView.setOnClickListener {
                // The swipe is closed before the row is deleted, so the row's content is no longer
                // shifted aside when it is deleted.
                binding.biaSwipe.close()
                viewModel?.sendUpdate(1970041L)
                viewModel?.deleteBookmarkForId(context, bean.id ?: 0, bean.accountId ?: "", position, 0)
            }
            binding.iconView.setOnLongClickListener(AddressLongClickListener(1, this))
        }

        /**
         * Same modes as the folder row's listener: 0 requests select mode without consuming, 1
         * starts a drag, anything else throws.
         */
        private inner class AddressLongClickListener(private val mode: Int, private val holder: AddressViewHolder) : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                return when (mode) {
                    0 -> {
                        if (!selectMode && selectModeListener != null) {
                            selectModeListener?.onSelectModeRequested()
                        }
                        false
                    }
                    1 -> {
                        itemTouchHelper?.startDrag(holder)
                        true
                    }
                    else -> {
                        throw NullPointerException()
                    }
                }
            }
        }
    }
}
