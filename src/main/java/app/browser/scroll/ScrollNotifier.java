/*
 * Runnable that reports the group's current vertical scroll position to each registered
 * ScrollPositionListener. It does nothing while the listener list is null.
 */
package app.browser.scroll;

import com.mivarex.browser.view.NestedWebViewRecyclerViewGroup;

import java.util.List;

public final class ScrollNotifier implements Runnable {
    public final NestedWebViewRecyclerViewGroup group;

    @Override
    public final void run() {
        NestedWebViewRecyclerViewGroup group = this.group;
        List<ScrollPositionListener> listeners = group.scrollListeners;
        if (listeners != null) {
            for (ScrollPositionListener listener : listeners) {
                // getScrollY is read again for each listener within the same run.
                listener.onScrolled(group.getScrollY());
            }
        }
    }

    public ScrollNotifier(NestedWebViewRecyclerViewGroup group) {
        this.group = group;
    }
}
