// Stand-in for GDT's (com.qq.e) self-render loader: a position id as GDT issues them (a number) is
// served as many placeholder ads as asked for, any other id answers "no ad". Bound to a view, an
// ad is exposed; a click on one of its click views reports onADClicked.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || !posId.matches("[1-9]\\d*")) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<NativeUnifiedADData>();
            for (int i = 1; i <= Math.max(count, 1); i++) ads.add(new Data("GDT ad " + posId + " #" + i));
            listener.onADLoaded(ads);
        });
    }

    public String getAdNetWorkName() {
        return "gdt";
    }

    private static class Data implements NativeUnifiedADData {
        private final String title;
        private NativeADEventListener eventListener;

        Data(String title) {
            this.title = title;
        }

        public String getTitle() { return title; }
        public String getDesc() { return "Placeholder ad"; }
        public String getIconUrl() { return ""; }
        public String getImgUrl() { return ""; }
        public List<String> getImgList() { return Collections.emptyList(); }
        public boolean isAppAd() { return false; }
        /**
         * This is fixed at 1, so it is never AdPatternType.NATIVE_VIDEO, while the SDK reports
         * each ad's own type.
         */
        public int getAdPatternType() { return 1; }
        public int getECPM() { return -1; }
        public void sendWinNotification(int price) { }
        /**
         * Empty here, so no video plays and the media listener is never called, unlike the SDK.
         */
        public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) { }
        public void setNativeAdEventListener(NativeADEventListener listener) { eventListener = listener; }
        public void destroy() { }
        public void resume() { }

        /**
         * The container and params are ignored, and only the click views and one exposure are
         * wired.
         */
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> { if (eventListener != null) eventListener.onADClicked(); });
            }
            new Handler(Looper.getMainLooper()).post(() -> { if (eventListener != null) eventListener.onADExposed(); });
        }
    }
}
