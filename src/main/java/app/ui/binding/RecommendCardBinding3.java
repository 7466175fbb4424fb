/*
 * Shows one RecommendData as a card: title, source and first cover image, plus the visibility of
 * iconView from has_video and of the mboundView5 divider from isShowDivider. setRecommendData sets
 * dirty bit 0x1, setListener sets 0x2 and invalidateAll sets 0x4, and executeBindings reads the
 * data on its next pass. The listener is never read while binding, only when a click arrives.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.click.ItemClickListener;

/**
 * Binds one RecommendData card. A click on the root view arrives through ItemClickListener in
 * onItemClick.
 */
public class RecommendCardBinding3 extends RecommendCardBinding2 implements ItemClickListener.ItemClickCallback {

    @Nullable
    public static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // Slots 6 to 10 are found by these ids; slots 0 to 5 come from layout tags.
        sViewIds.put(2131297303, 6);
        sViewIds.put(2131297846, 7);
        sViewIds.put(2131296660, 8);
        sViewIds.put(2131297930, 9);
        sViewIds.put(2131296440, 10);
    }
    /**
     * 0x1 marks new data, 0x2 a new listener and 0x4 a full rebind. executeBindings also ORs 0x8
     * to 0x40 into its local copy. The field is guarded by the lock on this.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.view.View mboundView5;
    /**
     * Created once in the constructor, and attached to mboundView0 by the first full rebind.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public RecommendCardBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewIds));
    }

    private RecommendCardBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        // mapBindings has already used the tags on these six views to find them, so the tags are
        // cleared.
        this.iconView.setTag(null);
        this.badgeView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.sourceView.setTag(null);
        setRootTag(root);
        // The 1 comes back to onItemClick as sourceId, which onItemClick does not branch on. It is
        // created before invalidateAll so it exists when the full-rebind pass sets it on
        // mboundView0.
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4. That bit both rebinds the data views (mask 0x5) and
                // attaches the click listener (mask 0x4).
                dirtyFlags = 0x4L;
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
     * Ids 9 and 17 match the ids the two setters notify. Any other id returns false, and a value
     * of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setRecommendData((com.mivarex.browser.data.RecommendData) variable);
        }
        else if (17 == variableId) {
            setListener((app.browser.ui.DiscoveryClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendData(@Nullable com.mivarex.browser.data.RecommendData RecommendData) {
        this.mRecommendData = RecommendData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable app.browser.ui.DiscoveryClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Neither mask in executeBindings includes 0x2: 0x2 & 0x5 = 0 and 0x2 & 0x4 = 0. A new
            // listener therefore changes no view, and onItemClick picks it up at click time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter called mid-pass leaves its
        // bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.mivarex.browser.data.RecommendData recommendData  = this.mRecommendData;

        java.lang.String androidDatabindingsRecommendDataTitleRecommendDataVar = null;
        java.lang.Boolean recommendDataHas_video = null;
        int androidDatabindingsIconViewAndroidViewViewVISIBLEAndroidDatabindingsRecommendDataHas_videoViewVISIBLEViewGONE = 0;
        boolean recommendDataIsShowDivider = false;
        java.lang.String recommendDataSource = null;
        boolean androidDatabindingsIconViewAndroidDatabindingsRecommendDataHas_video = false;
        java.util.ArrayList<com.mivarex.browser.data.CoverImageList> recommendDataCover_image_list = null;
        com.mivarex.browser.data.CoverImageList recommendDataCover_image_listGet0 = null;
        java.lang.String coverImageListCoverImageListIndex0Url = null;
        int androidDatabindingsDividerViewAndroidDatabindingsRecommendDataIsShowDividerViewVISIBLEViewINVISIBLE1 = 0;

        // With a null recommendData every read is skipped. has_video stays null and safeUnbox
        // turns it into false, so iconView becomes GONE, the divider INVISIBLE, and the cover URL
        // and both texts stay null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (recommendData != null) {
                    // read recommendData.title
                    androidDatabindingsRecommendDataTitleRecommendDataVar = recommendData.getTitle();
                    // read recommendData.has_video
                    recommendDataHas_video = recommendData.getHas_video();
                    // read recommendData.isShowDivider
                    recommendDataIsShowDivider = recommendData.isShowDivider();
                    // read recommendData.source
                    recommendDataSource = recommendData.getSource();
                    // read recommendData.cover_image_list
                    recommendDataCover_image_list = recommendData.getCover_image_list();
                }


                // These branch bits go only into the local copy of the flags.
                if((dirtyFlags & 0x5L) != 0) {
                    if(recommendDataIsShowDivider) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read recommendData.has_video
                androidDatabindingsIconViewAndroidDatabindingsRecommendDataHas_video = androidx.databinding.ViewDataBinding.safeUnbox(recommendDataHas_video);
            // Example: has_video is Boolean.TRUE, so the unboxed flag is true, bit 0x10 is set and
            // iconView gets View.VISIBLE. Null or FALSE gives bit 0x8 and View.GONE.
            if ((dirtyFlags & 0x5L) != 0) {

                    if(androidDatabindingsIconViewAndroidDatabindingsRecommendDataHas_video) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
            }
                // read recommendData.has_video ? View.VISIBLE : View.GONE
                androidDatabindingsIconViewAndroidViewViewVISIBLEAndroidDatabindingsRecommendDataHas_videoViewVISIBLEViewGONE = androidDatabindingsIconViewAndroidDatabindingsRecommendDataHas_video ? android.view.View.VISIBLE : android.view.View.GONE;
                // Only the first cover image is used. An empty list is skipped, because get(0)
                // on an empty ArrayList throws IndexOutOfBoundsException.
                if (recommendDataCover_image_list != null && !recommendDataCover_image_list.isEmpty()) {
                    // read recommendData.cover_image_list[0]
                    recommendDataCover_image_listGet0 = recommendDataCover_image_list.get(0);
                }
                // The first element can itself be null, in which case the URL stays null.
                if (recommendDataCover_image_listGet0 != null) {
                    // read recommendData.cover_image_list[0].url
                    coverImageListCoverImageListIndex0Url = recommendDataCover_image_listGet0.getUrl();
                }


            // read recommendData.isShowDivider ? View.VISIBLE : View.INVISIBLE
            androidDatabindingsDividerViewAndroidDatabindingsRecommendDataIsShowDividerViewVISIBLEViewINVISIBLE1 = (recommendDataIsShowDivider) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }

        // Example: title Weather, isShowDivider false and two cover images. mboundView1 shows
        // Weather, and mboundView5 turns INVISIBLE, so it keeps its layout space. Only the first
        // image's URL is loaded into badgeView.
        if ((dirtyFlags & 0x5L) != 0) {

            this.iconView.setVisibility(androidDatabindingsIconViewAndroidViewViewVISIBLEAndroidDatabindingsRecommendDataHas_videoViewVISIBLEViewGONE);
            // The same drawable is fetched twice and passed as two separate arguments to the image
            // loader.
            app.browser.ui.BindingAdaptersKt.loadImageWithPlaceholder(this.badgeView, coverImageListCoverImageListIndex0Url, androidx.appcompat.content.res.AppCompatResources.getDrawable(badgeView.getContext(), 2131230999), androidx.appcompat.content.res.AppCompatResources.getDrawable(badgeView.getContext(), 2131230999), 0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidDatabindingsRecommendDataTitleRecommendDataVar);
            this.mboundView5.setVisibility(androidDatabindingsDividerViewAndroidDatabindingsRecommendDataIsShowDividerViewVISIBLEViewINVISIBLE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceView, recommendDataSource);
        }
        // Only a full rebind sets 0x4, so the click listener is attached after construction or
        // invalidateAll, not on each data change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        app.browser.ui.DiscoveryClickHandler listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // recommendData
        com.mivarex.browser.data.RecommendData recommendData = this.mRecommendData;



        // With no listener set, a click does nothing. recommendData is passed on as read, even
        // when null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onRecommendClick(callbackArg_0, recommendData, true);
        }
    }
}
