/*
 * Manages splash (open-screen) ads. The five-argument constructor records the request start time
 * and timeout, keeps the container and registers the listener, then runs a ConfigLoader on the
 * connection executor. handle turns the response into one adapter. When more than one item has
 * async set to 1, those items all go to a single SplashAdapter. Otherwise one platform is chosen,
 * by price if any item quotes one and at random if none does, and its platform id selects the
 * adapter class. Failures in handle clear the stored spaceId+"_open" and spaceId+"_opencv" values.
 * initSplashClickEyeData separately reads a marker stored under the space id and attaches a
 * click-eye or zoom-out view to the activity.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.my.adpoymer.adapter.CsjAdapter;
import com.my.adpoymer.adapter.KsAdapter;
import com.my.adpoymer.adapter.KuaishouAdLoader;
import com.my.adpoymer.adapter.MyAdapter;
import com.my.adpoymer.adapter.NativeAdController;
import com.my.adpoymer.adapter.SplashAdapter;
import com.my.adpoymer.adapter.SplashAdapter2;
import com.my.adpoymer.adapter.ToutiaoAdLoader;
import com.my.adpoymer.adapter.TtFeedLoader;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.SplashEyeListener;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ChannelUtil;
import com.my.adpoymer.util.ClickEyeAnimator;
import com.my.adpoymer.util.ClickEyeHelper;
import com.my.adpoymer.util.SpUtil;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 开屏管理类
 */
public class SpreadAd extends BaseAdManager {

    /**
     * Timeout in milliseconds, 4000 unless the constructor replaces it. It is also written as the
     * sort index of async items and passed to SplashAdapter and SplashAdapter2.
     */
    private int mFetchDelay = 4 * 1000;
    /**
     * Set by initSplashClickEyeData from ClickEyeHelper.
     */
    public TTSplashAd splashAd;
    public View splashClickEyeView;
    public View zoomOutView;
    /**
     * Wall-clock time of the request in milliseconds, set by the five-argument constructor and
     * used to measure elapsed time in handle.
     */
    private long mCurrentTime;
    /**
     * Set only when the constructor's context check passes.
     */
    private ViewGroup viewGroup;
    /**
     * This constructor neither initialises the base class nor requests an ad.
     */
    public SpreadAd(Context context) {
        super(context);
    }

    /**
     * Adds the click-eye view over the decor view and the content view, with a callback holding
     * this manager and the helper's current splash ad.
     */
    private View addSplashClickEyeView(Activity activity) {

        ClickEyeHelper helper = ClickEyeHelper.getInstance(activity);
        TTSplashAd mSplashClickEyeAd = helper.getSplashAd();
        return helper.addClickEyeView((ViewGroup) activity.getWindow().getDecorView(),
                (ViewGroup) activity.findViewById( android.R.id.content), new TTSplashClickEyeCallback(this,mSplashClickEyeAd));
    }

    @Override
    public void handle(Context context, String spaceId, String res, int style, String ch) {
        try{

            // Unlike a parse failure, this return gives no listener callback and leaves the stored
            // values untouched.
            if (TextUtils.isEmpty(res) || res.startsWith("http")) {
                return;
            }
            ConfigResponse cr = parseJson(res,ch);
            if (cr == null) {
                // Reports the failure, then clears the stored open string and resets its counter
                // to 0.
                spreadListenerList.get(spaceId).onAdFailed("加载失败1");
                SpUtil.putString2(context,spaceId+"_open","");
                SpUtil.putInt2(context,spaceId+"_opencv",0);

                return;
            }
            if (cr.getStatus() == 0) {
                AdConfigItem cfg;
                List<AdConfigItem> list = new ArrayList<>();

                // Collects every item with async equal to 1 and sets its sort index to the
                // timeout, for example 4000 by default.
                for (int i = 0; i < cr.getConfigList().size(); i++) {
                    if(cr.getConfigList().get(i).getAsync()==1){
                        cr.getConfigList().get(i).setSortIndex(mFetchDelay);
                        list.add(cr.getConfigList().get(i));
                    }
                }

                // With three items of which two are async, all go to SplashAdapter. With only one
                // async item, the single-platform path below runs. cfg is index 0 of the full
                // list, not of the async list.
                if(list.size()>1){
                    cfg = cr.getConfigList().get(0);
                    new SplashAdapter(context, spaceId, spreadListenerList.get(spaceId), "_open", cfg, viewGroup, list, null, null,null,null, mCurrentTime, mFetchDelay,cr.getLocalStatus());
                } else {

                    String uid ="";
                    // 有报价时按价格选取平台
                    boolean price = false;
                    // Any single item with a positive estimated price switches selection to
                    // getRandomPlatformInPrice.
                    for (int i = 0; i < cr.getConfigList().size(); i++) {
                        if(cr.getConfigList().get(i).getEstimatedPrice()>0)price = true;
                    }
                    if(!price) {
                        uid = getRandomPlatform(cr);
                    }else {
                        uid = getRandomPlatformInPrice(cr,context);
                    }

                    String type = "";
                    if(!"".equals(uid)) {
                        // When several items share the uid, the last match decides the type.
                        for (int i = 0; i < cr.getConfigList().size(); i++) {
                            if(uid.equals(cr.getConfigList().get(i).getUid())) {
                                type = cr.getConfigList().get(i).getPlatformId();
                            }
                        }
                    }

                    cfg = getPlatFormBean(cr,uid);
                    if(null!=cfg) {
                        // Stores the elapsed milliseconds since the request, cast to int. For
                        // example, a request at t and handling at t+350 gives 350.
                        cfg.setDataType((int) (System.currentTimeMillis() - mCurrentTime));
                    }
                    // gdt and jd get the timeout as their last argument, while every other adapter
                    // gets 1.
                    if(type.equals("gdt")||type.equals("jd")) {
                        new SplashAdapter2(context, spaceId, spreadListenerList.get(spaceId), "_open", cfg, viewGroup, cr.getConfigList(), null,null,null,null, mFetchDelay);
                    }else if(type.equals("zxr") || type.equals("jdzxr")) {
                        new NativeAdController(context,spaceId,spreadListenerList.get(spaceId), "_open", cfg,viewGroup, cr.getConfigList(),null,null,null,null, 1);
                    }else if(type.equals("ttzxr")) {
                        new TtFeedLoader(context,spaceId,spreadListenerList.get(spaceId), "_open", cfg,viewGroup, cr.getConfigList(),null,null,null,null, 1);
                    }else if(type.equals("toutiao")) {
                        new ToutiaoAdLoader(context,spaceId,spreadListenerList.get(spaceId), "_open", cfg,viewGroup, cr.getConfigList(),null,null,null,null, 1);
                    }else if(type.equals("kuaishou")) {
                        new KsAdapter(context,spaceId,spreadListenerList.get(spaceId), "_open", cfg,viewGroup, cr.getConfigList(),null,null,null,null, 1);
                    }else if(type.equals("kuaishouzxr")) {
                        new KuaishouAdLoader(context,spaceId,spreadListenerList.get(spaceId), "_open", cfg,viewGroup, cr.getConfigList(),null,null,null,null, 1);
                    }else if(type.equals("myzxr")) {
                        new MyAdapter(context,spaceId,spreadListenerList.get(spaceId), "_open", cfg,viewGroup, cr.getConfigList(),null,null,null,null, 1);
                    }else if(type.equals("csjjuhe")) {
                        new CsjAdapter(context,spaceId,spreadListenerList.get(spaceId), "_open", cfg,viewGroup, cr.getConfigList(),null,null,null,null, 1);
                    }else {
                        spreadListenerList.get(spaceId).onAdFailed("无相应平台");
                    }

                }

            }else {
                spreadListenerList.get(spaceId).onAdFailed(""+cr.getMessage());
            }
        } catch (Exception e) {
            // Any exception reports failure and clears the same stored values as a parse failure
            // does.
            spreadListenerList.get(spaceId).onAdFailed("加载失败2");
            SpUtil.putString2(context,spaceId+"_open","");
            SpUtil.putInt2(context,spaceId+"_opencv",0);

            e.printStackTrace();
        }
    }

