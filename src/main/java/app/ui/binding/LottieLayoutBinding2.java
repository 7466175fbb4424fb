/*
 * Binding for a layout holding a Lottie animation view, two linear layouts and four text views,
 * with no bindable variables. The constructor locates the views through idMap, passes them to the
 * base class, keeps the root and marks the binding pending. executeBindings then only clears
 * dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class LottieLayoutBinding2 extends AbstractLottieBinding  {

    /**
     * Maps seven view ids to slots 1 to 7 of the eight-slot bindings array; slot 0 is the root
     * ConstraintLayout.
     */
    @Nullable
    public static final SparseIntArray idMap;
    static {
        idMap = new SparseIntArray();
        idMap.put(2131297819, 1);
        idMap.put(2131296735, 2);
        idMap.put(2131297317, 3);
        idMap.put(2131297878, 4);
        idMap.put(2131297315, 5);
        idMap.put(2131297879, 6);
        idMap.put(2131297812, 7);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public LottieLayoutBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, idMap));
    }

    private LottieLayoutBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order. For
        // example, slot 2 comes first, cast to LottieAnimationView.
        super(component, view, 0,
                (LottieAnimationView) bindings[2],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[3],
                (TextView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with one bit, so hasPendingBindings stays true until
                // executeBindings resets it to 0.
                dirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
