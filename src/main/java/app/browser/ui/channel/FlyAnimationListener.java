/*
 * Cleanup for the flight started by ChannelAdapter.animateItemFlight. When the animation ends, the
 * snapshot ImageView is removed from its parent and the original view is shown again.
 */
package app.browser.ui.channel;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

public class FlyAnimationListener implements Animation.AnimationListener {
    public final ViewGroup parent;
    public final ImageView flyingView;
    public final View target;

    /**
     * The adapter argument is accepted but not stored.
     */
    public FlyAnimationListener(ChannelAdapter adapter, ViewGroup parent, ImageView flyingView, View target) {
        this.parent = parent;
        this.flyingView = flyingView;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.removeView(flyingView);
        // Only an INVISIBLE (4) view is made VISIBLE, so a view that is GONE stays GONE.
        if (target.getVisibility() == 4) {
            target.setVisibility(0);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
