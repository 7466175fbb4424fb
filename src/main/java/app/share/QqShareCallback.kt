/*
 * Turns QQ SDK listener events into one Boolean result: true only on onComplete, and false on
 * error, cancel or progress. A null function ignores all of them.
 */
package app.share

import qqsdk.auth.UiError
import qqsdk.auth.UiListener

class QqShareCallback(@JvmField val function: ((Boolean) -> Unit)?) : UiListener {

    // Share failed
    override fun onError(p0: UiError?) {
        function?.invoke(false)
    }

    // Share completed
    override fun onComplete(p0: Any?) {
        function?.invoke(true)
    }

    fun onProgress(p0: Int) {
        function?.invoke(false)
    }


    override fun onCancel() {
        function?.invoke(false)
    }


}
