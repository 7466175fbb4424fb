/*
 * Singleton manager for banner ads. requestAd stores the caller's container for a place and
 * registers the listener, and if that registration succeeds it runs a ConfigLoader on the HTTP
 * executor. handle receives the configuration text for a place, parses it, picks one platform
 * entry and constructs the matching loader with this manager and a stored container. Each failure
 * along the way (non-zero status, unparsable text, unknown platform) sets isNotRequestBanner and
 * reports through a runnable run on the activity's UI thread. destoryAd releases whatever loader
 * is held in the public adapter field.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.my.adpoymer.adapter.BaseAdLoader;
import com.my.adpoymer.adapter.CsjAdapter;
import com.my.adpoymer.adapter.KuaishouAdLoader;
import com.my.adpoymer.adapter.MyAdapter;
import com.my.adpoymer.adapter.NativeAdController;
import com.my.adpoymer.adapter.SplashAdapter2;
import com.my.adpoymer.adapter.ToutiaoAdLoader;
import com.my.adpoymer.adapter.TtFeedLoader;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ChannelUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BannerManager extends BaseAdManager {
    private static BannerManager manager = null;
    public BaseAdLoader adapter = null;
    /**
     * Static map from key to container view, created together with the singleton. requestAd stores
     * entries by place, while handle reads them by the chosen item's space id.
     */
    private static Map<String, ViewGroup> viewGroupMap = null;

    private BannerManager(Context context) {
        super(context);
    }

    /**
     * Synchronized lazy singleton. The first context passed is the one kept and later ones are
     * ignored; the view map is created only on that first call.
     */
    public static synchronized BannerManager getInstance(Context context) {
        if (manager == null) {
            manager = new BannerManager(context);
            viewGroupMap = new ConcurrentHashMap<String, ViewGroup>();
        }
        return manager;
    }

    @Override
    public void handle(Context context, String place, String responseData, int WINDOW_WIDTH, String jsonString) {
        // An empty response, or one beginning with "http", ends handling silently with no listener
        // callback.
        if (TextUtils.isEmpty(responseData))
            return;
        if (responseData.startsWith("http"))
            return;
        // The context is cast to Activity without a check, because every failure below is reported
        // through runOnUiThread.
        Activity activity = (Activity) context;
        ConfigResponse configResponse = parseJson(responseData, jsonString);
        if (configResponse != null) {
            // Status 0 is the only success value; any other status is reported through the
            // listener together with the parsed response.
            if (configResponse.getStatus() != 0) {
                isNotRequestBanner = true;
                activity.runOnUiThread(new BannerFailRunnable(this,place, configResponse));
                return;
            }
        } else {
            isNotRequestBanner = true;
            activity.runOnUiThread(new BannerLoadFailRunnable(this,place));
            return;
        }
        // Find the platform id of the entry whose uid matches the randomly chosen one. The loop
        // does not break, so with duplicate uids the last match wins. An empty uid leaves
        // platformId as "", which falls through to the no-platform branch.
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
        // Each branch constructs a loader with the "_banner" tag, this manager and the container
        // stored under the item's space id. The new object is not kept here, so any further work
        // depends on what its constructor sets up.
        if (platformId.equals("gdt") || platformId.equals("jd")) {
            new SplashAdapter2(context, place, bannerListenerList.get(place), "_banner", platFormBean, null, configResponse.getConfigList(),
                    null, null, this, viewGroupMap.get(platFormBean.getSpaceId()), WINDOW_WIDTH);
        } else if (platformId.equals("zxr") || platformId.equals("jdzxr")) {
            new NativeAdController(context, place, bannerListenerList.get(place), "_banner", platFormBean, null, configResponse.getConfigList(),
                    null, null, this, viewGroupMap.get(platFormBean.getSpaceId()), WINDOW_WIDTH);
        } else if (platformId.equals("ttzxr")) {
            new TtFeedLoader(context, place, bannerListenerList.get(place), "_banner", platFormBean, null, configResponse.getConfigList(),
                    null, null, this, viewGroupMap.get(platFormBean.getSpaceId()), WINDOW_WIDTH);
        } else if (platformId.equals("toutiao")) {
            new ToutiaoAdLoader(context, place, bannerListenerList.get(place), "_banner", platFormBean, null, configResponse.getConfigList(),
                    null, null, this, viewGroupMap.get(platFormBean.getSpaceId()), WINDOW_WIDTH);
        } else if (platformId.equals("myzxr")) {
            new MyAdapter(context, place, bannerListenerList.get(place), "_banner", platFormBean, null, configResponse.getConfigList(),
                    null, null, this, viewGroupMap.get(platFormBean.getSpaceId()), WINDOW_WIDTH);
        } else if (platformId.equals("kuaishouzxr")) {
            new KuaishouAdLoader(context, place, bannerListenerList.get(place), "_banner", platFormBean, null, configResponse.getConfigList(),
                    null, null, this, viewGroupMap.get(platFormBean.getSpaceId()), WINDOW_WIDTH);
        } else if (platformId.equals("csjjuhe")) {
            new CsjAdapter(context, place, bannerListenerList.get(place), "_banner", platFormBean, null, configResponse.getConfigList(),
                    null, null, this, viewGroupMap.get(platFormBean.getSpaceId()), WINDOW_WIDTH);
        } else {
            // An unrecognized or empty platform id is flagged and reported as having no platform,
            // on the UI thread.
            isNotRequestBanner = true;
            activity.runOnUiThread(new BannerNoPlatformRunnable(this,place));
        }
    }


    public void init(AdConfig config) {
        super.init(config, ChannelUtil.getChannel(mContext), "_banner");
    }

    /**
     * A fresh AdConfig is built and init runs again on every request.
     */
    public void requestAd(Context context, String place, BannerListener listener, ViewGroup viewGroup, int WINDOW_WIDTH) {
        try {
            AdConfig config = new AdConfig(context);
            init(config);
            // When the context check fails, the listener is called directly on the calling thread,
            // unlike handle's failures, which go through runOnUiThread.
            if (!isContextTrue(context)) {
                isNotRequestBanner = true;
                listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
                return;
            }
            // The container is stored before the load starts so that it is already in the map when
            // handle runs. A later request for the same place replaces it.
            viewGroupMap.put(place, viewGroup);
            // The config request runs only when setAdListener returns true. Otherwise requestAd
            // returns without any listener callback.
            if (setAdListener(place, "_banner", listener)) {
                httpConnect.getExecutor().execute(new ConfigLoader(context, this, place, "_banner", WINDOW_WIDTH));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the held loader. Does nothing if adapter was never set.
     */
    public void destoryAd() {
        if (adapter != null)
            adapter.onCleanup();
    }
}
