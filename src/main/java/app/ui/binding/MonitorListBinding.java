/*
 * Abstract base for a list layout that exposes its LinearLayout and its MonitorRecyclerView as
 * final fields, each set once in the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MonitorListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout hasSearchResultLayout;
    @NonNull
    public final com.mivarex.browser.view.MonitorRecyclerView recyclerView;

    /**
     * The container argument is stored as hasSearchResultLayout.
     */
    public MonitorListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout container
            , com.mivarex.browser.view.MonitorRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hasSearchResultLayout = container;
        this.recyclerView = recyclerView;
    }

}
