/*
 * Singleton manager for native ads that also resumes, renders and destroys the returned views.
 * Both requestAd overloads record the container width and height per place in a static map, and
 * one of them also records a container view. Each then registers the listener and starts a
 * ConfigLoader on the HTTP executor. handle parses the configuration, picks a platform entry,
 * copies the stored width and height onto it as scale values, and constructs the matching loader
 * under the "_natives" tag. Failures here call the listener's onAdFailed directly on the current
 * thread rather than posting to the UI thread.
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

public class NativeManager extends BaseAdManager {
    /**
     * Per-key size pairs with the keys "width" and "high", created together with the singleton.
     */
    private static Map<String, HashMap<String, Float>> sizeGroupMap = null;

    private NativeManager(Context context) {
        super(context);
    }

    private static volatile NativeManager manager = null;
    private static Map<String, ViewGroup> viewGroupMap = null;

    /**
     * Double-checked lazy singleton. Both static maps are created inside the same locked block as
     * the instance.
     */
    public static NativeManager getInstance(Context context) {
        if (manager == null) {
            synchronized (NativeManager.class) {
                if (manager == null) {
                    manager = new NativeManager(context);
                    viewGroupMap = new ConcurrentHashMap<String, ViewGroup>();
                    sizeGroupMap = new ConcurrentHashMap<String, HashMap<String, Float>>();
                }
            }
        }
        return manager;
    }

    @Override
    public void handle(Context context, String place, String responseData, int WINDOW_WIDTH, String jsonString) {
        // An empty response, or one starting with "http", is dropped with no callback.
        if (TextUtils.isEmpty(responseData))
            return;
        if (responseData.startsWith("http"))
            return;
        ConfigResponse configResponse = parseJson(responseData, jsonString);
        if (configResponse != null) {
            if (configResponse.getStatus() != 0) {
                // The server message is concatenated onto an empty string, so a null message
                // reaches the listener as the text "null".
                nativeListenerList.get(place).onAdFailed("" + configResponse.getMessage());
                return;
            }
        } else {
            // An unparsable response is reported with a fixed failure message.
            nativeListenerList.get(place).onAdFailed("加载失败");
            return;
        }
        // Take the platform id from the last config entry whose uid equals the random pick. An
        // empty pick leaves "" and reaches the final else branch.
        String randomPlatformUid = getRandomPlatform(configResponse);
        String platformId = "";
        if (!"".equals(randomPlatformUid)) {
            for (int i = 0; i < configResponse.getConfigList().size(); i++) {
                if (randomPlatformUid.equals(configResponse.getConfigList().get(i).getUid())) {
                    platformId = configResponse.getConfigList().get(i).getPlatformId();
                }
            }
        }
        ConfigResponse.AdConfigItem platFormBean = getPlatFormBean(configResponse, randomPlatformUid);
        // The size is looked up by the chosen item's space id. Its "width" and "high" values
        // become the item's scale X and Y before any loader is built.
        HashMap<String, Float> map = sizeGroupMap.get(platFormBean.getSpaceId());
        platFormBean.setScaleX(map.get("width"));
        platFormBean.setScaleY(map.get("high"));
        // The "gdt"/"jd", "toutiao" and "csjjuhe" loaders receive the stored container, while "my"
        // and "kuaishou" receive null there. No manager reference is passed to any of them.
        if (platformId.equals("gdt") || platformId.equals("jd")) {
            new SplashAdapter2(context, place, nativeListenerList.get(place), "_natives", platFormBean, null, configResponse.getConfigList(),
                    null, null, null, viewGroupMap.get(platFormBean.getSpaceId()), WINDOW_WIDTH);
        }
        else if (platformId.equals("toutiao")) {
            new ToutiaoAdLoader(context, place, nativeListenerList.get(place), "_natives", platFormBean, null, configResponse.getConfigList(),
                    null, null, null, viewGroupMap.get(platFormBean.getSpaceId()), WINDOW_WIDTH);
        }  else if (platformId.equals("my")) {
            new FalconAd(context, place, nativeListenerList.get(place), "_natives", platFormBean, null, configResponse.getConfigList(),
                    null, null, null, null, WINDOW_WIDTH);
        } else if (platformId.equals("kuaishou")) {
            new KsAdapter(context, place, nativeListenerList.get(place), "_natives", platFormBean, null, configResponse.getConfigList(),
                    null, null, null, null, WINDOW_WIDTH);
        } else if (platformId.equals("csjjuhe")) { //穿山聚合
            new CsjAdapter(context, place, nativeListenerList.get(place), "_natives", platFormBean, null, configResponse.getConfigList(),
                    null, null, null, viewGroupMap.get(platFormBean.getSpaceId()), WINDOW_WIDTH);
        } else {
            // Any other platform id fails through the listener with a fixed message.
            nativeListenerList.get(place).onAdFailed("无相应平台");
        }
    }

    public void init(AdConfig config) {
        super.init(config, ChannelUtil.getChannel(mContext), "_natives");
    }


    /**
     * @param context
     * @param place
     * @param WINDOW_WIDTH
     * @param nativeListener
     * @param width          广告容器宽
     * @param high           广告容器高
     */
    public void requestAd(Context context, String place, int WINDOW_WIDTH, NativeListener nativeListener, float width, float high) {
        // Unlike the other managers, there is no context check, and the request starts whatever
        // setAdListener returns.
        try {
            AdConfig config = new AdConfig(context);
            init(config);
            // A new map is built on each call, so a repeated place overwrites its earlier size.
            // For example, 300f by 200f is stored as width=300.0 and high=200.0.
            HashMap<String, Float> map = new HashMap<String, Float>();
            map.put("width", width);
            map.put("high", high);
            sizeGroupMap.put(place, map);
            setAdListener(place, "_natives", nativeListener);
            httpConnect.getExecutor().execute(new ConfigLoader(context, this, place, "_natives", WINDOW_WIDTH));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param context
     * @param place
     * @param WINDOW_WIDTH
     * @param viewGroup
     * @param nativeListener
     * @param width          广告容器宽
     * @param high           广告容器高
     *
     */
    public void requestAd(Context context, String place, int WINDOW_WIDTH, ViewGroup viewGroup, NativeListener nativeListener, float width, float high) {
        // Same as the overload without a container, except that the container view is stored too.
        try {
            AdConfig config = new AdConfig(context);
            init(config);
            HashMap<String, Float> map = new HashMap<String, Float>();
            map.put("width", width);
            map.put("high", high);
            sizeGroupMap.put(place, map);
            // The container for this place replaces any earlier one before the request starts.
            viewGroupMap.put(place, viewGroup);
            setAdListener(place, "_natives", nativeListener);
            httpConnect.getExecutor().execute(new ConfigLoader(context, this, place, "_natives", WINDOW_WIDTH));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复
     * @param nativeExpressADView
     */
    public void NativeResume(View nativeExpressADView) {
        // A null view is ignored, and only NativeAdView2 has a resume step.
        if(nativeExpressADView == null){
            return;
        }
        if(nativeExpressADView instanceof NativeAdView2){
            ((NativeAdView2) nativeExpressADView).resume2();
        }
    }
    /**
     * 展示
     * @param nativeExpressADView
     */
    public void NativeRender(View nativeExpressADView) {
        // An express view is drawn with render() and a NativeAdView2 with bindAd(); any other view
        // type, or null, is left untouched.
        if(nativeExpressADView == null){
            return;
        }
        if(nativeExpressADView instanceof NativeExpressADView){
            ((NativeExpressADView) nativeExpressADView).render();
        }else if(nativeExpressADView instanceof NativeAdView2){
            ((NativeAdView2) nativeExpressADView).bindAd();
        }
    }
    /**
     * 销毁控件释放广告资源
     * @param nativeExpressADView
     */
    public void NativeDestory(View nativeExpressADView) {
        // Each supported view type is released through its own teardown call: destroy() for the
        // express view, release() for NativeAdView2. Other types, and null, are ignored.
        if(nativeExpressADView == null){
            return;
        }
        if(nativeExpressADView instanceof NativeExpressADView){
            ((NativeExpressADView) nativeExpressADView).destroy();
        }else if(nativeExpressADView instanceof NativeAdView2){
            ((NativeAdView2) nativeExpressADView).release();
        }
    }
}
