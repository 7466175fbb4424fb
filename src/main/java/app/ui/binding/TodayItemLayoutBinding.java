/*
 * Binds one TodayData item and a DiscoveryClickHandler into a card layout that includes a footer
 * sub-layout. setToday and setActions store their value, set a dirty bit (0x2 and 0x4) and request
 * a rebind. executeBindings derives visibilities and texts from today, pushes the tag and read
 * count into the footer, and then runs the footer's own bindings. Taps on the root go through one
 * ItemClickListener to onItemClick, which forwards to the handler. The footer's invalidation,
 * pending state and lifecycle owner all follow this binding.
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

import com.mivarex.browser.data.TodayData;

public class TodayItemLayoutBinding extends AbstractTodayBinding implements ItemClickListener.ItemClickCallback{

    /**
     * Describes one included layout: the view in slot 0 holds an include whose binding is stored
     * in slot 6 of the eight-slot array.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray idMap;
    static {
        includedLayouts =
                new IncludedLayouts(8);
        includedLayouts.setIncludes(0,
                new String[] {"layout_today_item_source_views"},
                new int[] {6},
                new int[] {2131493156});
        // One plain view id maps to slot 7, which is passed to the base class as a CardView.
        idMap = new SparseIntArray();
        idMap.put(2131296655, 7);
    }
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final View.OnClickListener clickListener;

    public long dirtyFlags = -1;

    public TodayItemLayoutBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includedLayouts, idMap));
    }

    private TodayItemLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
                // localFieldCount 1 reserves one observed field, the footer binding at local id 0,
                // which onFieldChange handles.
                super(component, view, 1,
                (CardView) bindings[7],
                (ImageView) bindings[1],
                (ItemTitleBinding) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[3]);
            this.imageView.setTag(null);
            // Registers the included binding as a child so it is observed and rebound together
            // with this one.
            setContainedBinding(this.footer);
            this.rootLayout = (ConstraintLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.iconView = (ImageView) bindings[2];
            this.iconView.setTag(null);
            this.dividerView = (View) bindings[5];
            this.dividerView.setTag(null);
            this.subtitleView.setTag(null);
            this.titleView.setTag(null);
            setRootTag(view);
            // Built once with source id 1. onItemClick reads actions and today at tap time, so later
            // setters need no new listener.
            clickListener = new ItemClickListener(this, 1);
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and it is the only bit that attaches the root click
                // listener.
                dirtyFlags = 0x8L;
        }
        // Invalidating the footer too keeps both bindings fully refreshed in the same pass.
        footer.invalidateAll();
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as well, because executeBindings runs the footer's
        // bindings.
        if (footer.hasPendingBindings()) {
             return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setToday((TodayData) variable);
        }
        else if (17 == variableId) {
            setActions((DiscoveryClickHandler) variable);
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
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setActions(@Nullable DiscoveryClickHandler Actions) {
        this.actions = Actions;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings, so a new handler changes no view;
            // onItemClick picks it up at tap time.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TodayData today = this.today;
        // These defaults apply when today is null. superType stays 0, so the type-dependent views
        // become GONE, the divider becomes INVISIBLE, the texts are null and the count is 0.
        int dividerVisibility = 0;
        int superTypeOneVisibility = 0;
        boolean todayIsShowDivider = false;
        String todayToday_tag = null;
        boolean superTypeIsOne = false;
        int superTypeTwoVisibility = 0;
        String todayToday_image = null;
        String todayToday_title = null;
        long todayToday_read_volume = 0;
        int todaySuperType = 0;
        boolean superTypeIsTwo = false;

        // 0xa is the today bit plus the full-rebind bit; a footer change alone (0x1) skips this
        // block.
        if ((dirtyFlags & 0xaL) != 0) {
                if (today != null) {
                    todayToday_title = today.getToday_title();
                    todayIsShowDivider = today.isShowDivider();
                    todayToday_tag = today.getToday_tag();
                    todaySuperType = today.getSuperType();
                    todayToday_read_volume = today.getToday_read_volume();
                    todayToday_image = today.getToday_image();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(todayIsShowDivider) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // INVISIBLE rather than GONE keeps the divider's space when it is hidden.
                dividerVisibility = ((todayIsShowDivider) ? (View.VISIBLE) : (View.INVISIBLE));
                superTypeIsOne = (todaySuperType) == (1);
                superTypeIsTwo = (todaySuperType) == (2);
            if((dirtyFlags & 0xaL) != 0) {
                if(superTypeIsOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(superTypeIsTwo) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // Worked cases: superType 1 shows iconView and titleView and hides subtitleView.
                // superType 2 shows only subtitleView, and any other value hides all three.
                superTypeTwoVisibility = ((superTypeIsTwo) ? (View.VISIBLE) : (View.GONE));
                superTypeOneVisibility = ((superTypeIsOne) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The same drawable resource is passed for both drawable arguments, loaded from the
            // image view's own context.
            BindingAdaptersKt.loadImageWithPlaceholder(this.imageView, todayToday_image,
                    AppCompatResources.getDrawable(this.imageView.getContext(), 2131230998),
                    AppCompatResources.getDrawable(this.imageView.getContext(), 2131230998), 0.0f);
            this.footer.setTitle(todayToday_tag);
            this.footer.setCount(todayToday_read_volume);
            this.iconView.setVisibility(superTypeOneVisibility);
            this.dividerView.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, todayToday_title);
            this.subtitleView.setVisibility(superTypeTwoVisibility);
            // titleView and subtitleView both receive the item title, and their visibilities
            // decide which one is seen.
            TextViewBindingAdapter.setText(this.titleView, todayToday_title);
            this.titleView.setVisibility(superTypeOneVisibility);
        }
        // Only a full rebind sets the listener, because the listener object never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }

        // Runs after the footer's title and count are set, so the child applies them in this same
        // pass.
        executeBindingsOn(footer);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        DiscoveryClickHandler actions = this.actions;
        TodayData today = this.today;
        boolean actionsNotNull = false;

        // sourceId is not checked because this binding registers a single listener. A null today
        // is still forwarded whenever a handler exists.
        actionsNotNull = (actions) != (null);
        if (actionsNotNull) {
            actions.onTodayItemClick(view, today);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooter((ItemTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooter(ItemTitleBinding Footer, int fieldId) {
        // Field id 0 means the whole footer changed. It sets bit 0x1 and returns true, which lets
        // the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the footer observes lifecycle-aware data against the same owner as this
        // binding.
        footer.setLifecycleOwner(lifecycleOwner);
    }
}
