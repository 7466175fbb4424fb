/*
 * Abstract binding holder for an item layout: the constructor takes the views a subclass mapped
 * from the inflated tree and publishes them as final fields under its own names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final LinearLayout editLayout;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView clearTask;

    /**
     * Parameters map by position to fields with different names: captionView fills tvCount,
     * infoMsgView valueView, infoBtnArea editLayout, infoButtonView captionView and infoTextView
     * clearTask.
     */
    public ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView captionView, TextView infoMsgView, LinearLayout infoBtnArea,
                              TextView infoButtonView, View infoDivider, TextView infoTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCount = captionView;
        this.valueView = infoMsgView;
        this.editLayout = infoBtnArea;
        this.captionView = infoButtonView;
        this.clearTask = infoTextView;
    }
}
