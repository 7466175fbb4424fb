/*
 * Hosts a two-page pager with a bookmark page and a history page, keeps its inflated view across
 * view destruction, and reports how long each page stayed visible. onCreate reads the arguments
 * written by newInstance and builds both child fragments, and onCreateView then wires them into
 * the pager and the header buttons. Stay time runs off lastVisibleMillis: onStart, becoming
 * visible and page changes start the clock, while hiding, onStop and page changes report it.
 * lastDestroyNanos is shared between onDestroyView and the page listener, which zeroes it so that
 * the next destroy takes the full caching path.
 */
package app.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.analytics.BrowserAnalytics
import app.ui.binding.TabPagerBinding
import common.util.BrowserUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.BsBrowserCenter
import com.mivarex.browser.R
import com.mivarex.browser.core.widget.SlideViewPager
import com.mivarex.browser.core.widget.tablayout.SlidingTabLayout
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.HomeFragmentClickListener

class BookmarkTabsFragment : Fragment() {
    lateinit var tabLayout: SlidingTabLayout
    var viewPager: SlideViewPager? = null
    lateinit var bookmarkFragment: BookmarkFragment
    private lateinit var historyFragment: HistoryNotesFragment
    lateinit var binding: TabPagerBinding

    var tabTitles: ArrayList<String> = ArrayList()
    var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Nullable because the safe call on absent arguments yields null; onCreateView then falls back
     * to page 0.
     */
    private var initialTab: Int? = 0
    private var bookmarkIsEditor = false
    private var isIndependent = false
    var rootView: View? = null
    private var lastDestroyNanos: Long = 0L
    /**
     * Only an explicit false lets a return to visible show the daily prompt; null and true both
     * skip it.
     */
    var hiddenFlag: Boolean? = null
    /**
     * Wall-clock start of the current visible stretch; 0 means no stretch is open, so nothing gets
     * reported.
     */
    var lastVisibleMillis: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resources?.getStringArray(R.array.bookmark_menu)?.forEach{
            tabTitles.add(it)
        }
        isIndependent = arguments?.getBoolean("is_independent",false) == true
        bookmarkIsEditor = arguments?.getBoolean("bookmark_is_editor",false) == true
        initialTab = arguments?.getInt("bookmark_tab",0)
        bookmarkFragment = getBookmarkFragment(bookmarkIsEditor, MainBookmarkCallback(this))
        historyFragment = HistoryNotesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is built once; later calls return the cached rootView, so pager setup and
        // listeners are not repeated when the view is recreated.
        if (rootView == null) {
            binding = TabPagerBinding.inflate(inflater, container, false)
            tabLayout = binding.tabLayout
            viewPager = binding.viewPager
            viewPager?.adapter = BookmarkPagerAdapter(this@BookmarkTabsFragment,childFragmentManager,0)
            tabLayout.setViewPager(viewPager)

            viewPager?.addOnPageChangeListener(pageChangeListener)
            fragments.clear()
            fragments.add(bookmarkFragment)
            fragments.add(historyFragment)
            // The pager is refreshed after both fragments are in the list and before
            // setCurrentItem, so the initial tab is picked among pages that exist.
            viewPager?.adapter?.notifyDataSetChanged()
            // The four header controls share one listener class, told apart only by the codes 0 to
            // 3.
            binding.backButton.setOnClickListener(HomeFragmentClickListener(0, this))
            viewPager?.setCurrentItem(initialTab ?:0)
            // The add button is only ever made visible here, never hidden, so outside independent
            // mode it keeps the layout's own visibility.
            if (isIndependent) {
                binding.addButton.isVisible = true
            }
            binding.addButton.setOnClickListener(HomeFragmentClickListener(1, this))
            binding.menuIcon.setOnClickListener(HomeFragmentClickListener(2, this))
            binding.titleView.setOnClickListener(HomeFragmentClickListener(3, this))
            binding.rightContainer.isVisible = false
            rootView = binding.root
        }
        return rootView
    }

    override fun onDestroyView() {
        // Within 300 seconds of the last recorded destroy, only the light handling runs
        if (lastDestroyNanos != 0L) {
            val lastTimeFormatLog = System.nanoTime() - lastDestroyNanos
            // checkViewCache runs on every destroy while a destroy time is recorded, whether or
            // not the light path is then taken.
            BrowserUtils.checkViewCache(this)
            if (lastTimeFormatLog <= 300000000000L) {
                super.onDestroyView()
                return
            }
        }
        // The time is recorded only when cacheRootView returns true. After a false result, the next
        // destroy runs this full path again.
        if (BrowserUtils.cacheRootView(this, rootView, "MainBookmarkFragment"))
            lastDestroyNanos = System.nanoTime()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding leaves edit state through showNormalMenu and closes the open stay-time stretch.
        if(hidden) {
            bookmarkFragment.showNormalMenu()
            reportCurrentTab()
        } else {
            lastVisibleMillis = System.currentTimeMillis()
            if(hiddenFlag == false) showDailyJoinPrompt()
        }
    }

    override fun onStart() {
        super.onStart()
        // A hidden fragment does not start the clock here; onHiddenChanged(false) starts it once
        // it is shown.
        if(!isHidden) {
            lastVisibleMillis = System.currentTimeMillis()
        }
    }

    override fun onStop() {
        super.onStop()
        reportCurrentTab()
    }

    fun reportCurrentTab(){
        // Clearing lastVisibleMillis after a report means a hide followed by onStop reports the
        // stretch only once.
        if(lastVisibleMillis != 0L){
            BrowserAnalytics.Analytics.reportStayTime(if(viewPager?.currentItem == 0 ) "bookmark" else "history",
                lastVisibleMillis
            )
            lastVisibleMillis = 0
        }
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object: ViewPager.OnPageChangeListener{
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            if (position == 0) {
                bookmarkFragment.exitEditMode()
            }
            // Zeroing forces the next onDestroyView past the light path so it tries caching again.
            lastDestroyNanos = 0L
            // Reports the stay time of the page that was left
            BrowserAnalytics.Analytics.run {
                if (lastVisibleMillis != 0L) {
                    // The labels are swapped relative to reportCurrentTab because currentItem
                    // already names the newly selected page here, so 0 means the history page was
                    // left.
                    reportStayTime(if(viewPager?.currentItem == 0 ) "history" else "bookmark",
                        lastVisibleMillis
                    )
                }
                // The clock restarts for the new page whether or not a previous stretch was open.
                lastVisibleMillis = System.currentTimeMillis()
                trackEvent(1970030L)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }

    /**
     * The editor flag reaches BookmarkFragment only through its arguments, while the callback is
     * set directly as its listener.
     */
    private fun getBookmarkFragment(bookmarkIsEditor: Boolean, callBack: MainBookmarkCallback) = run {
        BookmarkFragment().apply {
            listener = callBack
            arguments = Bundle().apply { putBoolean("bookmark_is_editor",bookmarkIsEditor) }
        }
    }

    /**
     * Needs onCreateView to have run, since binding is lateinit; true while the left container
     * shows or bookmarks are being edited.
     */
    fun canGoBack() =
        binding.leftContainer.isVisible || bookmarkFragment.isEditing


    /**
     * Back leaves edit mode first; only outside edit mode does it return to the root folder
     * (parentId 0), reload it, and restore the tabs and swiping.
     */
    fun handleBackPressed() {
        if (bookmarkFragment.isEditing) {
            bookmarkFragment.showNormalMenu()
        } else {
            bookmarkFragment.viewModel?.let {
                it.parentId = 0
                it.getBookmarkForParent(bookmarkFragment.requireContext())
            }
            binding.leftContainer.isVisible = false
            binding.tabLayout.isVisible = true
            viewPager?.setCanScroll(true)
        }
    }

    // Runs at most once per day, tracked by the stored date
    fun showDailyJoinPrompt() {
        val currentData = SPUtils.getInstance().getString("sp_get_last_time_join_in_bookmark","")
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date().time)
        // The date string uses the device's default zone, so the day changes at local midnight.
        if (currentData != today) {
            if (BrowserUtils.isNetworkAvailable()) {
                BsBrowserCenter.login(context,"bookmark")
            } else {
                ToastUtils.showShort(R.string.open_server_failed)
            }
            // Today is stored after either outcome, so an offline toast also uses up that day's
            // prompt.
            SPUtils.getInstance().put("sp_get_last_time_join_in_bookmark",today)
        }
    }

    companion object {
        /**
         * A null editor flag is stored as false and a null tab as 0.
         */
        fun newInstance(
            independent: Boolean,
            bookmarkIsEditor: Boolean?,
            tab: Int?
        ) = run {
            BookmarkTabsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_independent",independent)
                    putBoolean("bookmark_is_editor",bookmarkIsEditor == true)
                    putInt("bookmark_tab",tab ?: 0)
                }
            }
        }
    }
}
