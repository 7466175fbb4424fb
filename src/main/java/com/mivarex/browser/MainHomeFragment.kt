/*
 * Runs the browser home screen: a collapsible app bar holding a doodle image and a five-column
 * site grid, above a tab strip and a pager of channel feed pages. View-model LiveData for the
 * doodle, the channels and the site list is observed through helper observer classes that receive
 * this fragment. To show a doodle, changeDoodle starts a Glide load, and ImageRequestListener
 * cross-fades the result over lastDrawable with a ValueAnimator. Stay-time timers start in onStart
 * or when the fragment is shown, and are reported in onStop or when it is hidden, while
 * hiddenAtMillis decides whether the current feed page reloads on return. The root view is built
 * once and reused, and MyPagerAdapter keys its pages by channel categoryId, so reordered channels
 * keep their pages.
 */
package com.mivarex.browser

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.browser.ui.CategorySelectCallback
import app.browser.ui.ChannelListObserver
import app.browser.ui.DoodleObserver
import app.browser.ui.HomeBackgroundAlphaListener
import app.browser.ui.HomeDoodleAlphaListener
import app.browser.ui.HomeDoodleAnimatorListener
import app.browser.ui.HomeViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.browser.ui.HomeLayoutChangeListener
import app.browser.ui.HomeOffsetListener
import app.browser.ui.HomeSiteListObserver
import app.browser.ui.HomeSwitchAnimatorListener
import app.browser.ui.NoDragCallback
import app.browser.ui.SiteNavigationAdapter
import app.analytics.AnalyticsEntity
import app.analytics.BrowserAnalytics
import app.ui.binding.MainHomeBinding
import app.ui.binding.ThreeTextBinding
import app.browser.ui.dialog.InstallCallback
import app.browser.ui.dialog.InstallResultListener
import app.browser.dialog.PermissionHandler
import app.event.CeilingChangedEvent
import app.event.ListRefreshEvent
import common.util.BrowserUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.core.data.DoodleResponseBean
import com.mivarex.browser.core.data.SiteNavigationBean
import com.mivarex.browser.data.ChannelInfo
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.discovery.DiscoveryFragment
import com.mivarex.browser.search.AudioRecordFragment
import com.mivarex.browser.search.SearchActivity
import com.mivarex.browser.view.channel.ChannelDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The hosting activity is cast to BrowserActivity to open URLs from search, scan and doodle
 * clicks, so another host would fail with ClassCastException. The fragment is registered on the
 * default EventBus from onCreate to onDestroy.
 */
class MainHomeFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
        private const val TAG = "MainHomeFragment"
    }

    /**
     * Assigned only on the first onCreateView, so code that reaches binding earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainHomeBinding
    lateinit var viewModel: HomeViewModel
    /**
     * While this stays null, each onResume asks the view model for the home doodle and the initial
     * site navigation again.
     */
    var doodle: DoodleResponseBean? = null
    /**
     * System.nanoTime() at the moment BrowserUtils.cacheRootView accepted the root view; 0 means
     * it has not been cached yet. onDestroyView reads it.
     */
    var destroyNanos = 0L
    var rootView: View? = null
    var siteAdapter: SiteNavigationAdapter? = null

    /**
     * Set by the ChannelDialog callbacks in OnClickEvent; channelChanged is reset to false in
     * onDestroy.
     */
    var channelChanged = false
    var channelIndexChanged = false
    var channelIndex = 0
    var selectedChannel: ChannelInfo? = null

    /**
     * tabChannels is the same list instance the pager adapter reads as channels, so changing it
     * must be followed by the adapter's notifyDataSetChanged.
     */
    val channelList: java.util.ArrayList<ChannelInfo> = java.util.ArrayList()
    val tabChannels: java.util.ArrayList<ChannelInfo> = java.util.ArrayList()
    /**
     * Shared by reference with SiteNavigationAdapter, which renders this list in the grid.
     */
    val siteNavigationList: java.util.ArrayList<SiteNavigationBean> = java.util.ArrayList()
    var pendingRefresh = false
    /**
     * Cleared whenever setHeaderExpanded expands the header.
     */
    var needsRefresh = false

    // 页面停留时长统计
    var homepageStartMillis = 0L
    /**
     * Zero means the feed timer is not running; the first ListRefreshEvent after startTracking
     * starts it.
     */
    var feedsStartMillis = 0L

    /**
     * 10 * 60 * 1000 = 600,000 ms, the minimum time away before refreshIfExpired reloads the
     * visible feed page.
     */
    var refreshIntervalMillis = 10 * 60 * 1000 // 10分钟
    /**
     * Stamped when the fragment is hidden or the search screen opens; 0 means no return check is
     * pending.
     */
    var hiddenAtMillis = 0L


    var unusedFlag = false

    /**
     * True when the current doodle is drawn as the app bar background, false when it is in
     * imageView1. Together with doodleUrl it lets changeDoodle skip a repeated request.
     */
    var doodleBig = false
    /**
     * The last resource shown, not the LayerDrawable wrapping it. It becomes the bottom layer or
     * fade-out source of the next transition.
     */
    var lastDrawable: Drawable? = null
    var animator: ValueAnimator? = null
    var doodleUrl: Any? = null
    /**
     * Created on first use in changeDoodle; doodleTarget holds the previous request so it can be
     * cleared before a new one.
     */
    var glideManager: RequestManager? = null
    var doodleTarget: Target<*>? = null
    var doodleLoaded = false // 已经加载完普通doodle


    /**
     * Registered as a property initializer, so registration happens before the fragment reaches
     * STARTED, as the Activity Result API requires. The search screen returns its text in the
     * searchContent extra.
     */
    val searchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val resultString = result.data?.getStringExtra("searchContent")
            if (resultString != null) {
                val url = BrowserUtils.formatUrl(resultString)
                (requireActivity() as BrowserActivity).openUrl(url)
            }
        }
    }
    // 拉起小米扫一扫页面
    val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The scanner returns the decoded text in the result extra and its kind in the type
            // extra; only the text is used below.
            val resultString = result.data?.getStringExtra("result")
            val resultType = result.data?.getStringExtra("type")
            Log.i(TAG, "scan : content $resultString type $resultType")
            // A missing or empty result is ignored; otherwise it is reported once and opened as a
            // URL.
            if (!resultString.isNullOrEmpty()){
                BrowserAnalytics.sendEvent(1970017, mapOf("content" to resultString))

                val url = BrowserUtils.formatUrl(resultString)
                (requireActivity() as BrowserActivity).openUrl(url)
            }
        }
    }

    /**
     * Reports a gesture as consumed once the finger has moved more than 100 px, measured as |dx| +
     * |dy| from the down point. It keeps returning true for every later event, including the up,
     * until the next ACTION_DOWN resets it.
     */
    inner class DragTouchListener: View.OnTouchListener {
        private var downX: Int = 0
        private var downY: Int = 0
        private var moved: Boolean = false

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (event != null) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    downX = event.rawX.toInt()
                    downY = event.rawY.toInt()
                    moved = false
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    // Down at (0, 0) and a move to (60, 50) give 60 + 50 = 110 > 100, so the drag
                    // is marked; a move to (40, 40) gives 80 and is not.
                    if (Math.abs(event.rawX - downX) + Math.abs(event.rawY - downY) > 100) {
                        moved = true
                    }
                }
            }
            return moved
        }
    }

    /**
     * big picks the target (app bar background or imageView1), url is the requested model, and
     * keepLoaded marks a load to drop if a doodle is already on screen. Both callbacks return
     * true, so Glide hands nothing to a target, and all display happens here.
     */
    inner class ImageRequestListener<T : Drawable>(
        val big: Boolean,
        val url: Any?,
        val keepLoaded: Boolean,
    ) : RequestListener<T> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean
        ): Boolean {
            Log.i(TAG, "onLoadFailed: ${e?.message}")
            // Glide's submit() delivers callbacks off the main thread, so the UI work is posted
            // back to Main.
            BrowserUtils.launch(Dispatchers.Main) {
                //加载失败的情况不会走onResourceReady
                if (!doodleLoaded) {
                    // Falls back to the bundled default image in imageView1 only if nothing has
                    // been shown yet. It passes keepLoaded = true, so the fallback is dropped if a
                    // real doodle arrives first.
                    changeDoodle(false, R.drawable.home_ic_default, true)
                }
            }
            return true
        }

        override fun onResourceReady(
            resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            val url = url
            val isBig = big
            Log.i(TAG, "onResourceReady: ${Thread.currentThread()} $url")
            BrowserUtils.launch(Dispatchers.Main) {
                // Marks the cached normal doodle as downloaded once the image for exactly its URL
                // is ready, and writes it back through updateCacheDoodle. This happens before the
                // keepLoaded check, so caching still happens when display is skipped.
                if (doodle?.downloadSuccess != true && doodle?.doodleType == "normal"
                    && doodle?.getUrl() == url) {
                    doodle?.downloadSuccess = true
                    viewModel.updateCacheDoodle(doodle)
                }
                // 在load前已经加载完了普通doodle后，不再执行时间doodle
                if (doodleLoaded && keepLoaded) {
                    return@launch
                }
                var drawable: Drawable = resource
                val big = isBig
                var lastDrawable = lastDrawable
                // If the target is unchanged, old and new images are layered in one LayerDrawable
                // and cross-faded. If the doodle moves between the header background and
                // imageView1, the new resource is set directly and different listeners handle the
                // switch.
                val bigChanged = doodleBig != big
                // Set before display, so a later failed load or keepLoaded load cannot replace
                // this image.
                doodleLoaded = true
                if (lastDrawable is BitmapDrawable && lastDrawable.bitmap.isRecycled) {
                    // 上一张图的bitmap已被回收，不能再使用
                    lastDrawable = null
                }
                // Remembers the shown model so changeDoodle can return early for the same model
                // and target.
                doodleUrl = url
                // No view target receives this resource, so nothing else starts a GIF's animation;
                // a failure to start is only logged.
                if (drawable is GifDrawable && !drawable.isRunning ) {
                    try {
                        drawable.start()
                    } catch (e: IllegalArgumentException) {
                        Log.i(TAG, "onImageLoadSuccess: ${e.message}")
                    }
                }
                if (!bigChanged) {
                    // Bottom layer is the previous image and top layer the new one; the animator
                    // below passes both to its listeners.
                    drawable = LayerDrawable(arrayOf(lastDrawable, drawable))
                    // In imageView1, each layer is fitted and centered by sizeLayer, so images of
                    // different shapes overlap around the same center.
                    if (!big) {
                        sizeLayer(0, lastDrawable, drawable)
                        sizeLayer(1, resource, drawable)
                    }
                    val animator = animator
                    // A transition still running is cancelled before the field is replaced, so two
                    // animators never drive the same drawables.
                    animator?.cancel()

                    if (big) {
                        Log.i(TAG, "switchAnimation: ")
                        binding.appBar.background = drawable
                    } else binding.imageView1.setImageDrawable(drawable)

                    // Counts from 0 to 255, the Drawable alpha range, and hands each value to the
                    // listener with the new and old drawables.
                    this@MainHomeFragment.animator = ValueAnimator.ofInt(0, 255)
                    this@MainHomeFragment.animator?.addUpdateListener(
                        HomeBackgroundAlphaListener(
                            this@MainHomeFragment,
                            resource,
                            lastDrawable
                        )
                    )
                    this@MainHomeFragment.animator?.addListener(
                        HomeSwitchAnimatorListener(
                            this@MainHomeFragment,
                            big,
                            resource,
                            lastDrawable
                        )
                    )
                    this@MainHomeFragment.animator?.start()
                    this@MainHomeFragment.animator?.duration = 300L
                    // Storing the bare resource rather than the LayerDrawable keeps the next
                    // transition to two layers instead of nesting layers.
                    this@MainHomeFragment.lastDrawable = resource
                } else {
                    // The target changed: the new resource is shown directly, and the
                    // doodle-specific listeners get the old drawable and the new target.
                    val animator = animator
                    animator?.cancel()
                    if (big) {
                        binding.appBar.background = drawable
                    } else binding.imageView1.setImageDrawable(drawable)
                    this@MainHomeFragment.animator = ValueAnimator.ofInt(0, 255)
                    this@MainHomeFragment.animator?.addUpdateListener(
                        HomeDoodleAlphaListener(
                            this@MainHomeFragment,
                            resource,
                            lastDrawable
                        )
                    )
                    this@MainHomeFragment.animator?.addListener(
                        HomeDoodleAnimatorListener(
                            this@MainHomeFragment,
                            lastDrawable,
                            big
                        )
                    )
                    this@MainHomeFragment.animator?.start()
                    this@MainHomeFragment.animator?.duration = 300L
                    this@MainHomeFragment.lastDrawable = resource
                }
                // Updated only after the transition is set up, so bigChanged above compared
                // against the previous target.
                doodleBig = big
            }
            return true
        }
    }

    /**
     * A GifDrawable with only one frame does not run an animation loop, so it is invalidated by
     * hand to redraw; other drawables are ignored.
     */
    fun invalidateDrawable(drawable: Drawable?) {
        // 只有一帧的gif需要手动刷新
        if (drawable is GifDrawable && drawable.frameCount == 1) {
            Log.i(TAG, "invalidateDrawable: ")
            drawable.invalidateSelf()
        }
    }

    /**
     * Fits the drawable's longer side to imageView1's width, keeps its aspect ratio with integer
     * math, and centers the layer. For a 1080 px view, a 400x200 image becomes 1080x540 and a
     * 200x400 image 540x1080. A null drawable leaves the layer unsized.
     */
    fun sizeLayer(index: Int, drawable: Drawable?, layerDrawable: LayerDrawable) {
        if (drawable != null) {
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            val screenWidth = binding.imageView1.width
            val imageWidth: Int
            val imageHeight: Int
            if (width > height) {
                imageWidth = screenWidth
                imageHeight = height * screenWidth / width
                layerDrawable.setLayerSize(index, imageWidth, imageHeight)
                layerDrawable.setLayerGravity(index, Gravity.CENTER)
            } else {
                imageHeight = screenWidth
                imageWidth = width * screenWidth / height
                layerDrawable.setLayerSize(index, imageWidth, imageHeight)
                layerDrawable.setLayerGravity(index, Gravity.CENTER)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // The view model is scoped to this fragment, so it survives view recreation and
        // configuration changes along with the fragment.
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        Log.d(TAG, "MainHomeFragment: onCreate")
    }

    /**
     * The setup block runs only while rootView is null. Later calls return the same view, so
     * observers, adapters and listeners are not attached twice.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "MainHomeFragment: onCreateView")
        if (rootView == null) {
            binding = MainHomeBinding.inflate(inflater, container, false)
            binding.setClickEvent(OnClickEvent())

            // Observers are bound to the fragment lifecycle, not the view lifecycle, which fits a
            // root view that outlives onDestroyView.
            viewModel.doodleLiveData.observe(this, DoodleObserver(this))
            viewModel.channelLiveData.observe(this, ChannelListObserver(this))
            viewModel.siteNavLiveData.observe(this, HomeSiteListObserver(this))
            viewModel.loadCacheDoodle(true)
            val layoutParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            // The cast requires the app bar's layout params to already carry an
            // AppBarLayout.Behavior, or it throws ClassCastException.
            val behavior = layoutParams.behavior as AppBarLayout.Behavior
            behavior.setDragCallback(NoDragCallback())
            // The header starts collapsed only if the stored ceiling date equals today's
            // yyyy-MM-dd string and sp_is_ceiling is true. A date from any earlier day expands it,
            // which also clears sp_is_ceiling through setHeaderExpanded.
            val today = SPUtils.getInstance().
            getString("sp_ceiling_time", "") ==
                    SimpleDateFormat("yyyy-MM-dd").format(Date().time) // 如果缓存的日期比较当前日期
            val isCeiling = SPUtils.getInstance().getBoolean("sp_is_ceiling", false)
            if (today && isCeiling) {
                setHeaderExpanded(expanded = false)
            } else {
                setHeaderExpanded(expanded = true)
            }

            binding.appBar.addOnOffsetChangedListener(HomeOffsetListener(this))
            // The adapter shares tabChannels, which is still empty here, so the pager has no pages
            // until getChannel's result reaches the channel observer.
            binding.viewPager.adapter = MyPagerAdapter(childFragmentManager, tabChannels)
            with(binding.tabLayout) {
                setViewPager(binding.viewPager)
            }
            binding.tabLayout.setOnTabSelectListener(CategorySelectCallback(this))

            // Launched in lifecycleScope, so the request is cancelled if the fragment is destroyed
            // first.
            lifecycleScope.launch { viewModel.getChannel() }


            siteAdapter = SiteNavigationAdapter(requireContext(), siteNavigationList).also {
                it.viewModel = viewModel
            }
            binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
            binding.recyclerView.adapter = siteAdapter
            binding.viewPager.addOnLayoutChangeListener(HomeLayoutChangeListener(this))

            rootView = binding.root
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        channelChanged = false
        EventBus.getDefault().unregister(this)
        Log.d(TAG, "MainHomeFragment: onDestroy")
    }

    /**
     * If the root view was cached less than 5 * 60 * 10^9 ns (five minutes) ago, this only runs
     * checkViewCache. Otherwise it offers the view to cacheRootView again and restarts the clock
     * only on success. Cached at t and destroyed at t + 4 min, it is not re-cached; at t + 6 min
     * it is.
     */
    override fun onDestroyView() {
        if (destroyNanos != 0L) {
            val duration = System.nanoTime() - destroyNanos
            BrowserUtils.checkViewCache(this)
            if (duration <= 5 * 60 * 1000000000L) {
                super.onDestroyView()
                Log.d(TAG, "MainHomeFragment: onDestroyView")
                return
            }
        }
        if (BrowserUtils.cacheRootView(this, rootView, TAG)) {
            destroyNanos = System.nanoTime()
        }
        super.onDestroyView()
        Log.d(TAG, "MainHomeFragment: onDestroyView")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding reports stay time and stamps the hide moment; showing again may reload the feed
        // and restarts the timers.
        if (hidden) {
            reportDurations()
            hiddenAtMillis = System.currentTimeMillis()
        } else {
            refreshIfExpired()
            startTracking()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports a homepage visit and starts a black-list sync on the IO dispatcher.
        BrowserAnalytics.reportPageEvent(1970007, AnalyticsEntity("browser_homepage_visit"), null)
        lifecycleScope.launch(Dispatchers.IO) { viewModel.syncBlackList() }
        if (doodle == null) {
            lifecycleScope.launch {
                viewModel.getHomeDoodle(requireContext())
                viewModel.getInitSiteNavigation(false)
            }
        }
        // Also covers returning from the search screen, whose launch stamped hiddenAtMillis.
        refreshIfExpired()
    }


    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListRefreshEvent(event: ListRefreshEvent) {
        // Starts the feed timer only when it is not running, so repeated list refreshes within one
        // visible span do not reset it.
        if (feedsStartMillis == 0L) {
            feedsStartMillis = System.currentTimeMillis()
        }
    }

    override fun onStart() {
        super.onStart()
        // A hidden fragment is not timed; onHiddenChanged starts tracking when it is shown.
        if (!isHidden) {
            startTracking()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping reports the open timers, pairing with startTracking in onStart.
        reportDurations()
    }

    /**
     * Loads a doodle model into the header (big) or imageView1 through ImageRequestListener. It
     * returns early when both target and model match what is already shown, or when the fragment
     * has no context.
     */
    fun changeDoodle(big: Boolean, url: Any?, keepLoaded: Boolean) {
        Log.i(TAG, "changeDoodle: $url $big  $doodleUrl  $keepLoaded ")
        if (doodleBig == big && doodleUrl == url) return
        val ctx = context ?: return
        // Clears the previously stored request so a slower, older load cannot finish after this
        // one.
        if (glideManager != null) glideManager?.clear(doodleTarget)
        if (glideManager == null) glideManager = Glide.with(ctx)
        val requestBuilder = glideManager?.asDrawable()?.addListener(
            ImageRequestListener<Drawable>(
                big,
                url,
                keepLoaded
            )
        )?.load(url)
        doodleTarget = if (glideManager != null
            && requestBuilder != null) {
            // Submitted at imageView1's current size for both targets; the result arrives only
            // through the listener.
            requestBuilder.submit(binding.imageView1.width, binding.imageView1.height)
        } else null
        // 普通doodle不会持有任何变量
        if (keepLoaded) doodleTarget = null
    }

    /**
     * Opens the scanner through an implicit action with its extras; the result returns through
     * scanLauncher. overridePendingTransition(0, 0) turns off the transition animation.
     */
    fun launchScanner() {
        val intent = Intent("miui.intent.action.scanner")
        intent.putExtra("extra_intent_module_index", 0)
        intent.putExtra("isBackToThirdApp", true)
        intent.putExtra("miref", getString(com.qq.e.R.string.app_name))
        intent.putExtra("fromApp", context?.packageName ?: "")
        scanLauncher.launch(intent)
        requireActivity().overridePendingTransition(0, 0)

    }

    /**
     * Acts only when a hide time is stamped, and clears the stamp either way, so each stamp is
     * checked once. Hidden 599,000 ms gives no reload; 600,000 ms or more reloads the current
     * DiscoveryFragment. coerceAtLeast(0) turns a clock moved backwards into zero elapsed time.
     */
    fun refreshIfExpired() {
        if (hiddenAtMillis > 0) {
            val intervalTime = System.currentTimeMillis() - hiddenAtMillis
            if (intervalTime.coerceAtLeast(0) >= refreshIntervalMillis) {
                val adapter = binding.viewPager.adapter as MyPagerAdapter
                (adapter.getPageFragment(
                    binding.viewPager.id,
                    (binding.viewPager.currentItem)
                ) as DiscoveryFragment?)?.loadData()

            } else {
                Log.d(TAG, "Refresh time is not up")
            }
            hiddenAtMillis = 0L
        }
    }

    /**
     * Each timer is reported at most once and then zeroed, so a hide followed by onStop does not
     * report the same span twice.
     */
    fun reportDurations() {
        if (homepageStartMillis != 0L) {
            BrowserAnalytics.reportStayTime("homepage", homepageStartMillis)
            homepageStartMillis = 0L
        }
        if (feedsStartMillis != 0L) {
            BrowserAnalytics.reportStayTime("feeds_list", feedsStartMillis)
            feedsStartMillis = 0L
        }
    }

    /**
     * The feed timer waits for the next ListRefreshEvent instead of starting now.
     */
    fun startTracking() {
        homepageStartMillis = System.currentTimeMillis()
        feedsStartMillis = 0
    }

    /**
     * Uses as?, so when the current page has not been created or is not a DiscoveryFragment,
     * nothing happens.
     */
    fun scrollCurrentToTop() {
        val adapter = binding.viewPager.adapter as MyPagerAdapter
        val fragment = adapter.getPageFragment(
            binding.viewPager.id,
            binding.viewPager.currentItem
        ) as? DiscoveryFragment
        fragment?.binding?.recyclerView?.scrollToPosition(0)
    }

    /**
     * Collapsing only records the open status as false. Expanding also shows the site grid, clears
     * sp_is_ceiling, posts CeilingChangedEvent(0) and clears needsRefresh; a bottom-tab click also
     * scrolls the current feed page to the top.
     */
    fun setHeaderExpanded(expanded: Boolean, isBottomTabClick: Boolean = false) {
        binding.appBar.setExpanded(expanded)
        if (expanded) {
            SPUtils.getInstance().put("sp_home_page_open_status", true)
            binding.recyclerView.visibility = View.VISIBLE
            SPUtils.getInstance().put("sp_is_ceiling", false)
            EventBus.getDefault().post(CeilingChangedEvent(0))
            needsRefresh = false
            if (isBottomTabClick) {
                scrollCurrentToTop()
            }
        } else {
            SPUtils.getInstance().put("sp_home_page_open_status", false)
        }
    }

    /**
     * Bound to the layout through setClickEvent and dispatched on the clicked view's id.
     */
    inner class OnClickEvent {
        fun onClick(view: View?) {
            when (view?.id) {
                R.id.textView,R.id.textView8 -> {
                    val intent = Intent(requireContext(), SearchActivity::class.java)
                    searchLauncher.launch(intent)
                    BrowserAnalytics.sendEvent(1970013, mapOf("module" to "page_home"))
                    requireActivity().overridePendingTransition(0, 0)
                    // Stamping here means a search lasting at least 10 minutes reloads the feed in
                    // onResume through refreshIfExpired.
                    hiddenAtMillis = System.currentTimeMillis()
                }

                2131296446 -> {
                    // The dialog edits channelList. Selecting only records the index; an edit
                    // saves the list as JSON, reads it back from SharedPreferences and posts it to
                    // channelLiveData as a refresh.
                    val dialog = ChannelDialog(requireContext(), channelList)
                    dialog.channelCallback = object : ChannelDialog.OnChannelChangeListener {
                        override fun onItemSelected(index: Int) {
                            channelIndexChanged = true
                            channelIndex = index
                        }

                        override fun onChannelsChanged(localeChannels: ArrayList<ChannelInfo>?) {
                            channelChanged = true
                            val dataList = localeChannels!!
                            Log.i(viewModel.TAG, "save ChannelList")
                            // An empty edit leaves the stored list untouched, so the value posted
                            // below is whatever was saved before.
                            if (dataList.isNotEmpty()) {
                                SPUtils.getInstance().remove("sp_channel_list")
                                SPUtils.getInstance().put("sp_channel_list", Gson().toJson(dataList))
                            }
                            Log.i(viewModel.TAG, "read history")
                            val historyList = SPUtils.getInstance().getString("sp_channel_list")
                            var historyChannels = ArrayList<ChannelInfo>()
                            // With nothing stored, an empty list is posted with isEmpty = true.
                            if (historyList.isNotEmpty()) {
                                historyChannels = Gson().fromJson(
                                    historyList,
                                    object : TypeToken<ArrayList<ChannelInfo>>() {}.type
                                )
                            }
                            // postValue delivers on the main thread later, so observers see the
                            // list after this callback returns.
                            viewModel.channelLiveData.postValue(
                                ListDataUiState<ChannelInfo>(
                                    isSuccess = true,
                                    isRefresh = true,
                                    isEmpty = historyChannels.isEmpty(),
                                    listData = historyChannels
                                )
                            )
                        }
                    }
                    dialog.show()
                }

                R.id.imgScanCode,R.id.scanCode -> {
                    val pkgName = "com.xiaomi.scanner"
                    // If the scanner package is not installed, a bottom sheet offers to install
                    // it, and launchScanner runs only after the install reports success.
                    if (!BrowserUtils.isAppInstalled(pkgName)){
                        val context = requireContext()
                        val string = getString(R.string.browser_is_not_install_xiaoai_voice)
                        val confirm = getString(R.string.xiaoai_app_market)
                        val action: (String) -> Unit = {
                            BrowserUtils.installApp(requireContext(), pkgName, InstallCallback(
                                object : InstallResultListener {
                                    override fun onResult(success: Boolean, code: Int) {
                                        if (success) launchScanner()
                                    }
                                }
                            ))
                        }

                        val dialog = BottomSheetDialog(context, 2131820778)
                        val dialogBinding = DataBindingUtil.inflate<ThreeTextBinding>(
                            LayoutInflater.from(context), 2131492960, null, false
                        )
                        dialogBinding.content.text = string
                        // The continue button starts the install and dismisses the sheet; cancel
                        // or an outside touch only dismisses it.
                        dialogBinding.tvContinue.setOnClickListener {
                            action(confirm)
                            dialog.dismiss()
                        }
                        dialogBinding.tvContinue.text = confirm
                        dialogBinding.tvCancel.setOnClickListener { dialog.dismiss() }
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.setContentView(dialogBinding.root)
                        dialog.show()
                    }else {
                        launchScanner()

                    }
                }

                R.id.imgSpeechRecord,R.id.voiceRec -> {
                    // One PermissionHandler is created on first use and kept in its static field
                    // for later requests.
                    if (PermissionHandler.sInstance == null) {
                        PermissionHandler.sInstance = PermissionHandler()
                    }
                    PermissionHandler.sInstance?.requestPermissions(
                        requireActivity(),
                        PermissionHandler.audioPermissions,
                        object : PermissionHandler.PermissionResultListener {
                            override fun onPermissionsGranted() {
                                val TAG = AudioRecordFragment::class.java.simpleName
                                // Checking the tag first stops repeated grants from stacking
                                // several recorder fragments. commitAllowingStateLoss still
                                // commits if the activity state is already saved.
                                if (requireActivity().supportFragmentManager.findFragmentByTag(TAG) == null) {
                                    val fragment = AudioRecordFragment()
                                    requireActivity().supportFragmentManager
                                        .beginTransaction()
                                        .add(fragment, TAG)
                                        .commitAllowingStateLoss()
                                }
                            }
                            override fun onPermissionsDenied() {
                            }

                        },
                        101
                    )
                }

                2131296638, 2131296470 -> {
                    // jumpType 1 opens the link in the browser; 2 tries the link's launch intent,
                    // then a store intent, then launching the package, and finally shows a toast;
                    // 3 only logs. Clicks are reported for types 1 and 2.
                    val doodle = doodle
                    if (doodle != null) {
                        Log.d(TAG, "jump link = ${doodle.link}")
                        if (doodle.jumpType == 1) {
                            (requireActivity() as BrowserActivity).openUrl(doodle.link)
                            BrowserAnalytics.reportPageEvent(1970009,
                                AnalyticsEntity("homepage_doodle_click"), doodle)

                        } else if (doodle.jumpType == 2) {
                            val link = doodle.link
                            val pkgName = doodle.pkgName
                            val context = context
                            if (context != null) {
                                val intent = BrowserUtils.getLaunchIntent(context, link)
                                if (intent != null) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    context.startActivity(intent)
                                } else {
                                    // 目标应用无法直接打开时跳转应用商店
                                    val marketUri = if (pkgName.isNullOrEmpty()) {
                                        // Without a package name a generic store URI is used;
                                        // otherwise BrowserUtils builds one for the package.
                                        String.format(
                                            "appmain.direct://appstore.example?from=homebrowser&positionId=%s",
                                            5
                                        )
                                    } else {
                                        BrowserUtils.buildMarketUri(pkgName, 5, false)
                                    }
                                    val marketIntent = BrowserUtils.getLaunchIntent(context, marketUri)
                                    if (marketIntent != null) {
                                        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(marketIntent)
                                    } else if (!BrowserUtils.launchApp(context, pkgName ?: "")) {
                                        ToastUtils.showShort("应用未安装")
                                    }
                                }
                            }
                            BrowserAnalytics.reportPageEvent(1970009,
                                AnalyticsEntity("homepage_doodle_click"), doodle)
                        } else if (doodle.jumpType == 3) {
                            Log.d(TAG, "doodle no jump link")
                        }
                    }
                }
            }
        }
    }

    /**
     * FragmentPagerAdapter tags each page as android:switcher:<viewId>:<itemId> and reuses a
     * fragment with that tag. Item ids here are stable per categoryId, so reordering channels
     * keeps existing pages, and getPageFragment finds a live page through the same tag.
     */
    inner class MyPagerAdapter(
        fm: FragmentManager,
        tagItems: java.util.ArrayList<ChannelInfo>
    ) :
        FragmentPagerAdapter(fm) {

        val channels = tagItems
        /**
         * Starts at 1 because getItemId returns 0 for positions out of range and for channels not
         * yet given an id.
         */
        private var nextItemId = 1
        /**
         * Maps categoryId strings to item ids. Entries are never removed, so a channel removed and
         * later re-added keeps its old id and fragment tag.
         */
        val itemIds = mutableMapOf<String, Int>()
        /**
         * The channel order at the last notifyDataSetChanged, which getItemPosition compares
         * against.
         */
        val categoryIds: ArrayList<String> = arrayListOf()


        override fun getCount(): Int = channels.size

        override fun getPageTitle(position: Int): CharSequence? {
            return channels[position].name
        }

        /**
         * Returns null when the page at that position has not been instantiated.
         */
        fun getPageFragment(viewId: Int, position: Int): Fragment? {
            return childFragmentManager.findFragmentByTag("android:switcher:$viewId:" + getItemId(position))
        }

        /**
         * Every page created by getItem is added here, and setMode pushes a new mode to all of
         * them. mode is kept so pages created later receive it as showHeight.
         */
        private val fragments: MutableList<DiscoveryFragment> = mutableListOf()

        private var mode: Int = 0

        fun setMode(mode: Int) {
            this.mode = mode
            for (fragment in fragments) {
                fragment.applyShowHeight(mode)
            }
        }

        /**
         * Called by FragmentPagerAdapter only when no fragment with this position's tag exists
         * yet.
         */
        override fun getItem(position: Int): Fragment {
            Log.i(TAG, "getItem: ")
            val newFragment: DiscoveryFragment = DiscoveryFragment.newInstance(
                pageType = 1,
                category = channels[position].category,
                categoryId = channels[position].categoryId,
                showHeight = mode)
            fragments.add(newFragment)
            return newFragment
        }

        /**
         * With channels of categoryId 7 and 9, the first notify assigns ids 1 and 2. The pages are
         * then tagged ...:1 and ...:2, whatever positions the channels later take.
         */
        override fun getItemId(position: Int): Long {
            return if (channels.size <= position) {
                0
            } else {
                (itemIds["${channels[position].categoryId}"] ?: 0).toLong()
            }
        }

        /**
         * Returns POSITION_NONE when no channel has the categoryId, POSITION_UNCHANGED when the match sits at
         * the index recorded at the last notify, or else the new index.
         */
        override fun getItemPosition(`object`: Any): Int {
            val fragment = `object` as DiscoveryFragment
            val index = categoryIds.indexOf("${fragment.categoryId}")
            // If the last order was [7, 9] and is now [9, 7], fragment 7 gets index 0 and
            // actualIndex 1, so it returns 1, and fragment 9 returns 0. A fragment whose
            // categoryId is gone is destroyed through POSITION_NONE.
            var actualIndex = -1
            for (i in 0 until count) {
                if ("${channels[i].categoryId}" == "${fragment.categoryId}") {
                    actualIndex = i
                    break
                }
            }
            return if (actualIndex == -1) {
                POSITION_NONE
            } else if (actualIndex == index) {
                POSITION_UNCHANGED
            } else {
                actualIndex
            }
        }

        /**
         * Ids are assigned before super, because super makes ViewPager re-query getItemId and
         * getItemPosition synchronously. categoryIds is rebuilt only afterwards, so that query
         * still compares against the previous order.
         */
        override fun notifyDataSetChanged() {
            channels.forEach {
                if (!itemIds.containsKey("${it.categoryId}")) {
                    itemIds["${it.categoryId}"] = nextItemId++
                }
            }
            super.notifyDataSetChanged()
            categoryIds.clear()
            for (i in 0 until count) {
                categoryIds.add("${channels[i].categoryId}")
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val obj = super.instantiateItem(container, position)
            return obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            Log.i(TAG, "destroyItem: ")
            super.destroyItem(container, position, `object`)
        }
    }
}
