// Stand-in for the scan kit vendor's tip bar (vendor.scan.kit.widget, closed, not served): a plain
// bar under the status bar that the scan view fades in and out.
package vendor.scan.kit.widget;

import android.content.Context;
import android.view.View;

public class TipView extends View {
    public TipView(Context context) {
        super(context);
    }
}
