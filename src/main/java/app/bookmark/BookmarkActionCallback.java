/*
 * Reacts to the adapter's request to enter select mode. It first switches the bookmark fragment to
 * its editor menu, then sends a fixed update code to the fragment's view model.
 */
package app.bookmark;

import app.bookmark.adapter.BookmarkAdapter;

import com.mivarex.browser.bookmark.BookmarkViewModel;

public final class BookmarkActionCallback implements BookmarkAdapter.SelectModeListener {
    public final BookmarkFragment fragment;
    
    public BookmarkActionCallback(BookmarkFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSelectModeRequested() {
        BookmarkFragment fragment = this.fragment;
        fragment.showEditorMenu();
        
        BookmarkViewModel fragmentViewModel = this.fragment.getViewModel();
        // The view model may be null; then only the menu changes.
        if (fragmentViewModel != null) {
            fragmentViewModel.sendUpdate(1970031L, null, 0);
        }
    }
}
