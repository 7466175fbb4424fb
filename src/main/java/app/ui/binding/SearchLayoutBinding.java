/*
 * Abstract holder for a search screen's views and its search-state handler. A subclass passes the
 * looked-up views to the constructor, which keeps them in public final fields, and implements
 * setSearchState to change the bindable mSearchState. The included search bar arrives as its own
 * MonitorListBinding rather than as a plain view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.search.SearchActivity;
import com.mivarex.browser.view.MonitorRecyclerView;

public abstract class SearchLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final ImageView clearText;
    @NonNull
    public final MonitorListBinding hasSearchResult;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final RelativeLayout hotlistLayout;
    @Bindable
    public SearchActivity.OnClickEvent mSearchState;
    @NonNull
    public final MonitorRecyclerView historyList;
    @NonNull
    public final LinearLayout historyLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final MonitorRecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final LinearLayout modelPrivate;
    @NonNull
    public final ImageView micIcon;


    /**
     * Views are matched by parameter position, and several fields take arguments with different
     * names. tvSearch gets cancelButton, hasSearchResult gets searchBar, titleLayout gets
     * recyclerLayout, emptyContainer gets historyContainer and modelPrivate gets emptyLayout.
     * Check these assignments before changing the order of the arguments.
     */
    public SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelButton, ImageView clearButton, EditText searchInput, MonitorListBinding searchBar, RelativeLayout suggestionContainer, MonitorRecyclerView historyRecycler, LinearLayout historyLayout, ImageView backButton, LinearLayout recyclerLayout, MonitorRecyclerView searchRecycler, LinearLayout emptyLayout, ConstraintLayout rootLayout, TextView searchTip, TextView noResultMsg, TextView noResultAction, LinearLayout historyContainer, ImageView voiceButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSearch = cancelButton;
        this.clearText = clearButton;
        this.etSearch = searchInput;
        this.hasSearchResult = searchBar;
        this.hotlistLayout = suggestionContainer;
        this.historyList = historyRecycler;
        this.historyLayout = historyLayout;
        this.backIcon = backButton;
        this.titleLayout = recyclerLayout;
        this.recyclerView = searchRecycler;
        this.rootLayout = rootLayout;
        this.tvTitle = searchTip;
        this.actionText = noResultAction;
        this.emptyContainer = historyContainer;
        this.modelPrivate = emptyLayout;
        this.micIcon = voiceButton;
    }



    /**
     * Subclasses store the handler and request a rebind so expressions that read it are refreshed.
     */
    public abstract void setSearchState(@Nullable SearchActivity.OnClickEvent searchVoice);
}
