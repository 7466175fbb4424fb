/*
 * Receives TTSplashAd interaction events for a splash loaded through TtSplashLoadListener and
 * reports them to the ToutiaoAdLoader's spreadListener. A click records a ck statistic before
 * forwarding. A show records an im statistic only once per loader, guarded by the loader's
 * reward-loaded flag. Skip and timeout both run the click-eye check and then call onAdClose.
 */
package com.my.adpoymer.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.util.ClickEyeHelper;
import com.my.adpoymer.util.SpUtil;

public class TtSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    public final TtSplashLoadListener splashAdapter;

    public TtSplashInteractionListener(TtSplashLoadListener splashLoadListener) {
        this.splashAdapter = splashLoadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        //开屏广告点击
        splashAdapter.adLoader.reportStatistics(ClientParam.StatisticsType.ck, splashAdapter.adLoader.getAdConfig(splashAdapter.adLoader), "0", null);

        splashAdapter.adLoader.spreadListener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int type) {

        // The flag is set on the first show, so a repeated onAdShow for the same loader neither
        // reports nor calls onAdDisplay again.
        if (ToutiaoAdLoader.isRewardLoaded(splashAdapter.adLoader)) {
            return;
        }

        ToutiaoAdLoader.setRewardLoaded(splashAdapter.adLoader, true);
        //开屏广告展示
        splashAdapter.adLoader.reportStatistics(ClientParam.StatisticsType.im, splashAdapter.adLoader.getAdConfig(splashAdapter.adLoader), "0", null);

        splashAdapter.adLoader.spreadListener.onAdDisplay("");
    }

    @Override
    public void onAdSkip() {
        // The listener learns whether click-eye is supported before the close. When it is enabled,
        // the value stored for this posId is reset to an empty string. Any exception is printed,
        // and onAdClose still fires.
        try {
            boolean isClickEyeEnabled = ClickEyeHelper.getInstance(splashAdapter.adLoader.context).isClickEyeEnabled();
            splashAdapter.adLoader.spreadListener.isSupportSplashClickEye(isClickEyeEnabled);
            if (isClickEyeEnabled) {
                SpUtil.putString2(splashAdapter.adLoader.context, splashAdapter.adLoader.posId, "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        splashAdapter.adLoader.spreadListener.onAdClose("");
    }

    @Override
    public void onAdTimeOver() {
        // Same handling as onAdSkip, run when the splash countdown ends on its own.
        try {
            boolean isClickEyeEnabled = ClickEyeHelper.getInstance(splashAdapter.adLoader.context).isClickEyeEnabled();
            splashAdapter.adLoader.spreadListener.isSupportSplashClickEye(isClickEyeEnabled);
            if (isClickEyeEnabled) {
                SpUtil.putString2(splashAdapter.adLoader.context, splashAdapter.adLoader.posId, "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        splashAdapter.adLoader.spreadListener.onAdClose("");
    }
}
