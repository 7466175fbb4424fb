// Stand-in for the scan kit vendor's hint layer (vendor.scan.kit.widget, closed, not served): a
// plain overlay that the scan view shows and hides.
package vendor.scan.kit.widget;

import android.content.Context;
import android.view.View;

public class HintView extends View {
    public HintView(Context context) {
        super(context);
    }
}
