/*
 * Abstract binding for a layout whose single exposed view is a FrameLayout, held in a final field
 * that the constructor sets once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    public FrameLayoutBinding(Object obj, View view, int localFieldCount, FrameLayout frameLayout) {
        super(obj, view, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
