/*
 * Handles taps on push notifications. For an intent whose "type" extra is 1, it sends a click
 * event with the message title and id to BrowserAnalytics, then turns the carried deeplink into an
 * intent with BrowserUtils.parseIntent and starts it. When AppState still holds its starting
 * launch value and the target is this app's own package, AppState is marked as a push launch
 * first.
 */
package com.mivarex.browser.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.browser.ui.AppState
import app.analytics.BrowserAnalytics
import common.util.BrowserUtils

class PushClickReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        Log.i("PushReceiver", " NotificationClickReceiver onReceive  ")
        // A null intent gives a null type, which fails the check below, so nothing happens.
        val type = intent?.getIntExtra("type", 0)
        if (type == 1) {
            val msgId = intent?.getStringExtra("msgid")
            val actionType = intent?.getStringExtra("actionType")
            val deeplink = intent?.getStringExtra("deeplink")
            val contentTitle = intent?.getStringExtra("contentTitle")
            // The !! calls throw if a type-1 intent lacks "contentTitle" or "msgid".
            val pushData = mutableMapOf<String, Any>(
                "push_info" to contentTitle!!,
                "push_id" to msgId!!
            )
            BrowserAnalytics.sendEvent(1970004L, pushData)
            if(!deeplink.isNullOrEmpty()){
                BrowserUtils.parseIntent(context,deeplink)?.let {
                    // Attribute the launch to the push only when it opens this app
                    if (AppState.launchTimestamp == 1970000L && it.`package` == context.packageName){
                        AppState.launchTimestamp = 1970002L
                        AppState.accountName = "push"
                        AppState.deviceId = deeplink
                    }
                    it.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing the component and selector, adding CATEGORY_BROWSABLE and removing
                    // every URI grant flag lets the deeplink resolve only through its action and
                    // data, with no URI permission carried along.
                    it.component = null
                    it.selector = null
                    it.flags = it.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                    // A receiver context is not an Activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(it)
                }
            }
        }
    }
}
