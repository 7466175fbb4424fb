// Stand-in for GDT's (com.qq.e) template ad view: a placeholder ad. render() shows it (render success,
// then exposure); a click on its text reports onADClicked, its "Close" onADClosed.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String title, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        TextView ad = new TextView(context);
        ad.setText(title);
        ad.setOnClickListener(v -> listener.onADClicked(this));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(ad);
        // at the end of the ad's row, beside its text
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public void render() {
        listener.onRenderSuccess(this);
        listener.onADExposure(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
