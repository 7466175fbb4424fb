package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base for layouts with two radio buttons and an included title row held as titleLayout. All
 * three are set once in the constructor.
 */
public abstract class ChoiceDialogBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.RadioButton cbAndroid;
    @NonNull
    public final android.widget.RadioButton cbPc;
    @NonNull
    public final IconTextBinding2 titleLayout;

    public ChoiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton radioButton1
        , android.widget.RadioButton radioButton2
        , IconTextBinding2 titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAndroid = radioButton1;
        this.cbPc = radioButton2;
        this.titleLayout = titleLayout;
    }
}
