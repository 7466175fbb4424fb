/*
 * Maps six views into TabPagerBinding2 (three AppCompatImageView icons, a SlideViewPager and a
 * SlidingTabLayout) and keeps the RelativeLayout root itself. It binds no variables, so its dirty
 * flag only records a pending pass, which invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.R;
import com.mivarex.browser.core.widget.SlideViewPager;
import com.mivarex.browser.core.widget.tablayout.SlidingTabLayout;

public class TabPagerBindingImpl extends TabPagerBinding2 {
    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_pager_menu_icon, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.add_tab_icon, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        // These five ids fill slots 1 to 5, and slot 0 is the root, so mapBindings is asked for
        // six slots.
        sViewsWithIds.put(R.id.delete_tab_icon, 5);
    }

    public TabPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Maps the views once and hands the same array to every field
    private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icons go to the parent from slots 3, 5 and 1, then the pager from slot 2 and the tab
        // layout from slot 4, so this list and the table must change together.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[1], (SlideViewPager) bindings[2], (SlidingTabLayout) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        // Scheduled only after the root is set up, so the first pass runs on a complete binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 keeps hasPendingBindings true until the next executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }
}
