/*
 * Base holder for a dialog layout with four text views, each exposed as a final field set once by
 * the constructor. The static inflate call inflates that dialog layout with no parent, unattached,
 * through the default binding component. It casts the result, so the concrete class created for
 * that layout must extend this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class QuadTextBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Stores the four views in the order given; the subclass decides which mapped slot feeds each
     * one.
     */
    public QuadTextBinding(Object bindingComponent, View root, int localFieldCount,
                              TextView first, TextView second, TextView third, TextView fourth) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = first;
        this.secondText = second;
        this.thirdText = third;
        this.fourthText = fourth;
    }

    @androidx.annotation.NonNull
    public static QuadTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return (QuadTextBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_clean_history, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
