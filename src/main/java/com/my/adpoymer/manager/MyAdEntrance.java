/*
 * Application-level entry point. init records the start time and builds one AdConfig in
 * "config_everytime" mode, which it passes to the interstitial, banner, native and video managers.
 * It then stores the channel in the "LY_AD_KEY" preferences, registers an activity lifecycle
 * tracker, and asks the identifier SDK for an OAID, saving it when the device supports one. The
 * three-argument init repeats exactly the same steps. PersonalRecommendSwitch writes a flag into
 * the same preferences file.
 */
package com.my.adpoymer.manager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.my.adpoymer.config.ActivityLifecycleTracker;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.util.SpUtil;

public class MyAdEntrance {
    private static MyAdEntrance instance = null;

    public static MyAdEntrance getInstance() {
        if (instance == null) {
            instance = new MyAdEntrance();
        }
        return instance;
    }

    /**
     * Each call registers another lifecycle tracker, so init is meant to run once at application
     * start.
     */
    public void init(final Application context, String channel) {
        SpUtil.putLong2(context, "init_time", System.currentTimeMillis());
        // If init runs before any request, the Application becomes the first context each
        // manager's getInstance keeps, and later Activity contexts are ignored.
        AdConfig config = new AdConfig(context).
                setConfigMode("config_everytime");
        //初始化SDK
        InsertManager.getInstance(context).init(config);
        BannerManager.getInstance(context).init(config);
        NativeManager.getInstance(context).init(config);
        VideoManager.getInstance(context).init(config);
        // The channel is saved under "CHANNEL_KEY" with apply, which commits the write
        // asynchronously.
        SharedPreferences sp = context.getSharedPreferences("LY_AD_KEY", context.MODE_PRIVATE);
        sp.edit().putString("CHANNEL_KEY", channel).apply();
        //实现ActivityLifecycleCallbacks接口
        //注册回调监听
        context.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        try {
            // The OAID is saved only when the supplier reports support. An exception while
            // starting the SDK is printed, and init still completes.
            MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    if (idSupplier.isSupported()) {
                        String oaid = idSupplier.getOAID();
                        SpUtil.putString2(context, "oaid", oaid);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same sequence as init(Application, String).
     */
    public void init(final Application context, String channel, String gdtKey) {
        SpUtil.putLong2(context, "init_time", System.currentTimeMillis());
        AdConfig config = new AdConfig(context).
                setConfigMode("config_everytime");
        //初始化SDK
        InsertManager.getInstance(context).init(config);
        BannerManager.getInstance(context).init(config);
        NativeManager.getInstance(context).init(config);
        VideoManager.getInstance(context).init(config);
        SharedPreferences sp = context.getSharedPreferences("LY_AD_KEY", context.MODE_PRIVATE);
        sp.edit().putString("CHANNEL_KEY", channel).apply();
        //实现ActivityLifecycleCallbacks接口
        //注册回调监听
        context.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        try {
            MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    if (idSupplier.isSupported()) {
                        String oaid = idSupplier.getOAID();
                        SpUtil.putString2(context, "oaid", oaid);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the personalized-recommendation state as "switchState" in the "LY_AD_KEY"
     * preferences. Failures are printed and ignored.
     */
    public void PersonalRecommendSwitch(Context context, boolean state) {
        SharedPreferences sp = null;
        try {
            sp = context.getSharedPreferences("LY_AD_KEY", context.MODE_PRIVATE);
            sp.edit().putBoolean("switchState", state).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
