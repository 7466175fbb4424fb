/*
 * Tracks one self-rendered ad after it is placed in a NativeAdContainer and turns its exposure and
 * clicks into NativeInfoListener callbacks. bindAd stores the ad's context, data, source and
 * config, then hands this binder to new view-status and touch listeners on the container. The
 * public static accessors let those helper classes reach the private state: they run
 * reportExposure or bindClickListeners and read or write the recorded touch points. Callbacks are
 * delivered through ExposureHandler messages, so setListener should run before any message is
 * handled.
 */
package com.my.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.my.adpoymer.interfaces.NativeInfoListener;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.model.NativeAdDataImpl;
import com.my.adpoymer.model.falcon.DataBean;
import com.my.adpoymer.util.AdCheckUtil;
import com.my.adpoymer.view.AdViewHelper;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 自渲染广告任务
 */
public class NativeAdBinder {

    public Context context;

    public ConfigResponse.AdConfigItem adConfig;

    public Object adData;

    public String source;

    public NativeAdContainer adContainer;

    /**
     * Latest press and release coordinates, which code outside this class reads and writes through
     * the static accessors below.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    private NativeInfoListener listener;

    // Static accessors for the private state, used by the listener classes
    public static void callReportExposure(NativeAdBinder binder, Context context, List list) {
        binder.reportExposure(context, list);
    }

    public static float getDownY(NativeAdBinder binder) {
        return binder.downY;
    }

    public static float getUpX(NativeAdBinder binder) {
        return binder.upX;
    }

    public static float getUpY(NativeAdBinder binder) {
        return binder.upY;
    }

    public static NativeInfoListener getListener(NativeAdBinder binder) {
        return binder.listener;
    }

    public static void callBindClickListeners(NativeAdBinder binder, List list) {
        binder.bindClickListeners(list);
    }

    /**
     * Each setter returns the value it stores, so a caller can record a coordinate and use it in
     * the same expression.
     */
    public static float setDownY(NativeAdBinder binder, float downY) {
        binder.downY = downY;
        return downY;
    }

    public static float setUpX(NativeAdBinder binder, float upX) {
        binder.upX = upX;
        return upX;
    }

    public static float setUpY(NativeAdBinder binder, float upY) {
        binder.upY = upY;
        return upY;
    }

    public static float getDownX(NativeAdBinder binder) {
        return binder.downX;
    }

    public static float setDownX(NativeAdBinder binder, float downX) {
        binder.downX = downX;
        return downX;
    }

    public void setListener(NativeInfoListener listener) {
        this.listener = listener;
    }

    public void bindAd(Context context, NativeAdContainer adContainer, List<View> clickViews, String source,Object adData, NativeAdDataImpl adDataImpl, ConfigResponse.AdConfigItem adConfig){
         this.context = context;
         this.adContainer = adContainer;
         this.source = source;
         this.adConfig = adConfig;
         this.adData = adData;
         // The status listener receives this binder together with adDataImpl, the context and the
         // clickable views, and the container's touch listener is replaced by one tied to this
         // binder.
         adContainer.setViewStatusListener(new NativeViewStatusListener(this,adDataImpl,context,clickViews));
         adContainer.setOnTouchListener(new TouchPointListener(this));
     }

    private void reportExposure(Context context, List<View> clickViews){
        AdViewHelper.reportAdClick(context,adConfig,2,0,0.0F,0.0F,0.0F,0.0F,0.0F,0.0F,0.0F,0.0F,0L,null);
        // Exposure reaches the listener through the handler, so onADExposed runs on the handler's
        // Looper thread rather than inside this call.
        handler.sendEmptyMessage(2);

        // Only when source is "my" is adData cast to DataBean so its impression data can be
        // reported; other sources skip this step.
        if (source.equals("my")) AdCheckUtil.reportImpression(((DataBean)adData).getImpression(),context,0,0,0,0);
        // Click and touch tracking is attached to the views after the exposure has been reported.
        bindClickListeners(clickViews);
    }

    private void bindClickListeners(List<View> clickViews){
        for (int i = 0; i < clickViews.size(); i++) {
            // Each view gets its own new click listener and touch listener, replacing any listener
            // of either kind set on it earlier.
            clickViews.get(i).setOnClickListener(new AdClickListener(this));
            clickViews.get(i).setOnTouchListener(new TouchPointTracker(this));
        }
    }

    /**
     * 广告事件analysis消息处理
     */
    public ExposureHandler handler = new ExposureHandler(this);

    public static class ExposureHandler extends Handler{
        /**
         * Weak reference, so a queued message does not keep the binder alive; once the binder is
         * collected, messages are ignored.
         */
        private WeakReference<NativeAdBinder> ref;

        public ExposureHandler(NativeAdBinder host){
            ref = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ref != null && ref.get() != null){
                try {
                    // 2: exposure, 3: click
                    switch (msg.what){
                        case 2:
                            ref.get().listener.onADExposed();
                            break;
                        case 3:
                            ref.get().listener.onADClicked();
                            break;
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }



}
