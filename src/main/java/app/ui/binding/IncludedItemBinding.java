package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for layouts that include one IconTextBinding2, kept as titleLayout.
 */
public abstract class IncludedItemBinding extends ViewDataBinding {

    @NonNull
    public final IconTextBinding2 titleLayout;

    public IncludedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IconTextBinding2 titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
    }


}
