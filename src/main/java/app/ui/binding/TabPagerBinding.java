/*
 * Abstract base for a tab-pager screen binding. It holds ten views, among them a back button, a
 * title, a sliding tab layout above a slide view pager, an add button and a count view, and
 * inflates its layout through inflate. It declares no variables or abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.core.widget.SlideViewPager;
import com.mivarex.browser.core.widget.tablayout.SlidingTabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final android.widget.RelativeLayout leftContainer;
    @NonNull
    public final android.widget.RelativeLayout rightContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final android.widget.ImageView menuIcon;
    @NonNull
    public final SlideViewPager viewPager;
    @NonNull
    public final RelativeLayout tabContainer;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ImageView addButton;
    @NonNull
    public final TextView countView;

    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , android.widget.RelativeLayout leftContainer
        , android.widget.RelativeLayout rightContainer
        , android.widget.TextView titleView
        , android.widget.ImageView menuIcon
        , com.mivarex.browser.core.widget.SlideViewPager viewPager
        , android.widget.RelativeLayout tabContainer
        , com.mivarex.browser.core.widget.tablayout.SlidingTabLayout tabLayout
        , android.widget.ImageView addButton
        , android.widget.TextView countView
    ) {
        // Each view parameter is stored under the same name, so a subclass must pass the views in
        // exactly this order.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleView = titleView;
        this.menuIcon = menuIcon;
        this.viewPager = viewPager;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.addButton = addButton;
        this.countView = countView;
    }

    public final static int DEFAULT_VALUE = 0;

    @androidx.annotation.NonNull
    public static TabPagerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // LayoutInflater rules apply. With attachToRoot true, the new root is added to root; with
        // false, root only supplies layout parameters, and a null root supplies none. The cast
        // needs the layout's generated binding to extend this class.
        return (TabPagerBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.fragment_main_bookmark, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
