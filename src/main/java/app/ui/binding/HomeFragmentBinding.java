/*
 * Wires one click handler from MainHomeFragment to nine views of this layout: the header layout,
 * five image views and two relative layouts. setClickEvent stores the handler, sets dirty bit 1
 * and requests a rebind, while invalidateAll sets bit 2 for a full rebind. executeBindings clears
 * the flags and wraps the handler in a single reusable HomeClickListener. It then attaches that
 * same listener to all nine views, or attaches null when no handler is set. The listener only
 * forwards each click to whatever handler it currently holds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.browser.MainHomeFragment;
import com.mivarex.browser.core.widget.SlideViewPager;
import com.mivarex.browser.core.widget.tablayout.SlidingTabLayout;
import com.mivarex.browser.view.ClipRelativeLayout;
import com.mivarex.browser.view.TextBannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class HomeFragmentBinding extends MainHomeBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created lazily on the first binding that has a non-null handler, then kept for later
     * bindings. The views therefore always receive the same listener instance, with only its
     * target updated.
     */
    public HomeClickListener mCallback;
    public long mDirtyFlags;

    static {
        // Slots 9 to 21 are located by view id. Slots 0 to 8 come from tagged views, which are the
        // ones whose tags the constructor clears.
        sViewsWithIds.put(2131296352, 9);
        sViewsWithIds.put(2131296470, 10);
        sViewsWithIds.put(2131296733, 11);
        sViewsWithIds.put(2131297602, 12);
        sViewsWithIds.put(2131297839, 13);
        sViewsWithIds.put(2131297654, 14);
        sViewsWithIds.put(2131297311, 15);
        sViewsWithIds.put(2131297703, 16);
        sViewsWithIds.put(2131297938, 17);
        sViewsWithIds.put(2131297934, 18);
        sViewsWithIds.put(2131296734, 19);
        sViewsWithIds.put(2131297603, 20);
        sViewsWithIds.put(2131297840, 21);
    }

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[9], (LinearLayout) bindings[5], (CollapsingToolbarLayout) bindings[10], (CoordinatorLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[11], (ImageView) bindings[19], (ImageView) bindings[3], (ImageView) bindings[7], (ClipRelativeLayout) bindings[15], (RelativeLayout) bindings[2], (RelativeLayout) bindings[6], (TextView) bindings[12], (TextView) bindings[20], (RecyclerView) bindings[14], (SlidingTabLayout) bindings[16], (TextBannerView) bindings[13], (TextBannerView) bindings[21], (SlideViewPager) bindings[18], (LinearLayout) bindings[17]);
        // Starts with all bits set, but invalidateAll replaces that with 2. The first
        // executeBindings therefore sets listeners on every clickable view, null ones if no
        // handler exists yet.
        this.mDirtyFlags = -1L;
        this.headerLayout.setTag(null);
        this.coordinator.setTag(null);
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.imageView5.setTag(null);
        this.layout1.setTag(null);
        this.layout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickEvent(@Nullable MainHomeFragment.OnClickEvent clickEvent) {
        this.mClickEvent = clickEvent;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Stays null unless a handler is set. A rebind after setClickEvent(null) therefore passes
        // null to setOnClickListener on all nine views, removing their click listeners.
        HomeClickListener CallbackHomeClickEvent = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MainHomeFragment.OnClickEvent clickEvent = this.mClickEvent;
        // The listener is reused between bindings and only exists while a click event is set.
        if ((dirtyFlags & 3) != 0 && clickEvent != null) {
            CallbackHomeClickEvent = this.mCallback;
            if (CallbackHomeClickEvent == null) {
                CallbackHomeClickEvent = new HomeClickListener();
                this.mCallback = CallbackHomeClickEvent;
            }
            // Because the target is updated in place, views that already hold this listener
            // forward to the new handler at once, even before setOnClickListener runs again below.
            CallbackHomeClickEvent.mValue = clickEvent;
        }
        // Mask 3 combines the handler bit and the full-rebind bit. After construction the flags
        // are 2, and 2 & 3 = 2, so the listener calls run even though setClickEvent was never
        // called. They pass null in that case.
        if ((dirtyFlags & 3) != 0) {
            this.headerLayout.setOnClickListener(CallbackHomeClickEvent);
            this.imageView1.setOnClickListener(CallbackHomeClickEvent);
            this.imageView2.setOnClickListener(CallbackHomeClickEvent);
            this.imageView3.setOnClickListener(CallbackHomeClickEvent);
            this.imageView4.setOnClickListener(CallbackHomeClickEvent);
            this.imageView5.setOnClickListener(CallbackHomeClickEvent);
            this.layout1.setOnClickListener(CallbackHomeClickEvent);
            this.layout2.setOnClickListener(CallbackHomeClickEvent);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the click-event variable. It goes through setClickEvent, so the dirty bit and
        // the property-4 notification happen exactly as for a direct call.
        if (4 == variableId) {
            setClickEvent((MainHomeFragment.OnClickEvent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class HomeClickListener implements View.OnClickListener {
        public MainHomeFragment.OnClickEvent mValue;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // mValue is given a non-null handler before this listener is ever attached to a view.
            // A click therefore always has a target to forward to.
            this.mValue.onClick(view);
        }
    }
}
