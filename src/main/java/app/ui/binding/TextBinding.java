/*
 * Abstract base for a text item binding that stores no views. A subclass implements setText, and
 * inflate inflates its layout with the given parent and attach flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

    public TextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The annotation allows null text; what a null shows is up to the subclass.
     */
    public abstract void setText(@Nullable String text);

    public final static int DEFAULT_VALUE = 0;

    @androidx.annotation.NonNull
    public static TextBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return (TextBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.layout_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
