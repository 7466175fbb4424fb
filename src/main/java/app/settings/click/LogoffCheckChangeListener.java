/*
 * Listener that recolors the logoff screen's logoff button each time the checkbox toggles, reading
 * the button from the activity's binding at call time rather than holding it.
 */
package app.settings.click;

import android.widget.CompoundButton;

import com.mivarex.browser.settings.LogoffServiceSettingsActivity;

public final class LogoffCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LogoffServiceSettingsActivity activity;

    public LogoffCheckChangeListener(LogoffServiceSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Unchecked and checked states pick two different color resources, each resolved through
        // the activity's getColor.
        if (!checked) {
            activity.getBinding().btnLogoff.setTextColor(activity.getColor(2131099694));
        } else {
            activity.getBinding().btnLogoff.setTextColor(activity.getColor(2131100107));
        }
    }
}
