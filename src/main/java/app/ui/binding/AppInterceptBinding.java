/*
 * Binds one InterceptAppInfo to an item layout. setAppInfo stores the value and sets bit 0x1 of
 * dirtyFlags, and invalidateAll sets bit 0x2. On the next executeBindings pass, either bit loads
 * the info's icon URL into icon and its name into appNameView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AppInterceptBinding extends AppInterceptItemBinding {

    /**
     * Views at slots 3 to 11 of the bindings array are found by these ids. Slots 0 to 2 are found
     * through their layout tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(2131296353, 3);
        sViewIds.put(2131297810, 4);
        sViewIds.put(2131296685, 5);
        sViewIds.put(2131297805, 6);
        sViewIds.put(2131297804, 7);
        sViewIds.put(2131297277, 8);
        sViewIds.put(2131297811, 9);
        sViewIds.put(2131297809, 10);
        sViewIds.put(2131297813, 11);
    }
    /**
     * Pending-change bits; every method here reads or writes them under the lock on this.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public AppInterceptBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 12 slots, one per mapped view. The private constructor hands them to
        // the base class by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewIds));
    }

    private AppInterceptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.mivarex.browser.view.RoundImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // mapBindings has already used the tags on slots 0 to 2 to find these views, so the tags
        // are cleared.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.appNameView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass binds the views even before any appInfo is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because a full rebind covers any single-field change.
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

    /**
     * Id 2 is the same id setAppInfo passes to notifyPropertyChanged. Any other id returns false,
     * telling the caller this layout has no such variable. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAppInfo((com.mivarex.browser.data.InterceptAppInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppInfo(@Nullable com.mivarex.browser.data.InterceptAppInfo AppInfo) {
        this.appInfo = AppInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // This only schedules work; the views change on the next executeBindings pass, not here.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter called during this pass then
        // sets fresh bits for another pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.mivarex.browser.data.InterceptAppInfo appInfo = this.appInfo;

        java.lang.String appInfoAppIcon = null;
        java.lang.String appInfoAppName = null;

        // 0x3 matches the appInfo bit or the full-rebind bit. After setAppInfo the flags are 0x1,
        // and 0x1 & 0x3 = 1, so the views update. With a null appInfo both strings stay null and
        // are still pushed to the views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (appInfo != null) {
                    // read appInfo.appName
                    appInfoAppName = appInfo.getAppName();
                    // read appInfo.appIcon
                    appInfoAppIcon = appInfo.getAppIcon();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The same drawable is fetched twice and passed as two separate arguments to the image
            // loader, next to the icon URL.
            app.browser.ui.BindingAdaptersKt.loadImageWithPlaceholder(this.icon, appInfoAppIcon, androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), 2131230964), androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), 2131230964), 0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appNameView, appInfoAppName);
        }
    }
}
