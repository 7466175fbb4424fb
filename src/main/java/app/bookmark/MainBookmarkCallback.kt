/*
 * Turns bookmark-list events into header and paging changes on the host BookmarkTabsFragment.
 * Opening a folder locks pager swiping, hides the tabs and shows the folder name in countView;
 * returning to the root undoes all three. Edit mode also locks swiping, and a login-state change
 * updates the right container and hiddenFlag.
 */
package app.bookmark

import android.util.Log
import android.view.View

private const val TAG = "MainBookmarkFragment"

class MainBookmarkCallback(private val fragment: BookmarkTabsFragment) : BookmarkFragment.BookmarkListener {

    override fun onFolderOpened(name: String) {
        fragment.viewPager?.setCanScroll(false)
        fragment.binding.leftContainer.visibility = View.VISIBLE
        fragment.binding.tabLayout.visibility = View.GONE
        fragment.binding.countView.text = name
        Log.d(TAG, "join in files name = $name ,viewpager = ${fragment.viewPager?.canScroll}")
    }

    override fun onRootOpened() {
        fragment.viewPager?.setCanScroll(true)
        fragment.binding.leftContainer.visibility = View.GONE
        fragment.binding.tabLayout.visibility = View.VISIBLE
        Log.d(TAG, "exit files ,viewpager = ${fragment.viewPager?.canScroll}")
    }

    override fun onEditModeChanged(isEditor: Boolean) {
        Log.d(TAG, "editor callback is editor = $isEditor")
        fragment.viewPager?.setCanScroll(!isEditor)
    }

    override fun onStateChanged(isLogin: Boolean, isTemp: Boolean) {
        // The right container shows only when the user is neither logged in nor temporary;
        // isLogin=false, isTemp=true still hides it.
        fragment.binding.rightContainer.visibility = if (isLogin || isTemp) View.GONE else View.VISIBLE
        fragment.hiddenFlag = isLogin
        // The daily-join prompt appears only for a logged-out user while the fragment is not
        // hidden.
        if (!isLogin && !fragment.isHidden) {
            fragment.showDailyJoinPrompt()
        }
        Log.d(TAG, "login status isLogin = $isLogin")
    }
}
