/*
 * Holds the views of the fragment_main_home layout: an app bar with a collapsing toolbar inside a
 * coordinator, a sliding tab layout and view pager, a recycler view, image views and a bottom bar.
 * It also holds a bindable click handler whose setter a subclass supplies. The constructor
 * receives 22 views but keeps 16 of them as fields. The static inflate creates the binding through
 * the data-binding runtime.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.mivarex.browser.MainHomeFragment;

public abstract class MainHomeBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;
    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.mivarex.browser.view.ClipRelativeLayout clipLayout;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final android.widget.RelativeLayout layout1;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.RelativeLayout layout2;
    @NonNull
    public final android.widget.ImageView imageView1;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    public final android.widget.ImageView imageView4;
    @NonNull
    public final android.widget.ImageView imageView5;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.mivarex.browser.core.widget.tablayout.SlidingTabLayout tabLayout;
    @NonNull
    public final com.mivarex.browser.core.widget.SlideViewPager viewPager;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    // variables
    @Bindable
    public MainHomeFragment.OnClickEvent mClickEvent;

    /**
     * The parameter order differs from the field order. imageView6, imageView7, deleteView,
     * textView, bannerView1 and bannerView2 are taken but not assigned, so no field exposes those
     * views. Changing the list means matching every caller's argument order.
     */
    public MainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.LinearLayout headerLayout
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.ImageView imageView1
        , android.widget.ImageView imageView2
        , android.widget.ImageView imageView3
        , android.widget.ImageView imageView6
        , android.widget.ImageView imageView7
        , android.widget.ImageView imageView4
        , android.widget.ImageView imageView5
        , com.mivarex.browser.view.ClipRelativeLayout clipLayout
        , android.widget.RelativeLayout layout1
        , android.widget.RelativeLayout layout2
        , android.widget.TextView deleteView
        , android.widget.TextView textView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.mivarex.browser.core.widget.tablayout.SlidingTabLayout tabLayout
        , com.mivarex.browser.view.TextBannerView bannerView1
        , com.mivarex.browser.view.TextBannerView bannerView2
        , com.mivarex.browser.core.widget.SlideViewPager viewPager
        , android.widget.LinearLayout bottomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.clipLayout = clipLayout;
        this.coordinator = coordinator;
        this.collapsingToolbar = collapsingToolbar;
        this.layout1 = layout1;
        this.headerLayout = headerLayout;
        this.layout2 = layout2;
        // Image views are stored under their parameter names. For example, imageView2 is passed
        // sixth and still lands in the field imageView2, although that field is declared last
        // among the images.
        this.imageView1 = imageView1;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView2 = imageView2;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.bottomLayout = bottomLayout;
    }
    /**
     * Abstract, so how mClickEvent reaches the views is left to the subclass.
     */
    public abstract void setClickEvent(@Nullable MainHomeFragment.OnClickEvent clickEvent);

    @androidx.annotation.NonNull
    public static MainHomeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_main_home with the default component; the cast holds only if that
        // layout's binding extends MainHomeBinding.
        return (MainHomeBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.fragment_main_home, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
