package app.share

import android.content.Context

/**
 * One share target (WeChat, QQ, WeWork). function gets true or false when the target reports a
 * result; getPackageName names the app that has to be installed.
 */
interface ShareHandler {
    fun share(context: Context, info: ShareInfo, function: ((Boolean) -> Unit)?)

    fun getPackageName(): String
}
