/*
 * Binds RecommendAdViewData to the visibility of a divider placed with an ad container.
 * setAdViewData stores the data, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings copies and clears the flags under the lock and, when either bit is
 * set, shows the divider only if the data asks for it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.data.RecommendAdViewData;

public class RecommendAdBinding extends AbstractRecommendAdBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View divider;

    public RecommendAdBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Uses three slots: the root LinearLayout at 0, the divider at 1 and the ad FrameLayout at
        // 2.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIdMap));
    }

    // Takes the views found by mapBindings, indexed as in viewIdMap.
    private RecommendAdBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Only slot 2 is listed in viewIdMap; slots 0 and 1 are filled by mapBindings from the
        // views' tags. The field count is 0 because the data object is not observed, so only
        // setAdViewData triggers updates.
        super(component, root, 0, (FrameLayout) bindings[2]);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        divider = (View) bindings[1];
        divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAdViewData(@Nullable RecommendAdViewData adViewData) {
        this.adViewData = adViewData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 9 matches the id that setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and resets the flags under the lock, so a concurrent setAdViewData is not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean showDivider = false;
        int dividerVisibility = 0;
        RecommendAdViewData data = adViewData;

        if ((dirtyFlags & 0x3) != 0) {
            // Null data counts as showing no divider.
            showDivider = ((data) != null) ? data.isShowDivider() : false;
            if ((dirtyFlags & 0x3) != 0) {
                if (showDivider) dirtyFlags |= 0x8;
                else dirtyFlags |= 0x4;
            }

            // For example, isShowDivider true gives VISIBLE, while false or null data gives
            // INVISIBLE, which hides the divider but keeps its space in the layout.
            dividerVisibility = ((showDivider) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        if ((dirtyFlags & 0x3) != 0) {

            this.divider.setVisibility(dividerVisibility);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is handled. The cast throws ClassCastException for a value of any other type.
        if (9 == variableId) {
            setAdViewData((RecommendAdViewData) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is registered; the field count passed to the base
        // class is 0.
        return false;
    }

    static {
        // Runs during class initialization, before any constructor can read viewIdMap, even though
        // it appears after the methods.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131297471, 2);
    }
}
