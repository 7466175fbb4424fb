/*
 * Turns a tap on an item of the bottom "more" menu into a browser action, chosen by the item's
 * position. Each tap first dismisses the menu sheet, then runs one of eight actions: add a
 * bookmark, open bookmarks or history, open downloads, pick the user-agent mode, open text size,
 * open settings, or share the page. Every handled position also sends an analytics event under one
 * shared event id, with a single "type" entry naming the action. The bookmark action runs its
 * profile and user lookups inside a BrowserUtils.launch block and may also change the shared
 * BottomMenu adapter.
 */
package com.mivarex.browser

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView

import app.browser.ui.BookmarkAddCallback
import app.browser.ui.BottomMenu
import app.account.RepositoryProvider
import app.analytics.BrowserAnalytics
import app.ui.binding.RadioGroupBinding
import app.browser.dialog.DismissClickListener
import app.browser.dialog.UaModeClickListener
import app.result.ApiResult
import unnamed.ExclusiveRadioListener

import com.blankj.utilcode.util.SPUtils

import common.util.BrowserUtils

import com.mivarex.browser.download.DownLoadTaskActivity
import com.mivarex.browser.settings.SettingTextSizeActivity
import com.mivarex.browser.settings.SettingsActivity
import com.mivarex.browser.utils.DialogUtils
import com.mivarex.browser.utils.addBookmark
import com.mivarex.browser.webview.BsWebView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom more menu's item listener.
 */
