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
    private boolean flagType2 = false;
    private boolean flagType1 = false;
    private boolean flagType4 = false;
    private boolean flagType5 = false;
    private boolean flagType3 = false;
    private boolean flagType6 = false;
    private boolean flagType7 = false;
    private boolean flagType8 = false;
    private boolean hasFalconAd;
    private Activity activity;
    private int remainTime;
    private ScheduledExecutorService timer = null;
    private double gdtPrice = 0, myPrice = 0, ksPrice = 0, gdtZxrPrice = 0, ksZxrPrice = 0, ttPrice = 0, jdPrice = 0, jdZxrPrice = 0, csjPrice = 0;
    private AdConfigItem gdtItem, zxrItem, toutiaoItem, csjItem, ksItem, ksZxrItem, myZxrItem, jdItem, jdZxrItem;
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
    private int timeoutMs = 3000;
    private boolean showing = false;
    private DataBean falconData;
    private TTAdNative ttAdNative;
    private TTSplashAd ttSplashAd;
    private GMSplashAd csjSplashAd;

    public SplashAdapter(Context context, String adType, Object adapter, String spaceCode, AdConfigItem item,
                         ViewGroup container, List<AdConfigItem> adConfigItems, InsertManager manager,
                         VideoManager videoManager, BannerManager bannerManager, ViewGroup root,
                         long requestTime, int screenWidth, int screenHeight) {
        super(context, adType, spaceCode, item, "gdt", adapter,
                adConfigItems, container, manager, videoManager,
                bannerManager, root);
        Logger2.logInfo("SplashAdapter2");
        activity = (Activity) context;
        int elapsedMs = (int) (System.currentTimeMillis() - requestTime);
        timeoutMs = screenWidth;
        if (timeoutMs <= 3000) {
            timeoutMs = 3000;
        }
        if (adConfigItems.size() > 0) {
            for (int i = 0; i < adConfigItems.size(); i++) {
                if (adConfigItems.get(i).getPlatform().equals("gdt")) {
                    gdtItem = adConfigItems.get(i);
                    GDTAdSdk.init(context, gdtItem.getAppId());
                    loadGdtSplash(timeoutMs);
                    remainTime = adConfigItems.get(i).getMaxWaitTime();
                    gdtItem.setElapsedTime(elapsedMs);
                    if (gdtItem.getBidPrice() == 0) {
                        gdtPrice = adConfigItems.get(i).getPrice();
                    } else {
                        if (SpUtil.getInt2(context, "gdtsplash" + gdtItem.getSpaceCode()) != 1) {
                            gdtPrice = SpUtil.getInt2(context, "gdtsplash" + gdtItem.getSpaceCode());
                        } else {
                            gdtPrice = gdtItem.getBidPrice();
                        }
                    }
                }

                if (adConfigItems.get(i).getPlatform().equals("jd")) {
                    jdItem = adConfigItems.get(i);
                    jdItem.setTimeout(screenWidth);
                    GDTAdSdk.init(context, jdItem.getAppId());
                    loadJdSplash(timeoutMs);
                    remainTime = jdItem.getMaxWaitTime();

                    if (jdItem.getBidPrice() == 0) {
                        jdPrice = adConfigItems.get(i).getPrice();
                    } else {
                        jdItem.setEcpm(jdPrice = jdItem.getBidPrice());
                    }
                    jdItem.setElapsedTime(elapsedMs);
                }
                if (adConfigItems.get(i).getPlatform().equals("myzxr")) {
                    myZxrItem = adConfigItems.get(i);
                    loadCachedFalcon();
                    remainTime = adConfigItems.get(i).getMaxWaitTime();
                    myZxrItem.setElapsedTime(elapsedMs);
                    if (myZxrItem.getBidPrice() == 0) {
                        myPrice = adConfigItems.get(i).getPrice();
                    } else {
                        myPrice = myZxrItem.getBidPrice();
                        myZxrItem.setEcpm(myZxrItem.getBidPrice());

                    }
                }
                if (adConfigItems.get(i).getPlatform().equals("zxr")) {
                    zxrItem = adConfigItems.get(i);
                    GDTAdSdk.init(context, zxrItem.getAppId());
                    loadZxr();
                    remainTime = zxrItem.getMaxWaitTime();
                    zxrItem.setElapsedTime(elapsedMs);
                    if (zxrItem.getBidPrice() == 0) {
                        gdtZxrPrice = adConfigItems.get(i).getPrice();
                    } else {
                        if (SpUtil.getInt2(context, "gdtzxrsplash" + zxrItem.getSpaceCode()) != 1) {
                            gdtZxrPrice = SpUtil.getInt2(context, "gdtzxrsplash" + zxrItem.getSpaceCode());
                        } else {
                            gdtZxrPrice = zxrItem.getBidPrice();
                        }
                    }
                }
                if (adConfigItems.get(i).getPlatform().equals("jdzxr")) {
                    jdZxrItem = adConfigItems.get(i);
                    GDTAdSdk.init(context, jdZxrItem.getAppId());
                    loadJdZxr();
                    remainTime = jdZxrItem.getMaxWaitTime();
                    if (jdZxrItem.getBidPrice() == 0) {
                        jdZxrPrice = adConfigItems.get(i).getPrice();
                    } else {
                        jdZxrPrice = jdZxrItem.getBidPrice();
                        jdZxrItem.setEcpm(jdZxrItem.getBidPrice());
                    }
                    jdZxrItem.setElapsedTime(elapsedMs);
                }
                if (adConfigItems.get(i).getPlatform().equals("kuaishouzxr")) {
                    ksZxrItem = adConfigItems.get(i);
                    loadKsNative();
                    remainTime = ksZxrItem.getMaxWaitTime();
                    ksZxrItem.setElapsedTime(elapsedMs);
                    if (ksZxrItem.getBidPrice() == 0) {
                        ksZxrPrice = adConfigItems.get(i).getPrice();
                    } else {
                        ksZxrPrice = ksZxrItem.getBidPrice();
                        ksZxrItem.setEcpm(ksZxrItem.getBidPrice());
                    }
                    ksZxrItem.setElapsedTime(elapsedMs);
                }

                if (adConfigItems.get(i).getPlatform().equals("toutiao")) {
                    toutiaoItem = adConfigItems.get(i);
                    loadToutiao();
                    remainTime = toutiaoItem.getMaxWaitTime();
                    toutiaoItem.setElapsedTime(elapsedMs);
                    if (toutiaoItem.getBidPrice() == 0) {
                        ttPrice = adConfigItems.get(i).getPrice();
                    } else {
                        ttPrice = toutiaoItem.getBidPrice();
                        toutiaoItem.setEcpm(toutiaoItem.getBidPrice());
                    }
                }

                if (adConfigItems.get(i).getPlatform().equals("csjjuhe")) {
                    csjItem = adConfigItems.get(i);
                    loadCsjSplash();
                    remainTime = csjItem.getMaxWaitTime();
                    csjItem.setElapsedTime(elapsedMs);
                    if (csjItem.getBidPrice() == 0) {
                        csjPrice = adConfigItems.get(i).getPrice();
                    } else {
                        csjPrice = csjItem.getBidPrice();
                        csjItem.setEcpm(csjPrice);

                    }
                }

                if (adConfigItems.get(i).getPlatform().equals("kuaishou")) {
                    ksItem = adConfigItems.get(i);
                    loadKsSplash();
                    remainTime = adConfigItems.get(i).getMaxWaitTime();
                    ksPrice = adConfigItems.get(i).getPrice();
                    ksItem.setElapsedTime(elapsedMs);
                    if (ksItem.getBidPrice() == 0) {
                        ksPrice = adConfigItems.get(i).getPrice();
                    } else {
                        ksPrice = ksItem.getBidPrice();
                        ksItem.setEcpm(ksItem.getBidPrice());
                    }
                }
            }
        }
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
        AdConfigHelper.init(context, csjItem);
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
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
        AdLoader.getInstance(context).loadAd(context, new FalconResponseHandler(this),
                new AdErrorForwarder(this), 1, myZxrItem.getAdId(), myZxrItem.getAdSpaceId());
    }

    private void loadCachedFalcon() {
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
                if (System.currentTimeMillis() - falEntry.getSaveTime() > bean.getExpirationTime() * 1000) {
                    fetchFalconData();
                } else {
                    falconData = bean;
                    reportStatistics(ClientParam.StatisticsType.ar, myZxrItem, String.valueOf(falEntry.getStatus()), container);
                    if (falconData != null && falEntry.getStatus() == 0) {
                        hasFalconAd = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void load() {
    }

    public Handler messageHandler = new AdTaskHandler(this);

    private void loadJdZxr() {
        gdtNativeLoader = new NativeUnifiedAD(context, jdZxrItem.getAdSpaceId(), new QqNativeListener(this));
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
            KsScene scene = new KsScene.Builder(Long.parseLong(ksItem.getAdSpaceId())).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KuaishouSplashListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadGdtSplash(int defaultDelay) {
        gdtSplashAd = new SplashAD(context, gdtItem.getAdSpaceId(),
                new GdtSplashListener(this), defaultDelay);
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
                new GdtSplashListener2(this), defaultDelay);
        jdSplashAd.fetchAdOnly();
    }

    private void startTimer() {
        if (timer == null) {
            timer = new ScheduledThreadPoolExecutor(1);
            timer.scheduleAtFixedRate(new CountdownTask(this),
                    0, 10,
                    TimeUnit.MILLISECONDS);
        }
    }

    private void dispatchResult() {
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
        stopTimer();
    }

    private void pickBestAd() {
        Double[] sortedPrices = new Double[]{gdtPrice, ksPrice, gdtZxrPrice, ksZxrPrice, myPrice, ttPrice, jdPrice, jdZxrPrice, csjPrice};
        Arrays.sort(sortedPrices);
        double maxCpm = sortedPrices[sortedPrices.length - 1];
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
        if (ttSplashAd == null) {
            spreadListener.onAdClose("");
            return;
        }
        View view = ttSplashAd.getSplashView();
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

    private void postCallback() {
        ((Activity) context).runOnUiThread(new AdLoadTask(this));
    }

    private void showKsSplash() {
        Logger2.logInfo("showKs");
        try {
            if (context != null && ksSplashAd != null) {
                View splashView = ksSplashAd.getView(context, new KuaishouSplashInteractionListener(this));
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
        reportShowByType(1, (int) myPrice);

        //清除缓存
        SpUtil.putString2(context, myZxrItem.getAppId(), "");

        ArrayList<AdInfo> adInfoList = buildAdList(falconData, myZxrItem);
        ((Activity) context).runOnUiThread(new SpreadLoadRunnableB(this, adInfoList));

    }


    private void stopTimer() {
        if (timer != null) {
            timer.shutdown();
            timer = null;
        }
    }

    private void reportShowByType(int type, int price) {
        if (showing) {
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
        adInfo.setAdId(falconData.getDesc());
        adInfo.setDesc(falconData.getIcon());
        adInfo.setIcon(falconData.getImage());
        adInfo.setTitle(falconData.getTitle());
        adInfo.setPlatform("my");
        adInfo.setAdData(falconData);
        adInfo.setAdType(1);
        adInfo.setAdData(item);
        adInfoList.add(adInfo);
        return adInfoList;
    }

}
