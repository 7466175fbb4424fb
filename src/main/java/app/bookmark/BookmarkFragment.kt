/*
 * Shows a bookmark list, one folder level at a time, and lets the user enter a select mode to
 * delete, edit, move or group entries, and run a cloud sync. Button clicks build bottom-sheet
 * dialogs whose listeners report back through dialogCallback. That callback stores the chosen
 * folder in folderId and folderName and posts a message to handler, which reloads the list through
 * the view model and switches menus. Sync progress also arrives as handler message 6, and login
 * changes come as handler messages or EventBus events. Both update loggedIn, which decides whether
 * the sync button syncs or opens login. The view is built once and cached in rootView, and the
 * adapter, binding and observers are all set up in that single pass.
 */
package app.bookmark

import com.blankj.utilcode.util.ToastUtils

import com.blankj.utilcode.util.SPUtils

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmark.adapter.BookmarkAdapter
import app.bookmark.adapter.BookmarkDragCallback
import app.bookmark.adapter.ConfirmDeleteListener
import app.browser.dialog.DismissClickListener
import app.browser.dialog.EditBookmarkClickListener
import app.browser.dialog.EditFolderClickListener
import app.browser.dialog.MoveBookmarkClickListener
import app.browser.dialog.NewFolderClickListener
import app.event.AccountChangedEvent
import app.event.BookmarkDeleteEvent
import app.ui.binding.ButtonBarBinding
import app.ui.binding.ListContentBinding
import app.ui.binding.QuadTextBinding
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.bookmark.BookmarkViewModel
import com.mivarex.browser.bookmark.checkLogin
import com.mivarex.browser.bookmark.syncBookmarkAndUpdateView
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.utils.DialogUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.util.BrowserUtils
import com.my.adpoymer.R
import java.text.SimpleDateFormat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles clicks for the delete, editor, more, done and cloud-sync buttons itself, telling them
 * apart by identity against the binding views.
 */
class BookmarkFragment : Fragment(), View.OnClickListener {
    lateinit var binding: ListContentBinding
    lateinit var adapter: BookmarkAdapter
    /**
     * Created in onCreate, so it is non-null for the rest of the lifecycle; the safe calls only
     * guard the declared type.
     */
    var viewModel: BookmarkViewModel? = null
    /**
     * Must be assigned before onCreateView runs, because its value at that moment is passed into
     * the BookmarkAdapter constructor.
     */
    var listener: BookmarkListener? = null
    /**
     * Starts as true and is changed by handler messages 3 and 4 and by AccountChangedEvent. It
     * decides whether the sync button starts a sync or opens login, and whether the sync time is
     * shown.
     */
    var loggedIn: Boolean = true
    /**
     * Written by dialogCallback just before message 5 is posted, and read by that message's
     * handler. A value of 0 means the root level.
     */
    private var folderId = 0
    private var folderName = ""

