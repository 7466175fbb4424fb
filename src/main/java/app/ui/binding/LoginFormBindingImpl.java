/*
 * Concrete form binding that keeps username and password in step with two EditTexts. Each setter
 * stores its value, sets its dirty bit, notifies observers and requests a rebind. executeBindings
 * then writes only the text whose bit, or the invalidate bit 0x4, is set. Username goes to
 * dbeEditTitle and password to dbeEditUrl.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoginFormBindingImpl extends LoginFormBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the two buttons are found by id; the EditTexts at slots 1 and 2 come from layout
        // tags, which is why the constructor clears their tags after mapping.
        sViewsWithIds.put(2131296492, 3);
        sViewsWithIds.put(2131296495, 4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public LoginFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private LoginFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        this.dbeEditTitle.setTag(null);
        this.dbeEditUrl.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // These are the same ids that each setter passes to notifyPropertyChanged, so setVariable
        // and the typed setters change the same state.
        if (23 == variableId) {
            setUsername((String) variable);
        }
        else if (27 == variableId) {
            setPassword((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUsername(@Nullable String Username) {
        this.username = Username;
        synchronized(this) {
            // OR-ing keeps bits set by earlier setters that have not been bound yet, so two setter
            // calls before one rebind update both EditTexts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setPassword(@Nullable String Password) {
        this.password = Password;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a setter running during the rebind sets fresh bits for the
        // next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String username = this.username;
        java.lang.String password = this.password;
        // 0x5 covers username or invalidate-all. For example, after setPassword alone the flags
        // are 0x2, so this test fails and only the next block runs.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.dbeEditTitle, username);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.dbeEditUrl, password);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): username
        flag 1 (0x2L): password
    flag mapping end*/
}
