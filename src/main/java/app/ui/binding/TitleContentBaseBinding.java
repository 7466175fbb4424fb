/*
 * Abstract holder for a swipe row: a container, an icon, an item text view, a SwipeDelLayout and
 * its menu content text view, plus two bindable strings. Subclasses implement setTitle and
 * setContent to store into mTitle and mContent and trigger a rebind, as SwipeItemBinding2 does.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class TitleContentBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout container;

    
    @NonNull
    public final android.widget.ImageView icon;

    
    @NonNull
    public final android.widget.TextView item;

    
    @NonNull
    public final com.mivarex.browser.core.widget.SwipeDelLayout swipeMenu;

    
    @NonNull
    public final android.widget.TextView swipeMenuContentView;

    /**
     * Public and written by the subclass setters; assigning it directly sets no dirty bit, so the
     * views are not updated until something else triggers a rebind.
     */
    @Bindable
    public String mTitle;
    
    /**
     * Same rule as mTitle: assign it through setContent so that a rebind follows.
     */
    @Bindable
    public String mContent;
    

    /**
     * The swipeLayout parameter is stored as swipeMenu; every other parameter goes to the field
     * with its own name.
     */
    public TitleContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout container, android.widget.ImageView icon, android.widget.TextView item, com.mivarex.browser.core.widget.SwipeDelLayout swipeLayout, android.widget.TextView swipeMenuContentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.item = item;
        this.swipeMenu = swipeLayout;
        this.swipeMenuContentView = swipeMenuContentView;
    }

    public abstract void setTitle(@Nullable String title);
    public abstract void setContent(@Nullable String content);
}
