/*
 * Renders WebViewManager's tabs of one privacy mode as a RecyclerView grid of thumbnail cards.
 * onCreate reads the tab type, and onCreateView fills the shared tabs list before wiring a
 * GridLayoutManager, TabAdapter and TabItemDecoration, all of which read that list. Each bind
 * draws either a home-screen child fragment or a web page into the card through getViewBitmap,
 * which captures a view and scales it to the image slot. updateDeleteAllButton and showEmptyView
 * rebuild or clear the list and switch between the grid and the empty layout.
 */
package app.tabs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.bookmark.BookmarkTabsFragment
import app.tabs.TabManagerFragment.TabRemoveCallback
import app.ui.binding.RecyclerPageBinding
import common.util.BrowserUtils

import com.mivarex.browser.BrowserActivity
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.MainHomeFragment
import com.mivarex.browser.R
import com.mivarex.browser.WebViewFragment
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.discovery.DiscoveryFragment
import com.mivarex.browser.settings.MineSettingsFragment
import com.mivarex.browser.webview.BsWebView

import java.io.File

import unnamed.TabActionClickListener

/**
 * Shows either the normal or the private tabs of WebViewManager as a grid of thumbnails, chosen by
 * the "type" argument. The list is a snapshot taken in onCreateView and again after a close-all.
 */
class TabItemFragment : Fragment() {

    lateinit var binding: RecyclerPageBinding

    lateinit var recycleView: RecyclerView

    lateinit var adapter: TabAdapter

    lateinit var layoutManager: GridLayoutManager

    lateinit var itemDecoration: RecyclerView.ItemDecoration

    /**
     * Read and dismissed by DismissHandler when it receives a message; null means there is no
     * popup to close.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Copied from the "type" argument in onCreate; IS_SLIDE (0) selects non-private tabs, any
     * other value selects private ones.
     */
    var tabType: Int = 0

    var helper: TabRemoveCallback? = null

    var handler: Handler? = null

    /**
     * Shared by the adapter, the item decoration and the span choice; showEmptyView also empties
     * it, so changes in WebViewManager appear only after a refresh method runs.
     */
    var tabs = ArrayList<WebViewFragment>()

    companion object {
        // tabType value for the normal, non-private tab list.
        const val IS_SLIDE = 0

        /**
         * 条目类型：普通Tab.
         */
        private const val VIEW_TYPE_NORMAL = 0

        /**
         * 条目类型：仅有一个Tab.
         */
        private const val VIEW_TYPE_INCOGNITO = 1
    }

