package common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import java.net.URLEncoder
import app.analytics.AnalyticsEntity
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.net.URISyntaxException
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import app.openapi.model.LaunchInfo
import app.share.QqShareHandler
import app.share.ShareHandler
import app.share.ShareInfo
import app.share.WeWorkShareHandler
import app.share.WechatShare
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.mivarex.browser.R
import java.net.URLDecoder
import java.security.MessageDigest
import app.browser.core.callback.SyncProgressCallback
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.utils.ServiceContainsPredicate
import java.io.ByteArrayOutputStream
import android.text.format.Formatter
import com.mivarex.analyticssdk.BsEventAgent
import org.json.JSONObject
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.browser.utils.updateSort
import com.blankj.utilcode.util.ClipboardUtils
import java.time.Instant

/**
 * Shared helpers. This copy holds only the members the analytics and push code call.
 */
object BrowserUtils {

    /**
     * Runs [block] detached from any screen, on the IO dispatcher unless [context] names another.
     */
    @JvmStatic
    @JvmOverloads
    fun launch(context: CoroutineContext = Dispatchers.IO, block: suspend CoroutineScope.() -> Unit): Job =
        GlobalScope.launch(context, block = block)

    /**
     * Turns a deeplink (an intent: URI or a plain URI) into an intent; null when it cannot be
     * parsed.
     */
    @JvmStatic
    fun parseIntent(context: Context, uri: String): Intent? {
        return try {
            Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        } catch (e: URISyntaxException) {
            null
        }
    }

    /**
     * A mutable copy of an event's data, in the caller's order, that the analytics code may change
     * without touching the caller's map.
     */
    @JvmStatic
    fun appendCommonParams(eventId: Long, map: Map<String, Any?>): MutableMap<String, Any?> {
        return LinkedHashMap(map)
    }

