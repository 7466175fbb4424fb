/*
 * Serves ViewPager pages and tab titles straight from the host BookmarkTabsFragment's fragments
 * and tabTitles lists, so the page count always follows fragments.size. As a state pager adapter
 * it saves and drops page fragments that leave the retained range.
 */
package app.bookmark

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class BookmarkPagerAdapter(private val bookmarkFragment: BookmarkTabsFragment, fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {
    override fun getPageTitle(position: Int): CharSequence? =
        if (bookmarkFragment.tabTitles.size > position) {
            bookmarkFragment.tabTitles[position]
        } else {
            ""
        }

    override fun getItem(position: Int): Fragment {
        return bookmarkFragment.fragments[position] as Fragment
    }

    override fun getCount(): Int {
        return bookmarkFragment.fragments.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }
}
