/*
 * Base holder for a layout with one exposed TextView, stored once by the constructor from the view
 * its subclass passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    public SingleTextBinding(Object bindingComponent, View root, int localFieldCount, TextView first) {
        super(bindingComponent, root, localFieldCount);
        this.textView = first;
    }
}
