/*
 * Applies each list load result to the fragment's refresh-list screen. Every update first resets
 * the views to the list layout. A successful result then replaces the fragment's items on refresh
 * or appends them on load-more, and sets the load-more footer from the hasMore flag. A failed
 * result ends the pending refresh or load-more as unsuccessful. When a successful refresh is
 * empty, or a failure leaves no items at all, the screen switches to the header container alone.
 * Every view access re-reads the fragment binding and is skipped when the binding or the view is
 * null.
 */
package app.bookmark;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.binding.RefreshListBinding;

import com.mivarex.browser.data.ListDataUiState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 列表状态观察处理
 */
public final class ListStateObserver implements Observer<ListDataUiState> {
    /**
     * The fragment holds all the state this observer changes: its binding, item list, item count
     * and adapter.
     */
    public final HistoryNotesFragment fragment;
    
    public ListStateObserver(HistoryNotesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onChanged(ListDataUiState commentListState) {
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. These four steps show the title, empty
        // view and refresh layout and hide the header container before the result is examined. As
        // a result, an empty-state layout from an earlier emission is undone by every new one.
        RefreshListBinding binding = fragment.getBinding();
        // getBinding() is re-read and null-checked before each view access; a null binding or view
        // simply skips that step.
        if (binding != null) {
            TextView titleText = binding.titleText;
            if (titleText != null) {
                titleText.setVisibility(0);
            }
        }

        RefreshListBinding binding2 = fragment.getBinding();
        if (binding2 != null) {
            View emptyView = binding2.emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(0);
            }
        }

        RefreshListBinding binding3 = fragment.getBinding();
        if (binding3 != null) {
            LinearLayout headerContainer = binding3.headerContainer;
            if (headerContainer != null) {
                headerContainer.setVisibility(8);
            }
        }

        RefreshListBinding binding4 = fragment.getBinding();
        if (binding4 != null) {
            ViewGroup refreshLayout = binding4.refreshLayout;
            if (refreshLayout != null) {
                refreshLayout.setVisibility(0);
            }
        }

        // On the success path a refresh result replaces the content, and a load-more result adds
        // to it.
        if (commentListState.isSuccess()) {
            if (commentListState.isRefresh()) {
                // An empty refresh hides the list, title and empty view, leaving only the header
                // container. It also clears the items, so the adapter shows nothing.
                if (commentListState.isEmpty()) {
                    RefreshListBinding binding5 = fragment.getBinding();
                    if (binding5 != null) {
                        LinearLayout headerContainer = binding5.headerContainer;
                        if (headerContainer != null) {
                            headerContainer.setVisibility(0);
                        }
                    }

                    RefreshListBinding binding6 = fragment.getBinding();
                    if (binding6 != null) {
                        ViewGroup refreshLayout = binding6.refreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setVisibility(8);
                        }
                    }

                    RefreshListBinding binding7 = fragment.getBinding();
                    if (binding7 != null) {
                        TextView titleText = binding7.titleText;
                        if (titleText != null) {
                            titleText.setVisibility(8);
                        }
                    }

                    RefreshListBinding binding8 = fragment.getBinding();
                    if (binding8 != null) {
                        View emptyView = binding8.emptyView;
                        if (emptyView != null) {
                            emptyView.setVisibility(8);
                        }
                    }

                    // The count is reset together with the item list so that both describe the
                    // same empty state before the adapter is notified.
                    fragment.setItemCount(0);
                    fragment.getItems().clear();
                    fragment.getAdapter().notifyDataSetChanged();
                } else {
                    // For a non-empty refresh the old items are cleared and the count reset before
                    // appendGroupedItems adds the new data. The list then holds only this result,
                    // not old rows plus new ones.
                    fragment.getItems().clear();
                    fragment.setItemCount(0);
                    fragment.appendGroupedItems(commentListState.getListData());
                    fragment.getAdapter().notifyDataSetChanged();
                }
            } else if (commentListState.getListData().size() > 0) {
                fragment.appendGroupedItems(commentListState.getListData());
                fragment.getAdapter().notifyDataSetChanged();
            }

            // If more pages exist, the no-more-data flag is cleared before load-more is finished
            // as successful, so the footer can trigger the next page. Otherwise the load-more
            // finishes in the no-more-data state.
            if (commentListState.getHasMore()) {
                RefreshListBinding binding5 = fragment.getBinding();
                if (binding5 != null) {
                    SmartRefreshLayout refreshLayout = binding5.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.setNoMoreData(false);
                    }
                }

                RefreshListBinding binding6 = fragment.getBinding();
                if (binding6 != null) {
                    SmartRefreshLayout refreshLayout = binding6.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(true);
                    }
                }
            } else {
                RefreshListBinding binding5 = fragment.getBinding();
                if (binding5 != null) {
                    SmartRefreshLayout refreshLayout = binding5.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        } else {
            // On failure, whichever operation was pending, refresh or load-more, is ended as
            // unsuccessful. The items already shown stay in place.
            if (commentListState.isRefresh()) {
                RefreshListBinding binding5 = fragment.getBinding();
                if (binding5 != null) {
                    SmartRefreshLayout refreshLayout = binding5.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(false);
                    }
                }
            } else {
                RefreshListBinding binding6 = fragment.getBinding();
                if (binding6 != null) {
                    SmartRefreshLayout refreshLayout = binding6.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(false);
                    }
                }
            }

            // A failure switches to the header-container layout only when no items exist. For
            // example, a failing first refresh with 0 items does so, while a failed load-more
            // after 20 items keeps the list visible.
            if (fragment.getItems().size() == 0) {
                RefreshListBinding binding7 = fragment.getBinding();
                if (binding7 != null) {
                    LinearLayout headerContainer = binding7.headerContainer;
                    if (headerContainer != null) {
                        headerContainer.setVisibility(0);
                    }
                }

                RefreshListBinding binding8 = fragment.getBinding();
                if (binding8 != null) {
                    ViewGroup refreshLayout = binding8.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.setVisibility(8);
                    }
                }

                RefreshListBinding binding9 = fragment.getBinding();
                if (binding9 != null) {
                    TextView titleText = binding9.titleText;
                    if (titleText != null) {
                        titleText.setVisibility(8);
                    }
                }

                RefreshListBinding binding10 = fragment.getBinding();
                if (binding10 != null) {
                    View emptyView = binding10.emptyView;
                    if (emptyView != null) {
                        emptyView.setVisibility(8);
                    }
                }
            }
        }
    }
}
