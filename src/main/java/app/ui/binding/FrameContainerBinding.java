/*
 * Abstract base that exposes the FrameLayout of a card layout as the final field frameContainer;
 * subclasses pass the image, frame and text view in that parameter order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout frameContainer;

    public FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView ivBg
            , android.widget.FrameLayout frameContainer
            , android.widget.TextView capturePermissionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }

}
