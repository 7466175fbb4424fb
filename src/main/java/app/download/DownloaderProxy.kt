/*
 * Central entry point for browser downloads, shared as one object. Its init installs the
 * OkDownload singleton with a dispatcher, timeouts, a connection factory and a parallel-task
 * limit, and then obtains the TaskDownloader backend. download builds a TaskBean from the URL,
 * name and MIME hints. startDownloadIfAllowed then either hands the task to the mobile-network
 * path or registers a callback and starts DownloaderService. Start, delete and cancel reach
 * DownloaderService as intents with action and data extras, while pause, lookup and status calls
 * go straight to the backend. Callbacks live in one list guarded by listenerLock, and the notify
 * methods fan events out to them.
 */
package app.download

import com.blankj.utilcode.util.ToastUtils

import com.blankj.utilcode.util.SPUtils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.telephony.TelephonyManager
import android.util.Log
import android.webkit.MimeTypeMap
import common.util.BrowserUtils
import com.mivarex.browser.R
import com.mivarex.browser.core.database.bean.TaskBean
import com.mivarex.browser.download.BrowserOkDownloader
import com.mivarex.browser.download.DownloaderService
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection
import com.liulishuo.okdownload.core.dispatcher.HotFixDispatcher
import com.liulishuo.okdownload.core.file.HotFixedProcessFileStrategy
import com.tencent.smtt.utils.Md5Utils
import java.io.File
import java.net.URLDecoder
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Overrides NoOpDownloadManager's pause, lookup, status, running and delete methods. Init runs on
 * first access, so OkDownload is configured before any method here is used.
 */
