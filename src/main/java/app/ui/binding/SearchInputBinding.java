/*
 * Abstract base whose constructor takes four views of a search input layout but stores none of
 * them. It passes only the binding component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchInputBinding extends ViewDataBinding {

    public SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancelBtn
        , android.widget.EditText input
        , android.widget.TextView localCancelBtn
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
