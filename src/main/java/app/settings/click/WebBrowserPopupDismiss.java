/*
 * Popup dismiss listener for the web browser settings screen; whenever the popup closes it asks
 * the activity to update its engine arrow.
 */
package app.settings.click;

import android.widget.PopupWindow;

import com.mivarex.browser.settings.WebBrowserSettingsActivity;

public final class WebBrowserPopupDismiss implements PopupWindow.OnDismissListener {
    public final WebBrowserSettingsActivity activity;

    public WebBrowserPopupDismiss(WebBrowserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.updateEngineArrow();
    }
}
