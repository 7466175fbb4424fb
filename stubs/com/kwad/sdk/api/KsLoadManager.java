// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk) load manager: a position id as Kuaishou issues
// them (a positive number) is served placeholder ads, as many as the scene asks for; any other id
// answers "no ad". Results arrive on the main thread. A placeholder reports its show when its view
// is attached to a window (or when shown over the activity), a click on its text onAdClicked, its
// "Close" the close or dismiss; a rewarded video ends after 15 s with the reward.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public static final int NO_AD = 40003;

    public interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);
        void onRequestResult(int adNumber);
        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);
        void onRewardVideoResult(List<KsRewardVideoAd> list);
        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** Posts the load: the ads for a served scene, else onError(NO_AD) through noAd. */
    private static void serve(KsScene scene, Runnable served, NoAd noAd) {
        handler.post(() -> {
            if (scene.posId > 0) served.run();
            else noAd.onError(NO_AD, "no ad");
        });
    }

    private interface NoAd {
        void onError(int code, String msg);
    }

    private static List<Ad> ads(KsScene scene) {
        List<Ad> ads = new ArrayList<Ad>();
        for (int i = 1; i <= Math.max(scene.adNum, 1); i++) ads.add(new Ad("Kuaishou ad " + scene.posId + " #" + i));
        return ads;
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        serve(scene, () -> listener.onNativeAdLoad(new ArrayList<KsNativeAd>(ads(scene))), listener::onError);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        serve(scene, () -> listener.onFeedAdLoad(new ArrayList<KsFeedAd>(ads(scene))), listener::onError);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        serve(scene, () -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new Ad("Kuaishou splash ad " + scene.posId));
        }, listener::onError);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        serve(scene, () -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.<KsInterstitialAd>singletonList(new Ad("Kuaishou interstitial ad " + scene.posId)));
        }, listener::onError);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        serve(scene, () -> {
            List<KsRewardVideoAd> list = Collections.<KsRewardVideoAd>singletonList(new Ad("Kuaishou rewarded video " + scene.posId));
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        }, listener::onError);
    }

    /** One placeholder ad; it plays whichever format it was loaded as. */
    private static class Ad implements KsNativeAd, KsFeedAd, KsSplashScreenAd, KsInterstitialAd, KsRewardVideoAd {
        private final String title;
        private KsFeedAd.AdInteractionListener feedListener;
        private KsInterstitialAd.AdInteractionListener interstitialListener;
        private RewardAdInteractionListener rewardListener;
        private View feedView;

        Ad(String title) {
            this.title = title;
        }

        /** A view with the ad's text and a "Close"; onShow runs once it is on screen. */
        private View view(Context context, Runnable onClick, Runnable onClose, Runnable onShow) {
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

        /** The view laid over the activity's content; "Close" takes it off again. */
        private void showOver(Activity activity, Runnable onClick, Runnable onClose, Runnable onShow) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            View[] shown = new View[1];
            shown[0] = view(activity, onClick, () -> { content.removeView(shown[0]); onClose.run(); }, onShow);
            content.addView(shown[0]);
        }

        // self-render
        public String getAdDescription() { return "Placeholder ad"; }
        /**
         * Gives a fixed empty value here, where the SDK gives the icon URL of the served ad.
         */
        public String getAppIconUrl() { return ""; }
        public String getAppName() { return title; }
        public String getProductName() { return title; }
        public String getActionDescription() { return "View"; }
        public int getInteractionType() { return 2; }
        public int getMaterialType() { return 2; }
        public List<KsImage> getImageList() { return Collections.<KsImage>singletonList(() -> ""); }
        /**
         * Always returns null here, where the SDK returns a player view for a video ad.
         */
        public View getVideoView(Context context, KsAdVideoPlayConfig config) { return null; }
        /**
         * The listener is dropped, so no playback event ever reaches it here, unlike the SDK,
         * which reports playback through it.
         */
        public void setVideoPlayListener(VideoPlayListener listener) { }

        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, KsNativeAd.AdInteractionListener listener) {
            for (View view : clickViews) view.setOnClickListener(v -> listener.onAdClicked(v, this));
            // onAdShow is posted as soon as the views are registered, whether or not the container
            // is on screen, whereas the SDK reports the show when the ad is actually displayed.
            handler.post(() -> listener.onAdShow(this));
        }

        // template feed
        public View getFeedView(Context context) {
            if (feedView == null) {
                feedView = view(context, () -> feedListener.onAdClicked(), () -> feedListener.onDislikeClicked(), () -> feedListener.onAdShow());
            }
            return feedView;
        }

        public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) { feedListener = listener; }

        // splash: shown for 5 s, or until "Close" skips it
        public View getView(Context context, SplashScreenAdInteractionListener listener) {
            Runnable end = () -> listener.onAdShowEnd();
            return view(context, listener::onAdClicked, () -> { handler.removeCallbacks(end); listener.onSkippedAd(); }, () -> {
                listener.onAdShowStart();
                handler.postDelayed(end, 5000);
            });
        }

        // interstitial
        public void setAdInteractionListener(KsInterstitialAd.AdInteractionListener listener) { interstitialListener = listener; }

        /**
         * The play config is ignored here, so settings such as videoSoundEnable have no effect,
         * unlike the SDK, which applies them to playback.
         */
        public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
            showOver(activity, () -> interstitialListener.onAdClicked(), () -> {
                interstitialListener.onAdClosed();
                interstitialListener.onPageDismiss();
            }, () -> interstitialListener.onAdShow());
        }

        // rewarded video: the video plays 15 s, then the reward
        public boolean isAdEnable() { return true; }
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { rewardListener = listener; }

        /**
         * The play config is ignored here as well, so settings such as videoSoundEnable have no
         * effect on the rewarded video, unlike the SDK.
         */
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            Runnable end = () -> {
                rewardListener.onVideoPlayEnd();
                rewardListener.onRewardVerify();
            };
            showOver(activity, () -> rewardListener.onAdClicked(), () -> {
                handler.removeCallbacks(end);
                rewardListener.onPageDismiss();
            }, () -> {
                rewardListener.onVideoPlayStart();
                handler.postDelayed(end, 15000);
            });
        }
    }
}
