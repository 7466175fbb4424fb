/*
 * Click listener that closes the clear-data settings screen by calling finish on the activity
 * passed to its constructor.
 */
package app.settings.click;

import android.view.View;

import com.mivarex.browser.settings.ClearDataSettingsActivity;

public final class ClearDataFinishClick implements View.OnClickListener {
    public final ClearDataSettingsActivity activity;

    public ClearDataFinishClick(ClearDataSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
