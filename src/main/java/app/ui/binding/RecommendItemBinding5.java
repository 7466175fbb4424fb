/*
 * Abstract binding holder for a recommendation list item: five text views plus two bindable
 * variables, a click listener and a RecommendData. The setters are abstract, so the subclass
 * decides how a new value is stored and which views it updates. inflate builds the concrete
 * binding from its layout through the binding library.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.data.RecommendData;

public abstract class RecommendItemBinding5 extends ViewDataBinding {

    public static final int NO_ID = 0;

    /**
     * These are read by the subclass's binding pass. Set them through the setters rather than
     * directly, or no rebind is scheduled.
     */
    @Bindable public View.OnClickListener mClickListener;
    @Bindable public RecommendData mRecommendData;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView sourceView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView commentView;
    @NonNull
    public final TextView likeView;

    /**
     * Each stored TextView keeps the name of its parameter, so the subclass must pass them in
     * exactly this order.
     */
    public RecommendItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView titleBar, TextView titleView, TextView sourceView,
                                 TextView timeView, TextView commentView, TextView likeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.sourceView = sourceView;
        this.timeView = timeView;
        this.commentView = commentView;
        this.likeView = likeView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    public abstract void setRecommendData(@Nullable RecommendData recommendData);

    @androidx.annotation.NonNull
    public static RecommendItemBinding5 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates detached from any parent with the default component and casts the generic
        // result to this type.
        return (RecommendItemBinding5) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_title_more, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
