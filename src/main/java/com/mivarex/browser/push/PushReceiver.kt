/*
 * Receives push-library callbacks. On registration it stores the registration id and, after the
 * user profile loads, binds the push client to that user id. Pass-through messages are parsed from
 * JSON into PushMessage and, for the "adNotice" action, into AdNoticeLayoutData. The notice is
 * then shown as a notification unless push display is turned off or the same title and abstract
 * appeared within the last 24 hours. Recent notices are kept as timestamped strings in a
 * SharedPreferences set, which each notice prunes and then rewrites. Tapping a notification
 * broadcasts to PushClickReceiver, and reportAdNoticeStat reports each notice that is shown,
 * filtered as a repeat or blocked by the setting.
 */
package com.mivarex.browser.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import app.account.RepositoryProvider
import app.analytics.BrowserAnalytics
import app.result.ApiResult
import app.settings.SettingsStore
import com.mivarex.browser.BrowserApplication
import com.mivarex.browser.data.AdNoticeLayoutData
import com.mivarex.browser.data.PushMessage
import com.mivarex.push.library.client.PushMessageReceiver
import com.mivarex.push.library.client.ThirdPushMsg
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import common.util.BrowserUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.math.abs

/**
 * Serves as both the SharedPreferences file name and the key of the string set inside it.
 */
private const val SP_HISTROY = "histroy"
private const val SP_PUSH_STATUS = "sp_push_settings"

class PushReceiver : PushMessageReceiver() {

    /**
     * Runs the profile-loading coroutine that binds the push account after registration.
     */
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    val logTag = "PushReceiver"

    override fun onReceiveAppRegistFailed(context: Context?, errorCode: Int, errorMsg: String?) {
        Log.i(logTag, "onReceiveAppRegistFailed: err-${errorCode}: ${errorMsg}")
    }

    override fun onReceiveAppRegistSuccess(context: Context?, regId: String?) {
        val lastRegId = SettingsStore.getInstance().getString("regID")
        Log.i(logTag, "onReceiveAppRegSuccess: ${regId}::${lastRegId}")
        // A changed id is only logged; the new id is saved below either way.
        if (lastRegId != regId) {
            Log.i(logTag, "regId changed")
        }
        // Bind the push client to the signed-in user once the profile is loaded
        BrowserUtils.launch(mainDispatcher) {
            // Throws if the push library passes a null context.
            val accountRepo = RepositoryProvider.provideAccountRepository(context!!)
            val result = accountRepo.loadProfile()
            Log.i(logTag, "profile got")
            when (result) {
                is ApiResult.ResultSuccess -> {
                    Log.i(logTag, "success")
                    // When pushClient is null, the account is not bound.
                    BrowserApplication.pushClient?.apply {
                        Log.i(logTag, "update account")
                        setAccount(context, result.value.userId.toString())
                    }
                }
                else -> {
                    Log.i(logTag, "error")
                    // Any result that is not ResultSuccess is cast to ResultError, so a different
                    // result type would throw ClassCastException here.
                    result as ApiResult.ResultError
                    result.exception.printStackTrace()
                }
            }
        }
        // Runs right after the coroutine is launched, without waiting for the profile load.
        if (regId != null) {
            SettingsStore.getInstance().putString("regID", regId)
        }
    }

