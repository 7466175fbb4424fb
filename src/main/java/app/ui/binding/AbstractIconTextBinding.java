/*
 * Base binding for an icon-and-title row that holds its ImageView and TextView. The static inflate
 * builds an instance from the site_navigation_item layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractIconTextBinding extends ViewDataBinding {

    public static final int defaultValue = 0;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView sniTitle;

    public AbstractIconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
                                   TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = icon;
        this.sniTitle = title;
    }

    @androidx.annotation.NonNull
    public static AbstractIconTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, without attaching, and with the default binding component. The
        // cast succeeds only if that layout's generated binding is this class or a subclass;
        // otherwise a ClassCastException is thrown.
        return (AbstractIconTextBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.site_navigation_item, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
