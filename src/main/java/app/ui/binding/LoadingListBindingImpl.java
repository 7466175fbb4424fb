/*
 * Concrete binding for the loading-list layout. The constructor maps the inflated tree into a
 * five-slot array, hands the typed views to the abstract base and marks itself dirty. It binds no
 * variables and observes no fields, so a rebind only clears the dirty flag and the class works as
 * a typed view holder.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mivarex.browser.view.MonitorRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class LoadingListBindingImpl extends LoadingListBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    // Keys are view ids and values are slot indexes; slot 0 is left for the root view, which is
    // read below as mboundView0.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131296661, 1);
    VIEW_IDS.put(2131297319, 2);
    VIEW_IDS.put(2131297539, 3);
    VIEW_IDS.put(2131297538, 4);
  }

  @NonNull
  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public LoadingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private LoadingListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 is passed as the recycler view and slot 3 as the refresh layout, so these casts
    // depend on the id-to-slot pairs above; a mismatched pair throws ClassCastException at
    // construction.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (LoadingLayout) bindings[2]
        , (MonitorRecyclerView) bindings[4]
        , (SmartRefreshLayout) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag associates this binding with the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value counts as pending in hasPendingBindings; 0x1 is the only bit this
        // class uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as accepted and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so executing bindings only clears the dirty state, after which
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
}
