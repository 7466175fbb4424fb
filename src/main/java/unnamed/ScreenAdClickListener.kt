/*
 * Handles clicks on ScreenAdFragment, and both kinds end by calling redirectAndFinish on the
 * hosting StatementActivity. Kind 0 marks hasStarted, reports the event and sets the activity's
 * redirect type from the ad's jumpType. Kind 1 redirects at once without touching the type.
 */
package unnamed

import android.util.Log
import android.view.View
import com.mivarex.browser.data.ScreenAd
import com.mivarex.browser.statement.ScreenAdFragment
import com.mivarex.browser.statement.StatementActivity

class ScreenAdClickListener(
    @JvmField val kind: Int,
    @JvmField val fragment: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (fragment as ScreenAdFragment).hasStarted = true
                fragment.reportEvent(1970006L)
                val statementActivity = fragment.activity as StatementActivity
                val screenAd: ScreenAd? = fragment.screenAd
                Log.i(statementActivity.tag, "jumpType = ${screenAd?.jumpType}")
                if (screenAd != null) {
                    // jumpType 1 uses deepLink as a deep link, and 2 stores that same deepLink
                    // field as the URL. Any other value sets type 0, and a null ad also gets type
                    // 0 below.
                    if (screenAd.jumpType == 1) {
                        statementActivity.type = StatementActivity.TYPE_DEEP_LINK
                        statementActivity.deepLink = screenAd.deepLink
                    } else if (screenAd.jumpType == 2) {
                        statementActivity.type = StatementActivity.TYPE_URL
                        statementActivity.url = screenAd.deepLink
                    } else {
                        statementActivity.type = 0
                    }
                    statementActivity.redirectAndFinish()
                } else {
                    statementActivity.type = 0
                    statementActivity.redirectAndFinish()
                }
            }
            1 -> {
                ((fragment as ScreenAdFragment).activity as StatementActivity).redirectAndFinish()
            }
            else -> throw NullPointerException()
        }
    }
}
