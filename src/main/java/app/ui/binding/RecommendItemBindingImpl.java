/*
 * Binds one RecommendData item to a list row: title and source texts, a cover image from the first
 * cover entry, a marker shown only for video items, and a divider. Setters store a variable, set
 * its dirty bit and request a rebind. executeBindings later takes and clears the bits under the
 * lock and updates only the views those bits affect. Bit 0x1 is the item, 0x2 the handler and 0x4
 * a full rebind. Row clicks go through an ItemClickListener built with this binding as callback
 * and are forwarded to the current DiscoveryClickHandler.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.mivarex.browser.data.CoverImageList;
import com.mivarex.browser.data.RecommendData;

import app.browser.ui.BindingAdaptersKt;
import app.browser.ui.DiscoveryClickHandler;
import app.click.ItemClickListener;

import java.util.ArrayList;

public class RecommendItemBindingImpl extends RecommendItemBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only slots 6 and 7 are located by resource id; mapBindings fills the other slots of the
        // eight-slot array from the layout, with slot 0 as the root container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297846, 6);
        sViewsWithIds.put(2131296660, 7);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.view.View divider;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    // OnClickListener
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // viewModel
        DiscoveryClickHandler viewModel = mViewModel;
        // boolean viewModelNotNull
        boolean viewModelNotNull = (viewModel) != (null);
        // recommendData
        RecommendData recommendData = mRecommendData;

        // With no handler set, a click does nothing. The item passed on is whatever mRecommendData
        // holds at click time and may be null; the third argument is always true.
        if (viewModelNotNull) {
            viewModel.onRecommendClick(view, recommendData, true);
        }
    }

    public RecommendItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * The six views handed to RecommendItemBinding come from slots 3, 7, 2, 1, 6 and 4, in that
     * parameter order; the root container (slot 0) and the divider (slot 5) are kept as fields
     * here.
     */
    private RecommendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.coverImage.setTag(null);
        this.arrowIcon.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (android.view.View) bindings[5];
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind refreshes the data-driven views, because mask 0x5 includes 0x4, and is
            // also the only case that attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 goes to setRecommendData and 17 to setViewModel; any other id changes
        // nothing and returns false.
        if (9 == variableId) {
            setRecommendData((com.mivarex.browser.data.RecommendData) variable);
        } else if (17 == variableId) {
            setViewModel((app.browser.ui.DiscoveryClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecommendData(@Nullable com.mivarex.browser.data.RecommendData RecommendData) {
        this.mRecommendData = RecommendData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.browser.ui.DiscoveryClickHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the bits under one lock means a setter that runs during the update
        // leaves fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // recommendData
        RecommendData recommendData = mRecommendData;
        // cover[0].url
        String cover0Url = null;
        // recommendData.has_video
        Boolean recommendDataHas_video = null;
        // cover
        ArrayList<CoverImageList> cover = null;
        // data.has_video == true ? View.VISIBLE: View.GONE
        int dataHas_videoViewVISIBLEViewGONE = 0;
        // recommendData.title
        String recommendDataTitle = null;
        // data.isShowDivider() == true
        boolean dataIsShowDividerIsTrueVisible = false;
        // data.has_video == true
        boolean dataHas_videoViewTrue = false;
        // recommendData.source
        String recommendDataSource = null;
        // data.isShowDivider() == true ? View.VISIBLE: View.INVISIBLE
        int dataIsShowDividerIsTrueVisibleViewINVISIBLE = 0;
        // recommendData.isShowDivider()
        boolean dataIsShowDivider = false;
        // cover[0]
        CoverImageList cover0 = null;

        // Item values are computed only when the item changed (0x1) or a full rebind is pending
        // (0x4). With a null item every getter is skipped, so texts and the URL stay null and both
        // visibility flags stay false.
        if ((dirtyFlags & 0x5L) != 0) {


            if (recommendData != null) {
                // read recommendData.title
                recommendDataTitle = recommendData.getTitle();
                // read recommendData.has_video
                recommendDataHas_video = recommendData.getHas_video();
                // read recommendData.isShowDivider()
                dataIsShowDivider = recommendData.isShowDivider();
                // read recommendData.source
                recommendDataSource = recommendData.getSource();
                // read recommendData.cover_image_list
                cover = recommendData.getCover_image_list();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataIsShowDivider) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read data.has_video == true
            dataHas_videoViewTrue = androidx.databinding.ViewDataBinding.safeUnbox(recommendDataHas_video);
            // read data.isShowDivider() == true
            dataIsShowDividerIsTrueVisible = dataIsShowDivider;
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataHas_videoViewTrue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read data.has_video == true ? View.VISIBLE: View.GONE
            dataHas_videoViewVISIBLEViewGONE = ((dataHas_videoViewTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read data.isShowDivider() == true ? View.VISIBLE: View.INVISIBLE
            dataIsShowDividerIsTrueVisibleViewINVISIBLE = ((dataIsShowDividerIsTrueVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read cover[0]
            if (cover != null && !cover.isEmpty()) {
                // Null and empty lists are skipped, because get(0) on an empty list throws
                // IndexOutOfBoundsException.
                cover0 = cover.get(0);
            }
            // read cover[0].url
            if (cover0 != null) {
                // Only the first cover entry is used; a null first entry, like a missing or empty
                // list, leaves the URL null.
                cover0Url = cover0.getUrl();
            }
        }
        // Example: has_video null, isShowDivider false and an empty cover list. safeUnbox yields
        // false, so coverImage is GONE, the divider is INVISIBLE and keeps its space, and the
        // image loader receives a null URL.
        if ((dirtyFlags & 0x5L) != 0) {

            this.coverImage.setVisibility(dataHas_videoViewVISIBLEViewGONE);
            // The cover URL goes to arrowIcon, while coverImage only gets its visibility from
            // has_video; the same drawable resource is passed for both drawable arguments.
            BindingAdaptersKt.loadImageWithPlaceholder(this.arrowIcon, cover0Url, AppCompatResources.getDrawable(this.arrowIcon.getContext(), 2131230998), AppCompatResources.getDrawable(this.arrowIcon.getContext(), 2131230998), 0f);
            this.divider.setVisibility(dataIsShowDividerIsTrueVisibleViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, recommendDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, recommendDataSource);
        }
        // The listener object never changes after construction, so only a full rebind attaches it;
        // item or handler updates leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
