/*
 * Shared base for the ad-type managers: init stores the AdConfig and creates the per-type config
 * and listener maps, and setAdListener registers one listener per key and ad type. ConfigLoader
 * reads an ad space's cached config JSON from SpUtil and refetches it over HTTP when it is empty,
 * tagged with another SDK string, expired or out of uses. Otherwise it posts a HandleTask to the
 * main-thread handler, which calls the subclass's handle. parseJson turns a server reply into a
 * ConfigResponse by decrypting its data and unpacking per-item flags, and the two
 * getRandomPlatform methods pick one item's uid from it.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.http.HttpRequest;
import com.my.adpoymer.http.RequestQueue;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.interfaces.FloatWinListener;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.interfaces.VideoListener;
import com.my.adpoymer.json.JsonUtil;
import com.my.adpoymer.model.ApiResponse;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.net.AdLoader;
import com.my.adpoymer.net.HttpClient;
import com.my.adpoymer.parse.encryption.Cipher;
import com.my.adpoymer.parse.encryption.CipherFactory;
import com.my.adpoymer.util.DeviceInfo;
import com.my.adpoymer.util.Logger2;
import com.my.adpoymer.util.SpUtil;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public abstract class BaseAdManager {
    public Context                                                  mContext;
    public HttpClient                                            httpConnect;
    public HashMap<String, ConfigResponse>         adBannerList;
    public HashMap<String, ConfigResponse>         adInsertList;
    public HashMap<String, ConfigResponse>           adSpreadList;
    public HashMap<String, ConfigResponse>          adNativeList;
    public HashMap<String, ConfigResponse>			 adVideoList;
    public HashMap<String, BannerListener>              bannerListenerList;
    public HashMap<String, InsertListener>             insertListenerList;
    public HashMap<String, SpreadListener>               spreadListenerList;
    public HashMap<String, NativeListener>              nativeListenerList;
    public HashMap<String, VideoListener>					  videoListenerList;
    public HashMap<String, FloatWinListener>			floatWinListenerList;
    /**
     * Bound to the main looper, so a HandleTask posted by ConfigLoader runs on the UI thread
     * whichever thread the loader ran on.
     */
    public Handler										handler = null;
    /**
     * Static, so every manager shares one AdConfig and the latest init call replaces it for all of
     * them.
     */
    private static AdConfig							configuration;

    /**
     * Static flags shared by all managers; setAdListener sets the banner and insert flags back to
     * true when their listener map does not exist yet.
     */
    public static boolean isNotRequestBanner						= true;
    public static boolean isNotRequestInsert                     = true;
    public static boolean isNotRequestVideo						= true;

    private String keySet[];
    /**
     * ConfigLoader.run writes the cached config text here before deciding whether to use it.
     */
    String resultString = null;

    public BaseAdManager(Context context) {
        // Keeps only the application context so the manager cannot hold an Activity alive;
        // HttpClient still receives the caller's context.
        mContext = context.getApplicationContext();
        httpConnect = HttpClient.getInstance(context);
        if(handler == null) handler = new Handler(Looper.getMainLooper());
    }

    /*
     *初始化参数
     */
    private void initEmptyParmars(AdConfig parmars) {
        // A null configMode becomes "config_everytime"; the passed AdConfig is modified in place
        // and then kept in the static field.
        if (parmars.configMode == null) parmars.configMode = "config_everytime";
        configuration = parmars;
    }

    /*
     * 根据uid获取相应平台的Bean
     */
    public ConfigResponse.AdConfigItem getPlatFormBean(ConfigResponse hm, String uid) {
        List<ConfigResponse.AdConfigItem> list = hm.getConfigList();
        for (int i = 0; i < list.size(); i++) {
            ConfigResponse.AdConfigItem banner = list.get(i);
            if (banner.getUid().equals(uid)) {
                return banner;
            }
        }
        return null;
    }

    /**
     * Weighted random pick by uid: a duplicate uid keeps the weight of its last occurrence, a
     * total of zero or less falls back to the first item's uid, and a null or empty list gives "".
     */
    public String getRandomPlatform(ConfigResponse hm) {
        List<ConfigResponse.AdConfigItem> list = hm.getConfigList();
        if (null != list && list.size() > 0) {
            HashMap<String, Integer> weightMap = new HashMap<String, Integer>();

            for (int i = 0; i < list.size(); i++) {
                ConfigResponse.AdConfigItem banner = list.get(i);
                weightMap.put(banner.getUid(), banner.getDeliveryWeight());
            }

            Integer weightSum = 0;
            for (Integer weight : weightMap.values()) {
                weightSum += weight;
            }
            if (weightSum <= 0) {
                return list.get(0).getUid();
            }
            // n is uniform in 1..weightSum; with A=2 and B=3 and A iterated first, n of 1 or 2
            // returns A and 3 to 5 returns B, so A wins 2/5 of the time, whatever the HashMap
            // order.
            Integer n = new Random().nextInt(weightSum) + 1;
            Integer m = 0;
            for (Map.Entry<String, Integer> set : weightMap.entrySet()) {
                m += set.getValue();
                if (m - n >= 0) {
                    return set.getKey();
                }
            }
        }
        return "";
    }

    /**
     * Ranks items by a price per uid instead of picking at random. For gdt and zxr items an int
     * stored in SpUtil under "gdtsplash" or "gdtzxrsplash" plus spaceId replaces the server
     * estimate, unless that stored value is 1, which falls back to the estimate truncated to int
     * (12.9 becomes 12).
     */
    public String getRandomPlatformInPrice(ConfigResponse hm, Context context) {
        List<ConfigResponse.AdConfigItem> list = hm.getConfigList();
        if (null != list && list.size() > 0) {
            HashMap<String, Integer> weightMap = new HashMap<String, Integer>();
            for (int i = 0; i < list.size(); i++) {
                ConfigResponse.AdConfigItem banner = list.get(i);

                if (banner.getPlatformId().equals("gdt")) {
                    if (SpUtil.getInt2(context, "gdtsplash" + banner.getSpaceId()) != 1) {
                        weightMap.put(banner.getUid(), SpUtil.getInt2(context, "gdtsplash" + banner.getSpaceId()));
                    } else {
                        weightMap.put(banner.getUid(), (int) banner.getEstimatedPrice());
                    }
                } else if (banner.getPlatformId().equals("zxr")) {
                    if (SpUtil.getInt2(context, "gdtzxrsplash" + banner.getSpaceId()) != 1) {
                        weightMap.put(banner.getUid(), SpUtil.getInt2(context, "gdtzxrsplash" + banner.getSpaceId()));
                    } else {
                        weightMap.put(banner.getUid(), (int) banner.getEstimatedPrice());
                    }
                } else {
                    weightMap.put(banner.getUid(), (int) banner.getEstimatedPrice());
                }
            }

            List<Map.Entry<String, Integer>> tmp = new ArrayList<Map.Entry<String, Integer>>(weightMap.entrySet());
            // Order comes from ValueDescComparator and the first entry after sorting wins; the map
            // cannot be empty here because the list was checked non-empty.
            Collections.sort(tmp, new ValueDescComparator(this));
            return tmp.get(0).getKey();
        }
        return "";
    }

    /**
     * Must run before setAdListener; maps are created only when null, so a second init keeps
     * registered listeners and configs, and keySet ends up holding exactly defaultKey.
     */
    public void init(AdConfig parmars, String defaultKey, String valueSuffix) {

        initEmptyParmars(parmars);
        HashSet<String> keySetHashSet = new HashSet<String>(Arrays.asList(defaultKey));
        keySet = new String[keySetHashSet.size()];
        keySetHashSet.toArray(keySet);

        if (adBannerList == null) adBannerList = new HashMap<String, ConfigResponse>();
        if (adInsertList == null) adInsertList = new HashMap<String, ConfigResponse>();
        if (adNativeList == null) adNativeList = new HashMap<String, ConfigResponse>();
        if (adSpreadList == null) adSpreadList = new HashMap<String, ConfigResponse>();
        if (adVideoList == null) adVideoList = new HashMap<String, ConfigResponse>();
        if (bannerListenerList == null) bannerListenerList = new HashMap<String, BannerListener>();
        if (insertListenerList == null) insertListenerList = new HashMap<String, InsertListener>();
        if (spreadListenerList == null) spreadListenerList = new HashMap<String, SpreadListener>();
        if (nativeListenerList == null) nativeListenerList = new HashMap<String, NativeListener>();
        if (videoListenerList == null) videoListenerList = new HashMap<String, VideoListener>();
        if (floatWinListenerList == null) floatWinListenerList = new HashMap<String, FloatWinListener>();
    }


    /**
     * @param thisContext 判断是否传入Activity类型
     * @返回值为：传入Activity类型则true
     */
    public boolean isContextTrue(Context thisContext) {
        // Tests for Activity by attempting a cast; a null context casts without error and so
        // yields true.
        boolean isContextTrue = false;
        try {
            Activity temp = (Activity) thisContext;
            isContextTrue = true;
        } catch (ClassCastException ccExp) {
            isContextTrue = false;
        }
        return isContextTrue;
    }


    /**
     * Loads one ad space's config: keyPrefix is the space id used in the request path and the
     * report, suffix completes the SpUtil cache key, and index is passed through to handle.
     */
    public static class ConfigLoader implements Runnable {
        private Context                 context;
        private WeakReference           managerRef;
        private BaseAdManager manager;
        private String                  keyPrefix;
        private String                  suffix;
        /**
         * Null until run executes, then keyPrefix + suffix, e.g. "abc" + "_banner" gives
         * "abc_banner".
         */
        private String                  cacheKey;
        private int                     index;
        public ConfigLoader(Context context, BaseAdManager manager, String keyPrefix, String suffix, int index){
            this.manager = manager;
            this.context = context;
            this.managerRef = new WeakReference(manager);
            this.keyPrefix = keyPrefix;
            this.suffix = suffix;
            this.index = index;
        }

        public static Context getContext(ConfigLoader loader) {
            return loader.context;
        }

        public static String getCacheKey(ConfigLoader loader) {
            return loader.cacheKey;
        }

        public static WeakReference getManagerRef(ConfigLoader loader) {
            return loader.managerRef;
        }

        public static String getKeyPrefix(ConfigLoader loader) {
            return loader.keyPrefix;
        }

        public static int getIndex(ConfigLoader loader) {
            return loader.index;
        }

        public static BaseAdManager getManager(ConfigLoader loader) {
            return loader.manager;
        }

        public static String getSuffix(ConfigLoader loader) {
            return loader.suffix;
        }

        @Override
        public final synchronized void run() {
            cacheKey = keyPrefix + suffix;
            manager.resultString = SpUtil.getString2(context, cacheKey);
            if (!"".equals(manager.resultString)) {
                try {
                    // The cache is tagged with the SDK string plus cacheKey; when the tag differs,
                    // it is rewritten, the stored cv is reset to 0 and a version-0 fetch is made,
                    // and the cache is not used on this run.
                    String sdkv = SpUtil.getString2(context, "SDKV"+cacheKey);
                    if(!("4.6.57"+cacheKey).equals(sdkv)){
                        SpUtil.putString2(context, "SDKV"+cacheKey,("4.6.57"+cacheKey));
                        SpUtil.putInt2(context, cacheKey+"cv",0);
                        requestConfig(0);
                        return;
                    }
                    ApiResponse cacheConfig = JsonUtil.fromJson(manager.resultString, ApiResponse.class);
                    // cacheType is in minutes: with 30 the cache expires after 1,800,000 ms, and
                    // with 0 it counts as expired once any time has passed; expired or exhausted
                    // caches are refetched with the stored cv.
                    if((System.currentTimeMillis() - cacheConfig.getSaveTime())>(cacheConfig.getCacheType()*60*1000)){
                        //如果过期了  请求最新的配置
                        requestConfig(SpUtil.getInt2(context, cacheKey+"cv"));
                    }else if(cacheConfig.getLimit()<=0){
                        //不过期  限制次数没了   请求最新的配置
                        requestConfig(SpUtil.getInt2(context, cacheKey+"cv"));
                    }else{
                        //不过期  有限制次数
                        //解析
                        String requestId=UUID.randomUUID().toString().replace("-", "").toLowerCase();
                        // Delivery goes through the main-thread handler with a fresh requestId;
                        // the text passed is the cache as read, before the limit below is lowered.
                        this.manager.handler.post(new HandleTask((BaseAdManager)managerRef.get(), this.context, keyPrefix, manager.resultString, this.index, requestId));
                        //次数-1 保存
                        cacheConfig.setLimit(cacheConfig.getLimit()-1);
                        SpUtil.putString2(context, cacheKey, JsonUtil.toJson(cacheConfig));
                        ConfigResponse.AdConfigItem item = new ConfigResponse.AdConfigItem();
                        item.setSpaceId(keyPrefix);
                        // The reported uid ends in the same requestId given to HandleTask,
                        // matching the uuid_requestId uids that parseJson gives items.
                        item.setUid(UUID.randomUUID().toString().replace("-", "").toLowerCase()+ "_" +requestId);
                        AdLoader.getInstance(context).reportEvent(context, item, 0, 0, "0", 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                requestConfig(0);
            }
        }
        //请求配置
        private void requestConfig(int version){
            // The path is keyPrefix/version, e.g. space "abc" at cv 5 gives "abc/5". Device info
            // goes as params, and ConfigResponseCallback, which wraps this loader, receives the
            // reply once the RequestQueue runs it.
            HttpRequest httpRequest = new HttpRequest(new ConfigResponseCallback(this));
            String url = keyPrefix + "/" + version;
            httpRequest.setBaseUrl("https://config.example/sdk/inner/server/bs/v7/compress/config/").setPath(url).setParams(DeviceInfo.getDeviceInfoJson(context));
            RequestQueue.getInstance().add(httpRequest);
        }
    }

    /**
     * Runs on the main thread through the manager's handler; a cleared soft reference skips
     * delivery, and any exception from handle is printed rather than thrown into the looper.
     */
    public static class HandleTask implements Runnable {
        private String key;
        private BaseAdManager manager;
        private Context context;
        private int index;
        private String response;
        private String requestId;

        private SoftReference managerRef;

        public HandleTask(BaseAdManager manager, Context context, String key, String response, int index, String requestId) {
            this.key = key;
            this.manager = manager;
            this.context = context;
            this.managerRef = new SoftReference(manager);

            this.response = response;
            this.index = index;
            this.requestId = requestId;
        }

        @Override
        public final void run() {
            try {
                BaseAdManager manager = (BaseAdManager) managerRef.get();
                if(null != manager){
                    manager.handle(this.context, this.key, this.response, this.index, this.requestId);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented per ad type; HandleTask calls it with the space key, raw response text, the
     * loader's index and its requestId.
     */
    public abstract void handle(Context context, String tempKey, String response, int index, String requestId);

    public com.my.adpoymer.model.ConfigResponse parseJson(String response, String requestId) {
        ConfigResponse configResponse = new ConfigResponse();

        try {
            ApiResponse response2 = JsonUtil.fromJson(response, ApiResponse.class);
            if (response2.getStatus() == 0) {
                // AES key and IV are both the first 16 characters of "4657" plus the timestamp:
                // 123456789012 gives "4657123456789012". A timestamp under 12 digits makes
                // substring throw, so null is returned.
                String key = ("4.6.57").replace(".", "") + response2.getTimestamp();
                String keyStr = key.substring(0, 16);
                
                response = CipherFactory.getInstance().create(Cipher.AES)
                        .decrypt(response2.getData(),
                                keyStr.getBytes(),
                                keyStr.getBytes()
                        );

                configResponse = JsonUtil.fromJson(response, ConfigResponse.class);
                // curTime is the timestamp's last five digits, e.g. 89012 for 123456789012; a
                // timestamp ending in 00000 makes it 0, the division below throws and null is
                // returned.
                int curTime = (int) (response2.getTimestamp()%100000);

                List<ConfigResponse.AdConfigItem> list = configResponse.getConfigList();
                if (!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        long templateData = list.get(i).getTemplateData();
                        // Integer division recovers a flag word whose bits 0 to 6 become visible,
                        // preload, clickable, hasTemplate, local, valid and tcr. For example,
                        // 445060 / 89012 gives 5 (binary 101), so visible and clickable are true
                        // and the rest false.
                        long number = templateData /curTime;

                        list.get(i).setVisible((number&1) == 1);
                        list.get(i).setPreload(((number>>1)&1) == 1);
                        list.get(i).setClickable(((number>>2)&1) == 1);
                        list.get(i).setHasTemplate(((number>>3)&1) == 1);
                        list.get(i).setLocal(((number>>4)&1) == 1);
                        list.get(i).setValid(((number>>5)&1) == 1);
                        list.get(i).setTcr(((number>>6)&1) == 1);
                        String tempRequestId =  requestId;
                        // A non-empty requestId replaces each item's uid with a fresh
                        // uuid_requestId; an empty one keeps the server uids.
                        if(!"".equals(tempRequestId)){
                            String uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                            list.get(i).setUid(uuid + "_" +tempRequestId);
                        }
                    }
                }
            }

            // Copied even when status is not 0, in which case nothing was decrypted and the rest
            // stays as a new ConfigResponse has it.
            configResponse.setMessage(response2.getMessage());
            configResponse.setStatus(response2.getStatus());
            configResponse.setLocalStatus(response2.getTimeout());

            return configResponse;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Stores mAdListener under key in the map chosen by the suffix, and a repeat key replaces the
     * earlier listener. If init never ran, the listener's onAdFailed is called and false is
     * returned. An unknown suffix only logs and returns false, and a listener of the wrong type
     * throws ClassCastException.
     */
    public boolean setAdListener(String key, String platform, Object mAdListener){
        if (platform.equals("_banner")) {
            if (bannerListenerList == null) {
                isNotRequestBanner=true;
                ((BannerListener) mAdListener).onAdFailed("请初始化Banner配置");
                return false;
            } else {
                bannerListenerList.put(key, (BannerListener) mAdListener);
            }
        } else if (platform.equals("_insert")) {
            if (insertListenerList == null) {
                isNotRequestInsert =true;
                ((InsertListener) mAdListener).onAdFailed("请初始化插屏配置");
                return false;
            } else {
                insertListenerList.put(key, (InsertListener) mAdListener);
            }
        } else if (platform.equals("_open")) {
            if (spreadListenerList == null) {
                ((SpreadListener) mAdListener).onAdFailed("请初始化开屏配置");
                return false;
            } else {
                spreadListenerList.put(key, (SpreadListener) mAdListener);
            }
        } else if (platform.equals("_natives")) {
            if (nativeListenerList == null) {
                ((NativeListener) mAdListener).onAdFailed("请初始化信息流配置");
                return false;
            } else {
                nativeListenerList.put(key, (NativeListener) mAdListener);
            }
        }else if (platform.equals("_video")) {
            if (videoListenerList == null) {
                ((VideoListener) mAdListener).onAdFailed("请初始化视频配置");
                return false;
            } else {
            	videoListenerList.put(key, (VideoListener) mAdListener);
            }
        }else if (platform.equals("_float")) {
            if (floatWinListenerList == null) {
                ((FloatWinListener)mAdListener).onAdFailed("请初始化悬浮窗配置");
                return false;
            } else {
                floatWinListenerList.put(key, (FloatWinListener)mAdListener);
            }
        }else {
            Logger2.logInfo("error suffix");
            return false;
        }
        return true;
    }
}
