/*
 * Callback contract for a view's scroll events and for its release events.
 */
package app.view.listener;

import android.view.View;

public interface ViewEventListener {
    void onViewScrolled(View scrollView, int line, int offset);

    void onViewReleased(View view, int currentUrl, int event);
}
