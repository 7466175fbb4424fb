/*
 * Shows one feed article in a nested web view, with its comment page, a title that fades in on
 * scroll, native ads and a related-content fragment below. onCreate reads the article from the
 * "bundle" extra that start builds, loads both web views and, unless the article is stuck,
 * requests the related-list feed ads and then the bottom-of-article ad. The feed-ad callbacks add
 * the DiscoveryFragment, and the bottom-ad callback schedules trackDetailAdExposure. Ad views kept
 * in detailAdViews and feedAdViews are resumed in onResume and destroyed in onDestroy. onStop
 * reports reading time and percent read, and onDestroy undoes the EventBus registration made in
 * onCreate.
 */
package com.mivarex.browser

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.browser.ui.BaseActivity
import app.browser.ui.DiscoveryClickHandler
import app.browser.ui.InfoFlowErrorListener
import app.analytics.BrowserAnalytics
import app.midetra.NewsReportItem
import app.browser.dialog.PermissionHandler
import app.download.DownloaderProxy
import app.event.CheckAdList
import app.event.ArticleRemove
import app.event.TextSizeChangedEvent
import app.browser.gesture.WebViewCallback
import app.browser.gesture.WebViewOverScrollListener
import app.permission.PermissionFragment
import common.util.BrowserUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils

import com.mivarex.browser.analytics.expose
import com.mivarex.browser.data.AdUnit
import com.mivarex.browser.data.JavaInterface
import com.mivarex.browser.data.RecommendData
import app.ui.binding.WebPageBinding2
import com.mivarex.browser.discovery.DiscoveryFragment
import com.mivarex.browser.discovery.viewmodel.RecommendViewModel
import com.mivarex.browser.view.NestedScrollWebView
import com.mivarex.browser.webview.BsWebView
import com.google.gson.Gson
import com.my.adpoymer.interfaces.NativeListener
import com.my.adpoymer.manager.NativeManager
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.InfoFlowDetailCallback
import unnamed.InfoFlowDetailClickListener

import java.util.UUID

import kotlin.math.max

/**
 * Serves as the page and scroll callback target of its own web view, and receives CheckAdList and
 * TextSizeChangedEvent through EventBus while registered.
 */
class InfoFlowDetailActivity : BaseActivity(), WebViewCallback, WebViewOverScrollListener {

    /**
     * The title stays fully transparent until the combined offset passes this many pixels.
     */
    private val titleFadeStart = 50f
    /**
     * Pixels over which the title alpha climbs from 0 to 1 once titleFadeStart is passed.
     */
    private val titleFadeDistance = 300f
    lateinit var binding: WebPageBinding2

    var webView: NestedScrollWebView? = null
    var customView: View? = null
    var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    var recommendData: RecommendData? = null
    var groupId: Long = 0


    var discoveryFragment: DiscoveryFragment? = null

    /**
     * Public fields read by updateTitleAlpha; their sum is the total vertical offset that drives
     * the title fade.
     */
    @JvmField var scrollY = 0f

    @JvmField var headerOffset = 0f

    lateinit var model: RecommendViewModel
    var startTime = 0L
    var pageLevel = 0

    var detailFragmentAdded = false
    var detailUrl = ""

    var commentUrl = ""

