/*
 * Hosts a two-page pager of tab lists, page 0 for normal tabs and page privateTabIndex for private
 * ones, and keeps its header in step with the tab set held by WebViewManager. onCreateView builds
 * the two TabItemFragment pages into tabs, which TabPagerAdapter reads directly, and gives each
 * page tabRemoveCallback so a removal runs refreshTabs. The page listener keeps currentTab up to
 * date, and currentTab drives the close-all button, the one-time private-tab tip and the state
 * reported in onStop. The activity is put in full screen from onCreate until onDestroy, and every
 * web view is paused while this view is built.
 */
package app.tabs

import org.greenrobot.eventbus.EventBus

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.analytics.BrowserAnalytics
import app.event.UpdateTabCountEvent
import app.settings.SettingsStore
import app.ui.binding.TabPagerBinding2
import app.ui.binding.SingleTextBaseBinding
import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.R
import common.util.BrowserUtils
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.core.widget.SlideViewPager
import com.mivarex.browser.mutitabs.TabClearClickListener
import com.mivarex.browser.core.widget.tablayout.SlidingTabLayout
import unnamed.TabClickListener
import java.util.LinkedHashMap

class TabManagerFragment : Fragment() {
    var logTag = "TabManagerFragment"
    lateinit var binding : TabPagerBinding2
    lateinit var tabLayout: SlidingTabLayout
    lateinit var viewPager: SlideViewPager
    /**
     * The pager's pages in order; TabPagerAdapter returns these same instances, so index 0 must be
     * the normal page and index privateTabIndex the private one.
     */
    var tabs: ArrayList<TabItemFragment> = ArrayList()

