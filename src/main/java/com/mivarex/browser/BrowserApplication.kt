/*
 * Sets up process-wide state for the browser app: it exposes itself as a singleton, tracks whether
 * any activity is visible, and starts crash reporting, the bundled web core, push, analytics and
 * ads. All SDK startup goes through initSdk, which runs its body at most once per process, guarded
 * by a lock and a flag. onCreate calls initSdk(false), which proceeds only if the stored
 * "isNeedStatement" flag is set and this is the main process. Calling it with true skips both
 * checks. The web core file is copied from assets on a background task and then installed, while
 * push, analytics and ads start right away.
 */
package com.mivarex.browser

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import android.util.Log
import app.browser.base.ui.lifecycle.ActivityCallbackBase
import app.analytics.BrowserAnalytics
import app.browser.dialog.FileUtils
import app.job.CoreJobScheduler
import app.config.ConfigHelper
import app.settings.SettingsStore
import com.mivarex.push.library.client.PushClient
import com.my.adpoymer.manager.MyAdEntrance
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import common.util.BrowserUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.properties.Delegates

class BrowserApplication : Application() {

    /**
     * Set to true on every activity start; it becomes false only when the started-activity count
     * drops back to zero.
     */
    var inForeground = true
    /**
     * Counts activities between onStart and onStop. Example: A starts (1), B starts (2), A stops
     * (1) and the app stays in the foreground; B stops (0) and inForeground becomes false.
     */
    private var startedActivityCount = 0

    override fun onCreate() {
        super.onCreate()

        instance = this

        initSdk(false)

        registerActivityLifecycleCallbacks(object : ActivityCallbackBase() {
            override fun onActivityStarted(activity: Activity) {
                startedActivityCount++
                inForeground = true
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivityCount--
                if (startedActivityCount == 0) {
                    inForeground = false
                }
            }
        })

        // The assignment is made while holding the monitor of CoreJobScheduler's companion object,
        // so other code that locks the same object sees a finished instance.
        synchronized(CoreJobScheduler) {
            CoreJobScheduler.instance = CoreJobScheduler(applicationContext.applicationContext)
        }
    }

    /**
     * Monitor for initSdk; sdkInitialized is read and written only while it is held.
     */
    private val lock = "application_lock"
    private var sdkInitialized = false

