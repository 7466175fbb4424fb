/*
 * Click listener that closes the browser user-agent settings screen by calling finish on its
 * activity, ignoring which view was clicked.
 */
package app.settings.click;

import android.view.View;

import com.mivarex.browser.settings.BrowserUaSettingsActivity;

public final class BrowserUaFinishClick implements View.OnClickListener {
    public final BrowserUaSettingsActivity activity;

    public BrowserUaFinishClick(BrowserUaSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