    // 1: leave edit mode, 2: refresh sync status, 3/4: logged in / logged out,
    // 5: open the chosen folder, 6: sync progress (arg1 = status, arg2 = progress)
    val handler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            when (msg.what) {
                1 -> exitEditMode()
                2 -> updateSyncStatus()
                3 -> {
                    loggedIn = true
                    updateSyncStatus()
                }
                4 -> {
                    loggedIn = false
                    updateSyncStatus()
                }
                5 -> {
                    // parentId must be set before the reload, because getBookmarkForParent fetches
                    // the children of whatever parentId holds.
                    viewModel?.parentId = folderId
                    viewModel?.getBookmarkForParent(requireContext())
                    // Opening a folder always leaves select mode and clears any selection.
                    showNormalMenu()
                    if (folderId != 0) {
                        listener?.onFolderOpened(folderName)
                    } else {
                        listener?.onRootOpened()
                    }
                    viewModel?.sendUpdate(1970034L)
                }
                6 -> {
                    val status = msg.arg1
                    val syncProgress = msg.arg2
                    Log.d("BookmarkFragment", "sync status = $status ,sync progress = $syncProgress")
                    // Status 1 starts a sync: the sync button is disabled so a second sync cannot
                    // begin, and the bar appears with the first progress value.
                    if (status == 1) {
                        binding.bookmarkCloudSync.isClickable = false
                        binding.syncProgressBar.visibility = View.VISIBLE
                        binding.syncStatus.text = getString(R.string.bookmark_lable_syncing)
                        binding.syncProgressBar.progress = syncProgress
                    } else if (status == 2) {
                        binding.syncProgressBar.progress = syncProgress
                    } else {
                        binding.bookmarkCloudSync.isClickable = true
                        binding.syncProgressBar.visibility = View.GONE
                        binding.syncProgressBar.progress = 0
                        if (status == 3) {
                            binding.syncStatus.text = getString(R.string.bookmark_update_success)
                        } else {
                            updateSyncStatus()
                        }
                        // Posted to the status view, so it runs on that view's thread 2000 ms
                        // after the result text set just above.
                        binding.syncStatus.postDelayed(SyncTimeUpdater(this@BookmarkFragment), 2000)
                        // Reloads the current level so entries changed by the sync appear.
                        viewModel?.getBookmarkForParent(requireContext())
                        viewModel?.sendUpdate(1970042L, if (status == 3) "success" else "fail")
                        if (status == 803) {
                            ToastUtils.showShort(getString(R.string.server_error))
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the adapter and every dialog listener built in onClick. Work is queued on handler
     * instead of being run inside the dialog callback. A success with a null id or name becomes
     * folder 0 with an empty name, which opens the root; a false or null success posts message 1
     * to leave edit mode.
     */
    val dialogCallback = object : DialogUtils.Callback {
        override fun onResult(success: Boolean?, id: Int?, name: String?) {
            if (success == true) {
                folderId = id ?: 0
                folderName = name ?: ""
                handler.sendEmptyMessage(5)
            } else {
                handler.sendEmptyMessage(1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model survives configuration changes for this
        // fragment instance.
        viewModel = ViewModelProvider(this).get(BookmarkViewModel::class.java)
        // Paired with unregister in onDestroy, so the two subscriber methods receive events for
        // the whole fragment lifetime.
        EventBus.getDefault().register(this)
    }

    private var rootView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built only once per fragment instance; later calls return the cached
        // rootView, so none of this setup, including observer registration, runs twice.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookmark, container, false)
            // Starts with an empty list; rows arrive through the bookmarks observer registered
            // below.
            adapter = BookmarkAdapter(requireActivity(), viewModel, listener, ArrayList())
            adapter.apply {
                this.dialogCallback = this@BookmarkFragment.dialogCallback
                this.lifecycleOwner = this@BookmarkFragment.viewLifecycleOwner
            }
            binding.bookmarkLoginButton.setOnClickListener(BookmarkClickListener(this))
            adapter.selectModeListener = BookmarkActionCallback(this)
            binding.bookmarkList.layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            binding.bookmarkList.adapter = adapter
            // Every new view begins at the root level.
            viewModel?.parentId = 0
            binding.bookmarkEditor.setOnClickListener(this)
            binding.bookmarkDelete.setOnClickListener(this)
            binding.bookmarkMore.setOnClickListener(this)
            binding.bookmarkDone.setOnClickListener(this)
            binding.bookmarkCloudSync.setOnClickListener(this)
            // Enables drag reordering of rows; the adapter keeps the helper so it can start drags
            // itself.
            val helper = ItemTouchHelper(BookmarkDragCallback(adapter))
            adapter.itemTouchHelper = helper
            helper.attachToRecyclerView(binding.bookmarkList)
            // Besides setting the time text, this performs the first load of the root level
            // through getBookmarkForParent.
            updateSyncStatus()
            // Yields null when the fragment has no arguments; the "== true" test below treats null
            // like false.
            val editor = arguments?.getBoolean("bookmark_is_editor", false)
            Log.d("BookmarkFragment", "BookmarkFragment initView editor = $editor")
            if (editor == true) {
                Log.d("BookmarkFragment", "join editor bookmark")
                // The result arrives later through the firstBookmark observer, and the list opens
                // directly in select mode.
                viewModel?.getFirstBookmark(requireContext())
                showEditorMenu()
            }
            binding.bookmarkUnloginLayout.visibility = View.GONE
            // The owner is the fragment itself, not viewLifecycleOwner, so these observers stay
            // active for as long as the cached view is reused.
            viewModel?.bookmarks?.observe(this, BookmarkListObserver(this))
            viewModel?.selectedBookmarks?.observe(this, BookmarkSelectionObserver(this))
            viewModel?.firstBookmark?.observe(this, BookmarkDetailObserver(this))
            rootView = binding.root
        }

        return rootView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteBookmark(event: BookmarkDeleteEvent) {
        // event.position must be a valid index into adapter.bookmarks. Only that row is notified,
        // so the rest of the list keeps its state.
        adapter.bookmarks.removeAt(event.position)
        adapter.notifyItemRemoved(event.position)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        // Launched on GlobalScope with its default dispatcher, so the check runs off the main
        // thread and is not cancelled when the fragment is destroyed.
        GlobalScope.launch { checkLogin() }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen always drops select mode and the current selection.
        showNormalMenu()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        // Flag 1 hides the list and shows the empty layout with a progress indicator and the
        // no-login subtitle. Flag 0 only clears loggedIn, and any other flag is ignored.
        when (event.flag) {
            1 -> {
                loggedIn = true
                binding.bookmarkNoLayout.visibility = View.VISIBLE
                binding.bookmarkLayout.visibility = View.GONE
                binding.bookmarkUnloginLayout.visibility = View.GONE
                binding.bnlProgress.visibility = View.VISIBLE
                binding.bnlImage.visibility = View.GONE
                binding.bnlTitle.text = getString(R.string.bookmark_no_login_subtitle)
            }
            0 -> {
                loggedIn = false
            }
        }
    }

    override fun onClick(v: View?) {
        // Shows a confirmation sheet whose message depends on how many of the selected entries are
        // bookmarks (folder == 0) and how many are folders.
        if (v === binding.bookmarkDelete) {
            val dialog = BottomSheetDialog(adapter.context, R.style.BottomSheetDialog)
            val buttonBarBinding: QuadTextBinding =
                DataBindingUtil.inflate(LayoutInflater.from(adapter.context), R.layout.dialog_clean_history, null, false)
            buttonBarBinding.secondText.setText(R.string.del_item)
            val selectedItems = adapter.selectedItems
            // number of selected entries that are bookmarks rather than folders
            val bookmarkNum = selectedItems.let {
                var count = 0
                for (i in 0 until it.size()) {
                    val view = it.valueAt(i)
                    if (view.folder == 0) {
                        count++
                    }
                }

                count
            }
            val context = adapter.context
            // With 3 selected: 3 bookmarks give the all-bookmarks text with "3", 0 bookmarks give
            // the folder text with "3", and 1 bookmark gives the mixed text with "1". An empty
            // selection matches the first branch, showing "0".
            val text = if (bookmarkNum == adapter.selectedItems.size()) {
                context.getString(R.string.warnning_del_content, adapter.selectedItems.size().toString())
            } else if (bookmarkNum == 0) {
                context.getString(R.string.warnning_dir_del_content, adapter.selectedItems.size().toString())
            } else {
                context.getString(R.string.warnning_partdir_del_content, bookmarkNum.toString())
            }

            buttonBarBinding.firstText.setText(text)
            buttonBarBinding.thirdText.setOnClickListener(
                DismissClickListener(
                    dialog
                )
            )
            // The actual removal is left to ConfirmDeleteListener, which receives the adapter and
            // dialog.
            buttonBarBinding.fourthText.setOnClickListener(
                ConfirmDeleteListener(
                    adapter,
                    dialog
                )
            )
            dialog.setContentView(buttonBarBinding.root)
            dialog.setCancelable(true)
            dialog.show()
        } else if (v === binding.bookmarkEditor) {
            // Turns on select mode; sendUpdate reports the action with the given code.
            showEditorMenu()
            viewModel?.sendUpdate(1970031L)
        } else if (v === binding.bookmarkDone) {
            showNormalMenu()
            viewModel?.sendUpdate(1970036L)
        } else if (v === binding.bookmarkMore) {
            val context = requireContext()
            val selectedItems: SparseArray<BookmarkBean>? = adapter.selectedItems
            // Local copies are taken so each listener below is built with the same view model and
            // view lifecycle owner.
            val viewModel = viewModel
            val owner = viewLifecycleOwner
            if (selectedItems != null) {
                // a single bookmark is selected
                if (selectedItems.size() == 1 && selectedItems.valueAt(0).folder == 0) {
                    Log.d("DialogUtils", "showBookmarkEditor select num = " + selectedItems.size())
                    val operationBinding = ButtonBarBinding.inflate(LayoutInflater.from(context))
                    val bean = selectedItems.valueAt(0)
                    // Inside a folder (parent != 0) the create-group option and its divider are
                    // hidden, so new groups are offered only at the root.
                    if (bean.parent != 0) {
                        operationBinding.dboCreateGroupBtn.visibility = View.GONE
                        operationBinding.dboSplitLine.visibility = View.GONE
                    }
                    val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                    operationBinding.dboEditorBtn.setOnClickListener(
                        EditBookmarkClickListener(context, bean, dialogCallback, dialog)
                    )
                    operationBinding.dboMoveToBtn.setOnClickListener(
                        MoveBookmarkClickListener(context, selectedItems, viewModel, owner, dialogCallback, dialog)
                    )
                    operationBinding.dboCreateGroupBtn.setOnClickListener(
                        NewFolderClickListener(context, dialogCallback, selectedItems, dialog)
                    )
                    operationBinding.dboCancelBtn.setOnClickListener(DismissClickListener(dialog))
                    dialog.setContentView(operationBinding.root)
                    dialog.setCancelable(true)
                    dialog.show()
                    return
                }
                // a single folder is selected
                if (selectedItems.size() == 1 && selectedItems.valueAt(0).folder == 1) {
                    Log.d("DialogUtils", "showBookmarkFilesEditor select num = " + selectedItems.size())
                    // A null id or name becomes 0 or "" before being handed to
                    // EditFolderClickListener.
                    val selectedFolderId = selectedItems.valueAt(0).id ?: 0L
                    val selectedFolderName = selectedItems.valueAt(0).name ?: ""
                    val operationBinding = ButtonBarBinding.inflate(LayoutInflater.from(context))
                    val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                    operationBinding.dboEditorBtn.setOnClickListener(
                        EditFolderClickListener(context, selectedFolderId, selectedFolderName, dialogCallback, dialog)
                    )
                    operationBinding.dboMoveToBtn.visibility = View.GONE
                    operationBinding.dboCreateGroupBtn.visibility = View.GONE
                    operationBinding.dboSplitLine.visibility = View.GONE
                    operationBinding.dboCancelBtn.setOnClickListener(DismissClickListener(dialog))
                    dialog.setContentView(operationBinding.root)
                    dialog.setCancelable(true)
                    dialog.show()
                    return
                }
                // More than one item is selected, because the single-item cases have already
                // returned.
                if (selectedItems.size() > 0) {
                    Log.d("DialogUtils", "showBookmarksEditor select num = " + selectedItems.size())
                    var bookmarkNum = 0
                    for (i in 0 until selectedItems.size()) {
                        if (selectedItems.valueAt(i).folder == 0) {
                            bookmarkNum++
                        }
                    }
                    if (bookmarkNum == selectedItems.size()) {
                        // only bookmarks are selected
                        val operationBinding = ButtonBarBinding.inflate(LayoutInflater.from(context))
                        operationBinding.dboEditorBtn.visibility = View.GONE
                        // Only the first selected item's parent is checked to decide whether
                        // grouping is offered.
                        if (selectedItems.valueAt(0).parent != 0) {
                            operationBinding.dboCreateGroupBtn.visibility = View.GONE
                            operationBinding.dboSplitLine.visibility = View.GONE
                        }
                        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                        operationBinding.dboMoveToBtn.setOnClickListener(
                            MoveBookmarkClickListener(context, selectedItems, viewModel, owner, dialogCallback, dialog)
                        )
                        operationBinding.dboCreateGroupBtn.setOnClickListener(
                            NewFolderClickListener(context, dialogCallback, selectedItems, dialog)
                        )
                        operationBinding.dboCancelBtn.setOnClickListener(DismissClickListener(dialog))
                        dialog.setContentView(operationBinding.root)
                        dialog.setCancelable(true)
                        dialog.show()
                    } else {
                        // bookmarks and folders are selected together
                        val operationBinding = ButtonBarBinding.inflate(LayoutInflater.from(context))
                        operationBinding.dboEditorBtn.visibility = View.GONE
                        operationBinding.dboMoveToBtn.visibility = View.GONE
                        operationBinding.dboSplitLine.visibility = View.GONE
                        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                        operationBinding.dboCreateGroupBtn.setOnClickListener(
                            NewFolderClickListener(context, dialogCallback, selectedItems, dialog)
                        )
                        operationBinding.dboCancelBtn.setOnClickListener(DismissClickListener(dialog))
                        dialog.setContentView(operationBinding.root)
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                } else {
                    Log.d("DialogUtils", "showBookmarkNewFiles select num = " + selectedItems.size())
                    val operationBinding = ButtonBarBinding.inflate(LayoutInflater.from(context))
                    operationBinding.dboEditorBtn.visibility = View.GONE
                    operationBinding.dboMoveToBtn.visibility = View.GONE
                    operationBinding.dboSplitLine.visibility = View.GONE
                    val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                    operationBinding.dboCreateGroupBtn.setOnClickListener(
                        NewFolderClickListener(context, dialogCallback, null, dialog)
                    )
                    operationBinding.dboCancelBtn.setOnClickListener(DismissClickListener(dialog))
                    dialog.setContentView(operationBinding.root)
                    dialog.setCancelable(true)
                    dialog.show()
                }
            } else {
                Log.d("DialogUtils", "showBookmarkNewFiles")
                val operationBinding = ButtonBarBinding.inflate(LayoutInflater.from(context))
                operationBinding.dboEditorBtn.visibility = View.GONE
                operationBinding.dboMoveToBtn.visibility = View.GONE
                operationBinding.dboSplitLine.visibility = View.GONE
                val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                operationBinding.dboCreateGroupBtn.setOnClickListener(
                    NewFolderClickListener(context, dialogCallback, null, dialog)
                )
                operationBinding.dboCancelBtn.setOnClickListener(DismissClickListener(dialog))
                dialog.setContentView(operationBinding.root)
                dialog.setCancelable(true)
                dialog.show()
            }
        } else if (v === binding.bookmarkCloudSync) {
            // When logged out, no sync starts and the sync result is reported as "fail". The
            // login page opens only if the network is available, otherwise a no-network
            // message is shown.
            if (loggedIn) {
                // Runs on GlobalScope, outside the fragment's lifecycle.
                GlobalScope.launch { syncBookmarkAndUpdateView() }
            } else {
                if (BrowserUtils.isNetworkAvailable()) {
                    BsBrowserCenter.login(context, "bookmark")
                } else {
                    ToastUtils.showShort(R.string.bookmark_no_network)
                }
                viewModel?.sendUpdate(1970042L, "fail")
            }
        }
    }

    /**
     * Tells the listener whether a folder is open (parentId != 0), leaves select mode and redraws
     * every row.
     */
    fun showNormalMenu() {
        listener?.onEditModeChanged((viewModel?.parentId ?: 0) != 0)
        adapter.selectMode = false
        adapter.notifyDataSetChanged()
        // postValue delivers the empty selection on the main thread later, so selection observers
        // see it after this method has returned.
        viewModel?.selectedBookmarks?.postValue(SparseArray())
        binding.bookmarkEditorLayout.visibility = View.VISIBLE
        binding.bookmarkMenu.visibility = View.GONE
    }

    /**
     * The listener is always told true here, whatever level is shown.
     */
    fun showEditorMenu() {
        listener?.onEditModeChanged(true)
        adapter.selectMode = true
        adapter.notifyDataSetChanged()
        binding.bookmarkEditorLayout.visibility = View.GONE
        binding.bookmarkMenu.visibility = View.VISIBLE
        // "More" is clickable only at the root (parentId 0); inside a folder it is disabled and
        // drawn in a different colour resource.
        binding.bookmarkMore.isClickable = viewModel?.parentId == 0
        binding.bookmarkMore.setTextColor(
            requireContext().getColor(if (viewModel?.parentId == 0) R.color.black else 2131100103)
        )
    }

    /**
     * Does nothing outside select mode. Otherwise the level is taken from the first shown row's
     * parent: rows with parent 12 give parentId 12, and an empty list gives the root, 0. That
     * level is then reloaded.
     */
    fun exitEditMode() {
        if (adapter.selectMode) {
            viewModel?.parentId =
                if (adapter.bookmarks.size > 0) adapter.bookmarks[0].parent ?: 0 else 0
            showNormalMenu()
            viewModel?.getBookmarkForParent(requireContext())
            Log.d("BookmarkFragment", "exit editor bookmark")
        }
    }

    private fun updateSyncStatus() {
        // Returns early once the fragment is detached, because requireContext below would throw
        // without a context.
        if (context == null) {
            return
        }
        viewModel?.getBookmarkForParent(requireContext())
        // With no stored sync time, the current time is used, so a first-time user sees the
        // present time.
        val lastSyncTime = SPUtils.getInstance().getLong("sp_get_sync_bookmark_time", System.currentTimeMillis())
        binding.syncStatus.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.syncStatus.text =
            SimpleDateFormat("MM-dd HH:mm").format(lastSyncTime)
    }

    /**
     * Reads the adapter directly, so it may only be used after onCreateView has created the
     * adapter.
     */
    val isEditing: Boolean
        get() = adapter.selectMode

    /**
     * Implemented by the host to follow navigation and edit state. onEditModeChanged receives true
     * in select mode, and in normal mode it receives true only while a folder is open.
     */
    interface BookmarkListener {
        fun onEditModeChanged(showNew: Boolean)
        fun onFolderOpened(title: String)
        fun onRootOpened()
        fun onStateChanged(showNew: Boolean, showMore: Boolean)
    }

    companion object {
        val DEFAULT_FLAG = 0
    }
}