    /**
     * 截取View的缩略图，取不到时读取缓存的截图文件.
     */
    fun getViewBitmap(
        v: View,
        raw: View,
        isCanvasFit: Boolean,
        cacheFileName: String?
    ): Bitmap? {
        // Tries sources in order: a BsWebView capture, a bitmap kept in the view's tag, the
        // drawing cache, then a screenshot file in the cache directory. The first non-null one is
        // scaled to raw's size, and the result is null when none is found or an OutOfMemoryError
        // occurs.
        var bitmap: Bitmap? = null
        // The drawing cache is on only for this call; the finally block turns it off and frees it.
        v.isDrawingCacheEnabled = true
        v.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        try {
            var ret: Bitmap? = null
            // Only a BsWebView with a non-null x5WebViewExtension goes through captureWebView,
            // with its drawing cache as the fallback.
            if (v is BsWebView && v.x5WebViewExtension != null) {
                ret = BrowserUtils.captureWebView(v)
                if (null == ret) {
                    ret = v.drawingCache
                }
            } else {
                val obj = v.getTag(R.id.view_tag_bitmap)
                // A bitmap stored by an earlier call, see the end of this method, is reused
                // instead of being redrawn.
                ret = if (null != obj && obj is Bitmap) {
                    obj
                } else {
                    v.drawingCache
                }
            }

            // The screenshot file is read only when nothing could be captured and a name is given;
            // web-page tabs pass null, so they never read it. mkdirs makes sure the directory
            // exists, and decodeFile yields null when the file is absent.
            if (null == ret && cacheFileName != null) {
                Log.i("TabItemFragment", "getViewBitmap: $cacheFileName")
                val path =
                    BrowserApplication.instance.cacheDir.absolutePath + File.separator + "screenshot"
                val file = File(path)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val screenshotFile = "$path${File.separator}$cacheFileName"
                ret = BitmapFactory.decodeFile(screenshotFile)
            }

            if (null != ret) {
                var originalWidth = raw.width
                var originalHeight = raw.height
                // Before layout the thumbnail reports 0x0, so its layout params are used instead;
                // MATCH_PARENT or WRAP_CONTENT are negative there and lead to the unscaled copy
                // below.
                if (originalWidth == 0 || originalHeight == 0) {
                    originalWidth = raw.layoutParams.width
                    originalHeight = raw.layoutParams.height
                }

                if (originalWidth > 0 && originalHeight > 0) {
                    val scaleX = originalWidth.toFloat() / ret.width
                    val scaleY = originalHeight.toFloat() / ret.height
                    // The larger ratio is used so the result covers the whole slot. Example: slot
                    // 300x400 and capture 1080x1920 give scaleX 0.278, scaleY 0.208, so scale is
                    // 0.278.
                    val scale = scaleY.coerceAtLeast(scaleX)
                    val matrix = Matrix()
                    matrix.postScale(scale, scale)
                    bitmap = if (!isCanvasFit) {
                        Bitmap.createBitmap(
                            ret, 0, 0, ret.width, ret.height, matrix, true
                        )
                    } else {
                        // With canvas fit and a larger width ratio, only the top part of the
                        // source that maps to the slot height is kept: 400 / 0.278 = 1440 of 1920
                        // rows, scaled to 300x400. Since scaleX > scaleY, destHeight stays below
                        // ret.height, so the crop is inside the source. Otherwise the full height
                        // is scaled by scaleY and the width overflows the slot.
                        val destHeight = if (scaleX > scaleY) {
                            (originalHeight / scaleX).toInt()
                        } else {
                            ret.height
                        }
                        Bitmap.createBitmap(
                            ret, 0, 0, ret.width, destHeight, matrix, true
                        )
                    }
                } else {
                    // Without a usable slot size the capture is copied at its own size.
                    bitmap = Bitmap.createBitmap(ret)
                }
            }
        } catch (e: OutOfMemoryError) {
            // On OutOfMemoryError the result stays null.
            e.printStackTrace()
        } finally {
            v.isDrawingCacheEnabled = false
            v.destroyDrawingCache()
        }
        // The result is kept on ordinary views, so the next call returns it through the tag
        // branch, and a null result clears that tag. BsWebView captures are never kept and are
        // taken anew on each call.
        if (v !is BsWebView) {
            v.setTag(R.id.view_tag_bitmap, bitmap)
        }
        return bitmap
    }

    fun showEmptyView() {
        // Emptying the list makes the adapter report zero items; the grid is then swapped for the
        // empty layout, whatever tabType is.
        tabs.clear()
        adapter.notifyDataSetChanged()
        binding.tabRecycleView.visibility = View.GONE
        binding.rlayoutPrivateModeEmpty.visibility = View.VISIBLE
    }

    /**
     * 隐私Tab列表中没有隐私Tab时显示空页面.
     */
    fun updateEmptyState() {
        // Only the private list (tabType 1) switches layouts here. It checks WebViewManager's
        // current fragments rather than the tabs list, and counts as empty when none of them is
        // private.
        if (1 == tabType) {
            val fragments = WebViewManager.getInstance().getFragments()
            val isEmptyState: Boolean
            if (fragments.isNotEmpty()) {
                var isEmpty = true
                // return@forEach only ends the current lambda call; once a private fragment is
                // seen, isEmpty stays false, so the outcome is the same.
                fragments.forEach { fragment ->
                    if (fragment.isPrivate) {
                        isEmpty = false
                        return@forEach
                    }
                }
                isEmptyState = isEmpty
            } else {
                isEmptyState = true
            }
            if (isEmptyState) {
                binding.tabRecycleView.visibility = View.GONE
                binding.rlayoutPrivateModeEmpty.visibility = View.VISIBLE
            } else {
                binding.tabRecycleView.visibility = View.VISIBLE
                binding.rlayoutPrivateModeEmpty.visibility = View.GONE
            }
        }
    }

    /**
     * 全部关闭后重新读取本页的Tab列表，并刷新空页面.
     */
    fun updateDeleteAllButton() {
        tabs.clear()
        // IS_SLIDE != tabType is false for the normal list and true otherwise, so this selects the
        // same tabs as onCreateView. The span count chosen there is not recomputed.
        tabs.addAll(WebViewManager.getInstance().getFragments().filter { it.isPrivate == (IS_SLIDE != tabType) })
        adapter.notifyDataSetChanged()
        updateEmptyState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments also give 0, the normal list.
        tabType = arguments?.getInt("type", IS_SLIDE) ?: 0

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_item, container, false)

