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
    public final IncludeTitleIconBinding include1;
    @NonNull
    public final IncludeTitleIconBinding include2;
    @NonNull
    public final IncludeTitleIconBinding include3;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    // variables
    @Bindable
    public String mText;

    /**
     * Parameter order is root, the three includes, then the card. Subclasses must pass their slots
     * in exactly this order.
     */
    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        , IncludeTitleIconBinding include1
        , IncludeTitleIconBinding include2
        , IncludeTitleIconBinding include3
        , androidx.cardview.widget.CardView card
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.include1 = include1;
        this.include2 = include2;
        this.include3 = include3;
        this.rootLayout = rootLayout;
    }
    public abstract void setText(@Nullable String text);
}
