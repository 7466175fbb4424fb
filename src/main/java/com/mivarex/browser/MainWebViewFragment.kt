/*
 * Hosts the browser's tab strip: a top pager of tab titles kept in step with a lower pager of web
 * page fragments, plus a bottom bar with navigation buttons and a tab count. reloadTabs copies the
 * non-home tabs matching privateMode from WebViewManager into fragments and into the adapter's
 * three parallel lists (titles, URLs, finished flags), and attaches webViewCallback to each tab.
 * That callback then keeps button alpha, the lists and the search bar's auto-hide animation
 * current as pages load and scroll. Touch events from contentLayout and scroll callbacks share
 * scrollState to decide when the search bar may toggle. EventBus events update the tab count, its
 * private-mode style and the user data; registration happens in onCreateView and is undone in
 * onDestroyView or onDestroy.
 */
package com.mivarex.browser

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.browser.ui.FragmentTabPagerAdapter
import app.browser.ui.SearchResultClickListener
import app.browser.ui.SearchTitleAlphaListener
import app.browser.ui.UserFileObserver
import app.browser.ui.UserMenuObserver
import app.browser.dialog.AddToEditClickListener
import app.browser.dialog.BannerHelper
import app.ui.binding.MainContentBinding
import app.event.AccountChangedEvent
import app.event.PrivateModeChangedEvent
import app.event.UpdateTabCountEvent
import app.account.RepositoryProvider
import app.search.ui.ResultPagerAdapter
import com.mivarex.browser.settings.model.MineViewModelFactory
import app.settings.SettingsStore
import com.mivarex.browser.core.data.SharkUserFile
import com.mivarex.browser.core.widget.SlideViewPager
import com.mivarex.browser.settings.model.MineViewModel
import com.mivarex.browser.webview.BsWebView
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * binding is lateinit and is assigned only in onCreateView, so every method, handler message or
 * event that touches binding or bannerHelper must arrive after the view has been created.
 */
class MainWebViewFragment : Fragment (){
    lateinit var binding: MainContentBinding

    /**
     * Index of the selected tab, shared by fragments and by the adapter's three lists; set in
     * onPageSelected and reset to 0 in onCreateView.
     */
    var currentTabIndex = INITIAL_VALUE
    var privateModeActive = false

    var userFile: SharkUserFile? = null

    private val TAG: String = "MainWebViewFragment"

    /**
     * Filter for which tabs are shown: reloadTabs and onTabsChanged drop every tab whose isPrivate
     * differs from this value.
     */
    var privateMode: Boolean = false

    private val viewState = ViewState()
    /**
     * Kept in the same order as the adapter lists, so position i in either pager, index i here and
     * entry i in each list all describe the same tab.
     */
    var fragments: ArrayList<WebViewFragment> = ArrayList()

    /**
     * Request code that onActivityResult compares against before refreshing user data.
     */
    val requestLogin: Int = 1010

    var lastResumeTime: Long = 0L

    /**
     * Time of the last login-triggered refresh, used to allow at most one refresh per 3500 ms.
     */
    var lastRefreshTime: Long = 0L

    /**
     * Guards register and unregister so that the two teardown callbacks and a repeated
     * onCreateView never register or unregister twice.
     */
    private var eventBusRegistered: Boolean = false

    /**
     * Top pager (binding.vpSearch) that shows tab titles and takes swipes.
     */
    private var tabPager: SlideViewPager? = null

    /**
     * Lower pager (binding.sidePager) holding the web fragments; swiping is disabled, so it moves
     * only when onPageSelected or reloadTabs sets its item.
     */
    private var contentPager: SlideViewPager? = null

    /**
     * Holds three parallel lists, data (titles), urlData and finishData, which every rebuild
     * clears and refills with one entry per shown tab.
     */
    var tabAdapter: ResultPagerAdapter? = null

    private lateinit var bannerHelper: BannerHelper

    /**
     * Created lazily through a factory that wraps the account repository; requireContext means the
     * first access must happen while the fragment is attached.
     */
    val mineViewModel: MineViewModel by viewModels(factoryProducer = {
        val repository = RepositoryProvider.provideAccountRepository(requireContext())
        MineViewModelFactory(repository)
    })



