/*
 * Holds the single FrameLayout handle for a binding; subclasses map that view and pass it to the
 * constructor, which stores it unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding4 extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    public FrameContainerBinding4(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }
}
