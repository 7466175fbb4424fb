/*
 * Abstract binding holder for a card showing today's item: an image, a title text and an included
 * header binding. It also carries two bindable variables, a TodayData and a DiscoveryClickHandler
 * stored as mFeedData. The setters are abstract, so storing the values and scheduling a rebind is
 * left to the subclass.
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

import app.browser.ui.DiscoveryClickHandler;
import com.mivarex.browser.data.TodayData;

public abstract class TodayCardBinding extends ViewDataBinding {

    @Bindable public TodayData mTodayData;
    @Bindable public DiscoveryClickHandler mFeedData;

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ItemTitleBinding headerBinding;
    @NonNull
    public final TextView titleView;

    /**
     * tView fills titleView, and headerBinding is the included header's own binding object, not a
     * view.
     */
    public TodayCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView imageView, ItemTitleBinding headerBinding, CardView cardView, TextView tView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.headerBinding = headerBinding;
        this.titleView = tView;
    }

    public abstract void setTodayData(@Nullable TodayData todayData);
    public abstract void setFeedData(@Nullable DiscoveryClickHandler feedData);
}
