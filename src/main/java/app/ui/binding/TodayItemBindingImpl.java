/*
 * Binds one TodayData item and a DiscoveryClickHandler to a card layout that includes a nested
 * ItemTitleBinding. executeBindings reads the item's title, tag, image, read volume and divider
 * flag, pushes the tag and volume into the nested binding, then runs that binding's pending work.
 * Root clicks go through an ItemClickListener into onItemClick, which reads the handler and the
 * item at click time. invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to the
 * nested binding so both levels stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.browser.ui.BindingAdaptersKt;
import app.browser.ui.DiscoveryClickHandler;
import app.click.ItemClickListener;

import com.mivarex.browser.data.TodayData;

public class TodayItemBindingImpl extends TodayItemBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include table covers six slots: the layout at slot 0 includes one layout whose
        // binding lands in slot 4, and one id-mapped view fills slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"layout_today_item_source_views"}
            , new int[] {4}
            , new int[] {2131493156});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296440, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public TodayItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TodayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the nested sourceViews binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (ItemTitleBinding) bindings[4]
            );
        this.coverImage.setTag(null);
        // Makes this binding the container of sourceViews, so the nested binding's rebinds are
        // driven from here.
        setContainedBinding(this.sourceViews);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        // Built once per binding; it is set on the root only when the invalidate bit is present,
        // and later rebinds reuse it.
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidating the nested binding too makes the next pass rewrite its views along with
        // this layout's.
        sourceViews.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the nested binding alone also counts as pending here.
        if (sourceViews.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setListener((DiscoveryClickHandler) variable);
        }
        else if (9 == variableId) {
            setToday((TodayData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToday(@Nullable TodayData Today) {
        this.today = Today;
        synchronized(this) {
            // 0x4 is the today bit; executeBindings tests it through the mask 0xc, together with
            // the invalidate bit 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable DiscoveryClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x2 is in no mask in executeBindings, because onItemClick reads the listener
            // field only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding works under the same lifecycle as this one.
        sourceViews.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSourceViews((ItemTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSourceViews(ItemTitleBinding SourceViews, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true reports the change as handled, which lets the base class
                    // schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.browser.data.TodayData today = this.today;
        // These defaults apply when today is null: no title, tag or image, a read volume of 0 and
        // an INVISIBLE divider.
        int todayShowDivider = 0;
        boolean todayShowDivider1 = false;
        java.lang.String todayTitle = null;
        java.lang.String todayTodayTag = null;
        java.lang.String todayTodayImage = null;
        long todayTodayReadVolume = 0;

        if ((dirtyFlags & 0xcL) != 0) {
            if (today != null) {
                todayTitle = today.getToday_title();
                todayTodayReadVolume = today.getToday_read_volume();
                todayShowDivider1 = today.isShowDivider();
                todayTodayTag = today.getToday_tag();
                todayTodayImage = today.getToday_image();
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(todayShowDivider1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                    // a hidden divider keeps its layout space
                    todayShowDivider = todayShowDivider1
                        ? android.view.View.VISIBLE
                        : android.view.View.INVISIBLE
                    ;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdaptersKt.loadImageWithPlaceholder(this.coverImage, todayTodayImage, AppCompatResources.getDrawable(this.coverImage.getContext(), 2131231000), AppCompatResources.getDrawable(this.coverImage.getContext(), 2131231000), 0.0F);
            this.sourceViews.setTitle(todayTodayTag);
            // For example, setToday with a read volume of 120 sets 0x4, and 0x4 & 0xc is nonzero,
            // so the nested binding gets count 120 and the tag, which executeBindingsOn below
            // applies in this same pass.
            this.sourceViews.setCount(todayTodayReadVolume);
            TextViewBindingAdapter.setText(this.titleText, todayTitle);
            this.divider.setVisibility(todayShowDivider);
        }
        // Only the invalidate bit sets the click listener, so it is attached on the first pass and
        // after each invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
        // Runs the nested binding's pending bindings now, after its title and count were set
        // above.
        executeBindingsOn(sourceViews);
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {

        // Reads the current fields at click time, so a handler or item set after the last rebind
        // is still used. A null handler makes the click do nothing, while a null item is passed
        // through unchanged.
        com.mivarex.browser.data.TodayData listenerTodayToday = today;
        DiscoveryClickHandler listenerListener = listener;
        // listener != null
        boolean listenerListenerJavaLangObjectNull = false;

        listenerListenerJavaLangObjectNull = (listenerListener) != (null);
        if (listenerListenerJavaLangObjectNull) {
            listenerListener.onTodayItemClick(callbackArg_0, listenerTodayToday);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sourceViews
        flag 1 (0x2L): listener
        flag 2 (0x4L): today
        flag 4 (0x10L): today.showDivider ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): today.showDivider ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
