/*
 * Handles two clicks on the DownLoadTaskActivity held in target: kind 0 finishes the activity and
 * kind 1 opens DownloadSettingsActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mivarex.browser.download.DownLoadTaskActivity;
import com.mivarex.browser.settings.DownloadSettingsActivity;

import common.util.BrowserUtils;

public final class DownloadTaskClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            // The analytics event is reported before the settings screen starts, and the activity
            // serves as the Intent's context.
            BrowserUtils.reportEvent(1970051L);
            ((DownLoadTaskActivity)this.target).startActivity(new Intent((DownLoadTaskActivity)this.target, DownloadSettingsActivity.class));
        } else {
            ((DownLoadTaskActivity)this.target).finish();
        }

    }

    public DownloadTaskClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
