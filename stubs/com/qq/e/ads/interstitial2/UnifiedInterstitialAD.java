// Stand-in for GDT's (com.qq.e) interstitial: no ads are served, a load answers "no ad".
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD implements IBidding {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad")));
    }

    public void show() {
    }

    public void show(Activity activity) {
    }

    public void close() {
    }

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
