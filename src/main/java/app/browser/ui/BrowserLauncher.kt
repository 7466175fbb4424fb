/*
 * Starts BrowserActivity with a target URL and tab index passed as intent extras.
 */
package app.browser.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import com.mivarex.browser.BrowserActivity

class BrowserLauncher {
    companion object LauncherCompanion {
        fun startMain(context: Context?, url: String? = "", tabIndex: Int = 1) {
            Log.i("BannerCommentIntent", "startMain:::url = $url")
            // A null context returns before any intent is built. Callers that omit the arguments
            // send an empty URL and tab index 1.
            val intent = Intent(context ?: return, BrowserActivity::class.java)
            intent.putExtra("target_url", url)
            intent.putExtra("target_tab_index", tabIndex)
            context?.startActivity(intent)
        }
    }
}
