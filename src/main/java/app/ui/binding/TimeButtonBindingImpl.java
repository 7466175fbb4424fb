/*
 * Concrete binding for the TimeButton layout with no bindable variables. The public constructor
 * maps the tree into a five-slot array. The private constructor passes slots 2, 1, 3 and 4 to
 * TimeButtonBinding and keeps slot 0 as rootLayout. executeBindings only clears the flag that
 * invalidateAll set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.R;

public class TimeButtonBindingImpl extends TimeButtonBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Two ids come from the imported R class and two are numeric; slot 1 holds the view with
        // R.id.title and slot 2 the view with R.id.content.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(2131297842, 3);
        sViewsWithIds.put(2131297848, 4);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public TimeButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TimeButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base stores its first argument as content, so passing slot 2 first puts the
        // R.id.content view into content; slot 1 likewise puts the R.id.title view into title.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (com.mivarex.browser.core.widget.TimeButton) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
