/*
 * Base holder for a settings item with a button, a check box, two text views and an included title
 * binding, all fixed in the constructor. Callers pass views in the parameter order shown. The
 * assignments rename two of them: titleView becomes logoffServiceTxt and subtitleView becomes
 * logoffTip.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsItemBinding2 extends ViewDataBinding {

    @NonNull
    public final Button btnLogoff;

    @NonNull
    public final AppCompatCheckBox logoffServiceCheckBox;

    /**
     * Binding of the included title layout. The concrete subclass registers it so that changes
     * inside it reach this binding.
     */
    @NonNull
    public final IconTextBinding2 titleLayout;

    @NonNull
    public final TextView logoffServiceTxt;

    @NonNull
    public final TextView logoffTip;

    public SettingsItemBinding2(Object bindingComponent, View root, int localFieldCount,
                                  Button button, AppCompatCheckBox checkBox, LinearLayout summaryLayout,
                                  TextView titleView, TextView subtitleView, IconTextBinding2 titleLayout) {
        super(bindingComponent, root, localFieldCount);
        this.btnLogoff = button;
        this.logoffServiceCheckBox = checkBox;
        this.titleLayout = titleLayout;
        this.logoffServiceTxt = titleView;
        this.logoffTip = subtitleView;
    }
}
