package app.share

import tencent.auth.c
import tencent.auth.e

/**
 * Only a Boolean reaches function, and a null function drops every result.
 */
class QqShareCallback(private val function: ((Boolean) -> Unit)?) : c {

    // Share failed
    override fun a(p0: e?) {
        function?.invoke(false)
    }

    // Share completed
    override fun b(p0: Any?) {
        function?.invoke(true)
    }

    fun onProgress(p0: Int) {
        function?.invoke(false)
    }


    override fun onCancel() {
        // Cancelling is reported the same way as a failure.
        function?.invoke(false)
    }


}
