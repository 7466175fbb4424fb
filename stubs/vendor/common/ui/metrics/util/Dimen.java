// Stand-in for the scan kit vendor's UI metrics helper (vendor.common.ui.metrics.util, closed, not
// served): dp to pixels for the display of a context.
package vendor.common.ui.metrics.util;

import android.content.Context;

public class Dimen {
    public static int dp2pix(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
