// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk) self-render ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);
        void onAdShow(KsNativeAd ad);
        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }

    interface VideoPlayListener {
        void onVideoPlayStart();
        void onVideoPlayComplete();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayPause();
        void onVideoPlayReady();
        void onVideoPlayResume();
    }

    String getAdDescription();
    String getAppIconUrl();
    String getAppName();
    String getProductName();
    String getActionDescription();
    int getInteractionType();
    int getMaterialType();
    List<KsImage> getImageList();
    View getVideoView(Context context, KsAdVideoPlayConfig config);
    void setVideoPlayListener(VideoPlayListener listener);
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);
}
