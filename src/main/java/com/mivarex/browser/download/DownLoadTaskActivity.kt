/*
 * Runs the download manager screen. One RecyclerView shows unfinished downloads under a header
 * row, then finished downloads under a second header, all held in the mixed list mItems next to
 * the two typed lists downloadingTasks and completedTasks. DownloadTaskViewModel's LiveData
 * supplies the first contents. DownloaderProxy, with which the activity registers as a
 * TaskCallback, reports later changes through onTaskChecked, onTaskAction, onTaskProgress and
 * onTasksLoaded. These callbacks edit the typed lists and mItems together, send matching adapter
 * notifications and call updateTitles so the header rows are added, recounted or dropped. The
 * companion functions hold the bulk and per-task actions; each acts through DownloaderProxy,
 * several of them behind a confirmation dialog.
 */
package com.mivarex.browser.download

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.browser.ui.AppState
import app.browser.ui.BaseActivity
import app.analytics.BrowserAnalytics
import app.ui.binding.BaseLayoutBinding
import app.ui.binding.ItemInfoBinding
import app.ui.binding.ProgressCardBinding
import app.ui.binding.TextPairBindingBase
import app.download.DownloadStatus
import app.download.DownloaderProxy
import app.download.NoOpLongClickListener
import app.download.SelectClickListener
import app.download.SelectLongClickListener
import app.download.TaskActionListener
import app.download.TaskCallback
import app.download.TaskHolder
import app.download.decoration.StickyHeaderDecoration
import app.download.model.DownloadTaskViewModel
import app.browser.dialog.PermissionHandler
import app.settings.SettingsStore
import com.mivarex.browser.R
import com.mivarex.browser.core.database.bean.TaskBean
import com.mivarex.browser.utils.DialogUtils
import com.tencent.smtt.utils.Md5Utils
import common.util.BrowserUtils
import common.util.BrowserUtils.loadImage
import common.util.BrowserUtils.saveBitmap
import common.util.BrowserUtils.setDataAndTypeFromFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.DownloadListObserver
import unnamed.DownloadTaskAdapterClickListener
import unnamed.DownloadTaskClickListener

class DownLoadTaskActivity : BaseActivity(), TaskCallback {

    lateinit var binding: BaseLayoutBinding
    lateinit var mTaskModel: DownloadTaskViewModel
    /**
     * Layout rule: mItems holds, in order, an optional DownloadingTitle at index 0, the
     * downloading rows, an optional DownloadCompleteTitle, then the completed rows; updateTitles
     * keeps each header present only while its typed list is non-empty. With 2 downloading and 3
     * completed tasks that gives index 0 header, 1–2 tasks, 3 header, 4–6 tasks.
     */
    val mItems = ArrayList<Any>()
    /**
     * Typed mirrors of the two sections. The position helpers compute indexes from their sizes, so
     * they must change in step with mItems.
     */
    val downloadingTasks = ArrayList<TaskBean>()
    val completedTasks = ArrayList<TaskBean>()

    /**
     * Removes the given beans by equality from mItems and completedTasks and redraws the whole
     * list, since the removed rows may be scattered. updateTitles(false) then recounts or drops
     * the completed header.
     */
    override fun onTasksLoaded(taskBeans: List<TaskBean>) {
        Log.i(TAG, "onDataChangeList: tasks $taskBeans")
        mItems.removeAll(taskBeans)
        completedTasks.removeAll(taskBeans)
        mAdapter.notifyDataSetChanged()
        updateTitles(false)
    }

