/*
 * Keeps the one FrameLayout handle for a binding; the constructor stores the view that the
 * subclass maps and passes the other values on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameHolderBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    public FrameHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }
}
