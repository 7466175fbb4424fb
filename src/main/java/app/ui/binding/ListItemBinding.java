/*
 * Abstract binding for a list row whose only exposed view is the root LinearLayout, assigned once
 * in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public ListItemBinding(Object obj, View view, int localFieldCount, LinearLayout rootLayout, TextView title) {
        super(obj, view, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