    companion object {
        private const val TAG= "DownLoadTaskActivity"
        const val DEFAULT_POSITION = 0
        fun start(context: Context) {
            context.startActivity(Intent(context, DownLoadTaskActivity::class.java))
        }

        @JvmStatic
        fun clickAllTask(activity: DownLoadTaskActivity) {
            // running is true when no downloading task is in the expected-pause state that
            // hasRunningTask counts, which is exactly when the header's hasRunning is 0 and its
            // button shows pause_all_tasks. One such task flips the action to starting everything.
            val running = !activity.downloadingTasks.any { task ->
                task.isExpectStatusPause()
            }
            if (running) {
                BrowserUtils.reportEvent(1970050L, type = "pause")
                // Tasks without acceptRange are held back and paused only after the user confirms
                // the dialog. Range-capable tasks are paused at once with the same two calls that
                // pauseTask makes.
                val noRangTasks = ArrayList<TaskBean>()
                activity.downloadingTasks.forEach { task ->
                    if (task.acceptRange) {
                        DownloaderProxy.notifyStatusById(task.uuid, 5)
                        DownloaderProxy.cancelTask(task)
                    } else {
                        noRangTasks.add(task)
                    }
                }

                if (noRangTasks.isNotEmpty()) {
                    DialogUtils.showCenteredDialog(activity, activity.getString(R.string.this_operation_can_not_be_undone_after_deleted), callback = { _ ->
                        noRangTasks.forEach { task ->
                            pauseTask(activity, task)
                        }
                    })
                }
            } else {
                BrowserUtils.reportEvent(1970050L, type = "start")
                // Every downloading task is sent the start status and restarted, including tasks
                // not in the expected-pause state.
                activity.downloadingTasks.forEach { task ->
                    DownloaderProxy.notifyStatusById(task.uuid, 1)
                    DownloaderProxy.startTask(task)
                }
            }
        }

        @JvmStatic
        fun confirmDeleteMulti(activity: DownLoadTaskActivity, taskList: ArrayList<TaskBean>) {
            if (taskList.isNotEmpty()) {
                val title = activity.getString(R.string.delete)
                val formatString = activity.getString(R.string.delete_task)
                val message = String.format(formatString, taskList.size)
                DialogUtils.showTextDialog(activity, title, message,
                        activity.getString(R.string.delete), callback = { saveFile ->
                    BrowserUtils.reportEvent(1970055L)
                    val tasks = ArrayList<TaskHolder>()
                    taskList.forEach { task ->
                        tasks.add(TaskHolder(task))
                    }
                    taskList.clear()
                    DownloaderProxy.delete(tasks, saveFile)
                })
            }
        }

        @JvmStatic
        fun clickClearTask(activity: DownLoadTaskActivity) {
            val title = activity.getString(R.string.delete_all_completed_task_title)
            val string = activity.getString(R.string.delete_file_from_sd)
            val saveFile = activity.getString(R.string.not_delete)
            DialogUtils.showTextDialog(activity, title, string, saveFile, callback = { sure ->
                BrowserUtils.reportEvent(1970055L)
                val taskList = ArrayList<TaskHolder>()
                activity.completedTasks.forEach { task ->
                    taskList.add(TaskHolder(task))
                }
                DownloaderProxy.delete(taskList, sure)
            })
        }

        /**
         * The status is sent by uuid before the task is cancelled; startTask follows the same
         * order with its own value and DownloaderProxy.startTask.
         */
        fun pauseTask(activity: DownLoadTaskActivity, task: TaskBean) {
            DownloaderProxy.notifyStatusById(task.uuid, 5)
            DownloaderProxy.cancelTask(task)
        }

        fun startTask(activity: DownLoadTaskActivity, task: TaskBean) {
            DownloaderProxy.notifyStatusById(task.uuid, 1)
            DownloaderProxy.startTask(task)
        }
    }

    /**
     * Applies an expected-status change to the matching downloading task and redraws only that
     * row. A uuid found only among completed tasks, or nowhere, changes nothing. The redraw
     * matters because the row's pause button handler captures the status when the row is bound.
     */
    override fun onTaskProgress(uuid: String, statu: Int) {
        Log.i(TAG, "onExpectStatusChanged: uuid $uuid status $statu")
        var changed = -1
        downloadingTasks.forEach { taskBean ->
            if (taskBean.uuid == uuid) {
                taskBean.expectStatus = statu
                changed = mItems.indexOf(taskBean)
            }
        }
        if (changed > -1) {
            mAdapter.notifyItemChanged(changed)
        }
    }

    /**
     * Beans not currently in mItems are ignored. Error, none and storage-space statuses set
     * expectStatus to 5, the value pauseTask sends, so the row's button then shows the start_task
     * label.
     */
    override fun onTaskAction(taskBean: TaskBean, status: DownloadStatus) {
        Log.i(TAG, "onAppDownloadStatusChanged:  status $status " + " task $taskBean ")
        val index = mItems.indexOf(taskBean)
        if (index > -1) {
            when (status) {
                is DownloadStatus.NoneStatus, is DownloadStatus.ErrorStatus, is DownloadStatus.StorageSpaceStatus -> {
                    taskBean.expectStatus = 5
                }
                is DownloadStatus.CompletedStatus -> {
                    // The finished task leaves the downloading section first, and
                    // updateTitles(true) runs before the completed position is computed, because
                    // keeping or dropping the downloading header shifts every later index.
                    // Example: with mItems = [header, task] and no completed tasks, the removal
                    // empties downloadingTasks and the header at 0 is dropped.
                    // getCompletedTitlePosition then returns 0, the task goes in at 0, and
                    // updateTitles(false) inserts the completed header at 0 in front of it.
                    downloadingTasks.remove(taskBean)
                    mItems.removeAt(index)
                    mAdapter.notifyItemRemoved(index)
                    updateTitles(true)
                    val startPosition = getCompletedTitlePosition()
                    completedTasks.add(0, taskBean)
                    mItems.add(startPosition, taskBean)
                    mAdapter.notifyItemInserted(startPosition)
                    updateTitles(false)
                    return
                }
                else -> {}
            }

            // Other statuses store the callback's instance in both lists, so later reads see its
            // fields. The row and the downloading header are then redrawn, since the header's
            // hasRunning flag may have changed.
            val changed = downloadingTasks.indexOf(taskBean)
            if (changed > -1) {
                downloadingTasks[changed] = taskBean
            }
            mItems[index] = taskBean
            mAdapter.notifyItemChanged(index)
            updateTitles(true)

        }
    }

