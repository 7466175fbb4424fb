/*
 * Closes the given activity when the view is clicked: the activity is first dropped from
 * ActivityStack, then finished.
 */
package app.scan.ui;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final BaseScanActivity scanActivity;

    public CloseClickListener(BaseScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public void  onClick(View v) {
        ActivityStack.getInstance().removeActivity(scanActivity);
        scanActivity.finish();
    }
}
