/*
 * BsWebView wraps the X5 kernel WebView and configures itself in every constructor through
 * setupWebView. That setup routes scroll and touch callbacks from the kernel extension to a
 * forwarder, the page listener and the over-scroll listener. It also sets the user agent, zoom,
 * text size and password saving from SettingsStore, and installs the download, page and chrome
 * clients plus a gesture detector. Each loadUrl call passes through a black-list check before the
 * real load. Chrome callbacks write titles and icons to history and bookmarks in background tasks.
 * Geolocation and file-chooser requests keep their callbacks in fields so they can be answered
 * later through setGeoParams or filePathCallback.
 */
package com.mivarex.browser.webview

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.ActionMode
import android.view.ContextMenu
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.browser.dialog.PermissionHandler
import app.analytics.BrowserAnalytics
import app.browser.gesture.GestureNavigator
import app.browser.gesture.WebViewCallback
import app.browser.gesture.WebViewOverScrollListener
import app.browser.gesture.WebViewScrollForwarder

import app.settings.SettingsStore

import common.util.BrowserUtils

import com.mivarex.browser.R
import com.mivarex.browser.utils.addHistory
import com.mivarex.browser.utils.updateBookmarkFavicon
import com.mivarex.browser.utils.updateBookmarkTitle
import com.mivarex.browser.utils.updateHistoryIconByUrl
import com.mivarex.browser.utils.updateHistoryTitleByUrl
import com.mivarex.browser.view.NestedScrollWebView
import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewCallbackClient

import java.net.URL

import kotlinx.coroutines.Dispatchers
import com.mivarex.browser.webview.checkBlackList as blackListCheck

/**
 * <pre>
 *     Desc   : x5内核WebView的包装类，对各个监听方法重新封装和分配，同时实现以下业务方法：
 *              1、处理网页上下文菜单
 *              2、加载前检查地址是否在黑名单，黑名单内网址改为加载黑名单提示页
 *              3、适配左右滑动返回
 *              4、添加书签
 *              5、上传文件
 * </pre>
 */
open class BsWebView : WebView {
    var mPageLoading = false
    val TAG = "BsWebView"

    /**
     * Assigned only at the end of setupWebView; dispatchTouchEvent reads it for every touch, so
     * that setup must finish before any touch arrives.
     */
    private lateinit var mGestureDetector: GestureDetector
    var pageListener: WebViewCallback? = null
        private set
    private var overScrollListener: WebViewOverScrollListener? = null
    private var videoLoadingView: View? = null
    private var geoCallback: GeolocationPermissionsCallback? = null
    private var geoOrigin: String? = null
    var recordHistory = false
    /**
     * 标记当前网页横向滑动是否已到边缘
     */
    var clampedX = false

    var mRequestUrl: String = ""
    /**
     * Reset to false by both loadUrl overrides and set to true by showBlackListPage.
     */
    var httpErrorOrBlackListUrl = false//标记加载地址是否为网页错误或黑名单地址
    var lastHost: String = ""
    var dialog: Dialog? = null
    private var secondDialog: Dialog? = null
    /**
     * Holds the callback from the most recent onShowFileChooser; the chooser result comes back to
     * the Activity under request code 100, and this field is the only handle left for answering
     * the page.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var downloadDialog: Dialog? = null
    /**
     * Keyed by URL, so entering the same URL again overwrites the earlier time instead of adding
     * an entry.
     */
    private val pageEnterTimes = HashMap<String, Long>()


    val blankUrl = "about:blank"
    val mBlackListUrl: String = "file:///android_asset/black_list.html"

    /**
     * A null webView gives a null url, which never equals blankUrl, so the result is false.
     */
    fun isBlankPage(webView: WebView?): Boolean {
        return blankUrl == webView?.url
    }

    /**
     * 上报黑名单地址
     */
    fun reportBlackList(url: String, blackList: Boolean) {
        // Falls back to an empty host when the URL has no host part, so the event always carries
        // the key.
        val host = Uri.parse(url).host ?: ""
        BrowserAnalytics.sendEvent(1970067L, mutableMapOf<String, Any>().apply {
            put("url", url)
            put("host", host)
            put("blacklist", blackList)
        })
    }

