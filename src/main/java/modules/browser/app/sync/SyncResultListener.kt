package modules.browser.app.sync

/**
 * Progress and end of a bookmark sync: the code says the stage (1 and 2 while running), the count
 * how far it got.
 */
interface SyncResultListener {
    fun onSyncResult(code: Int, itemCount: Int)
}
