/*
 * Click listener that closes the personalization settings screen; any click on the view it is set
 * on calls finish on the stored activity.
 */
package app.settings.click;

import android.view.View;

import com.mivarex.browser.settings.PersonalizationSettingsActivity;

public final class PersonalizationFinishClick implements View.OnClickListener {
    public final PersonalizationSettingsActivity activity;

    public PersonalizationFinishClick(PersonalizationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
