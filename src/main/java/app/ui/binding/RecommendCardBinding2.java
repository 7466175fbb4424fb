/*
 * Abstract binding for a recommendation card. It holds icon, badge and remove images, two
 * TextViews and a cover View, plus bindable listener and data fields. Subclasses implement the two
 * setters, and getRecommendData reads back the data field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.browser.ui.DiscoveryClickHandler;

import com.mivarex.browser.data.RecommendData;

public abstract class RecommendCardBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final View viewImgRemoveCover;
    /**
     * Bindable fields read by generated bind code. The abstract setters are how subclasses assign
     * them.
     */
    @Bindable
    public DiscoveryClickHandler listener;
    @Bindable
    public RecommendData mRecommendData;
    @NonNull
    public final TextView sourceView;
    @NonNull
    public final TextView tvCommentCount;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView imgRemove;

    public abstract void setListener(@Nullable DiscoveryClickHandler discoveryClickHandler);

    public abstract void setRecommendData(@Nullable RecommendData recommendData);

    @Nullable
    public RecommendData getRecommendData() {
        // Returns mRecommendData, which may be null if no data has been set.
        return mRecommendData;
    }

    /**
     * Views are stored by position. cover becomes imgRemove, the TextView named title becomes
     * tvCommentCount, and divider becomes viewImgRemoveCover; cardView and container are not kept
     * in fields.
     */
    public RecommendCardBinding2(Object obj, View view, int localFieldCount, ImageView icon, CardView cardView, ImageView cover, ImageView badge, LinearLayout container, TextView title, TextView source, View divider) {
        super(obj, view, localFieldCount);
        this.iconView = icon;
        this.imgRemove = cover;
        this.badgeView = badge;
        this.tvCommentCount = title;
        this.sourceView = source;
        this.viewImgRemoveCover = divider;
    }
}
