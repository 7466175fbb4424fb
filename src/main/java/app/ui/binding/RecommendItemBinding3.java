/*
 * Abstract base for a recommendation item. It holds cover, title, source and time views plus the
 * bindable recommend and listener values, and leaves the setters of those values to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RecommendItemBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView coverView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView sourceView;
    @NonNull
    public final TextView timeView;

    @Bindable
    public com.mivarex.browser.data.RecommendData recommend;
    @Bindable
    public app.browser.ui.DiscoveryClickHandler listener;

    public RecommendItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView cover_view
            , android.widget.TextView title
            , android.widget.TextView source
            , android.widget.TextView time
    ) {
        // Each view is stored under a name that differs from its parameter; for example,
        // cover_view becomes coverView.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = cover_view;
        this.titleView = title;
        this.sourceView = source;
        this.timeView = time;
    }

    public abstract void setRecommend(@Nullable com.mivarex.browser.data.RecommendData recommend);

    public abstract void setListener(@Nullable app.browser.ui.DiscoveryClickHandler listener);
}
