/*
 * Abstract base for a layout whose only tracked view is a TextView, stored once as the final field
 * textView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView textView;

    public TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