    /**
     * Property initializers such as gestureCallback and pageEnterTimes run after super(...) and
     * before this body, so setupWebView already sees them set.
     */
    constructor(context: Context?) : super(context) {
        setupWebView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupWebView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupWebView()
    }

    open fun onPageComplete() {}

    open fun onResourceError(request: WebResourceRequest?, error: WebResourceError?) {}

    /**
     * 检查加载地址是否在黑名单，如果是，则加载黑名单提示页，如果不是，则正常加载
     */
    private fun checkBlackList(url: String?, registration: () -> Unit) {
        Log.i(TAG, "checkBlackList: $url")
        // The registration lambda carries the real super.loadUrl call; the black-list decision and
        // the call to it run inside BrowserUtils.launch, not in the caller's frame.
        BrowserUtils.launch { blackListCheck(url, registration) }
    }

    fun showBlackListPage() {
        httpErrorOrBlackListUrl = true
        // Calls super.loadUrl directly so the hint page skips the checkBlackList path in the
        // override, and the flag stays true for that page.
        super.loadUrl(mBlackListUrl)
    }

    // 手势识别器消费了事件时交给手势处理，否则正常分发
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When the gesture detector reports the event as consumed, the WebView never receives it,
        // so swipe navigation takes priority over page touch handling.
        if (mGestureDetector.onTouchEvent(ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreateContextMenu(menu: ContextMenu?) {
        //创建一个上下文菜单，当用户选中一个链接的时候
        val result = hitTestResult
        // Item id 0 means download image and id 1 means open link; the image-link case adds both,
        // and any other hit type adds no item.
        if (result != null) {
            when (result.getType()) {
                HitTestResult.IMAGE_TYPE -> {
                    Log.i(TAG, "IMAGE_TYPE：" + result.getType() + ":" + result.getExtra())
                    //添加长按图片事件处理
                    menu?.add(0, 0, 0, "下载图片")
                }
                HitTestResult.SRC_ANCHOR_TYPE -> {
                    //添加长按链接事件处理
                    menu?.add(0, 1, 0, "打开链接")
                }
                HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                    //点击超链接图片
                    Log.i(TAG, "SRC_IMAGE_ANCHOR_TYPE：" + result.getType() + ":" + result.getExtra())
                    menu?.add(0, 0, 0, "下载图片")
                    menu?.add(0, 1, 0, "打开链接")
                }
            }
        }
    }

    fun addBookmark(context: Context, url: String, title: String?, titleIcon: Bitmap?) {
        pageListener?.onAddBookmark(context, url, title, titleIcon)
    }

    /**
     * 拆分网址，返回去掉协议头的地址和域名，解析失败时两者都返回原地址
     */
    fun splitUrl(url: String): Pair<String, String> {
        try {
            val parsedUrl = URL(url)
            val protocol: String? = parsedUrl.protocol
            var address = url
            if (protocol != null) {
                address = url.replaceFirst(protocol, "", true)
                if (address.startsWith("://")) {
                    address = address.replaceFirst("://", "")
                }
            }
            return Pair(address, parsedUrl.host)
        } catch (e: Exception) {
            // A string that URL cannot parse, such as "foo", ends here and yields ("foo", "foo").
            e.printStackTrace()
            return Pair(url, url)
        }
    }

    override fun startActionMode(callback: ActionMode.Callback?): ActionMode {
        Log.i(TAG,"startActionMode")
        return super.startActionMode(callback)
    }

    /**
     * 初始化WebView，包括设置监听方法、加载设置、WebView扩展等
     */

    private fun setupWebView() {
        // 1.设置网页滑动回调监听
        val forwarder: WebViewCallbackClient? = if (this is NestedScrollWebView) {
            // NestedScrollWebView handles these callbacks itself; any other instance gets a
            // WebViewScrollForwarder wrapping this view.
            this as WebViewCallbackClient?
        } else {
            WebViewScrollForwarder(this)
        }
        setWebViewCallbackClient(forwarder)
        // 2. 设置WebView扩展监听，分发各个回调
        if (getX5WebViewExtension() != null) {
            getX5WebViewExtension().setWebViewClientExtension(object :
                ProxyWebViewClientExtension() {
                override fun computeScroll(view: View?) {
                    forwarder?.computeScroll(view)
                }

                override fun dispatchTouchEvent(event: MotionEvent?, view: View?): Boolean {
                    return forwarder!!.dispatchTouchEvent(event, view)
                }

                override fun onInterceptTouchEvent(event: MotionEvent?, view: View?): Boolean {
                    return forwarder!!.onInterceptTouchEvent(event, view)
                }

                override fun onOverScrolled(
                    scrollX: Int,
                    scrollY: Int,
                    clampedX: Boolean,
                    clampedY: Boolean, view: View?
                ) {
                    // The forwarder runs first, then the external listener gets the raw values,
                    // and only after that does the clampedX field take the new horizontal edge
                    // state.
                    forwarder?.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view)
                    overScrollListener?.onOverScrolled(
                        this@BsWebView,
                        scrollX,
                        scrollY,
                        clampedX,
                        clampedY
                    )
                    this@BsWebView.clampedX = clampedX
                }

                override fun onScrollChanged(
                    l: Int,
                    t: Int,
                    oldl: Int,
                    oldt: Int, view: View?
                ) {
                    forwarder?.onScrollChanged(l, t, oldl, oldt, view)
                    // Scroll changes go to both the forwarder and the page listener; either one
                    // may be null and is then skipped.
                    pageListener?.onScrollChanged(l, t, oldl, oldt, view)
                }

                override fun onTouchEvent(event: MotionEvent?, v: View?): Boolean {
                    return forwarder?.onTouchEvent(event, v)!!
                }

                override fun overScrollBy(
                    deltaX: Int,
                    deltaY: Int,
                    scrollX: Int,
                    scrollY: Int,
                    scrollRangeX: Int,
                    scrollRangeY: Int,
                    maxOverScrollX: Int,
                    maxOverScrollY: Int,
                    isTouchEvent: Boolean,
                    view: View?
                ): Boolean {
                    return forwarder!!.overScrollBy(
                        deltaX,
                        deltaY,
                        scrollX,
                        scrollY,
                        scrollRangeX,
                        scrollRangeY,
                        maxOverScrollX,
                        maxOverScrollY,
                        isTouchEvent,
                        view
                    )
                }

            })
        }

        val settings: WebSettings = settings
        Log.i(TAG, "ua: ${settings.userAgentString}")

        //替换UA
        val userAgent = settings.userAgentString.replace("MQQBrowser", "SharkBrowser")
        // The modified default UA is stored whatever the mode, so the store still holds the
        // non-desktop UA while desktop mode is active.
        SettingsStore.getInstance().putString("sp_default_ua", userAgent)
        // 1 为电脑版UA
        if (SettingsStore.getInstance().getInt("sp_browser_ua_mode", 0) == 1) {
            settings.setUserAgentString("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.117 Safari/537.36")
        } else {
            settings.setUserAgentString(userAgent)
        }
        // 3. 设置WebView属性
        settings.setJavaScriptEnabled(true)//启用js
        settings.setDomStorageEnabled(true)//启用本地存储
        settings.setSupportZoom(true)//支持放大缩小
        settings.setUseWideViewPort(true)//适配大屏幕
        settings.setBuiltInZoomControls(true)
        settings.setDisplayZoomControls(false)
        settings.setMixedContentMode(2) // https混合模式下只允许加载图片等不安全的http资源，不加载脚本
        settings.setLoadWithOverviewMode(true)

        // settingsExtension may be null when the X5 kernel is not active, and the safe calls then
        // skip these options.
        val extensionSetting = settingsExtension
        extensionSetting?.setForcePinchScaleEnabled(true)
        val extension = settingsExtension
        extension?.setContentCacheEnable(true)

        // Passwords are saved only when protection mode is on (default true) and private mode is
        // off; onSavePassword below applies the same check.
        settings.setSavePassword(SettingsStore.getInstance().getBoolean("sp_password_protection_mode", true) && !SettingsStore.getInstance()
            .getBoolean("sp_private_mode"))

        // 设置下载监听
        setDownloadListener(BsWebViewDownloadListener(this))
        // 设置页面链接/请求拦截、加载监听
        setWebViewClient(BsWebViewClient(this))
        setWebChromeClient(object : WebChromeClient() {

            override fun getVideoLoadingProgressView(): View? {
                Log.i(TAG, "getVideoLoadingProgressView")
                // The progress view is inflated once, then the same instance is returned on later
                // calls.
                if (null == videoLoadingView) {
                    val inflater: LayoutInflater = LayoutInflater.from(getContext())
                    videoLoadingView = inflater.inflate(R.layout.video_loading_progressbar, null)
                }

                return videoLoadingView
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissionsCallback?
            ) {
                // Requires the view to have been created with an Activity context, since the cast
                // fails otherwise; onShowFileChooser has the same requirement.
                val activity: Activity = context as Activity
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        PermissionHandler.locationPermissions, 2
                    )
                    // The origin and callback are kept until setGeoParams is called with the
                    // user's decision; a later prompt overwrites any pending pair.
                    geoOrigin = origin
                    geoCallback = callback
                } else {
                    // With permission already granted, the origin is allowed at once, and the
                    // final false keeps the grant from being retained.
                    callback?.invoke(origin, true, false)
                }
            }

            override fun onHideCustomView() {
                pageListener?.onWebViewPaused(this@BsWebView)
                Log.i(TAG, "onHideCustomView")
            }

            /**
             * 读取到title后，延迟0.3秒更新历史记录和书签标题
             *
             */
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (!title.isNullOrEmpty()) {
                    //更新书签标题
                    bookmarkTask?.let {
                        view?.removeCallbacks(it)
                    }
                    bookmarkTask?.let {
                        view?.postDelayed(
                            it,
                            300L
                        )
                    }

                }
            }

