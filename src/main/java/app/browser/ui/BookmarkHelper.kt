package app.browser.ui

/**
 * Outcome of the last bookmark add from the bottom menu (set by BookmarkAddCallback).
 */
object BookmarkHelper {
    @JvmField
    var addSucceeded: Boolean = false
}
