/*
 * Reports clicks on the "kuaishouzxr" ad as code 3 with the RecommendAdView container and elapsed
 * time 0, then calls onAdClick. A show only calls onAdDisplay with an empty string. Download tip
 * events are ignored, and handleDownloadDialog returns false.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

/**
 * Interaction listener registered in RecommendAdImageLoadCallback for the "kuaishouzxr" type. It reaches
 * the RecommendAdView through the callback's viewHolder.
 */
public class KsUnifiedAdListener implements KsNativeAd.AdInteractionListener {
    public final RecommendAdImageLoadCallback viewHolder;

    public KsUnifiedAdListener(RecommendAdImageLoadCallback viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd adModel) {
        // The touch coordinates are the ones last stored on the RecommendAdView.
        AdViewHelper.reportAdClick(RecommendAdView.getContext(viewHolder.viewHolder),RecommendAdView.getAdModel(viewHolder.viewHolder),3,0,RecommendAdView.getDownX(viewHolder.viewHolder),RecommendAdView.getDownY(viewHolder.viewHolder),RecommendAdView.getUpX(viewHolder.viewHolder),RecommendAdView.getUpY(viewHolder.viewHolder),RecommendAdView.getDownRawX(viewHolder.viewHolder),RecommendAdView.getDownRawY(viewHolder.viewHolder),RecommendAdView.getUpRawX(viewHolder.viewHolder),RecommendAdView.getUpRawY(viewHolder.viewHolder),0,RecommendAdView.getContainer(viewHolder.viewHolder));
        RecommendAdView.getListener(viewHolder.viewHolder).onAdClick();
    }

    @Override
    public void onAdShow(KsNativeAd adModel) {
        // Display is signalled here because RecommendAdImageLoadCallback does not call onAdDisplay
        // for this type.
        RecommendAdView.getListener(viewHolder.viewHolder).onAdDisplay("");
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }
}
