/*
 * Runs a splash-ad auction across several ad networks. The constructor scans the config list,
 * starts a load for each platform id it recognises, records that platform's price and starts a
 * timer that fires every 10 ms. The ready flags are set only through the static helpers at the
 * end, which give package code, such as the listener objects built here with this adapter, access
 * to the private state. pickBestAd chooses the highest-priced ready platform, and dispatchResult
 * takes the first ready one in a fixed order. Both act by posting a numbered message to
 * messageHandler or by showing the cached self-served ad, and both stop the timer.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.config.AdConfigHelper;
import com.my.adpoymer.config.AdSdkConfig;
import com.my.adpoymer.json.JsonUtil;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;
import com.my.adpoymer.model.falcon.DataBean;
import com.my.adpoymer.model.falcon.FalEntry;
import com.my.adpoymer.parse.encryption.Cipher;
import com.my.adpoymer.parse.encryption.CipherFactory;
import com.my.adpoymer.net.AdLoader;
import com.my.adpoymer.util.AdCheckUtil;
import com.my.adpoymer.util.BiddingUtil;
import com.my.adpoymer.util.Logger2;
import com.my.adpoymer.util.SpUtil;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SplashAdapter extends BaseAdLoader {
    /**
     * Ready flags, one per platform. pickBestAd pairs each with a price and message number: 2 with
     * gdtPrice, 1 with ksPrice, 4 with gdtZxrPrice, 5 with ksZxrPrice, 3 with ttPrice, 6 with
     * jdPrice, 7 with jdZxrPrice and 8 with csjPrice.
     */
    private boolean flagType2 = false;
    private boolean flagType1 = false;
    private boolean flagType4 = false;
    private boolean flagType5 = false;
    private boolean flagType3 = false;
    private boolean flagType6 = false;
    private boolean flagType7 = false;
    private boolean flagType8 = false;
    /**
     * Set true in loadCachedFalcon only when a fresh cached entry decodes with status 0; it can
     * also be changed through setHasFalconAd.
     */
    private boolean hasFalconAd;
    private Activity activity;
    /**
     * Milliseconds left for the auction. It starts as the timeout of the last matching config
     * item, minus the time already spent since the request.
     */
    private int remainTime;
    private ScheduledExecutorService timer = null;
    /**
     * A price of 0 means the platform was not configured or has no price yet. pickBestAd treats an
     * all-zero set as no fill.
     */
    private double gdtPrice = 0, myPrice = 0, ksPrice = 0, gdtZxrPrice = 0, ksZxrPrice = 0, ttPrice = 0, jdPrice = 0, jdZxrPrice = 0, csjPrice = 0;
    private AdConfigItem gdtItem, zxrItem, toutiaoItem, csjItem, ksItem, ksZxrItem, myZxrItem, jdItem, jdZxrItem;
    /**
     * Guards onAdReceived so that it fires only once, however many of the notify methods run.
     */
    private boolean received = false;
    private SplashAD gdtSplashAd;
    private SplashAD jdSplashAd;
    private NativeUnifiedAD gdtNativeLoader;
    private NativeUnifiedADData gdtNativeAd;
    private NativeUnifiedADData jdNativeAd;
    private KsNativeAd ksNativeAd;
    private KsSplashScreenAd ksSplashAd;
    private int maxWaitMs = 4950;
    private boolean adShown = false;
    /**
     * Load timeout passed to the SplashAD constructors. It is never below 3000 ms.
     */
    private int timeoutMs = 3000;
    /**
     * When false, reportShowByType sends no bidding notice at all.
     */
    private boolean showing = false;
    private DataBean falconData;
    private TTAdNative ttAdNative;
    private TTSplashAd ttSplashAd;
    private GMSplashAd csjSplashAd;

    public SplashAdapter(Context context, String adType, Object adapter, String spaceCode, AdConfigItem item,
                         ViewGroup container, List<AdConfigItem> adConfigItems, InsertManager manager,
                         VideoManager videoManager, BannerManager bannerManager, ViewGroup root,
                         long requestTime, int screenWidth, int screenHeight) {
        // Field initialisers such as messageHandler run right after this super call and before the
        // loads below, so early callbacks already find a handler.
        super(context, adType, spaceCode, item, "gdt", adapter,
                adConfigItems, container, manager, videoManager,
                bannerManager, root);
        Logger2.logInfo("SplashAdapter2");
        activity = (Activity) context;
        int elapsedMs = (int) (System.currentTimeMillis() - requestTime);
        // The screenWidth argument is used here as the load timeout, raised to a floor of 3000 ms:
        // 2500 becomes 3000, and 4000 stays 4000.
        timeoutMs = screenWidth;
        if (timeoutMs <= 3000) {
            timeoutMs = 3000;
        }
        // Every matching item starts its load at once, so all networks request in parallel. Each
        // match overwrites remainTime, so the last matched item in list order sets the base
        // timeout.
        if (adConfigItems.size() > 0) {
            for (int i = 0; i < adConfigItems.size(); i++) {
                if (adConfigItems.get(i).getPlatformId().equals("gdt")) {
                    gdtItem = adConfigItems.get(i);
                    GDTAdSdk.init(context, gdtItem.getAppId());
                    loadGdtSplash(timeoutMs);
                    remainTime = adConfigItems.get(i).getTimeOut();
                    gdtItem.setElapsedTime(elapsedMs);
                    // A bid price of 0 falls back to the estimated price. Otherwise a stored
                    // per-space integer is used, unless it reads 1, in which case the bid price is
                    // used. For example, a stored 35 gives gdtPrice 35, and a stored 1 gives the
                    // bid price.
                    if (gdtItem.getBidPrice() == 0) {
                        gdtPrice = adConfigItems.get(i).getEstimatedPrice();
                    } else {
                        if (SpUtil.getInt2(context, "gdtsplash" + gdtItem.getSpaceId()) != 1) {
                            gdtPrice = SpUtil.getInt2(context, "gdtsplash" + gdtItem.getSpaceId());
                        } else {
                            gdtPrice = gdtItem.getBidPrice();
                        }
                    }
                }

                if (adConfigItems.get(i).getPlatformId().equals("jd")) {
                    jdItem = adConfigItems.get(i);
                    jdItem.setScreenWidth(screenWidth);
                    GDTAdSdk.init(context, jdItem.getAppId());
                    loadJdSplash(timeoutMs);
                    remainTime = jdItem.getTimeOut();

                    if (jdItem.getBidPrice() == 0) {
                        jdPrice = adConfigItems.get(i).getEstimatedPrice();
                    } else {
                        // The assignment stores the bid price in jdPrice and writes the same value
                        // back to the item.
                        jdItem.setBidPrice(jdPrice = jdItem.getBidPrice());
                    }
                    jdItem.setElapsedTime(elapsedMs);
                }
                if (adConfigItems.get(i).getPlatformId().equals("myzxr")) {
                    myZxrItem = adConfigItems.get(i);
                    // Reads the cached self-served ad or fetches a new one. The price below is
                    // recorded whether or not an ad turns out to be available.
                    loadCachedFalcon();
                    remainTime = adConfigItems.get(i).getTimeOut();
                    myZxrItem.setElapsedTime(elapsedMs);
                    if (myZxrItem.getBidPrice() == 0) {
                        myPrice = adConfigItems.get(i).getEstimatedPrice();
                    } else {
                        myPrice = myZxrItem.getBidPrice();
                        myZxrItem.setBidPrice(myZxrItem.getBidPrice());

                    }
                }
                if (adConfigItems.get(i).getPlatformId().equals("zxr")) {
                    zxrItem = adConfigItems.get(i);
                    GDTAdSdk.init(context, zxrItem.getAppId());
                    loadZxr();
                    remainTime = zxrItem.getTimeOut();
                    zxrItem.setElapsedTime(elapsedMs);
                    if (zxrItem.getBidPrice() == 0) {
                        gdtZxrPrice = adConfigItems.get(i).getEstimatedPrice();
                    } else {
                        // Same fallback as the gdt branch, under a separate SharedPreferences key
                        // prefix.
                        if (SpUtil.getInt2(context, "gdtzxrsplash" + zxrItem.getSpaceId()) != 1) {
                            gdtZxrPrice = SpUtil.getInt2(context, "gdtzxrsplash" + zxrItem.getSpaceId());
                        } else {
                            gdtZxrPrice = zxrItem.getBidPrice();
                        }
                    }
                }
                if (adConfigItems.get(i).getPlatformId().equals("jdzxr")) {
                    jdZxrItem = adConfigItems.get(i);
                    GDTAdSdk.init(context, jdZxrItem.getAppId());
                    loadJdZxr();
                    remainTime = jdZxrItem.getTimeOut();
                    if (jdZxrItem.getBidPrice() == 0) {
                        jdZxrPrice = adConfigItems.get(i).getEstimatedPrice();
                    } else {
                        jdZxrPrice = jdZxrItem.getBidPrice();
                        jdZxrItem.setBidPrice(jdZxrItem.getBidPrice());
                    }
                    jdZxrItem.setElapsedTime(elapsedMs);
                }
                if (adConfigItems.get(i).getPlatformId().equals("kuaishouzxr")) {
                    ksZxrItem = adConfigItems.get(i);
                    // Note that Long.parseLong inside loadKsNative is not wrapped in a try block,
                    // so a non-numeric space id throws out of this constructor.
                    loadKsNative();
                    remainTime = ksZxrItem.getTimeOut();
                    ksZxrItem.setElapsedTime(elapsedMs);
                    if (ksZxrItem.getBidPrice() == 0) {
                        ksZxrPrice = adConfigItems.get(i).getEstimatedPrice();
                    } else {
                        ksZxrPrice = ksZxrItem.getBidPrice();
                        ksZxrItem.setBidPrice(ksZxrItem.getBidPrice());
                    }
                    ksZxrItem.setElapsedTime(elapsedMs);
                }

                if (adConfigItems.get(i).getPlatformId().equals("toutiao")) {
                    toutiaoItem = adConfigItems.get(i);
                    loadToutiao();
                    remainTime = toutiaoItem.getTimeOut();
                    toutiaoItem.setElapsedTime(elapsedMs);
                    if (toutiaoItem.getBidPrice() == 0) {
                        ttPrice = adConfigItems.get(i).getEstimatedPrice();
                    } else {
                        ttPrice = toutiaoItem.getBidPrice();
                        toutiaoItem.setBidPrice(toutiaoItem.getBidPrice());
                    }
                }

                if (adConfigItems.get(i).getPlatformId().equals("csjjuhe")) {
                    csjItem = adConfigItems.get(i);
                    loadCsjSplash();
                    remainTime = csjItem.getTimeOut();
                    csjItem.setElapsedTime(elapsedMs);
                    if (csjItem.getBidPrice() == 0) {
                        csjPrice = adConfigItems.get(i).getEstimatedPrice();
                    } else {
                        csjPrice = csjItem.getBidPrice();
                        csjItem.setBidPrice(csjPrice);

                    }
                }

                if (adConfigItems.get(i).getPlatformId().equals("kuaishou")) {
                    ksItem = adConfigItems.get(i);
                    loadKsSplash();
                    remainTime = adConfigItems.get(i).getTimeOut();
                    // The estimated price is set first and then replaced by the bid price when one
                    // is present.
                    ksPrice = adConfigItems.get(i).getEstimatedPrice();
                    ksItem.setElapsedTime(elapsedMs);
                    if (ksItem.getBidPrice() == 0) {
                        ksPrice = adConfigItems.get(i).getEstimatedPrice();
                    } else {
                        ksPrice = ksItem.getBidPrice();
                        ksItem.setBidPrice(ksItem.getBidPrice());
                    }
                }
            }
        }
        // When screenHeight is 1, the remaining time is measured from timeoutMs instead of the
        // item timeout. For example, with timeoutMs 3000 and 500 ms elapsed, 2500 ms remain. A
        // negative result is reset to 2000 ms.
        if (screenHeight == 1) {
            remainTime = timeoutMs - elapsedMs;
        } else {
            remainTime -= elapsedMs;
        }
        if (remainTime < 0) {
            remainTime = 2000;
        }
        startTimer();
    }

    private void loadCsjSplash() {
        // Must run before GMSplashAd is created. Any exception below is printed and swallowed,
        // leaving csjSplashAd null, and showCsjSplash then reports a close.
        AdConfigHelper.init(context, csjItem);
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // Requests an image the size of the full screen in pixels, with its own 4000 ms
            // timeout, separate from timeoutMs.
            csjSplashAd = new GMSplashAd((Activity) context, csjItem.getAdSpaceId());
            //设置开屏广告请求事件监听
            csjSplashAd.setAdSplashListener(new com.my.adpoymer.adapter.GmSplashListener(this));
            //创建开屏广告请求参数
            GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                    .setImageAdSize(width, height)
                    .setTimeOut(4000)
                    .setSplashButtonType(1)
                    .setDownloadType(1)
                    .setBidNotify(true)
                    .setSplashShakeButton(true)
                    .build();
            //发起广告请求
            csjSplashAd.loadAd(adSlot, null, new com.my.adpoymer.adapter.GmSplashLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchFalconData() {
        // The results reach this adapter only through FalconResponseHandler and AdErrorForwarder,
        // both given this instance. Request type 1 is passed with the item's ad id and space id.
        AdLoader.getInstance(context).loadAd(context, new FalconResponseHandler(this),
                new AdErrorForwarder(this), 1, myZxrItem.getAdId(), myZxrItem.getAdSpaceId());
    }

    private void loadCachedFalcon() {
        // An empty cached string, which showFalconAd writes after each show, forces a network
        // fetch.
        if ("".equals(SpUtil.getString2(context, myZxrItem.getAppId()))) {
            fetchFalconData();
        } else {
            try {
                FalEntry falEntry = JsonUtil.fromJson(SpUtil.getString2(context, myZxrItem.getAppId()), FalEntry.class);
                //密钥和向量由版本号与时间戳拼接而成
                String key = ("4.6.57".replace(".", "") + falEntry.getTs()).substring(0, 16);
                String decrypted = CipherFactory.getInstance().create(Cipher.AES).decrypt(
                        falEntry.getData(),
                        key.getBytes(), key.getBytes());
                DataBean bean = JsonUtil.fromJson(decrypted, DataBean.class);
                // The save time is in milliseconds and the expiration is in seconds. With an
                // expiration of 60, an entry older than 60000 ms is fetched again instead of used.
                if (System.currentTimeMillis() - falEntry.getSaveTime() > bean.getExpirationTime() * 1000) {
                    fetchFalconData();
                } else {
                    falconData = bean;
                    // The status is reported even when it is not 0. Only status 0 with decoded
                    // data enables the cached ad.
                    reportStatistics(ClientParam.StatisticsType.ar, myZxrItem, String.valueOf(falEntry.getStatus()), container);
                    if (falconData != null && falEntry.getStatus() == 0) {
                        hasFalconAd = true;
                    }
                }
            } catch (Exception e) {
                // Any failure in parsing, decrypting or reading the cache falls back to a fresh
                // fetch, so a corrupt entry never blocks the load.
                e.printStackTrace();
                fetchFalconData();
            }
        }
    }

    /**
     * Loading starts in the constructor and showing is driven by messages and the timer, so these
     * overrides take no part in that flow.
     */
    @Override
    public void show() {
    }

    @Override
    public void load() {
    }

    /**
     * Receives the numbered messages from dispatchResult and pickBestAd. Each number names the
     * platform whose ad should be shown.
     */
    public Handler messageHandler = new AdTaskHandler(this);

    private void loadJdZxr() {
        // The loader is kept in a field, unlike the one in loadZxr, so that getGdtNativeLoader can
        // return it later.
        gdtNativeLoader = new NativeUnifiedAD(context, jdZxrItem.getAdSpaceId(), new QqNativeListener(this));
        // A draw type of 6 asks for two native ads, and any other value asks for one.
        if (jdZxrItem.getDrawType() == 6) {
            gdtNativeLoader.loadData(2);
        } else {
            gdtNativeLoader.loadData(1);
        }
    }

    private void loadZxr() {
        NativeUnifiedAD nativeAD = new NativeUnifiedAD(context, zxrItem.getAdSpaceId(), new GdtNativeListener(this));

        if (zxrItem.getDrawType() == 6) {
            nativeAD.loadData(2);
        } else {
            nativeAD.loadData(1);
        }
    }

    private void loadKsNative() {
        SdkConfig config = new SdkConfig.Builder()
                .appId(ksZxrItem.getAppId())
                .appName("my_sdk")
                .showNotification(true)
                .debug(false)
                .build();
        KsAdSDK.init(context, config);
        // The space id must parse as a long. The count is set both in the builder and again on the
        // scene, each time to 1.
        KsScene scene = new KsScene.Builder(Long.parseLong(ksZxrItem.getAdSpaceId()))
                .adNum(1)
                .build();
        scene.setAdNum(1);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsNativeListener(this));

    }

    private void loadKsSplash() {
        try {
            SdkConfig config = new SdkConfig.Builder()
                    .appId(ksItem.getAppId())
                    .appName("my_sdk")
                    .showNotification(true)
                    .debug(false)
                    .build();
            KsAdSDK.init(context, config);
            // Unlike loadKsNative, a bad space id here is caught and printed, and the load simply
            // does not happen.
            KsScene scene = new KsScene.Builder(Long.parseLong(ksItem.getAdSpaceId())).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KuaishouSplashListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadGdtSplash(int defaultDelay) {
        gdtSplashAd = new SplashAD(context, gdtItem.getAdSpaceId(),
                new GdtSplashListener(this), defaultDelay);
        // Fetches without showing. showGdtSplash later puts the fetched ad into the container.
        gdtSplashAd.fetchAdOnly();
    }

    private void loadToutiao() {
        try {
            AdSdkConfig.init(context, toutiaoItem);
            ttAdNative = AdSdkConfig.getAdManager().createAdNative(context);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(toutiaoItem.getAdSpaceId())
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height)
                    .setExpressViewAcceptedSize(AdCheckUtil.px2dp(context, width), AdCheckUtil.px2dp(context, height))
                    .build();
            ttAdNative.loadSplashAd(adSlot, new TouTiaoSplashListener(this), 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadJdSplash(int defaultDelay) {
        jdSplashAd = new SplashAD(context, jdItem.getAdSpaceId(),
                new JdSplashListener(this), defaultDelay);
        // Like the gdt path, this uses the SplashAD class, but with the jd space id and its own
        // listener.
        jdSplashAd.fetchAdOnly();
    }

    private void startTimer() {
        // The null check keeps a second call from starting another timer. stopTimer resets the
        // field to null.
        if (timer == null) {
            timer = new ScheduledThreadPoolExecutor(1);
            // Starts at once and repeats every 10 ms on a single background thread until stopTimer
            // shuts it down.
            timer.scheduleAtFixedRate(new CountdownTask(this),
                    0, 10,
                    TimeUnit.MILLISECONDS);
        }
    }

    private void dispatchResult() {
        // Price is ignored here, and the first ready platform in the order 2, 1, 4, 5, 3, 6, 7, 8
        // wins. For example, if flagType1 and flagType3 are both set, message 1 is sent. The
        // self-served ad comes after all of them. With nothing ready the listener gets the timeout
        // failure.
        if (flagType2) {
            messageHandler.sendEmptyMessage(2);
        } else if (flagType1) {
            messageHandler.sendEmptyMessage(1);
        } else if (flagType4) {
            messageHandler.sendEmptyMessage(4);
        } else if (flagType5) {
            messageHandler.sendEmptyMessage(5);
        } else if (flagType3) {
            messageHandler.sendEmptyMessage(3);
        } else if (flagType6) {
            messageHandler.sendEmptyMessage(6);
        } else if (flagType7) {
            messageHandler.sendEmptyMessage(7);
        } else if (flagType8) {
            messageHandler.sendEmptyMessage(8);
        } else if (hasFalconAd) {
            showFalconAd();
        } else {
            spreadListener.onAdFailed("超时");
        }
        // The timer is always stopped, whichever branch ran, so the auction ends here.
        stopTimer();
    }

    private void pickBestAd() {
        // Boxed so that Arrays.sort orders them ascending. The last element is the highest price
        // among all nine platforms.
        Double[] sortedPrices = new Double[]{gdtPrice, ksPrice, gdtZxrPrice, ksZxrPrice, myPrice, ttPrice, jdPrice, jdZxrPrice, csjPrice};
        Arrays.sort(sortedPrices);
        double maxCpm = sortedPrices[sortedPrices.length - 1];
        // A maximum of 0 means no platform has any price, so the auction fails with the no-fill
        // message.
        if (maxCpm == 0) {
            spreadListener.onAdFailed("无填充");
            stopTimer();
        } else if (maxCpm == gdtPrice && flagType2) {
            messageHandler.sendEmptyMessage(2);
            stopTimer();
        } else if (maxCpm == ksPrice && flagType1) {
            messageHandler.sendEmptyMessage(1);
            stopTimer();
        } else if (maxCpm == gdtZxrPrice && flagType4) {
            messageHandler.sendEmptyMessage(4);
            stopTimer();
        } else if (maxCpm == ksZxrPrice && flagType5) {
            messageHandler.sendEmptyMessage(5);
            stopTimer();
        } else if (maxCpm == ttPrice && flagType3) {
            messageHandler.sendEmptyMessage(3);
            stopTimer();
        } else if (maxCpm == jdPrice && flagType6) {
            messageHandler.sendEmptyMessage(6);
            stopTimer();
        } else if (maxCpm == jdZxrPrice && flagType7) {
            messageHandler.sendEmptyMessage(7);
            stopTimer();
        } else if (maxCpm == csjPrice && flagType8) {
            messageHandler.sendEmptyMessage(8);
            stopTimer();
        } else if (maxCpm == myPrice && hasFalconAd) {
            showFalconAd();
            stopTimer();
        }
    }

    private void showTtSplash() {
        // With no ad loaded, the listener gets a close with an empty reason instead of a blank
        // screen.
        if (ttSplashAd == null) {
            spreadListener.onAdClose("");
            return;
        }
        View view = ttSplashAd.getSplashView();
        // Clears the container before adding the splash view, so only one ad view is ever inside
        // it.
        container.removeAllViews();
        container.addView(view);
        ttSplashAd.setSplashInteractionListener(new TouTiaoSplashInteractionListener(this));
    }

    private void showCsjSplash() {
        if (csjSplashAd != null) {
            csjSplashAd.showAd(container);
        } else {
            spreadListener.onAdClose("");
        }
        Logger2.logInfo("tt");


    }

    private void showGdtSplash() {
        // Unlike the jd and csj paths, a null ad here causes no close callback.
        if (gdtSplashAd != null) {
            gdtSplashAd.showAd(container);
        }
        Logger2.logInfo("ss");
    }

    private void showJdSplash() {
        if (jdSplashAd != null) {
            jdSplashAd.showAd(container);
        } else {
            spreadListener.onAdClose("");
        }
        Logger2.logInfo("sss");
    }


    private void notifyMyReady() {
        // onAdReceived fires only for the first notification. The UI-thread runnable is posted on
        // every call.
        if (!received) {
            received = true;
            spreadListener.onAdReceived("");
        }
        ((Activity) context).runOnUiThread(new SpreadLoadRunnable(this));
    }

    private void notifyZxrReady() {
        if (!received) {
            received = true;
            spreadListener.onAdReceived("");
        }
        ((Activity) context).runOnUiThread(new SpreadLoader(this));
    }

    /**
     * Posts AdLoadTask to the UI thread via the activity, since these notifications may come from
     * other threads.
     */
    private void postCallback() {
        ((Activity) context).runOnUiThread(new AdLoadTask(this));
    }

    private void showKsSplash() {
        Logger2.logInfo("showKs");
        try {
            if (context != null && ksSplashAd != null) {
                View splashView = ksSplashAd.getView(context, new KuaishouSplashInteractionListener(this));
                // The view is attached only while the activity is still alive, and it is sized to
                // fill the container.
                if (!activity.isFinishing()) {
                    container.removeAllViews();
                    splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    container.addView(splashView);
                }
            } else {
                spreadListener.onAdClose("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFalconAd() {
        // Type 1 sends the self-served price, cast to int, so a price of 12.9 is reported as 12.
        // This happens only when showing is true.
        reportShowByType(1, (int) myPrice);

        //清除缓存
        SpUtil.putString2(context, myZxrItem.getAppId(), "");

        // Requires falconData to be non-null. hasFalconAd is set in this class only when that
        // holds.
        ArrayList<AdInfo> adInfoList = buildAdList(falconData, myZxrItem);
        ((Activity) context).runOnUiThread(new SpreadLoadRunnableB(this, adInfoList));

    }


    private void stopTimer() {
        if (timer != null) {
            // shutdown lets an already running tick finish but schedules no more. Nulling the
            // field allows startTimer to create a new timer.
            timer.shutdown();
            timer = null;
        }
    }

    private void reportShowByType(int type, int price) {
        if (showing) {
            // Type 0 reports each gdt ad at its own recorded price, and other types report the
            // given price. The splash ad takes precedence over the native ad when both exist.
            if (type == 0) {
                BiddingUtil.setMode(type);
                if (gdtSplashAd != null) {
                    BiddingUtil.notifyBidding(gdtSplashAd, (int) gdtPrice);

                } else if (gdtNativeAd != null) {
                    BiddingUtil.notifyBidding(gdtNativeAd, (int) gdtZxrPrice);
                }

            } else {
                BiddingUtil.setMode(type);
                if (gdtSplashAd != null) {
                    BiddingUtil.notifyBidding(gdtSplashAd, price);
                } else if (gdtNativeAd != null) {
                    BiddingUtil.notifyBidding(gdtNativeAd, price);
                }


            }

        }

    }

    private ArrayList<AdInfo> buildAdList(DataBean falconData, AdConfigItem item) {
        ArrayList<AdInfo> adInfoList = new ArrayList<>();
        AdInfo adInfo = new AdInfo();
        // Fields are copied exactly as assigned here, for example the bean's image becomes the
        // AdInfo icon. Readers of AdInfo depend on this mapping.
        adInfo.setAdId(falconData.getDesc());
        adInfo.setDesc(falconData.getIcon());
        adInfo.setIcon(falconData.getImage());
        adInfo.setTitle(falconData.getTitle());
        // The list always holds one entry, tagged with platform "my" and ad type 1, with the
        // config item set as its listener.
        adInfo.setPlatform("my");
        adInfo.setAdData(falconData);
        adInfo.setAdType(1);
        adInfo.setListener(item);
        adInfoList.add(adInfo);
        return adInfoList;
    }

    /**
     * These static helpers give other classes in the package access to private fields and methods.
     */
    public static void dispatchResultStatic(SplashAdapter owner) {
        owner.dispatchResult();
    }

    public static AdConfigItem getCsjItem(SplashAdapter owner) {
        return owner.csjItem;
    }

    public static DataBean getFalconData(SplashAdapter owner) {
        return owner.falconData;
    }

    public static AdConfigItem getGdtItem(SplashAdapter owner) {
        return owner.gdtItem;
    }

    public static NativeUnifiedADData getGdtNativeAd(SplashAdapter owner) {
        return owner.gdtNativeAd;
    }

    public static NativeUnifiedAD getGdtNativeLoader(SplashAdapter owner) {
        return owner.gdtNativeLoader;
    }

    public static double getGdtPrice(SplashAdapter owner) {
        return owner.gdtPrice;
    }

    public static SplashAD getGdtSplashAd(SplashAdapter owner) {
        return owner.gdtSplashAd;
    }

    public static double getGdtZxrPrice(SplashAdapter owner) {
        return owner.gdtZxrPrice;
    }

    public static AdConfigItem getJdItem(SplashAdapter owner) {
        return owner.jdItem;
    }

    public static NativeUnifiedADData getJdNativeAd(SplashAdapter owner) {
        return owner.jdNativeAd;
    }

    public static SplashAD getJdSplashAd(SplashAdapter owner) {
        return owner.jdSplashAd;
    }

    public static AdConfigItem getJdZxrItem(SplashAdapter owner) {
        return owner.jdZxrItem;
    }

    public static AdConfigItem getKsItem(SplashAdapter owner) {
        return owner.ksItem;
    }

    public static KsNativeAd getKsNativeAd(SplashAdapter owner) {
        return owner.ksNativeAd;
    }

    public static double getKsPrice(SplashAdapter owner) {
        return owner.ksPrice;
    }

    public static AdConfigItem getKsZxrItem(SplashAdapter owner) {
        return owner.ksZxrItem;
    }

    public static double getKsZxrPrice(SplashAdapter owner) {
        return owner.ksZxrPrice;
    }

    public static AdConfigItem getMyZxrItem(SplashAdapter owner) {
        return owner.myZxrItem;
    }

    /**
     * Gives read access to the countdown value that setRemainTime updates.
     */
    public static int getRemainTime(SplashAdapter owner) {
        return owner.remainTime;
    }

    public static AdConfigItem getToutiaoItem(SplashAdapter owner) {
        return owner.toutiaoItem;
    }

    public static double getTtPrice(SplashAdapter owner) {
        return owner.ttPrice;
    }

    public static AdConfigItem getZxrItem(SplashAdapter owner) {
        return owner.zxrItem;
    }

    public static boolean isAdShown(SplashAdapter owner) {
        return owner.adShown;
    }

    public static boolean isReceived(SplashAdapter owner) {
        return owner.received;
    }

    public static boolean isShowing(SplashAdapter owner) {
        return owner.showing;
    }

    public static void notifyMyReadyStatic(SplashAdapter owner) {
        owner.notifyMyReady();
    }

    public static void notifyZxrReadyStatic(SplashAdapter owner) {
        owner.notifyZxrReady();
    }

    public static void pickBestAdStatic(SplashAdapter owner) {
        owner.pickBestAd();
    }

    public static void postCallbackStatic(SplashAdapter owner) {
        owner.postCallback();
    }

    /**
     * Passes the type and price straight to reportShowByType, which does nothing while showing is
     * false.
     */
    public static void reportShowStatic(SplashAdapter owner, int type, int price) {
        owner.reportShowByType(type, price);
    }

    /**
     * Each setter returns the value it stored, so a call can be used inside an expression.
     */
    public static boolean setAdShown(SplashAdapter owner, boolean value) {
        owner.adShown = value;
        return value;
    }

    public static double setCsjPrice(SplashAdapter owner, double value) {
        owner.csjPrice = value;
        return value;
    }

    public static DataBean setFalconData(SplashAdapter owner, DataBean value) {
        owner.falconData = value;
        return value;
    }

    public static boolean setFlagType1(SplashAdapter owner, boolean value) {
        owner.flagType1 = value;
        return value;
    }

    public static boolean setFlagType3(SplashAdapter owner, boolean value) {
        owner.flagType3 = value;
        return value;
    }

    public static boolean setFlagType4(SplashAdapter owner, boolean value) {
        owner.flagType4 = value;
        return value;
    }

    public static boolean setFlagType5(SplashAdapter owner, boolean value) {
        owner.flagType5 = value;
        return value;
    }

    public static boolean setFlagType6(SplashAdapter owner, boolean value) {
        owner.flagType6 = value;
        return value;
    }

    public static boolean setFlagType7(SplashAdapter owner, boolean value) {
        owner.flagType7 = value;
        return value;
    }

    public static boolean setFlagType8(SplashAdapter owner, boolean value) {
        owner.flagType8 = value;
        return value;
    }

    public static NativeUnifiedADData setGdtNativeAd(SplashAdapter owner, NativeUnifiedADData value) {
        owner.gdtNativeAd = value;
        return value;
    }

    public static double setGdtPrice(SplashAdapter owner, double value) {
        owner.gdtPrice = value;
        return value;
    }

    public static double setGdtZxrPrice(SplashAdapter owner, double value) {
        owner.gdtZxrPrice = value;
        return value;
    }

    /**
     * This is the only way besides loadCachedFalcon to enable the fallback to the self-served ad
     * in dispatchResult and pickBestAd.
     */
    public static boolean setHasFalconAd(SplashAdapter owner, boolean value) {
        owner.hasFalconAd = value;
        return value;
    }

    public static NativeUnifiedADData setJdNativeAd(SplashAdapter owner, NativeUnifiedADData value) {
        owner.jdNativeAd = value;
        return value;
    }

    public static double setJdPrice(SplashAdapter owner, double value) {
        owner.jdPrice = value;
        return value;
    }

    public static double setJdZxrPrice(SplashAdapter owner, double value) {
        owner.jdZxrPrice = value;
        return value;
    }

    public static KsNativeAd setKsNativeAd(SplashAdapter owner, KsNativeAd value) {
        owner.ksNativeAd = value;
        return value;
    }

    public static double setKsPrice(SplashAdapter owner, double value) {
        owner.ksPrice = value;
        return value;
    }

    public static KsSplashScreenAd setKsSplashAd(SplashAdapter owner, KsSplashScreenAd value) {
        owner.ksSplashAd = value;
        return value;
    }

    public static double setKsZxrPrice(SplashAdapter owner, double value) {
        owner.ksZxrPrice = value;
        return value;
    }

    /**
     * Resetting this to false lets a later notifyMyReady or notifyZxrReady fire onAdReceived
     * again.
     */
    public static boolean setReceived(SplashAdapter owner, boolean value) {
        owner.received = value;
        return value;
    }

    /**
     * Turning this on enables the bidding notices sent by reportShowByType.
     */
    public static boolean setShowing(SplashAdapter owner, boolean value) {
        owner.showing = value;
        return value;
    }

    public static double setTtPrice(SplashAdapter owner, double value) {
        owner.ttPrice = value;
        return value;
    }

    public static TTSplashAd setTtSplashAd(SplashAdapter owner, TTSplashAd value) {
        owner.ttSplashAd = value;
        return value;
    }

    public static void showCsjSplashStatic(SplashAdapter owner) {
        owner.showCsjSplash();
    }

    public static void showGdtSplashStatic(SplashAdapter owner) {
        owner.showGdtSplash();
    }

    public static void showJdSplashStatic(SplashAdapter owner) {
        owner.showJdSplash();
    }

    public static void showKsSplashStatic(SplashAdapter owner) {
        owner.showKsSplash();
    }

    public static void showTtSplashStatic(SplashAdapter owner) {
        owner.showTtSplash();
    }
    /**
     * Marks the gdt splash as ready, making message 2 eligible in both dispatchResult and
     * pickBestAd.
     */
    public static boolean setFlagType2(SplashAdapter owner, boolean value) {
        owner.flagType2 = value;
        return value;
    }

    /**
     * Overwrites the remaining time. A value of 2000 or a recomputed value would replace the
     * constructor's result.
     */
    public static int setRemainTime(SplashAdapter owner, int value) {
        owner.remainTime = value;
        return value;
    }
}
