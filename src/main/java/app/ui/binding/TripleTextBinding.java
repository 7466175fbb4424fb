package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing three text views of one layout. Each final field is set from its argument, in
 * argument order.
 */
public abstract class TripleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public TripleTextBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView first, TextView second, TextView third) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = first;
        this.secondText = second;
        this.thirdText = third;
    }
}
