// Stand-in for GroMore's (com.bytedance.msdk) native ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.List;

public interface GMNativeAd {
    String getTitle();
    String getDescription();
    String getIconUrl();
    String getImageUrl();
    GMNativeAdAppInfo getNativeAdAppInfo();
    int getInteractionType();
    void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder);
    void setNativeAdListener(GMNativeAdListener listener);
    void setDislikeCallback(Activity activity, GMDislikeCallback callback);
    void render();
    View getExpressView();
    void destroy();
    void resume();
}
