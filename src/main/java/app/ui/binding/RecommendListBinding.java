/*
 * Builds a card that shows three copies of the same included row layout. Each copy gets a fixed
 * title and icon. The top and bottom copies also get a fixed subtitle, while the middle copy's
 * subtitle is formatted from the text variable. Dirty bits 1, 2 and 4 record change notifications
 * from the bottom, middle and top included bindings; 8 records setText and 16 a full rebind.
 * executeBindings writes the fixed values only on a full rebind and refreshes the middle subtitle
 * when bit 8 or 16 is set. It then runs the pending bindings of all three children. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach the children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class RecommendListBinding extends CardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;

    static {
        // Seven slots in total. The three includes sit inside the view in slot 1, take slots 2, 3
        // and 4, and are all inflated from the same item_recommend_remove layout.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"item_recommend_remove", "item_recommend_remove", "item_recommend_remove"}, new int[]{2, 3, 4}, new int[]{2131492993, 2131492993, 2131492993});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 5 and 6 are located by view id. Slots 0 and 1 are the two LinearLayouts this class
        // keeps itself.
        sparseIntArray.put(2131296601, 5);
        sparseIntArray.put(2131297304, 6);
    }

    public RecommendListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RecommendListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 reserves one observed field per included binding, matching
        // cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3, (FrameLayout) bindings[5], (AbstractTitleIconBinding) bindings[2], (AbstractTitleIconBinding) bindings[3], (AbstractTitleIconBinding) bindings[4], (CardView) bindings[6]);
        this.mDirtyFlags = -1L;
        // Registers each child as contained in this binding, so a rebind requested by a child is
        // routed through this parent.
        setContainedBinding(this.includedBottom);
        setContainedBinding(this.includedMiddle);
        setContainedBinding(this.includedTop);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String middleSubtitle;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String text = this.text;
        // Mask 24 is bits 8 and 16. After setText("a") the flags are 8, and 8 & 24 = 8, so the
        // subtitle is rebuilt from the format string with "a" as its argument. If only a child bit
        // such as 1 is set, 1 & 24 = 0 and the subtitle is left unchanged.
        if ((dirtyFlags & 24) != 0) {
            middleSubtitle = getRoot().getResources().getString(2131755405, text);
        } else {
            middleSubtitle = null;
        }
        // Only a full rebind (bit 16) writes the fixed titles, icons and subtitles, since none of
        // them depend on a variable. A text-only pass gives 8 & 16 = 0 and skips them.
        if ((dirtyFlags & 16) != 0) {
            this.includedBottom.setTitle(getRoot().getResources().getString(2131755408));
            this.includedBottom.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), 2131231018));
            this.includedBottom.setSubtitle(getRoot().getResources().getString(2131755407));
            this.includedMiddle.setTitle(getRoot().getResources().getString(2131755406));
            this.includedMiddle.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), 2131231017));
            this.includedTop.setTitle(getRoot().getResources().getString(2131755410));
            this.includedTop.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), 2131231019));
            this.includedTop.setSubtitle(getRoot().getResources().getString(2131755409));
        }
        if ((dirtyFlags & 24) != 0) {
            this.includedMiddle.setSubtitle(middleSubtitle);
        }
        // The children are executed on every pass, whatever the flags. Values set on them above,
        // and any work already pending in them, are therefore applied before this method returns.
        ViewDataBinding.executeBindingsOn(this.includedBottom);
        ViewDataBinding.executeBindingsOn(this.includedMiddle);
        ViewDataBinding.executeBindingsOn(this.includedTop);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for the parent. A change queued only inside
        // an included row still makes this card report pending bindings.
        if (this.includedBottom.hasPendingBindings() || this.includedMiddle.hasPendingBindings() || this.includedTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // The children are invalidated too, so the next executeBindingsOn calls redo all of their
        // bindings, not just the ones touched by the setters in executeBindings.
        this.includedBottom.invalidateAll();
        this.includedMiddle.invalidateAll();
        this.includedTop.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedBottom((AbstractTitleIconBinding) object, fieldId);
            case 1:
                return onChangeIncludedMiddle((AbstractTitleIconBinding) object, fieldId);
            case 2:
                return onChangeIncludedTop((AbstractTitleIconBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludedBottom(AbstractTitleIconBinding IncludedBottom, int fieldId) {
        // Only field id 0 from a child marks the parent dirty. Any other field id returns false
        // and leaves the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 makes hasPendingBindings report true until the next executeBindings clears it.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeIncludedMiddle(AbstractTitleIconBinding IncludedMiddle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeIncludedTop(AbstractTitleIconBinding IncludedTop, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner gives each included row the same lifecycle as this card when it
        // observes lifecycle-aware data.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBottom.setLifecycleOwner(lifecycleOwner);
        this.includedMiddle.setLifecycleOwner(lifecycleOwner);
        this.includedTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 22 goes through setText, so dirty bit 8 and the property-22 notification match a
        // direct call. Any other id returns false.
        if (22 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
