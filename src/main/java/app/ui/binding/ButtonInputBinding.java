/*
 * Abstract data-binding holder for a dialog layout with a title text, an edit field and two
 * buttons. A subclass maps the inflated views and passes them to the constructor, and inflate
 * builds an instance from the layout through the binding library.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonInputBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    @NonNull
    public final Button dbfeSure;
    @NonNull
    public final EditText dbfeEdit;
    @NonNull
    public final Button dbfeCancel;
    @NonNull
    public final TextView dbfeTitle;

    /**
     * Views are stored by position: firstButton becomes dbfeSure, inputField dbfeEdit,
     * secondButton dbfeCancel and messageView dbfeTitle.
     */
    public ButtonInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              Button firstButton, EditText inputField, Button secondButton, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dbfeSure = firstButton;
        this.dbfeEdit = inputField;
        this.dbfeCancel = secondButton;
        this.dbfeTitle = messageView;
    }

    @androidx.annotation.NonNull
    public static ButtonInputBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component, then
        // casts the generic result to this type.
        return (ButtonInputBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_bookmark_files_editor, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
