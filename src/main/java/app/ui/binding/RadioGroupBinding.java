/*
 * Holds two radio buttons and two text labels for the dialog_ua_setting layout, and inflates that
 * layout without a parent using the default binding component. The constructor assigns by
 * position: radioOne goes to dusAndroid, radioTwo to dusPc, and the two labels keep their order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {

    public static final int sDefaultId = 0;

    @NonNull
    public final RadioButton dusAndroid;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final RadioButton dusPc;

    public RadioGroupBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , RadioButton radioOne
            , TextView labelOne
            , TextView labelTwo
            , RadioButton radioTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dusAndroid = radioOne;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.dusPc = radioTwo;
    }

    @androidx.annotation.NonNull
    public static RadioGroupBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // A null parent with attach set to false returns a detached root, which the caller has to
        // place itself.
        return (RadioGroupBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_ua_setting, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