            // Initialized when the chrome client object is built, so it is already non-null when
            // the first onReceivedTitle arrives.
            private var bookmarkTask = object : Runnable {
                override fun run() {
                    //更新浏览记录标题
                    val context: Context = context
                    val title = title
                    val url = url
                    if (url != null && url.isNotEmpty() && title != null && title.isNotEmpty()) {
                        BrowserUtils.launch { updateHistoryTitleByUrl(url, title, context) }
                    }

                    val contexts: Context = context
                    val currentUrl = url
                    val websiteTitle = title
                    // The bookmark update needs only a non-empty URL, so it can run with a null or
                    // empty title, unlike the history update above.
                    if (currentUrl != null && currentUrl.isNotEmpty()) {
                        BrowserUtils.launch(Dispatchers.IO) { updateBookmarkTitle(websiteTitle ,contexts, currentUrl) }
                    }
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress for about:blank is not reported to the page listener.
                if (isBlankPage(view)) {
                    return
                }
                pageListener?.onProgressChanged(view, newProgress)
            }

            override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
                pageListener?.onShowCustomView(this@BsWebView, view, callback)
                Log.i(TAG, "onShowCustomView")
            }

            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                super.onReceivedIcon(view, icon)
                // lastHost changes only when an icon is present for a non-empty URL.
                if (view != null && view.url?.isNotEmpty() == true && icon != null) {
                    val uri = Uri.parse(view.url)
                    lastHost = uri.host ?: ""
                }

