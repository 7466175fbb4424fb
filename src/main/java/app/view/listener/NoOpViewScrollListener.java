/*
 * Implements both ViewEventListener callbacks as empty bodies; subclasses can override just the
 * one they need.
 */
package app.view.listener;

import android.view.View;

public class NoOpViewScrollListener implements ViewEventListener {
    @Override
    public void onViewScrolled(View view, int line, int offset) { }

    @Override
    public void onViewReleased(View view, int currentUrl, int event) { }
}