    var superCategory = ""
    var superReqId = ""
    /**
     * Replaced wholesale by each OnAdViewReceived of the bottom ad; only its first view is ever
     * shown.
     */
    var detailAdViews: List<View>? = ArrayList()
    /**
     * Grows across feed-ad responses up to the requested count, which initNativeDetailAD uses as
     * its stop condition.
     */
    var feedAdViews: ArrayList<View> = ArrayList<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info_flow)
        model = ViewModelProvider(this).get(RecommendViewModel::class.java)
        // Registered before any ad request, so CheckAdList events can arrive as soon as onCreate
        // returns; onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Kept as a counter: each open detail screen adds one here and onDestroy subtracts it
        // again.
        DiscoveryClickHandler.shared.sourceType = DiscoveryClickHandler.shared.sourceType + 1
        val bundle = intent.getBundleExtra("bundle")
        // The non-null assertion throws if the activity is started without the "bundle" extra;
        // start always puts it there.
        recommendData = bundle!!.getParcelable("artical_info")
        pageLevel = bundle.getInt("page_level")
        commentUrl = recommendData?.comment_url ?: ""
        detailUrl = "${recommendData?.article_url}&hide_comments=1&hide_relate_news=1"
        superCategory = recommendData?.superCategory ?: ""
        groupId = recommendData?.group_id ?: 0L
        superReqId = recommendData?.superReqId ?:""

        // Stuck articles hide the comment area, both dividers and the bottom bar, and request no
        // ads at all.
        if (recommendData?.is_stick == true) {
            binding.commentLayout.visibility = View.GONE
            binding.commentLine.visibility = View.GONE
            binding.recommendLine.visibility = View.GONE
            binding.layoutBottom.visibility = View.GONE
        }else{
            binding.commentLayout.visibility = View.VISIBLE
            // The feed-ad request comes first; its callbacks are also what add the related-content
            // fragment.
            initNativeDetailAD(AdSpaceManager.detailRelatedAdUnits, AdSpaceManager.detailRelatedCacheCount)

            requestDetailAd()
        }

        // The integer given to each InfoFlowDetailClickListener tells the controls apart: back 0,
        // right button 1, subtitle 2, comment count 3.
        binding.titleLayout.ivBack.setOnClickListener(
                InfoFlowDetailClickListener(
                        0, this
                )
        )
        binding.titleLayout.tvRight.setOnClickListener(
                InfoFlowDetailClickListener(
                        1, this
                )
        )
        val drawable = getDrawable(R.drawable.details_logo)
        binding.titleLayout.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        // Starts invisible; only updateTitleAlpha raises it as the page scrolls.
        binding.titleLayout.tvTitle.alpha = 0f
        binding.titleLayout.tvRight.visibility = View.VISIBLE
        webView = binding.webviewContent
        webView?.let { webView ->
                webView.addJavascriptInterface(JavaInterface(recommendData), "BSBrowserInterface")
                if (recommendData?.is_stick == true)
                    // Stuck articles start with the web view already expanded.
                    webView.expanded = true
                webView.setVideo(recommendData?.has_video ?: false)
            webView.loadUrl(detailUrl)
            webView.setPageListener(this)
            webView.setOverScrollListener(this)
            // Index 0 marks the article web view as the scroll source; the nested group uses 1 and
            // its listener list uses 2.
            webView.setOnScrollListener(InfoFlowDetailCallback(0, this))
            webView.setOnErrorListener(InfoFlowErrorListener(this))
            val settingsExtension = webView.settingsExtension
            settingsExtension?.setForcePinchScaleEnabled(false)
        }
        binding.nestedGroup.setOnScrollListener(InfoFlowDetailCallback(1, this))

        // With no comment URL the comment web view is left unloaded.
        if (commentUrl.isNotEmpty()) {
            val settingsExtension = binding.commentWebView.settingsExtension
            settingsExtension?.setForcePinchScaleEnabled(false)
            binding.commentWebView.loadUrl(commentUrl)
        }
        binding.subtitleView.setOnClickListener(
                InfoFlowDetailClickListener(
                        2, this
                )
        )
        binding.tvComment.setOnClickListener(InfoFlowDetailClickListener(3, this))
        // Zero shows the placeholder string, counts of 10000 or more show whole ten-thousands with
        // "w+" (25300 gives "2w+"), and anything else shows the number as is (9999 gives "9999").
        binding.tvComment.text = (recommendData?.comment_count ?: 0L).let { commentCount ->
            when {
                commentCount == 0L -> getString(R.string.info_flow_comment)
                commentCount >= 10000 -> "${commentCount / 10000}w+"
                else -> commentCount.toString()
            }
        }
        val recyclerGroup = binding.nestedGroup
        // The group's listener list can be null, so it is created before the callback is added.
        if (recyclerGroup.scrollListeners == null) {
            recyclerGroup.scrollListeners = ArrayList()
        }
        recyclerGroup.scrollListeners?.add(InfoFlowDetailCallback(2, this))
    }

    companion object{
        private const val TAG = "InfoFlowDetailActivity"

        /**
         * Packs the article and page level under the same keys that onCreate reads back.
         */
        fun start(context: Context, data: RecommendData, pagelevel: Int) {
            val intent = Intent(context, InfoFlowDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("artical_info", data)
            bundle.putInt("page_level",pagelevel)
            intent.putExtra("bundle", bundle)
            context.startActivity(intent)
        }

        // Reports the detail ad exposure once the ad (or the area below it) is visible on screen
        @JvmStatic fun trackDetailAdExposure(activity: InfoFlowDetailActivity) {
            // Only the first child counts, since OnAdViewReceived places a single ad view in the
            // container.
            val child = if(activity.binding.detailNativeAdContainer.childCount > 0){
                activity.binding.detailNativeAdContainer.getChildAt(0)
            }else{
                null
            }

            val rect2 = Rect()
            // With no ad view, only the container-level event is sent, and only while the bottom
            // divider has some visible area.
            if (child == null) {
                // check bottom divider
                val bottomDivider = activity.binding.bottomDivider
                if (bottomDivider.getGlobalVisibleRect(rect2)) {
                    1970078L.expose(intArrayOf(R.id.tag_ad_space_name),
                        activity.binding.detailNativeAdContainer)
                }
            } else {
                val rect1 = Rect()
                // The ad must show more than 20 px of height on screen; then both the container
                // event and the per-view event, carrying the view's name, provider and
                // response-time tags, are sent.
                if (child.getGlobalVisibleRect(rect1) && rect1.height() > 20) {
                    1970078L.expose(intArrayOf(R.id.tag_ad_space_name),
                        activity.binding.detailNativeAdContainer)
                    1970076L.expose(intArrayOf(R.id.tag_ad_space_name,
                        R.id.tag_ad_provider_name, R.id.tag_ad_respond_time), child)
                }
            }
        }
    }
    /**
     * Alpha is max(0, min(headerOffset + scrollY - 50, 300)) / 300: an offset of 200 gives 0.5, 30
     * gives 0, and 500 is capped to 1.
     */
    fun updateTitleAlpha() {
        binding.titleLayout.tvTitle.alpha =
                0f.coerceAtLeast((headerOffset + scrollY - titleFadeStart).coerceAtMost(titleFadeDistance)) / titleFadeDistance
    }

    override fun onPageStarted(webview: WebView) {

    }

    override fun onPageFinished(webView: WebView) {

    }

    override fun onPageCommitVisible(webView: WebView) {
        // A null title leaves the title view untouched; otherwise it is styled as one ellipsized
        // line of at most 10 ems at 56 px.
        when (val title = webView.title) {
            null -> {

            }
            else -> {
                binding.titleLayout.tvTitle.maxEms = 10
                binding.titleLayout.tvTitle.setSingleLine(true)
                binding.titleLayout.tvTitle.ellipsize = TextUtils.TruncateAt.END
                binding.titleLayout.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 56f)
                binding.titleLayout.tvTitle.setTextColor(getColor(R.color.font_color_high))
                binding.titleLayout.tvTitle.setText(title)

            }
        }
    }

    override fun onHistoryUpdated(webview: WebView?, url: String?, isReload: Boolean) {

    }

    override fun onShowCustomView(webview: BsWebView, view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
        // Orientation and web view visibility change before the existing-view check, so they are
        // applied even when the new view is rejected.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        webview.visibility = View.INVISIBLE
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        // customView and its callback are kept so hideVideoFullView and onBackPressed can leave
        // fullscreen later.
        binding.videoFullView.addView(view)
        customView = view
        customViewCallback = callback
        binding.videoFullView.visibility = View.VISIBLE

    }



    override fun onAddBookmark(context: Context, url: String, title: String?, icon: Bitmap?) {
        // The article's data has no column in the bookmark table, so the page is added as any other.
        BrowserUtils.addBookmark(context, url, title, icon, null)
    }

    override fun onWebViewResumed(webview: WebView) {

    }

    override fun onWebViewPaused(webview: WebView) {
        // Pausing the web view leaves fullscreen video mode.
        hideVideoFullView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {

        val progressView = binding.progressBar
        // At 100 the bar is hidden without updating its progress; any other value only moves the
        // bar.
        if (progressView != null) {
            if (newProgress == 100) {
                progressView.visibility = View.INVISIBLE
            } else {
                progressView.progress = newProgress
            }
        }
    }

    override fun onOverScrolled(webview: BsWebView, scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {


    }

    override fun onLayoutReady(startDownload: () -> Unit) {
        // The download starts immediately, with no wait for layout.
        startDownload()
    }

    /**
     * Reverses onShowCustomView: the video view is removed, the chromium callback notified, the
     * web view shown again and portrait restored. It does nothing when no custom view is shown.
     */
    private fun hideVideoFullView() {
        if (customView == null) { // not in fullscreen mode so bail out of here
            return
        }
        // Hide the custom view
        customView!!.visibility = View.GONE
        binding.videoFullView.removeView(customView)
        customView = null
        binding.videoFullView.visibility = View.GONE

        // Execute the custom view callback
        if (customViewCallback != null) customViewCallback!!.onCustomViewHidden()
        webView?.run {
            visibility = View.VISIBLE
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back first leaves fullscreen video, then walks the web view's history, and finishes the
     * activity only when neither applies.
     */
    override fun onBackPressed() {
        if (customView != null) {
            hideVideoFullView()
            return
        }
        webView?.let {
            if (it.canGoBack()) {
                it.goBack()
                return
            }
        }
        super.onBackPressed()
    }

    fun finishWithMessage(msgId: Int) {
        // Posts the article's group id, or -1 when there is no article, before finishing and
        // showing the toast.
        EventBus.getDefault().post(ArticleRemove(recommendData?.group_id ?: -1L))
        finish()
        ToastUtils.showShort(msgId)
    }

    /**
     * Item 0 saves the long-pressed URL as a jpg after storage permission is granted, and item 1
     * opens it in the content web view; every item id returns true.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val contentWebView = binding.webviewContent

        when (item.itemId) {
            0 -> {
                val downloadUrl = contentWebView.hitTestResult?.extra
                Log.d(TAG, "download url: $downloadUrl")
                if (downloadUrl != null) {
                    // The headless PermissionFragment is reused by tag or added on the spot;
                    // executePendingTransactions attaches it before requestPermissions is called
                    // on it.
                    var permissionFragment: PermissionFragment? =
                            supportFragmentManager.findFragmentByTag("PermissionFragment") as PermissionFragment?

                    if (permissionFragment == null) {
                        permissionFragment = PermissionFragment()
                        val fragmentManager = supportFragmentManager
                        fragmentManager.beginTransaction().add(permissionFragment, "PermissionFragment").commitAllowingStateLoss()
                        fragmentManager.executePendingTransactions()
                    }
                    permissionFragment?.requestPermissions(
                            PermissionHandler.storagePermissions,
                            { arrayOfResults: Boolean ->
                                if (arrayOfResults) {
                                    downloadUrl.run {
                                        DownloaderProxy.download(this@InfoFlowDetailActivity,
                                                this,
                                                extension = "jpg",
                                                nofityMedia = true
                                        )
                                    }
                                }
                            })
                }
            }
            1 -> {
                val openImageUrl = contentWebView.hitTestResult?.extra
                contentWebView.loadUrl(openImageUrl)
            }
        }
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckAdListEvent(event: CheckAdList) {
        // Only flag 2 triggers another feed-ad request, with the event's count as the new target
        // size.
        if (event.flag == 2) {
            initNativeDetailAD(AdSpaceManager.detailRelatedAdUnits,event.count)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTextSizeChangedEvent(event: TextSizeChangedEvent) {
        binding.webviewContent.settings?.run {
            // The stored multiplier becomes a percentage, so 1.2 gives a textZoom of 120, for both
            // the article and the comment web views.
            textZoom = (SPUtils.getInstance().getFloat("default_text_size", 1.0f) * 100).toInt()
        }
        binding.commentWebView.settings?.run {
            textZoom = (SPUtils.getInstance().getFloat("default_text_size", 1.0f) * 100).toInt()
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, webView: View?) {
    }

    override fun onDestroy() {
        // Order matters: the EventBus unregistration stops events reaching a destroyed screen, the
        // web views are destroyed and cleared, and every kept ad view is released through the ad
        // manager.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        webView?.removeAllViews()
        webView?.destroy()
        webView = null
        binding.commentWebView.removeAllViews()
        binding.commentWebView.destroy()

        DiscoveryClickHandler.shared.sourceType--
        detailAdViews?.run {
            forEach {
                AdSpaceManager.nativeManager?.NativeDestory(it)
            }
        }
        feedAdViews.forEach {
            AdSpaceManager.nativeManager?.NativeDestory(it)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode){
            // Request code 2 carries the geolocation answer; only the first result is passed to
            // the web view.
            2 -> {
                if (grantResults.isNotEmpty()) {
                    val granted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    webView?.setGeoParams(granted)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        detailAdViews?.run {
            forEach {
                AdSpaceManager.nativeManager?.NativeResume(it)
            }
        }
        feedAdViews.forEach {
            AdSpaceManager.nativeManager?.NativeResume(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reset on each start, so the duration reported in onStop covers only the latest visible
        // period.
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        val percent = binding.webviewContent.percent
        Log.i(TAG, "onStop: percent $percent")
        // Clamped at zero in case the clock moved backwards between onStart and onStop.
        val duration = max(0L, System.currentTimeMillis() - startTime)
        val newsReportItem =
                NewsReportItem(superCategory,
                        recommendData?.from_gid ?: 0,
                        groupId,reqId = superReqId, duration = duration,
                        percent = percent
                        )
        BrowserAnalytics.reportRecommendItem(1970072L, newsReportItem, newsReportItem.category)
        val from = "feeds_article"
        BrowserAnalytics.reportStayTime(from,startTime)
    }

    /**
     * Uses the first available unit from detailBottomAdUnits and tags the container with the
     * placement name, provider and a fresh UUID token, which trackDetailAdExposure reads back. On
     * failure the first unit is marked unavailable and the method runs again. With units A, B and
     * C available, a failure of A retries with B; if B also fails, only C remains, the list size
     * is 1, and no further retry happens.
     */
    fun requestDetailAd(){
        var detailAdProviderId: String? =null
        val list = AdSpaceManager.nativeManager
        val detailBottomAdUnits: List<AdUnit> = AdSpaceManager.detailBottomAdUnits
        val newList = ArrayList<AdUnit>()

        detailBottomAdUnits.forEach {
            if (it.isAvailable) newList.add(it)
        }

        // With no available unit nothing is requested or reported.
        if (newList.isEmpty()) return
        detailAdProviderId = newList[0].adProviderId
        val detailAdToken = UUID.randomUUID().toString()
        val detailSpaceID = AdSpaceManager.getInstance().getPlacementName(3)
        BrowserUtils.reportAd(1970079L,detailSpaceID,detailAdProviderId,1)
        val currentTime = System.currentTimeMillis()
        binding.detailNativeAdContainer.setTag(R.id.tag_ad_space_name, AdSpaceManager.getInstance().getPlacementName(3))
        binding.detailNativeAdContainer.setTag(R.id.tag_ad_provider_name, detailAdProviderId)
        binding.detailNativeAdContainer.setTag(R.id.tag_ad_space_uuid, detailAdToken)
        Log.i(TAG, "detailAdProviderId = $detailAdProviderId")
        list?.requestAd(this, detailAdProviderId, 1, object : NativeListener {
            override fun onAdReceived(list: List<*>?) {
                Log.i(TAG, "detail onAdReceived ")
            }

            override fun onAdClick() {
                Log.i(TAG, "detail onAdClick ")
               BrowserUtils.reportAd(1970077L, AdSpaceManager.getInstance().getPlacementName(3), detailAdProviderId)

            }

            override fun onAdDisplay() {
                Log.i(TAG, "detail onAdDisplay ")
            }


            override fun onADClosed(adView: View) {
                Log.i(TAG, "detail onADClosed")
               binding.detailNativeAdContainer.removeView(adView)
            }

            override fun onAdFailed(msg: String) {
                Log.i(TAG, "detail onAdFailed----$msg")
                val finishtime = System.currentTimeMillis() - currentTime
               BrowserUtils.reportAd(1970080L, AdSpaceManager.getInstance().getPlacementName(3), detailAdProviderId, message = msg, errorCode = finishtime)
                if (newList.size > 1) {
                    newList[0].isAvailable = false
                    requestDetailAd()
                }

            }

            override fun OnAdViewReceived(adViews: List<View>) {
                detailAdViews = adViews
                Log.i(TAG, "detail OnAdViewReceived = " + adViews.size)
                val finishtime = System.currentTimeMillis() - currentTime
                val adSpaceID = AdSpaceManager.getInstance().getPlacementName(3)
                BrowserUtils.reportAd(1970080L,
                        adSpaceID,
                        detailAdProviderId,
                        adCount = adViews.size,
                        errorCode = finishtime)

                if (adViews.isNotEmpty()) {

                    // The same view arriving again is left in place, so it is neither re-added nor
                    // re-rendered.
                    if(binding.detailNativeAdContainer.childCount > 0 && binding.detailNativeAdContainer.getChildAt(0)===adViews[0]){
                        return
                    }

                    if(binding.detailNativeAdContainer.childCount > 0){
                        binding.detailNativeAdContainer.removeAllViews()
                    }
                    // A view can have only one parent, so it is detached from any previous one
                    // before being added here.
                    if (adViews[0].parent != null) {
                        val parentViewGroup = adViews[0].parent as ViewGroup
                        parentViewGroup.removeView(adViews[0])
                    }
                    // These tags on the ad view are what the per-view exposure event reads.
                    adViews[0].setTag(R.id.tag_ad_respond_time,System.currentTimeMillis())
                    adViews[0].setTag(R.id.taku_ad_source,"meiyue")
                    adViews[0].setTag(R.id.tag_ad_space_name, AdSpaceManager.getInstance().getPlacementName(3))
                    adViews[0].setTag(R.id.tag_ad_provider_name, detailAdProviderId)
                    adViews[0].setTag(R.id.tag_ad_space_uuid, detailAdToken)
                    binding.detailNativeAdContainer.addView(adViews[0])
                    NativeManager.getInstance(this@InfoFlowDetailActivity).NativeRender(adViews[0])
                    // The exposure check runs 500 ms later instead of at once, since a view just
                    // added has no on-screen rectangle until it has been laid out.
                    binding.detailNativeAdContainer.postDelayed({
                        trackDetailAdExposure(this@InfoFlowDetailActivity)
                    },500)
                }
            }
        },
        400f, 0f)
    }

    /**
     * Picks the first available unit from the given list and stops once feedAdViews already holds
     * adcount views. Whether ads arrive or fail, the related-content fragment is added once after
     * 200 ms, so the list does not depend on ad success. A failure marks the unit unavailable and
     * retries with AdSpaceManager.detailRelatedAdUnits and detailRelatedCacheCount, whatever
     * arguments this call received.
     */
    fun initNativeDetailAD(AdProviderIdList: ArrayList<AdUnit>, adcount: Int){
        var detailFeedProviderId: String?
        val newList = ArrayList<AdUnit>()
        AdProviderIdList.forEach {
            if (it.isAvailable) newList.add(it)
        }
        if (newList.isEmpty()) return
        detailFeedProviderId = newList[0].adProviderId

        // With adcount 3, a list that already holds 3 views returns here; holding 1 when 5 views
        // arrive, only 2 are added and the rest are dropped.
        if (feedAdViews.size >= adcount) {
            Log.i(TAG, "initNativeDetailAD is return ")
            return
        }

        Log.i(TAG, "initNativeDetailAD AdProviderId = $detailFeedProviderId  account = $adcount")
        val fullFeedsSpaceID = AdSpaceManager.getInstance().getPlacementName(4)
        BrowserUtils.reportAd(1970079L,fullFeedsSpaceID,detailFeedProviderId,3)
        val currentTime = System.currentTimeMillis()
        val manager = AdSpaceManager.nativeManager
        manager?.requestAd(this, detailFeedProviderId, 3, object : NativeListener {
            override fun onAdReceived(list: List<*>?) {
                Log.i(TAG, "initNativeDetailAD onAdReceived ")
            }

            override fun onAdClick() {
                Log.i(TAG, "initNativeDetailAD onAdClick ")
                BrowserUtils.reportAd(1970077L,
                        AdSpaceManager.getInstance().getPlacementName(4),
                        detailFeedProviderId)

            }

            override fun onAdDisplay() {
                Log.i(TAG, "initNativeDetailAD onAdDisplay ")
            }

            override fun OnAdViewReceived(adViews: List<View>) {
                Log.i(TAG, "initNativeDetailAD  OnAdViewReceived = " + adViews.size)
                BrowserUtils.reportAd(1970080L,
                        AdSpaceManager.getInstance().getPlacementName(4),
                        detailFeedProviderId,
                        adCount = adViews.size,
                        errorCode = System.currentTimeMillis() - currentTime)
                for (view in adViews) {
                    if (feedAdViews.size < adcount) {
                        view.setTag(R.id.tag_ad_respond_time, System.currentTimeMillis())
                        view.setTag(R.id.taku_ad_source, "meiyue")
                        feedAdViews.add(view)
                    }
                }
                if(!detailFragmentAdded) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(200)
                        // Pages opened at level 3 or deeper get no related-content fragment.
                        if (pageLevel < 3) {
                            discoveryFragment = DiscoveryFragment.newInstance(3, recommendData?.superCategory ?: "",recommendData?.superCategoryId ?: 0L,groupId)
                            supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.full_channel_container_detail, discoveryFragment!!)
                                .commitAllowingStateLoss()
                            detailFragmentAdded = true
                        }
                    }
                }


            }

            override fun onAdFailed(msg: String) {
                Log.i(TAG, "initNativeDetailAD onAdFailed----$msg")
                BrowserUtils.reportAd(1970080L,
                        AdSpaceManager.getInstance().getPlacementName(4),
                        detailFeedProviderId,
                        message = msg,
                        errorCode = System.currentTimeMillis() - currentTime)


                if (newList.size > 1) {
                    newList[0].isAvailable = false
                    Log.i(TAG, "Unavailable ID")
                    // Like requestDetailAd, retries stop once a single available unit is left.
                    initNativeDetailAD(AdSpaceManager.detailRelatedAdUnits, AdSpaceManager.detailRelatedCacheCount)
                }

                if(!detailFragmentAdded) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(200)
                        if (pageLevel < 3) {
                            discoveryFragment = DiscoveryFragment.newInstance(3, recommendData?.superCategory ?: "",recommendData?.superCategoryId ?: 0L,groupId)
                            supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.full_channel_container_detail, discoveryFragment!!)
                                .commitAllowingStateLoss()
                            detailFragmentAdded = true
                        }
                    }
                }
            }

            override fun onADClosed(adView: View) {
                Log.i(TAG, "initNativeDetailAD onADClosed")
                // The closed view is not removed here; it is handed on through an ArticleRemove
                // event instead.
                EventBus.getDefault().post(ArticleRemove(adView = adView))
            }
        },  349f, 0f)
    }

}
