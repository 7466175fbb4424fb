/*
 * Hosts one bookmark-tabs fragment and hands a chosen URL back to the caller as the activity
 * result. onCreate reads the editor flag and tab index from the launching intent, builds the
 * fragment and places it in the root container. onBackPressed then lets that fragment consume back
 * presses until it reports it cannot go back.
 */
package com.mivarex.browser.bookmark

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import app.browser.ui.BaseActivity
import app.bookmark.BookmarkTabsFragment
import app.ui.binding.FrameLayoutBinding
import com.mivarex.browser.R

class BookmarkActivity : BaseActivity() {

    private lateinit var binding: FrameLayoutBinding

    /**
     * Set in onCreate; while it is null, back presses are ignored entirely.
     */
    private var contentFragment: BookmarkTabsFragment? = null

    override fun onBackPressed() {
        // The fragment handles back presses itself while it can still navigate back
        contentFragment?.let {
            if (!it.canGoBack()) {
                super.onBackPressed()
            } else {
                contentFragment?.handleBackPressed()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bookmark)
        setContentView(binding.root)
        val isEditor = intent?.getBooleanExtra("bookmark_is_editor", false)
        val isEditorTab = intent?.getIntExtra("bookmark_tab", 0)
        val fragment: FragmentTransaction = supportFragmentManager.beginTransaction()
        val current = contentFragment
        // show() returns the transaction itself, so a new fragment is built only when
        // contentFragment is still null.
        if (current == null || fragment.show(current) == null) {
            val bookmarkFragment = BookmarkTabsFragment.newInstance(true, isEditor, isEditorTab)
            contentFragment = bookmarkFragment
            fragment.replace(R.id.root, contentFragment!!)
        }
        fragment.commitAllowingStateLoss()
    }

    fun finishWithUrl(url: String) {
        // The URL rides on the activity's own intent, which goes back to the caller with
        // RESULT_OK.
        intent.putExtra("load_url", url)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
