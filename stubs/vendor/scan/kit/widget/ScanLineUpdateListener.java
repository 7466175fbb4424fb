// Stand-in for the scan kit vendor's scan line animation listener (vendor.scan.kit.widget, closed,
// not served): the line fades out as it travels down.
package vendor.scan.kit.widget;

import android.animation.ValueAnimator;

import com.tencent.scanlib.ui.ScanCodeDetectView;

public class ScanLineUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ScanCodeDetectView view;

    public ScanLineUpdateListener(ScanCodeDetectView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.scanLine != null) {
            view.scanLine.setAlpha(1f - animation.getAnimatedFraction());
        }
    }
}
