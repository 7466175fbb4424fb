/*
 * Holds a card, three included title-and-icon bindings and a frame of the dialog_recommend_remove
 * layout, plus a bindable text string whose setter a subclass supplies. The static inflate creates
 * the binding through the data-binding runtime.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class CardBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;
    // views
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final AbstractTitleIconBinding includedBottom;
    @NonNull
    public final AbstractTitleIconBinding includedMiddle;
    @NonNull
    public final AbstractTitleIconBinding includedTop;
    @NonNull
    public final android.widget.FrameLayout flContent;
    // variables
    @Bindable
    public String text;

    /**
     * The card comes last in the parameter list although it is the first field, and the includes
     * arrive in the order bottom, middle, top.
     */
    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        , AbstractTitleIconBinding includedBottom
        , AbstractTitleIconBinding includedMiddle
        , AbstractTitleIconBinding includedTop
        , androidx.cardview.widget.CardView card
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.includedBottom = includedBottom;
        this.includedMiddle = includedMiddle;
        this.includedTop = includedTop;
        // flContent is filled from the parameter named rootLayout, so the frame passed first
        // becomes flContent.
        this.flContent = rootLayout;
    }
    public abstract void setText(@Nullable String text);

    @androidx.annotation.NonNull
    public static CardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_recommend_remove; the cast holds only if that layout's binding extends
        // CardBinding.
        return (CardBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_recommend_remove, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
