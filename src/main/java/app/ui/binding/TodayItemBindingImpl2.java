/*
 * Binds one today item. A TodayData value fills an image, a title shown in one of two text views
 * depending on its super type, a divider, and the included header's title and count, while a
 * DiscoveryClickHandler receives clicks on the root view. Setters and header changes set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, rewrites only
 * the views the set bits cover, then runs the header binding. Clicks go from the root listener to
 * onItemClick, which reads the current fields at click time.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.click.ItemClickListener;

public class TodayItemBindingImpl2 extends TodayCardBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes the layout named layout_today_item_source_views into slot 6.
        // The one id below puts a CardView in slot 7, and slots 1 to 5 hold the remaining views
        // found by mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_today_item_source_views"},
            new int[] {6},
            new int[] {2131493156});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297346, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.view.View mboundView5;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mClickCallback;

    public TodayItemBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TodayItemBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the header binding from slot 6. Arguments
        // follow the base constructor's order, so the CardView from slot 7 comes third.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (app.ui.binding.ItemTitleBinding) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.imageView.setTag(null);
        setContainedBinding(this.headerBinding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces the all-ones start value and any earlier bits. Because
                // 0x8 lies in the 0xa mask, a full refresh rereads todayData and also reattaches
                // the click listener.
                mDirtyFlags = 0x8L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            // Both setters cast the incoming value, so a wrong type throws ClassCastException; ids
            // other than 9 and 17 return false.
            setTodayData((com.mivarex.browser.data.TodayData) variable);
        }
        else if (17 == variableId) {
            setFeedData((app.browser.ui.DiscoveryClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTodayData(@Nullable com.mivarex.browser.data.TodayData TodayData) {
        // Bit 0x2 marks todayData, notifyPropertyChanged(9) tells observers of this binding, and
        // requestRebind schedules executeBindings.
        this.mTodayData = TodayData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setFeedData(@Nullable app.browser.ui.DiscoveryClickHandler FeedData) {
        // Bit 0x4 is outside every mask that executeBindings tests, so a new handler rewrites no
        // view; onItemClick simply reads mFeedData when a click arrives.
        this.mFeedData = FeedData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((app.ui.binding.ItemTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(app.ui.binding.ItemTitleBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is not in the 0xa or 0x8 masks, so a header change only makes this
                    // binding pending; the pass then just runs executeBindingsOn for the header.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock keeps any bit a setter sets during the pass
            // for the next pass, instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String todayDataTodayTitle = null;
        java.lang.String todayDataTodayTag = null;
        long todayDataTodayReadVolume = 0L;
        java.lang.String todayDataTodayImage = null;
        int todayDataShowDividerVisibility = 0;
        int superTypeOneVisibility = 0;
        int superTypeTwoVisibility = 0;
        com.mivarex.browser.data.TodayData todayData = mTodayData;
        // Mask 0xa covers a new todayData (0x2) or a full refresh (0x8). If todayData is null, all
        // strings stay null, the count stays 0 and the super type stays 0.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean todayDataShowDivider = false;
            int todayDataSuperType = 0;

            if (todayData != null) {
                todayDataTodayTitle = todayData.getToday_title();
                todayDataShowDivider = todayData.isShowDivider();
                todayDataTodayTag = todayData.getToday_tag();
                todayDataSuperType = todayData.getSuperType();
                todayDataTodayReadVolume = todayData.getToday_read_volume();
                todayDataTodayImage = todayData.getToday_image();
            }

            // These branch bits go only into the local copy and never reach mDirtyFlags.
            if((dirtyFlags & 0xaL) != 0) {
                if(todayDataShowDivider) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read todayData.isShowDivider() ? View.VISIBLE : View.INVISIBLE
            todayDataShowDividerVisibility = (todayDataShowDivider) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            // For example, super type 1 shows mboundView2 and mboundView3 and hides titleView, and
            // super type 2 does the reverse. Any other value, including 0 from null data, hides
            // all three with GONE.
            boolean superTypeOne = todayDataSuperType == 1;
            boolean superTypeTwo = todayDataSuperType == 2;
            if((dirtyFlags & 0xaL) != 0) {
                if(superTypeOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(superTypeTwo) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            superTypeTwoVisibility = (superTypeTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            superTypeOneVisibility = (superTypeOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        if (((dirtyFlags & 0xaL) != 0)) {
            // The same drawable resource is passed for both drawable arguments, along with the
            // image string from getToday_image. The title text goes to both mboundView3 and
            // titleView, and only their visibility decides which one is seen. The long read volume
            // is boxed into a Long for setCount.
            app.browser.ui.BindingAdaptersKt.loadImageWithPlaceholder(this.imageView, todayDataTodayImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), 2131230998), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), 2131230998), 0.0f);
            this.headerBinding.setTitle(todayDataTodayTag);
            this.headerBinding.setCount(todayDataTodayReadVolume);
            this.mboundView2.setVisibility(superTypeOneVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, todayDataTodayTitle);
            this.mboundView3.setVisibility(superTypeOneVisibility);
            // The divider uses INVISIBLE rather than GONE, so it keeps its space when hidden.
            this.mboundView5.setVisibility(todayDataShowDividerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, todayDataTodayTitle);
            this.titleView.setVisibility(superTypeTwoVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mClickCallback);
        }
        // This runs last, so the title and count just set on the header are applied in this same
        // pass.
        executeBindingsOn(headerBinding);
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View _view) {
        // The fields are read at click time. A null handler drops the click, while a null
        // todayData is passed on as is.
        app.browser.ui.DiscoveryClickHandler presenter = mFeedData;
        com.mivarex.browser.data.TodayData todayData = mTodayData;
        if (presenter != null) {
            presenter.onTodayItemClick(_view, todayData);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
// flag mapping
//   flag 0 (0x1L): headerBinding
//   flag 1 (0x2L): todayData
//   flag 2 (0x4L): feedData
//   flag 3 (0x8L): null
//   flag 4 (0x10L): superType == 1 ? 1 : 0
//   flag 5 (0x20L): superType == 1 ? 1 : 0
//   flag 6 (0x40L): superType == 2 ? 1 : 0
//   flag 7 (0x80L): superType == 2 ? 1 : 0
//   flag 8 (0x100L): todayData.isShowDivider() ? 1 : 0
//   flag 9 (0x200L): todayData.isShowDivider() ? 1 : 0