    /**
     * Built on the first auto-hide as a 1-to-0 float animation over 200 ms that feeds
     * SearchTitleAlphaListener; start() hides the bar and reverse() plays it back to show it.
     */
    private var searchAnimator: ValueAnimator? = null
    /**
     * 1 while the bar is shown (a downward scroll can hide it), -1 while hidden (an upward scroll
     * can show it), 0 in full screen, where the product test in onScrollChanged is never negative.
     */
    private var scrollDirection = 1
    /**
     * scrollY where the current run of scrolling in the toggling direction began; 0 means not yet
     * set.
     */
    private var scrollAnchorY = INITIAL_VALUE
    private var touchDownY = 0f
    /**
     * Pixel threshold used both for finger travel in the touch listener and for scroll distance in
     * onScrollChanged.
     */
    private val scrollThreshold = 100
    /**
     * 0 after ACTION_DOWN, 1 once the finger has travelled more than scrollThreshold, 2 after a
     * toggle fired; only state 1 lets a toggle fire, so each drag toggles the bar at most once.
     */
    private var scrollState = 0
    /**
     * Measured from vpSearch at the first toggle and kept while it stays nonzero.
     */
    private var searchHeight = INITIAL_VALUE

    /**
     * Main-looper handler that shows the add banner: only messages with what == 1 are handled, and
     * obj must be a Boolean or the cast throws.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            if (msg.what != 1) {
                return
            }
            val addToFav = msg.obj as Boolean
            val helper = bannerHelper
            // A destroyed activity skips the banner entirely, so no views of a dead activity are
            // touched.
            if (helper.activity.isDestroyed) {
                Log.i("isAddedBannerHelper", "banner checked, ignore")
            } else {
                helper.bannerRootView.visibility = View.VISIBLE
                helper.bannerTextView?.setText(helper.activity.getString(2131755075))
                // The Boolean picks the subtitle text, and the same flag goes to the click
                // listener so that the tap action matches the text shown.
                if (addToFav) {
                    helper.bannerSubTextView?.setText(helper.activity.getString(2131755174))
                } else {
                    helper.bannerSubTextView?.setText(helper.activity.getString(2131755439))
                }
                helper.bannerSubTextView?.setOnClickListener(AddToEditClickListener(helper, addToFav))
                // hide the banner again after three seconds
                helper.mainHandler.postDelayed(helper.hideBannerRunnable, 3000L)
            }
        }
    }

    companion object {
        /**
         * Alpha values on a 0–255 scale; 120 gives dimmed buttons at about 47% opacity.
         */
        private const val DIM_ALPHA: Int = 120
        private const val FULL_ALPHA: Int = 255
        private const val INITIAL_VALUE: Int = 0
    }

    /**
     * Only page selection does work; the scroll and state callbacks are empty.
     */
    private val pageChangeListener = (object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            Unit
        }

        override fun onPageSelected(position: Int) {
            // Stored first because the following calls and the posted runnable all index by
            // currentTabIndex.
            currentTabIndex = position
            if (contentPager != null) {
                contentPager!!.setCurrentItem(position, true)
            }
            // Tells the manager which tab is current using the tab id at this position; the index
            // stays valid because fragments and the adapter lists are filled in the same loop.
            WebViewManager.getInstance()
                .setTabId(privateMode, fragments[currentTabIndex].tabId)
            val webView: BsWebView? = fragments.get(currentTabIndex).webView
            if (webView != null) {
                updateBottomBarForWebView(webView)
            }
            // Deferred to the view's message queue; the runnable reads currentTabIndex when it
            // runs, so if another page is selected first it updates the newer index.
            binding.vpSearch.post(object : Runnable {
                override fun run() {
                    if (tabAdapter != null) {
                        if (tabAdapter!!.finishData != null) {
                            tabAdapter!!.finishData!!
                                .set(currentTabIndex, fragments[currentTabIndex].pageFinished)
                        }
                    }
                    if (tabAdapter != null) {
                        tabAdapter!!.notifyDataSetChanged()
                    }
                }
            })
            // updateTitle ignores positions past the end of the titles list, leaving the old
            // title.
            updateTitle(position)

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            Unit
        }
    })

    /**
     * Forward stays enabled and is only dimmed when there is no forward history; back is dimmed
     * and disabled only when the URL equals the hard-coded literal exactly, and a null or any
     * other URL enables it.
     */
    fun updateBottomBarForWebView(webView: WebView) {
        // refreshButton is always fully opaque. forwardButton's alpha follows canGoForward.
        binding.bottomBar.refreshButton.setAlpha(FULL_ALPHA)
        if (webView.canGoForward()) {
            binding.bottomBar.forwardButton.setAlpha(FULL_ALPHA)
        } else {
            binding.bottomBar.forwardButton.setAlpha(DIM_ALPHA)
        }
        if (webView.getUrl() != null && webView.getUrl() as String == "http://www.baidu.com") {
            binding.bottomBar.backButton.setAlpha(DIM_ALPHA)
            binding.bottomBar.backButton.setEnabled(false)
        } else {
            binding.bottomBar.backButton.setAlpha(FULL_ALPHA)
            binding.bottomBar.backButton.setEnabled(true)
        }
    }

    /**
     * Attached to every shown tab in reloadTabs, so events can come from any tab, not only the
     * selected one.
     */
    private val webViewCallback : WebViewCallback =  object : WebViewCallback {
        override fun onPageStarted(webview: WebView) {
            updateBottomBarForWebView(webview)
        }

        override fun onPageFinished(webview: WebView) {
            updateBottomBarForWebView(webview)
        }

        // Updates the finished flag at currentTabIndex whatever tab reported progress; finishData
        // is dereferenced with !!, so a null list throws here.
        override fun onProgressChanged(webview: WebView) {
            if (tabAdapter != null) {
                tabAdapter!!.finishData!!
                    .set(currentTabIndex, fragments[currentTabIndex].pageFinished)
                tabAdapter!!.notifyDataSetChanged()
            }
        }

        // First calls switchToHome(false) on the manager's current fragment, then refreshes the
        // bottom bar only when the switched tab is the current tab id.
        override fun onTabSwitched(webView: WebView, tabId: String) {
            val currentFragment = WebViewManager.getInstance().getCurrentFragment()
            if (currentFragment != null) {
                currentFragment.switchToHome(false)
            }
            if (tabId == WebViewManager.currentTabId) {
                updateBottomBarForWebView(webView)
            }
        }

        // Setting scrollDirection to 0 stops auto-hide until onHideCustomView restores it to 1.
        override fun onFullScreenEntered() {
            scrollDirection = 0
            binding.tvTitleSmall.visibility = View.GONE
            binding.vpSearch.visibility = View.GONE
            binding.bottomBar.bottomBar.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
            binding.barrier.visibility = View.GONE
        }

        // Rebuilds only the three adapter lists; unlike reloadTabs it leaves fragments, listeners
        // and contentPager's adapter untouched. The title parameter is not read.
        override fun onTabsChanged(title: String) {
            if (tabAdapter != null) {
                if (tabAdapter!!.data != null) {
                    tabAdapter!!.data!!.clear()
                }
                if (tabAdapter!!.urlData != null) {
                    tabAdapter!!.urlData!!.clear()
                }
                if (tabAdapter!!.finishData != null) {
                    tabAdapter!!.finishData!!.clear()
                }

                // This local list shadows the fragments property, which is not changed here.
                val fragments = WebViewManager.getInstance().getFragments()
                    .filter { item -> item.atHome == false }
                    .filter { item -> item.isPrivate == privateMode }
                for (item in fragments) {
                    if (tabAdapter != null && tabAdapter!!.data != null) {
                        tabAdapter!!.data!!.add(item.title)
                    }
                    if (tabAdapter != null && tabAdapter!!.finishData != null) {
                        tabAdapter!!.finishData!!.add(item.pageFinished)
                    }
                    val webView = item.webView
                    if (webView != null) {
                        // For error or blacklisted pages, if the current URL is the blacklist URL
                        // the originally requested URL is listed instead, so the tab shows where
                        // the user meant to go.
                        val addResult = if (webView.httpErrorOrBlackListUrl) {
                            val url = if (webView.getUrl() == webView.mBlackListUrl) webView.mRequestUrl else webView.getUrl()
                            if (tabAdapter != null && tabAdapter!!.urlData != null) {
                                tabAdapter!!.urlData!!.add(url)
                            } else {
                                null
                            }
                        } else if (webView.canGoBack()) {
                            val url = webView.getUrl()
                            if (tabAdapter != null && tabAdapter!!.urlData != null) {
                                tabAdapter!!.urlData!!.add(url)
                            } else {
                                null
                            }
                        } else {
                            // A tab with no back history lists its page title with the replace_str
                            // resource text removed, e.g. a title equal to replace_str alone
                            // becomes an empty string.
                            val url = webView.getTitle().replace(BsBrowserCenter.getContext().getString(R.string.replace_str), "", false)
                            if (tabAdapter != null && tabAdapter!!.urlData != null) {
                                tabAdapter!!.urlData!!.add(url)
                            } else {
                                null
                            }
                        }
                        if (addResult == null) {
                            if (tabAdapter != null && tabAdapter!!.urlData != null) {
                                tabAdapter!!.urlData!!.add("")
                            }
                        }
                    } else if (tabAdapter != null && tabAdapter!!.urlData != null) {
                        tabAdapter!!.urlData!!.add("")
                    }
                }
                // The title is re-read from the top pager's current position because the lists
                // behind it were just rebuilt.
                updateTitle(binding.vpSearch.getCurrentItem())
                tabAdapter!!.notifyDataSetChanged()
            }
        }

        override fun onHideCustomView() {
            scrollDirection = 1
            binding.tvTitleSmall.visibility = View.GONE
            binding.vpSearch.visibility = View.VISIBLE
            binding.vpSearch.alpha = 1.0f
            binding.bottomBar.bottomBar.visibility = View.VISIBLE
            binding.dividerView.visibility = View.VISIBLE
            binding.barrier.visibility = View.VISIBLE
        }

        // As read here, oldScrollChanged1 is the previous scrollY and scrollY the new one; scrollX
        // and the view are not used.
        override fun onScrollChanged(
            scrollX: Int,
            scrollY: Int,
            oldScrollChanged: Int,
            oldScrollChanged1: Int,
            view: View?
        ) {
            // Negative only when the scroll runs in scrollDirection's direction. Example with
            // direction 1: from old 50 to new 60 the anchor becomes 50; later at 160, |160−50| =
            // 110 > 100, so with scrollState 1 the bar hides, direction flips to -1 and state
            // becomes 2.
            if ((oldScrollChanged1 - scrollY) * scrollDirection < 0) {
                if (scrollAnchorY == 0) {
                    scrollAnchorY = oldScrollChanged1
                }
                if (Math.abs(scrollY - scrollAnchorY) > scrollThreshold && scrollState == 1) {
                    if (searchHeight == INITIAL_VALUE) {
                        searchHeight = binding.vpSearch.height
                    }
                    if (searchAnimator == null) {
                        searchAnimator = ValueAnimator.ofFloat(1F, 0F).also {
                            it.duration = 200L
                            it?.addUpdateListener(SearchTitleAlphaListener(this@MainWebViewFragment))
                        }
                    }
                    if (scrollDirection < 0) {
                        searchAnimator?.reverse()
                    } else {
                        searchAnimator?.start()
                    }
                    scrollDirection *= -1
                    scrollAnchorY = 0
                    scrollState = 2 // 当前正在自动隐藏或者显示顶部搜索栏，忽略这段时间手动拖动滚动条事件
                }
            } else {
                // A scroll step against the direction resets the anchor, so the distance is
                // measured again from where the new run begins.
                scrollAnchorY = 0
            }
        }
    }


    /**
     * Only results for requestLogin matter, and a refresh within 3500 ms of the previous one is
     * skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult ")

        if (requestCode == requestLogin) {
            if (System.currentTimeMillis() - lastRefreshTime > 3500) {
                Log.i(TAG, "onActivityResult refresh data")
                lastRefreshTime = System.currentTimeMillis()
                mineViewModel.refreshUserData(requireContext())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "MainWebViewFragment onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MainContentBinding.inflate(inflater, container, false)
        // Reset on each view creation because the fragment instance can outlive its view.
        currentTabIndex = 0
        scrollDirection = 1
        val tabCount = WebViewManager.getInstance().getFragments().size
        binding.bottomBar.setState(viewState)
        binding.bottomBar.navTabcount.text = tabCount.toString()
        binding.bottomBar.titleText.setText(tabCount.toString())
        // The tab count style starts from the stored private-mode setting and later follows
        // PrivateModeChangedEvent.
        val isIncognito = SettingsStore.getInstance().getBoolean("sp_private_mode")
        updateTabCountStyle(isIncognito)
        // The adapter starts with three empty lists; reloadTabs fills them below.
        tabAdapter = ResultPagerAdapter(
            requireActivity(),
            arrayListOf<String>(), arrayListOf<String>(), arrayListOf<Boolean>()
        )
        tabPager = binding.vpSearch
        tabPager!!.setAdapter(tabAdapter)
        tabPager!!.setOffscreenPageLimit(1)
        tabPager!!.setPageMargin(12)
        // With state saving off, the framework does not restore pager positions; reloadTabs
        // chooses the position from the current tab id.
        tabPager!!.setSaveEnabled(false)
        contentPager = binding!!.sidePager
        contentPager!!.setSaveEnabled(false)
        contentPager!!.setCanScroll(false)
        contentPager!!.setAdapter(
            FragmentTabPagerAdapter(
                this,
                getChildFragmentManager(),
                0
            )
        )
        tabPager!!.setViewPager(contentPager)

        tabPager!!.addOnPageChangeListener(pageChangeListener)
        // Runs after the listener is attached, so the setCurrentItem calls inside reloadTabs can
        // already trigger onPageSelected.
        reloadTabs()

        binding.tvTitleSmall.setOnClickListener(SearchResultClickListener(this))

        updateTitle(binding.vpSearch.getCurrentItem())

        // Feeds scrollState: each ACTION_DOWN re-arms it and a move of more than 100 px from the
        // touch-down Y arms the auto-hide.
        binding.contentLayout.onDispatchTouchEventListener = { ev ->
            when {
                ev.action == MotionEvent.ACTION_DOWN -> {
                    scrollState = 0
                    touchDownY = ev.rawY
                }
                ev.action == MotionEvent.ACTION_MOVE -> {
                    // Compares the raw pointer Y on screen with the raw Y where the touch went
                    // down.
                    val scrollDistance = Math.abs(ev.rawY - touchDownY)
                    if (scrollDistance > scrollThreshold && scrollState == 0) {
                        scrollState = 1
                    }
                }
            }
        }
        // Created before the handler can use it; the two found views must be TextViews or the
        // casts throw.
        bannerHelper = BannerHelper(requireActivity(), binding.toastLayout)
        bannerHelper.bannerRootView.findViewById<View>(R.id.tabs_title).also {
            bannerHelper.bannerTextView = it as TextView
        }
        bannerHelper.bannerRootView.findViewById<View>(R.id.click_txt).also {
            bannerHelper.bannerSubTextView = it as TextView
        }

        if (!eventBusRegistered) {
            eventBusRegistered = true
            EventBus.getDefault().register(this)
        }
        // Observers use viewLifecycleOwner, so they stop with the view and are attached again on
        // the next onCreateView.
        mineViewModel.refreshUserData(requireContext())


        mineViewModel.userLiveData.observe(viewLifecycleOwner, UserFileObserver<SharkUserFile>(this))
        mineViewModel.bookmarkLiveData.observe(viewLifecycleOwner, UserMenuObserver(this))


        Log.d(TAG, "MainWebViewFragment onCreateView")
        return binding.root
    }

    /**
     * Whichever of onDestroyView and onDestroy runs first unregisters and clears userFile and
     * privateModeActive; the flag makes the other one do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (eventBusRegistered) {
            eventBusRegistered = false
            EventBus.getDefault().unregister(this)
            userFile = null
            privateModeActive = false
        }
        Log.d(TAG, "MainWebViewFragment onDestroy")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (eventBusRegistered) {
            eventBusRegistered = false
            EventBus.getDefault().unregister(this)
            userFile = null
            privateModeActive = false
        }
        Log.d(TAG, "MainWebViewFragment onDestroyView")

    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "MainWebViewFragment onPause")

    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "MainWebViewFragment onResume")
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Counts every fragment the manager holds, including home and other-mode tabs, unlike the
     * filtered pager lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabCount(event: UpdateTabCountEvent) {
        val tabCount = WebViewManager.getInstance().getFragments().size
        binding.bottomBar.navTabcount.setText(tabCount.toString())
        binding.bottomBar.titleText.setText(tabCount.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPrivateModeChanged(event: PrivateModeChangedEvent) {
        updateTabCountStyle(event.isOpen)
    }

    /**
     * flag 1 reloads user data, flag 0 clears it by posting null, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        val flag = event.flag
        if (flag == 1) {
            mineViewModel.refreshUserData(requireContext())
        } else if (flag == 0) {
            mineViewModel.userLiveData.postValue(null)
        }

    }

    /**
     * In private mode titleText replaces navTabcount; both always carry the same count text.
     */
    private fun updateTabCountStyle(privateMode: Boolean) {
        if (privateMode) {
            binding.bottomBar.navTabcount.visibility = View.GONE
            binding.bottomBar.titleText.visibility = View.VISIBLE
        } else {
            binding.bottomBar.navTabcount.visibility = View.VISIBLE
            binding.bottomBar.titleText.visibility = View.GONE
        }
    }

    /**
     * Sets the title only when position is below the list size, e.g. position 3 with 3 titles
     * leaves the title unchanged.
     */
    private fun updateTitle(position: Int) {
        if (tabAdapter != null && tabAdapter!!.data != null && tabAdapter!!.data!!.size
                .compareTo(position) > 0
        ) {
            binding.tvTitleSmall
                .setText(if (tabAdapter != null && tabAdapter!!.data != null) tabAdapter!!.data!![position] else null)
        }
    }

    /**
     * Must run after tabPager, contentPager and tabAdapter are set; with a pager still null, that
     * pager's steps are skipped.
     */
    fun reloadTabs() {
        fragments.clear()
        if (tabAdapter != null && tabAdapter!!.data != null) {
            tabAdapter!!.data!!.clear()
        }
        if (tabAdapter != null && tabAdapter!!.urlData != null) {
            tabAdapter!!.urlData!!.clear()
        }
        if (tabAdapter != null && tabAdapter!!.finishData != null) {
            tabAdapter!!.finishData!!.clear()
        }
        val fragments = WebViewManager.getInstance().getFragments()
            .filter { it -> it.atHome == false }
            .filter { item -> item.isPrivate == privateMode }
        for (item in fragments) {
            this.fragments.add(item)
            // Without this listener the tab's page, scroll and full-screen events would not reach
            // this fragment.
            item.listener = webViewCallback
            if (tabAdapter != null && tabAdapter!!.data != null) {
                tabAdapter!!.data!!.add(item.title)
            }
            val webView = item.webView
            // Unlike onTabsChanged there is no blacklist branch: a tab with back history lists
            // getUrl() and one without lists its cleaned title.
            val addResult = if (webView != null) {
                if (webView.canGoBack()) {
                    if (tabAdapter != null && tabAdapter!!.urlData != null) {
                        tabAdapter!!.urlData!!.add(webView.getUrl())
                    } else {
                        null
                    }
                } else {
                    val url = webView.getTitle()
                        .replace(
                            BsBrowserCenter.getContext().getString(R.string.replace_str),
                            "", false
                        )
                    if (tabAdapter != null && tabAdapter!!.urlData != null) {
                        tabAdapter!!.urlData!!.add(url)
                    } else {
                        null
                    }
                }
            } else {
                null
            }
            if (addResult == null) {
                if (tabAdapter != null && tabAdapter!!.urlData != null) {
                    tabAdapter!!.urlData!!.add("")
                }
            }
            if (tabAdapter != null && tabAdapter!!.finishData != null) {
                tabAdapter!!.finishData!!.add(item.pageFinished)
            }
        }
        if (tabPager != null) {
            // Swiping between tabs is enabled only with two or more tabs.
            tabPager!!.setCanScroll(
                tabAdapter?.data?.size!! > 1
            )
        }
        if (contentPager != null && contentPager!!.getAdapter() != null) {
            contentPager!!.getAdapter()!!.notifyDataSetChanged()
        }
        if (tabAdapter != null) {
            tabAdapter!!.notifyDataSetChanged()
        }
        // Moves both pagers without animation to the tab whose id matches the manager's current
        // id; if none matches, both pagers keep their position.
        for (i in 0 until this.fragments.size) {
            if (this.fragments[i].tabId == WebViewManager.currentTabId) {
                if (contentPager != null) {
                    contentPager!!.setCurrentItem(i, false)
                }
                if (tabPager != null) {
                    tabPager!!.setCurrentItem(i, false)
                }
                val fragment = WebViewManager.getInstance().getCurrentFragment()
                if (fragment != null) {
                    val webView = fragment.webView
                    if (webView != null) {
                        updateBottomBarForWebView(webView)
                    }
                }
            }
        }

    }

    /**
     * Passed to the bottom bar through setState, giving it a reference back to this fragment.
     */
    inner class ViewState {
        val owner: MainWebViewFragment get() = this@MainWebViewFragment
    }

    /**
     * Implemented by webViewCallback; in onScrollChanged that implementation reads x1 as the new
     * scrollY and x3 as the previous one.
     */
    interface WebViewCallback {
        fun onPageStarted(webview: WebView)
        fun onPageFinished(webview: WebView)
        fun onProgressChanged(webview: WebView)
        fun onTabSwitched(webView: WebView, tabId: String)
        fun onFullScreenEntered()
        fun onTabsChanged(title: String)
        fun onHideCustomView()
        fun onScrollChanged(x0: Int, x1: Int, x2: Int, x3: Int, view: View?)
    }

}
