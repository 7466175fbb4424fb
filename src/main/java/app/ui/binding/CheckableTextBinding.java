/*
 * Declares the view handles and the nullable text variable for a row made of a check box and a
 * title view, and inflates that row's layout with the default binding component. A subclass
 * supplies setText and the rebind logic, while the constructor only keeps the check box and the
 * title view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableTextBinding extends ViewDataBinding {

    public static final int sDefaultId = 0;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView titleView;
    @Nullable
    @Bindable
    public String text;

    public CheckableTextBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ImageView imageView
            , TextView titleView
            , CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.checkBox = checkBox;
    }

    public abstract void setText(@Nullable String text);

    @androidx.annotation.NonNull
    public static CheckableTextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view to a container itself.
        return (CheckableTextBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_bookmark_move_item, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
