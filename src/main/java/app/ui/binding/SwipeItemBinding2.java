/*
 * Binding for a swipe-to-delete row rooted at a SwipeDelLayout, whose title and content text views
 * are filled from two string variables. setVariable routes id 23 to setTitle and id 6 to
 * setContent. Each setter stores the string in a field, sets a dirty bit, notifies observers and
 * requests a rebind. executeBindings then takes a snapshot of the flags, clears them and writes
 * only the text views whose own bit, or the invalidate-all bit, is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwipeItemBinding2 extends TitleContentBaseBinding {

    /**
     * Only slots 3 to 5 are found by id.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    @NonNull
    public final android.widget.TextView content;

    static {
        // Slots 0 to 2 have no id entry; they are the views whose tags the constructor clears
        // below.
        viewIdMap.put(2131296560, 3);
        viewIdMap.put(2131296632, 4);
        viewIdMap.put(2131297574, 5);
    }

    public SwipeItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private SwipeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes item, the view that receives the title, and slot 0 becomes the swipe
        // layout. Slot 3 becomes the container, slot 4 the icon and slot 5 the menu content view.
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[1], (com.mivarex.browser.core.widget.SwipeDelLayout) bindings[0], (android.widget.TextView) bindings[5]);
        this.item.setTag(null);
        // Slot 2 is the view that receives mContent.
        this.content = (android.widget.TextView) bindings[2];
        this.content.setTag(null);
        this.swipeMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // 0x1: content changed, 0x2: title changed, 0x4: everything invalidated
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the invalidate-all bit. Both text checks in executeBindings include it, so the
            // first rebind writes both texts, even if they are null.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 23 and 6 are the same ids that setTitle and setContent pass to
        // notifyPropertyChanged. A value that is not a String makes the cast throw
        // ClassCastException.
        if (23 == variableId) {
            setTitle((String) variable);
        }
        else if (6 == variableId) {
            setContent((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String TitleContent) {
        this.mTitle = TitleContent;
        synchronized (this) {
            // Bit 0x2 marks only the title, so a later rebind skips the content view unless 0x1 or
            // 0x4 is also set.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setContent(@Nullable String TitleContent) {
        this.mContent = TitleContent;
        synchronized (this) {
            // Bit 0x1 marks only the content view.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock, so a setter that runs while the views are
        // being updated sets new bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a value set in the meantime is
        // written either now or by the next rebind.
        String androidxDatabindingViewDataBindingSafeUnboxMContent = mContent;
        String androidxDatabindingViewDataBindingSafeUnboxMTitle = mTitle;

        // Mask 6 combines the title bit 0x2 with the invalidate-all bit 0x4. For example, after
        // setTitle alone the flags are 2, so 2 & 6 = 2 writes the title, while 2 & 5 = 0 leaves
        // the content view untouched.
        if ((dirtyFlags & 6L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.item, androidxDatabindingViewDataBindingSafeUnboxMTitle);
        }
        // Mask 5 combines the content bit 0x1 with the invalidate-all bit 0x4.
        if ((dirtyFlags & 5L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, androidxDatabindingViewDataBindingSafeUnboxMContent);
        }
    }
}
