/*
 * Concrete bookmark row binding whose only bound expression writes the title into the label view.
 * setVariable dispatches by variable id to setPosition or setTitle. setTitle stores the string,
 * marks bit 0x2 dirty and requests a rebind, and executeBindings copies the title into the label
 * when either the title bit or the invalidate-all bit 0x4 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.browser.core.widget.SwipeDelLayout;

public class SwipeItemBindingImpl extends SwipeItemBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    // Slots 0 and 1, the root swipe layout and the label, have no entry here; they are the two
    // views whose tags the constructor clears below.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131296560, 2);
    VIEW_IDS.put(2131296400, 3);
    VIEW_IDS.put(2131296401, 4);
    VIEW_IDS.put(2131296402, 5);
    VIEW_IDS.put(2131296405, 6);
    VIEW_IDS.put(2131296403, 7);
    VIEW_IDS.put(2131297574, 8);
  }

  public long mDirtyFlags = -1L;

  public SwipeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
  }

  private SwipeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is passed as the label and slot 2 as the right menu; the order must follow the base
    // constructor's parameters, or the casts fail.
    super(bindingComponent, root, 0
        , (SwipeDelLayout) bindings[0]
        , (CheckBox) bindings[3]
        , (LinearLayout) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[7]
        , (TextView) bindings[1]
        , (ImageView) bindings[6]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[8]
        );
    // Tags are cleared after mapping, and the root's tag before setRootTag stores this binding on
    // the root.
    this.bifSwipe.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit; bit 0x1 is never set, because setPosition marks nothing.
        mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
      // Id 19 goes to setPosition and id 16 to setTitle, the same id setTitle reports through
      // notifyPropertyChanged; any other id returns false to signal it was not handled.
      if (19 == variableId) {
        // A value that is not an Integer throws ClassCastException here; null passes through.
        setPosition((Integer) variable);
      }
      else if (16 == variableId) {
        setTitle((String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  // The position is not bound to any view
  @Override
  public void setPosition(@Nullable Integer Position) {}

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // ORing keeps a pending invalidate-all bit, so flags 0x4 become 0x6, and both are cleared
      // together on the next execution.
      mDirtyFlags |= 0x2L;
    }
    // Observers of property 16 are notified before the rebind is scheduled; the label itself
    // changes only when executeBindings runs.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  /**
   * @return true if the UI may need to be updated.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared under the lock, so a setTitle that arrives during execution
        // sets a fresh bit and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String titleJava = mTitle;
    // 0x6 covers the title bit and the invalidate-all bit. After construction the flags are 0x4,
    // so the label is written even if no title was ever given, in which case mTitle, still null,
    // is passed.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.label, titleJava);
    }
  }
}
