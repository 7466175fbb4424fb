/*
 * Binds three values held by TextPairBinding to two text views: subtitle fills leftView, title
 * fills rightView, and clickListener is attached to leftView through a reusable holder.
 * setVariable stores a value, sets its dirty bit (1 for title, 2 for subtitle, 4 for the listener)
 * and requests a rebind. invalidateAll sets bit 8, which every mask in executeBindings contains,
 * so a full pass updates all three, while a single change updates only its own view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClickableTextBinding extends TextPairBinding {
    public long mDirtyFlags = -1L;

    /**
     * Created on the first non-null listener and then kept, so each later bind reuses the same
     * wrapper and only replaces its value.
     */
    @Nullable
    public ClickListenerHolder mListenerHolder;

    @NonNull
    public final FrameLayout rootLayout;

    public ClickableTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Maps the views once and hands the same array to every field
    private ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.leftView.setTag((Object) null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.rightView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        String subtitle = this.subtitle;
        View.OnClickListener clickListener = this.clickListener;
        // Each mask pairs one variable bit with bit 8. For example, a title change leaves flags at
        // 1, and 9 & 1 is non-zero while 10 & 1 and 12 & 1 are zero, so only rightView is updated.
        long titleVal = 9 & dirtyFlags;
        long subtitleVal = 10 & dirtyFlags;
        long clickListenerVal = 12 & dirtyFlags;
        ClickListenerHolder clickListenerHolder = null;
        // With a null listener the holder stays null, and the setOnClickListener call below then
        // removes any listener from leftView.
        if (clickListenerVal != 0L && clickListener != null) {
            clickListenerHolder = this.mListenerHolder;
            if (clickListenerHolder == null) {
                clickListenerHolder = new ClickListenerHolder();
                this.mListenerHolder = clickListenerHolder;
            }
            clickListenerHolder.value = clickListener;
        }
        if (subtitleVal != 0L) {
            TextViewBindingAdapter.setText(this.leftView, subtitle);
        }
        if (clickListenerVal != 0L) {
            this.leftView.setOnClickListener(clickListenerHolder);
        }
        if (titleVal != 0L) {
            TextViewBindingAdapter.setText(this.rightView, title);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, since the masks 9, 10 and 12 all contain it.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (24 == variableId) {
            this.title = (String) variable;
            synchronized (this) {
                // Each branch repeats the same steps of storing, marking, notifying and rebinding
                // with its own bit and id; an unknown id returns false and changes nothing.
                this.mDirtyFlags = this.mDirtyFlags | 1L;
            }
            notifyPropertyChanged(24);
            super.requestRebind();
        } else if (1 == variableId) {
            this.subtitle = (String) variable;
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (3 == variableId) {
            this.clickListener = (View.OnClickListener) variable;
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 4L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Forwards each click to value, which executeBindings always fills before it attaches the
     * holder.
     */
    public static class ClickListenerHolder implements View.OnClickListener {
        public View.OnClickListener value;

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