                val contexts: Context = context
                val iconBytes = BrowserUtils.bitmapToBytes(icon)
                val onIconUrl = view?.url
                // The history icon is written only when the bitmap converts to bytes.
                if (onIconUrl != null && onIconUrl.isNotEmpty() && iconBytes != null) {
                    BrowserUtils.launch { updateHistoryIconByUrl(onIconUrl, iconBytes, contexts) }
                }

                val contextIcon: Context = context
                // favicon holds the page URL; a null URL becomes empty and skips the bookmark
                // update, but a null icon is still passed on.
                var favicon = view?.url
                if (favicon == null) {
                    favicon = ""
                }
                if (favicon.isNotEmpty()) {
                    BrowserUtils.launch(Dispatchers.IO) { updateBookmarkFavicon(icon ,contextIcon, favicon) }
                }
            }

            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams
            ): Boolean {
                Log.i(TAG, "openFileChooser: ${fileChooserParams.mode}")
                this@BsWebView.filePathCallback = filePathCallback
                val activity: Activity = context as Activity
                val isMultiple: Boolean = fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.type = "*/*"

                if (isMultiple) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                activity.startActivityForResult(
                    Intent.createChooser(intent, "FileChooser"),
                    100
                )
                // Returning true tells the kernel the chooser is handled here and the callback
                // will be answered later.
                return true
            }
        })

        setWebChromeClientExtension(object : ProxyWebChromeClientExtension() {
            override fun onSavePassword(
                callback: android.webkit.ValueCallback<String>?,
                user: String?,
                pwd: String?,
                domain: String?,
                field1: String?,
                field2: String?,
                forceSave: Boolean
            ): Boolean {
                if (SettingsStore.getInstance().getBoolean("sp_password_protection_mode", true) && !SettingsStore.getInstance().getBoolean("sp_private_mode")) {
                    // The credentials go to the kernel's remember message, and the callback gets
                    // the string "true"; it gets "false" when saving is off.
                    x5WebViewExtension.sendRememberMsg(user, pwd, domain, field1, field2)
                    callback?.onReceiveValue("true")
                } else {
                    callback?.onReceiveValue("false")
                }
                // Returns true in both branches, so this handler always decides on saving.
                return true

            }
        })

        val textZoom: Int = settings.textZoom
        val fraction: Float = SettingsStore.getInstance().getFloat("default_text_size", 1f)
        // Example: a stored fraction of 1.25 gives 125; the zoom is written only when the current
        // value differs, and the fraction is converted to an int by cutting off the decimals.
        if (textZoom != (100 * fraction).toInt()) {
            settings.setTextZoom((100 * SettingsStore.getInstance().getFloat("default_text_size", 1f)).toInt())
        }

        // 设置手势监听
        GestureNavigator(this).let {
            // The navigator reports swipes to gestureCallback, and the detector uses the
            // application context so it does not hold the Activity.
            it.listener = gestureCallback
            mGestureDetector = GestureDetector(this.context?.applicationContext, it)
        }

    }

    /**
     * 加载网页
     */
    override fun loadUrl(url: String?) {
        // Cleared before each load that goes through the override; showBlackListPage sets it again
        // when the address is blocked.
        httpErrorOrBlackListUrl = false
        checkBlackList(url) { super.loadUrl(url) }
    }

    override fun loadUrl(url: String?, headers: Map<String, String>?) {
        httpErrorOrBlackListUrl = false
        checkBlackList(url) { super.loadUrl(url, headers) }
    }

    private val gestureCallback = GestureCallback(this)

    /**
     * 设置定位权限
     */
    fun setGeoParams(allow: Boolean) {
        // The stored callback is answered only once and then cleared, so later calls do nothing
        // until a new prompt stores a new one.
        if (geoCallback != null) {
            geoCallback!!.invoke(geoOrigin, allow, false)
            geoCallback = null
            geoOrigin = ""
        }
    }

    fun setOverScrollListener(listener: WebViewOverScrollListener) {
        overScrollListener = listener
    }

    fun setPageListener(pageListener: WebViewCallback) {
        this.pageListener = pageListener
    }

    /**
     * 记录浏览历史（后台写入）
     */
    fun addToHistory(context: Context, url: String?, title: String?, icon: Bitmap?) {
        // Runs through BrowserUtils.launch, and the last argument to addHistory is always null
        // here.
        BrowserUtils.launch { addHistory(url, title, context, icon, null) }
    }

    /**
     * 记录进入页面的时间
     */
    fun setPageEnterTime(url: String) {
        pageEnterTimes[url] = System.currentTimeMillis()
    }

    /**
     * 页面地址及进入该页面的时间，未进入过时为 null
     */
    fun getPageEnterTime(url: String): Pair<String, Long>? {
        // Returns null when setPageEnterTime was never called for this exact URL string.
        return pageEnterTimes[url]?.let { Pair(url, it) }
    }

}
