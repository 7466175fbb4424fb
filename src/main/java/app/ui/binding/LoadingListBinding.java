/*
 * Abstract data-binding holder for a layout with an image, a loading container, a pull-to-refresh
 * container and a recycler view. It keeps typed references to those views so callers reach them
 * without lookups, and its static inflate builds the concrete binding through the shared
 * ViewDataBinding machinery.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.view.MonitorRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class LoadingListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final MonitorRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyIcon, LoadingLayout loadingLayout, MonitorRecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The emptyIcon argument is stored as imgTitle, so the field name and the parameter name do
    // not match.
    this.imgTitle = emptyIcon;
    this.loading = loadingLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static final int DEFAULT_FLAG = 0;

  @androidx.annotation.NonNull
  public static LoadingListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates the fragment_find layout with the default binding component; the cast assumes that
    // layout's generated binding is a subclass of this type.
    return (LoadingListBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.fragment_find, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
