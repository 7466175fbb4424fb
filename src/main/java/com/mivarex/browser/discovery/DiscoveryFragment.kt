/*
 * Shows a feed of recommended articles, discovery cards and ad slots in a RecyclerView, in one of
 * three modes chosen by pageType: home stream (1), discover (2) or detail-page related list (3).
 * Arguments set in newInstance are read back in onCreate. onCreateView builds the list, registers
 * the view binders and observes three RecommendViewModel LiveData streams, and onResume starts the
 * first loadData. The items list backs the MultiTypeAdapter directly, so every add or remove must
 * be followed by the matching adapter notify call. EventBus events remove cards, raise view counts
 * and reset ad counters, while periods, offsets and frequencies decide where loadMore inserts ad
 * placeholders in mode 3.
 */
package com.mivarex.browser.discovery

import org.greenrobot.eventbus.Subscribe

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.browser.ui.AppState
import app.ui.binding.LoadingListBinding
import app.discovery.DiscoveryRetryListener
import app.discovery.DiscoveryScrollListener
import app.discovery.LoadMoreListener
import app.discovery.RecommendItemDecoration
import app.discovery.RecommendListObserver
import app.discovery.RecommendObserver
import app.discovery.RecommendRemoveDialog
import app.discovery.RecommendReportDialog
import app.discovery.RecyclerGroupRegistrar
import app.discovery.RefreshListener
import app.discovery.TodayListObserver
import app.feed.ActionAdapter
import app.feed.CommentAdapter
import app.feed.PlaceholderAdapter
import app.feed.RecommendAdAdapter
import app.feed.RecommendAdapter
import app.feed.RemoveCardAdapter
import app.feed.RemoveItemAdapter
import app.feed.TodayCardAdapter
import app.feed.TodayCompactAdapter
import app.feed.TodayGridAdapter
import app.feed.TodayWideAdapter
import app.event.AdStrategyChangeEvent
import app.event.ArticleRemove
import app.event.CeilingChangedEvent
import app.event.DiscoverViewsIncreaseEvent
import app.analytics.BrowserAnalytics
import app.midetra.MideTraHelper
import app.midetra.NewsReportItem
import app.browser.core.widget.RetryClickListener
import app.common.ext.gone
import app.common.ext.initLoadingLayout
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.browser.AdSpaceManager
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.R
import com.mivarex.browser.analytics.expose
import com.mivarex.browser.data.RecommendAdViewData
import com.mivarex.browser.data.RecommendData
import com.mivarex.browser.data.TodayData
import com.mivarex.browser.discovery.viewmodel.RecommendViewModel
import com.mivarex.browser.utils.DialogUtils
import com.mivarex.browser.view.MyLinearLayoutManager
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode

class DiscoveryFragment : Fragment() {

