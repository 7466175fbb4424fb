// Stand-in for GDT's (com.qq.e) rewarded video: a position id as GDT issues them (a number) is served
// a placeholder ad, any other id answers "no ad". Shown, it lies over the activity's content and its
// "video" ends after 15 s with the reward; a click on its text reports onADClick, its "Close" closes it.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD implements IBidding {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (posId != null && posId.matches("[1-9]\\d*")) {
                listener.onADLoad();
                listener.onVideoCached();
            } else {
                listener.onError(new AdError(5004, "no ad"));
            }
        });
    }

    public void showAD() {
        shown = true;
        LinearLayout view = new LinearLayout(context);
        TextView ad = new TextView(context);
        ad.setText("GDT rewarded video " + posId);
        ad.setOnClickListener(v -> listener.onADClick());
        TextView close = new TextView(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            ((ViewGroup) view.getParent()).removeView(view);
            listener.onADClose();
        });
        view.addView(ad);
        view.addView(close);
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(view);
        listener.onADShow();
        listener.onADExpose();
        handler.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<String, Object>());
        }, 15000);
    }

    public boolean hasShown() {
        return shown;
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
