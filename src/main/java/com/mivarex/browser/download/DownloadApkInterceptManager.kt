/*
 * Checks with the browser repository whether a download URL points to an APK that should be
 * intercepted, and reports a downloaded APK's package name and version code. Both calls do their
 * work on the IO dispatcher. The check hands its result to the callback on the main dispatcher.
 * The report reads the APK file from disk and only logs the outcome. One shared instance serves
 * the whole process.
 */
package com.mivarex.browser.download

import android.content.pm.ApplicationInfo
import common.util.BrowserUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import app.account.RepositoryProvider
import app.result.ApiResult
import com.mivarex.browser.data.InterceptAppInfo
import java.io.File
import kotlinx.coroutines.Dispatchers

class DownloadApkInterceptManager {

  companion object {
    /**
     * SYNCHRONIZED mode creates only one instance, even if several threads call getInstance at the
     * same time.
     */
    private val instance: Lazy<DownloadApkInterceptManager> = lazy(
      LazyThreadSafetyMode.SYNCHRONIZED
    ) {
      DownloadApkInterceptManager()
    }

    fun getInstance(): DownloadApkInterceptManager {
      return instance.value
    }
  }

  /**
   * 根据url判断是否是需要拦截的apk, 在主线程回调包含app信息的实体InterceptAppInfo, 失败时回调null
   */
  fun getInterceptCheckByUrl(url: String, block: (InterceptAppInfo?) -> Unit) {
    BrowserUtils.launch(Dispatchers.IO) {
      val result = RepositoryProvider.provideBrowserRepository(BrowserUtils.getContext()).getInterceptCheckAppInfo(url)
      if (result is ApiResult.ResultSuccess) {
        // A second launch moves the callback from the IO coroutine onto the main thread.
        BrowserUtils.launch(Dispatchers.Main) {
          val appModel = result.value
          val appInfo = appModel.appInfo
          if (appInfo != null) {
            // The needReport flag is copied from the wrapper onto appInfo, so the caller gets it
            // in one object. A null appInfo reaches the callback as null, the same as a failed
            // call.
            appInfo.needReport = appModel.needReport
          }
          block.invoke(appInfo)
        }
      } else {
        BrowserUtils.launch(Dispatchers.Main) {
          block.invoke(null)
        }
      }
    }
  }

  /**
   * 上报下载apk的包名和版本号
   */
  fun reportApkInfo(apkFile: File?, url: String) {
    BrowserUtils.launch(Dispatchers.IO) {
      // A null file, a non-file, a blank path or an archive that can't be parsed makes the chain
      // null, and the report is skipped.
      val apkInfo = apkFile?.takeIf { it.isFile && it.exists() }?.absolutePath?.takeIf { !StringUtils.isSpace(it) }?.let {
        val packageManager = BrowserUtils.getContext().packageManager
        packageManager?.getPackageArchiveInfo(it, 0)?.let { info ->
          val appInfo = info.applicationInfo
          // The source paths are set to the archive so that loadLabel and loadIcon can read
          // resources from an APK that is not installed.
          appInfo.sourceDir = it
          appInfo.publicSourceDir = it
          val apkPackageName = info.packageName
          val apkName = appInfo.loadLabel(packageManager).toString()
          val apkIcon = appInfo.loadIcon(packageManager)
          val apkPath = appInfo.sourceDir
          val apkVersionName = info.versionName
          val apkVersionCode = info.versionCode
          // The infix `and` binds tighter than `!=`, so this reads as (flags and FLAG_SYSTEM) !=
          // 0.
          val apkIsSystem = appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
          AppUtils.AppInfo(apkPackageName, apkName, apkIcon, apkPath, apkVersionName, apkVersionCode, appInfo.minSdkVersion, appInfo.targetSdkVersion, apkIsSystem)
        }
      } ?: return@launch

      val result = RepositoryProvider.provideBrowserRepository(BrowserUtils.getContext())
        .reportInterceptApp(apkInfo.packageName, apkInfo.versionCode, url)
      when (result) {
        is ApiResult.ResultSuccess -> {
          LogUtils.d("apk ${apkInfo.packageName} report success")
        }
        else -> {
          LogUtils.d("apk ${apkInfo.packageName} report failed")
        }
      }
    }
  }
}
