/*
 * Concrete binding for a three-text layout. The root LinearLayout and three id-located TextViews
 * are mapped into a four-slot array, the TextViews go to the superclass, and with no variables
 * binding only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.kwad.sdk.R;

public class ThreeTextBindingImpl extends ThreeTextBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // The first view is keyed by R.id.content from the imported R class, the other two by
        // numeric ids. They fill slots 1 to 3, and slot 0 is the root.
        sparseIntArray.put(R.id.content, 1);
        viewIdMap.put(2131297842, 2);
        viewIdMap.put(2131297848, 3);
    }

    public ThreeTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private ThreeTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Slots 1, 2 and 3 become content, tvCancel and tvContinue. The root in slot 0 is kept
        // here as rootLayout.
        super(bindingComponent, root, 0, (TextView) objArr[1], (TextView) objArr[2], (TextView) objArr[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag goes from -1 to 1, keeping a bind pending until the first executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // No view reads a variable, so executing only zeroes the flag.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled without storing the value.
        return true;
    }
}
