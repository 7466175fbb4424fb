// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) loader: a code id as Pangle issues them (a
// number) is served placeholder ads, as many as the slot asks for; any other id answers "no ad".
// Results arrive on the main thread. A placeholder reports its show when its view is attached to a
// window (or when shown over the activity), a click on its text the click, its "Close" the dislike
// or dismiss; a rewarded video ends after 15 s with the reward, a splash after 5 s.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public static final int NO_AD = 20001;

    public interface SplashAdListener {
        void onError(int code, String msg);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<TTFeedAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private interface NoAd {
        void onError(int code, String msg);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final android.content.Context context;

    TTAdNative(android.content.Context context) {
        this.context = context;
    }

    /** Posts the load: the ads for a served slot, else onError(NO_AD) through noAd. */
    private static void serve(AdSlot slot, Runnable served, NoAd noAd) {
        handler.post(() -> {
            if (slot.b.codeId != null && slot.b.codeId.matches("[1-9]\\d*")) served.run();
            else noAd.onError(NO_AD, "no ad");
        });
    }

    private List<Ad> ads(AdSlot slot, String kind) {
        List<Ad> ads = new ArrayList<Ad>();
        for (int i = 1; i <= Math.max(slot.b.adCount, 1); i++) ads.add(new Ad("Pangle " + kind + " " + slot.b.codeId + " #" + i, slot));
        return ads;
    }

    /**
     * The timeout is ignored and onTimeout is never called, whereas Pangle calls it when the
     * splash takes longer than that.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        serve(slot, () -> listener.onSplashAdLoad(new Ad("Pangle splash ad " + slot.b.codeId, slot)), listener::onError);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        serve(slot, () -> listener.onNativeExpressAdLoad(new ArrayList<TTNativeExpressAd>(ads(slot, "banner ad"))), listener::onError);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        serve(slot, () -> listener.onNativeExpressAdLoad(new ArrayList<TTNativeExpressAd>(ads(slot, "interstitial ad"))), listener::onError);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        serve(slot, () -> listener.onNativeExpressAdLoad(new ArrayList<TTNativeExpressAd>(ads(slot, "ad"))), listener::onError);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        serve(slot, () -> {
            Ad ad = new Ad("Pangle rewarded video " + slot.b.codeId, slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }, listener::onError);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        serve(slot, () -> listener.onFeedAdLoad(new ArrayList<TTFeedAd>(ads(slot, "feed ad"))), listener::onError);
    }

    /** One placeholder ad; it plays whichever format it was loaded as. */
    private class Ad implements TTSplashAd, TTNativeExpressAd, TTRewardVideoAd, TTFeedAd {
        private final String title;
        private final AdSlot slot;
        private View view;
        private TTSplashAd.AdInteractionListener splashListener;
        private ExpressAdInteractionListener expressListener;
        private TTAdDislike.DislikeInteractionCallback dislike;
        private RewardAdInteractionListener rewardListener;

        Ad(String title, AdSlot slot) {
            this.title = title;
            this.slot = slot;
        }

        /** A view with the ad's text and a "Close"; onShow runs once it is on screen. */
        private View view(android.content.Context context, Runnable onClick, Runnable onClose, Runnable onShow) {
            LinearLayout view = new LinearLayout(context);
            TextView ad = new TextView(context);
            ad.setText(title);
            ad.setOnClickListener(v -> onClick.run());
            TextView close = new TextView(context);
            close.setText("Close");
            close.setOnClickListener(v -> onClose.run());
            view.addView(ad);
            view.addView(close);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) { handler.post(onShow); }
                public void onViewDetachedFromWindow(View v) { }
            });
            return view;
        }

        private static final int TYPE_LANDING_PAGE = 3;

        // splash: shown for 5 s, or until "Close" skips it
        public View getSplashView() {
            if (view == null) {
                Runnable over = () -> { if (splashListener != null) splashListener.onAdTimeOver(); };
                view = view(context, () -> { if (splashListener != null) splashListener.onAdClicked(view, TYPE_LANDING_PAGE); }, () -> {
                    handler.removeCallbacks(over);
                    if (splashListener != null) splashListener.onAdSkip();
                }, () -> {
                    if (splashListener != null) splashListener.onAdShow(view, TYPE_LANDING_PAGE);
                    handler.postDelayed(over, 5000);
                });
            }
            return view;
        }

        public void setSplashInteractionListener(TTSplashAd.AdInteractionListener listener) { splashListener = listener; }
        /**
         * Does nothing here, so the click-eye callbacks Pangle drives through this listener never
         * fire.
         */
        public void setSplashClickEyeListener(ISplashClickEyeListener listener) { }
        public void splashClickEyeAnimationFinish() { }

        // template (express) ads: render, then the show once the view is on screen
        public void render() {
            // Rendering always succeeds here, with the slot's express width and height; Pangle can
            // call onRenderFail instead.
            handler.post(() -> { if (expressListener != null) expressListener.onRenderSuccess(getExpressAdView(), slot.b.expressWidth, slot.b.expressHeight); });
        }

        public View getExpressAdView() {
            if (view == null) {
                view = view(context, () -> { if (expressListener != null) expressListener.onAdClicked(view, TYPE_LANDING_PAGE); }, () -> {
                    if (dislike != null) dislike.onSelected(0, "close", false);
                    if (expressListener instanceof TTNativeExpressAd.AdInteractionListener) {
                        ((ViewGroup) view.getParent()).removeView(view);
                        ((TTNativeExpressAd.AdInteractionListener) expressListener).onAdDismiss();
                    }
                }, () -> { if (expressListener != null) expressListener.onAdShow(view, TYPE_LANDING_PAGE); });
            }
            return view;
        }

        public void destroy() { view = null; }
        /**
         * Always 3 for every ad, unlike Pangle, which reports each ad's own interaction type.
         */
        public int getInteractionType() { return TYPE_LANDING_PAGE; }
        /**
         * Ignored here; Pangle uses this interval to rotate carousel banners.
         */
        public void setSlideIntervalTime(int ms) { }

        public void showInteractionExpressAd(Activity activity) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(getExpressAdView());
        }

        public void setExpressInteractionListener(ExpressAdInteractionListener listener) { expressListener = listener; }
        public void setExpressInteractionListener(TTNativeExpressAd.AdInteractionListener listener) { expressListener = listener; }
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { dislike = callback; }
        /**
         * Ignored, so no download callbacks ever arrive, unlike Pangle for app-download ads.
         */
        public void setDownloadListener(TTAppDownloadListener listener) { }

        // rewarded video: the video plays 15 s, then the reward
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { rewardListener = listener; }

        public void showRewardVideoAd(Activity activity) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            Runnable end = () -> {
                rewardListener.onVideoComplete();
                rewardListener.onRewardVerify(true, 1, "reward", 0, "");
                rewardListener.onRewardArrived(true, 0, new Bundle());
            };
            view = view(activity, () -> rewardListener.onAdVideoBarClick(), () -> {
                handler.removeCallbacks(end);
                content.removeView(view);
                rewardListener.onAdClose();
            }, () -> {
                rewardListener.onAdShow();
                handler.postDelayed(end, 15000);
            });
            content.addView(view);
        }

        // self-render feed data
        public String getTitle() { return title; }
        public String getDescription() { return "Placeholder ad"; }
        /**
         * Empty image URLs are given where Pangle's ads carry real images.
         */
        public TTImage getIcon() { return () -> ""; }
        public List<TTImage> getImageList() { return Collections.<TTImage>singletonList(() -> ""); }
    }
}
