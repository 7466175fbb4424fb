/*
 * Keeps one shared list of tab fragments, newest first, plus the current, normal and private tab
 * ids, all held in the companion so every instance sees the same state. createFragment puts a tab
 * at the front and makes it current. getCurrentFragment and getOrCreateCurrentFragment look the
 * tab up by currentTabId, and the second creates one in the saved private mode when nothing
 * matches. setTabId switches tabs and, for normal tabs, records the access time in the database
 * through BrowserUtils.launch. The update methods push stored text size, password-saving and
 * user-agent preferences onto every tab's WebView.
 */
package com.mivarex.browser

import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.mivarex.browser.core.database.AppDataBase
import common.util.BrowserUtils
import java.util.UUID

class WebViewManager private constructor() {

    companion object {
        @Volatile
        private var instance: WebViewManager? = null
        /**
         * Empty until a tab is created or set, so getCurrentFragment returns null before then,
         * because createFragment never gives a tab an empty id.
         */
        var currentTabId: String = ""
        /**
         * Last tab chosen in each mode, read back by getTabId.
         */
        var normalTabId: String = ""
        var privateTabId: String = ""
        /**
         * createFragment inserts at the front, so the newest tab sits at index 0; getFragments
         * hands out this same list, not a copy.
         */
        private val fragments: ArrayList<WebViewFragment> = ArrayList()

        // 使用 lazy 延迟加载主界面 Fragment
        private val mainWebFramgnt: MainWebViewFragment by lazy { MainWebViewFragment() }

        fun getInstance(): WebViewManager {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check stops two threads from both creating one.
            return instance ?: synchronized(this) {
                instance ?: WebViewManager().also { instance = it }
            }
        }

        fun getMainWebFragment(): MainWebViewFragment  = mainWebFramgnt
    }

    /**
     * 创建一个新的 WebViewFragment。
     *
     * @param isPrivate 是否为隐私模式
     * @param pTabId 可选的标签 ID，如果为空，则自动生成 UUID
     * @param visitTime 访问时间，为空或为 0 时使用当前时间
     * @param state Fragment 的状态
     * @return 新创建的 WebViewFragment 实例
     */
    fun createFragment(
        isPrivate: Boolean,
        pTabId: String? = "",
        visitTime : Long? = 0,
        state: Int = 1
    ): WebViewFragment {
        synchronized(this) {
            val fragment = WebViewFragment()
            fragment.isPrivate = isPrivate
            fragment.state = state
            // A caller-given id is kept as is; a null or empty id gets a random UUID.
            fragment.tabId = if (pTabId.isNullOrEmpty()) UUID.randomUUID().toString() else pTabId
            // Both null and 0 fall back to now, e.g. 0 becomes System.currentTimeMillis(), while
            // 12345 is kept.
            fragment.visitTime = if (visitTime == null || visitTime == 0L) System.currentTimeMillis() else visitTime
            // 将新创建的 Fragment 添加到列表的开头
            fragments.add(0, fragment)
            // 更新当前标签 ID
            val tabId = fragment.tabId
            currentTabId = tabId
            // Only the matching mode's id changes; the other mode keeps its last tab.
            if (isPrivate) {
                privateTabId = tabId
            } else {
                normalTabId = tabId
            }
            return fragment
        }
    }

    /**
     * 获取所有已创建的 WebViewFragment 列表。
     *
     * @return WebViewFragment 列表
     */
    fun getFragments(): ArrayList<WebViewFragment> {
        synchronized(this) {
            // The lock covers only reading the reference; callers iterate the live list outside
            // it.
            return fragments
        }
    }

    /**
     * 获取当前标签对应的 WebViewFragment。
     *
     * @return 当前 WebViewFragment，如果不存在则返回 null
     */
    fun getCurrentFragment(): WebViewFragment? {
        synchronized(this) {
            return fragments.find { it.tabId == currentTabId }
        }
    }

    /**
     * 根据隐私模式获取对应的标签 ID。
     *
     * @param isPrivate 是否为隐私模式
     * @return 隐私模式或普通模式的标签 ID
     */
    fun getTabId(isPrivate: Boolean): String {
        return if (isPrivate) privateTabId else normalTabId
    }

    /**
     * 获取当前标签对应的 Fragment，如果不存在则根据隐私模式创建一个新的。
     *
     * @return 当前或新创建的 WebViewFragment
     */
    fun getOrCreateCurrentFragment(): WebViewFragment {
        synchronized(this) {
            // 先尝试获取当前的 Fragment，如果找到则直接返回
            val existingFragment = fragments.find { it.tabId == currentTabId }
            if (existingFragment != null) {
                return existingFragment
            }
            // No tab matches currentTabId, so the mode comes from the saved preference, defaulting
            // to normal.
            val isPrivate = SPUtils.getInstance().getBoolean(
                "sp_private_mode",false)
            // createFragment takes the same monitor again; monitors are reentrant, so this nested
            // call does not block.
            return createFragment(isPrivate)
        }

    }

    /**
     * 设置当前标签 ID，并更新相关标签 ID。
     * 如果是隐私模式，将更新隐私标签 ID；否则更新普通标签 ID，同时修改最后访问时间
     *
     * @param isPrivate 是否为隐私模式
     * @param tabId 要设置的标签 ID
     */
    fun setTabId(isPrivate: Boolean, tabId: String) {
        currentTabId = tabId
        if (isPrivate) {
            privateTabId = tabId
        }else{
            normalTabId = tabId
            // 更新最后访问时间
            BrowserUtils.launch {
                AppDataBase.getInstance(BsBrowserCenter.getContext()).activeWebViewDao().updateTime(tabId,System.currentTimeMillis())
            }
        }
    }


    // 更新所有tab text size
    fun updateTextZoom(){
        getFragments().forEach { item ->
            item.webView?.settings?.textZoom = (SPUtils.getInstance().getFloat( "default_text_size", 1f)*100).toInt()
        }
    }

    // 更新所有tab的密码保存设置
    fun updateSavePassword(){
        // 同时使用这两个条件
        val updateSavePwd = SPUtils.getInstance().getBoolean("sp_password_protection_mode", true) && !SPUtils.getInstance().getBoolean("sp_private_mode")
        Log.i("WebViewManager", "updateSavePwd: ")
        getFragments().forEach { item ->
            item.webView?.settings?.savePassword = updateSavePwd
        }
    }

    // 更新ua
    fun updateUserAgent(){
        val uaMode = SPUtils.getInstance().getInt( "sp_browser_ua_mode", 0 )
        val uaStr: String
        // Mode 1 picks the fixed desktop string; any other value, including the default 0, uses
        // the saved default UA.
        if(uaMode == 1)// 桌面模式
        {
            uaStr = "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.117 Safari/537.36"
        }
        else 	// 手机模式
        {
            uaStr = SPUtils.getInstance().getString( "sp_default_ua")
        }
        // An empty string, as when no default UA was saved, leaves every tab's user agent
        // unchanged.
        if(uaStr.isNotEmpty())
        {
            getFragments().forEach { item ->
                item.webView?.settings?.userAgentString = uaStr
            }
        }
    }
}
