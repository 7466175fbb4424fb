/*
 * Binds an ObservableInt progress value to a progress bar and to two text views that show it as a
 * percentage. setProgress registers the observable in field slot 0, so later set calls on it reach
 * onFieldChange, which sets dirty bit 0x1; invalidateAll sets bit 0x2. executeBindings copies and
 * clears the flags under the lock, then writes the bar and both texts when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DownloadProgressBinding extends AbstractProgressBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 1 to 3 are not listed here; mapBindings fills them from the views' tags.
        viewIdMap.put(2131297807, 4);
        viewIdMap.put(2131297824, 5);
        viewIdMap.put(2131297806, 6);
        viewIdMap.put(2131297825, 7);
        viewIdMap.put(2131297488, 8);
        viewIdMap.put(2131296606, 9);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    public DownloadProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    // Takes the views found by mapBindings, indexed as in viewIdMap.
    private DownloadProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves the single observable slot that progress uses. Slot 1 is the
        // progress bar, and slots 2 and 3 are text views.
        super(bindingComponent, root, 1, (Group) bindings[9],
                (Group) bindings[8], (ProgressBar) bindings[1], (TextView) bindings[6],
                (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags on the mapped expression views once they have been located.
        this.progressBar.setTag(null);
        this.progressText.setTag(null);
        this.progressTextSecondary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setProgress(@Nullable ObservableInt progress) {
        // Moves the listener from any previous observable to this one, or drops it for null, so
        // the binding follows set calls on the new value.
        updateRegistration(0, progress);
        this.progress = progress;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 8 is the same id that setVariable accepts, so property listeners on this binding
        // learn that the variable changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags under the lock. A change that arrives while the views are
            // being updated therefore sets a fresh bit and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int progressGet = 0;
        ObservableInt progress = this.progress;
        String percentText = null;

        // A new progress value (0x1) or a full rebind (0x2) recomputes the text. For example, a
        // value of 42 gives "42%", and a null observable leaves progressGet at 0, which gives
        // "0%".
        if((dirtyFlags & 0x3L) != 0) {
            if (progress != null) {
                progressGet = progress.get();
            }
            percentText = progressGet + "%";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressBar.setProgress(progressGet);
            TextViewBindingAdapter.setText(this.progressText, percentText);
            TextViewBindingAdapter.setText(this.progressTextSecondary, percentText);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind. It differs from 0x1, but both pass the 0x3 mask in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is handled. The cast throws ClassCastException if the value is not an
        // ObservableInt.
        if (8 == variableId) {
            setProgress((ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt progress, int fieldId) {
        // Field id 0 is the whole-object change that ObservableInt.set reports. Returning true
        // makes the framework schedule a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
