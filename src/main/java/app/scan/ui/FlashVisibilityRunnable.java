/*
 * Shows or hides the enclosing activity's d_3 view according to a brightness reading.
 */
package app.scan.ui;

import android.view.View;

import com.tencent.scanlib.activity.QBarCodeScanActivity$c;

public class FlashVisibilityRunnable implements Runnable{

    public final   QBarCodeScanActivity$c outer;
    public final  float brightness;
    public   FlashVisibilityRunnable(  QBarCodeScanActivity$c outer,float brightness){
        this.outer=outer;
        this.brightness=brightness;
    }

    @Override
    public void run() {
        // The thresholds form a band: below 7 a gone view is shown, and above 15 a visible view is
        // hidden unless isFlash() is true. Between 7 and 15 the view is left alone; for example, a
        // reading of 10 changes nothing.
        if ( brightness < 7 && outer.this$0.d_3
                .getVisibility() == View.GONE) {
            outer.this$0.d_3.setVisibility(View.VISIBLE);
        } else  {
            if (brightness > 15 && outer.this$0.d_3
                    .getVisibility() == View.VISIBLE &&    !outer.this$0.   c.isFlash()) {
                outer.this$0.d_3.setVisibility(View.GONE);
            }
        }
    }

}
