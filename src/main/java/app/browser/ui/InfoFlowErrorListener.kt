/*
 * On an error callback, hides the detail activity's layoutBottom, commentLayout, commentWebView,
 * recommendLine and commentLine views. Nothing else on the page is changed.
 */
package app.browser.ui

import android.view.View
import app.browser.scroll.ErrorCallback
import com.mivarex.browser.InfoFlowDetailActivity

class InfoFlowErrorListener (private val activity: InfoFlowDetailActivity)  :
    ErrorCallback {

    override fun onError() {
        activity.binding.layoutBottom.visibility = View.GONE
        activity.binding.commentLayout.visibility = View.GONE
        activity.binding.commentWebView.visibility = View.GONE
        activity.binding.recommendLine.visibility = View.GONE
        activity.binding.commentLine.visibility = View.GONE
    }
}
