/*
 * Handles the result of a feed ad request made through KsLoadManager for a KsAdapter. An error or
 * an empty result records a failure statistic and moves on to the next configured ad through
 * findNextAd and dispatchPlatform, passing on the same slotType. The native listener hears of the
 * failure only when no next ad is left. On success it records arrival, builds one view per ad,
 * attaches a FeedInteractionCallback to each ad and hands all the views to the listener in a
 * single call.
 */
package com.my.adpoymer.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

import java.util.ArrayList;
import java.util.List;

public class FeedAdLoadCallback implements KsLoadManager.FeedAdListener {
    public final KsAdapter owner;
    public final int slotType;

    public FeedAdLoadCallback(KsAdapter ksAdapter, int slotType) {
        owner = ksAdapter;
        this.slotType = slotType;
    }

    @Override
    public void onError(int code, String message) {
        owner.reportStatistics(ClientParam.StatisticsType.fl, KsAdapter.getAdModel(owner), "" + code, null);
        ConfigResponse.AdConfigItem adConfig = owner.findNextAd();
        if (adConfig != null) {
            // Only the error path copies the current item's data type and sort index onto the next
            // item; the empty-list path below dispatches it unchanged.
            adConfig.setDataType(KsAdapter.getAdModel(owner).getDataType());
            adConfig.setSortIndex(KsAdapter.getAdModel(owner).getSortIndex());
            owner.dispatchPlatform(owner.context, adConfig, owner.insertManager, owner.videoManager, owner.bannerManager, slotType);
        } else {
            owner.nativeListener.onAdFailed("" + code);
        }
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
        // A null or empty list is treated as failure code 40003, used both in the statistic and in
        // the failure message.
        if (adList == null || adList.isEmpty()) {
            owner.reportStatistics(ClientParam.StatisticsType.fl, KsAdapter.getAdModel(owner), "40003", null);
            ConfigResponse.AdConfigItem adConfig = owner.findNextAd();
            if (adConfig != null) {
                owner.dispatchPlatform(owner.context, adConfig, owner.insertManager, owner.videoManager, owner.bannerManager, slotType);
            } else {
                owner.nativeListener.onAdFailed("40003");
            }
        } else {
            owner.reportStatistics(ClientParam.StatisticsType.ar, KsAdapter.getAdModel(owner), "0", null);
            List<View> views = new ArrayList<>();
            // The current item's data type is overwritten with the number of ads received, for
            // example 3 for a list of three feed ads.
            KsAdapter.getAdModel(owner).setDataType(adList.size());
            for (int i = 0; i < adList.size(); i++) {
                KsFeedAd ksFeedAd = adList.get(i);
                views.add(ksFeedAd.getFeedView(owner.context));
                // Each callback keeps its own ad, so a dislike closes the view of that ad and not
                // of another.
                adList.get(i).setAdInteractionListener(new FeedInteractionCallback(this, ksFeedAd));
            }
            owner.nativeListener.OnAdViewReceived(views);
        }
    }


}
