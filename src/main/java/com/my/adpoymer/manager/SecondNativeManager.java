/*
 * Requests native ads through one shared manager and hands each config response to a matching
 * platform adapter. requestAd stores the requested width and height, and optionally a container
 * view, under the space id. It then registers the listener and runs a ConfigLoader on the
 * connection executor. handle takes the response text, picks a platform uid with
 * getRandomPlatform, copies the stored size onto the chosen config item and builds the adapter for
 * that platform id, or reports failure to the listener. The Native* methods destroy, render or
 * resume a returned ad view according to its concrete type.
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
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ChannelUtil;
import com.my.adpoymer.view.NativeAdView2;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SecondNativeManager extends BaseAdManager {

    /**
     * Holds the single instance, published through volatile so the double-checked locking in
     * getInstance sees a fully built object.
     */
    private static volatile SecondNativeManager manager;
    private float mWidth = 0.0f;
    private float mHigh = 0.0f;
    /**
     * Maps space id to a map with "width" and "high" keys, written by requestAd and read back in
     * handle. It is static and created together with the first instance.
     */
    private static Map<String, HashMap<String, Float>> sizeGroupMap;
    /**
     * Maps space id to a container view. Only the seven-argument requestAd adds or removes
     * entries.
     */
    private static Map<String, ViewGroup> viewGroupMap;

    private SecondNativeManager(Context context) {
        super(context);
    }

    /**
     * Only the first call builds the instance and the two maps, so the context passed on any later
     * call is not used.
     */
    public static SecondNativeManager getInstance(Context context) {
        if (manager == null) {
            synchronized (SecondNativeManager.class) {
                if (manager == null) {
                    manager = new SecondNativeManager(context);
                    viewGroupMap = new ConcurrentHashMap<>();
                    sizeGroupMap = new ConcurrentHashMap<>();
                }
            }
        }
        return manager;
    }

    public void init(AdConfig adConfig) {
        // Registers this manager with the base class under the current channel and the "_natives"
        // suffix used for native placements.
        super.init(adConfig, ChannelUtil.getChannel(mContext), "_natives");
    }

    /**
     * 加载广告
     *
     * @param activity          上下文
     * @param spaceId           广告位id
     * @param style             广告样式
     * @param nativeListener    广告预加载监听
     */
    public void requestAd(Context activity, String spaceId, int style,  NativeListener nativeListener, float width, float high) {
        // Exceptions in this overload are only printed, and the listener is not told of the
        // failure.
        try {
            init(new AdConfig(activity));
            HashMap<String,Float> sizeMap = new HashMap<>();
            sizeMap.put("width",width);
            sizeMap.put("high",high);
            // A later request for the same space id replaces the stored size.
            sizeGroupMap.put(spaceId,sizeMap);
            setAdListener(spaceId, "_natives", nativeListener);
            // Fetches the config off the calling thread on the connection executor, passing the
            // style through unchanged.
            httpConnect.getExecutor().execute(new ConfigLoader(activity, this, spaceId, "_natives", style));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载广告
     *
     * @param activity          上下文
     * @param spaceId           广告位id
     * @param style             广告样式
     * @param viewGroup        模板视图
     * @param nativeListener    广告预加载监听
     */
    public void requestAd(Context activity, String spaceId, int style, ViewGroup viewGroup, NativeListener nativeListener, float width, float high) {
        try {
            init(new AdConfig(activity));
            HashMap<String,Float> sizeMap = new HashMap<>();
            sizeMap.put("width",width);
            sizeMap.put("high",high);
            sizeGroupMap.put(spaceId,sizeMap);
            // A null container removes any view left by an earlier request for this space, so
            // handle then passes null to the adapter.
            if (viewGroup != null) {
                viewGroupMap.put(spaceId,viewGroup);
            } else {
                viewGroupMap.remove(spaceId);
            }
            setAdListener(spaceId, "_natives", nativeListener);
            httpConnect.getExecutor().execute(new ConfigLoader(activity, this, spaceId, "_natives", style));
        } catch (Exception e) {
            e.printStackTrace();
            if (nativeListener != null) {
                nativeListener.onAdFailed("加载失败");
            }
        }
    }

    @Override
    public void handle(Context context,String spaceId, String res, int style, String channelId) {
        // Empty responses and responses starting with "http" end here after reporting failure to
        // the listener.
        if (TextUtils.isEmpty(res) || res.startsWith("http")) {
            nativeListenerList.get(spaceId).onAdFailed("加载失败");
            return;
        }
        ConfigResponse cr = parseJson(res,channelId);
        if (cr == null) {
            nativeListenerList.get(spaceId).onAdFailed("加载失败");
            return;
        }
        // Status 0 takes the success path; any other status forwards the response message to the
        // listener as the failure text.
        if (cr.getStatus() == 0) {
            String uid = getRandomPlatform(cr);
            String type = "";
            // If several items share the uid, the loop keeps the platform id of the last one. An
            // empty uid leaves type as "", which ends in the no-platform failure below.
            if(!"".equals(uid)) {
                for (int i = 0; i < cr.getConfigList().size(); i++) {
                    if(uid.equals(cr.getConfigList().get(i).getUid())) {
                        type = cr.getConfigList().get(i).getPlatformId();
                    }
                }
            }
            AdConfigItem config = getPlatFormBean(cr,uid);
            // The size is looked up by the config item's space id, so it must match the space id
            // that was given to requestAd.
            HashMap<String, Float> sizeMap = sizeGroupMap.get(config.getSpaceId());
            config.setScaleX(sizeMap.get("width"));
            config.setScaleY(sizeMap.get("high"));
            // gdt, jd, toutiao and csjjuhe receive the stored container, while my and kuaishou
            // receive null in that position.
            if(type.equals("gdt")||type.equals("jd")) {
                new SplashAdapter2(context, spaceId, nativeListenerList.get(spaceId), "_natives", config, null, cr.getConfigList(), null,null,null,viewGroupMap.get(config.getSpaceId()), style);
            }else if(type.equals("toutiao")) {
                new ToutiaoAdLoader(context,spaceId, nativeListenerList.get(spaceId), "_natives", config, null, cr.getConfigList(), null,null,null,viewGroupMap.get(config.getSpaceId()), style);
            }else if(type.equals("my")) {
                new FalconAd(context,spaceId, nativeListenerList.get(spaceId), "_natives", config, null, cr.getConfigList(), null,null,null,null, style);
            }else if(type.equals("kuaishou")) {
                new KsAdapter(context,spaceId, nativeListenerList.get(spaceId), "_natives", config, null, cr.getConfigList(), null,null,null,null, style);
            }else if(type.equals("csjjuhe")) {
                new CsjAdapter(context,spaceId, nativeListenerList.get(spaceId), "_natives", config, null, cr.getConfigList(), null,null,null,viewGroupMap.get(config.getSpaceId()), style);
            }else {
                nativeListenerList.get(spaceId).onAdFailed("无相应平台");
            }
        }else {
            nativeListenerList.get(spaceId).onAdFailed(""+cr.getMessage());
        }
    }

    /**
     * Destroys the two known view types; any other view is ignored.
     */
    public void NativeDestory(View view) {
        if(null==view)return;
        if(view instanceof NativeExpressADView) {
            ((NativeExpressADView) view).destroy();
        }else if(view instanceof NativeAdView2) {
            ((NativeAdView2) view).release();
        }
    }

    /**
     * Express views are rendered and NativeAdView2 views are bound to their ad; other types do
     * nothing.
     */
    public void NativeRender(View view) {
        if(null==view)return;
        if(view instanceof NativeExpressADView) {
            ((NativeExpressADView) view).render();
        }else if(view instanceof NativeAdView2) {
            ((NativeAdView2) view).bindAd();
        }
    }

    /**
     * Only NativeAdView2 has a resume step here.
     */
    public void NativeResume(View view) {
        if(null==view)return;
        if(view instanceof NativeAdView2) {
            ((NativeAdView2) view).resume2();
        }
    }

}
