/*
 * Hosts one browser tab: it creates a BsWebView once, registers itself as that view's page
 * listener, and forwards page, progress, scroll and full-screen callbacks to the outer listener.
 * Non-private tabs store their title and URL as an ActiveWebViewBean keyed by tabId on a
 * background coroutine, and going home deletes that row. Visibility drives pausing and resuming
 * the view, stay-time reporting from visibleSince, and replay of a download or visit event held in
 * pendingDownload or pendingUrl while the tab was hidden. Full-screen video is moved into
 * videoFullView with landscape forced until hideCustomView undoes it.
 */
package com.mivarex.browser

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.BrowserAnalytics
import app.ui.binding.ProgressContainerBinding
import app.browser.gesture.WebViewCallback
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.ActiveWebViewBean
import com.mivarex.browser.webview.BsWebView
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import common.util.BrowserUtils

class WebViewFragment : Fragment(), WebViewCallback{

    private val tag: String = WebViewFragment::class.java.simpleName
    var title: String = ""
    var url: String = ""
    var tabId: String = ""
    var webView: BsWebView? = null
    var atHome: Boolean = true
    var state: Int = 1
    var pageFinished: Boolean = false
    var customView: View? = null
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null
    private var rootView: View? = null
    /**
     * Set by switchToHome(true); the next onHistoryUpdated clears the WebView history once and
     * resets it, so pages from before going home drop out of back navigation.
     */
    private var clearHistoryPending: Boolean = false
    var isPrivate: Boolean = false
    /**
     * Start in milliseconds of the current visible stretch; 0 means no stretch is open, which
     * setUserVisibleHint(false) checks before reporting stay time.
     */
    var visibleSince: Long = 0
    var visitTime: Long = 0
    var listener: MainWebViewFragment.WebViewCallback? = null
    /**
     * Download action that arrived through onLayoutReady while the tab was not visible; it is run
     * and cleared the next time the tab becomes visible.
     */
    private var pendingDownload : (() -> Unit)? = null
    /**
     * URL whose visit event was held back because the tab was hidden; sent and cleared in
     * setUserVisibleHint(true).
     */
    private var pendingUrl : String? = null
    private lateinit var binding: ProgressContainerBinding
    /**
     * Last URL handled for the visit event, so a repeated commit of the same URL sends nothing
     * twice.
     */
    private var lastUrl: String? = null

    override fun onPageCommitVisible(wv: WebView) {
        pageFinished = true
        listener?.onProgressChanged(wv)
        // Captured before the coroutine, so the insert records the URL as it was at commit time,
        // while title and isPrivate are read when the coroutine runs.
        val curUrl = wv.url
        GlobalScope.launch {
            if (!isPrivate) {
                AppDataBase.getInstance(BsBrowserCenter.getContext()).activeWebViewDao().insert(ActiveWebViewBean(tabId, title, curUrl, visitTime))
            }
        }

        curUrl?.let {
            if (it == lastUrl) {
                // Returns from onPageCommitVisible itself, not just the let block, so a duplicate
                // URL also skips the analytics below.
                return
            }
            lastUrl = it
            // A visible tab sends the event now with the page enter time; a hidden tab stores the
            // URL for later, and only the newest hidden URL is kept.
            if (userVisibleHint) {
                BrowserAnalytics.sendEvent(1970020L, mapOf("url" to curUrl,
                        "start" to webView?.getPageEnterTime(it)?.second))
            } else {
                pendingUrl = it
            }
        }
    }

    override fun onPageStarted(wv: WebView) {
        listener?.onPageStarted(wv)
    }

    override fun onPageFinished(wv: WebView) {
        listener?.onPageFinished(wv)
    }

    override fun onHistoryUpdated(wv: WebView?, historyUrl: String?, isReload: Boolean) {
        // Consumes the flag from switchToHome(true) on the first history update after the home
        // load.
        if (clearHistoryPending) {
            webView?.clearHistory()
            clearHistoryPending = false
        }
        val validUrl: String? = historyUrl
        val pageTitle = wv?.title
        // A row is written only when both the URL and a non-empty title are known, so entries
        // without a title are not stored.
        if (validUrl != null && !pageTitle.isNullOrEmpty()) {
            GlobalScope.launch {
                if (!isPrivate) {
                    AppDataBase.getInstance(BsBrowserCenter.getContext()).activeWebViewDao().insert(ActiveWebViewBean(tabId, pageTitle, validUrl, visitTime))
                }
            }
        }
    }

    override fun onShowCustomView(
        wv: BsWebView,
        view: View?,
        customViewCallback: IX5WebChromeClient.CustomViewCallback?
    ) {
        val activity = requireActivity()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        wv.visibility = View.INVISIBLE
        // If a custom view is already showing, the new request is declined by telling its callback
        // it was hidden, and the current full-screen view stays.
        if (customView != null) {
            customViewCallback?.onCustomViewHidden()
            return
        }
        // The view and its callback are kept so hideCustomView can remove it and notify the
        // callback.
        binding.videoFullView.addView(view)
        customView = view
        this.customViewCallback = customViewCallback
        binding.videoFullView.visibility = View.VISIBLE
        listener?.onFullScreenEntered()
    }

    override fun onAddBookmark(ctx: Context, curUrl: String, curTitle: String?, bitmap: Bitmap?) {
        BrowserUtils.addBookmark(ctx, curUrl, curTitle, bitmap, null)
    }