    /**
     * With false, returns early unless "isNeedStatement" is true and the current pid belongs to a
     * process named exactly as the package. With true, those checks are skipped, and if
     * "isNeedStatement" is also true, BsBrowserCenter's counter and timestamp are updated first.
     */
    fun initSdk(needAgreeProtocol: Boolean) {
        Log.d("BrowserApplication", "initSdk: init sdk fun")
        synchronized(lock) {
            if (sdkInitialized) return
            val isNeedStatement = SettingsStore.getInstance().getBoolean("isNeedStatement")
            if (!needAgreeProtocol) {
                if (!isNeedStatement) {
                    return
                }
                // 非主进程不加载sdk
                val context = applicationContext
                val am = context.getSystemService(Context.ACTIVITY_SERVICE)
                // A null ActivityManager or no matching process entry means this is treated as a
                // secondary process, and nothing is started.
                if (am == null || !(am as ActivityManager).runningAppProcesses.any { it.pid == Process.myPid() && TextUtils.equals(context.packageName, it.processName) }) {
                    return
                }
            }
            if (needAgreeProtocol && isNeedStatement) {
                BsBrowserCenter.startedActivityCount++
                BsBrowserCenter.backToBrowserTime = System.currentTimeMillis()
            }
            // The flag is set before any SDK call, so a later call does not retry even if one of
            // the following steps throws.
            sdkInitialized = true
            Log.d("BrowserApplication", "initSdk: init sdk start")
            BsBrowserCenter.register(applicationContext)
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
            CrashReport.setIsDevelopmentDevice(applicationContext, false)

            // copy the bundled TBS core from assets once, then install it
            BrowserUtils.launch {
                val storageDir = applicationContext.filesDir
                if (!storageDir.exists()) {
                    storageDir.mkdirs()
                }
                // The core ends up at filesDir/core/<coreFileName>.
                val corePath = storageDir.absolutePath + File.separator + "core"
                val coreFileName = "tbs_core_046011_20220402092240_nolog_fs_obfs_arm64-v8a_release.apk"
                try {
                    val coreDir = File(corePath)
                    if (!coreDir.exists()) {
                        coreDir.mkdir()
                    }
                    // The final name is created only by the rename after the stream has been fully
                    // written, so its presence means an earlier copy completed.
                    if (File("$corePath/$coreFileName").exists()) {
                        Log.d(FileUtils.TAG, "bypass copy, file already exists")
                    } else {
                        try {
                            if (coreDir.isFile) {
                                Log.d(FileUtils.TAG, "bypass, is file")
                            } else if (coreDir.isDirectory) {
                                // Clears everything under core/, including any .part file left by
                                // an interrupted copy, before writing again.
                                val childFiles = coreDir.listFiles()
                                for (childFile in childFiles) {
                                    FileUtils.deleteRecursively(childFile)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(FileUtils.TAG, "Exception：", e)
                        }
                        Log.d(FileUtils.TAG, "delete all file under: $coreDir")
                        Log.d(FileUtils.TAG, "start copy")
                        val partFile = File("$corePath/$coreFileName.part")
                        applicationContext.resources.assets.open(coreFileName).use { input ->
                            FileOutputStream(partFile).use { output ->
                                val buffer = ByteArray(7168)
                                while (true) {
                                    val read = input.read(buffer)
                                    // read returns -1 at end of stream, which ends the loop.
                                    if (read <= 0) {
                                        break
                                    }
                                    output.write(buffer, 0, read)
                                }
                            }
                        }
                        partFile.renameTo(File("$corePath/$coreFileName"))
                        Log.d(FileUtils.TAG, "end copy")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val coreFile = File("$corePath/$coreFileName")
                // Runs even when the copy threw IOException, so installation is attempted on
                // whatever file is at that path.
                QbSdk.installLocalTbsCore(applicationContext, 0, coreFile.absolutePath)
                Log.d("BrowserApplication", "Core version: ${QbSdk.getTbsVersion(applicationContext)}")
            }
            initPush()
            BrowserAnalytics.init(this@BrowserApplication)
            MyAdEntrance.getInstance().init(this@BrowserApplication, "YOUR_AD_APP_ID");
        }
    }

    /**
     * Chooses the push app id. The default is used unless a config host is running and a
     * "DataBaseSelectEnvironment" entry gives an environment. In that case, the entry for this
     * package with attribute "push_appid_test" and that environment wins; if there is none, the
     * "common" entry for the same environment is used.
     */
    fun initPush() {
        pushClient = com.mivarex.push.library.client.PushClient()
        var packageName = "YOUR_PUSH_APP_ID"
        if (ConfigHelper.isConfigHostRunning(applicationContext)) {
            val configHost = ConfigHelper.getConfigEntries(applicationContext).find {
                it.packageName == "DataBaseSelectEnvironment" && it.attribute == "DataBaseSelectEnvironment" && it.envType == "DataBaseSelectEnvironment"
            }?.configHost ?: ""
            if (!TextUtils.isEmpty(configHost)) {
                ConfigHelper.getConfigEntries(applicationContext).find {
                    it.packageName == applicationContext.packageName && it.attribute == "push_appid_test" && it.envType == configHost
                }?.let { registData ->
                    ConfigHelper.getConfigEntries(applicationContext).forEach {
                        if (it.packageName == registData.packageName && it.attribute == "${registData.attribute}_port" && it.envType == registData.envType) {
                            val port = it.configHost
                        }
                    }
                    // A null configHost leaves the default id. The let still yields Unit, so the
                    // run fallback executes only when no package-specific entry was found.
                    packageName = registData.configHost ?: return@let
                } ?: run {
                    ConfigHelper.getConfigEntries(applicationContext).find {
                        it.packageName == "common" && it.attribute == "push_appid_test" && it.envType == configHost
                    }?.configHost?.let {
                        packageName = it
                    }
                }
            }
        }
        // Registers with the chosen app id and this app's own package name.
        pushClient?.register(applicationContext, packageName, this.packageName)
    }

    companion object {

        /**
         * Set in onCreate; reading it before then throws IllegalStateException.
         */
        var instance: BrowserApplication by Delegates.notNull()
            private set

        /**
         * Replaced with a new client on every initPush call.
         */
        var pushClient: PushClient? = null
    }
}
