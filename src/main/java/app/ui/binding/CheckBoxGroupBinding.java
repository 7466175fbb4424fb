/*
 * Abstract data-binding holder that keeps direct references to five check boxes, the LinearLayout
 * containing them and two text views. A subclass passes the inflated views into the constructor,
 * which first sets up the base ViewDataBinding with the binding component, root view and local
 * field count, and then stores each view in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxGroupBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkFifth;
    @NonNull
    public final AppCompatCheckBox checkFirst;
    @NonNull
    public final AppCompatCheckBox checkFourth;
    @NonNull
    public final AppCompatCheckBox checkSecond;
    @NonNull
    public final AppCompatCheckBox checkThird;
    @NonNull
    public final LinearLayout llCheckBox;
    @NonNull
    public final TextView tvContinue;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are matched by position, not by name. The final argument is stored in tvContinue,
     * and the one before it is stored in titleText.
     */
    public CheckBoxGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox checkFirst, AppCompatCheckBox checkSecond, AppCompatCheckBox checkThird, AppCompatCheckBox checkFourth, AppCompatCheckBox checkFifth, LinearLayout groupLayout, TextView headerText, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.checkThird = checkThird;
        this.checkFourth = checkFourth;
        this.checkFifth = checkFifth;
        this.llCheckBox = groupLayout;
        this.titleText = titleText;
        this.tvContinue = subtitleText;
    }
}
