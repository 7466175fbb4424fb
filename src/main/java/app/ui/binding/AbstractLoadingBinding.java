/*
 * Base binding that keeps the loading layout of a screen. The constructor also receives a list
 * view and a refresh layout but stores only the loading view as a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class AbstractLoadingBinding extends ViewDataBinding {

    @NonNull
    public final LoadingLayout loadingView;

    public AbstractLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LoadingLayout loadingView, RecyclerView listView, SmartRefreshLayout refreshView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
    }


}
