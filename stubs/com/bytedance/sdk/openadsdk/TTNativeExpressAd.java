// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) template ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {
    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    void render();
    void destroy();
    View getExpressAdView();
    int getInteractionType();
    void setSlideIntervalTime(int ms);
    void showInteractionExpressAd(Activity activity);
    void setExpressInteractionListener(ExpressAdInteractionListener listener);
    void setExpressInteractionListener(AdInteractionListener listener);
    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);
    void setDownloadListener(TTAppDownloadListener listener);
}
