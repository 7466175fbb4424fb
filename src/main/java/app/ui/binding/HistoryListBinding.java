/*
 * Holds typed references to a header TextView and a MonitorRecyclerView from one dialog layout,
 * and inflates that layout through inflateInternal so that the concrete subclass fills these
 * fields from the inflated view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.view.MonitorRecyclerView;

public abstract class HistoryListBinding extends ViewDataBinding {
  /**
   * Constant zero, assigned once in the static block below.
   */
  public static final int DEFAULT_STATE;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final MonitorRecyclerView recyclerList;

  static {
    DEFAULT_STATE = 0;
  }

  public HistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, MonitorRecyclerView recyclerList, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.recyclerList = recyclerList;
  }

  @androidx.annotation.NonNull
  public static HistoryListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the returned root is not attached to any
    // view group and the caller must add it.
    return (HistoryListBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_site_navigtion, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
