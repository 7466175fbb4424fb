/*
 * Handles a native express ad load for a ToutiaoAdLoader. Each returned ad is stored on the loader
 * in turn, bound to banner interaction, rendered, and its express view is collected; then all
 * views go to the native listener at once. An error or an empty list records a failure and
 * dispatches the next configured ad with the same slotType. When no ad is left,
 * BaseAdManager.isNotRequestInsert is set to true before the listener is told of the failure.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressLoadCallback implements TTAdNative.NativeExpressAdListener {
    public final ToutiaoAdLoader owner;
    public final int slotType;

    public NativeExpressLoadCallback(ToutiaoAdLoader toutiaoAdLoader, int slotType) {
        this.owner = toutiaoAdLoader;
        this.slotType = slotType;
    }

    @Override
    public void onError(int i, String s) {
        // The statistic and the failure reason use the message s; the code i is not used.
        owner.reportStatistics(ClientParam.StatisticsType.fl, ToutiaoAdLoader.getAdConfig(owner), "" + s, null);
        ConfigResponse.AdConfigItem adConfig = owner.findNextAd();
        if (adConfig != null) {
            // Only this error path copies data type and sort index onto the next item; the
            // empty-list path below does not.
            adConfig.setDataType(ToutiaoAdLoader.getAdConfig(owner).getDataType());
            adConfig.setSortIndex(ToutiaoAdLoader.getAdConfig(owner).getSortIndex());
            owner.dispatchPlatform(owner.context, adConfig, owner.insertManager, owner.videoManager, owner.bannerManager, slotType);
        } else {
            BaseAdManager.isNotRequestInsert = true;
            owner.nativeListener.onAdFailed(s);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list != null && list.size() != 0) {
            owner.reportStatistics(ClientParam.StatisticsType.ar, ToutiaoAdLoader.getAdConfig(owner), "0", null);
            List<android.view.View> views = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // The loader has one native express ad slot. Each ad overwrites it after the
                // previous view was collected, so after the loop the slot holds the last ad in the
                // list.
                ToutiaoAdLoader.setNativeExpressAd(owner, list.get(i));
                ToutiaoAdLoader.bindBannerInteraction(owner, ToutiaoAdLoader.getNativeExpressAd(owner));
                ToutiaoAdLoader.getNativeExpressAd(owner).render();
                views.add(ToutiaoAdLoader.getNativeExpressAd(owner).getExpressAdView());
            }
            owner.nativeListener.OnAdViewReceived(views);
        } else {
            // The same literal reason is used for both the statistic and the failure that the
            // listener receives.
            owner.reportStatistics(ClientParam.StatisticsType.fl, ToutiaoAdLoader.getAdConfig(owner), "无填充", null);
            ConfigResponse.AdConfigItem adConfig = owner.findNextAd();
            if (adConfig != null) {
                owner.dispatchPlatform(owner.context, adConfig, owner.insertManager, owner.videoManager, owner.bannerManager, slotType);
            } else {
                BaseAdManager.isNotRequestInsert = true;
                owner.nativeListener.onAdFailed("无填充");
            }
        }
    }

}