    /**
     * add=true inserts or refreshes a task in the downloading section; add=false removes it from
     * whichever section holds it. All three indexes are read before any list changes.
     */
    override fun onTaskChecked(taskBean: TaskBean, add: Boolean) {
        Log.i(TAG, "onDataChange: $add taskBean $taskBean")
        val index = mItems.indexOf(taskBean)
        val indexDownloading = downloadingTasks.indexOf(taskBean)
        val indexComplete = completedTasks.indexOf(taskBean)
        if (add) {
            if (indexDownloading > -1 || indexComplete > -1) {
                if (indexDownloading > -1) {
                    mAdapter.notifyItemChanged(index)
                    updateTitles(true)
                } else {
                    completedTasks.removeAt(indexComplete)
                    mItems.removeAt(index)
                    mAdapter.notifyItemRemoved(index)
                    updateTitles(false)

                    val startPosition = getCompletedStartPosition()
                    downloadingTasks.add(0, taskBean)
                    mItems.add(startPosition, taskBean)
                    mAdapter.notifyItemInserted(startPosition)
                    updateTitles(true)
                }
            } else {
                // A bean found in neither list is new. getCompletedStartPosition is read before
                // downloadingTasks grows, so it points just past the existing downloading rows.
                // With no downloading header it is 0: the task goes to index 0 and
                // updateTitles(true) then inserts the header in front of it. The bean goes to the
                // front of downloadingTasks but to the end of its section in mItems.
                val startPosition = getCompletedStartPosition()
                downloadingTasks.add(0, taskBean)
                mItems.add(startPosition, taskBean)
                mAdapter.notifyItemInserted(startPosition)
                updateTitles(true)
            }

        } else {
            // Removing a bean that is in neither list does nothing.
            if (indexDownloading >= 0) {
                downloadingTasks.removeAt(indexDownloading)
                mItems.removeAt(index)
                mAdapter.notifyItemRemoved(index)
                updateTitles(true)
            } else if (indexComplete >= 0) {
                completedTasks.removeAt(indexComplete)
                mItems.removeAt(index)
                mAdapter.notifyItemRemoved(index)
                updateTitles(false)
            }
        }
    }

    /**
     * Lazy, so it is first built in onCreate. It wraps mItems itself, so every edit to mItems is
     * what the adapter reads.
     */
    private val mAdapter by lazy { TaskAdapter(this, mItems) }

    fun getTaskAdapter() = mAdapter

    /**
     * Index just past the downloading section, where the completed header belongs: the task count
     * plus one for the header, or 0 when there are no downloading tasks and so no header. Three
     * downloading tasks give 4.
     */
    fun getDownloadingEndPosition() = if (downloadingTasks.size > 0) downloadingTasks.size + 1 else 0

    /**
     * Index where the first completed row goes. That is one past the completed header if the
     * header already sits at getDownloadingEndPosition; otherwise it is that position itself, and
     * updateTitles(false) later inserts the header there. The bounds check makes a list that ends
     * at that position return the default.
     */
    fun getCompletedTitlePosition(): Int {
        val defaultPosition = getDownloadingEndPosition()
        return if (mItems.size > defaultPosition) {
            val item = mItems[defaultPosition]
            if (item is DownloadCompleteTitle) {
                defaultPosition + 1
            } else {
                defaultPosition
            }
        } else {
            defaultPosition
        }
    }

    /**
     * Index at which a downloading row is appended, based on whether the downloading header sits
     * at 0; callers read it before changing downloadingTasks. A header with 2 tasks gives 3.
     */
    fun getCompletedStartPosition() =
            if (mItems.size > 0 && mItems.get(DEFAULT_POSITION) is DownloadingTitle) downloadingTasks.size + 1 else 0

