/*
 * Maps a nine-slot row layout, passes four slots to RecommendItemBinding3 and keeps the root,
 * three cover images and a divider itself. setRecommend and setListener store the value, set a
 * dirty bit, notify observers and request a rebind. executeBindings later writes the
 * recommendation's title, source, divider visibility and three cover URLs to the views. Clicks on
 * the root travel through an ItemClickListener built with source id 1 back to onItemClick, which
 * reads the listener and recommendation that are current at click time.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.browser.R;

/**
 * Binds a recommendation row with three cover images, a divider, a title and a source line. It is
 * its own click callback, so row clicks return through onItemClick.
 */
public class RecommendItemBinding4 extends RecommendItemBinding3  implements app.click.ItemClickListener.ItemClickCallback {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.imageLayout and R.id.divider map to slots 7 and 8. The remaining slots come from
        // views that mapBindings finds by binding tag, and the constructor clears those tags with
        // setTag(null).
        sViewsWithIds.put(R.id.imageLayout, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView imageView1;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    public final android.view.View divider;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public RecommendItemBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine covers slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private RecommendItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order 8, 1, 7, 5 must follow RecommendItemBinding3's parameter order. titleView
        // and timeView, whose tags are cleared below, come from this call.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView1 = (android.widget.ImageView) bindings[2];
        this.imageView1.setTag(null);
        this.imageView2 = (android.widget.ImageView) bindings[3];
        this.imageView2.setTag(null);
        this.imageView3 = (android.widget.ImageView) bindings[4];
        this.imageView3.setTag(null);
        this.divider = (android.view.View) bindings[6];
        this.divider.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.click.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is flag 2. It falls inside both masks checked in executeBindings, so a full
                // invalidate reattaches the click listener and rebinds every recommendation value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 goes to setRecommend and id 17 to setListener; each casts and throws
        // ClassCastException for the wrong type, and any other id returns false.
        if (9 == variableId) {
            setRecommend((com.mivarex.browser.data.RecommendData) variable);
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
    public void setRecommend(@Nullable com.mivarex.browser.data.RecommendData Recommend) {
        this.recommend = Recommend;
        synchronized(this) {
            // Flag 0x1L marks the recommendation; executeBindings rebinds its values when this
            // flag or 0x4L is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable app.browser.ui.DiscoveryClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Flag 0x2L falls outside both masks in executeBindings, so a new listener triggers no
            // view writes; onItemClick reads this.listener when a click happens.
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during the rest of this
            // method leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.mivarex.browser.data.RecommendData recommend = this.recommend;
                java.lang.String recommendTitle = null;
                java.lang.String recommendSource = null;
                boolean recommendIsShowDivider = false;
                int recommendIsShowDividerViewVISIBLEViewINVISIBLE = 0;
                com.mivarex.browser.data.CoverImageList recommendCover_image_listGet0 = null;
                com.mivarex.browser.data.CoverImageList recommendCover_image_listGet1 = null;
                java.util.ArrayList<com.mivarex.browser.data.CoverImageList> recommendCover_image_list = null;
                com.mivarex.browser.data.CoverImageList recommendCover_image_listGet2 = null;
                java.lang.String recommendCover_image_listGet0Url = null;
                java.lang.String recommendCover_image_listGet1Url = null;
                java.lang.String recommendCover_image_listGet2Url = null;

        // 0x5L combines 0x1L and 0x4L. After setRecommend alone, dirtyFlags is 0x1 and 0x1 & 0x5
        // is nonzero, so the block runs. After setListener alone, 0x2 & 0x5 is 0 and the block is
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null recommendation the defaults stay: null title, source and URLs, and a
                // divider flag of false, which yields INVISIBLE below.
                if (recommend != null) {
                    // read recommend.title
                    recommendTitle = recommend.getTitle();
                    // read recommend.isShowDivider
                    recommendIsShowDivider = recommend.isShowDivider();
                    // read recommend.source
                    recommendSource = recommend.getSource();
                    // read recommend.cover_image_list
                    recommendCover_image_list = recommend.getCover_image_list();
                }
            // Sets 0x8L or 0x10L on the local copy only, recording which visibility branch
            // applies; mDirtyFlags is untouched.
            if((dirtyFlags & 0x5L) != 0) {
                if(recommendIsShowDivider) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read recommend.isShowDivider ? View.VISIBLE : View.INVISIBLE
                recommendIsShowDividerViewVISIBLEViewINVISIBLE = ((recommendIsShowDivider) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // get(0), get(1) and get(2) assume at least three entries, so a shorter list
                // throws IndexOutOfBoundsException. A null list leaves all three URLs null.
                if (recommendCover_image_list != null) {
                    // read recommend.cover_image_list.get(0)
                    recommendCover_image_listGet0 = recommendCover_image_list.get(0);
                    // read recommend.cover_image_list.get(1)
                    recommendCover_image_listGet1 = recommendCover_image_list.get(1);
                    // read recommend.cover_image_list.get(2)
                    recommendCover_image_listGet2 = recommendCover_image_list.get(2);
                }


                // read recommend.cover_image_list.get(0).getUrl()
                recommendCover_image_listGet0Url = recommendCover_image_listGet0 != null ? recommendCover_image_listGet0.getUrl() : null;
                // read recommend.cover_image_list.get(1).getUrl()
                recommendCover_image_listGet1Url = recommendCover_image_listGet1 != null ? recommendCover_image_listGet1.getUrl() : null;
                // read recommend.cover_image_list.get(2).getUrl()
                recommendCover_image_listGet2Url = recommendCover_image_listGet2 != null ? recommendCover_image_listGet2.getUrl() : null;
        }
        // 0x4L comes from invalidateAll, so the click listener is set at construction and after
        // each full invalidate, not on every data change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Each image gets its URL, with thumbs_default_categories passed for both drawable
                // arguments and 0f as the last argument; a null URL is passed through as is.
                app.browser.ui.BindingAdaptersKt.loadImageWithPlaceholder(this.imageView1, recommendCover_image_listGet0Url, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView1.getContext(), R.drawable.thumbs_default_categories), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView1.getContext(), R.drawable.thumbs_default_categories), 0f);
                app.browser.ui.BindingAdaptersKt.loadImageWithPlaceholder(this.imageView2, recommendCover_image_listGet1Url, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView2.getContext(), R.drawable.thumbs_default_categories), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView2.getContext(), R.drawable.thumbs_default_categories), 0f);
                app.browser.ui.BindingAdaptersKt.loadImageWithPlaceholder(this.imageView3, recommendCover_image_listGet2Url, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView3.getContext(), R.drawable.thumbs_default_categories), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView3.getContext(), R.drawable.thumbs_default_categories), 0f);
                // INVISIBLE rather than GONE, so a hidden divider still takes its space in the
                // row.
                this.divider.setVisibility(recommendIsShowDividerViewVISIBLEViewINVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, recommendTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, recommendSource);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // listener.recommend
        com.mivarex.browser.data.RecommendData recommend = this.recommend;
        // listener
        app.browser.ui.DiscoveryClickHandler listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // A null listener makes the click a no-op.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            // Passes the clicked view, the recommendation as it is at click time (which may be
            // null), and true.
            listener.onRecommendClick(callbackArg_0, recommend, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommend
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
        flag 3 (0x8L): recommend.isShowDivider ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): recommend.isShowDivider ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
