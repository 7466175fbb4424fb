package app.common.ext

import android.view.View
import com.mivarex.browser.R
import ezy.ui.layout.LoadingLayout

fun View.gone() {
    visibility = View.GONE
}

/**
 * Gives the loading layout its spinner, empty and error states. The error state's check_net button
 * runs retry; the block is kept on the layout so a RetryClickListener set later runs it too.
 */
fun LoadingLayout.initLoadingLayout(retry: () -> Unit) {
    setTag(R.id.check_net, retry)
    setLoading(R.layout.layout_discovery_loading)
    setEmpty(R.layout.layout_discovery_empty)
    setError(R.layout.layout_discovery_error)
    setOnErrorInflateListener { view ->
        view.findViewById<View>(R.id.check_net)?.setOnClickListener { retry() }
    }
}
