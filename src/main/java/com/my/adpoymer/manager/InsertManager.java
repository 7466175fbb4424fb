/*
 * Singleton manager for interstitial ads. requestAd rebuilds the configuration, checks the context
 * and registers the listener, and if registration succeeds it runs a ConfigLoader on the HTTP
 * executor. handle turns the configuration response into a platform choice and constructs the
 * matching loader with this manager passed as its owner. The public adapter field is what showAd,
 * isReady and destoryAd act on, so readiness means only that some loader is stored there. Every
 * failure path sets isNotRequestInsert and reaches the listener through a main-thread runnable.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.my.adpoymer.adapter.BaseAdLoader;
import com.my.adpoymer.adapter.CsjAdapter;
import com.my.adpoymer.adapter.KsAdapter;
import com.my.adpoymer.adapter.KuaishouAdLoader;
import com.my.adpoymer.adapter.MyAdapter;
import com.my.adpoymer.adapter.NativeAdController;
import com.my.adpoymer.adapter.SplashAdapter2;
import com.my.adpoymer.adapter.ToutiaoAdLoader;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ChannelUtil;
import com.my.adpoymer.util.Logger2;

public class InsertManager extends BaseAdManager {

    private static volatile InsertManager manager = null;
    /**
     * No method here assigns it. showAd, isReady and destoryAd all treat null as "no loaded ad".
     */
    public BaseAdLoader adapter = null;

    private InsertManager(Context context) {
        super(context);
    }

    /**
     * Double-checked lazy singleton guarded by the class lock; the first context passed is kept.
     */
    public static InsertManager getInstance(Context context) {
        if (manager == null) {
            synchronized (InsertManager.class) {
                if (manager == null) {
                    manager = new InsertManager(context);
                }
            }
        }
        return manager;
    }

    @Override
    public void handle(Context context, String place, String responseData, int WINDOW_WIDTH, String jsonString) {
        // An empty response, or one starting with "http", ends handling with no callback.
        if (TextUtils.isEmpty(responseData))
            return;
        if (responseData.startsWith("http"))
            return;
        Activity activity = (Activity) context;
        ConfigResponse configResponse = parseJson(responseData, jsonString);
        if (configResponse != null) {
            // Any status other than 0 is a server-side failure; the parsed response goes to the
            // failure runnable.
            if (configResponse.getStatus() != 0) {
                isNotRequestInsert = true;
                activity.runOnUiThread(new InsertFailRunnable(this,place, configResponse));

                return;
            }
        } else {
            isNotRequestInsert = true;
            activity.runOnUiThread(new InsertLoadFailRunnable(this, place));

            return;
        }
        // Resolve the platform id for the random uid. The last matching entry wins, and no match
        // leaves "" for the no-platform branch.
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
        // Unlike the banner manager, this manager goes in the eighth argument slot, and the later
        // manager and container slots are null.
        if (platformId.equals("gdt") || platformId.equals("jd")) {
            new SplashAdapter2(context, place, insertListenerList.get(place), "_insert", platFormBean, null, configResponse.getConfigList(),
                    this, null, null, null, WINDOW_WIDTH);
        } else if (platformId.equals("zxr") || platformId.equals("jdzxr")) {
            new NativeAdController(context, place, insertListenerList.get(place), "_insert", platFormBean, null, configResponse.getConfigList(),
                    this, null, null, null, WINDOW_WIDTH);
        } else if (platformId.equals("kuaishou")) {
            // Ids are matched exactly: "kuaishou" selects KsAdapter, while "kuaishouzxr" selects
            // KuaishouAdLoader.
            new KsAdapter(context, place, insertListenerList.get(place), "_insert", platFormBean, null, configResponse.getConfigList(),
                    this, null, null, null, WINDOW_WIDTH);
        } else if (platformId.equals("kuaishouzxr")) {
            new KuaishouAdLoader(context, place, insertListenerList.get(place), "_insert", platFormBean, null, configResponse.getConfigList(),
                    this, null, null, null, WINDOW_WIDTH);
        } else if (platformId.equals("toutiao")) {
            new ToutiaoAdLoader(context, place, insertListenerList.get(place), "_insert", platFormBean, null, configResponse.getConfigList(),
                    this, null, null, null, WINDOW_WIDTH);
        } else if (platformId.equals("myzxr")) { //my广告
            new MyAdapter(context, place, insertListenerList.get(place), "_insert", platFormBean, null, configResponse.getConfigList(),
                    this, null, null, null, WINDOW_WIDTH);
        } else if (platformId.equals("csjjuhe")) { //穿山聚合
            new CsjAdapter(context, place, insertListenerList.get(place), "_insert", platFormBean, null, configResponse.getConfigList(),
                    this, null, null, null, WINDOW_WIDTH);
        }  else {
            isNotRequestInsert = true;
            activity.runOnUiThread(new InsertNoPlatformRunnable(this,place));
        }
    }


    public void init(AdConfig config) {
        super.init(config, ChannelUtil.getChannel(mContext), "_insert");
    }

    public void requestAd(Context context, String place, InsertListener listener, int WINDOW_WIDTH) {
        try {
            AdConfig config = new AdConfig(context);

            init(config);
            // A failed context check is both flagged and posted to the main looper, so the
            // listener hears about it only after requestAd returns.
            if (!isContextTrue(context)) {
                isNotRequestInsert = true;
                new Handler(Looper.getMainLooper()).post(new InsertCastFailRunnable(this, listener));
                return;
            }

            // The config request starts only when setAdListener accepts the listener for this
            // place.
            if (setAdListener(place, "_insert", listener)) {
                httpConnect.getExecutor().execute(new ConfigLoader(context, this, place, "_insert", WINDOW_WIDTH));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set before load is called on the stored loader. With no loader, showAd does
     * nothing and reports nothing.
     */
    public void showAd() {
        if (adapter != null) {
            isNotRequestInsert = true;
            adapter.load();
        }
    }

    /**
     * Readiness is only a null check on adapter, logged either way. It does not ask the loader
     * whether content has actually arrived.
     */
    public boolean isReady() {
        if (adapter != null) {
            Logger2.logInfo("adapter not null , is " + adapter);
            return true;
        } else {
            Logger2.logInfo("adpter is null");
            return false;
        }
    }

    /**
     * Releases the stored loader, if any.
     */
    public void destoryAd() {
        if (adapter != null)
            adapter.onCleanup();
    }
}