    override fun onReceivePassThroughMessage(context: Context?, pushMsg: ThirdPushMsg?) {
        Log.d(logTag, "onReceivePassThroughMessage: ${pushMsg?.mMsgID}")
        // Messages are handled only once SettingsStore reports true for "isNeedStatement".
        if (!SettingsStore.getInstance().getBoolean("isNeedStatement")) {
            Log.d(logTag, "not response before confirmed statement")
            return
        }

        if (pushMsg != null) {
            // Malformed JSON yields null, which ends at the "null content, ignore" log.
            val message: PushMessage? = try {
                Gson().fromJson(
                    pushMsg.mPassThroughData,
                    PushMessage::class.java
                )
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            }
            message?.apply {
                Log.i(logTag, "onReceivePassThroughMessage: pushMessage is not null")
                val msgId: String = pushMsg.mMsgID
                // Only "adNotice" messages are acted on; every other action type is dropped
                // silently.
                when (this.actionType) {
                    "adNotice" -> {
                        // Defaults to true, so notices show unless the user has turned push
                        // display off.
                        val show = SettingsStore.getInstance().getBoolean(SP_PUSH_STATUS, true)
                        Log.i(logTag,"onReceivePassThroughMessage: SP_PUSH_STATUS is $show")
                        if (show) {
                            Log.i(logTag, " castLayoutData")
                            val data = try {
                                Gson().fromJson(contentData, AdNoticeLayoutData::class.java)
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                                Log.w(logTag, "data invalid for VIEW_TYPE_NOTIF_1")
                                null
                            }
                            data?.apply {
                                Log.i(logTag, " castLayoutDataAndReadyNotify ")
                                Log.i(logTag, " is AdNoticeLayoutData  ")
                                // A large icon comes only from bigBanner, and only when layoutType
                                // is "ad_big_banner"; every other layout passes null.
                                val largeIcon = when (message.layoutType) {
                                    "ad_big_banner" -> {
                                        bigBanner
                                    }
                                    else -> {
                                        null
                                    }
                                }

                                val channelId: String = "channel_id"
                                val channelName: String = "Notification"
                                val importance: Int = NotificationManager.IMPORTANCE_HIGH
                                // Uses one fixed channel id for every notice, so creating it again
                                // on later messages reuses the existing channel.
                                val channel: NotificationChannel =
                                    NotificationChannel(channelId, channelName, importance)

                                channel.setShowBadge(false)
                                val notificationManager: NotificationManager =
                                    context!!.getSystemService(NotificationManager::class.java)!!
                                notificationManager.createNotificationChannel(channel)
                                // These extras match what PushClickReceiver reads, and type 1 is
                                // the only value it acts on.
                                val intent: Intent = Intent(context, PushClickReceiver::class.java)
                                intent.putExtra("type", 1)
                                intent.putExtra("msgid", msgId)
                                intent.putExtra("deeplink", message.deeplink)
                                intent.putExtra("actionType", message.actionType)
                                intent.putExtra("contentTitle", this.contentTitle)
                                val timeStamp: Long = System.currentTimeMillis()
                                val histroy: SharedPreferences =
                                    context.getSharedPreferences(SP_HISTROY, Context.MODE_PRIVATE)
                                val spEdit: SharedPreferences.Editor? = histroy.edit()
                                val snapShot: MutableSet<String>? =
                                    histroy.getStringSet(SP_HISTROY, hashSetOf())
                                // Works on a copy because Android requires that the set returned
                                // by getStringSet is never modified.
                                val deepCopy: MutableSet<String> = HashSet(snapShot)
                                var isNeedFilter: Boolean = false
                                // Drop expired history entries and look for the same message shown recently
                                val iter = deepCopy.iterator()
                                while (iter.hasNext()) {
                                    val str: String = iter.next()
                                    // Each entry reads "<millis>::BS_SEPERATOR::<title+abstract>",
                                    // so states[0] is the time and states[1] is the match key.
                                    val states: List<String> =
                                        str.split("::BS_SEPERATOR::")
                                    if (states.size > 1) {
                                        //24 hours fliter
                                        if (abs(timeStamp - states[0].toLong()) > 86400000L) {
                                            iter.remove()
                                            continue
                                        }
                                        // The key is the plain concatenation of title and
                                        // abstract; for example, "Sale" plus "Today" is stored and
                                        // compared as "SaleToday".
                                        if (this.contentTitle + this.abstract == states[1]) {
                                            isNeedFilter = true
                                            // Stopping at the first match leaves the entries after
                                            // it unchecked, so they are saved back even if
                                            // expired.
                                            break
                                        }
                                    }
                                }
                                if (isNeedFilter) {
                                    spEdit?.apply {
                                        // clear() empties the whole preferences file before the
                                        // pruned set is written back, and commit() writes
                                        // synchronously.
                                        clear()
                                        putStringSet(SP_HISTROY, deepCopy)
                                        commit()
                                    }
                                    Log.d(logTag, "find same msg during interval, return")
                                    reportAdNoticeStat(message, msgId, false)
                                    return
                                }

                                val title = this.contentTitle
                                val abstract = this.abstract

                                Pair(
                                    PendingIntent.getBroadcast(
                                        context,
                                        msgId.hashCode(),
                                        intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                    ),
                                    Notification.Builder(context, channelId)
                                        .setContentTitle(title)
                                        .setContentText(abstract)
                                        .setWhen(System.currentTimeMillis())
                                        .setShowWhen(true)
                                ).let {
                                    val pendingIntent: PendingIntent? = it.first
                                    val builder: Notification.Builder = it.second
                                    // Creates the shared PushReceiverHelper once, with a locked
                                    // re-check so concurrent receivers cannot create two.
                                    val prHelper = PushReceiverHelper.instance ?: synchronized(PushReceiverHelper) {
                                        PushReceiverHelper.instance
                                            ?: PushReceiverHelper().also { helper -> PushReceiverHelper.instance = helper }
                                    }
                                    val smallIcon = data.appIcon
                                    val iconInList = data.largeAppIcon
                                    Log.i("PushReceiver", "setIconAndNotification")
                                    // With a small icon, setIconAndNotification runs inside a
                                    // BrowserUtils.launch block; without one, the large-icon path
                                    // is called directly on this thread.
                                    if (!smallIcon.isNullOrBlank()) {
                                        Log.i("PushReceiver", "!smallIcon.isNullOrBlank = ${smallIcon}")
                                        BrowserUtils.launch(block = { prHelper.setIconAndNotification(context,
                                            smallIcon,
                                            builder,largeIcon,
                                            iconInList,
                                            pendingIntent,
                                            notificationManager,
                                            msgId) })
                                    } else {
                                        Log.i("PushReceiver", "smallIcon.isNullOrBlank")
                                        prHelper.setLargeIconAndBuildNotification(
                                            largeIcon,
                                            iconInList,
                                            context,
                                            builder,
                                            pendingIntent,
                                            notificationManager,
                                            msgId
                                        )
                                    }
                                }

                                // The record is added once notification building has been started,
                                // and uses the same format the loop above parses.
                                val httpMsg: String = System.currentTimeMillis().toString() + "::BS_SEPERATOR::" + this.contentTitle + this.abstract
                                deepCopy.add(httpMsg)
                                spEdit?.apply {
                                    clear()
                                    putStringSet(SP_HISTROY, deepCopy)
                                    commit()
                                }

                                // Reports exposure true for a notice that was shown; the filtered
                                // and disabled paths report false.
                                reportAdNoticeStat(message, msgId, true)
                                return
                            }
                        }else{
                            reportAdNoticeStat(message, msgId, false)
                        }
                    }
                    else -> {
                    }
                }
            } ?: Log.w(logTag, "null content, ignore")
        } else {
            Log.e(logTag, "invalid push data")
        }
    }

    /**
     * Parses contentData a second time only to get the title; if parsing fails, push_info is sent
     * as an empty string.
     */
    fun reportAdNoticeStat(message: PushMessage, msgId: String, result: Boolean) {
        val data = try {
            Gson().fromJson(message.contentData, AdNoticeLayoutData::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            Log.w(logTag, "data invalid for VIEW_TYPE_NOTIF_1")
            null
        }
        val pushData = mutableMapOf<String, Any>()
        pushData.run {
            put("push_info", data?.contentTitle ?: "")
            put("push_id", msgId)
            // Tells the analytics event whether the notice was actually displayed.
            put("exposure", result)
        }
        BrowserAnalytics.sendEvent(1970003L, pushData)
    }

}
