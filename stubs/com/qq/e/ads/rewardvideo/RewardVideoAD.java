// Stand-in for GDT's (com.qq.e) rewarded video: no ads are served, a load answers "no ad".
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD implements IBidding {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(5004, "no ad")));
    }

    public void showAD() {
    }

    public boolean hasShown() {
        return false;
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
