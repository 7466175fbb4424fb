/*
 * Concrete binding that maps a ten-slot view tree with a ConstraintLayout root onto the
 * NameDialogBinding constructor. It passes text views, an image, an edit field and a linear layout
 * in that constructor's parameter order. It binds no variables and observes no fields, so its
 * dirty flag only records whether a rebind was requested since the last execution.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.kwad.sdk.R;

public class SearchBarBindingImpl extends NameDialogBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // Slot 1 is keyed by an id from an imported library's R class, so it is filled only if that id
    // matches a view in the inflated layout.
    VIEW_IDS.put(R.id.content, 1);
    VIEW_IDS.put(2131297867, 2);
    VIEW_IDS.put(2131297866, 3);
    VIEW_IDS.put(2131297896, 4);
    VIEW_IDS.put(2131296712, 5);
    VIEW_IDS.put(2131297849, 6);
    VIEW_IDS.put(2131297889, 7);
    VIEW_IDS.put(2131297842, 8);
    VIEW_IDS.put(2131297848, 9);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public SearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root in slot 0 and the nine id-mapped views in slots 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
  }

  private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed in the order 1, 5, 8, 9, 6, 3, 2, 7, 4 to follow the base constructor's
    // parameters; any cast fails at runtime if its slot holds a different view type.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (EditText) bindings[3]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        );
    // Slot 0 is the root view, which this class keeps as mboundView0.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; with no other bits defined, the result is the same.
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
    // Every variable id is reported as set, though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag is the whole rebind, because no view value depends on a variable.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
