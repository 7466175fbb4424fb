/*
 * A bottom sheet that offers an app update, read from the "update_info" argument, and drives its
 * download through DownloaderProxy. Once the view exists, a coroutine creates the download task. A
 * forced update then starts at once, while an optional one first asks for confirmation and shows
 * the size. Starting opens a non-cancelable progress sheet, which taskListener feeds through the
 * shared progress value and closes on completion or error. A forced update can't be cancelled, and
 * dismissing it finishes the host activity.
 */
package app.update

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentManager
import app.download.DownloadStatus
import app.download.DownloaderProxy
import app.download.TaskCallback
import app.ui.binding.AbstractProgressBinding
import app.ui.binding.AppUpdateInfoBinding
import app.ui.binding.TextPairBaseBinding
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.R
import com.mivarex.browser.core.database.bean.TaskBean
import com.mivarex.browser.data.AppUpdateInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mivarex.browser.update.CheckPermissionCallback
import com.mivarex.browser.update.createDownloadTask
import com.mivarex.browser.update.goToBackStage
import common.util.BrowserUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAppDialogFragment : BottomSheetDialogFragment() {
    lateinit var binding: AppUpdateInfoBinding
    var progressDialog: BottomSheetDialog? = null
    var updateInfo: AppUpdateInfo? = null
    /**
     * lateinit: taskListener, the click handlers and showProgressDialog all read it, so it must be
     * assigned before any of them run or they throw UninitializedPropertyAccessException.
     */
    lateinit var downloadTask: TaskBean
    /**
     * A percentage from 0 to 100, bound into the progress sheet and set by taskListener.
     */
    val progress = ObservableInt(0)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.AddDownloadBottomSheet)
        updateInfo = arguments?.getParcelable("update_info")
        // Any forceUpdate other than true, including missing update info, leaves the sheet
        // cancelable.
        isCancelable = updateInfo?.forceUpdate != true
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppUpdateInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.notesText.movementMethod = ScrollingMovementMethod.getInstance()
        // Null info or an empty URL closes the sheet before anything is bound or any task is
        // created.
        if (updateInfo?.downloadUrl.isNullOrEmpty()) {
            ToastUtils.showShort(BrowserApplication.instance.getString(R.string.app_update_url_is_null))
            dismiss()
            return
        }
        binding.appUpdateInfo = updateInfo
        if (forceUpdate)
            binding.versionText.text = getString(R.string.new_version_required)

        // 忽略 (versionText) closes the sheet and 立即更新 (timeText) starts an optional update, as
        // createDownloadTask binds them; a forced update starts at once.
        BrowserUtils.launch {
            createDownloadTask()
            if (forceUpdate)
                // Switches back to the main thread because the progress or confirmation sheet is
                // built and shown there.
                withContext(Dispatchers.Main) { startDownloadOrWarn(requireContext()) }
        }
    }

    /**
     * Index 0 serves the progress sheet's background button and index 1 its cancel button; any
     * other index throws.
     */
    private class ClickListener(
        private val index: Int,
        private val owner: UpdateAppDialogFragment
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    if (!owner.forceUpdate)
                        // A forced update ignores this button, so the progress sheet stays open.
                        BrowserUtils.launch(Dispatchers.Main) { owner.goToBackStage() }
                }

                1 -> {
                    DownloaderProxy.notifyStatusById(owner.downloadTask.uuid, 5)
                    DownloaderProxy.cancelTask(owner.downloadTask)
                    // progressDialog is assigned in showProgressDialog before this listener is
                    // attached, so the !! holds here.
                    owner.progressDialog!!.dismiss()
                    owner.dismiss()
                }

                else -> throw NullPointerException()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Unregisters taskListener so that no more progress reaches a closed sheet.
        DownloaderProxy.removeListener(taskListener)
        if (forceUpdate)
            requireActivity().finish()
    }

    fun showProgressDialog(context: Context) {
        // Updates the task status and starts the task before building the sheet that shows its
        // progress.
        DownloaderProxy.notifyStatusById(downloadTask.uuid, 1)
        DownloaderProxy.startTask(downloadTask)
        progressDialog = BottomSheetDialog(context, R.style.AddDownloadBottomSheet)
        val binding = AbstractProgressBinding.inflate(LayoutInflater.from(context), null, false)
        binding.progress = progress
        binding.backgroundButton.setOnClickListener(ClickListener(0, this))
        binding.cancelButton.setOnClickListener(ClickListener(1, this))
        if (forceUpdate) {
            binding.normalUpdateGroup.visibility = View.GONE
            binding.forceUpdateGroup.visibility = View.VISIBLE
        }
        progressDialog?.setContentView(binding.root)
        // Back presses and outside touches don't close it; only its buttons or taskListener do.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    private val forceUpdate: Boolean
        get() = updateInfo?.forceUpdate == true

    fun startDownloadOrWarn(context: Context) {
        if (forceUpdate) {
            // A forced update sets requireWiFi to 0 and skips the size confirmation.
            downloadTask.requireWiFi = 0
            showProgressDialog(requireContext())
        } else {
            val d = BottomSheetDialog(requireContext(), R.style.AddDownloadBottomSheet)
            val s = TextPairBaseBinding.inflate(LayoutInflater.from(context), null, false)
            val t = updateInfo?.size ?: 0L
            // Download size in MB, two fraction digits
            val str = String.format("%.2f", t / (1024 * 1024).toFloat())
            s.titleText.text = getString(R.string.version_size_info, str)
            s.rightText.setOnClickListener(BottomSheetConfirmClick(this@UpdateAppDialogFragment, d))
            s.leftText.setOnClickListener(BottomSheetCancelClick(this@UpdateAppDialogFragment, context, d))
            d.setContentView(s.root)
            d.setCancelable(false)
            d.show()
        }
    }

    val taskListener = object : TaskCallback {
        override fun onTasksLoaded(tasks: MutableList<TaskBean>) {}
        override fun onTaskProgress(uuid: String, progress: Int) {}
        override fun onTaskAction(task: TaskBean, status: DownloadStatus) {
            // Events for other tasks are ignored, and the task id is copied from every matching
            // event.
            if (downloadTask.uuid == task.uuid) {
                downloadTask.taskId = task.taskId
                if (status is DownloadStatus.DownloadingStatus) {
                    // Example: current 2560 and total 10240 give 25; the float division keeps the
                    // value from truncating to 0.
                    val p = (status.current.toFloat() / status.total * 100).toInt()
                    progress.set(p)
                } else if (status is DownloadStatus.CompletedStatus) {
                    // Completion closes the progress sheet and goes on to the install, which closes
                    // this fragment; failure closes both.
                    progressDialog?.dismiss()
                    downloadTask.status = task.status
                    CheckPermissionCallback(this@UpdateAppDialogFragment).invoke(true)
                } else if (status is DownloadStatus.ErrorStatus) {
                    ToastUtils.showShort(R.string.update_fail)
                    progressDialog?.dismiss()
                    this@UpdateAppDialogFragment.dismiss()
                }
            }
        }

        override fun onTaskChecked(task: TaskBean, checked: Boolean) {}
    }

    fun show(fragmentManager: FragmentManager) {
        // Adds the sheet only if no fragment with this tag is present, so repeated calls show a
        // single sheet; commitAllowingStateLoss lets it be added even after the state is saved.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            fragmentManager.beginTransaction()
                .add(this, TAG)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        private val TAG = UpdateAppDialogFragment::class.java.simpleName
    }
}
