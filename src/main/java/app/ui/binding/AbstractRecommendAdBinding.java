/*
 * Base binding for an ad slot. It exposes the FrameLayout that holds the ad and a bindable data
 * field, which a subclass fills through setAdViewData and reads when its bindings run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.data.RecommendAdViewData;

public abstract class AbstractRecommendAdBinding extends ViewDataBinding {


    @NonNull
    public final FrameLayout adContainer;


    /**
     * Starts null and is written only by the subclass's setAdViewData, which also flags a rebind.
     */
    @Bindable
    public RecommendAdViewData adViewData;

    public AbstractRecommendAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
    }

    public abstract void setAdViewData(@Nullable RecommendAdViewData adViewData);
}
