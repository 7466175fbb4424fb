/*
 * Runs a search screen where the user types into a box, sees suggestions, a hot list and a history
 * strip, and then searches. Each text change posts refreshInputRunnable on the shared main-thread
 * handler, and that runnable calls requestSuggest. The view model then does the fetching, and the
 * LiveData observers attached in onCreate fill the hot list, suggestion and history views. After
 * each suggestion request, clearSearchRunnable is rescheduled 2000 ms out, so the suggestion list
 * empties after that pause. doSearch saves the text to history, then either loads it into the
 * current web fragment or returns it as the activity result, and finishes in both cases.
 */
package com.mivarex.browser.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.BaseActivity
import app.analytics.BrowserAnalytics
import app.ui.binding.HotListItemBinding
import app.ui.binding.SearchLayoutBinding
import app.search.ui.HistoryItemClickListener
import app.browser.ui.search.HotItemClickListener
import app.browser.ui.search.HotListObserver
import app.browser.ui.search.ResultItemDecoration
import app.search.ui.SearchHistoryObserver
import app.search.ui.SearchSuggestAdapter
import app.search.ui.SearchSuggestObserver
import app.search.ui.ShareTargetAdapter
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager
import com.mivarex.browser.data.HotListInfo
import com.mivarex.browser.search.viewmodel.SearchViewModel
import com.mivarex.browser.utils.DialogUtils
import com.mivarex.browser.search.viewmodel.searchSuggestResult
import com.mivarex.browser.view.MonitorRecyclerView
import com.mivarex.browser.view.MyLinearLayoutManager
import common.util.BrowserUtils
import unnamed.SearchClickListener

class SearchActivity : BaseActivity() {

    val TAG = "SearchActivity"

    lateinit var binding: SearchLayoutBinding
    lateinit var mSearchModel: SearchViewModel
    /**
     * Holds the "currentUrl" extra, or empty when the extra is absent; a non-empty value opens the
     * screen straight in the suggestion view.
     */
    private var currentUrl = ""
    /**
     * Read once, on first use, so a change to "sp_private_mode" while this activity lives is not
     * seen. It decides both whether searches are saved as private and whether the private badge
     * can show.
     */
    private val isPrivateModel by lazy { SPUtils.getInstance().getBoolean("sp_private_mode", false) }
    var rotateAnimation: RotateAnimation? = null
    /**
     * Adapter of the horizontal history list, assigned in onCreate before anything reads it.
     */
    lateinit var searchResultAdapter: ShareTargetAdapter

    private var suggestRecyclerView: MonitorRecyclerView? = null
    var historyRecyclerView: MonitorRecyclerView? = null
    var keywordList: List<String>? = null
    /**
     * Wall-clock time set in each onStart and reported in the matching onStop, so every visible
     * span is reported separately.
     */
    private var startTime: Long = 0
    val historyList: ArrayList<String> = ArrayList()

    /**
     * Starts with an empty list; it is first created by the decorAnalyticsDisable call in
     * onCreate.
     */
    val hotListAdapter by lazy {
        HotListAdapter(this, ArrayList())
    }

    /**
     * Adapter of the suggestion list. A footer click puts the word in the box with the cursor at
     * its end. When search is true, it also logs the word with page "engine_suggest" and calls
     * doSearch(false), which skips the button events.
     */
    val searchResultAdapterLazy by lazy {
        @Suppress("ObjectLiteralToLambda")
        SearchSuggestAdapter(this, ArrayList(), null, object : SearchSuggestAdapter.FooterClickListener {
            override fun onFooterClick(keyWord: String, search: Boolean) {
                binding.etSearch.setText(keyWord)
                binding.etSearch.setSelection(keyWord.length)
                if (search) {
                    BrowserAnalytics.sendEvent(1970016L,
                            mapOf("word" to keyWord, "page" to "engine_suggest"))
                    doSearch(false)
                }
            }
        })
    }

