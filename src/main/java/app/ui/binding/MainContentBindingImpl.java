/*
 * Concrete binding for the main web view screen that also owns the binding of an included bottom
 * bar. It maps an eleven-slot view array, registers the included binding as its child, and
 * forwards invalidation, pending-binding checks, the lifecycle owner and execution to that child.
 * Bit 0x2 of the dirty flags marks this binding as invalidated, and bit 0x1 records a change
 * reported by the child.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.mivarex.browser.core.widget.SlideViewPager;
import com.mivarex.browser.view.CustomConstrainLayout;
import com.google.android.material.R;

public class MainContentBindingImpl extends MainContentBinding {
  @Nullable
  public static final IncludedLayouts INCLUDES;

  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    // Eleven slots; the include declared on slot 0, the root, puts the bottom bar binding, built
    // from the listed layout id, in slot 1.
    INCLUDES = new IncludedLayouts(11);
    INCLUDES.setIncludes(0,
        new String[] {"bottombar"},
        new int[] {1},
        new int[] {2131492924});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131296480, 2);
    VIEW_IDS.put(2131297942, 3);
    VIEW_IDS.put(2131297761, 4);
    VIEW_IDS.put(2131297706, 5);
    VIEW_IDS.put(2131296464, 6);
    VIEW_IDS.put(2131296548, 7);
    // Slot 8 is filled only if this library id matches the barrier's id in the inflated layout.
    VIEW_IDS.put(R.id.barrier, 8);
    VIEW_IDS.put(2131297941, 9);
    VIEW_IDS.put(2131297902, 10);
  }

  public long mDirtyFlags = -1L;

  public MainContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
  }

  private MainContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count: one observed field, the included bottom bar, tracked as
    // local field 0.
    super(bindingComponent, root, 1
        , (Barrier) bindings[8]
        , (WebViewFragmentBinding) bindings[1]
        , (TextView) bindings[6]
        , (CustomConstrainLayout) bindings[2]
        , (View) bindings[7]
        , (CustomConstrainLayout) bindings[0]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[10]
        , (SlideViewPager) bindings[9]
        , (SlideViewPager) bindings[3]
        );
    // Makes this binding the container of the bottom bar binding, so a rebind the child requests
    // is routed through this binding.
    setContainedBinding(this.bottomBar);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 child bit is replaced by the invalidate-all
        // bit 0x2.
        mDirtyFlags = 0x2L;
    }
    // Invalidating the child as well makes the included layout rebind fully together with this
    // one.
    bottomBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the bottom bar counts as pending here, so a clean parent with a dirty child
    // still returns true.
    if (bottomBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so any lifecycle-aware observation inside it
    // follows this screen's owner.
    bottomBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the bottom bar, is observed; every other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeBottomBar((WebViewFragmentBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBottomBar(WebViewFragmentBinding ViewModel, int fieldId) {
    // field id 0 stands for all properties of the included layout
    if (fieldId == 0) {
      synchronized(this) {
              // ORs in bit 0x1 without clearing 0x2, so an earlier invalidate-all still stands;
              // for example, flags 0x2 become 0x3.
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Both bits are cleared together; no expression of this layout reads them, so only the
        // child has work to do.
        mDirtyFlags = 0;
    }
    // Runs the included binding's pending work after this binding's flags are cleared.
    executeBindingsOn(bottomBar);
  }
}