class BottomMenuItemListener(
    private val dialog: BottomSheetDialog,
    private val webView: BsWebView?,
    private val context: Context,
    private val callback: BottomMenu.MenuItemClickListener?

) : AdapterView.OnItemClickListener {
    /**
     * Positions 0 to 7 map to actions. Any other position only dismisses the sheet and does
     * nothing else.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        when (position) {
            0 -> {
                // With no web view, the url falls back to an empty string, while the title and
                // favicon stay null.
                val url = webView?.url ?: ""
                val title = webView?.title
                val favicon = webView?.favicon
                BrowserUtils.launch {
                    val repo = RepositoryProvider.provideAccountRepository(context)
                    // userId stays empty unless the profile loads successfully, has an access
                    // token, and the user-data request also succeeds. Otherwise the bookmark is
                    // still added, with an empty userId.
                    var userId = ""
                    val respond = repo.loadProfile()
                    if (respond is ApiResult.ResultSuccess) {
                        val profile = respond.value
                        profile.accessToken?.let { token ->
                            val repo = RepositoryProvider.provideAccountRepository(context)
                            // The token from the loaded profile is used to fetch the user. A
                            // failed result reaches the empty else branch, so userId keeps its
                            // empty value.
                            val userData = repo.getUserData(accessToken = token)
                            when (userData) {
                                is ApiResult.ResultSuccess -> userId =
                                    userData.value.user.userId.toString()
                                else -> {

                                }
                            }
                        }
                    }
                    // A null page title is stored as an empty string.
                    val wrapTitle = title ?: ""
                    // The menu callback may be null. It is wrapped as passed, without a check.
                    val bookmarkAddCallback = BookmarkAddCallback(callback)
                    addBookmark(context, url, wrapTitle, bookmarkAddCallback, favicon, userId)
                    // menuAdapter is shared on BottomMenu, and the null-safe calls skip this block
                    // when it is absent. While isDownloading is true, slot 0's label and icon are
                    // swapped for the "not allowed" versions and the list is redrawn.
                    if (BottomMenu.menuAdapter?.isDownloading == true) {
                        BottomMenu.menuAdapter?.menuItem?.set(
                            0,
                            R.string.add_bookmark_not_allow
                        )
                        BottomMenu.menuAdapter?.iconArray?.set(
                            0,
                            R.drawable.ic_bottom_bookmark_add_disable
                        )
                        BottomMenu.menuAdapter?.notifyDataSetChanged()
                    }
                }
                // Every branch builds a new single-entry map and sends it under the same event id,
                // so only the "type" value tells the actions apart.
                val events: MutableMap<String, Any> = LinkedHashMap()
                events["type"] = "add_bookmark"
                BrowserAnalytics.sendEvent(1970028L, events)
            }
            1 -> {
                // jump to bookmark page.
                callback?.onMenuItemClick(1, null)
                val events: MutableMap<String, Any> = LinkedHashMap()
                events["type"] = "bookmark"
                BrowserAnalytics.sendEvent(1970028L, events)
            }
            2 -> {
                // jump to history page.
                callback?.onMenuItemClick(2, null)
                val events: MutableMap<String, Any> = LinkedHashMap()
                events["type"] = "history"
                BrowserAnalytics.sendEvent(1970028L, events)
            }
            3 -> {
                // The download task screen is opened through its own start helper, using the
                // listener's context.
                DownLoadTaskActivity.start(context)
                val events: MutableMap<String, Any> = LinkedHashMap()
                events["type"] = "download"
                BrowserAnalytics.sendEvent(1970028L, events)
            }
            4 -> {
                val context = context
                val binding: RadioGroupBinding =
                    RadioGroupBinding.inflate(LayoutInflater.from(context))
                // The stored mode defaults to 0. A value of 0 checks the Android option, and any
                // other value checks the PC option.
                val uaMode: Int = SPUtils.getInstance().getInt("sp_browser_ua_mode", 0)
                if (uaMode == 0) {
                    binding.dusAndroid.isChecked = true
                    binding.dusPc.isChecked = false

                } else {
                    binding.dusAndroid.isChecked = false
                    binding.dusPc.isChecked = true
                }
                // Each radio button gets an ExclusiveRadioListener with its own index, 0 for
                // Android and 1 for PC, and the shared binding.
                binding.dusAndroid.setOnCheckedChangeListener(
                    ExclusiveRadioListener(
                        0,
                        binding
                    )
                )
                binding.dusPc.setOnCheckedChangeListener(
                    ExclusiveRadioListener(
                        1,
                        binding
                    )
                )
                // A second bottom sheet holds the mode choice. labelOne only dismisses it, while
                // labelTwo gets the starting mode, the binding and the web view so it can act on
                // the selection.
                val uaDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                binding.labelOne.setOnClickListener(DismissClickListener(uaDialog))
                binding.labelTwo.setOnClickListener(
                    UaModeClickListener(
                        uaMode,
                        binding,
                        webView,
                        context,
                        uaDialog
                    )
                )
                // The content view is set before show(). setCancelable(true) lets the sheet be
                // dismissed without pressing either label.
                uaDialog.setContentView(binding.root)
                uaDialog.setCancelable(true)
                uaDialog.show()
                val events: MutableMap<String, Any> = LinkedHashMap()
                events["type"] = "ua"
                BrowserAnalytics.sendEvent(1970028L, events)
            }
            5 -> {
                // The text-size screen is started directly from the listener's context.
                val intent = Intent(context, SettingTextSizeActivity::class.java)
                context.startActivity(intent)
                val events: MutableMap<String, Any> = LinkedHashMap()
                events["type"] = "font"
                BrowserAnalytics.sendEvent(1970028L, events)
            }
            6 -> {
                // jump to setting page
                val settingIntent = Intent(context, SettingsActivity::class.java)
                context.startActivity(settingIntent)
                val events: MutableMap<String, Any> = LinkedHashMap()
                events["type"] = "setting"
                BrowserAnalytics.sendEvent(1970028L, events)
            }
            7 -> {
                // Share
                val activity = context
                val webView = webView
                // Sharing needs a web view. The page title fills the share_desc_text template
                // through String.format, and the remaining arguments are fixed empty strings,
                // false and 0L.
                if (webView != null) {
                    val url = webView.url
                    val title = webView.title
                    DialogUtils.showShareDialog(
                        activity,
                        url,
                        title,
                        String.format(
                            context.getString(R.string.share_desc_text),
                            webView.title
                        ),
                        "",
                        webView.favicon,
                        false,
                        "",
                        0L,
                        ""
                    )
                } else {
                    // When there is no web view, only an error is logged, and the share analytics
                    // event below is still sent.
                    Log.e("share", "share: qq not found webview")
                }
                webView?.favicon
                val events: MutableMap<String, Any> = LinkedHashMap()
                events["type"] = "share"
                BrowserAnalytics.sendEvent(1970028L, events)
            }
        }
    }
}
