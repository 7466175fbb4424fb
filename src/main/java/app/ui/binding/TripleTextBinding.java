/*
 * Base holder for a layout with three text views, fixed once by the constructor. The first
 * argument goes to content, the second to tvCancel and the third to tvContinue.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContinue;

    public TripleTextBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView first, TextView second, TextView third) {
        super(bindingComponent, root, localFieldCount);
        this.content = first;
        this.tvCancel = second;
        this.tvContinue = third;
    }
}
