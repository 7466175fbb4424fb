// Stand-in for the scan kit vendor's engine event (vendor.scan.engine.base.common.event, closed,
// not served): what the engine asks of the view, a zoom ratio (Float) and a value (Integer 0:
// clear the drawn results).
package vendor.scan.engine.base.common.event;

public class ScanEvent {
    public Object zoom;
    public Object value;

    public ScanEvent(Object zoom, Object value) {
        this.zoom = zoom;
        this.value = value;
    }
}
