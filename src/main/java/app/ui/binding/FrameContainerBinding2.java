/*
 * Abstract base that keeps the single FrameLayout of its layout as frame and passes the remaining
 * arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding2 extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout frame;

    public FrameContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }


}
