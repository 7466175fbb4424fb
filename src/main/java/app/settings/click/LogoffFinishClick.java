/*
 * Click listener that closes the logoff service settings screen by calling finish on the activity
 * captured in its constructor.
 */
package app.settings.click;

import android.view.View;

import com.mivarex.browser.settings.LogoffServiceSettingsActivity;

public final class LogoffFinishClick implements View.OnClickListener {
    public final LogoffServiceSettingsActivity activity;

    public LogoffFinishClick(LogoffServiceSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
