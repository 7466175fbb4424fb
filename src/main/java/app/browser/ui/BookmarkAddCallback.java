/*
 * Turns a bookmark-add result code into a menu callback. Codes 1 and 2 mark the add as succeeded
 * and invoke item 0 with true and false respectively. Any other code marks it as failed and shows
 * a toast.
 */
package app.browser.ui;

import com.blankj.utilcode.util.ToastUtils;

import app.browser.dialog.OperationCallback;

public final class BookmarkAddCallback implements OperationCallback {
    public final BottomMenu.MenuItemClickListener callback;
    
    public BookmarkAddCallback(BottomMenu.MenuItemClickListener callback) {
        this.callback = callback;
    }
    
    @Override
    public void onAddResult(int result) {
        // The shared addSucceeded flag is written before the callback runs, so the callback
        // already sees the new value.
        if (result == 1) {
            BookmarkHelper.addSucceeded = true;
            this.callback.onMenuItemClick(0, true);
        } else if (result == 2) {
            BookmarkHelper.addSucceeded = true;
            this.callback.onMenuItemClick(0, false);
        } else {
            BookmarkHelper.addSucceeded = false;
            ToastUtils.showShort("书签添加失败");  // addBookmark failed
        }
    }
}
