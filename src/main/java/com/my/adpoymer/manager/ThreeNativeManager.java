/*
 * Serves native feed ads through one shared manager instance. requestAd records the requested
 * width and height under the placement id, and optionally a container view, then registers the
 * listener under the "_natives" suffix and runs a ConfigLoader on the HTTP executor. When the
 * config arrives, handle picks a random platform uid, finds its platform id, copies the stored
 * size onto that platform's config item and builds the matching adapter with the listener and
 * container. The Native* methods forward destroy, render and resume to whichever ad view type they
 * are given.
 */
package com.my.adpoymer.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.my.adpoymer.adapter.CsjAdapter;
import com.my.adpoymer.adapter.FalconAd;
import com.my.adpoymer.adapter.KsAdapter;
import com.my.adpoymer.adapter.SplashAdapter2;
import com.my.adpoymer.adapter.ToutiaoAdLoader;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ChannelUtil;
import com.my.adpoymer.view.NativeAdView2;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *信息流
  manager
 */

public class ThreeNativeManager extends BaseAdManager {

    /**
     * Volatile so the double-checked lock in getInstance sees a fully built instance.
     */
    private static volatile ThreeNativeManager manager = null;

    private float mWidth = 0;
    private float mHigh = 0;

    /**
     * Static maps keyed by placement id and created once with the instance; a later request for
     * the same placement overwrites the earlier entry.
     */
    private static Map<String, ViewGroup> viewGroupMap;
    private static Map<String, HashMap<String, Float>> sizeGroupMap;

    // 单例模式
    private ThreeNativeManager(Context context) {
        super(context);
    }

    public static ThreeNativeManager getInstance(Context context) {
        if (manager == null) {
            synchronized (ThreeNativeManager.class) {
                if (manager == null) {
                    // Only the first caller's context builds the manager; contexts passed later
                    // are ignored.
                    manager = new ThreeNativeManager(context);
                    viewGroupMap = new ConcurrentHashMap<>();
                    sizeGroupMap = new ConcurrentHashMap<>();
                }
            }
        }
        return manager;
    }