    public void init(AdConfig adConfig) {
        super.init(adConfig, ChannelUtil.getChannel(mContext), "_open");
    }

    public void initSplashClickEyeData(Activity activity,String spaceId, SplashEyeListener splashEyeListener) {
        try {

            if (!isContextTrue(activity))
                return;
            // The marker is keyed by the bare space id. Each known type clears it first, so one
            // stored marker attaches at most one view.
            String type = SpUtil.getString2(activity, spaceId);
            if ("csj".equals(type)) {
                SpUtil.putString2(activity, spaceId, "");
                ClickEyeHelper clickEyeHelper = ClickEyeHelper.getInstance(activity);
                // If click-eye is unsupported, the helper is cleared and nothing is attached.
                if (!clickEyeHelper.isClickEyeSupported()) {
                    clickEyeHelper.clear();
                    return;
                }

                splashClickEyeView = addSplashClickEyeView(activity);

                // Disables the activity transition only when a view was actually added.
                if (null != splashClickEyeView)
                    activity.overridePendingTransition(0, 0);

                splashAd = clickEyeHelper.getSplashAd();
                SplashClickEyeCallback splashClickEyeCallback = new SplashClickEyeCallback(this,splashEyeListener,activity);
                // The listener is registered only when the helper still holds a splash ad.
                if (splashAd != null) {
                    //注册开屏点睛监听器
                    splashAd.setSplashClickEyeListener(splashClickEyeCallback);
                }

            }else if("gdt".equals(type)) {
                SpUtil.putString2(activity, spaceId, "");
                ClickEyeAnimator animator = ClickEyeAnimator.getInstance(activity);

                SplashAD ad = animator.getSplashAd();

                zoomOutView = animator.addZoomOutView((ViewGroup) activity.getWindow().getDecorView(),
                        (ViewGroup) activity.findViewById(android.R.id.content), new SplashZoomOutCallback(this,ad,splashEyeListener));
                if (null != zoomOutView)
                    activity.overridePendingTransition(0, 0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a splash request for the space, using timeout as the fetch delay in milliseconds.
     */
    public SpreadAd(Context context, String spaceId, ViewGroup viewGroup, SpreadListener spreadListener, int timeout) {
        super(context);
        init(new AdConfig(context));
        try {
            mFetchDelay = timeout;
            mCurrentTime = System.currentTimeMillis();
            // Saves the request time under "splash_req_time", so it persists outside this
            // instance.
            SpUtil.putLong2(context, "splash_req_time", mCurrentTime);
            // If the context check fails, the failure is posted to the main thread.
            if (isContextTrue(context)) {
                this.viewGroup = viewGroup;
                // The config is fetched only when setAdListener returns true.
                if (setAdListener(spaceId, "_open", spreadListener)) {
                    httpConnect.getExecutor().execute(new ConfigLoader(context, this, spaceId, "_open", 0));
                }
            } else {
                new Handler(Looper.getMainLooper()).post(new AdFailRunnable(this,spreadListener));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
