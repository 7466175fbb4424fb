/*
 * Feeds TabManagerFragment's own page fragments to a state-saving pager and builds each page's
 * title from the live tab counts in WebViewManager.
 */
package app.tabs

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mivarex.browser.R
import com.mivarex.browser.WebViewManager

class TabPagerAdapter(val owner: TabManagerFragment, fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    /**
     * Returns the owner's existing instances instead of creating new ones, so the order and count
     * follow owner.tabs.
     */
    override fun getItem(position: Int): Fragment {
        return this.owner.tabs[position]
    }

    override fun getCount(): Int {
        return this.owner.tabs.size
    }

    /**
     * Position 0 counts non-private tabs and position 1 private ones; a positive count fills the
     * format string, so three normal tabs give multi_tab formatted with 3, zero uses the separate
     * _zero string, and any other position gets an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        var title = ""
        if (position == 0) {
            var pageSizeNonPrivate = WebViewManager.getInstance().getFragments().filter {
                !it.isPrivate
            }.size
            if (pageSizeNonPrivate > 0) {
                title = owner.getString(R.string.multi_tab).format(pageSizeNonPrivate)
            } else {
                title = owner.getString(R.string.multi_tab_zero)
            }
        } else if (position == 1) {
            var pageSizePrivate = WebViewManager.getInstance().getFragments().filter {
                it.isPrivate
            }.size
            if (pageSizePrivate > 0) {
                title = owner.getString(R.string.private_mode).format(pageSizePrivate)
            } else {
                title = owner.getString(R.string.private_mode_zero)
            }
        } else {
            title = ""
        }
        return title
    }
}