    /**
     * A null view is a no-op, and views of any other type are left untouched.
     */
    public void NativeDestory(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof NativeExpressADView) {
            ((NativeExpressADView) view).destroy();
        } else if (view instanceof NativeAdView2) {
            ((NativeAdView2) view).release();
        }
    }

    public void NativeRender(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof NativeExpressADView) {
            ((NativeExpressADView) view).render();
        } else if (view instanceof NativeAdView2) {
            ((NativeAdView2) view).bindAd();
        }
    }

    public void NativeResume(View view) {
        if (view == null) {
            return;
        }
        // Only NativeAdView2 has a resume step; express views pass through.
        if (view instanceof NativeAdView2) {
            ((NativeAdView2) view).resume2();
        }
    }

    @Override
    public void handle(Context context, String uid, String result, int index, String requestId) {
        // A blank result, or one starting with "http", is dropped without telling the listener.
        if (TextUtils.isEmpty(result) || result.startsWith("http")){
            return;
        }
        ConfigResponse configResponse = parseJson(result, requestId);
        if (configResponse == null) {
            nativeListenerList.get(uid).onAdFailed("");
            return;
        }
        if (configResponse.getStatus() == 0) {
            // 随机获取平台配置
            String randomUid = getRandomPlatform(configResponse);
            String platId = "";
            if(!"".equals(randomUid)){
                // 根据uid获取平台id
                for (int i = 0; i < configResponse.getConfigList().size(); i++) {
                    // The loop does not stop at a match, so the last entry with this uid decides
                    // platId.
                    if(randomUid.equals(configResponse.getConfigList().get(i).getUid())){
                        platId = configResponse.getConfigList().get(i).getPlatformId();
                    }
                }
            }

            // 根据id和UID,获取平台实体类
            ConfigResponse.AdConfigItem configItem = getPlatFormBean(configResponse, randomUid);
            // The size was stored under the placement id but is read back by the item's space id.
            // The two must match, or assSize is null and the next line throws.
            HashMap<String,Float> assSize = sizeGroupMap.get(configItem.getSpaceId());
            configItem.setScaleX(assSize.get("width"));
            configItem.setScaleY(assSize.get("high"));

            // An empty platform id, which is what an empty random uid leaves, is sent to
            // SplashAdapter2 with the stored container view.
            if (platId.equals("") || platId.equals("")) {
                SplashAdapter2 adapter = new SplashAdapter2(context, uid, nativeListenerList.get(uid),"_natives",configItem,null,configResponse.getConfigList(),
                        null,null,null,viewGroupMap.get(configItem.getSpaceId()),index);
            } else if (platId.equals("toutiao")) { // 头条
                ToutiaoAdLoader adapter = new ToutiaoAdLoader(context, uid, nativeListenerList.get(uid),"_natives",configItem,null,configResponse.getConfigList(),
                        null,null,null,viewGroupMap.get(configItem.getSpaceId()),index);
            } else if (platId.equals("")) {
                FalconAd adapter = new FalconAd(context, uid, nativeListenerList.get(uid),"_natives",configItem,null,configResponse.getConfigList(),
                        null,null,null,null,index);
            } else if (platId.equals("kuaishou")) { // 快手
                KsAdapter adapter = new KsAdapter(context, uid, nativeListenerList.get(uid),"_natives",configItem,null,configResponse.getConfigList(),
                        null,null,null,null,index);
            } else if (platId.equals("")) {
                CsjAdapter adapter = new CsjAdapter(context, uid, nativeListenerList.get(uid),"_natives",configItem,null,configResponse.getConfigList(),
                        null,null,null,viewGroupMap.get(configItem.getSpaceId()),index);
            }else {
                // Any other platform id ends in onAdFailed with an empty message.
                nativeListenerList.get(uid).onAdFailed("");
            }
        }else{
            // A non-zero status passes the server's message to onAdFailed; prefixing "" turns a
            // null message into the text null.
            nativeListenerList.get(uid).onAdFailed(""+configResponse.getMessage());
        }

    }

    /**
     * 初始化配置文件
     * @param adConfig 配置参数
     */
    public void init(AdConfig adConfig) {
        // Uses "_natives" as the suffix, the same one used by ConfigLoader and listener
        // registration, so config and callbacks line up.
        super.init(adConfig, ChannelUtil.getChannel(mContext), "_natives");
    }

    public void requestAd(Context context, String placementId, int loadCount, NativeListener nativeListener, float width, float high){
        try {
            // Init runs on every request with a fresh AdConfig built from the caller's context.
            init(new AdConfig(context));

            HashMap<String, Float> size = new HashMap<>();
            size.put("width",width);
            size.put("high",high);
            sizeGroupMap.put(placementId,size);

            // The result of setAdListener is not checked, so the load starts either way.
            setAdListener(placementId,"_natives",nativeListener);
            httpConnect.getExecutor().execute(new ConfigLoader(context, this, placementId, "_natives",loadCount));
        }catch (Exception e){
            // An exception here is only printed; the listener is not told.
            e.printStackTrace();
        }
    }

    /**
     * Same as the other overload, but it also stores the container view that handle passes to the
     * Splash and Toutiao adapters.
     */
    public void requestAd(Context context, String placementId, int loadCount, ViewGroup contain, NativeListener nativeListener, float width, float high){
        try {
            init(new AdConfig(context));

            HashMap<String, Float> size = new HashMap<>();
            size.put("width",width);
            size.put("high",high);
            sizeGroupMap.put(placementId,size);

            viewGroupMap.put(placementId,contain);
            setAdListener(placementId,"_natives",nativeListener);
            httpConnect.getExecutor().execute(new ConfigLoader(context, this, placementId, "_natives",loadCount));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
