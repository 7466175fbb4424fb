/*
 * Abstract holder for a single text view, stored as title after the binding component, root and
 * local field count are passed to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SingleTextBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView title;

    public SingleTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

}
