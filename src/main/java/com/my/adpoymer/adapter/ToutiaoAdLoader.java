/*
 * Loads one configured ad of a given type through TTAdNative and wires the SDK callbacks back to
 * this loader. The constructor first initialises the SDK and copies the estimated price into the
 * bid price. If AdRequestChecker.RollbackChecker allows the request, it starts at most one of the
 * video, splash, native, banner or insert loads, chosen by adType; otherwise it falls through to
 * the next config or fails that type's listener with no_fill. Each load passes this loader to a
 * listener class, and those classes read and write its private state through the static accessors
 * below. Feed loads split the request across FeedAdTask threads, which report back through
 * remainingCount and handler.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.my.adpoymer.config.AdSdkConfig;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.AdCheckUtil;
import com.my.adpoymer.util.AdRequestChecker;
import com.my.adpoymer.util.ClickEyeHelper;
import com.my.adpoymer.view.NativeAdView2;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ToutiaoAdLoader extends BaseAdLoader {
    private TTAdNative adNative;
    private ConfigResponse.AdConfigItem adConfig;
    private TTSplashAd splashAd;
    private TTNativeExpressAd nativeExpressAd;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Set through setRewardLoaded; it is volatile so that readers on other threads see the latest
     * write.
     */
    private volatile boolean rewardLoaded = false;
    private boolean closed = false;
    /**
     * Overwritten with the feed task count in loadFeedAds before any task is submitted, then
     * lowered by one for each successful feed load.
     */
    private volatile int remainingCount = 2; //信息流全部加载完成的标志
    private VideoManager videoManager2;
    /**
     * Filled by TTFeedListener from the feed worker threads: template results go to adViews and
     * self-rendered ones to adModels.
     */
    public List<NativeAdView2> adViews = new ArrayList<>();//信息流自渲染的view list
    public ArrayList<AdInfo> adModels = new ArrayList<>();//信息流自渲染的AdInfo list
    /**
     * Passed into each SplashClickEyeHandler; nothing in this class changes it from true.
     */
    private boolean clickEyeEnabled = true;
    /**
     * Field initialisers run after the super constructor but before the constructor body, so
     * handler and the feed lists already exist when a load starts.
     */
    public Handler handler = new AdLoadHandler(this);
    private SplashClickEyeHandler splashClickEye;
    private ClickEyeHelper clickEyeHelper;
    /**
     * 信息流自渲染，并加载多条广告
     */
    public class FeedAdTask implements Callable<ArrayList<AdInfo>> {
        /**
         * The enclosing loader, exposed so that TTFeedListener can reach its lists, handler,
         * statistics and fallback methods.
         */
        public final ToutiaoAdLoader outer = ToutiaoAdLoader.this;
        public ConfigResponse.AdConfigItem adModel;
        /**
         * Holds the total ad count the caller asked for, not this task's share; it is only passed
         * on to dispatchPlatform on error.
         */
        public int slotCount;
        public FeedAdTask(ConfigResponse.AdConfigItem adModel,int slotCount) {
            this.adModel = adModel;
            this.slotCount = slotCount;
        }
        @Override
        public ArrayList<AdInfo> call() throws Exception {
            // Each task asks for 3 ads at the config's image size, whatever slotCount is.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adModel.getAdSpaceId())
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setImageAcceptedSize(adModel.getWidth(), adModel.getHeight())
                    .setAdCount(3)
                    .build();
            adNative.loadFeedAd(adSlot, new TTFeedListener(FeedAdTask.this));
            // Results arrive through TTFeedListener instead of the future, so the future always
            // yields null.
            return null;
        }
    }
    public ToutiaoAdLoader(Context context, String adSpaceId, Object userData, String adType, ConfigResponse.AdConfigItem clientAdModel, ViewGroup bannerContainer, List<ConfigResponse.AdConfigItem> allAdModels, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup container, int adCount) {
        super(context, adSpaceId, adType, clientAdModel,"toutiao",userData,allAdModels, bannerContainer, insertManager, videoManager, bannerManager, container);
        adConfig = clientAdModel;
        videoManager2 = videoManager;
        initAdNative();
        // The bid price is taken from the estimated price before any load starts, including on the
        // fallback path.
        adConfig.setBidPrice(clientAdModel.getEstimatedPrice());
        try {
            // When this check fails, no SDK request is made here and control goes to the fallback
            // branch.
            if (AdRequestChecker.RollbackChecker.check(context,adCodeId,adType,adConfig.getClimv())){
                if(adType.equals("_video")){
                    loadRewardVideoAd(adConfig.getAdSpaceId(), adConfig.getRenderType());
                }else if(adType.equals("_open")){
                    loadSplashAd();
                }else if(adType.equals("_natives")){
                    // Local configs load native express ads in one request. Otherwise the task
                    // count is (adCount - 1) / 3 + 1, the ceiling of adCount / 3: 7 ads give 6 / 3
                    // + 1 = 3 tasks asking for 9 ads in all, 3 give 1, and 0 gives 1 because -1 /
                    // 3 truncates to 0 in Java.
                    if(adConfig.isLocal()){
                        loadNativeExpressAd(adCount);
                    }else{
                        //每个任务请求3条，按条数分配任务数
                        loadFeedAds(clientAdModel, adCount, (adCount - 1) / 3 + 1);
                    }
                }else if(adType.equals("_banner")){
                    loadBannerAd();
                }else if(adType.equals("_insert")){
                    loadInsertAd();
                }
            }else {
                // The next config, if there is one, is dispatched with the same managers and a
                // slot count of 0; only when none is left does the listener for this ad type get
                // no_fill.
                ConfigResponse.AdConfigItem configModel = findNextAd();
                if (configModel!=null){
                    dispatchPlatform(context,configModel,insertManager, this.videoManager, bannerManager,0);
                }else if(adType.equals("_open")){
                    spreadListener.onAdFailed("no_fill");
                }else if(adType.equals("_insert")) {
                    insertListener.onAdFailed("no_fill");
                }else if(adType.equals("_banner")) {
                    bannerListener.onAdFailed("no_fill");
                }else if(adType.equals("_natives")) {
                    nativeListener.onAdFailed("no_fill");
                }else if(adType.equals("_video")) {
                    videoListener.onAdFailed("no_fill");
                }
                // The fl report with 21001 is sent in both fallback cases, after the dispatch or
                // after the failure callback.
                reportStatistics(StatisticsType.fl,clientAdModel,"21001",null);
            }
        }catch (Exception e){
            // An exception while choosing or starting a load is only printed; no listener is
            // called from here.
            e.printStackTrace();
        }
    }

    /**
     * Static accessors and setters like this one give the listener classes in this package access
     * to the private fields.
     */
    public static ConfigResponse.AdConfigItem getAdConfig(ToutiaoAdLoader loader) {
        return loader.adConfig;
    }

    public static TTNativeExpressAd getNativeExpressAd(ToutiaoAdLoader loader) {
        return loader.nativeExpressAd;
    }

    public static int getRemainingCount(ToutiaoAdLoader loader) {
        return loader.remainingCount;
    }

    /**
     * Post-decrement returns the value before lowering it, so a count of 2 returns 2 and leaves 1;
     * TTFeedListener reads the new value separately through getRemainingCount.
     */
    public static int decrementRemainingCount(ToutiaoAdLoader loader) {
        return loader.remainingCount--;
    }

    public static TTAdNative getAdNative(ToutiaoAdLoader loader) {
        return loader.adNative;
    }

    public static VideoManager getVideoManager(ToutiaoAdLoader loader) {
        return loader.videoManager2;
    }

    public static TTRewardVideoAd getRewardVideoAd(ToutiaoAdLoader loader) {
        return loader.rewardVideoAd;
    }

    public static boolean isClosed(ToutiaoAdLoader loader) {
        return loader.closed;
    }

    public static TTSplashAd getSplashAd(ToutiaoAdLoader loader) {
        return loader.splashAd;
    }

    public static boolean isRewardLoaded(ToutiaoAdLoader loader) {
        return loader.rewardLoaded;
    }

    /**
     * Like the other setters here, it returns the stored value so a caller can assign and use it
     * in one expression.
     */
    public static TTNativeExpressAd setNativeExpressAd(ToutiaoAdLoader loader, TTNativeExpressAd ad) {
        loader.nativeExpressAd = ad;
        return ad;
    }

    /**
     * This and the next two binders let load callbacks attach the banner, native or plain express
     * interaction listeners to a loaded ad.
     */
    public static void bindBannerInteraction(ToutiaoAdLoader loader, TTNativeExpressAd ad) {
        loader.bindInteractionListener(ad);
    }

    public static void bindNativeInteraction(ToutiaoAdLoader loader, TTNativeExpressAd ad) {
        loader.bindNativeListener(ad);
    }

    public static void bindExpressInteraction(ToutiaoAdLoader loader, TTNativeExpressAd ad) {
        loader.bindExpressListener(ad);
    }

    private void initAdNative(){
        // The SDK is initialised with this config before getAdManager supplies the TTAdNative, and
        // this runs in the constructor ahead of every load method.
        AdSdkConfig.init(context,adConfig);
        adNative = AdSdkConfig.getAdManager().createAdNative(context);
    }

    private void loadBannerAd(){
        try {
            // One banner ad is requested at the config width and height, and the result goes to
            // TtBannerLoadListener.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adConfig.getAdSpaceId())
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setAdCount(1)
                    //模板广告期望的大小,单位dp
                    .setExpressViewAcceptedSize(adConfig.getWidth(), adConfig.getHeight())
                    .build();
            adNative.loadBannerExpressAd(adSlot, new TtBannerLoadListener(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadInsertAd(){
        try {
            // Unlike the banner, the insert slot is keyed by the adCodeId field from the base
            // class rather than by getAdSpaceId.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adCodeId)
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setAdCount(1)
                    //模板广告期望的大小,单位dp
                    .setExpressViewAcceptedSize(adConfig.getWidth(), adConfig.getHeight())
                    .build();
            adNative.loadInteractionExpressAd(adSlot, new TtInsertLoadListener(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadSplashAd(){
        try {
            // The screen size in pixels sets the image size and, converted to dp, the template
            // size, so both describe the full screen.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;//获取宽（单位：px）
            int height = dm.heightPixels;//获取高度（单位：px）
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adConfig.getAdSpaceId())
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setSupportDeepLink(true)
                    //设定图片的宽高,单位px
                    .setImageAcceptedSize(width, height)
                    //模板开屏广告期望的大小,单位dp
                    .setExpressViewAcceptedSize(AdCheckUtil.px2dp(context,width), AdCheckUtil.px2dp(context,height))
                    .build();
            // 5000 is passed as the timeout argument of loadSplashAd.
            adNative.loadSplashAd(adSlot, new TtSplashLoadListener(this), 5000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void load() {
        // Shows the loaded reward video once, then clears both references so a second call does
        // nothing; context must be an Activity or the cast throws.
        if (rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd((Activity) context);
            rewardVideoAd = null;
            videoManager.adapter = null;
        }
    }

    public static TTRewardVideoAd setRewardVideoAd(ToutiaoAdLoader loader, TTRewardVideoAd ad) {
        loader.rewardVideoAd = ad;
        return ad;
    }

    public static boolean setRewardLoaded(ToutiaoAdLoader loader, boolean loaded) {
        loader.rewardLoaded = loaded;
        return loaded;
    }

    public static boolean setClosed(ToutiaoAdLoader loader, boolean closed) {
        loader.closed = closed;
        return closed;
    }

    public static TTSplashAd setSplashAd(ToutiaoAdLoader loader, TTSplashAd ad) {
        loader.splashAd = ad;
        return ad;
    }

    /**
     * Lets splash load callbacks start click-eye handling for a splash ad that has been shown.
     */
    public static void showSplashClickEye(ToutiaoAdLoader loader, TTSplashAd ad, View view) {
        loader.showSplashClickEye(ad, view);
    }

    private void loadRewardVideoAd(String codeId, int renderType){
        // The user ID comes from the config's ad description, and the playback orientation comes
        // from its render type.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(adConfig.getWidth(), adConfig.getHeight())//期望模板渲染的view大小，单位dp
                .setUserID(adConfig.getAdDesc())//用户id
                .setOrientation(renderType)//期望视频的播放方向
                .build();
        //请求广告
        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadCallback(this));
    }

    @Override
    public void show() {
       // Releases the loaded express ad, if there is one, through its destroy call.
       if (nativeExpressAd!=null)nativeExpressAd.destroy();
    }

    private void bindNativeListener(TTNativeExpressAd ad) {
        // Native express ads get an interaction listener and a dislike callback; the download
        // listener is added only when getInteractionType returns 4.
        ad.setExpressInteractionListener(new TtExpressInteractionListener(this));
        setDislike(ad, false);
        if (ad.getInteractionType() != 4) return;
        ad.setDownloadListener(new NativeDownloadListener(this));
    }
    private void setDislike(TTNativeExpressAd ad, boolean isBanner) {
        // The dislike callback needs the context as an Activity, or the cast throws.
        ad.setDislikeCallback((Activity) context, new DislikeCallback(this));
    }
    private void bindInteractionListener(TTNativeExpressAd ad) {
        // Banner ads use a banner interaction listener and a TtDislikeListener that also holds the
        // ad; the download listener again depends on interaction type 4.
        ad.setExpressInteractionListener(new TtBannerInteractionListener(this));
        //设置dislike弹窗
        setDislikeCallback(ad);
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new NativeDownloadListener(this));
    }
    private void bindExpressListener(TTNativeExpressAd ad) {
        // Plain express ads get no dislike callback, only the interaction listener and, for
        // interaction type 4, the download listener.
        ad.setExpressInteractionListener(new TtExpressListener(this));
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new NativeDownloadListener(this));
    }
    private void setDislikeCallback(TTNativeExpressAd ad) {
        ad.setDislikeCallback((Activity) context, new TtDislikeListener(this,ad));
    }


    private void loadNativeExpressAd(int adCount){
        // The size starts from the config width and height. If either scale value is non-zero,
        // both are replaced, so width 300 and height 200 with scaleX 150 and scaleY 0 become 150
        // by 0.
        float expressViewWidth = adConfig.getWidth();
        float expressViewHeight = adConfig.getHeight();
        if (adConfig.getScaleX()!=0||adConfig.getScaleY()!=0){//瀑布流广告的缩放
            expressViewWidth = adConfig.getScaleX();
            expressViewHeight = adConfig.getScaleY();
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setSupportDeepLink(true)//是否支持 DeepLink 直达
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(adCount)
                //模板广告期望的大小,单位dp
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        // The requested count is also handed to NativeExpressLoadCallback.
        adNative.loadNativeExpressAd(adSlot,new NativeExpressLoadCallback(this,adCount));

    }

    /**
     * 开屏被点睛时对业务逻辑的处理类
     */
    public static class SplashClickEyeHandler implements ISplashClickEyeListener {
        /**
         * Held softly so this handler does not keep the Activity alive; showClickEyeView and
         * finishActivity check get() before using it.
         */
        private SoftReference<Activity> activityRef;
        private TTSplashAd splashAd;
        private View splashView;
        private boolean clickEyeEnabled = false;

        public SplashClickEyeHandler(Activity activity, TTSplashAd splashAd, View splashView, boolean clickEyeEnabled) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.splashView = splashView;
            this.clickEyeEnabled = clickEyeEnabled;
        }

        public static TTSplashAd getSplashAd(SplashClickEyeHandler handler) {
            return handler.splashAd;
        }

        //启动开屏View的点睛动画
        private void showClickEyeView() {
            // Animates the splash view into the Activity's content view, and the helper's finish
            // callback then closes the Activity. This is skipped if the Activity has been
            // collected or the ad or view is missing.
            if (activityRef.get() != null && splashAd != null && splashView != null) {
                ClickEyeHelper instance = ClickEyeHelper.getInstance(activityRef.get());
                ViewGroup dstContainer = (ViewGroup) activityRef.get().findViewById(android.R.id.content);
                instance.startAnimation(splashView, dstContainer, dstContainer, new ClickEyeHelper.CallBack() {
                    @Override
                    public void finish() {
                        finishActivity();
                    }
                });
            }
        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            //记录是否支持开屏广告点睛
            ClickEyeHelper instance = ClickEyeHelper.getInstance(activityRef.get());
            instance.setSupport(isSupport);
            // Support is recorded in ClickEyeHelper, and this method always returns false to the
            // SDK.
            return false;
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            //开屏点睛动画结束时回调
            ClickEyeHelper instance = ClickEyeHelper.getInstance(activityRef.get());
            boolean clickEyeViewVisible = instance.isClickEyeVisible();
            // The Activity is finished only when click-eye is enabled and the helper reports its
            // view as visible; the helper is reset either way.
            if (clickEyeEnabled&&clickEyeViewVisible) {
                finishActivity();
            }
            instance.reset();
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            //开屏被点睛启动动画开始时回调
            if (clickEyeEnabled){
                showClickEyeView();
            }
        }

        private void finishActivity() {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }

    }
    private void showSplashClickEye(TTSplashAd splashAd, View splashView){
        if (splashAd != null && splashView != null) {
            // The handler is given the loader's container as the view to animate, while attach
            // receives splashView and the window's decor view; context must be an Activity.
            splashClickEye = new SplashClickEyeHandler((Activity) context, splashAd, container, clickEyeEnabled);
            splashAd.setSplashClickEyeListener(splashClickEye);
            clickEyeHelper = ClickEyeHelper.getInstance(context);
            clickEyeHelper.attach(splashAd,splashView,((Activity) context).getWindow().getDecorView());
        }
    }
    private void loadFeedAds(ConfigResponse.AdConfigItem clientAdConfig, int adCount,int threadCount){
        // Core and maximum size both equal threadCount, and the task count equals threadCount too,
        // so every task gets its own thread without queueing.
        ThreadPoolExecutor executor=new ThreadPoolExecutor(
                threadCount,threadCount,0,
                TimeUnit.MILLISECONDS,new LinkedBlockingQueue<Runnable>());

        List<FutureTask<ArrayList<AdInfo>>> taskList=new ArrayList<>();
        // Set before any task is submitted, so that decrements from early results start from the
        // full count.
        remainingCount = threadCount;//多线程标志位赋值，保证多次请求加载完
        for (int i = 0; i < threadCount; i++) {
            // Every task shares the same config object and receives the total adCount.
            FutureTask<ArrayList<AdInfo>> task = new FutureTask<>(new FeedAdTask(clientAdConfig,adCount));
            executor.submit(task);
            taskList.add(task);
        }
        // After shutdown the pool accepts no new tasks but still runs the ones already submitted.
        executor.shutdown();
    }
}
