/*
 * Listener that runs on each frame of a scroll animation over the nested web view group. Each
 * animated value scrolls the inner web view, and values past a threshold also scroll the group.
 */
package app.browser.scroll;

import android.animation.ValueAnimator;

import com.mivarex.browser.view.NestedScrollWebView;
import com.mivarex.browser.view.NestedWebViewRecyclerViewGroup;

public class ScrollAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final NestedWebViewRecyclerViewGroup group;
    public final int[] offsets;
    public final int startY;

    public ScrollAnimationUpdater(NestedWebViewRecyclerViewGroup group, int[] offsets, int startY) {
        this.group = group;
        this.offsets = offsets;
        this.startY = startY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        NestedScrollWebView webView = this.group.webView;
        if (webView != null) {
            // offsets[0] is added to the animated value to give the web view's target y.
            webView.scrollTo(0, value + this.offsets[0]);
        }
        // offsets[1] is the threshold, and only the part above it moves the group. Example:
        // threshold 300, value 350 and startY 100 scroll the group to 150.
        int delta = value - this.offsets[1];
        if (delta > 0) {
            this.group.scrollTo(0, this.startY + delta);
        }
    }
}
