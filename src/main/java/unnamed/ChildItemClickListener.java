/*
 * Routes a click on a search-suggestion footer to the owning adapter's footer listener, passing
 * the String key and a flag chosen by kind.
 */
package unnamed;

import android.view.View;

import app.search.ui.SearchSuggestAdapter;

public final class ChildItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object key;

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        // Kind 0 passes true and kind 1 passes false, and any other kind throws
        // NullPointerException. target must be a SuggestViewHolder bound to a
        // SearchSuggestAdapter, and key must be a String.
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((SearchSuggestAdapter)((SearchSuggestAdapter.SuggestViewHolder)this.target).getBindingAdapter()).getFooterItemClickListener().onFooterClick((String)this.key, false);
        } else {
            ((SearchSuggestAdapter)((SearchSuggestAdapter.SuggestViewHolder)this.target).getBindingAdapter()).getFooterItemClickListener().onFooterClick((String)this.key, true);
        }

    }

    public ChildItemClickListener(int kind, Object target, Object key) {
        this.kind = kind;
        this.target = target;
        this.key = key;
    }
}
