/*
 * Binds a tab-pager layout that has no variables. The static table maps nine R.id constants and
 * one literal id to slots 1 through 10 of an eleven-slot array, and the root LinearLayout takes
 * slot 0. The private constructor passes the slots to TabPagerBinding. Since nothing is bound, a
 * rebind only clears the dirty flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.browser.R;

public class HomeTabsBinding extends TabPagerBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.counter, 1);
        sViewsWithIds.put(R.id.addTab, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.tabLayoutContainer, 4);
        sViewsWithIds.put(R.id.moreMenuButton, 5);
        sViewsWithIds.put(R.id.pagerTitle, 6);
        sViewsWithIds.put(R.id.guide1, 7);
        sViewsWithIds.put(R.id.guide2, 8);
        sViewsWithIds.put(R.id.pagerContainer, 9);
        // This entry keys on a literal id value instead of an R.id field; it still fills slot 10.
        sViewsWithIds.put(2131297326, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public HomeTabsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers slot 0 plus the ten table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private HomeTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in the order 2, 1, 8, 9, 10, 7, 4, 6, 5, 3, which must follow
        // TabPagerBinding's parameter order. Per the table, that order starts with addTab (slot 2)
        // and then counter (slot 1).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.mivarex.browser.core.widget.SlideViewPager) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.mivarex.browser.core.widget.tablayout.SlidingTabLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag. invalidateAll sets it and executeBindings clears it.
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
        // Returns true for every variable id and stores nothing.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
