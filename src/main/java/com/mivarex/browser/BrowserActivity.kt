/*
 * Hosts the browser UI: a home screen, a set of web-page tabs held by WebViewManager, and a tab
 * manager, all swapped inside fragment_main_container and found again by the tags "home",
 * "tabmanager" and "main_webview_fragment". onCreate registers for EventBus, adds the home
 * fragment, then either restores saved tabs or creates fresh ones, and calls handleIntent only
 * after that so the incoming URL has a tab. Back presses, new intents and tab actions move control
 * between these fragments. The "sp_private_mode" setting in SettingsStore is rewritten whenever
 * the visible tab's private flag changes. Account sync, ad caching and permission results arrive
 * through EventBus subscribers and activity callbacks.
 */
package com.mivarex.browser

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import app.browser.ui.AppState
import app.browser.ui.AppUpdateObserver
import app.browser.ui.BaseActivity
import app.browser.ui.BrowserViewModel
import app.analytics.BrowserAnalytics
import app.ui.binding.FrameContainerBinding2
import app.download.DownloaderProxy
import app.event.AccountChangedEvent
import app.event.AdConfigureEvent
import app.event.CheckAdList
import app.account.RepositoryProvider
import app.job.CoreJobScheduler
import app.browser.dialog.PermissionHandler
import app.permission.PermissionFragment
import app.result.ApiResult.ResultSuccess
import app.tabs.TabManagerFragment
import app.settings.SettingsStore
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.bookmark.BookmarkActivity
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.core.database.bean.TaskBean
import com.mivarex.browser.data.AdUnit
import com.mivarex.browser.utils.maybeGetConfig
import com.tencent.smtt.sdk.QbSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.lifecycle.lifecycleScope
import common.util.BrowserUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.math.max

class BrowserActivity : BaseActivity() {
    /**
     * Log tag shared by every Log call in this activity.
     */
    val TAG = "BrowserActivity"

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press on the home screen always shows the toast.
     */
    var lastBackPressTime: Long = 0

    /**
     * Set in onCreate to the HomeFragment added under the tag "home". onBackPressed and
     * onNewIntent read it, and it may be detached from the fragment manager.
     */
    var homeFragment : HomeFragment? = null

    /**
     * Assigned in onCreate. Reading it before then throws because it is lateinit.
     */
    lateinit var mBrowserModel: BrowserViewModel

    /**
     * 启动意图中指定的tab
     */
    var targetTabIndex: Int = 1

