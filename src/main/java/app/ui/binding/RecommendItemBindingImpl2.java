/*
 * Binds a RecommendData item and a click listener to five text views. The setters record which
 * input changed in mDirtyFlags and request a rebind. executeBindings then snapshots and clears
 * those flags under the lock and updates only what the changed inputs affect: the listeners on all
 * five views, the source view's visibility, and the time and comment views' visibility. One
 * ClickForwarder is reused across passes, so the views keep a stable listener object.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.R;
import com.mivarex.browser.data.RecommendData;

public class RecommendItemBindingImpl2 extends RecommendItemBinding5  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only topDivider is found by id. Slots 1 to 5 are not listed here, so mapBindings fills
        // them from the views' binding tags, and the constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topDivider, 6);
    }

    /**
     * Created on the first pass that has a non-null listener and kept for later passes.
     */
    public ClickForwarder mClickForwarder;
    /**
     * Bit 0x1 means the click listener changed, 0x2 the data changed and 0x4 a full invalidation.
     * Bits 0x8 and higher are only set on the local copy inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public RecommendItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private RecommendItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (topDivider) goes to the titleBar parameter. Slots 5, 3, 2, 4 and 1 become
        // titleView, sourceView, timeView, commentView and likeView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.sourceView.setTag(null);
        this.timeView.setTag(null);
        this.commentView.setTag(null);
        this.likeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks, 0x5 and 0x6, so a full invalidation rebuilds the
                // listeners and the visibilities.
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
        // These ids match the ones the setters pass to notifyPropertyChanged. A value of the wrong
        // type throws ClassCastException on the cast.
        if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (9 == variableId) {
            setRecommendData((com.mivarex.browser.data.RecommendData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told about the property before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setRecommendData(@Nullable com.mivarex.browser.data.RecommendData RecommendData) {
        this.mRecommendData = RecommendData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen in one locked step. A setter that runs mid-pass sets
            // its bit on the cleared field, so its change is kept for the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        RecommendData recommendData = mRecommendData;
        Boolean recommendDataIsStick = null;
        ClickForwarder clickForwarder;
        // With a null listener the forwarder stays null, so the 0x5 step below removes the views'
        // click listeners.
        if ((dirtyFlags & 0x5L) != 0 && clickListener != null) {
            clickForwarder = mClickForwarder;
            if (clickForwarder == null) {
                clickForwarder = new ClickForwarder();
                mClickForwarder = clickForwarder;
            }
            // Only the forwarder's target is swapped, so the views keep the same listener object
            // from pass to pass.
            clickForwarder.mListener = clickListener;
        } else {
            clickForwarder = null;
        }
        int sourceViewVisibility = View.GONE;
        boolean isStick;
        int stickyHiddenVisibility;
        if ((dirtyFlags & 0x6L) != 0) {
            if (recommendData != null) {
                // A null item leaves recommendDataIsStick null, which safeUnbox turns into false,
                // so the item is treated as not sticky.
                recommendDataIsStick = recommendData.is_stick();
            }
            isStick = ViewDataBinding.safeUnbox(recommendDataIsStick);
            if (isStick) {
                // These bits steer the reads below. They are set on the local copy only and never
                // written back to mDirtyFlags.
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x80L;
            }
            // Sticky items hide the time and comment views, for example isStick true gives GONE
            // for both.
            stickyHiddenVisibility = isStick ? View.GONE : View.VISIBLE;
        } else {
            stickyHiddenVisibility = View.VISIBLE;
            isStick = false;
        }
        // the author filter is only read for items that are not sticky
        boolean authorNotFiltered = (dirtyFlags & 0x8L) != 0
                ? !(recommendData != null ? recommendData.filterAuthor() : false) : false;
        // Traced outcomes for the source view: a sticky item keeps hideSource true, so GONE. A
        // non-sticky item whose filterAuthor() is true makes authorNotFiltered false, so VISIBLE.
        // A non-sticky item with filterAuthor() false, or a null item, stays GONE.
        boolean hideSource = true;
        if ((dirtyFlags & 0x6L) != 0) {
            if (!isStick) {
                hideSource = authorNotFiltered;
            }
            dirtyFlags |= hideSource ? 0x40L : 0x20L;
            if (!hideSource) {
                sourceViewVisibility = View.VISIBLE;
            }
        } else {
            // Without a data change this value is not applied, because the 0x6 step below is
            // skipped.
            sourceViewVisibility = View.VISIBLE;
        }
        // Runs on a listener change or a full invalidation. Giving all five views the same
        // forwarder makes a click on any of them reach the bound listener with the clicked view.
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleView.setOnClickListener(clickForwarder);
            this.sourceView.setOnClickListener(clickForwarder);
            this.timeView.setOnClickListener(clickForwarder);
            this.commentView.setOnClickListener(clickForwarder);
            this.likeView.setOnClickListener(clickForwarder);
        }
        // Visibility is applied only on a data change or a full invalidation, so a listener-only
        // change leaves it as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.sourceView.setVisibility(sourceViewVisibility);
            this.timeView.setVisibility(stickyHiddenVisibility);
            this.commentView.setVisibility(stickyHiddenVisibility);
        }
    }

    // Passes clicks on to the bound click listener.
    public static class ClickForwarder implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener mListener;

        @Override
        public void onClick(android.view.View arg0) {
            // mListener is set before the forwarder is attached to any view, because
            // executeBindings attaches it only when the listener is non-null.
            this.mListener.onClick(arg0);
        }
    }
}
