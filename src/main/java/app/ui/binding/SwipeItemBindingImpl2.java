/*
 * Binds a swipe-to-delete list item, pushing the title and summary strings into two text views.
 * Each setter stores a value, ORs a bit into the dirty word under this object's lock, notifies
 * listeners and requests a rebind. executeBindings takes and clears the word in one locked step,
 * then writes only the views whose bits are set. Bit 1 is the title, bit 4 is the summary, and bit
 * 8, set by invalidateAll, forces both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.browser.core.widget.SwipeDelLayout;

public class SwipeItemBindingImpl2 extends SwipeItemBinding3 {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView titleView;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are absent because the summary and title views are found through their
        // layout tags, as is the root swipe container in slot 0.
        sViewsWithIds.put(2131296560, 3);
        sViewsWithIds.put(2131296390, 4);
        sViewsWithIds.put(2131296391, 5);
        sViewsWithIds.put(2131296393, 6);
        sViewsWithIds.put(2131296392, 7);
        sViewsWithIds.put(2131296389, 8);
        sViewsWithIds.put(2131297574, 9);

    }

    public SwipeItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private SwipeItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (SwipeDelLayout) bindings[0], (ImageView) bindings[8], (CheckBox) bindings[4],
                (RelativeLayout) bindings[5], (ImageView) bindings[7], (FrameLayout) bindings[6],
                (TextView) bindings[1], (RelativeLayout) bindings[3], (TextView) bindings[9]);
        mDirtyFlags = -1L;
        // These three views carried binding tags for mapBindings; clearing the tags once mapping
        // is done leaves them free.
        biaSwipe.setTag(null);
        summaryView.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String title;
        String summary;

        synchronized(this) {
            // Because the word is copied and cleared under the lock, a setter that runs during the
            // update sets its bit again and gets another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        title = this.title;
        summary = this.summary;
        // flag 1: title, flag 4: summary, flag 8: everything
        long flagsTitle = dirtyFlags & 9L;
        // Mask 12 covers the summary bit plus full refresh. After setSummary alone the word is 4
        // and 4 & 12 = 4, so the summary is written. After setTitle alone it is 1 and 1 & 12 = 0,
        // so the summary is skipped.
        if ((dirtyFlags & 12L) != 0L) {
            TextViewBindingAdapter.setText(this.summaryView, summary);
        }

        // Mask 9 covers the title bit plus full refresh. After invalidateAll the word is 8 and 8 &
        // 9 = 8, so the title is written even without a setter call.
        if (flagsTitle != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean changed = true;
        // Ids 6, 19 and 23 route to the title, position and summary setters; any other id returns
        // false.
        if (6 == variableId) {
            setTitle((String) value);
        }
        else if (19 == variableId) {
           setPosition((Integer) value);
        }
        else if (23 == variableId) {
            setSummary((String) value);
        }
        else {
            changed = false;
        }
        return changed;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
    }

    @Override
    public void setSummary(@Nullable String summary) {
        this.summary = summary;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

}
