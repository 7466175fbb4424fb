/*
 * Touch listener that turns a finger lift on the setting item into a performClick call.
 */
package app.browser.scroll;

import android.view.MotionEvent;
import android.view.View;

import com.mivarex.browser.view.SettingItemView;

public final class SettingItemTouchListener implements View.OnTouchListener {
    public final SettingItemView item;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 1 is ACTION_UP. Returning false leaves every event unconsumed, so the view's own
        // touch handling still runs.
        if (event != null && event.getAction() == 1) {
            this.item.performClick();
        }
        return false;
    }

    public SettingItemTouchListener(SettingItemView item) {
        this.item = item;
    }
}
