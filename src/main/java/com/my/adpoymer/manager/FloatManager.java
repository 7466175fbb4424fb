/*
 * Singleton manager for floating-window ads, using the same request-then-handle flow as the banner
 * manager. requestAd registers a FloatWinListener and starts a ConfigLoader on the HTTP executor.
 * handle parses the configuration, resolves the chosen platform and constructs its loader under
 * the "_float" tag. Three platform-id groups are handled. Anything else, as well as a non-zero
 * status or an unparsable response, sets isNotRequestInsert and reports through a UI-thread
 * runnable. No manager reference or container view is passed to the loaders.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.my.adpoymer.adapter.KsAdapter;
import com.my.adpoymer.adapter.MyAdapter;
import com.my.adpoymer.adapter.NativeAdController;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.FloatWinListener;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ChannelUtil;

public class FloatManager extends BaseAdManager {
    /**
     * Volatile, so the double-checked getInstance sees a fully built instance. The constructor is
     * public, so other instances can still be created directly.
     */
    public static volatile FloatManager manager = null;

    public FloatManager(Context context) {
        super(context);
    }

    /**
     * Double-checked lazy singleton: the lock is taken only while manager is still null, and the
     * first context passed is the one kept.
     */
    public static FloatManager getInstance(Context context) {
        if (manager == null) {
            synchronized (FloatManager.class) {
                if (manager == null) {
                    manager = new FloatManager(context);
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
        Activity activity = (Activity) context;
        ConfigResponse configResponse = parseJson(responseData, jsonString);
        if (configResponse != null) {
            // A non-zero status counts as failure and is handed to the failure runnable together
            // with the parsed response.
            if (configResponse.getStatus() != 0) {
                isNotRequestInsert = true;
                activity.runOnUiThread(new FloatFailRunnable(this,place, configResponse));

                return;
            }
        } else {
            isNotRequestInsert = true;
            activity.runOnUiThread(new FloatLoadFailRunnable(this,place));

            return;
        }
        // The platform id comes from the last config entry whose uid equals the random pick. An
        // empty pick leaves "" and ends in the no-platform branch.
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
        // Loaders get null in both the manager and container slots. Their references are discarded
        // after construction.
        if (platformId.equals("zxr") || platformId.equals("jdzxr")) {
            NativeAdController nativeAdController = new NativeAdController(context, place, floatWinListenerList.get(place), "_float", platFormBean, null,
                    configResponse.getConfigList(), null, null, null, null, WINDOW_WIDTH);
        } else if (platformId.equals("myzxr")) {
            MyAdapter myAdapter = new MyAdapter(context, place, floatWinListenerList.get(place), "_float", platFormBean, null, configResponse.getConfigList(),
                    null, null, null, null, WINDOW_WIDTH);
        } else if (platformId.equals("kuaishouzxr")) {
            KsAdapter ksAdapter = new KsAdapter(context, place, floatWinListenerList.get(place), "_float", platFormBean, null, configResponse.getConfigList(),
                    null, null, null, null, WINDOW_WIDTH);
        } else {
            isNotRequestInsert = true;
            activity.runOnUiThread(new FloatNoPlatformRunnable(this,place));
        }
    }


    public void init(AdConfig config) {
        super.init(config, ChannelUtil.getChannel(mContext), "_float");
    }

    public void requestAd(Context context, String place, FloatWinListener listener) {
        try {
            AdConfig config = new AdConfig(context);
            init(config);
            if (!isContextTrue(context)) {
                // The cast failure is posted to the main looper instead of delivered inline, so
                // the listener is called after requestAd has returned.
                new Handler(Looper.getMainLooper()).post(new FloatCastFailRunnable(this, listener));
                return;
            }
            if (setAdListener(place, "_float", listener)) {
                // Floating ads always pass 1 as the width argument instead of a caller-supplied
                // width.
                httpConnect.getExecutor().execute(new ConfigLoader(context, this, place, "_float", 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
