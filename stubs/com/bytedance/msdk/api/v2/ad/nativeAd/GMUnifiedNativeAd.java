// Stand-in for GroMore's (com.bytedance.msdk) native loader: a numeric ad unit id is served as many
// placeholder ads as the slot asks for, any other id answers "no ad". A template ad (style 1)
// renders its own view, which reports onAdShow on screen; a self-render ad (style 2) reports
// onAdShow once registered. A click on a click view reports onAdClick, the template's "Close" the
// dislike.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMPlaceholder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Loading involves no request or fill check; only the form of the ad unit id decides the result.
 */
public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        GMPlaceholder.HANDLER.post(() -> {
            if (!GMPlaceholder.served(adUnitId)) {
                callback.onAdLoadedFail(new AdError(GMPlaceholder.NO_AD, "no ad"));
                return;
            }
            List<GMNativeAd> ads = new ArrayList<GMNativeAd>();
            for (int i = 1; i <= Math.max(slot.adCount, 1); i++) ads.add(new Ad("GroMore ad " + adUnitId + " #" + i, slot));
            callback.onAdLoaded(ads);
        });
    }

    /**
     * Does nothing here, whereas GroMore's destroy releases the loader.
     */
    public void destroy() {
    }

    private class Ad implements GMNativeAd {
        private final String title;
        private final GMAdSlotNative slot;
        private GMNativeAdListener listener;
        private GMDislikeCallback dislike;
        private View view;

        Ad(String title, GMAdSlotNative slot) {
            this.title = title;
            this.slot = slot;
        }

        public String getTitle() { return title; }
        public String getDescription() { return "Placeholder ad"; }
        /**
         * Empty URLs are given where GroMore's ads carry their icon and image.
         */
        public String getIconUrl() { return ""; }
        public String getImageUrl() { return ""; }
        public GMNativeAdAppInfo getNativeAdAppInfo() { return () -> title; }
        /**
         * Fixed at 3 for every ad, unlike GroMore, which reports each ad's own interaction type.
         */
        public int getInteractionType() { return 3; }
        public void setNativeAdListener(GMNativeAdListener listener) { this.listener = listener; }
        public void setDislikeCallback(Activity activity, GMDislikeCallback callback) { dislike = callback; }
        public void destroy() { view = null; }
        public void resume() { }

        /**
         * The container, creative views and binder are ignored. Only the click views get a
         * listener, and onAdShow is posted without the ad being laid out as GroMore does through
         * the binder.
         */
        public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
            for (View v : clickViews) v.setOnClickListener(c -> listener.onAdClick());
            GMPlaceholder.HANDLER.post(() -> listener.onAdShow());
        }

        /**
         * Rendering always succeeds here, with the slot's requested width and height, whereas
         * GroMore can report a render failure.
         */
        public void render() {
            view = GMPlaceholder.view(context, title, () -> listener.onAdClick(), () -> {
                if (dislike != null) dislike.onSelected(0, "close");
            }, () -> listener.onAdShow());
            GMPlaceholder.HANDLER.post(() -> {
                if (listener instanceof GMNativeExpressAdListener) ((GMNativeExpressAdListener) listener).onRenderSuccess(slot.width, slot.height);
            });
        }

        public View getExpressView() {
            return view;
        }
    }
}