        recycleView = binding.tabRecycleView
        // Cleared first so that a recreated view does not append to the old list.
        tabs.clear()
        if (IS_SLIDE == tabType) {
            tabs.addAll(WebViewManager.getInstance().getFragments().filter { !it.isPrivate })
        } else {
            tabs.addAll(WebViewManager.getInstance().getFragments().filter { it.isPrivate })
        }

        // One column when exactly one tab is shown, two otherwise, including zero.
        layoutManager =
            if (tabs.size == 1) GridLayoutManager(
                requireContext(), 1
            ) else GridLayoutManager(requireContext(), 2)
        recycleView.layoutManager = layoutManager
        val itemAnimator = recycleView.itemAnimator
        (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        adapter = TabAdapter()
        recycleView.adapter = adapter

        itemDecoration = TabItemDecoration()
        binding.tabRecycleView.addItemDecoration(itemDecoration)
        // Applies the private-list empty state at once; from this call the normal list never shows
        // the empty layout.
        updateEmptyState()

        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class TabItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // Even adapter positions form the left column of the two-column grid and get a wider
            // left inset (80) than odd ones (40); both get 48 below. A single tab gets only a 135
            // top inset, and with no tabs nothing is set. A view being removed has position -1,
            // and -1 % 2 is -1, so it takes the odd branch.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                if (tabs.size > 1) {
                    outRect.set(80, 0, 0, 48)
                } else if (tabs.size == 1) {
                    outRect.set(0, 135, 0, 0)
                }
            } else {
                if (tabs.size > 1) {
                    outRect.set(40, 0, 0, 48)
                } else if (tabs.size == 1) {
                    outRect.set(0, 135, 0, 0)
                }
            }
        }

    }

    inner class TabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val fragment: TabItemFragment get() = this@TabItemFragment

        override fun getItemViewType(position: Int): Int {
            // VIEW_TYPE_INCOGNITO is returned whenever the list holds exactly one tab, private or
            // not, so that card uses the single-item layout.
            return if (position == 0 && tabs.size == 1) {
                VIEW_TYPE_INCOGNITO
            } else {
                VIEW_TYPE_NORMAL
            }
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Both layouts must contain every id TabViewHolder looks up, or its non-null
            // assertions throw.
            val view: View =
                if (VIEW_TYPE_INCOGNITO == viewType) {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_private_single_item, parent, false)
                } else {
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_tab_item, parent, false)
                }
            return TabViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as TabViewHolder
            // A tab at home shows one of the home screen's child fragments instead of a web page.
            // state picks the tag looked up under the activity's "home" fragment, and any other
            // state yields null.
            if (tabs[position].atHome) {
                val homeFragment =
                    (requireActivity() as BrowserActivity).supportFragmentManager.findFragmentByTag("home")
                val view = when (tabs[position].state) {
                    1 -> {
                        homeFragment?.childFragmentManager?.findFragmentByTag("main_home") as? MainHomeFragment
                    }
                    2 -> {
                        homeFragment?.childFragmentManager?.findFragmentByTag("mian_discovery") as? DiscoveryFragment
                    }

                    4 -> {
                        homeFragment?.childFragmentManager?.findFragmentByTag("main_book") as? BookmarkTabsFragment
                    }

                    5 -> {
                        homeFragment?.childFragmentManager?.findFragmentByTag("mine_settings") as? MineSettingsFragment
                    }
                    else -> {
                        null
                    }
                }

                // Each known fragment sets the title and icon and captures its root view, passing
                // a fixed cache file name for the screenshot fallback. For an unknown or missing
                // fragment the thumbnail is cleared, while the title and icon keep whatever the
                // recycled holder showed.
                val bitmap = when (view) {
                    is MainHomeFragment -> {
                        viewHolder.titleView.text = getString(R.string.main_home)
                        BrowserUtils.loadIcon(requireContext(), R.drawable.ic_selector_tab_home, viewHolder.iconView)
                        view.rootView?.let {
                            getViewBitmap(
                                it,
                                viewHolder.thumbnail,
                                true,
                                "MainHomeFragment"
                            )
                        }
                    }
                    is BookmarkTabsFragment -> {
                        viewHolder.titleView.text = getString(R.string.main_bookmark)
                        BrowserUtils.loadIcon(requireContext(), R.drawable.ic_selector_tab_bookmark, viewHolder.iconView)
                        view.rootView?.let {
                            getViewBitmap(
                                it,
                                viewHolder.thumbnail,
                                true,
                                "MainBookmarkFragment"
                            )
                        }
                    }
                    is MineSettingsFragment -> {
                        viewHolder.titleView.text = getString(R.string.mian_mine_settings)
                        BrowserUtils.loadIcon(requireContext(), R.drawable.ic_selector_tab_settings, viewHolder.iconView)
                        view.rootView?.let {
                            getViewBitmap(
                                it,
                                viewHolder.thumbnail,
                                true,
                                "MineSettingsFragment"
                            )
                        }
                    }
                    is DiscoveryFragment -> {
                        viewHolder.titleView.text = getString(R.string.main_discovery)
                        BrowserUtils.loadIcon(requireContext(), R.drawable.ic_selector_tab_discovery, viewHolder.iconView)
                        view.rootView?.let {
                            getViewBitmap(
                                it,
                                viewHolder.thumbnail,
                                true,
                                "DiscoveryFragment"
                            )
                        }
                    }
                    else -> {
                        null
                    }
                }

                viewHolder.thumbnail.setImageBitmap(bitmap)

            } else {
                val bsWebView = tabs[position].webView
                // The title falls back from the page title to the tab's stored title and then to
                // the URL; an empty string counts as missing.
                var title = bsWebView?.title
                if (TextUtils.isEmpty(title)) {
                    title = tabs[position].title
                }
                if (TextUtils.isEmpty(title)) {
                    title = bsWebView?.url
                }
                viewHolder.titleView.text = title

                if (bsWebView != null) {
                    // A web view that has not been laid out has no size to capture, so the
                    // thumbnail is cleared instead.
                    if (bsWebView.width > 0 && bsWebView.height > 0) {
                        val viewBitmap =
                            getViewBitmap(bsWebView, viewHolder.thumbnail, true, null)
                        viewHolder.thumbnail.setImageBitmap(viewBitmap)
                    } else {
                        viewHolder.thumbnail.setImageBitmap(null)
                    }

                    if (bsWebView.favicon != null) {
                        viewHolder.iconView.setImageBitmap(bsWebView.favicon)
                    } else {
                        BrowserUtils.loadIcon(requireContext(), R.drawable.ic_selector_tab_webpage, viewHolder.iconView)
                    }
                } else {
                    BrowserUtils.loadIcon(requireContext(), R.drawable.ic_selector_tab_webpage, viewHolder.iconView)
                }

            }
            // Listeners are rebuilt on each bind and carry the position at bind time; the card
            // passes 0 and the delete button passes 1 as the first argument.
            viewHolder.frameLayout.setOnClickListener(
                TabActionClickListener(
                    0, position, this
                )
            )
            viewHolder.deleteButton.setOnClickListener(
                TabActionClickListener(
                    1, position, this
                )
            )

            // Only multi-tab cards get the stroke highlight; the single-tab layout leaves
            // viewStroke untouched.
            if (VIEW_TYPE_NORMAL == getItemViewType(position)) {
                // The card whose tabId matches WebViewManager's current tab id for its mode shows
                // the stroke: getTabId(false) for the normal list, and getTabId(true) when tabType
                // equals VIEW_TYPE_INCOGNITO, which is 1.
                if ((IS_SLIDE == tabType && tabs[position].tabId == WebViewManager.getInstance().getTabId(
                        false
                    )) || (VIEW_TYPE_INCOGNITO == tabType && tabs[position].tabId == WebViewManager.getInstance().getTabId(
                        true
                    ))
                ) {
                    val viewCover: View =
                        viewHolder.itemView.findViewById<View>(R.id.viewStroke)!!
                    viewCover.visibility = View.VISIBLE
                    // Returning right after showing the stroke means the hiding below applies only
                    // to other cards, which clears an old highlight on recycled holders.
                    return
                }
                val viewCover: View =
                    viewHolder.itemView.findViewById<View>(R.id.viewStroke)!!
                BrowserUtils.gone(viewCover)
            }
        }
        
        /**
         * Looks up the five views a card uses once per holder, so later binds reuse them.
         */
        inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView
            val iconView: ImageView
            var frameLayout: FrameLayout
            val thumbnail: AppCompatImageView
            val deleteButton: AppCompatImageView

            init {
                iconView = itemView.findViewById<ImageView>(R.id.icon)!!
                titleView = itemView.findViewById<TextView>(R.id.tv_title)!!
                frameLayout = itemView.findViewById<FrameLayout>(R.id.llayout)!!
                thumbnail = itemView.findViewById<AppCompatImageView>(R.id.webimage)!!
                deleteButton = itemView.findViewById<AppCompatImageView>(R.id.iv_delete_item)!!
            }
        }
        
    }

}
