/*
 * Binding for a scan layout holding a ScanCodeDetectView and three image views, with no bindable
 * variables. idMap locates the views, the base class stores them and rootLayout keeps the root.
 * The single pending pass in executeBindings only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.scanlib.ui.ScanCodeDetectView;

public class ScanCodeLayoutBinding extends AbstractScanBinding  {

    @Nullable
    public static final SparseIntArray idMap;
    static {
        // Four view ids map to slots 1 to 4. The constructor casts slot 1 to ScanCodeDetectView,
        // slot 2 to ImageView, and slots 3 and 4 to AppCompatImageView.
        idMap = new SparseIntArray();
        idMap.put(2131297595, 1);
        idMap.put(2131296719, 2);
        idMap.put(2131296721, 3);
        idMap.put(2131296711, 4);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts as -1 so hasPendingBindings is true at once; invalidateAll narrows it to 0x1 and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;

    public ScanCodeLayoutBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, idMap));
    }

    private ScanCodeLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (AppCompatImageView) bindings[4],
                (ImageView) bindings[2],
                (AppCompatImageView) bindings[3],
                (ScanCodeDetectView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root before setRootTag puts this binding
        // there.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
