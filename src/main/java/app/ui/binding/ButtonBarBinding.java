/*
 * Abstract data-binding holder for a bar of five views: one button, three text views and a
 * separator view. The constructor stores views that a subclass has already located, and inflate
 * builds the layout through the default binding component and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class ButtonBarBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Button dboCancelBtn;

    
    @NonNull
    public final android.widget.TextView dboCreateGroupBtn;

    
    @NonNull
    public final View dboSplitLine;

    
    @NonNull
    public final android.widget.TextView dboEditorBtn;

    
    @NonNull
    public final android.widget.TextView dboMoveToBtn;

    /**
     * Parameters are assigned by position, not by name: confirmButton becomes dboCancelBtn,
     * titleView becomes dboMoveToBtn, leftText becomes dboCreateGroupBtn, rightText becomes
     * dboEditorBtn and rightDivider becomes dboSplitLine.
     */
    public ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button confirmButton, android.widget.TextView leftText, android.widget.TextView titleView, android.widget.TextView rightText, View rightDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dboCancelBtn = confirmButton;
        this.dboMoveToBtn = titleView;
        this.dboCreateGroupBtn = leftText;
        this.dboEditorBtn = rightText;
        this.dboSplitLine = rightDivider;
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself. The cast throws if the layout yields a binding that is not a ButtonBarBinding.
        return (ButtonBarBinding) inflateInternal(inflater, 2131492955, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
