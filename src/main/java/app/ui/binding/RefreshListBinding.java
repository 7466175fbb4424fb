/*
 * Abstract base for a pull-to-refresh list screen. It keeps an empty-state view, a title, a header
 * container, a RecyclerView and a SmartRefreshLayout as final fields, and offers a static inflate
 * helper that builds the binding from a layout resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.LinearLayout headerContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    // values
    public static final int DEFAULT_STATE = 0x0;

    /**
     * Arguments are positional, so subclasses must pass the six views in exactly this order.
     */
    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View emptyView
            , android.widget.LinearLayout headerBottomBar
            , android.widget.TextView titleText
            , android.widget.LinearLayout headerContainer
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.titleText = titleText;
        this.headerContainer = headerContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Inflates fragment_history_notes with the default binding component and casts the result, so
     * the call only works if that layout yields a RefreshListBinding. root and attachToRoot carry
     * their usual LayoutInflater meaning.
     */
    @androidx.annotation.NonNull
    public static RefreshListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return (RefreshListBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.fragment_history_notes, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
