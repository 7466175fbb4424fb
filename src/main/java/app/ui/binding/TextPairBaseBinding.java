/*
 * Abstract holder for a left AppCompatTextView, a right TextView and a title TextView. A static
 * inflate builds one fixed dialog layout and casts the result to this type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class TextPairBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int styleFlag = 0;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView leftText;

    
    @NonNull
    public final android.widget.TextView rightText;

    
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The assignments run in a different order from the parameters, but each parameter goes to the
     * field with the same name.
     */
    public TextPairBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView leftText, android.widget.TextView rightText, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.titleText = titleText;
        this.rightText = rightText;
    }

    @androidx.annotation.NonNull
    public static TextPairBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and passes root and attachToRoot straight through.
        // The cast throws if that layout's binding is not a TextPairBaseBinding.
        return (TextPairBaseBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_update_no_wifi_hint, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
