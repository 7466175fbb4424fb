// Stand-in for GroMore's (com.bytedance.msdk) banner listener.
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdListener {
    void onAdOpened();
    void onAdLeftApplication();
    void onAdClosed();
    void onAdClicked();
    void onAdShow();
    void onAdShowFail(AdError adError);
}
