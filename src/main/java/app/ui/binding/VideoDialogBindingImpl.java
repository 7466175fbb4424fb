/*
 * Concrete binding for the dialog layout. It maps a twelve-slot view tree with a FrameLayout root,
 * casts eleven slots to the types the base constructor asks for, and keeps only the root as a
 * field. It binds no variables and observes nothing, so invalidateAll, hasPendingBindings and
 * executeBindings just set, test and clear one dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;

public class VideoDialogBindingImpl extends VideoDialogBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    // Keys are view ids and values are slot indexes 1 to 11; slot 0 is the root, so the
    // mapBindings count of 12 is one more than the number of entries.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131296541, 1);
    VIEW_IDS.put(2131297700, 2);
    VIEW_IDS.put(2131296372, 3);
    VIEW_IDS.put(2131297868, 4);
    VIEW_IDS.put(2131297874, 5);
    VIEW_IDS.put(2131297323, 6);
    VIEW_IDS.put(2131296368, 7);
    VIEW_IDS.put(2131296367, 8);
    VIEW_IDS.put(2131296369, 9);
    VIEW_IDS.put(2131296425, 10);
    VIEW_IDS.put(2131296426, 11);
  }

  @NonNull
  public final FrameLayout mboundView0;

  public long mDirtyFlags = -1L;

  public VideoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
  }

  private VideoDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed out of numeric order (8, 7, 9, 3, 10, 11, 1, 6, 2, 4, 5) to match the base
    // constructor's parameters; a wrong pairing fails its cast at construction.
    super(bindingComponent, root, 0
        , (AppCompatCheckBox) bindings[8]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[9]
        , (RoundedImageView) bindings[3]
        , (Button) bindings[10]
        , (Button) bindings[11]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[6]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    // The FrameLayout root is the only view this class keeps, since the base stores none of the
    // views handed to it.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidateAll runs last, so the first rebind is scheduled only after every view reference is
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero flag counts as pending in hasPendingBindings.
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
    boolean variableSet = true;
    // Accepts every id without storing anything.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flag makes hasPendingBindings return false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
