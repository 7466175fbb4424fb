/*
 * Binds a RecommendData item and a DiscoveryClickHandler to a recommendation row. The setters mark
 * which input changed in dirtyFlags and request a rebind, and executeBindings copies title, source
 * and visibility values into the views. A click on the root container goes through
 * ItemClickListener to onItemClick, which hands the clicked view and the current data to the
 * handler. Bit 1 marks the listener, bit 2 the data, and bit 4 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.browser.ui.DiscoveryClickHandler;
import app.click.ItemClickListener;

import com.mivarex.browser.data.RecommendData;

public class RecommendItemBinding2 extends RecommendCardBinding implements ItemClickListener.ItemClickCallback {
    @Nullable
    public static final SparseIntArray viewIdMap;
    @Nullable
    public final View.OnClickListener clickListener;
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView sourceView;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131297577, 6);
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Both fields are read at click time, so the latest values from the setters apply even
        // before a rebind runs. The data passed on may be null, and nothing happens without a
        // listener.
        DiscoveryClickHandler listener = this.mListener;
        RecommendData recommendData = this.mRecommend;
        if (listener != null) {
            listener.onRecommendClick(view, recommendData, true);
        }
    }

    public RecommendItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private RecommendItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 6, 1 and 2 go to the superclass. Slots 0, 3 and 5 are kept here as container,
        // sourceView and dividerView.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (RelativeLayout) bindings[6], (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.imgRemove.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.sourceView = (TextView) bindings[3];
        this.sourceView.setTag(null);
        this.dividerView = (View) bindings[5];
        this.dividerView.setTag(null);
        this.title.setTag(null);
        this.source.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 4 next, so the first executeBindings attaches this listener to
        // container.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4. executeBindings treats it as covering both the data-driven views
            // (mask 6) and the click listener (mask 4).
            this.dirtyFlags = 4L;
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

    @Override
    public void setRecommend(@Nullable RecommendData recommend) {
        this.mRecommend = recommend;
        synchronized (this) {
            // Bit 2 marks the data as changed. Id 9 is the same id that setVariable routes to this
            // setter.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable DiscoveryClickHandler listener) {
        this.mListener = listener;
        synchronized (this) {
            // Bit 1 is outside masks 6 and 4, so a listener change alone updates no views.
            // onItemClick reads mListener directly instead.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter that runs during the
            // bind sets fresh bits for the next pass rather than being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RecommendData recommendData = this.mRecommend;
        Boolean isStick = null;
        String source = null;
        int coverVisibility = 0;
        String title;
        int dividerVisibility;
        int sourceVisibility;
        // Mask 6 matches a data change (2) or a full invalidation (4). With null data, title and
        // source stay null, showDivider is false, and isStick stays null, which safeUnbox turns
        // into false.
        if ((dirtyFlags & 6) != 0) {
            boolean showDivider;
            if (recommendData != null) {
                title = recommendData.getTitle();
                showDivider = recommendData.isShowDivider();
                isStick = recommendData.is_stick();
                source = recommendData.getSource();
            } else {
                title = null;
                showDivider = false;
            }
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= showDivider ? 256 : 128;
            }
            // Example: isShowDivider true gives 0 (View.VISIBLE), and false gives 8 (View.GONE).
            dividerVisibility = showDivider ? 0 : 8;
            boolean isStickUnboxed = ViewDataBinding.safeUnbox(isStick);
            if ((dirtyFlags & 6) != 0) {
                if (isStickUnboxed) {
                    dirtyFlags |= 16 | 64;
                } else {
                    dirtyFlags |= 8 | 32;
                }
            }
            // Sticky items hide the cover and show the source label instead
            coverVisibility = isStickUnboxed ? 8 : 0;
            sourceVisibility = isStickUnboxed ? 0 : 8;
        } else {
            // These defaults are never applied, because the view updates below use the same mask
            // 6.
            title = null;
            dividerVisibility = 0;
            sourceVisibility = 0;
        }
        // sourceView receives the data's source text and the superclass's title receives its
        // title. The superclass's source view only has its visibility changed here.
        if ((6 & dirtyFlags) != 0) {
            this.imgRemove.setVisibility(coverVisibility);
            TextViewBindingAdapter.setText(this.sourceView, source);
            this.dividerView.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.title, title);
            this.source.setVisibility(sourceVisibility);
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener object is fixed at construction, so it is attached only on a full
            // invalidation.
            this.container.setOnClickListener(this.clickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than 17 and 9 return false to signal the variable is not handled. A value of
        // the wrong type for either id throws ClassCastException.
        if (17 == variableId) {
            setListener((DiscoveryClickHandler) variable);
        } else if (9 != variableId) {
            return false;
        } else {
            setRecommend((RecommendData) variable);
        }
        return true;
    }
}
