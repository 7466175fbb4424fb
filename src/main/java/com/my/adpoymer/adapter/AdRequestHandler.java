/*
 * Creating a handler starts the request, because the constructor calls load(). load() resolves the
 * ids, initialises the chosen SDK and registers a listener built on this handler.
 * setKsInterstitial and showKsFromCallback receive the Kuaishou ad and show it, while the GDT ad
 * object is created here. Load failures and a non-Activity context are reported through
 * AdViewHelper instead of being thrown.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.interfaces.AdCloseListener;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.view.AdViewHelper;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * The "rollback" interstitial: after a click or close on an ad whose config allows it, loads one
 * interstitial and shows it as soon as it arrives. The platform comes from the item's psr (2:
 * Kuaishou, otherwise GDT), its app and space ids from pai and psi (the item's own when empty).
 */
public class AdRequestHandler {
    private final Context context;
    private final String adTypeKey;
    private final ConfigResponse.AdConfigItem config;
    private final AdCloseListener closeListener;
    private UnifiedInterstitialAD gdtInterstitial;
    private KsInterstitialAd ksInterstitial;

    public AdRequestHandler(Context context, String adTypeKey, ConfigResponse.AdConfigItem config, AdCloseListener closeListener) {
        this.context = context;
        this.adTypeKey = adTypeKey;
        this.config = config;
        this.closeListener = closeListener;
        load();
    }

    private void load() {
        // Example: with pai empty and appId set, the item's appId is used; a non-empty pai always
        // wins, and the same rule picks psi over adSpaceId.
        String appId = TextUtils.isEmpty(config.getPai()) ? config.getAppId() : config.getPai();
        String spaceId = TextUtils.isEmpty(config.getPsi()) ? config.getAdSpaceId() : config.getPsi();
        try {
            if (config.getPsr() == 2) {
                KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).showNotification(true).debug(false).build());
                // Kuaishou scenes take a numeric position id, so a non-numeric space id throws
                // NumberFormatException here, and the catch below reports it.
                KsScene scene = new KsScene.Builder(Long.parseLong(spaceId)).build();
                KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsInterstitialListener(this));
            } else if (context instanceof Activity) {
                GDTAdSdk.init(context, appId);
                gdtInterstitial = new UnifiedInterstitialAD((Activity) context, spaceId, new GdtInterstitialListener(this));
                gdtInterstitial.loadAD();
            } else {
                AdViewHelper.reportAdEventWithTag(context, config, 1, "context is not an Activity", null);
            }
        } catch (Exception e) {
            // String.valueOf keeps a null exception message from failing the report; it is sent as
            // the text null.
            AdViewHelper.reportAdEventWithTag(context, config, 1, String.valueOf(e.getMessage()), null);
        }
    }

    public Context getContext() {
        return context;
    }

    public ConfigResponse.AdConfigItem getConfig() {
        return config;
    }

    public void setKsInterstitial(KsInterstitialAd ad) {
        ksInterstitial = ad;
    }

    /** Shows the Kuaishou interstitial that the load callback kept. */
    public void showKsFromCallback(KsVideoPlayConfig playConfig) {
        // Nothing is shown until the ad has been kept and the context is an Activity; the
        // interaction listener is set just before showing, so it is tied to this handler.
        if (ksInterstitial != null && context instanceof Activity) {
            ksInterstitial.setAdInteractionListener(new KsRollbackInterstitialListener(this));
            ksInterstitial.showInterstitialAd((Activity) context, playConfig);
        }
    }

    public static Context getContext(AdRequestHandler handler) {
        return handler.context;
    }

    public static ConfigResponse.AdConfigItem getConfig(AdRequestHandler handler) {
        return handler.config;
    }

    /**
     * These static accessors expose the close listener and the GDT ad, which have no instance
     * getters, alongside the same context and config the instance getters return.
     */
    public static AdCloseListener getCloseListener(AdRequestHandler handler) {
        return handler.closeListener;
    }

    public static UnifiedInterstitialAD getGdtInterstitial(AdRequestHandler handler) {
        return handler.gdtInterstitial;
    }
}
