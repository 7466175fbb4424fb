// Stand-in for GDT's (com.qq.e) splash ad: a position id as GDT issues them (a number) is served a
// placeholder ad, any other id answers "no ad". Shown, it counts down 5 s and is then dismissed;
// a click on it reports onADClicked.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public class SplashAD implements IBidding {
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Context context, String posId, SplashADListener listener, int timeout) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        if (posId != null && posId.matches("[1-9]\\d*")) {
            handler.post(() -> listener.onADLoaded(System.currentTimeMillis() + 1800000));
        } else {
            handler.post(() -> listener.onNoAD(new AdError(5004, "no ad")));
        }
    }

    public void showAd(ViewGroup container) {
        TextView view = new TextView(context);
        view.setText("GDT splash ad " + posId);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        for (long left = 5000; left > 0; left -= 1000) {
            long tick = left;
            handler.postDelayed(() -> listener.onADTick(tick), 5000 - left);
        }
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.onADDismissed();
        }, 5000);
    }

    public int getECPM() {
        return -1;
    }

    public String getAdNetWorkName() {
        return "gdt";
    }

    public void zoomOutAnimationFinish() {
    }

    @Override
    public void sendWinNotification(int price) {
    }
}
