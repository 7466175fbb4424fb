/*
 * Connects the web page views to the data binding library and keeps the included title binding in
 * step with this one. The constructor collects eighteen slots, registers titleLayout as a child
 * and requests a full refresh. Change notices from the child set bit 0x1, a full refresh sets 0x2,
 * and executeBindings clears both and runs the child's pending work. Pending state, invalidation
 * and the lifecycle owner all pass through to titleLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.R;

/**
 * Binds the web page layout. It has no variables, so the only dynamic part is the included
 * titleLayout.
 */
public class WebPageBindingImpl extends WebPageBinding2  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the layout named view_item_title into slot 1, and 18 is the
        // size of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"view_item_title"},
            new int[] {1},
            new int[] {2131493296});
        sViewsWithIds = new android.util.SparseIntArray();
        // This one id comes from the Material library's R class while the rest are plain numbers;
        // each maps a view id to its slot, 2 through 17.
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(2131297483, 3);
        sViewsWithIds.put(2131297522, 4);
        sViewsWithIds.put(2131297947, 5);
        sViewsWithIds.put(2131297943, 6);
        sViewsWithIds.put(2131297533, 7);
        sViewsWithIds.put(2131296529, 8);
        sViewsWithIds.put(2131297534, 9);
        sViewsWithIds.put(2131296471, 10);
        sViewsWithIds.put(2131296472, 11);
        sViewsWithIds.put(2131296473, 12);
        sViewsWithIds.put(2131297284, 13);
        sViewsWithIds.put(2131297882, 14);
        sViewsWithIds.put(2131297664, 15);
        sViewsWithIds.put(2131297845, 16);
        sViewsWithIds.put(2131297929, 17);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public WebPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private WebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is for titleLayout, watched as field 0. The casts follow the base
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (com.mivarex.browser.view.NestedScrollWebView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.mivarex.browser.view.NestedWebViewRecyclerViewGroup) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[15]
            , (IconTextBinding2) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            , (com.mivarex.browser.view.MoreView) bindings[6]
            , (com.mivarex.browser.view.NestedScrollWebView) bindings[5]
            );
        // Slot 0 is the root RelativeLayout and is kept only here; through the base constructor,
        // slot 10 becomes commentLayout and slot 5 becomes webviewContent, for example.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This must follow super so that titleLayout is already set. Registering it lets its
        // changes arrive through onFieldChange as local field 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // The all-ones initial mDirtyFlags is replaced by 0x2 here, so hasPendingBindings stays
        // true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with none of its own bits set, this binding is pending whenever the title binding
        // has pending work.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored, and every id is reported as accepted.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSourceBinding((IconTextBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSourceBinding(IconTextBinding2 SourceBinding, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true so the library schedules a rebind; other field
        // ids are ignored. For example, flags are 0x2 after construction, and a title change makes
        // them 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared without being read because no view here is written from them; only
        // the child's pending bindings are executed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): source
        flag 1 (0x2L): null
    flag mapping end*/
}
