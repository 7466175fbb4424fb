package app.browser.core.widget

import android.view.View
import com.mivarex.browser.R
import ezy.ui.layout.LoadingLayout

/**
 * The retry button of a loading layout: shows the spinner and runs the retry block that
 * initLoadingLayout kept on the layout.
 */
class RetryClickListener(private val loadingLayout: LoadingLayout) : View.OnClickListener {

    override fun onClick(v: View?) {
        loadingLayout.showLoading()
        @Suppress("UNCHECKED_CAST")
        (loadingLayout.getTag(R.id.check_net) as? () -> Unit)?.invoke()
    }
}
