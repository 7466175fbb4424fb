/*
 * Base binding for a layout whose one exposed child is a LinearLayout container. A subclass finds
 * the views and passes them in, and the constructor forwards everything else to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameContainerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    public AbstractFrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
