/*
 * Forwards scroll offsets to an InfoFlowDetailActivity, with kind choosing which value the offset
 * updates.
 */
package unnamed;

import app.browser.scroll.ScrollPositionListener;

import com.mivarex.browser.InfoFlowDetailActivity;

public final class InfoFlowDetailCallback implements ScrollPositionListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onScrolled(int offset) {
        int kind = this.kind;
        // Kind 0 stores the offset as scrollY and kind 1 stores it as headerOffset; each is
        // assigned before updateTitleAlpha runs, so the recalculation happens after the field
        // changes. Kind 2 ignores the offset and records ad exposure, and any other kind throws
        // NullPointerException.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                } else {
                    InfoFlowDetailActivity.trackDetailAdExposure((InfoFlowDetailActivity)this.target);
                }
            } else {
                InfoFlowDetailActivity activity = (InfoFlowDetailActivity)this.target;
                activity.headerOffset = offset;
                activity.updateTitleAlpha();
            }
        } else {
            InfoFlowDetailActivity activity = (InfoFlowDetailActivity)this.target;
            activity.scrollY = offset;
            activity.updateTitleAlpha();
        }

    }

    public InfoFlowDetailCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