    override fun onBackPressed() {
        // Back first leaves edit mode if it is on; only when not editing does it close the
        // activity.
        if (!mAdapter.exitEditMode()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_down_load_task)
        mTaskModel = ViewModelProviders.of(this).get(DownloadTaskViewModel::class.java)

        // The proxy listener added here is removed in onDestroy, so callbacks reach this activity
        // only between the two calls.
        DownloaderProxy.addListener(this)
        val recyclerView = binding.recyclerView
        recyclerView.adapter = mAdapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter.selectable = true

        // The sticky header config gets the ids of the header rows' buttons and a
        // TaskActionListener bound to this activity as its callback.
        val boundary = StickyHeaderDecoration.StickyHeaderConfig(1)
        boundary.stickyViewIds = intArrayOf(R.id.all_task, R.id.clear_task, R.id.delete_task, R.id.finish_task)
        boundary.callback = TaskActionListener(this)

        val stickyHeaderDecoration = StickyHeaderDecoration(boundary, null)
        recyclerView.addItemDecoration(stickyHeaderDecoration)

        binding.topIcon.setOnClickListener(DownloadTaskClickListener(0, this))
        binding.bottomIcon.setOnClickListener(DownloadTaskClickListener(1, this))

        // The observers are built with 0 for the downloading list and 1 for the completed list,
        // and both loads start only after both observers are attached.
        mTaskModel.downloadingTasks.observe(this, DownloadListObserver<List<TaskBean>>(0, this))
        mTaskModel.completedTasks.observe(this, DownloadListObserver<List<TaskBean>>(1, this))
        mTaskModel.getDownloadTask()
        mTaskModel.getDownloadCompletedTask()

        if (AppState.launchTimestamp == 1970000L) {
            AppState.launchTimestamp = 1970002L
            AppState.deviceId = ""
            AppState.accountName = "download"
        }
    }

    override fun onDestroy() {
        // Unregistering pairs with addListener in onCreate and happens before super.onDestroy.
        DownloaderProxy.removeListener(this)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The shared PermissionHandler is created on first use, then receives the results together
        // with this activity.
        if (PermissionHandler.sInstance == null) {
            PermissionHandler.sInstance = PermissionHandler()
        }
        PermissionHandler.sInstance?.onRequestPermissionsResult(
                this,
                requestCode,
                permissions,
                grantResults
        )
    }

    private var startTime: Long = 0

    override fun onStart() {
        super.onStart()
        // Reset on every onStart, so each stay time reported in onStop covers one visible span.
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        BrowserAnalytics.reportStayTime("download", startTime)
    }

    /**
     * Keeps the header rows in step with the typed lists. firstItem=true handles the downloading
     * header at index 0. false handles the completed header at getDownloadingEndPosition, so the
     * downloading section must already be correct. A header is added when its list gains tasks,
     * removed when the list empties, and redrawn only when count or hasRunning changed.
     */
    fun updateTitles(firstItem: Boolean) {
        if (firstItem) {
            if (downloadingTasks.size == 0) {
                if (mItems.size > DEFAULT_POSITION) {
                    val titleItem = mItems[DEFAULT_POSITION]
                    if (titleItem is DownloadingTitle) {
                        mItems.removeAt(DEFAULT_POSITION)
                        mAdapter.notifyItemRemoved(DEFAULT_POSITION)
                    }
                }
            } else {
                // The size check comes first so an empty list is never indexed at 0.
                if (mItems.size == 0 || mItems[DEFAULT_POSITION] !is DownloadingTitle) {
                    val initFirstItem = DownloadingTitle()
                    initFirstItem.count = downloadingTasks.size
                    initFirstItem.hasRunning = hasRunningTask()
                    mItems.add(DEFAULT_POSITION, initFirstItem)
                    mAdapter.notifyItemInserted(DEFAULT_POSITION)
                } else {
                    val titleItem = mItems[DEFAULT_POSITION] as DownloadingTitle
                    val hasRunningTask = hasRunningTask()
                    if (titleItem.count != downloadingTasks.size || titleItem.hasRunning != hasRunningTask) {
                        titleItem.count = downloadingTasks.size
                        titleItem.hasRunning = hasRunningTask
                        mAdapter.notifyItemChanged(DEFAULT_POSITION)
                    }
                }
            }
        } else {
            val historyTitlePosition = getDownloadingEndPosition()
            if (completedTasks.size == 0) {
                if (mItems.size > historyTitlePosition && mItems[historyTitlePosition] is DownloadCompleteTitle) {
                    mItems.removeAt(historyTitlePosition)
                    mAdapter.notifyItemRemoved(historyTitlePosition)
                }
                // With no completed tasks nothing can be selected, so edit mode is switched off.
                // Only the flag changes here; no redraw is sent for it.
                mAdapter.editMode = false
            } else {
                // mItems.size == historyTitlePosition means the list ends right after the
                // downloading section, so the header is appended. The short-circuit keeps that
                // case from indexing past the end.
                if (mItems.size == historyTitlePosition || mItems[historyTitlePosition] !is DownloadCompleteTitle) {
                    val titleItem = DownloadCompleteTitle()
                    titleItem.count = completedTasks.size
                    mItems.add(historyTitlePosition, titleItem)
                    mAdapter.notifyItemInserted(historyTitlePosition)
                } else {
                    val titleItem = mItems[historyTitlePosition] as DownloadCompleteTitle
                    if (titleItem.count != completedTasks.size) {
                        titleItem.count = completedTasks.size
                        mAdapter.notifyItemChanged(historyTitlePosition)
                    }
                }
            }
        }
        // The empty-state group shows only when both sections are empty.
        binding.group.visibility = if (downloadingTasks.size == 0 && completedTasks.size == 0) View.VISIBLE else View.GONE
    }

