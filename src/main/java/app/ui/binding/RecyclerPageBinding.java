/*
 * Abstract binding holder for a page with a list. It publishes the RelativeLayout it receives as
 * rlayoutPrivateModeEmpty and the RecyclerView as tabRecycleView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPageBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    @NonNull
    public final RelativeLayout rlayoutPrivateModeEmpty;
    @NonNull
    public final RecyclerView tabRecycleView;

    /**
     * Arguments are taken by position, so the subclass must pass the RelativeLayout second and the
     * RecyclerView third.
     */
    public RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView refreshButton,
                                   RelativeLayout backgroundLayout,
                                  RecyclerView listView, TextView titleView, TextView msgView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlayoutPrivateModeEmpty = backgroundLayout;
        this.tabRecycleView = listView;
    }
}
