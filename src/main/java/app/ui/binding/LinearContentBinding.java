/*
 * Exposes a RelativeLayout root, three text views and a check box, and inflates the
 * pop_confirm_statement layout with the default binding component. The constructor assigns by
 * position: checkBox goes to statementCheckbox, the last three text views go to firstText,
 * secondText and tvStatement, and the rest of its arguments are not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContentBinding extends ViewDataBinding {

    public static final int sDefaultId = 0;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView tvStatement;

    @NonNull
    public final AppCompatCheckBox statementCheckbox;

    public LinearContentBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , LinearLayout firstLinearLayout
            , RelativeLayout rootLayout
            , LinearLayout secondLinearLayout
            , AppCompatCheckBox checkBox
            , TextView textView
            , TextView firstText
            , TextView secondText
            , TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.statementCheckbox = checkBox;
        this.firstText = firstText;
        this.secondText = secondText;
        // tvStatement takes the last text-view argument, thirdText, not the argument named
        // textView.
        this.tvStatement = thirdText;
    }

    @androidx.annotation.NonNull
    public static LinearContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The caller chooses the parent and whether to attach; a null root inflates without a
        // parent, and attachToRoot then has no container to attach to.
        return (LinearContentBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.pop_confirm_statement, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
