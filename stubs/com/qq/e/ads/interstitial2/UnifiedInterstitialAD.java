// Stand-in for GDT's (com.qq.e) interstitial: a position id as GDT issues them (a number) is served
// a placeholder ad, any other id answers "no ad". Shown, it lies over the activity's content: a click
// on its text reports onADClicked, its "Close" closes it, as close() does.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD implements IBidding {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private LinearLayout view;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored here, while the SDK applies these options to video interstitials.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId != null && posId.matches("[1-9]\\d*")) {
                listener.onADReceive();
                listener.onRenderSuccess();
            } else {
                listener.onNoAD(new AdError(5004, "no ad"));
            }
        });
    }

    public void show() {
        show(activity);
    }

    public void show(Activity activity) {
        view = new LinearLayout(activity);
        TextView ad = new TextView(activity);
        ad.setText("GDT interstitial ad " + posId);
        ad.setOnClickListener(v -> {
            listener.onADClicked();
            listener.onADLeftApplication();
        });
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        view.addView(ad);
        view.addView(close);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
            listener.onADClosed();
        }
    }

    /**
     * Empty here, so the shown ad stays until close(), while the SDK's destroy releases the ad.
     */
    public void destroy() {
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
