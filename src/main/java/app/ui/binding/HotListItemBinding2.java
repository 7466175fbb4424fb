/*
 * Binds a title string into sourceView of a hot-list item. setTitle stores the title and sets bit
 * 0x1, and invalidateAll sets bit 0x4. executeBindings pushes the title when either bit is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HotListItemBinding2 extends HotListItemBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are found by these ids; slots 0 and 1 come from layout tags.
        sViewIds.put(2131297864, 2);
        sViewIds.put(2131296724, 3);
        sViewIds.put(2131297844, 4);
    }
    public long dirtyFlags = -1L;

    public HotListItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped and handed to the base constructor in its parameter order, not in
        // slot order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private HotListItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The mapping tags are no longer needed once mapBindings has found the views, so they are
        // cleared.
        this.rootLayout.setTag(null);
        this.sourceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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

    /**
     * Id 23 is the title id that setTitle notifies, and id 11 goes to setHotListInfo. Other ids
     * return false, and a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setTitle((String) variable);
        }
        else if (11 == variableId) {
            setHotListInfo((com.mivarex.browser.data.HotListInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setHotListInfo(@Nullable com.mivarex.browser.data.HotListInfo HotListInfo) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setTitle made during this pass
        // leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;

        // 0x5 covers the title bit and the full-rebind bit. For example, setTitle("News") leaves
        // the flags at 0x1; 0x1 & 0x5 = 1, so sourceView shows News. A null title is passed on as
        // null.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceView, title);
        }

    }
}