    /**
     * Header row for the downloading section. hasRunning holds the 0/1 value from hasRunningTask
     * and picks the all-tasks button text.
     */
    inner class DownloadingTitle {
        var count: Int = 0
        var hasRunning: Int = 0
    }

    /**
     * Header row for the completed section; it carries only the task count.
     */
    inner class DownloadCompleteTitle {
        var count: Int = 0
    }

    // 1 when any downloading task is paused, else 0
    fun hasRunningTask() = if (downloadingTasks.any { task -> task.isExpectStatusPause() }) 1 else 0

    /**
     * Builds a completion label. Future times print the full date, and anything under a minute
     * prints a fixed one-minute label. After that come whole minutes, hours and days by integer
     * division, up to three days (3 × 86400000 = 259200000 ms). Example: 5400000 ms ago passes the
     * minute cutoff, and 5400000 / 3600000 gives 1 hour. Older times print month and day within
     * the current year and the full date otherwise.
     */
    private fun formatCompletedTime(completedTime: Long): String {
        val diff = System.currentTimeMillis() - completedTime
        return if (diff < 0L) {
            SimpleDateFormat("yyyy年MM月dd日").format(completedTime)
        } else if (diff < 60000L) {
            "1分钟前"
        } else if (diff < 3600000L) {
            "${diff / 60000L}分钟前"
        } else if (diff < 86400000L) {
            "${diff / 3600000L}小时前"
        } else if (diff < 259200000L) {
            "${diff / 86400000L}天前"
        } else {
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            calendar.timeInMillis = completedTime
            if (currentYear == calendar.get(Calendar.YEAR)) {
                SimpleDateFormat("MM月dd日").format(completedTime)
            } else {
                SimpleDateFormat("yyyy年MM月dd日").format(completedTime)
            }
        }
    }

    // Returns a cached icon path, the loaded drawable, a fallback drawable id, or null
    private fun getApkIcon(path: String?): Any? {
        if (path == null) {
            return null
        }
        val beginTime = System.currentTimeMillis()
        // Icons are cached as PNG files in cacheDir/icons, named by the MD5 of the APK path, so a
        // later file at the same path reuses the saved icon. A cache hit returns the path string
        // rather than a drawable, and loadImage is given either kind.
        val iconDirPath = cacheDir.absolutePath + File.separator + "icons"
        val iconDir = File(iconDirPath)
        if (!iconDir.exists()) {
            iconDir.mkdirs()
        }
        val iconPath = iconDirPath + File.separator + Md5Utils.getMD5(path)
        if (File(iconPath).exists()) {
            Log.w(TAG, "getApkIcon: time " + (System.currentTimeMillis() - beginTime))
            return iconPath
        }
        val manager = packageManager
        val packageArchiveInfo = manager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
                ?: return R.drawable.ic_file_type_apk
        // sourceDir and publicSourceDir point at the archive so that loadIcon can read resources
        // from an APK that is not installed.
        val applicationInfo = packageArchiveInfo.applicationInfo
        applicationInfo.sourceDir = path
        applicationInfo.publicSourceDir = path
        try {
            val drawable = applicationInfo.loadIcon(manager)
            saveBitmap(drawable.toBitmap(), iconPath, true, Bitmap.CompressFormat.PNG)
            Log.w(TAG, "getApkIcon: time " + (System.currentTimeMillis() - beginTime))
            return drawable
        } catch (e: OutOfMemoryError) {
            Log.e("ApkIconLoader", e.toString())
        }
        return R.drawable.ic_file_type_apk
    }

