/*
 * Base holder for a swipe-to-delete list item, whose subclass binds the title and summary strings
 * into views. The constructor keeps the swipe container, icon, check box, content area, arrow,
 * summary and extra text views. The setters for title, summary and position are left abstract so
 * the concrete binding can mark its own dirty bits and schedule a rebind. The static inflate call
 * creates the item from its layout under an optional parent and casts the result. The class
 * created for that layout must therefore extend this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.core.widget.SwipeDelLayout;

public abstract class SwipeItemBinding3 extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final SwipeDelLayout biaSwipe;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CheckBox bookmarkAddressCheck;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final TextView summaryView;

    @NonNull
    public final TextView extraView;

    /**
     * Bindable value that the subclass copies into its title view on the next rebind. Assign it
     * through setTitle, because writing the field directly marks nothing dirty.
     */
    @Bindable
    public String title;


    /**
     * Bindable value that is copied into summaryView on a rebind; like title, it only refreshes
     * when set through its setter.
     */
    @Bindable
    public String summary;

    public SwipeItemBinding3(Object bindingComponent, View root, int localFieldCount,
                                SwipeDelLayout swipeLayout,
                                ImageView iconView,
                                CheckBox checkBox,
                                RelativeLayout contentLayout,
                                ImageView arrowView,
                                FrameLayout commandContainer,
                                TextView summaryView,
                                RelativeLayout titleLayout,
                                TextView extraView) {
        super(bindingComponent, root, localFieldCount);
        this.biaSwipe = swipeLayout;
        this.iconView = iconView;
        this.bookmarkAddressCheck = checkBox;
        this.contentLayout = contentLayout;
        this.arrowView = arrowView;
        this.summaryView = summaryView;
        this.extraView = extraView;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSummary(@Nullable String summary);

    public abstract void setPosition(@Nullable Integer position);

    @androidx.annotation.NonNull
    public static SwipeItemBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return (SwipeItemBinding3) inflateInternal(inflater, com.mivarex.browser.R.layout.bookmark_item_address, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
