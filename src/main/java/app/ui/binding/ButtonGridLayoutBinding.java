/*
 * Binds one click listener to thirteen buttons in a grid layout. A caller supplies the listener
 * through setClickListener or setVariable, which sets a dirty bit and requests a rebind. Later,
 * executeBindings copies the listener into a shared DelegatingClickListener and attaches that
 * delegate to every button. dirtyFlags is the state these methods share, and it is only touched
 * while synchronized on this. Bit 0x1 means the listener changed and bit 0x2 means a full rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonGridLayoutBinding extends ButtonGridLayoutBase  {

    /**
     * Cached delegate, reused across rebinds so every button holds the same listener object. It is
     * created lazily the first time a non-null listener is bound.
     */
    public DelegatingClickListener mClickListener;

    /**
     * Starts as -1, with all bits set, so a binding is pending from construction; invalidateAll
     * then narrows it to 0x2.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final LinearLayout rootLayout;

    public ButtonGridLayoutBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings collects the root and its tagged descendants into a 14-slot array, and the
        // private constructor unpacks that array by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, null));
    }

    private ButtonGridLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 0 is the root and slots 1 to 13 go to the base class in its parameter order; a view
        // of the wrong type throws ClassCastException.
        super(component, view, 0,
                (TextView) bindings[13],
                (ImageView) bindings[9],
                (ImageView) bindings[11],
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (ImageView) bindings[3],
                (ImageView) bindings[7],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[6],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[8]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.button1.setTag(null);
        this.button10.setTag(null);
        this.button11.setTag(null);
        this.button12.setTag(null);
        this.button13.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.button5.setTag(null);
        this.button6.setTag(null);
        this.button7.setTag(null);
        this.button8.setTag(null);
        this.button9.setTag(null);
        // Stores this binding on the root view so it can be fetched from the view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the full-rebind
                // bit.
                dirtyFlags = 0x2L;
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
        // Only variable id 3 is recognised; any other id returns false so the caller knows it was
        // not handled.
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are snapshotted and reset under the lock, so a setter running during this pass
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        DelegatingClickListener clickListenerDelegate = null;
        // Mask 0x3 covers both the listener bit and the full-rebind bit. When the listener is null
        // the delegate stays null.
        if ((dirtyFlags & 0x3L) != 0 && clickListener != null) {
            // reuse one delegate that forwards to the current listener
            clickListenerDelegate = mClickListener;
            if (clickListenerDelegate == null) {
                clickListenerDelegate = new DelegatingClickListener();
                mClickListener = clickListenerDelegate;
            }
            clickListenerDelegate.value = clickListener;
        }
        // This block runs even with no listener. For example, after setClickListener(null) the
        // flags are 0x1, and all thirteen buttons receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button1.setOnClickListener(clickListenerDelegate);
            this.button10.setOnClickListener(clickListenerDelegate);
            this.button11.setOnClickListener(clickListenerDelegate);
            this.button12.setOnClickListener(clickListenerDelegate);
            this.button13.setOnClickListener(clickListenerDelegate);
            this.button2.setOnClickListener(clickListenerDelegate);
            this.button3.setOnClickListener(clickListenerDelegate);
            this.button4.setOnClickListener(clickListenerDelegate);
            this.button5.setOnClickListener(clickListenerDelegate);
            this.button6.setOnClickListener(clickListenerDelegate);
            this.button7.setOnClickListener(clickListenerDelegate);
            this.button8.setOnClickListener(clickListenerDelegate);
            this.button9.setOnClickListener(clickListenerDelegate);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards each click to whatever listener value holds at click time; executeBindings sets
     * value only when a non-null listener is bound.
     */
    public static class DelegatingClickListener implements View.OnClickListener {
        public View.OnClickListener value;

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