object DownloaderProxy : NoOpDownloadManager() {
    /**
     * Assigned at the end of init; every overridden method forwards to it.
     */
    private lateinit var downloader: TaskDownloader
    /**
     * addListener, removeListener and the notify methods touch this list only while holding
     * listenerLock.
     */
    val listeners = ArrayList<TaskCallback>()
    /**
     * Matches a quoted name: attachment; filename="a b.pdf" gives group 1 a b.pdf.
     */
    private val FILENAME_PATTERN = Pattern.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"")
    /**
     * Fallback for unquoted names; group 1 takes the whole rest of the string after the equals
     * sign.
     */
    private val FILENAME_PATTERN_LOOSE =
        Pattern.compile("attachment;\\s*filename\\s*=\\s*(.*)")
    val listenerLock = Any()

    init {
        val configuration: DownloadConfig = DownloadConfig.Companion
        val context = BrowserUtils.getContext()
        Util.setLogger(OkDownloadLogger())
        val builder2 = OkDownload.Builder(context)
        // One dispatcher instance serves downloads and also supplies the callback dispatcher.
        val dispatcher: HotFixDispatcher = HotFixDispatcher()
        builder2.processFileStrategy(HotFixedProcessFileStrategy())
        builder2.downloadDispatcher(dispatcher)
        builder2.callbackDispatcher(dispatcher.getCallbackDispatcher())
        val configuration4: DownloadUrlConnection.Configuration = DownloadUrlConnection.Configuration()
        // Timeouts of 60 s to connect and 180 s to read.
        configuration4.connectTimeout(60000);
        configuration4.readTimeout(180000);
        val factory = ConnectionFactory(configuration4, configuration4)
        builder2.connectionFactory(factory)
        // If building or installing the singleton throws, the error is logged and init goes on
        // without setting the parallel-task limit; downloader is still assigned.
        try {
            OkDownload.setSingletonInstance(builder2.build())
            HotFixDispatcher.setMaxParallelRunningCount(DownloadConfig.downloadTaskCount)
        } catch (t: Exception) {
            t.printStackTrace()
            Log.i("DownloaderFactory", "set okdownload instance failed")
        }
        downloader = BrowserOkDownloader.getInstance(context)

    }

    /**
     * The TaskBean travels as an intent extra, so it must be Parcelable or Serializable.
     */
    fun startService(task: TaskBean) {
        val intent = Intent(BrowserUtils.getContext(), DownloaderService::class.java)
        intent.putExtra("action", "start")
        intent.putExtra("data", task)
        BrowserUtils.getContext().startService(intent)
    }

    /**
     * Only when autoStart is true, sp_download_settings_mode is false and the network is not Wi-Fi
     * does it defer to DownloadTools.onMobileNetworkDownload on the main thread. Otherwise it
     * registers the callback keyed by uuid, starts the service and shows a toast.
     */
    fun startDownloadIfAllowed(
        context: Context,
        downloadItem: TaskBean,
        callback: ((Boolean, String?) -> Unit)?,
        autoStart: Boolean,
        diskInfo: String
    ) {
        val downloadMode: Boolean = SPUtils.getInstance().getBoolean("sp_download_settings_mode", false)
        val conn: ConnectivityManager = context.getSystemService("connectivity") as ConnectivityManager
        val info: NetworkInfo? = conn.activeNetworkInfo
        // 0 = Wi-Fi, 1 = 2G, 2 = 3G, 3 = 4G, 5 = 5G, -1 = none or unknown
        var netType: Int = -1
        if (info != null && info.isConnected) {
            // TYPE_WIFI is 1 and TYPE_MOBILE is 0, so Wi-Fi maps to 0 and only mobile links
            // consult the radio type; any other link type stays -1.
            if (info.type == 1) {
                netType = 0
            } else if (info.type == 0) {
                val telManager: TelephonyManager =
                    context.getSystemService("phone") as TelephonyManager
                when (telManager.networkType) {
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> netType =
                        1
                    TelephonyManager.NETWORK_TYPE_NR -> netType = 5
                    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> netType =
                        2
                    TelephonyManager.NETWORK_TYPE_LTE -> netType = 3
                    else -> netType = -1
                }
            }
        }
        // netType -1 also counts as not Wi-Fi, so with no connection and autoStart set the task
        // still takes the mobile path.
        if (autoStart && !downloadMode && netType != 0) {
            // Not on Wi-Fi: handled on the main thread together with the needed space
            GlobalScope.launch(Dispatchers.Main) {
                DownloadTools.onMobileNetworkDownload(context, diskInfo, downloadItem, callback)
            }
        } else {
            // Registering before the service starts puts the listener in place before the service
            // can report on this uuid.
            if (callback != null) {
                addListener(TaskStatusCallback(downloadItem.uuid, callback))
            }
            startService(downloadItem)
            ToastUtils.showShort(context.getString(R.string.start_download))
        }
    }

    /**
     * Builds a TaskBean with a random uuid, derives its name and type, and starts it in a
     * coroutine; showManage is passed on as autoStart. The extension comes from the name, then the
     * URL, then mimeType unless it is application/octet-stream, then extension.
     */
    fun download(
        context: Context,
        url: String,
        fileName: String? = "",
        mimeType: String? = null,
        extension: String? = null,
        callback: ((Boolean, String?) -> Unit)? = null,
        showManage: Boolean = false,
        fileSize: Long = 0,
        nofityMedia: Boolean = false,
        cookie: String? = null,
        referer: String? = null,
        userAgent: String? = null
    ) {
        if (url.isEmpty()) {
            ToastUtils.showShort(BrowserUtils.getContext().getString(R.string.invalid_download_url))
            return
        }
        var filename = "";
        if (fileName.isNullOrEmpty()) {
            filename = parseFileName(null, url);
        } else {
            filename = fileName;
        }
        // Computed up front because the mobile-network path needs it.
        val diskInfo: String = BrowserUtils.getDiskInfo(fileSize, context)
        val task = TaskBean(
            UUID.randomUUID().toString(),
            0,
            filename,
            url,
            "",
            -1,
            0L,
            0L,
            "",
            0,
            0,
            System.currentTimeMillis(),
            0L,
            0,
            false,
            nofityMedia,
            cookie ?: "",
            referer ?: "",
            userAgent ?: "",
            false,
            0
        )

        // A size of 0 or less leaves the value given to the constructor.
        if (fileSize > 0) {
            task.fileSize = fileSize
        }

        var fileExtension = getFileExtension(filename)
        if (fileExtension.isNullOrEmpty()) {
            fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
        }
        if (fileExtension.isNullOrEmpty() && !mimeType.isNullOrEmpty() && mimeType != "application/octet-stream") {
            fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        }

        // An extension over 8 characters replaces the name with the URL's MD5; for example,
        // x.downloadpart has an extension of 12 characters.
        if ((fileExtension?.length ?: 0) > 8) {
            task.fileName = Md5Utils.getMD5(url)
        }

        // The caller's extension is only a fallback: x.downloadpart with extension zip ends with
        // fileType zip.
        if ((fileExtension.isNullOrEmpty() || fileExtension.length > 8) && !extension.isNullOrEmpty()) {
            fileExtension = extension
        }

        if (!fileExtension.isNullOrEmpty()) {
            task.fileType = fileExtension
        }

        // Keeps name plus type under 255 UTF-8 bytes: a 250-byte name with pdf sums to 253 and
        // stays, while a 253-byte name reaches 256 and is replaced by the MD5.
        if ((task.fileName.toByteArray(charset = Charsets.UTF_8).size) + (task.fileType
                .toByteArray(charset = Charsets.UTF_8).size) >= 255
        ) {
            task.fileName = Md5Utils.getMD5(url)
        }

        // A name such as report gets .pdf appended; a name already containing any dot is left as
        // it is, even if its suffix differs from fileType.
        if (!fileExtension.isNullOrEmpty() && task.fileName.indexOf(".") == -1) {
            task.fileName = task.fileName + "." + fileExtension
        }

        BrowserUtils.reportEvent(
            1970049L,
            null,
            task.fileType,
            null,
            null,
            false,
            false,
            0L,
            null,
            task.fileName,
            fileSize,
            null,
            null
        )

        // Runs on the default dispatcher, so download returns before the network check.
        GlobalScope.launch {
            startDownloadIfAllowed(context, task, callback, showManage, diskInfo)
        }
    }

    override fun pauseTask(task: TaskProvider, deleteFile: Boolean) {
        downloader.pauseTask(task, deleteFile)
    }

    override suspend fun findTaskByUrl(downloadUrl: String): TaskProvider? {
        return downloader.findTaskByUrl(downloadUrl)
    }

    override fun getTaskStatus(task: TaskProvider): Int {
        return downloader.getTaskStatus(task)
    }

    override fun isTaskRunning(task: DownloadTask?): Boolean {
        return downloader.isTaskRunning(task)
    }

    /**
     * An unfinished task is first sent to DownloaderService with action delete; the backend
     * deletes it in either case.
     */
    override fun delete(task: TaskProvider, deleteFile: Boolean) {
        if (!task.getTask().isCompleted()) {
            val intent = Intent(BrowserUtils.getContext(), DownloaderService::class.java)
            intent.putExtra("action", "delete")
            intent.putExtra("data", task.getTask())
            BrowserUtils.getContext().startService(intent)
        }
        downloader.delete(task, deleteFile)
    }

    /**
     * Unlike the single-task form, this sends no intent to DownloaderService.
     */
    override fun delete(tasks: List<TaskProvider>, deleteFile: Boolean) {
        downloader.delete(tasks, deleteFile)
    }

    fun addListener(listener: TaskCallback) {
        synchronized(listenerLock) {
            listeners.add(listener)
        }
    }

    /**
     * Cancel goes through the service, like start and delete.
     */
    fun cancelTask(task: TaskBean) {
        val intent = Intent(BrowserUtils.getContext(), DownloaderService::class.java)
        intent.putExtra("action", "cancel")
        intent.putExtra("data", task)
        BrowserUtils.getContext().startService(intent)
    }

    /**
     * Same extension order as download, but the name comes from Content-Disposition first, and an
     * extension over 8 characters yields an empty string instead of a hashed name; a URL ending
     * /setup.apk gives apk.
     */
    fun getType(contentDisposition: String?, url: String, mimeType: String?): String? {
        var fileExtension = getFileExtension(parseFileName(contentDisposition, url))
        if (fileExtension.isNullOrEmpty()) {
            fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
        }
        if (fileExtension.isNullOrEmpty() && !mimeType.isNullOrEmpty() && mimeType != "application/octet-stream") {
            fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        }
        if (fileExtension?.length ?: 0 > 8) fileExtension = "";
        return fileExtension
    }

    fun startTask(task: TaskBean) {
        startService(task)
    }

    /**
     * A saved sp_download_dir is returned as it is, without being created. The default is
     * <storage>/Download/<package name>, created if missing, on external storage when it is
     * mounted or not removable, or else in the app's files dir.
     */
    fun getDownloadDir(): File {
        val dir: String? = SPUtils.getInstance().getString("sp_download_dir")
        if (dir.isNullOrEmpty()) {
            val path =
                (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                    Environment.getExternalStorageDirectory().getAbsolutePath()
                } else {
                    BrowserUtils.getContext().getFilesDir().getAbsolutePath()
                })
            val sb2: StringBuilder = StringBuilder().append(path)
            sb2.append(File.separator).append("Download").append(File.separator)
            val downloadPath: String =
                sb2.append(BrowserUtils.getContext().getPackageName()).toString()
            val file: File = File(downloadPath)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        } else {
            return File(dir)
        }
    }

    fun getUrlExtension(uri: String): String {
        var current: String = uri
        if (current.indexOf("?") > 0) {
            current = current.substring(
                0,
                current.indexOf("?")
            ).toString()
        }
        val dotPos: Int = current.lastIndexOf(".") + 1
        val result: String = current.substring(dotPos)
        return result
    }

    /**
     * Null when there is no dot or only a leading one: .bashrc gives null, a.b.c gives c.
     */
    private fun getFileExtension(uri: String): String? {
        val dot = uri.lastIndexOf(".")
        return if (dot > 0) {
            uri.substring(dot + 1)
        } else {
            null
        }
    }

    fun removeListener(listener: TaskCallback) {
        synchronized(listenerLock) {
            listeners.remove(listener)
        }
    }

    /**
     * Matches fileType against either the APK MIME string or the bare extension apk.
     */
    fun isApkFile(bean: TaskBean): Boolean {
        return bean.fileType == "application/vnd.android.package-archive" || bean.fileType == "apk";
    }

    fun notifyStatusChanged(
        taskBean: TaskBean,
        status: DownloadStatus
    ) {
        Log.i("DownloaderProxy", "onAppDownloadStatusChanged: - " + status);
        synchronized(listenerLock) {
            // A copy, as a listener may remove itself (the update sheet dismissed on completion).
            for (listener in listeners.toList()) {
                listener.onTaskAction(taskBean, status);
            }
        }
    }

    /**
     * This method and notifyStatusById iterate the list itself, not a copy.
     */
    fun notifyTaskChanged(taskBean: TaskBean, add: Boolean) {
        synchronized(listenerLock) {
            for (listener in listeners) {
                listener.onTaskChecked(taskBean, add);
            }
        }
    }

    /**
     * Prefers the quoted header name, then the loose one; a name containing / or : falls back to
     * the URL's last segment. The result is URL-decoded as UTF-8 and stripped of : and /, and if
     * decoding throws, the undecoded name is returned.
     */
    fun parseFileName(contentDisposition: String?, downloadUrl: String): String {
        var filename: String? = null
        if (contentDisposition != null) {
            try {
                var m: Matcher = FILENAME_PATTERN.matcher(contentDisposition);
                if (m.find()) {
                    filename = m.group(1)
                } else {
                    m = FILENAME_PATTERN_LOOSE.matcher(contentDisposition);
                    if (m.find()) {
                        filename = m.group(1)
                    }
                }
                // names containing a path separator or colon are not used
                if (filename != null && (filename.contains("/") || filename.contains(":"))) {
                    filename = null
                }


            } catch (e: IllegalStateException) {
                // keep whatever was matched so far
            }
        }
        if (filename == null || filename.isEmpty()) {
            // With no / in the URL, lastIndexOf gives -1 and the whole URL is used.
            filename = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
            // A ? at index 0 is not cut, so a segment like ?id=7 stays whole.
            if (filename.indexOf("?") > 0) {
                filename = filename.substring(0, filename.indexOf("?"))
            }
            filename = filename.replace(":", "").replace("/", "")
            try {
                // Decoding can turn %3A or %2F into : or /, so they are stripped again.
                return URLDecoder.decode(filename, "utf-8").replace(":", "").replace("/", "")
            } catch (ex: Exception) {
                ex.printStackTrace()
                return filename
            }
        }
        try {
            return URLDecoder.decode(filename, "utf-8").replace(":", "").replace("/", "")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return filename
    }

    /**
     * Sends the raw int status with the uuid, not a TaskBean, to each listener's onTaskProgress.
     */
    fun notifyStatusById(uuid: String, status: Int) {
        synchronized(listenerLock) {
            for (listener in listeners) {
                listener.onTaskProgress(uuid, status)
            }
        }
    }

}