    // Type of the connected network, or -1 when offline
    private fun getActiveNetworkType(context: Context): Int {
        // The service and its network info may both be null, and either gives -1. The raw
        // ConnectivityManager type is returned without mapping.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        return if (activeNetworkInfo != null && activeNetworkInfo.isConnected) activeNetworkInfo.type else -1
    }

    // 0 = Wi-Fi, 1/2/3/5 = 2G/3G/4G/5G mobile, -1 = unknown or offline
    private fun getNetworkType(context: Context): Int {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            return -1
        }
        // Only TYPE_WIFI (1) and TYPE_MOBILE (0) are recognised; any other transport gives -1.
        return when (activeNetworkInfo.type) {
            1 -> 0
            0 -> {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                when (telephonyManager.networkType) {
                    20 -> 5
                    1, 2, 4, 7, 11, 16 -> 1
                    3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> 2
                    13 -> 3
                    else -> -1
                }
            }
            else -> -1
        }
    }

    /**
     * Adapter over the shared mItems. View type 0 is a task row, 1 the downloading header and 2
     * the completed header. editMode reveals selection boxes on completed rows and the completed
     * header's edit controls.
     */
    inner class TaskAdapter(var context: Context, val mData: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Gives listeners that receive only the holder a way back to the adapter.
             */
            val adapter get() = this@TaskAdapter
        }

        val activity get() = this@DownLoadTaskActivity

        var editMode = false
        var selectable = false
        /**
         * Completed TaskBeans the user has ticked; onBindViewHolder matches them by equality.
         */
        val selectedItems = ArrayList<TaskBean>()

        /**
         * Returns true when it consumed the call by clearing the selection, leaving edit mode and
         * redrawing every row. false tells onBackPressed to proceed.
         */
        fun exitEditMode(): Boolean {
            if (editMode) {
                selectedItems.clear()
                editMode = false
                notifyDataSetChanged()
                return true
            }
            return false
        }

        override fun onCreateViewHolder(view: ViewGroup, viewType: Int): ViewHolder {
            val binding = if (viewType == 0) {
                DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.layout_task_item, view, false)
            } else if (viewType == 1) {
                DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_title_text, view, false)
            } else {
                DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_title_text_2, view, false)
            }
            return ViewHolder(binding)
        }

        override fun getItemId(position: Int): Long {
            // Ids are positions, so a row's id changes whenever rows above it are inserted or
            // removed.
            return position.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            val item = mData[position]
            return when (item) {
                is DownloadingTitle -> 1
                is DownloadCompleteTitle -> 2
                else -> 0
            }
        }

        /**
         * Dispatches on the inflated binding's class rather than on the view type, then casts the
         * item to the model that class expects.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            val item = mData[position]
            when (val binding = viewHolder.binding) {
                is ProgressCardBinding -> {
                    val task = item as TaskBean
                    // Completed rows hide the pause, delete, speed and progress views. The
                    // selection box shows only on completed rows while in edit mode.
                    binding.selected.visibility = if (editMode && task.isCompleted()) View.VISIBLE else View.GONE
                    binding.tvPause.visibility = if (task.isCompleted()) View.GONE else View.VISIBLE
                    binding.tvDelete.visibility = if (task.isCompleted()) View.GONE else View.VISIBLE
                    binding.tvSpeed.visibility = if (task.isCompleted()) View.GONE else View.VISIBLE
                    binding.progressbar.visibility = if (task.isCompleted()) View.GONE else View.VISIBLE
                    binding.tvName.text = task.fileName
                    binding.tvSpeed.text = task.speeds
                    binding.tvStatus.text = if (task.isCompleted()) BrowserUtils.getDiskInfo(task.fileSize, this@DownLoadTaskActivity) + "  " + formatCompletedTime(
                                    task.completedTime) else BrowserUtils.getDiskInfo(task.currentSize, this@DownLoadTaskActivity)+ "/" + BrowserUtils.getDiskInfo(
                                    task.fileSize, this@DownLoadTaskActivity)
                    // One is added to fileSize so a zero size cannot divide by zero: 50 of 99
                    // bytes gives 5000 / 100 = 50 percent.
                    binding.progressbar.progress = (task.currentSize * 100 / (task.fileSize + 1)).toInt()
                    // status is captured at bind time and the click handler below acts on that
                    // value, so a status change needs a rebind, as onTaskProgress does.
                    val status = task.expectStatus
                    binding.tvPause.setImageResource(if (status == 5) R.drawable.ic_pause else R.drawable.ic_startdown)
                    binding.root.findViewById<android.widget.TextView>(R.id.download_card_reference_word).setText(if (status == 5) R.string.start_task else R.string.pause_task)
                    binding.tvPause.setOnClickListener {
                        if (status == 5) {
                                // getActiveNetworkType returns the raw ConnectivityManager type,
                                // and 0 is TYPE_MOBILE. The check therefore fires for Wi-Fi-only
                                // tasks on mobile data. Both dialog buttons start the download;
                                // confirming also sets requireWiFi to 0, so this check no longer
                                // fires for the task.
                                val notWiFi = task.requireWiFi == 1 && getActiveNetworkType(this@DownLoadTaskActivity) == 0
                                if (notWiFi) {
                                    val tips = String.format(
                                            getString(R.string.net_tip), BrowserUtils.getDiskInfo(task.fileSize - task.currentSize, context))
                                    val reminder = getString(R.string.download_reminder)
                                    DialogUtils.showCenteredDialog(context, tips,
                                            confirmContent = getString(R.string.continue_to_download), cancelContent = reminder,
                                            cancelColorRes = R.color.color_accent, cancelIconRes = R.drawable.ic_dont_reminder_box,
                                            callback = { _ ->
                                                task.requireWiFi = 0
                                                startTask(this@DownLoadTaskActivity, task)
                                                BrowserUtils.reportEvent(1970053L)
                                            }, cancelCallback = {
                                        startTask(this@DownLoadTaskActivity, task)
                                        BrowserUtils.reportEvent(1970053L)
                                    }
                                    )
                                } else {
                                    startTask(this@DownLoadTaskActivity, task)
                                    BrowserUtils.reportEvent(1970053L)
                                }
                        } else {
                            // Tasks that accept ranges pause at once; others pause only after the
                            // dialog is confirmed, the same rule that clickAllTask applies.
                            if (task.acceptRange) {
                                pauseTask(this@DownLoadTaskActivity, task)
                                BrowserUtils.reportEvent(1970052L)
                            } else {
                                DialogUtils.showCenteredDialog(
                                        this@DownLoadTaskActivity, this@DownLoadTaskActivity.getString(R.string.this_operation_can_not_be_undone_after_deleted), callback = { _ ->
                                    pauseTask(this@DownLoadTaskActivity, task)
                                    BrowserUtils.reportEvent(1970052L)
                                })
                            }
                        }
                    }
                    binding.tvDelete.setOnClickListener {
                        val title = this@DownLoadTaskActivity.getString(R.string.delete)
                        // Single-row delete reuses the batch message with a count of 1 and reports
                        // a different event for completed and unfinished tasks.
                        val message = String.format(getString(R.string.delete_task), 1)
                        DialogUtils.showTextDialog(this@DownLoadTaskActivity, title, message,
                                getString(R.string.delete), callback = { saveFile ->
                            if (task.isCompleted()) {
                                BrowserUtils.reportEvent(1970055L)
                            } else {
                                BrowserUtils.reportEvent(1970054L)
                            }
                            DownloaderProxy.delete(TaskHolder(task), saveFile)
                        })
                    }
                    // Only completed rows start a selection on long press. Other rows get the
                    // no-op listener, so a listener from an earlier binding never stays on a
                    // recycled view.
                    if (task.isCompleted()) {
                        binding.root.setOnLongClickListener(SelectLongClickListener(this, item))
                    } else {
                        binding.root.setOnLongClickListener(NoOpLongClickListener.instance)
                    }
                    binding.root.setOnClickListener {
                        // Tapping an unfinished row does nothing. For a completed row the file is
                        // looked up at path plus fileName. A missing file offers a restart; a
                        // present one is opened with ACTION_VIEW. Any exception, such as no app
                        // for the type, is caught and logged.
                        if (task.isCompleted()) {
                            try {
                                val filePath = task.path + File.separator + task.fileName
                                if (!File(filePath).exists()) {
                                    val message = this@DownLoadTaskActivity.getString(R.string.check_data_can_not_download_restart)
                                    DialogUtils.showCenteredDialog(this@DownLoadTaskActivity, message, 1,
                                            this@DownLoadTaskActivity.getString(R.string.restart),
                                            callback = { _ ->
                                                val autoStart = SettingsStore.getInstance().getBoolean(
                                                        "sp_download_settings_mode", false)
                                                val networkType =
                                                    getNetworkType(context)
                                                val total = BrowserUtils.getDiskInfo(task
                                                        .fileSize, context)
                                                task.reset()
                                                if (autoStart || networkType == 0) {
                                                    startTask(
                                                            this@DownLoadTaskActivity, task)
                                                } else {
                                                    val tips = String.format(
                                                            getString(R.string.net_tip), total)

                                                    val reminder = getString(R.string.download_reminder)
                                                    DialogUtils.showCenteredDialog(context, tips,
                                                            confirmContent = getString(R.string.continue_to_download), cancelContent = reminder,
                                                            cancelColorRes = R.color.color_accent, cancelIconRes = R.drawable.ic_dont_reminder_box,
                                                            callback = { _ ->
                                                                task.requireWiFi = 0
                                                                startTask(this@DownLoadTaskActivity, task)
                                                            }, cancelCallback = {
                                                        startTask(this@DownLoadTaskActivity, task)
                                                    }
                                                    )
                                                }
                                            })
                                } else {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    setDataAndTypeFromFile(intent,  task.path + File.separator + task.fileName, task.fileType)
                                    this@DownLoadTaskActivity.startActivity(intent)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e(TAG, "bind: not support file type")
                            }
                        }
                    }
                    // Selection state and the click handler are reapplied on every bind because
                    // holders are recycled.
                    binding.selected.setSelected(selectedItems.contains(task))
                    binding.selected.setOnClickListener(SelectClickListener(this, binding, item))

                    // Completed APKs get their own icon from getApkIcon. Other files map their
                    // extension's MIME type to a generic drawable. Types with no drawable show the
                    // uppercased extension as text, with ivIcon INVISIBLE rather than GONE so it
                    // keeps its space.
                    if (task.isCompleted() && DownloaderProxy.isApkFile(task)) {
                        binding.ivIcon.visibility = View.VISIBLE
                        binding.tvIcon.visibility = View.GONE
                        val apkIcon: Any? = getApkIcon(task.path + File.separator + task.fileName)
                        loadImage(this@DownLoadTaskActivity, apkIcon, binding.ivIcon)
                    } else {
                        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(task.fileType)
                        val resId = when {
                            type.isNullOrEmpty() -> R.drawable.ic_file_type_other
                            type.startsWith("video") -> R.drawable.ic_file_type_video
                            type.startsWith("audio") -> R.drawable.ic_file_type_audio
                            type.startsWith("image") -> R.drawable.ic_file_type_image
                            type.startsWith("application/vnd.android.package-archive") -> R.drawable.ic_file_type_apk
                            type.startsWith("application/zip") -> R.drawable.ic_file_type_zip
                            else -> -1
                        }
                        if (resId != -1) {
                            binding.ivIcon.visibility = View.VISIBLE
                            binding.tvIcon.visibility = View.GONE
                            loadImage(this@DownLoadTaskActivity, resId, binding.ivIcon)
                        } else {
                            binding.ivIcon.visibility = View.INVISIBLE
                            binding.tvIcon.visibility = View.VISIBLE
                            binding.tvIcon.text = task.fileType.uppercase(Locale.getDefault())
                        }
                    }
                }
                is TextPairBindingBase -> {
                    val downloadingTitle = item as DownloadingTitle
                    binding.tvCount.text = String.format(this@DownLoadTaskActivity.getString(R.string.downloading_count), downloadingTitle.count)
                    binding.allTask.setOnClickListener(DownloadTaskAdapterClickListener(1, viewHolder))
                    // hasRunning 0, meaning no task in the expected-pause state, labels the button
                    // pause all, matching the branch that clickAllTask takes.
                    binding.allTask.text = if (downloadingTitle.hasRunning == 0) this@DownLoadTaskActivity.getString(R.string.pause_all_tasks) else this@DownLoadTaskActivity.getString(R.string.start_all_tasks)
                }
                is ItemInfoBinding -> {
                    val completeTitle = item as DownloadCompleteTitle
                    binding.tvCount.text = String.format(this@DownLoadTaskActivity.getString(R.string.completed_count), completeTitle.count)
                    binding.clearTask.setOnClickListener(DownloadTaskAdapterClickListener(2, viewHolder))
                    binding.valueView.setOnClickListener(DownloadTaskAdapterClickListener(3, viewHolder))
                    binding.captionView.setOnClickListener(DownloadTaskAdapterClickListener(0, viewHolder))

                    // The edit layout and the clear button are set only when the edit layout's
                    // visibility differs from the target, and they are always set opposite to each
                    // other.
                    val visible = if (editMode) View.VISIBLE else View.GONE
                    if (binding.editLayout.visibility != visible) {
                        binding.clearTask.visibility = if (editMode) View.GONE else View.VISIBLE
                        binding.editLayout.visibility = visible
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return mData.size
        }


    }

}
