/*
 * Concrete binding for the tab screen. It maps the CoordinatorLayout root plus 19 id-located views
 * into a 20-slot array, casts each slot into the superclass's parameter order, and has no
 * variables, so binding only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;

public class RadioSettingsBindingImpl extends RadioSettingsBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    static {
        // Assigns slots 1 through 19 to the layout's 19 id-located views, in the order listed.
        // Slot 0 stays reserved for the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131296602, 1);
        viewIdMap.put(2131296415, 2);
        viewIdMap.put(2131297570, 3);
        viewIdMap.put(2131297529, 4);
        viewIdMap.put(2131296639, 5);
        viewIdMap.put(2131296640, 6);
        viewIdMap.put(2131297528, 7);
        viewIdMap.put(2131296610, 8);
        viewIdMap.put(2131296611, 9);
        viewIdMap.put(2131297527, 10);
        viewIdMap.put(2131296726, 11);
        viewIdMap.put(2131297897, 12);
        viewIdMap.put(2131297898, 13);
        viewIdMap.put(2131297531, 14);
        viewIdMap.put(2131297524, 15);
        viewIdMap.put(2131297525, 16);
        viewIdMap.put(2131297530, 17);
        viewIdMap.put(2131297463, 18);
        viewIdMap.put(2131297469, 19);
    }

    public RadioSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
        // Twenty slots: the root at 0 plus the 19 entries in viewIdMap.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 20, null, viewIdMap));
    }

    private RadioSettingsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot order differs from parameter order. For example, slot 0 is the CoordinatorLayout,
        // slot 3 the NestedRadioGroup, slot 11 the avatar, and slots 7, 4, 17 and 14 become
        // rbDiscovery, rbHome, rbMine and rbRank.
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[2], (FrameLayout) objArr[1], (LottieAnimationView) objArr[8], (TextView) objArr[9], (LottieAnimationView) objArr[5], (TextView) objArr[6], (ImageView) objArr[11], (LottieAnimationView) objArr[18], (TextView) objArr[19], (LottieAnimationView) objArr[15], (TextView) objArr[16], (RelativeLayout) objArr[10], (NestedRadioLayout) objArr[7], (NestedRadioLayout) objArr[4], (NestedRadioLayout) objArr[17], (NestedRadioLayout) objArr[14], (NestedRadioGroup) objArr[3], (CoordinatorLayout) objArr[0], (TextView) objArr[12], (TextView) objArr[13]);
        this.dirtyFlags = -1L;
        // Only the root view's tag is cleared here.
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        // The flag goes from -1 to 1, keeping a bind pending until executeBindings runs.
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
        synchronized (this) {
            // No view reads a variable, so executing only zeroes the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns true, and the value is not stored.
        return true;
    }
}
