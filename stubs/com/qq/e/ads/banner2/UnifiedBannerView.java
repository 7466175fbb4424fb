// Stand-in for GDT's (com.qq.e) banner view: a position id as GDT issues them (a number) is served a
// placeholder ad inside this view, any other id answers "no ad". A click on its text reports
// onADClicked, its "Close" onADClosed.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || !posId.matches("[1-9]\\d*")) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("GDT banner ad " + posId);
            ad.setOnClickListener(v -> {
                listener.onADClicked();
                listener.onADLeftApplication();
            });
            TextView close = new TextView(getContext());
            close.setText("Close");
            close.setOnClickListener(v -> listener.onADClosed());
            addView(ad);
            // at the end of the ad's row, beside its text
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        removeAllViews();
    }

    public int getECPM() {
        return -1;
    }

    public String getAdNetWorkName() {
        return "gdt";
    }

    @Override
    public void sendWinNotification(int price) {
    }
}