    companion object {
        private const val TAG = "DiscoveryFragment"

        /**
         * Packs the arguments into a Bundle under the keys onCreate reads back; pageType is stored
         * under "pageFlag", so both sides must change together.
         */
        fun newInstance(
            pageType: Int = 1,
            category: String = "",
            categoryId: Long = 0,
            groupId: Long = 0,
            showHeight: Int = 0
        ): DiscoveryFragment {
            val args = Bundle()
            args.putInt("pageFlag", pageType)
            args.putString("category", category)
            args.putLong("categoryId", categoryId)
            args.putLong("groupId", groupId)
            args.putInt("showHeight", showHeight)
            val fragment = DiscoveryFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Set in onCreate and passed with every exposure batch to MideTraHelper.onByteExposureEvent.
     */
    private var createTime = 0L
    /**
     * Wall-clock start of the current visible stretch in discover mode; 0 means no stretch is
     * open, and reportStayTime relies on that to avoid reporting the same stretch twice.
     */
    var resumeTime = 0L

    lateinit var binding: LoadingListBinding
    lateinit var adapter: MultiTypeAdapter
    private lateinit var viewModel: RecommendViewModel

    /**
     * Guards onResume so the initial loadData runs only once per fragment instance.
     */
    private var initialized = false
    var rootView: View? = null
    var page = 0
    var pageType = 1 // 1 base stream / 2 base discover / 3 推荐内容详情页
    /**
     * Set in onCreate to true only for pageType 1; it gates the ceiling handling and the analytics
     * action name.
     */
    private var isHomePage = false
    /**
     * While true, reportExposure sends nothing for an empty list.
     */
    var hideEmptyReport = true
    /**
     * System.nanoTime() of the last saved discover screenshot, 0 before the first one;
     * onDestroyView compares it in nanoseconds.
     */
    private var screenshotTime = 0L

    var category = ""
    var categoryId = 0L

    private var groupId: Long = 0

    @JvmField var showHeight = 0

    /**
     * Buffer that is cleared and rebuilt on every exposure pass, so it only ever holds the rows
     * seen in the latest callback.
     */
    private val exposedItems = ArrayList<NewsReportItem>()
    /**
     * Parallel ad-placement lists filled by loadAdPeriods: entry k of periods, offsets and
     * frequencies together describe one period, and loadMore reads all three at the same index.
     */
    val periods = ArrayList<Int>()
    val offsets = ArrayList<Int>()
    val frequencies = ArrayList<Int>()

    /**
     * Counts content items appended since the current period started; reset to 0 when a period
     * ends or when an AdStrategyChangeEvent applies to this category.
     */
    var itemsSinceAd = 0
    /**
     * Index into periods for the period in effect; once it reaches periods.size, loadMore adds no
     * more ad placeholders.
     */
    var periodIndex = 0

    var cacheKey: String? = null
    /**
     * This same list instance is handed to MultiTypeAdapter, so changes here are what the adapter
     * renders once it is notified.
     */
    val items: ArrayList<Any> = ArrayList()

    /**
     * onAttach runs before onCreate reads the arguments, so this only sees a height already
     * assigned to the field directly; applyShowHeight just stores it here because the binding does
     * not exist yet.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (showHeight != 0) {
            applyShowHeight(showHeight)
        }
    }

    /**
     * Flag 1 turns nested scrolling off on the home page when the "sp_is_ceiling" preference is
     * set; any other flag turns it back on when that preference is cleared. The change is posted
     * to the RecyclerView's queue and runs after the current pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCeilingChangeEvent(event: CeilingChangedEvent) {
        if (event.flag == 1) {
            if (isHomePage && SPUtils.getInstance().getBoolean("sp_is_ceiling", false)) {
                binding.recyclerView.post {
                    binding.recyclerView.isNestedScrollingEnabled = false
                }
            }
        } else {
            if (isHomePage && !SPUtils.getInstance().getBoolean("sp_is_ceiling", false)) {
                binding.recyclerView.post {
                    binding.recyclerView.isNestedScrollingEnabled = true
                }
            }
        }
    }

    /**
     * Flag 1 restarts the ad counters only for the "__all__" category, and flag 2 only for other
     * categories. The period lists are reloaded for every event, because loadAdPeriods reads the
     * current AdSpaceManager spaces.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdStrategyChangeEvent(event: AdStrategyChangeEvent) {
        if (event.flag == 1) {
            if (category == "__all__") {
                itemsSinceAd = 0
                periodIndex = 0
            }
        } else if (event.flag == 2) {
            if (category != "__all__") {
                itemsSinceAd = 0
                periodIndex = 0
            }
        }
        loadAdPeriods()
    }

    /**
     * Removes the first row whose group_id matches the article or, for ad rows, whose View is the
     * very same instance as the event's. Toast id 0 means removeItem shows no toast, and nothing
     * happens when no row matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArticleItemRemoveEvent(event: ArticleRemove) {
        if (items.isEmpty()) return
        for (index in items.indices) {
            if (items[index] is RecommendData) {
                val recommendData = items[index] as RecommendData
                if (recommendData.group_id == event.articleId) {
                    removeItem(index, 0)
                    return
                }
            } else if (items[index] is RecommendAdViewData) {
                val adData = items[index] as RecommendAdViewData
                if (adData.view == event.adView) {
                    removeItem(index, 0)
                    return
                }
            }
        }
    }

    /**
     * Only discover mode reacts. The view model is told about the view and the card's
     * today_read_volume is raised even when the card is no longer listed, because the event
     * carries the data object itself. indexOf relies on TodayData equality to find its row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiscoverViewsIncreaseEvent(event: DiscoverViewsIncreaseEvent) {
        if (pageType == 2) {
            val pos = items.indexOf(event.todayData)
            viewModel.discoverViewsIncrease(event.todayData.discoverId)
            event.todayData.today_read_volume++
            // A card that is no longer in this list has nothing to redraw.
            if (pos == -1) return
            items[pos] = event.todayData
            adapter.notifyItemChanged(pos)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is paired with EventBus.getDefault().unregister(this) in onDestroy. The handlers marked with @Subscribe
        // receive events on the main thread for the whole time between the two calls.
        EventBus.getDefault().register(this)
        // Without arguments the fields keep their declared defaults; isHomePage is only assigned
        // here.
        arguments?.let {
            pageType = it.getInt("pageFlag", 1)
            isHomePage = pageType == 1
            category = it.getString("category", "")
            categoryId = it.getLong("categoryId", 0)
            groupId = it.getLong("groupId", 0)
            showHeight = it.getInt("showHeight", 0)
        }
        // Scoped to this fragment, so the same view model instance is used across view
        // recreations.
        viewModel = ViewModelProvider(this).get(RecommendViewModel::class.java)
        createTime = System.currentTimeMillis()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoadingListBinding.inflate(inflater, container, false)
        // Ad periods are loaded before the list is built, so detail-mode loadMore has them from
        // the first extra page on.
        loadAdPeriods()
        if (pageType == 1 || pageType == 3) {
            binding.imgTitle.visibility = View.GONE
        }
        // Detail mode has neither pull-to-refresh nor load-more; extra rows come only from
        // loadMore calls made by the action row or by removeItem.
        if (pageType == 3) {
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.apply {
                setEnableLoadMore(false)
            }
            binding.root.post(RecyclerGroupRegistrar(this))
        }
        if (isHomePage && SPUtils.getInstance().getBoolean("sp_is_ceiling", false)
            && !SPUtils.getInstance().getBoolean("sp_home_page_open_status", false)
        ) {
            //首页aCeiling的情况下禁用嵌套滑动
            binding.recyclerView.isNestedScrollingEnabled = false
        }
        // Both branches install the same retry handler that runs loadData. The home stream also
        // wires the error-layout inflate listener and applies any pending showHeight now that the
        // binding exists.
        if (pageType == 1) {
            binding.loading.initLoadingLayout { loadData() }

            val retryListener = DiscoveryRetryListener(this)
            binding.loading.setOnErrorInflateListener(retryListener)
            if (showHeight != 0) applyShowHeight(showHeight)
        } else {
            binding.loading.initLoadingLayout { loadData() }
        }

        binding.refreshLayout?.setOnRefreshListener(RefreshListener(this))
        binding.refreshLayout?.setOnLoadMoreListener(LoadMoreListener(this))

        // The adapter wraps items itself rather than a copy.
        adapter = MultiTypeAdapter(items)
        val manager = MyLinearLayoutManager(context)
        binding.recyclerView.layoutManager = manager
        // Binders and the adapter are set up only while an activity is attached; without one the
        // RecyclerView gets no adapter here.
        activity?.let {
            // Picks the TodayData binder from today_type: 1 and any unknown value use the card
            // layout, 3 the wide layout, and 2 the grid layout unless superType is 4. For example,
            // today_type 2 with superType 4 renders through TodayCompactAdapter.
            adapter.register(TodayData::class.java).to(
                TodayCardAdapter(it),
                TodayGridAdapter(it),
                TodayCompactAdapter(it),
                TodayWideAdapter(it)
            ).withKotlinClassLinker { _, item ->
                when (item.today_type) {
                    1 -> {
                        TodayCardAdapter::class
                    }
                    2 -> {
                        if (item.superType != 4) TodayGridAdapter::class else TodayCompactAdapter::class
                    }
                    3 -> {
                        TodayWideAdapter::class
                    }
                    else -> {
                        TodayCardAdapter::class
                    }
                }
            }
            // cover_mode 1 maps to CommentAdapter, 2 to RecommendAdapter, 3 to RemoveCardAdapter,
            // and every other value, including 0, to RemoveItemAdapter. All four share
            // removeListener, so any card can open the remove dialog.
            adapter.register(RecommendData::class.java).to(
                RemoveItemAdapter(pageType, removeListener, it),
                CommentAdapter(removeListener, it),
                RemoveCardAdapter(pageType, removeListener, it),
                RecommendAdapter(removeListener, it)
            ).withKotlinClassLinker { _, item ->
                when (item.cover_mode) {
                    1 -> {
                        CommentAdapter::class
                    }
                    2 -> {
                        RecommendAdapter::class
                    }
                    3 -> {
                        RemoveCardAdapter::class
                    }
                    else -> {
                        RemoveItemAdapter::class
                    }
                }
            }
            // Only the exact string "flow_recommend_bottom_more" becomes the tappable row that
            // calls loadMore; any other String row is drawn as a placeholder.
            adapter.register(String::class.java).to(
                ActionAdapter {
                    loadMore()
                }, PlaceholderAdapter()
            ).withKotlinClassLinker { _, item ->
                when (item) {
                    "flow_recommend_bottom_more" -> {
                        ActionAdapter::class
                    }
                    else -> {
                        PlaceholderAdapter::class
                    }
                }
            }
            adapter.register(RecommendAdViewData::class.java).to(
                RecommendAdAdapter(
                    it,
                    pageType,
                    category
                )
            ).withKotlinClassLinker { _, _ ->
                RecommendAdAdapter::class
            }

            // The first lambda receives a flag and a position. It reports a page event only when
            // the flag is set and items holds a RecommendData at that position, and the size check
            // guards against positions past the end.
            binding.recyclerView.setAdapterWithCallbacks(
                adapter,
                scrollState@{ callbackEnabled, itemCount ->
                    if (!callbackEnabled) return@scrollState
                    if (items.isNullOrEmpty() || items.size <= itemCount) return@scrollState
                    if (items[itemCount] !is RecommendData) return@scrollState
                    // The action label is "related" off the home page, "newsfeed" on the home page
                    // while the ceiling preference is on and the home page is not open, and
                    // "homepage" otherwise.
                    val action = if (!isHomePage) "related"
                    else if (SPUtils.getInstance().getBoolean("sp_is_ceiling", false)
                        && !SPUtils.getInstance().getBoolean("sp_home_page_open_status", false)
                    ) "newsfeed"
                    else "homepage"
                    BrowserAnalytics.Analytics.reportPageEvent(1970063L, null, items[itemCount], action)
                },
                exposure@{ firstVisible, lastVisible -> //列表曝光
                    Log.d(TAG, "firstVisible:$firstVisible, lastVisible:$lastVisible")
                    // Any exception in the pass is printed and swallowed, so a failing exposure
                    // check cannot break scrolling.
                    try {
                        exposedItems.clear()
                        // The range must be non-empty and lie inside items; otherwise no rows are
                        // checked and an empty batch is still sent below.
                        if (firstVisible >= 0 && lastVisible >= firstVisible && lastVisible < items.size && firstVisible <= lastVisible) {
                            for (i in firstVisible..lastVisible) {
                                if (items[i] is RecommendData) {
                                    val recyclerView = binding.recyclerView
                                    val view = recyclerView.layoutManager!!.findViewByPosition(i)
                                    // A row counts as seen only if its view exists, is visible and
                                    // shown, has a global visible rectangle of non-zero height,
                                    // and the fragment is marked visible to the user.
                                    val reallyVisible =
                                        if (view != null && view.visibility == View.VISIBLE && view.isShown && view.getGlobalVisibleRect(
                                                Rect()
                                            )
                                        ) {
                                            val rect = Rect()
                                            val globalVisible = view.getGlobalVisibleRect(rect)
                                            globalVisible && userVisibleHint && rect.height() > 0
                                        } else {
                                            false
                                        }
                                    if (reallyVisible) {
                                        Log.d(TAG, "really visible position: $i")
                                        val data = items[i] as RecommendData
                                        exposedItems.add(
                                            NewsReportItem(
                                                category = data.superCategory,
                                                fromGid = data.from_gid,
                                                groupId = data.group_id,
                                                reqId = data.superReqId,
                                                title = data.title
                                            )
                                        )
                                        // continue skips the ad check below, which a RecommendData
                                        // row could not match anyway.
                                        continue
                                    }
                                }
                                if (items[i] is RecommendAdViewData) {
                                    // If no view is laid out for an ad position, the whole lambda
                                    // returns here, so onByteExposureEvent is not called for this
                                    // pass.
                                    val itemView =
                                        binding.recyclerView.layoutManager?.findViewByPosition(i)
                                            ?: return@exposure
                                    val suspendViewContainer = itemView.findViewById<ViewGroup>(
                                        R.id.suspend_view_container
                                    )
                                    val count =
                                        suspendViewContainer?.childCount ?: 0
                                    val suspendAdView =
                                        if (count > 0) suspendViewContainer?.getChildAt(0) else null
                                    // An ad row with no child in its suspend container is exposed
                                    // through its row view alone. When there is a suspended view,
                                    // both exposures fire only if more than 20 pixels of its
                                    // height are visible on screen.
                                    if (suspendAdView == null) {
                                        1970078L.expose(intArrayOf(2131297715), itemView)
                                    } else {
                                        val suspendAdVisibleRect = Rect()
                                        if (suspendAdView.getGlobalVisibleRect(suspendAdVisibleRect) && suspendAdVisibleRect.height() > 20
                                        ) {
                                            1970078L.expose(intArrayOf(2131297715), itemView)
                                            1970076L.expose(
                                                intArrayOf(2131297715, 2131297714, 2131297713),
                                                suspendAdView
                                            )
                                        }
                                    }

                                }
                            }
                        }
                        // Sent after every pass, even when no row qualified.
                        MideTraHelper.onByteExposureEvent(createTime, exposedItems)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
        }
        binding.recyclerView.addItemDecoration(RecommendItemDecoration(this))
        binding.recyclerView.addOnScrollListener(DiscoveryScrollListener(this))

        viewModel.recommendLiveData.observe(viewLifecycleOwner, RecommendListObserver(this))
        viewModel.todayLiveData.observe(viewLifecycleOwner, TodayListObserver(this))
        viewModel.relatedLiveData.observe(viewLifecycleOwner, RecommendObserver(this))
        rootView = binding.root
        return binding.root
    }

    /**
     * With an empty list, the full-screen error state is shown, its retry view is wired and its
     * message is chosen by noNetwork. With rows already listed, the content stays and a toast
     * appears only when showToast is set, in home stream mode, and suppressToast is false. In both
     * cases load-more is finished as failed and the spinner animation is cleared.
     */
    fun handleLoadError(
        noNetwork: Boolean,
        e: Exception,
        showToast: Boolean = false,
        suppressToast: Boolean = false
    ) {
        binding.refreshLayout.finishLoadMore(false)
        if (items.isEmpty()) {
            val loading = binding.loading
            loading.showError()
            loading.findViewById<TextView>(2131296447)?.setOnClickListener(RetryClickListener(loading))
            if (noNetwork) {
                loading.findViewById<TextView>(2131297858)?.let {
                    it.text = it.context.getString(2131755441)
                }
            } else {
                loading.findViewById<TextView>(2131297858)?.let {
                    it.text = it.context.getString(2131755282)
                }
            }
        } else if (showToast && pageType == 1 && !suppressToast) {
            ToastUtils.showShort(2131755402)
        }
        binding.loading.findViewById<View>(R.id.loading_image)?.clearAnimation()
        e.printStackTrace()
    }

    override fun onDestroyView() {
        if (pageType == 2) { // base discover 缓存 view bitmap
            var cacheSuccess = false
            // Discover mode saves a JPEG of the root view to cacheDir/screenshot/DiscoveryFragment
            // at most once every five minutes: 5 * 60 * 1000 * 1e6 is 3e11 nanoseconds, which is
            // 300 seconds.
            if (screenshotTime == 0L || (System.nanoTime() - screenshotTime) > 5 * 60 * 1000 * 1e6) {
                rootView?.apply {
                    isDrawingCacheEnabled = true
                    drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                    val bitmap = drawingCache
                    if (bitmap != null) {
                        cacheSuccess = true
                        Log.i("GetConfigUtils", "onDestroyView: save screenshot cache " + TAG)
                        val path = BrowserApplication.instance.cacheDir.absolutePath +
                                File.separator + "screenshot"
                        val file = File(path)
                        if (!file.exists()) file.mkdirs()
                        ImageUtils.save(bitmap, "$path${File.separator}$TAG", Bitmap.CompressFormat.JPEG, true)
                    }
                    isDrawingCacheEnabled = false
                    destroyDrawingCache()
                }
                // The timestamp moves only when a bitmap was produced, so a failed capture is
                // tried again on the next destroy.
                if (cacheSuccess) {
                    screenshotTime = System.nanoTime()
                }
            }
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Opens the remove dialog with the tapped view's screen position, the article, and whether the
     * article is a right-picture item (cover_mode 3). A new dialog is added only if none is
     * already registered under the tag. The dialog's callback handles three choices, and each one
     * removes the card through removeCard only after the view model reports success, posted
     * through the root view.
     */
    private val removeListener: (View, RecommendData) -> Unit = { it, recommendData ->
        val xy = IntArray(2)
        it.getLocationOnScreen(xy)
        val pointF = Point(xy[0], xy[1])
        val isRightPicItem = recommendData.cover_mode == 3
        // The card is looked up when it is removed, since the list may have changed meanwhile.
        fun removeCard(@StringRes toastTextId: Int) {
            val index = items.indexOf(recommendData)
            if (index != -1) removeItem(index, toastTextId)
        }
        val bundle = Bundle().apply {
            putParcelable("extra_click_rect", pointF)
            putParcelable("extra_article_source", recommendData)
            putBoolean("extra_is_right_pic_item", isRightPicItem)
        }
        val dialog = RecommendRemoveDialog().apply {
            arguments = bundle
        }
        childFragmentManager.apply {
            if (findFragmentByTag("RecommendRemoveDialogFragment") == null) {
                beginTransaction()
                    .add(dialog, "RecommendRemoveDialogFragment")
                    .commitAllowingStateLoss()
            }
        }
        dialog.clickCallback = { id ->
            when (id) {
                // Choice 0 sends a dislike with filter ids built from typeOnePrefix.
                0 -> {
                    viewModel.recommendDislike(
                        category,
                        recommendData.group_id,
                        viewModel.getFilterIds(recommendData, viewModel.typeOnePrefix)
                    ) {
                        if (it) {
                            binding.root.post {
                                removeCard(R.string.dialog_remove_ditto_text)
                            }
                        }
                    }
                }
                // Choice 1 asks for confirmation first, then sends a dislike built with
                // typeFivePrefix and removes the card with the "not like" message.
                1 -> {
                    DialogUtils.showStyledDialog(requireContext(),
                        title = getString(R.string.dialog_origin_title),
                        content = getString(R.string.dialog_origin_content, recommendData.source),
                        submitContent = getString(R.string.dialog_origin_confirm),
                        submitColorId = 2131100109,
                        callback = { _ ->
                            viewModel.recommendDislike(
                                category,
                                recommendData.group_id,
                                viewModel.getFilterIds(recommendData, viewModel.typeFivePrefix)
                            ) {
                                if (it) {
                                    binding.root.post {
                                        removeCard(R.string.dialog_remove_not_like_text)
                                    }
                                }
                            }
                        })
                }
                // Choice 2 opens the report dialog; the value passed to its callback is sent as
                // feedback together with the article class, or an empty string when the class is
                // null.
                2 -> {
                    val reportDialog = RecommendReportDialog()
                    reportDialog.showReport(childFragmentManager)
                    reportDialog.callback = {
                        val class_type = recommendData.article_class
                        viewModel.recommendFeedback(
                            recommendData.group_id,
                            recommendData.superCategory,
                            it,
                            class_type ?: ""
                        ) {
                            if (it) {
                                binding.root.post {
                                    removeCard(R.string.dialog_remove_ditto_text)
                                }
                            }
                        }
                    }
                }
            }
            dialog.dismiss()
        }
    }

    /**
     * Removes one row and keeps the last content row free of a divider. In detail mode the list is
     * hidden once at most one entry remains, and more items are requested when the action row has
     * moved to index 1. Otherwise the divider is cleared on the row before a trailing String, or
     * on the last row. In the other modes, dropping below five rows triggers loadMore.
     */
    private fun removeItem(removedPos: Int, @StringRes toastTextId: Int) {
        items.removeAt(removedPos)
        // Read after removal, so it points at the new last row; with one row left it is 0, and
        // with none it is -1.
        val tailPos = items.lastIndex
        if (pageType == 3) {
            if (items.size <= 1) {
                binding.recyclerView.gone()
            } else if ((items[1] as? String) == "flow_recommend_bottom_more") {
                adapter.notifyItemRemoved(removedPos)
                loadMore()
            } else {
                adapter.notifyItemRemoved(removedPos)
                // A trailing String is the action or placeholder row, so the divider belongs to
                // the row before it. For example, items [A, B, "more"] after removal give tailPos
                // 2, and the divider is cleared on B.
                if (items[tailPos] is String) {
                    (items[tailPos - 1] as? RecommendAdViewData)?.showDivider = false
                    (items[tailPos - 1] as? RecommendData)?.showDivider = false
                    adapter.notifyItemChanged(tailPos - 1)
                } else {
                    (items[tailPos] as? RecommendAdViewData)?.showDivider = false
                    (items[tailPos] as? RecommendData)?.showDivider = false
                    adapter.notifyItemChanged(tailPos)
                }
            }
        } else {
            adapter.notifyItemRangeChanged(removedPos, 1)
            adapter.notifyItemRemoved(removedPos)
            // False only when the list became empty, because tailPos is then -1.
            if (tailPos in (0 until items.size)) {
                (items[tailPos] as? RecommendAdViewData)?.showDivider = false
                (items[tailPos] as? RecommendData)?.showDivider = false
                adapter.notifyItemChanged(tailPos)
            }
            // For example, removing a card from a five-row list leaves four, so the next page is
            // requested.
            if (items.size < 5) loadMore()
        }
        if (toastTextId != 0) ToastUtils.showShort(toastTextId)
    }

    /**
     * This can be called before onCreateView, hence the binding check. Becoming visible asks the
     * RecyclerView to schedule its visible-items check again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (::binding.isInitialized) binding.recyclerView.scheduleVisibleItemsCheck()
        }
    }

    /**
     * In discover mode, hiding closes the stay-time interval and clears AppState.isLoggedIn, so
     * the next exposure report says "click" unless the flag is set again. Showing opens a new
     * interval and reports exposure.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (pageType == 2) {
            if (hidden) {
                reportStayTime()
                AppState.isLoggedIn = false
            } else {
                resumeTime = System.currentTimeMillis()
                reportExposure()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This covers the fragment becoming visible through its lifecycle; a hidden fragment is
        // skipped because onHiddenChanged handles that case.
        if (pageType == 2 && !isHidden) {
            resumeTime = System.currentTimeMillis()
            reportExposure()
        }
    }

    override fun onStop() {
        super.onStop()
        // reportStayTime resets resumeTime, so a hide followed by a stop reports one interval
        // only.
        if (pageType == 2) {
            reportStayTime()
            AppState.isLoggedIn = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (!initialized) {
            loadData()
            initialized = true
        }
    }

    fun loadData() {
        // The spinner is shown only outside detail mode and only while the list is empty. It
        // rotates 0 to 359 degrees around its centre once per 1000 ms, and repeatCount -1 repeats
        // it without end until handleLoadError clears the animation.
        if (pageType != 3 && items.isEmpty()) {
            binding.loading.showLoading()
            (binding.loading?.findViewById(R.id.loading_image) as ImageView?)?.also {
                val rotateAnimation = RotateAnimation(
                    0f, 359f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    repeatCount = -1
                    fillAfter = true
                }
                it.animation = rotateAnimation
                it.startAnimation(rotateAnimation)
            }
        }
        // A full reload: stream mode passes true, discover mode restarts from page 1, and detail
        // mode fetches the related list for groupId.
        when (pageType) {
            1 -> viewModel.loadStreamList(
                requireContext(), true, category, categoryId
            )
            2 -> {
                page = 1
                viewModel.loadDiscoverList(page, true)
            }
            3 -> viewModel.getInfoDetailRecommend(groupId, categoryId)
        }
    }

    /**
     * Clears the "no more data" state before each request. Discover mode pre-increments page, so
     * after loadData's page 1 the first call asks for page 2.
     */
    fun loadMore() {
        binding.refreshLayout.setNoMoreData(false)
        when (pageType) {
            1 -> viewModel.loadStreamList(requireContext(), false, category, categoryId)
            2 -> viewModel.loadDiscoverList(++page, false)
            3 -> {
                // Detail mode does not fetch anything here. It appends entries from index 5 onward
                // of the list already held in relatedLiveData, after dropping the current last row
                // and restoring the divider on the row that becomes last. Nothing happens while
                // that LiveData has no value.
                viewModel.relatedLiveData.value?.let {
                    items.removeAt(items.size - 1)
                    (items[items.lastIndex] as? RecommendAdViewData)?.showDivider = true
                    (items[items.lastIndex] as? RecommendData)?.showDivider = true
                    for (i in 5 until it.size) {
                        if (periodIndex < periods.size) {
                            Log.i(
                                TAG,
                                "detail recommend periodIndex = $periodIndex recommendSize = $itemsSinceAd period[periodIndex] = ${periods[periodIndex]} offset[periodIndex] = ${offsets[periodIndex]}"
                            )
                            // Worked example with periods [10], offsets [2] and frequencies [3]:
                            // the counters start at 0 and an ad placeholder goes in before the
                            // items counted 2, 5 and 8. When the count reaches 10, the next item
                            // rolls over to period 1, which is past the end, so no further ads are
                            // added.
                            if (itemsSinceAd < periods[periodIndex]) {
                                // A frequency of 0 places the period's one ad at its offset only.
                                // offsets and frequencies must be at least as long as periods,
                                // because they are read at the same index.
                                if (itemsSinceAd - offsets[periodIndex] >= 0 &&
                                    (if (frequencies[periodIndex] == 0) itemsSinceAd == offsets[periodIndex]
                                    else (itemsSinceAd - offsets[periodIndex]) % frequencies[periodIndex] == 0)
                                ) {
                                    items.add(RecommendAdViewData())
                                }
                            } else {
                                // At a period boundary the counter restarts and this item skips
                                // the new period's check, except that an offset of 0 places an ad
                                // right away.
                                ++periodIndex
                                itemsSinceAd = 0
                                if (periodIndex < offsets.size) {
                                    //新分ab轮的起始offset为0直接添加广告
                                    if (offsets[periodIndex] == 0) {
                                        items.add(RecommendAdViewData())
                                    }
                                }
                            }
                        }
                        items.add(it[i])
                        ++itemsSinceAd
                        // The final appended row loses its divider, which matches how removeItem
                        // treats the end of the list.
                        if (i == it.size - 1) {
                            (items[items.lastIndex] as? RecommendAdViewData)?.showDivider =
                                false
                            (items[items.lastIndex] as? RecommendData)?.showDivider = false
                        }
                    }
                    // The whole list is refreshed because rows were both removed and inserted at
                    // several positions.
                    adapter.notifyDataSetChanged()
                    binding.recyclerView.scheduleVisibleItemsCheck()
                }
            }
        }
    }

    /**
     * Only home stream mode uses the height. The value is stored even before the view exists, and
     * it is written to the loading layout's height once the binding is initialized and the
     * fragment is attached.
     */
    fun applyShowHeight(height: Int) {
        if (pageType != 1) return
        showHeight = height
        if (::binding.isInitialized && !isDetached) {
            binding.loading.let {
                val layoutParams = it.layoutParams
                layoutParams.height = showHeight
                it.layoutParams = layoutParams
            }
        }
    }

    fun reportExposure() {
        // Sends the number of listed rows, with the source "push" when AppState.isLoggedIn is set
        // and "click" otherwise.
        if (hideEmptyReport && items.size == 0) return
        val params = mutableMapOf(
            "from" to (if (AppState.isLoggedIn) "push" else "click"), "qty" to items.size
        )
        BrowserAnalytics.Analytics.sendEvent(1970043L, params)
        Log.d(TAG, "report discovery exposure $params")
    }

    fun reportStayTime() {
        // A resumeTime of 0 means the interval was already reported or was never opened.
        if (resumeTime != 0L) {
            BrowserAnalytics.Analytics.reportStayTime("discover", resumeTime)
            Log.d(TAG, "report discovery start time = $resumeTime")
            resumeTime = 0L
        }
    }

    /**
     * Rebuilds the three lists from AdSpaceManager: the for-you space for the "__all__" stream,
     * the non-for-you space for other stream categories, and the detail-related space in mode 3.
     * Discover mode, or a missing space, leaves them empty, and then loadMore inserts no ad
     * placeholders.
     */
    private fun loadAdPeriods() {
        periods.clear()
        offsets.clear()
        frequencies.clear()
        if (pageType == 1) {
            if (category == "__all__") {
                AdSpaceManager.run {
                    val forYouContentRecommendSpace = forYouSpace
                    if (forYouContentRecommendSpace != null) {
                        periods.addAll(forYouContentRecommendSpace.period)
                        offsets.addAll(forYouContentRecommendSpace.offset)
                        frequencies.addAll(forYouContentRecommendSpace.frequency)
                    }
                }
            } else {
                AdSpaceManager.run {
                    val nonForYouContentRecommendSpace = nonForYouSpace
                    if (nonForYouContentRecommendSpace != null) {
                        periods.addAll(nonForYouContentRecommendSpace.period)
                        offsets.addAll(nonForYouContentRecommendSpace.offset)
                        frequencies.addAll(nonForYouContentRecommendSpace.frequency)
                    }
                }
            }
        } else if (pageType == 3) {
            AdSpaceManager.run {
                val detailRelatedRecommendSpace = detailRelatedSpace
                if (detailRelatedRecommendSpace != null) {
                    periods.addAll(detailRelatedRecommendSpace.period)
                    offsets.addAll(detailRelatedRecommendSpace.offset)
                    frequencies.addAll(detailRelatedRecommendSpace.frequency)
                }
            }
        }
    }

}
