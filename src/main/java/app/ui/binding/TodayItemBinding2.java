/*
 * Binds one TodayData item into a card row: an image, a title, a divider, and an included
 * ItemTitleBinding that receives the tag text and the read count. setToday and setPresenter each
 * store a value, set a dirty bit and request a rebind; executeBindings then pushes the item's
 * fields to the views and runs the included binding. The root's click listener is an
 * ItemClickListener built with this binding as its callback, and onItemClick reads presenter and
 * today when it is called, so changing the presenter needs no rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.browser.ui.BindingAdaptersKt;
import app.browser.ui.DiscoveryClickHandler;
import app.click.ItemClickListener;

import com.mivarex.browser.R;
import com.mivarex.browser.data.TodayData;

public class TodayItemBinding2 extends TodayCardBinding2 implements ItemClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the included binding changed, bit 2 the presenter, bit 4 the item and bit 8 a
     * full invalidation; bits 16 and 32 are only ever set on the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View dividerView;

    /**
     * A single listener made in the constructor with this binding as its callback and id 1, then
     * attached to the root.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    static {
        // Six slots in all: slot 4 holds the included layout_today_item_source_views binding
        // inside the root at slot 0, and the card view takes slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_today_item_source_views"}, new int[]{4}, new int[]{2131493156});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 5);
    }

    public TodayItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Maps the views once so the included layout is bound only a single time
    private TodayItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included title binding, which
        // onFieldChange watches.
        super(bindingComponent, root, 1, (CardView) bindings[5], (ImageView) bindings[2], (ItemTitleBinding) bindings[4]);
        this.mDirtyFlags = -1L;
        this.iconView.setTag((Object) null);
        this.setContainedBinding(this.titleBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag((Object) null);
        this.dividerView = (View) bindings[3];
        this.dividerView.setTag((Object) null);
        this.setRootTag(root);
        // Created before invalidateAll, so the first pass, which tests bit 8, attaches a non-null
        // listener.
        this.mCallback1 = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        DiscoveryClickHandler presenter = this.presenter;
        TodayData today = this.today;
        boolean hasPresenter = presenter != null;
        // A null presenter makes the click do nothing, while a null today is still passed on.
        if (hasPresenter) {
            presenter.onTodayItemClick(view, today);
        }

    }

    @Override
    public void setToday(@Nullable TodayData today) {
        this.today = today;
        synchronized (this) {
            // Bit 4 is covered by mask 12 in executeBindings, so a new item refreshes every view
            // it feeds.
            this.mDirtyFlags = this.mDirtyFlags | 4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable DiscoveryClickHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 2 falls outside masks 12 and 8, so a presenter change alone updates no view.
            this.mDirtyFlags = this.mDirtyFlags | 2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        long readCount = 0L;
        String titleText = null;
        String todayTitle = null;
        boolean isLastSourceView = false;
        String tagText = null;


        TodayData today = this.today;
        // Mask 12 selects either an item change or a full invalidation; on the first pass the
        // flags are 8, so the views are set even while today is null.
        long todayVal = 12L & dirtyFlags;
        if (todayVal != 0L) {
            // With a null item the defaults remain: a null image url and null texts, a count of 0
            // and an invisible divider.
            if (today != null) {
                todayTitle = today.getToday_title();
                readCount = today.getToday_read_volume();
                isLastSourceView = today.isShowDivider();
                tagText = today.getToday_tag();
                titleText = today.getToday_image();
            }

            if (todayVal != 0L) {
                if (isLastSourceView) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
        }

        if ((12L & dirtyFlags) != 0L) {
            BindingAdaptersKt.loadImageWithPlaceholder(this.iconView, titleText, AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable._icon_placeholder), AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable._icon_placeholder), 0.0F);
            this.titleBinding.setTitle(tagText);
            this.titleBinding.setCount(readCount);
            TextViewBindingAdapter.setText(this.titleView, todayTitle);
            // INVISIBLE still keeps the divider's space in the layout, which GONE would not.
            this.dividerView.setVisibility(isLastSourceView ? View.VISIBLE : View.INVISIBLE);
        }

        // The listener is only attached on a full invalidation, since the same instance is kept
        // after construction.
        if ((dirtyFlags & 8L) != 0L) {

            this.rootLayout.setOnClickListener(this.mCallback1);
        }
        // Runs on every pass, so the included binding applies its own pending changes, including
        // the title and count set just above.
        ViewDataBinding.executeBindingsOn(this.titleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // This binding's own flags are checked first; when they are clear, the result depends on
        // the included binding.
        return this.titleBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // The included binding is invalidated as well, so a full pass refreshes its views too.
        this.titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the included title binding, with fieldId 0 sets bit 1; any other case
        // returns false and leaves the flags alone.
        if (localFieldId != 0) {
            return false;
        } else {
            ItemTitleBinding includedBinding = (ItemTitleBinding) object;
            if (fieldId != 0) {
                return false;
            } else {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding uses the same lifecycle.
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            this.setPresenter((DiscoveryClickHandler) variable);
        } else if (9 == variableId) {
            this.setToday((TodayData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


}