    /**
     * Page index of the private list; it is also the value currentTab takes on that page and the
     * type argument given to that page.
     */
    val privateTabIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity() as BrowserActivity
        activity.setFullScreen(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<TabPagerBinding2>(
            inflater,
            R.layout.fragment_tab_manager,
            container,
            false
        )
        binding.apply {
            secondIcon.setOnClickListener(TabClickListener(0, this@TabManagerFragment))
            ivAddTab.setOnClickListener(TabClickListener(1, this@TabManagerFragment))
            ivDeleteAllTab.setOnClickListener(TabClearClickListener(this@TabManagerFragment))
            this@TabManagerFragment.tabLayout = this.tabLayout
            this@TabManagerFragment.viewPager = this.viewPager
            // Behavior 0 is the adapter's user-visible-hint mode; the adapter reads tabs directly,
            // so it can be set before the list is filled, and notifyDataSetChanged below makes it
            // see the two pages.
            viewPager.adapter = TabPagerAdapter(this@TabManagerFragment, childFragmentManager, 0)
            tabLayout.setViewPager(viewPager)
            viewPager.addOnPageChangeListener(pageChangeListener)
            // The view can be rebuilt while the fragment lives on, so the list is emptied first;
            // without this, tabs and the adapter's count would grow past two pages.
            tabs.clear()
            val tabNormal =
                TabItemFragment().apply {
                    arguments = Bundle().apply {
                        putInt("type", 0)
                    }
                    // Both pages share one callback, so removing a tab from either page refreshes
                    // the pager and the close-all button.
                    helper = tabRemoveCallback
                }
            val tabPrivate = TabItemFragment().apply {
                val type = privateTabIndex
                arguments = Bundle().apply {
                    putInt("type", type)
                }
                helper = tabRemoveCallback
            }
            tabs.add(tabNormal)
            tabs.add(tabPrivate)
            viewPager.adapter?.notifyDataSetChanged()

            // Opens on the private page when the stored private-mode flag is set; the page
            // listener is added above, so this change can reach onPageSelected and set currentTab.
            if(SettingsStore.getInstance().getBoolean("sp_private_mode", false)) {
                viewPager.setCurrentItem(privateTabIndex, true)
            }

            // currentTab is still 0 here unless the selection above changed it, so the button
            // first reflects the normal tabs.
            updateDeleteAllButton()
        }
        Log.d(logTag, "TabManagerFragment onCreateView")
        for (item in WebViewManager.getInstance().getFragments()) {
            item.webView?.onPause()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = requireActivity() as BrowserActivity
        // Undoes the full-screen switch made in onCreate.
        activity.setFullScreen(false)
        Log.d(logTag, "TabManagerFragment onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posted when the view goes, so listeners can recount tabs after changes made on this
        // screen.
        EventBus.getDefault().post(UpdateTabCountEvent())
        Log.d(logTag, "TabManagerFragment onDestroyView")
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        var mapTabs: MutableMap<String, Any> = LinkedHashMap()
        // Only currentTab 0 reports "normal"; any other value reports "incognito".
        mapTabs["state"] =
            if (currentTab == 0) "normal" else "incognito"
        BrowserAnalytics.sendEvent(1970024L, mapTabs)
        // Stay time is measured from startTime, which onStart sets.
        BrowserAnalytics.reportStayTime("multi", startTime)
    }

    /**
     * Holds 0 or privateTabIndex, and only onPageSelected changes it.
     */
    var currentTab = 0
    var startTime: Long = 0
    interface TabRemoveCallback {
        fun onTabRemove()
    }
    companion object {
        /**
         * The adapter is told to recount only while the fragment is added; the close-all button is
         * updated in either case.
         */
        fun refreshTabs(tabManager: TabManagerFragment) {
            if (tabManager.isAdded) {
                tabManager.viewPager.adapter?.notifyDataSetChanged()
            }
            tabManager.updateDeleteAllButton()
        }
    }

     var tabRemoveCallback =
        object :TabRemoveCallback {
        override fun onTabRemove() {
            refreshTabs(this@TabManagerFragment)
        }
    }


    val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
            // Any position other than 0 counts as the private page.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    currentTab = 0
                } else {
                    currentTab = privateTabIndex
                }
                updateDeleteAllButton()
                // Show the private-tab tip once, when the private page is opened with no private tabs
                if (currentTab == privateTabIndex) {
                    // The tip shows at most once, because the flag stored below stays set after
                    // the first showing.
                    if (!SettingsStore.getInstance()
                            .getBoolean("sp_create_private_tab_tips", false)
                    ) {
                        // The tip is wanted only when no private tab exists in WebViewManager.
                        var isPrivateEmpty =
                            WebViewManager.getInstance().getFragments().none { fragment -> fragment.isPrivate }
                        if (isPrivateEmpty) {
                            val privateTab =
                                this@TabManagerFragment.tabs[privateTabIndex]
                            val anchor: View = binding.ivAddTab
                            // The popup and its DismissHandler are built lazily, once per private
                            // page fragment, and only if that fragment has a context; later
                            // selections reuse them.
                            if (privateTab.popupWindow == null) {
                                val tagContext: Context? = privateTab.context
                                if (tagContext != null) {
                                    val inflater = LayoutInflater.from(tagContext)
                                    val tipsView = DataBindingUtil.inflate<SingleTextBaseBinding>(
                                        inflater,
                                        R.layout.popupwindow_create_private_tips,
                                        null,
                                        false
                                    )
                                    privateTab.popupWindow = PopupWindow(
                                        tipsView.root,
                                        BrowserUtils.dp2px(192f),
                                        BrowserUtils.dp2px(133f)
                                    )

                                    privateTab.handler =
                                        DismissHandler(privateTab)
                                }
                            }
                            // Drops the popup below the anchor, shifted left by the anchor's
                            // width.
                            privateTab.popupWindow?.showAsDropDown(
                                anchor,
                                -anchor.width,
                                0
                            )
                            // Pending messages are cleared first, so each showing restarts the
                            // 3000 ms delay before message 1 is handled.
                            privateTab.handler?.removeCallbacksAndMessages(null)
                            privateTab.handler?.sendEmptyMessageDelayed(
                                1,
                                3000
                            )
                            SettingsStore.getInstance().putBoolean(
                                "sp_create_private_tab_tips",
                                true
                            )
                        }
                    }
                }
                // Going back to the normal page cancels any pending handler messages and hides the
                // tip if it is showing.
                if (currentTab == 0) {
                    val privateTab =
                        this@TabManagerFragment.tabs[privateTabIndex]
                    val handler = privateTab.handler
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null)
                    }
                    val popupWindow = privateTab.popupWindow
                    if (popupWindow != null && popupWindow.isShowing) {
                        popupWindow.dismiss()
                    }
                }
            }
        }


    /**
     * Shows the close-all icon and its word only when the current page's kind has more than one
     * tab; for example, on page 0 two normal tabs show them, while one or none hides both.
     */
    fun updateDeleteAllButton() {
        // the close-all word goes and comes with its icon
        val word = this.binding.root.findViewById<View>(R.id.delete_tab_word)
        if (currentTab == 0) {
            if (WebViewManager.getInstance().getFragments().filter { fragment -> !fragment.isPrivate }.size > 1) {
                this.binding.ivDeleteAllTab.visibility = View.VISIBLE
                word.visibility = View.VISIBLE
                return
            }
        } else {
            if (currentTab == privateTabIndex) {
                if (WebViewManager.getInstance().getFragments().filter { fragment -> fragment.isPrivate }.size > 1) {
                    this.binding.ivDeleteAllTab.visibility = View.VISIBLE
                    word.visibility = View.VISIBLE
                    return
                }
            }
        }
        // Reached for counts of 0 or 1, and for any currentTab other than 0 or privateTabIndex.
        BrowserUtils.invisible(this.binding.ivDeleteAllTab)
        BrowserUtils.invisible(word)
    }
}
