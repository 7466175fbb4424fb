/*
 * Holds the views of a tab screen: three AppCompatImageView icons, a SlideViewPager and a
 * SlidingTabLayout. All are final fields filled once by the constructor from views a concrete
 * subclass supplies, and callers reach the pager and the tab strip directly through them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.core.widget.SlideViewPager;
import com.mivarex.browser.core.widget.tablayout.SlidingTabLayout;

public abstract class TabPagerBinding2 extends ViewDataBinding {
  public static final int DEFAULT_TAB = 0;

  @NonNull
  public final AppCompatImageView ivAddTab;

  @NonNull
  public final AppCompatImageView ivDeleteAllTab;

  @NonNull
  public final AppCompatImageView thirdIcon;

  /** The tab manager's name for the third icon, its back button. */
  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final SlideViewPager viewPager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Arguments fill fields by position: the first icon goes to ivAddTab and the second to
   * ivDeleteAllTab.
   */
  public TabPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon,
      SlideViewPager viewPager, SlidingTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddTab = firstIcon;
    this.ivDeleteAllTab = secondIcon;
    this.thirdIcon = thirdIcon;
    this.secondIcon = thirdIcon;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }
}
