/*
 * Abstract holder for a layout with a list, a constraint group and two icons. A subclass looks the
 * views up and passes them to the constructor, which keeps four of them in public final fields
 * that callers use directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bottomIcon;
    @NonNull
    public final Group group;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView topIcon;


    /**
     * Arguments are matched by position, so a subclass must pass its views in exactly this
     * parameter order.
     */
    public BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, Group group, ImageView image, TextView text, ImageView topIcon, ImageView bottomIcon, View line, TextView text1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.group = group;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
    }
}