    /**
     * The data of a page event: a map's entries, or the top-level plain fields of any other object
     * as Gson writes them, plus the entity's name under "name".
     */
    @JvmStatic
    fun buildEventParams(extra: Any?, entity: AnalyticsEntity?, eventId: Long): MutableMap<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        if (extra is Map<*, *>) {
            for ((key, value) in extra) {
                params[key.toString()] = value
            }
        } else if (extra != null) {
            val tree = Gson().toJsonTree(extra)
            if (tree is JsonObject) {
                for ((key, value) in tree.entrySet()) {
                    if (value.isJsonPrimitive) {
                        val primitive = value.asJsonPrimitive
                        params[key] = when {
                            primitive.isBoolean -> primitive.asBoolean
                            primitive.isNumber -> primitive.asNumber
                            else -> primitive.asString
                        }
                    }
                }
            }
        }
        if (entity != null) {
            params["name"] = entity.name
        }
        return params
    }

    // views
    /**
     * Converts dp to whole pixels with the screen density, rounding to the nearest pixel.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    // ---- shell: home, tabs, launch ----

    /** The last accepted click of a debounced button, in ms. */
    @JvmField
    var lastClickTime = 0L

    /** True when the device has a connected network. */
    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkUtils.isConnected()

    /**
     * A URL is kept (with https:// added when it has no scheme); any other text becomes a search
     * with the engine URL stored in sp_base_search_url, whose %s takes the text encoded in the
     * engine's sp_engine_code.
     */
    @JvmStatic
    fun formatUrl(text: String): String {
        val input = text.trim()
        if (URLUtil.isNetworkUrl(input) || input.matches(Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://.*"))) {
            return input
        }
        if (!input.contains(' ') && Patterns.WEB_URL.matcher(input).matches()) {
            return "https://$input"
        }
        val engine = SPUtils.getInstance().getString("sp_base_search_url", "https://m.baidu.com/s?from=CHANNEL_ID&word=%s")
        // the text in the engine's own encoding (sp_engine_code, e.g. GB2312)
        return engine.replace("%s", URLEncoder.encode(input, SPUtils.getInstance().getString("sp_engine_code", "UTF-8")))
    }

    /** The intent of a deeplink when some app on the device can open it, else null. */
    @JvmStatic
    fun getLaunchIntent(context: Context, uri: String?): Intent? {
        if (uri.isNullOrEmpty()) return null
        val intent = parseIntent(context, uri) ?: return null
        return if (intent.resolveActivity(context.packageManager) != null) intent else null
    }

    /**
     * The app market's page of a package: its position id, whether it starts the download, and the
     * intercepted app's type when it has one.
     */
    @JvmStatic
    @JvmOverloads
    fun buildMarketUri(pkgName: String, positionId: Int, autoDownload: Boolean, appType: Int = 0): String =
        "appmain.direct://market.example?id=$pkgName&from=examplebrowser&positionId=$positionId" +
            (if (autoDownload) "&startDownload=true" else "") + (if (appType != 0) "&appType=$appType" else "")

    /** Starts a package's launcher activity; false when it is not installed or has none. */
    @JvmStatic
    fun launchApp(context: Context, pkgName: String): Boolean {
        if (pkgName.isEmpty()) return false
        val intent = context.packageManager.getLaunchIntentForPackage(pkgName) ?: return false
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** A plain package name such as com.example.app, with no scheme or path. */
    @JvmStatic
    fun isPackageName(text: String): Boolean = text.matches(Regex("^[a-zA-Z][a-zA-Z0-9_]*(\\.[a-zA-Z][a-zA-Z0-9_]*)+$"))

    /** Adds the browser tab to open to a deeplink's query. */
    @JvmStatic
    fun buildTargetUrl(url: String, tabIndex: Int): String =
        url + (if (url.contains('?')) "&" else "?") + "target_tab_index=" + tabIndex

    /** A snapshot of a view's current drawing, or null when it has no size yet. */
    @JvmStatic
    fun captureWebView(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun loadIcon(context: Context, resId: Int, view: ImageView) {
        Glide.with(context).load(resId).into(view)
    }

    @JvmStatic
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    /**
     * A fragment that keeps its root view across onDestroyView takes it out of the old container,
     * so onCreateView can return it again.
     */
    @JvmStatic
    fun checkViewCache(fragment: Fragment) {
        val view = fragment.view ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** Like checkViewCache for a given root view; false when there is none to keep. */
    @JvmStatic
    fun cacheRootView(fragment: Fragment, rootView: View?, tag: String): Boolean {
        if (rootView == null) return false
        (rootView.parent as? ViewGroup)?.removeView(rootView)
        Log.d(tag, "root view kept for ${fragment.javaClass.simpleName}")
        return true
    }

    /** Opens this app's page in the system settings, where its permissions are switched. */
    @JvmStatic
    fun openPermissionSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("BrowserUtils", "no settings screen", e)
        }
    }

    // settings: sign-in (OAuth launch and answer), sharing

    /** Whether the package is installed on this device. */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = isAppInstalled(Utils.getApp(), packageName)

    /**
     * Whether the account package is installed and, when [checkSignature] is set, signed with the
     * same certificate as this app.
     */
    @JvmStatic
    fun checkPackageSignature(context: Context, packageName: String, checkSignature: Boolean): Boolean {
        if (!isAppInstalled(context, packageName)) {
            return false
        }
        return !checkSignature ||
            context.packageManager.checkSignatures(context.packageName, packageName) == PackageManager.SIGNATURE_MATCH
    }

    /**
     * The checksum that goes with a sign-in command: MD5 over its content, SDK version and sending
     * package. Sender and receiver compute it from the same three values.
     */
    @JvmStatic
    fun computeChecksum(content: String?, sdkVersion: Int, appPackage: String?): ByteArray? {
        val text = StringBuilder().append(content).append(sdkVersion).append(appPackage).toString()
        return MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
    }

    /**
     * Starts the sign-in command's target: [LaunchInfo.targetClassName] in [LaunchInfo.targetPackage],
     * or the package's dorriren.EntryActivity when no class is named. The command's bundle goes along
     * with this app's package, the content and their checksum. False when nothing can be started.
     */
    @JvmStatic
    fun launchApp(context: Context, info: LaunchInfo): Boolean {
        val targetPackage = info.targetPackage ?: return false
        val className = info.targetClassName ?: "$targetPackage.dorriren.EntryActivity"
        val intent = Intent()
        intent.component = ComponentName(targetPackage, className)
        info.bundle?.let { intent.putExtras(it) }
        intent.putExtra("_bsa_cmd_sdkVersion", 6)
        intent.putExtra("_bsa_cmd_appPackage", context.packageName)
        intent.putExtra("_bsa_cmd_content", info.content)
        intent.putExtra("_bsa_cmd_checksum", computeChecksum(info.content, 6, context.packageName))
        intent.putExtra("bsa_token_key", "com.mivarex.bsa.openapi.token")
        info.token?.let { intent.putExtra("_bsa_cmd_token", it) }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** The query parameters of a URL (a=1&b=2), decoded, as strings. */
    @JvmStatic
    fun parseUrlBundle(url: String): Bundle {
        val bundle = Bundle()
        val query = url.substringAfter('?', "").substringBefore('#')
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            bundle.putString(key, value)
        }
        return bundle
    }

    /** Tells the user the share target's app is missing and offers it in the app store. */
    @JvmStatic
    fun showAppNotInstalled(handler: ShareHandler, context: Context) {
        ToastUtils.showShort(R.string.share_app_not_installed)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + handler.getPackageName()))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // no app store on this device
        }
    }

    /**
     * Sends a share to the platform the share sheet chose: 0 WeChat chat, 1 WeChat moments, 2 QQ,
     * 3 WeWork.
     */
    @JvmStatic
    fun shareTo(context: Context, info: ShareInfo) {
        val handler: ShareHandler = when (info.platform) {
            0, 1 -> {
                info.scene = info.platform
                WechatShare()
            }
            2 -> QqShareHandler()
            3 -> WeWorkShareHandler()
            else -> return
        }
        handler.share(context, info, null)
    }

    // web view and utils helpers (web)

    /**
     * The bitmap as PNG bytes (as stored in the favicon columns); null for no bitmap.
     */
    @JvmStatic
    fun bitmapToBytes(bitmap: Bitmap?): ByteArray? {
        if (bitmap == null) {
            return null
        }
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }


    /**
     * MD5 of the text's UTF-8 bytes, as lower-case hex (the Md5 field of the bookmark sync).
     */
    @JvmStatic
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * Merges the account's bookmarks from the server into the local table. Rows not yet tied to an
     * account were never uploaded, so a server row of the same id is another bookmark: such a row
     * moves to an id neither side uses, its children's parent following. Rows changed here since
     * the last upload (flagged, or not yet tied to an account) are kept as they are and go up
     * with the next upload; other local rows the server no longer has were removed elsewhere and
     * are deleted; the server's rows are written under the account as syncForLocalBookmark writes
     * the rows it uploaded (the upload carries no del or change flags).
     */
    @JvmStatic
    fun syncToLocalBookmark(context: Context, serviceData: ArrayList<BookmarkBean>, userId: String?, callBack: SyncProgressCallback?) {
        val dao = AppDataBase.getInstance(context).bookmarkDao()
        val inService = ServiceContainsPredicate(serviceData)
        var freeId = (dao.getAllActiveBookmarks() + dao.getDirtyBookmarks() + serviceData).maxOfOrNull { it.id ?: 0L } ?: 0L
        dao.getPendingSyncBookmarks().filter(inService).forEach { dao.moveBookmark(it.id!!, ++freeId) }
        val localChanges = (dao.getDirtyBookmarks() + dao.getPendingSyncBookmarks()).map { it.id }.toSet()
        dao.getAllActiveBookmarks()
            .filter { it.id !in localChanges && !inService(it) }
            .forEach { dao.deleteBookmark(it) }
        callBack?.onSuccess(2, 40)
        serviceData.filter { it.id !in localChanges }.forEach {
            it.del = 0
            it.insertAfter = 0
            it.addAfter = 0
            it.sort = 0
            if (!userId.isNullOrEmpty()) {
                it.accountId = userId
            }
            it.accountType = 0
            dao.insertBookmark(it)
        }
    }

    /** Downloads the account's bookmarks and merges them in the background; the listener hears each stage. */
    @JvmStatic
    fun syncBookmarks(context: Context, token: String?, userId: String?, listener: modules.browser.app.sync.SyncResultListener?): Job = launch {
        com.mivarex.browser.utils.syncForServiceBookmark(context, object : SyncProgressCallback {
            override fun onSuccess(state: Int, value: Int) { listener?.onSyncResult(state, value) }
        }, token, userId)
    }

    // shell: the system account

    /** The system account service (the com.mivarex.bsaccount app) is on this device. */
    @JvmStatic
    fun isAccountServiceSupported(context: Context): Boolean = isAppInstalled(context, "com.mivarex.bsaccount")

    /** A system account is signed in: the account app's profile provider answers with a row. */
    @JvmStatic
    fun hasSystemAccount(context: Context): Boolean {
        if (!isAccountServiceSupported(context)) return false
        val uri = Uri.parse("content://com.mivarex.bsaccount.sdk.comm.provider/getUserProfile")
        return try {
            context.contentResolver.query(uri, null, null, null, null)?.use { it.moveToFirst() } ?: false
        } catch (e: SecurityException) {
            false
        }
    }

    // downloads

    /**
     * The application context.
     */
    @JvmStatic
    fun getContext(): Context = Utils.getApp()

    /**
     * The size of a download as shown to the user, e.g. "1.50 MB"; 0 or less gives "0 B".
     */
    @JvmStatic
    fun getDiskInfo(size: Long, context: Context): String = Formatter.formatFileSize(context, maxOf(size, 0L))

    /**
     * An analytics event given as positional fields; the set fields go to the analytics agent as
     * the event's data, under the same permission as the other events.
     */
    @JvmStatic
    @JvmOverloads
    fun reportEvent(
        eventId: Long, module: String? = null, type: String? = null, content: String? = null, from: String? = null,
        once: Boolean = false, ignoreUuid: Boolean = false, duration: Long = 0L, extra: String? = null, name: String? = null,
        size: Long = 0L, url: String? = null, category: String? = null
    ) {
        val context = getContext()
        if (context.checkSelfPermission("com.mivarex.permission.ACCESS_PROVIDER") != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val data = linkedMapOf<String, Any?>(
            "module" to module, "type" to type, "content" to content, "from" to from,
            "extra" to extra, "name" to name, "url" to url, "category" to category
        ).filterValues { it != null }.toMutableMap()
        if (size > 0) {
            data["size"] = size
        }
        val json = JSONObject(appendCommonParams(eventId, data) as Map<*, *>).toString()
        BsEventAgent.getInstance(context).onEvent(eventId, json, if (duration > 0) duration else -1L)
    }

    // search

    /**
     * Whether a text is an address rather than words to search: no spaces, and either a network URL
     * or a host name or IP address with an optional path.
     */
    @JvmStatic
    fun isUrl(text: String): Boolean {
        val input = text.trim()
        if (input.isEmpty() || input.contains(' ')) {
            return false
        }
        return URLUtil.isNetworkUrl(input) || Patterns.WEB_URL.matcher(input).matches()
    }

    /**
     * Whether a text is an http:// or https:// address.
     */
    @JvmStatic
    fun isHttpUrl(text: String): Boolean = URLUtil.isHttpUrl(text) || URLUtil.isHttpsUrl(text)

    /**
     * Sets up a list: its layout manager and adapter, and whether it scrolls nested in its parent.
     */
    @JvmStatic
    fun decorAnalyticsDisable(
        recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager,
        adapter: RecyclerView.Adapter<*>, nestedScrolling: Boolean
    ) {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = nestedScrolling
    }

    /**
     * What a scanned code opens: its text as an address, or a search for it when it is no address;
     * no text opens the empty search.
     */
    @JvmStatic
    fun encodeScanResult(text: String?): String = formatUrl(text ?: "")

    // bookmarks and history (bookmark)
    /**
     * Marks a signed-in user's bookmark deleted (del = 1), or back (del = 0): the next sync leaves
     * it out of the upload and then purges the row. An id with no row changes nothing.
     */
    @JvmStatic
    fun deleteRemoteBookmark(context: Context, id: Long, isDelete: Boolean) {
        val bookmarkDao = AppDataBase.getInstance(context).bookmarkDao()
        val bean: BookmarkBean? = bookmarkDao.findById(id)
        if (bean != null) {
            bean.del = if (isDelete) 1 else 0
            bookmarkDao.insertBookmark(bean)
        }
    }

    /**
     * Closes the gap a removed bookmark leaves in its folder's order (updateSort), in the
     * background.
     */
    @JvmStatic
    fun removeLocalBookmark(context: Context, parentId: Int, position: Int, createTime: Long?, bean: BookmarkBean): Job =
        launch { updateSort(context, parentId, bean, position, createTime) }

    // page
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /** Adds a bookmark in the background (no account); the callback gets 1 added, 2 duplicate. */
    fun addBookmark(context: Context, url: String, title: String?, icon: Bitmap?, callback: app.browser.dialog.OperationCallback?): Job =
        launch {
            com.mivarex.browser.utils.addBookmark(context, url, title, callback ?: object : app.browser.dialog.OperationCallback {
                override fun onAddResult(result: Int) {}
            }, icon, null)
        }

    // home

    /** The receiver waiting for each package that installApp asked the market to install. */
    private val installReceivers = HashMap<String, android.content.BroadcastReceiver>()

    /**
     * Asks the app market to install a package (its page with the download started). The callback
     * hears (true, 0) once the package is added to the device, or (false, -1) at once when no
     * market can take the request.
     */
    @JvmStatic
    fun installApp(context: Context, pkgName: String, callback: app.browser.ui.dialog.InstallResultListener) {
        val intent = getLaunchIntent(context, buildMarketUri(pkgName, 5, true))
        if (intent == null) {
            callback.onResult(false, -1)
            return
        }
        val app = context.applicationContext
        synchronized(installReceivers) {
            installReceivers.remove(pkgName)?.let { app.unregisterReceiver(it) }
        }
        val receiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) {
                if (i.data?.schemeSpecificPart == pkgName) {
                    synchronized(installReceivers) {
                        if (installReceivers[pkgName] !== this) return
                        installReceivers.remove(pkgName)
                    }
                    app.unregisterReceiver(this)
                    callback.onResult(true, 0)
                }
            }
        }
        val filter = android.content.IntentFilter(Intent.ACTION_PACKAGE_ADDED)
        filter.addDataScheme("package")
        synchronized(installReceivers) {
            installReceivers[pkgName] = receiver
            app.registerReceiver(receiver, filter)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    // download screens
    /**
     * Loads any image Glide takes (a file path, a Drawable, a drawable resource id) into a view;
     * nothing without a context.
     */
    @JvmStatic
    fun loadImage(context: Context?, model: Any?, imageView: ImageView) {
        if (context == null) {
            return
        }
        Glide.with(context).load(model).into(imageView)
    }

    /**
     * Writes a bitmap to a file in the given format; an existing file is kept unless overwrite.
     * False when nothing was written.
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String, overwrite: Boolean, format: Bitmap.CompressFormat): Boolean {
        if (!overwrite && java.io.File(path).exists()) {
            return false
        }
        return com.blankj.utilcode.util.ImageUtils.save(bitmap, path, format, false)
    }

    /**
     * Points a view intent at a file: its content Uri (read permission granted) and the MIME type
     * of its extension, any type when the extension is unknown.
     */
    @JvmStatic
    fun setDataAndTypeFromFile(intent: Intent, path: String, extension: String?) {
        val type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        intent.setDataAndType(com.blankj.utilcode.util.UriUtils.file2Uri(java.io.File(path)), type)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    // dialogs
    /** Puts a text on the clipboard (the share sheet's and the download dialog's copy link). */
    @JvmStatic
    fun copyText(text: String?) {
        ClipboardUtils.copyText(text ?: "")
    }

    /**
     * Creates a bookmark folder named name under parent (0 is the root). Like a new bookmark, it
     * waits for the next sync to be uploaded (add_after = 1).
     */
    @JvmStatic
    fun insertFolder(context: Context, name: String, parent: Int) {
        val folder = BookmarkBean(id = null, name = name, url = "", folder = 1, parent = parent, insertAfter = 0, addAfter = 1)
        AppDataBase.getInstance(context).bookmarkDao().insertBookmark(folder)
    }

    /**
     * Edits the bookmark with this id: a new name and url when given, a new parent folder when
     * parent >= 0. moved marks it as moved into that folder at position sort (0 is the unordered
     * head). The change is marked for the next sync (sort = 1). An id with no row changes nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun updateBookmark(
        context: Context, id: Long, parent: Int = -1, name: String? = null, url: String? = null,
        moved: Boolean = false, sort: Int = 0
    ) {
        val bookmarkDao = AppDataBase.getInstance(context).bookmarkDao()
        val bean: BookmarkBean = bookmarkDao.findById(id) ?: return
        if (name != null) bean.name = name
        if (url != null) bean.url = url
        if (parent >= 0) bean.parent = parent
        if (moved) bean.position = sort
        bean.sort = 1
        bean.modified = Instant.now().epochSecond
        bookmarkDao.insertBookmark(bean)
    }

    /** A decimal text without trailing zeros: "15.00" gives "15", "15.50" gives "15.5". */
    @JvmStatic
    fun removeTrailingZeros(number: String): String =
        if (number.contains('.')) number.trimEnd('0').trimEnd('.') else number

    /**
     * Tells the listener whether a package is installed and how its signature compares with this
     * app's (PackageManager.checkSignatures; SIGNATURE_UNKNOWN_PACKAGE when it is not installed).
     */
    @JvmStatic
    fun checkPackageInstalled(context: Context, packageName: String, listener: (Boolean, Int) -> Unit) {
        val installed = isAppInstalled(context, packageName)
        val code = if (installed) {
            context.packageManager.checkSignatures(context.packageName, packageName)
        } else PackageManager.SIGNATURE_UNKNOWN_PACKAGE
        listener(installed, code)
    }

    // settings screens
    /** The app's own version name, as the About screen shows it. */
    @JvmStatic
    fun getVersionName(): String = AppUtils.getAppVersionName()

    /** The system account needs a usable SIM: false while the SIM is absent or not ready. */
    @JvmStatic
    fun isAccountAvailable(): Boolean {
        val telephony = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as? android.telephony.TelephonyManager
            ?: return false
        return telephony.simState == android.telephony.TelephonyManager.SIM_STATE_READY
    }

    /** The current network, or null when there is none. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getActiveNetworkInfo(): android.net.NetworkInfo? {
        val manager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
        return manager?.activeNetworkInfo
    }

    /**
     * After the account was cancelled on the server: clears the local profile, tells the app the
     * user is gone, closes every screen and starts the app anew from its launch screen.
     */
    @JvmStatic
    suspend fun finishLogoff(packageName: String) {
        val context = Utils.getApp()
        app.account.RepositoryProvider.provideAccountRepository(context).localDataSource.clearProfile()
        org.greenrobot.eventbus.EventBus.getDefault().post(app.event.AccountChangedEvent(0))
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * Leaves the app (privacy consent withdrawn): forgets the consent, so the next start asks for it
     * again (written at once, the process ends next), closes every screen and ends this process.
     */
    @JvmStatic
    fun exitApp(packageName: String) {
        Log.i("BrowserUtils", "exit $packageName")
        SPUtils.getInstance().remove("isNeedStatement", true)
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    // bindings and article
    /**
     * An ad request's report: the space and provider, the slot (position), how many views came
     * back, the failure message and the time it took (errorCode, ms), as a reportEvent.
     */
    @JvmStatic
    @JvmOverloads
    fun reportAd(
        eventId: Long, spaceId: String?, providerId: Any?, position: Int = 0, adCount: Int = 0,
        message: String? = null, errorCode: Long = 0L
    ) {
        reportEvent(
            eventId, type = if (position > 0) position.toString() else null, from = providerId?.toString(),
            duration = errorCode, extra = message, name = spaceId, size = adCount.toLong()
        )
    }
}
