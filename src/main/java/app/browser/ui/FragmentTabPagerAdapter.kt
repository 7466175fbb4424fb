/*
 * Pages over the fragment list owned by MainWebViewFragment, reading the count, the pages and
 * their titles straight from that list. The list must hold every page by the time the pager asks
 * for it.
 */
package app.browser.ui

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mivarex.browser.MainWebViewFragment

class FragmentTabPagerAdapter(
    val webFragment: MainWebViewFragment,
    fm: FragmentManager,
    behavior: Int,
) : FragmentStatePagerAdapter(fm, behavior) {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return webFragment.fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return webFragment.fragments[position] as Fragment
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
     * changes to the shared list show up.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return webFragment.fragments[position].title
    }
}
