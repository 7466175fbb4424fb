// Stand-in for GDT's (com.qq.e) splash ad: no ads are served, a fetch answers "no ad".
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public class SplashAD implements IBidding {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int timeout) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad")));
    }

    public void showAd(ViewGroup container) {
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