    fun hideCustomView() {
        // No-op when nothing is in full screen, so onWebViewPaused can call it unconditionally.
        if (customView == null) {
            return
        }
        customView?.visibility = View.GONE
        binding.videoFullView.removeView(customView)
        customView = null
        binding.videoFullView.visibility = View.GONE
        // Notifies the callback saved in onShowCustomView, then restores the page, the listener
        // and portrait orientation.
        customViewCallback?.onCustomViewHidden()
        webView?.visibility = View.VISIBLE
        listener?.onHideCustomView()
        val activity = requireActivity()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun switchToHome(b: Boolean) {
        // true loads blankUrl, marks history for clearing and deletes this tab's stored row; false
        // only sets atHome.
        if (b) {
            clearHistoryPending = b
            webView?.apply {
                loadUrl(blankUrl)
            }
            GlobalScope.launch {
                // The delete matches this tab by tabId and runs whatever isPrivate is.
                AppDataBase.getInstance(BsBrowserCenter.getContext()).activeWebViewDao().delete(ActiveWebViewBean(tabId))
            }
        }
        atHome = b
    }

    override fun onWebViewPaused(wv: WebView) {
        hideCustomView()
    }

    override fun onWebViewResumed(wv: WebView) {
        // A resumed view resets the page-finished flag and leaves home mode before the listener
        // learns which tab is active.
        pageFinished = false
        switchToHome(false)
        listener?.onTabSwitched(wv, tabId)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        val progressBar = binding.progressBar ?: return
        // At 100 the bar hides; any lower value shows it and sets progress, e.g. 40 shows the bar
        // at 40.
        if (newProgress == 100) {
            progressBar.visibility = View.INVISIBLE
        } else {
            if (progressBar.visibility == View.INVISIBLE) {
                progressBar.visibility = View.VISIBLE
            }
            progressBar.progress = newProgress
        }

        // Title is refreshed on every progress tick with the replace_str resource text removed,
        // falling back to an empty string when the view or its title is null.
        title = webView?.title?.replace(BsBrowserCenter.getContext().getString(R.string.replace_str), "") ?: ""
        listener?.onTabsChanged(title)
    }

    override fun onLayoutReady(startDownload: () -> Unit) {
        // Runs the download at once for a visible tab; otherwise keeps only the latest one for
        // setUserVisibleHint(true).
        if (userVisibleHint) {
            startDownload()
            pendingDownload = null
        } else {
            pendingDownload = startDownload
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(tag, "WebViewFragment onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(tag, "WebViewFragment onCreateView")
        // rootView is kept across onDestroyView, so a recreated view reuses the same binding and
        // WebView instead of building and loading a new one.
        if (rootView == null){
            binding = ProgressContainerBinding.inflate(inflater, container, false)
            rootView = binding.root
            Log.d(tag, "WebViewFragment onCreateView create new webview")
            webView = BsWebView(requireActivity())
            webView?.setPageListener(this@WebViewFragment)
            // Detaches the WebView from any previous parent before adding it to the frame, since a
            // view can have only one parent.
            synchronized(this){
                binding.frame.removeAllViews()
                val cachedParent = webView?.parent as? ViewGroup
                cachedParent?.removeView(webView)
                binding.frame.addView(webView)
            }

            // Loads the preset url only on first creation; an empty url leaves the view unloaded.
            if (url.isNotEmpty()){
                webView?.loadUrl(url)
            }
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(tag, "WebViewFragment onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(tag, "WebViewFragment onDestroyView")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding pauses the view at once, whereas showing defers the resume.
        if (hidden) {
            webView?.onPause()
        } else {
            // Resume rendering after a short delay
            webView?.postDelayed(WebViewResumeTask(webView!!), 100)
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(tag, "WebViewFragment onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.d(tag, "WebViewFragment onResume")
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View?) {
        listener?.onScrollChanged(l, t, oldl, oldt, view)
    }
    override fun onStart() {
        super.onStart()

        // Only a visible tab opens a stay-time stretch on start.
        if (userVisibleHint) {
            visibleSince = System.currentTimeMillis()
        }
        Log.i(tag, "onStart: $this")
    }

    override fun onStop() {
        super.onStop()
        // Reports the stretch for a visible tab, then resets visibleSince to 0 in every case.
        if (userVisibleHint) {
            BrowserAnalytics.reportStayTime(
                pageName = "website",
                startTime = visibleSince)
        }
        visibleSince = 0
        Log.i(tag, "onStop: $this")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Log.d(tag, "${"setUserVisibleHint: $this${"  "}$isVisibleToUser"}")
        // Becoming visible flushes the held download and visit event and starts timing; becoming
        // hidden pauses the view and reports stay time only if a stretch is open, without
        // resetting visibleSince.
        if (isVisibleToUser) {
            pendingDownload?.invoke()
            pendingDownload = null
            webView?.onResume()
            visibleSince = System.currentTimeMillis()
            pendingUrl?.let {
                BrowserAnalytics.sendEvent(1970020L, mapOf("url" to it,
                        "start" to webView?.getPageEnterTime(it)?.second))
            }
            pendingUrl = null
        } else {
            webView?.onPause()
            if (visibleSince > 0) {
                BrowserAnalytics.reportStayTime(
                    pageName = "website",
                    startTime = visibleSince)
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }
}