    /**
     * From the "searchResult" extra: true makes doSearch load into the current web fragment, while
     * false returns the text to the caller.
     */
    private var isSearchResult: Boolean = false
    companion object {
        /**
         * Zero, used as the first list position, as the empty-length test in doSearch, and as the
         * base of the kinds 0 and 1 passed to SearchRunnable and SearchClickListener.
         */
        private const val DEFAULT_POSITION = 0
    }
    /**
     * Main-thread handler shared with both SearchRunnable instances; onDestroy drops every message
     * still pending on it.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Kind 0 job, posted after each text change to refresh suggestions and the box's icon and
     * label.
     */
    private val refreshInputRunnable: Runnable = SearchRunnable(DEFAULT_POSITION, this)

    /**
     * Kind 1 job, which empties the suggestions. It is public because SearchRunnable reschedules
     * it too.
     */
    val clearSearchRunnable: Runnable = SearchRunnable(DEFAULT_POSITION + 1, this)

    /**
     * Runs on every layout pass of the search box's view tree, such as when the keyboard resizes
     * the window. If suggestions exist and the first fully visible row is past 0, it scrolls the
     * list back to row 0.
     */
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val hasSuggest = !searchResultAdapterLazy.data.isEmpty()
            if (hasSuggest) {
                val firstVisibleItemPosition = (suggestRecyclerView
                        ?.getLayoutManager() as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (firstVisibleItemPosition > DEFAULT_POSITION) {
                    suggestRecyclerView?.scrollToPosition(DEFAULT_POSITION)
                }
            }
            // This local value is the log message, the suggestion list's height; the log tag is
            // still the activity's TAG.
            val TAG = "initView: ${suggestRecyclerView?.getHeight()}"
            Log.i(this@SearchActivity?.TAG, TAG)
        }

    }

    /**
     * Empties the suggestions and redraws the whole list; it is used by kind 1, and by kind 0 when
     * the network is unavailable.
     */
    fun clearAdapterData() {
        searchResultAdapterLazy.data.clear()
        searchResultAdapterLazy.notifyDataSetChanged()
    }

    /**
     * Every close on this screen, whether from back or from doSearch, goes through this override.
     */
    override fun finish() {
        super.finish()

        // Disable activity transition animation.
        overridePendingTransition(0, 0)
    }

    /**
     * Calls finish directly rather than super, so the default back handling does not run.
     */
    override fun onBackPressed() {
        Log.i(TAG, "onBackPressed")
        finish()
        Log.i(TAG, "finish")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)

        // The view model is scoped to this activity and is shared by both runnables through
        // mSearchModel.
        mSearchModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)

        binding.tvTitle.setText(getString(R.string.search_button_title))
        binding.backIcon.setOnClickListener(SearchClickListener(DEFAULT_POSITION,this))
        // A non-empty extra puts its text in the box, hides the hot list, title and history, and
        // requests suggestions right away.
        currentUrl = intent.getStringExtra("currentUrl") ?: ""
        isSearchResult = intent.getBooleanExtra("searchResult", false)
        // Hands the layout's data binding the OnClickEvent handlers for text change, search, and
        // clearing history.
        binding.setSearchState(OnClickEvent())
        // Passing false shows the private badge, but only when private mode is on.
        setPrivateModeVisible(false)

        if (currentUrl.length > 0) {
            binding.etSearch.setText(currentUrl)
            binding.clearText.setVisibility(View.VISIBLE)
            binding.hotlistLayout.setVisibility(View.GONE)
            binding.titleLayout.setVisibility(View.GONE)
            binding.historyLayout.setVisibility(View.GONE)
            binding.hasSearchResult.hasSearchResultLayout.setVisibility(View.VISIBLE)
            binding.tvSearch.setText(resources.getString(R.string.search_button_title))
            // A text of just "." or ".." is sent as "..."; for example, "." becomes "...", while
            // "a." and "..." pass unchanged.
            requestSuggest(if ("." == binding.etSearch.getText().toString() ||
                    ".." == binding.etSearch.getText().toString()) "..." else binding.etSearch.getText().toString())
            // Same scheduling as kind 0: any pending clear is cancelled, and a new one runs 2000
            // ms later.
            handler.removeCallbacks(clearSearchRunnable)
            handler.postDelayed(clearSearchRunnable, 2000)
        }

        binding.etSearch.clearFocus()
        binding.etSearch.requestFocus()
        BrowserUtils.decorAnalyticsDisable(binding.recyclerView, LinearLayoutManager(this), hotListAdapter, false)
        binding.recyclerView.adapter = hotListAdapter

        suggestRecyclerView = binding.hasSearchResult.recyclerView
        suggestRecyclerView?.setLayoutManager(MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        suggestRecyclerView?.let {
            BrowserUtils.decorAnalyticsDisable(it, LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true), searchResultAdapterLazy, false)
        }
        suggestRecyclerView?.adapter = searchResultAdapterLazy

        // SearchClickListener kind 1 handles taps on the empty area, while kind 0 is on the back
        // icon.
        binding.emptyContainer.setOnClickListener(SearchClickListener(DEFAULT_POSITION + 1,this) )

        // 下面进行搜索历史相关的ui展示
        historyRecyclerView = binding.historyList
        historyRecyclerView?.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        searchResultAdapter = ShareTargetAdapter(this)
        historyRecyclerView?.addItemDecoration(ResultItemDecoration(this))
        historyRecyclerView?.adapter = searchResultAdapter
        // Called with an empty word and private false, the same call kind 0 makes when the box is
        // emptied.
        mSearchModel.saveSearchHistory("", false)
        searchResultAdapter.listener = HistoryItemClickListener(this)

        // Removed again in onDestroy, so the listener does not outlive the activity.
        binding.etSearch.viewTreeObserver.addOnGlobalLayoutListener(layoutListener )
        // The observers below are attached after every adapter exists, so delivered hot list,
        // suggestion and history states have lists to fill.
        mSearchModel.onDownloadData(this, historyList)
        mSearchModel.hotListLiveData.observe(this, HotListObserver(this))
        mSearchModel.suggestLiveData.observe(this, SearchSuggestObserver(this))
        mSearchModel.historyLiveData.observe(this, SearchHistoryObserver(this))

    }

    override fun onDestroy() {
        super.onDestroy()
        binding.etSearch.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener)
        // A null token removes every pending callback, so neither runnable touches the views after
        // destruction.
        handler.removeCallbacksAndMessages(null)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Reports the time since the last onStart under "searchbox".
        BrowserAnalytics.reportStayTime("searchbox", startTime)
    }

    /**
     * An activity only gets touches that no view consumed. On a down event outside the focused
     * EditText's bounds, the keyboard hides. For example, with the box at left 40 and width 600, a
     * tap at x 700 lies past right 640, so the keyboard hides.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = getCurrentFocus()
            fun isShouldHideInput(): Boolean {
                // Only a focused EditText counts; any other view, or no focus, returns false, so
                // v!! below runs only on a non-null v.
                if (v is EditText) {
                    val leftTop = intArrayOf(0, 0)
                    v.getLocationOnScreen(leftTop)
                    val left = leftTop[0]
                    val top = leftTop[1]
                    val right = left + v.getWidth()
                    val bottom = top + v.getHeight()
                    return if (event.x < left || event.x > right || event.y < top || event.y > bottom) {
                        true
                    } else false
                }
                return false
            }

            Log.i(TAG, "isShouldHideInput")
            if (isShouldHideInput()) {
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(v!!.getWindowToken(), 0)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * When isButton is true, event 1970015 is sent even for empty text, while the "input" event
     * 1970016 is sent only after the empty check passes.
     */
    fun doSearch(isButton: Boolean) {
        var search: String = binding.etSearch.getText().toString().trim()
        if (isButton) {
            BrowserAnalytics.sendEvent(1970015L,
                    mapOf("search" to search))
        }
        // For text that is empty after trimming, only a toast shows: nothing is saved and the
        // activity stays open.
        if (search.length == DEFAULT_POSITION) {
            ToastUtils.showShort(R.string.search_prompt)
            return
        }
        if (isButton) {
            BrowserAnalytics.sendEvent(1970016L,
                    mapOf("word" to search, "page" to "input"))
        }
        // Saves the untrimmed box text, while the load and the result use the trimmed form; the
        // private mode flag goes along with it.
        mSearchModel.saveSearchHistory(binding.etSearch.getText().toString(), isPrivateModel)

        // With no current fragment nothing loads, but the activity still finishes below.
        if (isSearchResult) {
            val tracker = WebViewManager.getInstance()
            val fragment = tracker.getCurrentFragment()
            if (fragment != null) {
                val loadedUrl = BrowserUtils.formatUrl(search)
                fragment.webView?.loadUrl(loadedUrl)
            }
        } else {
            // The caller receives the trimmed text under "searchContent" together with RESULT_OK.
            val intent = Intent()
            intent.putExtra("searchContent", search)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Blank or whitespace-only input empties the box and stops. Otherwise, the suggestion view
     * replaces the hot list, title and history.
     */
    fun requestSuggest(keyWords: String) {
        var keyWords = keyWords.trim()
        if (keyWords.length == 0) {
            binding.etSearch.setText("")
            return
        }
        binding.hotlistLayout.setVisibility(View.GONE)
        binding.titleLayout.setVisibility(View.GONE)
        binding.historyLayout.setVisibility(View.GONE)
        // Passing true hides the private badge while suggestions are shown.
        setPrivateModeVisible(true)

        binding.hasSearchResult.hasSearchResultLayout.setVisibility(View.VISIBLE)
        // Being offline only shows a toast and a log; the request below still runs.
        if (!BrowserUtils.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.iflyos_remote_connecte_error)
            Log.i(TAG, "Connect is error")
        }
        // The System.nanoTime start is passed with the keyword to searchSuggestResult, which runs
        // inside BrowserUtils.launch.
        val startTime = System.nanoTime()
        BrowserUtils.launch { mSearchModel.searchSuggestResult(keyWords, startTime) }
    }

    /**
     * Does nothing outside private mode; in private mode, true hides the badge and false shows it.
     */
    fun setPrivateModeVisible(hidden: Boolean) {
        if (!isPrivateModel) {
            return
        }

        if (hidden) {
            binding.modelPrivate.setVisibility(View.GONE)
        } else {
            binding.modelPrivate.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The layout's handlers: a change of the box's text refreshes the box (kind 0), the search
     * button searches, and the history's clear icon asks before clearing the history.
     */
    inner class OnClickEvent {
        /**
         * Removing before posting collapses a burst of edits into one pending refresh, which runs
         * on a later main-loop turn and reads the box's text as it is then.
         */
        fun afterTextChanged(s: Editable?) {
            handler.removeCallbacks(refreshInputRunnable)
            handler.post(refreshInputRunnable)
        }

        fun onSearch() = OnClickEventSearch(this@SearchActivity).invoke()

        /**
         * The confirm dialog's callback is OnClickEventKeyword, which clears the stored history
         * once confirmed.
         */
        fun onClearHistory() = DialogUtils.showConfirm(this@SearchActivity, getString(R.string.search_history_clear), "",
                callback = OnClickEventKeyword(this@SearchActivity))
    }

    /**
     * Shows hotList rows numbered from 1, and item ids are simply their positions.
     */
    inner class HotListAdapter internal constructor(var context: Context?, val hotList: ArrayList<HotListInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = this.hotList.size

        override fun getItemId(position: Int): Long = position.toLong()

        inner class HotListViewHolder(val binding: HotListItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val hotHolder = holder as HotListViewHolder
            val hotListInfo = hotList[position]
            hotHolder.binding.setHotListInfo(hotListInfo)
            hotHolder.binding.title = hotListInfo.word
            hotHolder.binding.tvListPosition.text = (position + 1).toString()
            // click_cnt is shown in units of 10000 to one decimal; for example, 123456 gives
            // 12.3456, shown as 12.3.
            hotHolder.binding.tvClickCount.text = getString(R.string.search_hot_popularity, NumberUtils.format(hotListInfo.click_cnt / 10000f, 1))

            BrowserUtils.loadImage(context, hotListInfo.label_icon, hotHolder.binding.iconView)
            // Applies the bound values now, before the row is measured, rather than on the next
            // frame.
            hotHolder.binding.executePendingBindings()
            hotHolder.binding.rootLayout.setOnClickListener(HotItemClickListener(hotHolder as SearchActivity.HotListAdapter.HotListViewHolder, hotListInfo))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Requires a non-null context; the activity passes itself when it builds this adapter.
            val hotListItemBinding = DataBindingUtil.inflate<HotListItemBinding>(LayoutInflater.from(context!!),
                    R.layout.layout_hotlist_item, parent, false)
            return HotListViewHolder(hotListItemBinding)
        }
    }
}
