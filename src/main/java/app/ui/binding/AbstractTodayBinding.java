/*
 * Base binding for a card that is bound to TodayData and a DiscoveryClickHandler. It holds image,
 * title and subtitle views and a nested title binding used as the footer. The card data and the
 * handler are set through abstract setters that a subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.data.TodayData;

import app.browser.ui.DiscoveryClickHandler;

public abstract class AbstractTodayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ItemTitleBinding footer;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @Bindable
    public TodayData today;

    @Bindable
    public DiscoveryClickHandler actions;

    /**
     * The CardView passed as item is not kept. footer is itself a binding, so the footer's views
     * are reached through footer rather than through this class.
     */
    public AbstractTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                CardView item, ImageView imageView, ItemTitleBinding footer, TextView titleView,
                                TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.footer = footer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setToday(@Nullable TodayData today);

    public abstract void setActions(@Nullable DiscoveryClickHandler actions);

}
