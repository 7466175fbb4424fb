/*
 * Concrete binding for the search layout. It maps the inflated views into the fields of
 * SearchLayoutBinding and wires the search text watcher and click listeners from the OnClickEvent
 * set as searchState. It also forwards invalidation, the lifecycle owner and pending-binding
 * checks to the included result binding. Changes are recorded as bits in mDirtyFlags under the
 * object's lock, and executeBindings consumes them on the next rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.browser.R;
import com.mivarex.browser.search.SearchActivity;

/**
 * The search screen. The root is also rootLayout, the results list is an included
 * layout_has_search_result held as local field 0, and the rest are found by id.
 */
public class ActivitySearchBindingImpl extends SearchLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 18 slots: 0 is the root, 4 the included binding, and 1–3 and 5–17 the views with ids
        // listed below. mapBindings fills an array of that size.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include sits under the root (slot 0) and its binding goes to slot 4.
        sIncludes.setIncludes(0, new String[] {"layout_has_search_result"}, new int[] {4}, new int[] {R.layout.layout_has_search_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_search, 1);
        sViewsWithIds.put(R.id.clear_text, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.hotlist_layout, 5);
        sViewsWithIds.put(R.id.history_list, 6);
        sViewsWithIds.put(R.id.history_layout, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.title_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.model_private, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.no_result_msg, 13);
        sViewsWithIds.put(R.id.no_result_action, 14);
        sViewsWithIds.put(R.id.history_container, 15);
        sViewsWithIds.put(R.id.iv_voice, 16);
        sViewsWithIds.put(R.id.clearHistory, 17);
    }
    /**
     * Starts with every bit set, so any check before the constructor's invalidateAll sees pending
     * work. invalidateAll then narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    // The history's clear icon
    @NonNull
    private final android.widget.ImageView mboundView17;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the included hasSearchResult binding is observed,
        // as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (MonitorListBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.mivarex.browser.view.MonitorRecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.mivarex.browser.view.MonitorRecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            );
        // Slot 17 is not among the super constructor's parameters, so this class keeps it itself
        // in order to set its click listener.
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.rootLayout.setTag(null);
        // Links the included binding to this one, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.hasSearchResult);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for no variable. Setting it alone still counts as dirty and still
                // makes executeBindings wire the listeners, because that method tests 0x6.
                mDirtyFlags = 0x4L;
        }
        hasSearchResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, even when this binding's own flags are clear.
        return hasSearchResult.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one accepted and is taken as searchState. Any other id returns
        // false.
        if (4 == variableId) {
            // A value of another type throws ClassCastException here.
            setSearchState((SearchActivity.OnClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchState(@Nullable SearchActivity.OnClickEvent SearchState) {
        this.mSearchState = SearchState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        hasSearchResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHasSearchResult((MonitorListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasSearchResult(MonitorListBinding HasSearchResult, int fieldId) {
        // Field id 0 marks 0x1, a bit that executeBindings does not test, so such a change alone
        // leaves this binding's listeners untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a change that arrives during the
            // bindings sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SearchActivity.OnClickEvent searchState = mSearchState;
        // For example, after the constructor (0x4) or setSearchState (0x2) with a non-null state,
        // the three listeners are set. With only 0x1 dirty, or a null state, the earlier listeners
        // stay.
        if ((dirtyFlags & 0x6L) != 0 && searchState != null) {
            // Only the afterTextChanged hook is supplied; the nulls leave out the before,
            // on-change and attribute hooks.
            TextViewBindingAdapter.setTextWatcher(this.etSearch, null, null, searchState::afterTextChanged, null);
            this.tvSearch.setOnClickListener(v -> searchState.onSearch());
            this.mboundView17.setOnClickListener(v -> searchState.onClearHistory());
        }
        // Runs the included binding's pending bindings after this binding's own.
        executeBindingsOn(hasSearchResult);
    }
    /* flag mapping
        flag 0 (0x1L): hasSearchResult
        flag 1 (0x2L): searchState
        flag 2 (0x4L): null
    flag mapping end*/
}
