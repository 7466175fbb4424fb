/*
 * Handles a click on the bookmark screen. With a network it starts the browser login flow tagged
 * "bookmark" and sends an update code to the fragment's view model. Without a network it only
 * shows a short no-network toast.
 */
package app.bookmark;

import com.blankj.utilcode.util.ToastUtils;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.mivarex.browser.BsBrowserCenter;
import com.mivarex.browser.R;
import com.mivarex.browser.bookmark.BookmarkViewModel;

import common.util.BrowserUtils;

public final class BookmarkClickListener implements View.OnClickListener {
    public final BookmarkFragment fragment;
    
    public BookmarkClickListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        if (BrowserUtils.isNetworkAvailable()) {
            BsBrowserCenter.Companion.login(fragment.getContext(), "bookmark");
            BookmarkViewModel fragmentViewModel = fragment.getViewModel();
            // A null view model skips the update, but the login has already been started.
            if (fragmentViewModel != null) {
                fragmentViewModel.sendUpdate(1970029L, null, 0);
            }
        } else {
            ToastUtils.showShort(R.string.no_net_tips);
        }
    }
}
