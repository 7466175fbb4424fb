/*
 * Abstract base for a recommendation card. It keeps three views as final fields and declares two
 * bindable variables, a RecommendData item and a DiscoveryClickHandler listener, whose setters a
 * concrete subclass must implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RecommendCardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView imgRemove;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView source;
    // variables
    @Bindable
    public com.mivarex.browser.data.RecommendData mRecommend;
    @Bindable
    public app.browser.ui.DiscoveryClickHandler mListener;

    /**
     * The cover argument is stored as imgRemove; title and source keep their names.
     */
    public RecommendCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView cover
            , android.widget.RelativeLayout root
            , android.widget.TextView title
            , android.widget.TextView source
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgRemove = cover;
        this.title = title;
        this.source = source;
    }

    /**
     * Null is accepted, so implementations must handle an absent item.
     */
    public abstract void setRecommend(@Nullable com.mivarex.browser.data.RecommendData Recommend);

    /**
     * Reads back the last stored mRecommend, which is null until assigned.
     */
    @Nullable
    public com.mivarex.browser.data.RecommendData getRecommend() {
        return mRecommend;
    }

    public abstract void setListener(@Nullable app.browser.ui.DiscoveryClickHandler Listener);

}
