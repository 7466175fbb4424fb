/*
 * Forwards user actions on one feed ad to the native listener of the KsAdapter reached through the
 * load callback, and records statistics. A dislike passes the ad's feed view to onADClosed, a show
 * records an impression, and a click records a click statistic and may start a rollback request.
 */
package com.my.adpoymer.adapter;

import com.kwad.sdk.api.KsFeedAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.util.AdRequestChecker;

public class FeedInteractionCallback implements KsFeedAd.AdInteractionListener {
    public final KsFeedAd ad;
    public final FeedAdLoadCallback owner;

    public FeedInteractionCallback(FeedAdLoadCallback feedAdLoadCallback, KsFeedAd feedad) {
        this.owner = feedAdLoadCallback;
        this.ad = feedad;
    }

    @Override
    public void onDislikeClicked() {
        owner.owner.nativeListener.onADClosed(ad.getFeedView(owner.owner.context));
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onAdClicked() {
        owner.owner.nativeListener.onAdClick();
        owner.owner.reportStatistics(ClientParam.StatisticsType.ck, KsAdapter.getAdModel(owner.owner), "0", null);
        // Fire the rollback request when it is enabled for this ad and the checker allows it
        if (KsAdapter.getAdModel(owner.owner).getPis() == 1) {
            // The checker gets the item's pisp value and the adapter's posId. The new handler is
            // not stored; it is created only for what its constructor does.
            if (AdRequestChecker.RollbackChecker.check(owner.owner.context, KsAdapter.getAdModel(owner.owner).getPisp(), owner.owner.posId)) {
                new AdRequestHandler(owner.owner.context, "_rollback", KsAdapter.getAdModel(owner.owner), new FeedRollbackCallback(this));
            }
        }
    }

    @Override
    public void onAdShow() {
        owner.owner.nativeListener.onAdDisplay();
        owner.owner.reportStatistics(ClientParam.StatisticsType.im, KsAdapter.getAdModel(owner.owner), "0", null);
    }


}
