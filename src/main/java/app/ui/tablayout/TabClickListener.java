/*
 * Click listener for tabs in a SlidingTabLayout. It finds the clicked view's index among the tab
 * container's children and moves the layout's view pager to that page.
 */
package app.ui.tablayout;

import android.view.View;

import com.mivarex.browser.core.widget.tablayout.SlidingTabLayout;

public final class TabClickListener implements View.OnClickListener {

    public final SlidingTabLayout tabLayout;

    public TabClickListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View v) {

        // Select the clicked tab in the pager, without animation when instantSwitch is set
        int index = tabLayout.tabsContainer.indexOfChild(v);
        // indexOfChild returns -1 for a view that is not a direct child of the tab container, and
        // such clicks are ignored.
        if (index != -1) {
            // A click on the tab already shown does nothing.
            if (tabLayout.viewPager.getCurrentItem() != index) {
                if (tabLayout.instantSwitch) {
                    tabLayout.viewPager.setCurrentItem(index, false);
                }else {
                    tabLayout.viewPager.setCurrentItem(index);
                }

            }
        }
    }
}
