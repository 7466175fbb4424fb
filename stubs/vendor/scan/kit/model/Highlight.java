// Stand-in for the scan kit vendor's result mark (vendor.scan.kit.model, closed, not served): the
// circle drawn on a found code, which a tap inside picks.
package vendor.scan.kit.model;

import com.tencent.scanlib.model.ScanResultWithDetect;

public class Highlight {
    public final float x;
    public final float y;
    public final float radius;
    public final ScanResultWithDetect result;

    public Highlight(float x, float y, float radius, ScanResultWithDetect result) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.result = result;
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
