/*
 * On any broadcast, registers the app ID with WechatShare's API, skipping the call when that API
 * is null.
 */
package com.mivarex.browser.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.share.WechatShare

/**
 * 微信register app
 */
class WechatRegisterReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        WechatShare.api?.registerApp("YOUR_WECHAT_APP_ID")
    }

}