    /**
     * Runs on the main thread, but all of its work goes to an IO coroutine and only flag 1 does
     * anything. It loads the profile, reads the access token, fetches user data, syncs bookmarks,
     * records the sync time, then schedules a background sync. Any failed or empty step returns
     * silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        if (event.flag == 1) {
            lifecycleScope.launch(Dispatchers.IO) {
                // The wait suspends only the IO coroutine, so the main thread is not held for
                // these 200 ms.
                delay(200)
                var token: String? = null
                var email: String? = null

                val repository = RepositoryProvider.provideAccountRepository(this@BrowserActivity)
                val result = repository.loadProfile()
                if(!(result is ResultSuccess)){
                    return@launch
                }
                // A missing access token ends the coroutine before any network sync is attempted.
                token = result.value.accessToken ?: return@launch
                val profile = RepositoryProvider.provideAccountRepository(this@BrowserActivity).getUserData(token)
                if(profile is ResultSuccess){
                    // The value named email is the user id converted to text, and it is passed on
                    // as the email argument.
                    email = profile.value.user.userId.toString()
                }else{
                    return@launch
                }

                BrowserUtils.syncBookmarks(this@BrowserActivity, token, email, null)
                // Records the current time in milliseconds as the last bookmark sync.
                SettingsStore.getInstance().putLong("sp_get_sync_bookmark_time", System.currentTimeMillis())
                /* Try sync things */
                CoreJobScheduler.instance?.scheduleSync(token!!, email!!)
            }
        }
    }

    /**
     * Handles two request codes: 100 returns file-chooser picks to the current tab's WebView, and
     * 1000 returns a URL picked in BookmarkActivity (started by openBookmark).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Nothing is answered if there is no current tab or its WebView has no pending file
        // callback.
        if (requestCode == 100) {
            val fragment = WebViewManager.getInstance().getCurrentFragment()
            val webView = fragment?.webView
            if (resultCode == RESULT_OK) {
                if (webView != null && webView.filePathCallback != null) {
                    // A multi-select result comes in clipData, with one Uri per item. For example,
                    // 3 picked files give an array of 3 Uris in pick order.
                    if (data != null && null != data.clipData) {
                        val count = if (data.clipData != null) data.clipData!!.itemCount else 0
                        Log.i(webView.TAG, "url count ：  " + count)
                        val results = arrayOfNulls<Uri>(count)
                        for (i in 0 until count) {
                            val item = data.clipData!!.getItemAt(i)
                            results[i] = item.uri
                        }
                        webView.filePathCallback?.onReceiveValue(results as Array<Uri>)

                    } else {
                        // A single pick, or none, arrives in data.data and is sent as a
                        // one-element array that may hold null.
                        val data = data?.data
                        Log.d(webView.TAG, "" + data)
                        webView.filePathCallback?.onReceiveValue(arrayOf<Uri?>(data) as Array<Uri>)
                    }
                    // Cleared after answering, so a later result cannot answer the same chooser a
                    // second time.
                    webView.filePathCallback = null
                }
            } else {
                // Any result other than RESULT_OK answers the chooser with a single null entry.
                webView?.filePathCallback?.onReceiveValue(arrayOf<Uri?>(null) as Array<Uri>)
                webView?.filePathCallback = null
            }
        }

        // Matches the request code used by openBookmark.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK && data != null) {
                val url = data.getStringExtra("load_url")
                if (url != null) {
                    // The URL opens in the current tab, or in a new one if none exists.
                    openUrl(url)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdConfigureEvent(event: AdConfigureEvent) {
        // Re-runs the same ad-space initialisation that onCreate performs.
        if (event.flag == 1) { // 5分钟切后台
            Log.i(TAG, "Back to the backstage for more than 5 minutes")
            AdSpaceManager.getInstance().initAdSpace(this)
        }
    }

    /**
     * Works in stages: the tab manager if it is visible, then the home screen (bookmark navigation
     * and double press to exit), then the visible web page (custom view, history, back to home).
     * Anything else falls back to the default behaviour.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("tabmanager")
        if (fragment != null && fragment.isAdded && fragment.isVisible) {
            // all returns true on an empty list too, so with no tabs, or only private ones, a
            // normal tab is created first.
            if (WebViewManager.getInstance().getFragments().all { it.isPrivate }) {
                WebViewManager.getInstance().createFragment(false)
            }
            // With the private page of the tab manager selected, a private tab is created if none
            // exists, unless 10 or more tabs are already open. For example, 10 normal tabs give a
            // toast and private mode is stored as off.
            if ((fragment as TabManagerFragment).currentTab == fragment.privateTabIndex) {
                if (WebViewManager.getInstance().getFragments().none { it.isPrivate }) {
                    if (WebViewManager.getInstance().getFragments().size >= 10) {
                        ToastUtils.showShort(R.string.private_mode_num_most_ten)
                        SettingsStore.getInstance().putBoolean("sp_private_mode", false)
                    } else {
                        WebViewManager.getInstance().createFragment(true)
                        SettingsStore.getInstance().putBoolean("sp_private_mode", true)
                    }
                } else {
                    SettingsStore.getInstance().putBoolean("sp_private_mode", true)
                }
            } else {
                SettingsStore.getInstance().putBoolean("sp_private_mode", false)
            }

            // Default back handling runs only after the private flag is stored. The current tab
            // then decides whether home or the web page is shown.
            super.onBackPressed()

            val fg = WebViewManager.getInstance().getCurrentFragment()
            if (fg != null) {
                // A tab at its home page clears the whole back stack so the home fragment shows.
                // The timer or tracker of the home sub-tab then restarts: tab 1 starts tracking,
                // and tabs 2 and 4 take a fresh timestamp.
                if (fg.atHome) {
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    homeFragment?.apply {
                        if (currentTab == 1) {
                            mainHomeFragment?.startTracking()

                        } else if (currentTab == 2) {

                            discoveryFragment?.resumeTime = System.currentTimeMillis()

                        } else if (currentTab == 4) {

                            bookmarkFragment?.lastVisibleMillis = System.currentTimeMillis()
                        }
                    }

                } else {
                    // A visible main web fragment is reused by reloading its tabs. Otherwise the
                    // shared main web fragment replaces the container with slide animations and is
                    // added to the back stack, so the next back press pops it.
                    val bottomFragment = supportFragmentManager.findFragmentByTag("main_webview_fragment")
                    if (bottomFragment != null && bottomFragment.isAdded && bottomFragment.isVisible) {
                        (bottomFragment as MainWebViewFragment).privateMode = fg.isPrivate
                        val size = WebViewManager.getInstance().getFragments().size
                        bottomFragment.reloadTabs()
                    } else {
                        WebViewManager.getMainWebFragment().privateMode = fg.isPrivate
                        supportFragmentManager.beginTransaction().setCustomAnimations(
                                R.anim.slide_right_in,
                                R.anim.slide_left_out,
                                R.anim.slide_left_in,
                                R.anim.slide_right_out
                        ).replace(R.id.fragment_main_container, WebViewManager.getMainWebFragment(), "main_webview_fragment")
                                .addToBackStack(null).commitAllowingStateLoss()
                    }

                }
            }
            // Stops here so the home and web-page stages below do not also react to this press.
            return
        }

        val fragment1 = supportFragmentManager.findFragmentByTag("home")

        if (fragment1 != null && fragment1.isAdded && fragment1.isVisible) {
            if(fragment1 is HomeFragment){
                val hf = fragment1 as HomeFragment
                // On the bookmark sub-tab (4), a bookmark fragment that can go back takes the
                // press for itself.
                if (hf.currentTab == 4 && hf.bookmarkFragment?.canGoBack() == true) {
                    hf.bookmarkFragment?.handleBackPressed()
                    return
                }
            }

            // Double press to exit. A press at 10000 ms shows the toast and stores that time. A
            // press at 11500 ms is 1500 ms later, so it is not over 2000 and falls through to the
            // default back handling at the end. A press at 13000 ms would show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showShort(getString(R.string.msg_confirm_exit))
                lastBackPressTime = System.currentTimeMillis()
                return
            }
        }
        // The web-page stage acts only when the main web fragment is visible and the current tab
        // is attached.
        val fg = WebViewManager.getInstance().getCurrentFragment()
        val webView = fg?.webView
        val bottomFragment = supportFragmentManager.findFragmentByTag("main_webview_fragment")
        if (bottomFragment != null
                && bottomFragment.isAdded
                && bottomFragment.isVisible
                && fg != null
                && fg.isAdded) {
            // A full-screen custom view is closed first, and that takes the whole press.
            if (fg.customView != null) {
                fg.hideCustomView()
                return
            }
            // Goes back in the page history and refreshes the bottom bar for the new page.
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
                (bottomFragment as MainWebViewFragment).updateBottomBarForWebView(webView)
                Log.d(TAG, "---webview goback")
            } else {
                // With no history, the tab returns to its home page and the back stack is popped
                // right away, so the home fragment shows within this same press.
                fg.switchToHome(true)
                supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                Log.d(TAG, "---pop to home")
            }
        } else {
            // Default handling: the platform pops the back stack, or finishes the activity when
            // the stack is empty.
            super.onBackPressed()
        }
    }

    /**
     * For flag 1, picks the for-you cache (type 1) or the non-for-you cache (any other type). It
     * drops cached ad views older than that cache's expiry, then asks for event.count new native
     * ads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckAdListEvent(event: CheckAdList) {
        if (event.flag == 1) {
            val unusedAdSpaces: MutableList<View> = ArrayList()
            var expire = 0
            val adUnits: ArrayList<AdUnit>
            val adSpaces: MutableList<View>
            if (event.type == 1) {
                adUnits = AdSpaceManager.forYouAdUnits
                adSpaces = AdSpaceManager.forYouViews
                expire = AdSpaceManager.forYouCacheExpire
            } else {
                adUnits = AdSpaceManager.nonForYouAdUnits
                adSpaces = AdSpaceManager.nonForYouViews
                expire = AdSpaceManager.nonForYouCacheExpire
            }

            // Drop cached ad views that have outlived the cache expiry (seconds)
            adSpaces.removeIf { adSpace ->
                val createTime = adSpace.getTag(R.id.ad_space_create_time) as Long
                // Age in milliseconds, clamped at 0, so a creation time ahead of the clock counts
                // as fresh. For example, with an expiry of 300 s the limit is 300000 ms, and a
                // view created 310000 ms ago is destroyed and removed.
                val time = max(0L, System.currentTimeMillis() - createTime)
                val tt = "stayTime = $time" + "  -- " + expire * 1000 + "  tag = " + createTime
                Log.i(TAG, tt)
                if (time >= expire * 1000) {
                    Log.i(TAG, "广告缓存有效期已过")
                    // The native ad resources are released before removeIf drops the view from the
                    // list.
                    AdSpaceManager.nativeManager?.NativeDestory(adSpace)
                    return@removeIf true
                } else {
                    return@removeIf false
                }
            }
            // Runs after pruning, so the load sees only views that are still valid.
            AdSpaceManager.getInstance().loadNativeAds(adUnits, event.type, event.count, this)
        }
    }

    /**
     * Item 0 downloads the long-pressed target as a jpg after the storage permission is granted.
     * Item 1 loads the same target in the current WebView. Any other item is reported as handled
     * without action.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val frgment = WebViewManager.getInstance().getCurrentFragment()
        val webView = frgment?.webView
        when (item.itemId) {
            0 -> {
                var url: String? = webView?.hitTestResult?.extra
                Log.d(TAG, "download url: $url")

                // A read-only copy of url is kept for the permission callback, because the lambda
                // cannot use the var directly as non-null.
                val finalUrl = url
                if (url != null) {
                    // Reuses a headless PermissionFragment found by tag, or adds one.
                    // executePendingTransactions attaches it at once, so requestPermissions is not
                    // called on a detached fragment.
                    var fragment: PermissionFragment? = supportFragmentManager.findFragmentByTag("PermissionFragment") as PermissionFragment?
                    if (fragment == null) {
                        fragment = PermissionFragment()// Fragment for permission request
                        supportFragmentManager.beginTransaction().add(fragment, "PermissionFragment").commitAllowingStateLoss()
                        supportFragmentManager.executePendingTransactions()
                    }

                    fragment?.requestPermissions(PermissionHandler.storagePermissions) { granted: Boolean ->
                        if (granted) {
                            // The download starts only when permission is granted; a denial does
                            // nothing.
                            DownloaderProxy.download(this, finalUrl, null, null, "jpg", null, true, 0L, false, null, null, null)
                        }
                    }
                }
            }
            1 -> {
                val url = webView?.hitTestResult?.extra
                // Loads the long-pressed target in the same WebView, replacing the current page.
                webView?.loadUrl(url)
            }
            else -> return true
        }
        return true
    }

    /**
     * Sets the layout, registers for events, adds the home fragment, starts account checks, sets
     * up ads, opens tabs and the intent URL, reports settings, refreshes config, checks for
     * updates and pauses unfinished downloads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The version code is only logged and is null when the package lookup fails.
        val versionCode: Int? = try {
            packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        Log.i(TAG, "Browser VersionCode: " + versionCode)

        val binding = DataBindingUtil.setContentView<FrameContainerBinding2>(this, R.layout.activity_browser)
        mBrowserModel = ViewModelProviders.of(this).get(BrowserViewModel::class.java)

        // Lets the @Subscribe handlers receive events; onDestroy unregisters.
        EventBus.getDefault().register(this)

        // The requested home sub-tab defaults to 1 and is passed to HomeFragment through its
        // arguments.
        this.targetTabIndex = intent.getIntExtra("target_tab_index", 1)
        val fragment = HomeFragment().apply {
            arguments = Bundle().apply {
                putInt("target_tab_index", this@BrowserActivity.targetTabIndex)
            }
        }
        homeFragment = fragment
        supportFragmentManager.beginTransaction().add(R.id.fragment_main_container, fragment, "home").commitAllowingStateLoss()

        // Logged out: auto-login runs only when the network is up, the local data source also says
        // logged out, and "sp_auto_login_no" is true (default false). Logged in: background sync
        // is scheduled with the token and the user id.
        lifecycleScope.launch(Dispatchers.IO) {
            lifecycleScope.launch(Dispatchers.IO) {
                val provideAccountRepository = RepositoryProvider.provideAccountRepository(this@BrowserActivity)
                val result = provideAccountRepository.loadProfile()
                if (result !is ResultSuccess) { // 未登陆账号
                    val isNetConnected = BrowserUtils.isNetworkAvailable()

                    if (isNetConnected) {
                        val flag = provideAccountRepository.localDataSource.isLogin()
                        if (!flag && SettingsStore.getInstance().getBoolean("sp_auto_login_no", false)) {
                            Log.i(TAG, "begin auto login")
                            BsBrowserCenter.login(this@BrowserActivity, "autoLogin");
                        }
                    }
                } else {
                    Log.i(TAG, "already login")

                    // A profile without an access token ends this check without scheduling a sync.
                    val token: String = result.value.accessToken ?: return@launch
                    val userData = provideAccountRepository.getUserData(token)
                    if(userData is ResultSuccess){
                        val email = userData.value.user.userId.toString()
                        CoreJobScheduler.instance?.scheduleSync(token, email)
                    }
                }
            }
        }

        // Same call that onAdConfigureEvent repeats later.
        AdSpaceManager.getInstance().initAdSpace(this)

        // The private mode saved from the previous run picks which startup branch runs.
        val isPrivate = SettingsStore.getInstance().getBoolean("sp_private_mode", false)

        // Saved tabs are restored only when "sp_open_last_page" is on (default true) and the app
        // was not left in private mode.
        if (SettingsStore.getInstance().getBoolean("sp_open_last_page", true) && !isPrivate) {
            lifecycleScope.launch(Dispatchers.IO) {
                val activeWebViewDao = AppDataBase.getInstance(this@BrowserActivity).activeWebViewDao()
                val activeWebViews = activeWebViewDao.allActiveWeb
                Log.d(TAG, "last tab num is = ${activeWebViews.size}");

                var needAddWebViews = activeWebViews
                if(activeWebViews.isNotEmpty()){
                    // Too many saved tabs: delete the oldest and restore only the last 9
                    if(activeWebViews.size >= 10){
                        val toBeDeleted = activeWebViews.size - 9
                        (0 until toBeDeleted).forEach {
                            AppDataBase.getInstance(this@BrowserActivity).activeWebViewDao().delete(activeWebViews[it])
                        }
                        needAddWebViews = activeWebViews.subList(activeWebViews.size - 9, activeWebViews.size)
                    }

                    // Tabs are created and their pages set on the main thread. frontLoad false
                    // keeps the main web fragment from being pushed for each restored tab.
                    withContext(Dispatchers.Main) {
                        needAddWebViews.forEach {
                            var webView = WebViewManager.getInstance().createFragment(false, it.tabId, it.updateTime)
                            showWebPage(webView, it.url, it.title, false)
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    // After the restored tabs, a fresh normal tab is added with the requested
                    // sub-tab as its state. handleIntent runs only after all tabs exist.
                    WebViewManager.getInstance().createFragment(false, state = targetTabIndex)
                    handleIntent()
                }
            }
        }else {
            // Without restore: one normal tab, a private tab as well when in private mode, and the
            // saved-tab table is cleared in the background.
            WebViewManager.getInstance().createFragment(false)
            if (isPrivate) {
                WebViewManager.getInstance().createFragment(true)
            }
            lifecycleScope.launch(Dispatchers.IO) {
                val activeWebViewDao = AppDataBase.getInstance(BsBrowserCenter.getContext()).activeWebViewDao()
                activeWebViewDao.deleteAll()
            }
            handleIntent()
        }

        //设置项“当前开关状态”取配置项当前状态（开/关）
        for(i in 1..6){
            // Each pass of the six-pass loop reports one setting as "on" or "off", with the same
            // defaults the settings use elsewhere in this activity (false only for data_switch).
            var name = "";
            var state = "";
            when (i) {
                1 -> {
                    name = "data_switch";
                    var isOpen = SettingsStore.getInstance().getBoolean(
                        "sp_download_settings_mode",
                        false);
                    state = if (isOpen) "on" else "off";
                }
                2 -> {
                    name = "recover_website";
                    var isOpen = SettingsStore.getInstance().getBoolean(
                        "sp_open_last_page",
                        true);
                    state = if (isOpen) "on" else "off";
                }
                3 -> {
                    name = "slide_gesture";
                    var isOpen = SettingsStore.getInstance().getBoolean(
                        "sp_sliding_screen_gesture_mode",
                        true);
                    state = if (isOpen) "on" else "off";
                }
                4 -> {
                    name = "password_save";
                    var isOpen = SettingsStore.getInstance().getBoolean(
                        "sp_password_protection_mode",
                        true);
                    state = if (isOpen) "on" else "off";
                }
                5 -> {
                    name = "personal_recommend";
                    var isOpen = SettingsStore.getInstance().getBoolean(
                        "sp_personalization_mode",
                        true);
                    state = if (isOpen) "on" else "off";
                }
                6 -> {
                    name = "push";
                    var isOpen = SettingsStore.getInstance().getBoolean(
                        "sp_push_settings",
                        true);
                    state = if (isOpen) "on" else "off";
                }
            }

            // LinkedHashMap keeps the insertion order, name and then state.
            val params: MutableMap<String, Any> = LinkedHashMap<String, Any>()

            params.put("name",name)
            params.put("state",state)

            // Sent once per setting, so each launch sends six events.
            BrowserAnalytics.sendEvent(1970056, params)
        }

        // CMS配置与服务
        val getCmsConfigDelta : Long = SettingsStore.getInstance().getLong("sp_cache_time" , 2*60*60*1000);
        val now = System.currentTimeMillis();
        // The time since each last config fetch is taken as an absolute value, so a stored time
        // 1000 ms in the future also counts as 1000 ms.
        val getEngineConfigTime = Math.abs(now - SettingsStore.getInstance().getLong("sp_get_engine_config_time"));
        val getCmsConfigTime = Math.abs(now - SettingsStore.getInstance().getLong("sp_get_cms_config_time"));

        lifecycleScope.launch(Dispatchers.IO) {
            // Gets the elapsed times plus the cache window from "sp_cache_time", which defaults to
            // 2*60*60*1000 = 7200000 ms.
            maybeGetConfig(getCmsConfigTime , getCmsConfigDelta , this@BrowserActivity , getEngineConfigTime);
        }

        // The update check runs in the activity's lifecycle scope. The observer below is tied to
        // this activity's lifecycle.
        lifecycleScope.launch { checkAppUpdate() }
        BsBrowserCenter.getRepository().appUpdateData.observe(this, AppUpdateObserver<Any>(this))

        // Pause unfinished download tasks
        val appInstance = BrowserApplication.instance
        Log.i(TAG, "startDownloadService: ${appInstance.inForeground}")
        // Only while the app is in the foreground, each unfinished task that is neither completed
        // nor failed is set to paused. All of them are written back in one updateTasks call.
        if (appInstance.inForeground) {
            lifecycleScope.launch(Dispatchers.IO) {
                val tasks = mutableListOf<TaskBean>()
                RepositoryProvider.provideBrowserDao(applicationContext).let { browserDao ->
                    val taskList = browserDao.queryUnfinished()
                    taskList.forEach { task ->
                        if (!task.isCompleted() && !task.isError()) {
                            task.setStatusToPause()
                            tasks.add(task)
                        }
                    }
                    RepositoryProvider.provideBrowserDao(applicationContext).updateTasks(tasks)
                }
            }
        }
    }

    /**
     * Destroys every tab's WebView and empties the shared tab list, stops receiving events, and
     * releases both cached ad view lists.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Holds the same lock that closeTab uses when it searches the tab list.
        synchronized(WebViewManager.getInstance()) {
            for (fragment in WebViewManager.getInstance().getFragments()) {
                fragment.webView?.removeAllViews()
                fragment.webView?.destroy()
            }
            WebViewManager.getInstance().getFragments().clear()
        }
        EventBus.getDefault().unregister(this)
        Log.d(TAG, "BrowserActivity onDestroy")

        run {
            // Each cached view's native resources are released before the list is cleared.
            if (AdSpaceManager.nonForYouViews.isNotEmpty()) {
                for (view in AdSpaceManager.nonForYouViews) {
                    AdSpaceManager.nativeManager?.NativeDestory(view)
                }
                AdSpaceManager.nonForYouViews.clear()
            }

            if (AdSpaceManager.forYouViews.isNotEmpty()) {
                for (view in AdSpaceManager.forYouViews) {
                    AdSpaceManager.nativeManager?.NativeDestory(view)
                }
                AdSpaceManager.forYouViews.clear()
            }
        }
    }

    /**
     * Replaces the stored intent so handleIntent reads the new one. A target tab other than 1 then
     * switches the home sub-tab.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        setIntent(intent)
        handleIntent()

        // A null intent or a missing extra gives 1, which skips the tab switch.
        targetTabIndex = intent?.getIntExtra("target_tab_index", 1) ?: 1

        if (targetTabIndex != 1) {
            val fragment = homeFragment
            // If the home fragment is detached, the back stack is cleared and the index is stored
            // on the fragment. Otherwise the tab is selected now, and an open tab manager is
            // closed through onBackPressed.
            if (fragment == null || !fragment.isAdded) {
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                homeFragment?.targetTabIndex = targetTabIndex
            } else {
                homeFragment?.checkTab(targetTabIndex)

                val fragment = supportFragmentManager.findFragmentByTag("tabmanager")
                if (fragment != null && fragment.isAdded && fragment.isVisible) {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Request 2 passes the first grant result to the current WebView's geolocation handling. An
     * empty result array leaves it unchanged. Every result is then forwarded to the
     * PermissionHandler singleton, which is created on first use.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2) {
            var granted = false
            if (grantResults.isNotEmpty()) {
                granted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val fragment = WebViewManager.getInstance().getCurrentFragment()
                fragment?.webView?.setGeoParams(granted)
            }
        }
        if (PermissionHandler.sInstance == null) {
            PermissionHandler.sInstance = PermissionHandler()
        }
        PermissionHandler.sInstance?.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Logs the X5 core version from QbSdk and resumes every cached native ad view in both lists.
     */
    override fun onResume() {
        super.onResume()

        //获取TBS 版本
        val tbsVersion = QbSdk.getTbsVersion(this)
        Log.i(TAG, "Qb sdk version: $tbsVersion")

        run {
            // NativeResume
            var adSpaces: MutableList<View> = AdSpaceManager.nonForYouViews
            if(adSpaces.isNotEmpty()){
                adSpaces.forEach {
                    AdSpaceManager.nativeManager?.NativeResume(it)
                }
            }

            adSpaces = AdSpaceManager.forYouViews
            if(adSpaces.isNotEmpty()){
                adSpaces.forEach {
                    AdSpaceManager.nativeManager?.NativeResume(it)
                }
            }
        }
    }

    /**
     * Stores null under the support library's fragment-state key, so no fragments are restored
     * from this bundle. target_url is blanked, so handleIntent skips it if the intent is read
     * again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("android:support:fragments", null)
        intent.putExtra("target_url", "")
    }

    /**
     * The intent's data URI wins over the "target_url" extra, and empty values are skipped. A
     * visible tab manager is closed afterwards, so the opened page is not hidden behind it.
     */
    fun handleIntent() {
        val intent = intent

        val data = intent.data
        if (data != null && data.toString().isNotEmpty()) {
            openUrl(data.toString())
            // Only while launchTimestamp equals 1970000 is it moved to 1970001 and the URL kept in
            // deviceId. A later intent fails this check unless the value is set back.
            if (AppState.launchTimestamp == 1970000L) {
                AppState.launchTimestamp = 1970001L
                AppState.deviceId = data.toString()
            }
        } else {
            val targetUrl = intent.getStringExtra("target_url")
            if (targetUrl != null && targetUrl.isNotEmpty()) {
                openUrl(targetUrl)

                if (AppState.launchTimestamp == 1970000L) {
                    AppState.launchTimestamp = 1970001L
                    AppState.deviceId = targetUrl
                }
            }
        }
        val fragment = supportFragmentManager.findFragmentByTag("tabmanager")
        if (fragment != null && fragment.isAdded && fragment.isVisible) {
            onBackPressed()
        }
    }

    /**
     * An empty URL is ignored. Otherwise the URL loads in the current tab (created if missing),
     * and the main web fragment is brought to the front.
     */
    fun openUrl(url: String, inBackground: Boolean = false) {
        if (url.isNotEmpty()) {
            showWebPage(WebViewManager.getInstance().getOrCreateCurrentFragment(), url, "", true)
        }
    }

    /**
     * Creates a tab, clears the back stack so home shows, selects home sub-tab 1 and may scroll it
     * to the top. It then stores the tab's private flag as the current mode.
     */
    fun createNewTab(privateMode: Boolean, mainHomeRecreate: Boolean) {
        Log.d(TAG, "onNewTabCreate: $privateMode")
        WebViewManager.getInstance().createFragment(privateMode)
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val fragment = supportFragmentManager.findFragmentByTag("home")
        if (fragment != null && fragment.isAdded && fragment.isVisible) {
            val homeFragment = fragment as HomeFragment
            homeFragment.checkTab(1)
            if (mainHomeRecreate) {
                homeFragment.mainHomeFragment?.scrollCurrentToTop()
            }
        }
        SettingsStore.getInstance().putBoolean("sp_private_mode", privateMode)
    }

    /**
     * The shared main web fragment takes the tab's private flag. With frontLoad it is pushed only
     * if it is not already visible. A tab whose WebView is not built yet keeps the URL and title
     * on the fragment instead of loading. The tab then leaves its home view.
     */
    fun showWebPage(fragment: WebViewFragment, url: String, title: String, frontLoad: Boolean) {
        WebViewManager.getMainWebFragment().privateMode = fragment.isPrivate
        if (frontLoad) {
            val bottomFragment = supportFragmentManager.findFragmentByTag("main_webview_fragment")
            if (bottomFragment == null || !bottomFragment.isAdded || !bottomFragment.isVisible) {
                supportFragmentManager.beginTransaction().setCustomAnimations(
                        R.anim.slide_right_in,
                        R.anim.slide_left_out,
                        R.anim.slide_left_in,
                        R.anim.slide_right_out
                ).replace(R.id.fragment_main_container, WebViewManager.getMainWebFragment(), "main_webview_fragment")
                        .addToBackStack(null).commitAllowingStateLoss()
            }
        }
        if (fragment.webView == null) {
            fragment.url = url
            fragment.title = title
        } else {
            fragment.webView?.loadUrl(url)
        }
        fragment.switchToHome(false)
    }

    /**
     * Marks the tab through setTabId, runs the default back handling, then looks the tab up by id
     * under the WebViewManager lock. An unknown id changes nothing further.
     */
    fun closeTab(privateMode: Boolean, tabId: String) {
        WebViewManager.getInstance().setTabId(privateMode, tabId)
        super.onBackPressed()
        var fragment: WebViewFragment?
        synchronized(WebViewManager.getInstance()) {
            fragment = WebViewManager.getInstance().getFragments().firstOrNull{ it.tabId == tabId }
        }
        if (fragment != null) {
            // A tab showing a page brings back or reloads the main web fragment. A tab at its home
            // clears the back stack and selects the tab's saved home sub-tab.
            if (!fragment!!.atHome) {
                WebViewManager.getMainWebFragment().privateMode = fragment!!.isPrivate
                val bottomFragment = supportFragmentManager.findFragmentByTag("main_webview_fragment")
                if (bottomFragment != null && bottomFragment.isAdded && bottomFragment.isVisible) {
                    val size = WebViewManager.getInstance().getFragments().size
                    (bottomFragment as MainWebViewFragment).reloadTabs()
                } else {
                    supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.slide_right_in,
                            R.anim.slide_left_out,
                            R.anim.slide_left_in,
                            R.anim.slide_right_out
                    ).replace(R.id.fragment_main_container, WebViewManager.getMainWebFragment(), "main_webview_fragment")
                            .addToBackStack(null).commitAllowingStateLoss()
                }
            } else {
                supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                val fragment1 = supportFragmentManager.findFragmentByTag("home")
                if (fragment1 != null && fragment1.isAdded && fragment1.isVisible) {
                    (fragment1 as HomeFragment).checkTab(fragment!!.state)
                }
            }
            // The shown tab's private flag becomes the stored mode.
            SettingsStore.getInstance().putBoolean("sp_private_mode", fragment!!.isPrivate)
        }
    }

    /**
     * Starts BookmarkActivity with request code 1000, and its "load_url" result is opened in
     * onActivityResult.
     */
    fun openBookmark(isEditor: Boolean, tab: Int?) {
        val intent = Intent(this, BookmarkActivity::class.java)
        intent.putExtra("bookmark_is_editor", isEditor)
        intent.putExtra("bookmark_tab", tab)
        startActivityForResult(intent, 1000)
    }

    /**
     * true clears every system UI flag. false sets only the light status bar flag, which also
     * drops any other flags set before.
     */
    fun setFullScreen(auto: Boolean) {
        val decorView = window.decorView
        if (auto) {
            decorView.systemUiVisibility = 0
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
