/*
 * Click listener that closes the text size settings screen by calling finish on its stored
 * activity, ignoring the clicked view.
 */
package app.settings.click;

import android.view.View;

import com.mivarex.browser.settings.SettingTextSizeActivity;

public final class TextSizeFinishClick implements View.OnClickListener {
    public final SettingTextSizeActivity activity;

    public TextSizeFinishClick(SettingTextSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
