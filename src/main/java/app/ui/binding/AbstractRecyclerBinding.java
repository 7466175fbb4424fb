/*
 * Base binding for a screen with a list RecyclerView, a grid RecyclerView, an image and an icon,
 * keeping the four views a subclass passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RecyclerView gridView;

    /**
     * The footer view and the title TextView are accepted but not stored here. Only the two
     * RecyclerViews and the two ImageViews become fields.
     */
    public AbstractRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RecyclerView listView, ImageView imageView, ImageView iconView, RecyclerView gridView, View footer,
                                   TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.gridView = gridView;
    }


}
