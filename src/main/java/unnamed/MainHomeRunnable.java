/*
 * Runs UI steps on the MainHomeFragment, which it reaches through the ChannelListObserver held in
 * target.
 */
package unnamed;

import app.browser.ui.ChannelListObserver;

import com.mivarex.browser.MainHomeFragment;

public final class MainHomeRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        int kind = this.kind;
        // Kinds 0 and 1 do the same thing: they select the tab at the fragment's current channel
        // index, passing false as the second argument. Kind 2 calls setHeaderExpanded(true,
        // false), and any other kind throws NullPointerException.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                ((ChannelListObserver)this.target).getFragment().setHeaderExpanded(true, false);
            } else {
                ((ChannelListObserver)this.target).getFragment().getBinding().tabLayout.setCurrentTab(((ChannelListObserver)this.target).getFragment().getChannelIndex(), false);
            }
        } else {
            ((ChannelListObserver)this.target).getFragment().getBinding().tabLayout.setCurrentTab(((ChannelListObserver)this.target).getFragment().getChannelIndex(), false);
        }

    }

    public MainHomeRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
