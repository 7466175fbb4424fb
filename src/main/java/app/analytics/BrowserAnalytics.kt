/*
 * Sends browser analytics events to the BsEventAgent SDK. It keeps an application context set by
 * init, which every track or send call needs first. Each send rechecks the provider permission, so
 * nothing goes out without it. Page and recommendation helpers build parameter maps and pass them
 * on: reportPageEvent flows through reportOnce's dedup into sendEvent. Both paths that touch the
 * dedup set lock the companion object.
 */
package app.analytics

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import app.midetra.MideTraHelper
import app.midetra.NewsReportItem
import common.util.BrowserUtils

import com.mivarex.analyticssdk.BsAnalyticsConfigure
import com.mivarex.analyticssdk.BsEventAgent
import com.mivarex.browser.data.RecommendData
import com.google.gson.Gson

import kotlin.math.max
import kotlin.properties.Delegates

import org.json.JSONObject

class BrowserAnalytics {
    companion object Analytics {

        /**
         * notNull delegate: reading before init throws IllegalStateException, so trackEvent,
         * sendEvent and the report helpers fail if called first.
         */
        private var mContext: Context by Delegates.notNull()

        /**
         * Stores the application context unconditionally. It configures and starts the SDK only
         * when the provider permission is granted; otherwise the SDK stays unconfigured, and later
         * sends are skipped by their own permission checks.
         */
        fun init(application: Application) {
            this.mContext = application.applicationContext
            if (application.checkSelfPermission("com.mivarex.permission.ACCESS_PROVIDER") == PackageManager.PERMISSION_GRANTED) {
                BsAnalyticsConfigure.getInstance(application)
                    .setLogEnable(false)
                    .init(application).apply {
                        this.setHasUserProtocal(true)
                        this.setTrackEnable(true)
                        this.setImeiEnable(true)
                        this.setPageAutoTrackEnable(true)
                        this.setWidgetAutoTrackEnable(false)
                    }
            }
        }

        fun getContext(): Context {
            return this.mContext
        }

        /**
         * Maps an event id to a readable name, used here only in debug log lines. Ids outside the
         * table, including 1970070 which sendEvent handles specially, yield an empty string.
         */
        fun getEventName(eventType: Long): String {
            return when (eventType) {
                1970000L -> "invoke_browser_from_launcher"
                1970001L -> "invoke_browser_from_other_app"
                1970002L -> "invoke_browser_from_notification"
                1970003L -> "push_received"
                1970004L -> "push_click"
                1970005L -> "homepage_launch_ad_impression"
                1970006L -> "homepage_launch_ad_click"
                1970007L -> "browser_homepage_visit"
                1970008L -> "homepage_doodle_impression"
                1970009L -> "homepage_doodle_click"
                1970010L -> "homepage_navigate_impression"
                1970011L -> "homepage_navigate_click"
                1970012L -> "navigation_more_click"
                1970013L -> "searchbox_address_bar_click"
                1970014L -> "searchbox_hot_rank_click"
                1970015L -> "searchbox_search_button_click"
                1970016L -> "searchbox_search_state"
                1970017L -> "searchbox_scan_click"
                1970018L -> "searchbox_voice_click"
                1970019L -> "searchbox_history_click"
                1970020L -> "webpage_website_visit"
                1970021L -> "webpage_website_refresh_click"
                1970022L -> "website_toolbar_click"
                1970023L -> "multi_page_new_tab_click"
                1970024L -> "multi_page_view_state"
                1970025L -> "multi_page_clear_all_clear"
                1970026L -> "multi_page_back_click"
                1970027L -> "multi_full_toast"
                1970028L -> "more_menu_click"
                1970029L -> "bookmark_login_account"
                1970030L -> "bookmark_change_click"
                1970031L -> "bookmark_edit_state_click"
                1970032L -> "bookmark_delete_click"
                1970033L -> "bookmark_new_folder_click"
                1970034L -> "bookmark_edit_position"
                1970035L -> "bookmark_edit_click"
                1970036L -> "bookmark_edit_done_click"
                1970037L -> "bookmark_list_click"
                1970038L -> "history_list_click"
                1970039L -> "history_delete_click"
                1970040L -> "history_clear_all_click"
                1970041L -> "bookmark_delete_click"
                1970042L -> "bookmark_synchronous_click"
                1970043L -> "page_discover_exposure"
                1970044L -> "page_discover_click"
                1970045L -> "mine_click"
                1970046L -> "download_popup_exposure"
                1970047L -> "download_ntr_popup_exposure"
                1970048L -> "download_ntr_popup_click"
                1970049L -> "download_popup_click"
                1970050L -> "downloading_all_click"
                1970051L -> "download_setting_click"
                1970052L -> "downloading_list_task_pause"
                1970053L -> "downloading_list_task_continue"
                1970054L -> "downloading_list_task_delete"
                1970055L -> "downloaded_list_task_delete"
                1970056L -> "setting_switch_state"
                1970057L -> "setting_switch_click"
                1970058L -> "setting_change_font_click"
                1970059L -> "setting_change_search_click"
                1970060L -> "setting_clear_data_button_click"
                1970061L -> "feeds_news_lists_pulldown"
                1970062L -> "feeds_news_lists_pullup"
                1970063L -> "feeds_news_impression"
                1970064L -> "feeds_news_lists_click"
                1970065L -> "feeds_tab_click"
                1970066L -> "feeds_news_request"
                1970067L -> "webpage_error_page_visit"
                1970068L -> "page_duration_stay"
                1970069L -> "tabbar_click"
                else -> ""
            }
        }

        /**
         * Sends a bare event id with no payload. The permission is checked on every call rather
         * than cached from init.
         */
        fun trackEvent(eventType: Long) {
            if (getContext().checkSelfPermission("com.mivarex.permission.ACCESS_PROVIDER") == PackageManager.PERMISSION_GRANTED) {
                Log.d("BrowserAnalytics", "eventType: ${getEventName(eventType)}, eventId: $eventType")
                BsEventAgent.getInstance(getContext()).onEvent(eventType)
            }
        }

        @JvmStatic
        fun sendEvent(eventId: Long, map: Map<String, Any?>) {

            val extDataMap = BrowserUtils.appendCommonParams(eventId, map)

            if (getContext().checkSelfPermission("com.mivarex.permission.ACCESS_PROVIDER") == PackageManager.PERMISSION_GRANTED) {

                var jsonString = ""

                try {
                    jsonString = if (eventId == 1970070L) {
                        Gson().toJson(extDataMap)
                    } else {
                        val jsonObject = JSONObject()
                        for ((key, value) in extDataMap) {
                            jsonObject.put(key, value)
                        }
                        jsonObject.toString()
                    }
                } catch (e: Exception) {
                    // ignore
                }

                Log.d("BrowserAnalytics", "eventType: ${getEventName(eventId)}, eventId: $eventId, data: $jsonString")

                BsEventAgent.getInstance(getContext()).onEvent(eventId, jsonString)
            }
        }

        // report event only once
        var reportedKeys = HashSet<String>()

        /**
         * The key is the event id plus every key:value pair in the map's iteration order,
         * including _ad_uuid_ before it is removed. For example, 1970063 with page=home gives
         * "1970063|page:home|…common params". Only when ignoreUuid is true is the key remembered
         * and the uuid dropped. With false, identical calls are all sent.
         */
        @Synchronized
        fun reportOnce(eventId: Long, map: Map<String, Any?>, ignoreUuid: Boolean) {
            val extDataMap = BrowserUtils.appendCommonParams(eventId, map)

            val sb = StringBuilder().apply {
                append(eventId.toString())
                for (entry in extDataMap.entries) {
                    append("|").append(entry.key).append(":").append(entry.value)
                }
            }

            val key = sb.toString()
            if (reportedKeys.contains(key)) {
                Log.d("BrowserAnalytics", "discard, already report id $eventId $key")
            } else {
                if (ignoreUuid) {
                    reportedKeys.add(key)
                    extDataMap.remove("_ad_uuid_")
                }
                sendEvent(eventId, extDataMap)
            }
        }

        @JvmStatic @JvmOverloads
        fun reportPageEvent(eventId: Long, entity: AnalyticsEntity?, extra: Any?, page: String = "", ignoreUuid: Boolean = true) {
            synchronized(this) {
                val dataMap = BrowserUtils.buildEventParams(extra, entity, eventId)
                if (eventId == 1970063L || eventId == 1970064L) {
                    dataMap["page"] = page
                    if (eventId == 1970063L) {
                        dataMap.remove("doc_id")
                    }
                }
                if (eventId == 1970005L) {
                    dataMap.remove("type")
                }
                reportOnce(eventId, dataMap, ignoreUuid)
            }
        }

        /// 报告停留时间
        fun reportStayTime(pageName: String, startTime: Long) {
            // A non-positive startTime counts as unset. max clamps a clock that moved backwards to
            // 0, which then fails the threshold. Example: start 10000 and now 11500 gives 1500 ms,
            // skipped; now 13000 gives 3000 ms, sent with page.
            if (startTime > 0) {
                val stayTime = max(0L, System.currentTimeMillis() - startTime)
                if (stayTime >= 2000) {
                    sendEvent(1970068L, mutableMapOf<String, Any?>().apply {
                        set("time", stayTime)
                        set("page", pageName)
                    })
                } else {
                    Log.d("BrowserAnalytics", "eventId: 1970068, page:$pageName stay time too short, bypass")
                }
            } else {
                Log.d("BrowserAnalytics", "eventId: 1970068, page:$pageName invalid startTime, bypass")
            }
        }

        /**
         * RecommendData supplies group, from-gid and request id. NewsReportItem supplies group,
         * from-gid and stay time. Any other type, including null, gets an empty category and zero
         * ids.
         */
        fun reportRecommendItem(eventId: Long, item: Any?, itemCategory: String) {
            var category = itemCategory
            var groupId = 0L
            var fromGid = 0L
            var reqId = ""
            var stayTime = 0L
            if (item is RecommendData) {
                groupId = item.group_id
                fromGid = item.from_gid
                reqId = item.superReqId
            } else if (item is NewsReportItem) {
                groupId = item.groupId
                fromGid = item.fromGid
                stayTime = item.stayTime
            } else {
                category = ""
            }

            // A NewsReportItem is forwarded as is, so the locals copied from it are unused on this
            // path. Other inputs are wrapped in a new NewsReportItem.
            if (item is NewsReportItem) {
                MideTraHelper.onByteEvent(eventId, item)
            } else {
                MideTraHelper.onByteEvent(
                        eventId, NewsReportItem(category, fromGid, groupId, reqId, stayTime = stayTime)
                )
            }
        }
    }
}
