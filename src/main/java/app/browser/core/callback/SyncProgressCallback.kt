package app.browser.core.callback

/**
 * Progress of a bookmark sync: state 2 with a percent while running, 4 or a server code on
 * failure, 3 at the end.
 */
interface SyncProgressCallback {
    fun onSuccess(state: Int, value: Int)
}
