/*
 * Abstract base for the browser's web-view screen. It holds a bottom bar, back, forward and
 * refresh buttons, a menu area, a tab-count text and a title as final fields. It also declares a
 * bindable state field of type MainWebViewFragment.ViewState, whose setter each subclass
 * implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.ImageView forwardButton;
    @NonNull
    public final android.widget.RelativeLayout menuLayout;
    @NonNull
    public final android.widget.ImageView refreshButton;
    @NonNull
    public final android.widget.TextView navTabcount;
    @NonNull
    public final android.widget.ImageView menuButton;
    @NonNull
    public final android.widget.TextView titleText;
    // variables
    @Bindable
    public com.mivarex.browser.MainWebViewFragment.ViewState state;

    /**
     * Arguments are positional: toolbar is stored as bottomBar and urlText as navTabcount, while
     * the others keep their names.
     */
    public WebViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout toolbar
            , android.view.View cricle
            , android.widget.ImageView backButton
            , android.widget.ImageView forwardButton
            , android.widget.RelativeLayout menuLayout
            , android.widget.ImageView refreshButton
            , android.widget.TextView urlText
            , android.widget.ImageView menuButton
            , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = toolbar;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.menuLayout = menuLayout;
        this.refreshButton = refreshButton;
        this.navTabcount = urlText;
        this.menuButton = menuButton;
        this.titleText = titleText;
    }

    public abstract void setState(@Nullable com.mivarex.browser.MainWebViewFragment.ViewState State);

}
