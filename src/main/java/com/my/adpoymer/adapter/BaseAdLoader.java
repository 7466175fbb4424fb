/*
 * Shared base for the platform ad loaders. It holds one configured item's ids, containers and
 * managers, plus the typed app listener, and it reports statistics through AdLoader. Subclasses
 * implement load and show. Callbacks and tasks call findNextAd to pick a fallback from adList,
 * then dispatchPlatform to build the loader for that item's platform, passing on the same context,
 * containers, list and listener. The private groupKey comes from the item's uid and marks which
 * list entry this loader serves.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.interfaces.FloatWinListener;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.interfaces.VideoListener;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.net.AdLoader;

import java.util.Iterator;
import java.util.List;

public abstract class BaseAdLoader {
    public ClientParam.AdType adType;
    public String appId;
    public String adCodeId;
    public BannerManager bannerManager;
    public InsertManager insertManager;
    public VideoManager videoManager;
    public int primaryId;
    public int groupId;
    public BannerListener bannerListener;
    public NativeListener nativeListener;
    public VideoListener videoListener;
    public FloatWinListener floatWinListener;
    /**
     * Expected to be "_open", "_insert", "_banner", "_natives", "_video" or "_float"; the
     * constructor maps it to adType and chooses which listener field to fill.
     */
    public String adTypeKey;
    public SpreadListener spreadListener;
    public InsertListener insertListener;
    public ViewGroup secondaryContainer;
    public String posId;
    public ViewGroup container;
    public Context context;
    private String groupKey;
    /**
     * Kept untyped so that dispatchPlatform can hand the same listener on to the next loader.
     */
    private Object listenerRef;
    private String key;
    private List<ConfigResponse.AdConfigItem> adList;

    public BaseAdLoader(Context context, String posId, String adTypeKey, ConfigResponse.AdConfigItem adConfigItem, String key, Object listenerRef, List<ConfigResponse.AdConfigItem> adList, @Nullable ViewGroup container, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, @Nullable ViewGroup secondaryContainer) {
        this.context = context;
        this.posId = posId;
        this.adTypeKey = adTypeKey;
        this.listenerRef = listenerRef;
        this.primaryId = adConfigItem.getRetryTimes();
        this.groupId = adConfigItem.getRetryTimes();
        this.appId = adConfigItem.getAppId();
        this.adCodeId = adConfigItem.getAdSpaceId();
        this.key = key;
        this.groupKey = adConfigItem.getUid();
        this.adList = adList;
        this.container = container;
        this.secondaryContainer = secondaryContainer;
        this.insertManager = insertManager;
        this.videoManager = videoManager;
        this.bannerManager = bannerManager;
        // The item's screen size is overwritten with the container's size. When both containers
        // are given, the secondary one is written last and wins, and a view not yet laid out gives
        // 0 by 0.
        if (container != null) {
            adConfigItem.setScreenWidth(container.getWidth());
            adConfigItem.setScreenHeight(container.getHeight());
        }
        if (secondaryContainer != null) {
            adConfigItem.setScreenWidth(secondaryContainer.getWidth());
            adConfigItem.setScreenHeight(secondaryContainer.getHeight());
        }
        // Only the listener field that matches the key is set, by casting listenerRef, so a
        // listener of the wrong type throws ClassCastException. An unknown key leaves adType null
        // and every listener unset.
        if (adTypeKey.equals("_open")) {
            this.adType = ClientParam.AdType.open;
            this.spreadListener = (SpreadListener) listenerRef;
        } else if (adTypeKey.equals("_insert")) {
            this.adType = ClientParam.AdType.insert;
            this.insertListener = (InsertListener) listenerRef;
        } else if (adTypeKey.equals("_banner")) {
            this.adType = ClientParam.AdType.banner;
            this.bannerListener = (BannerListener) listenerRef;
        } else if (adTypeKey.equals("_natives")) {
            this.adType = ClientParam.AdType.natives;
            this.nativeListener = (NativeListener) listenerRef;
        } else if (adTypeKey.equals("_video")) {
            this.adType = ClientParam.AdType.videos;
            this.videoListener = (VideoListener) listenerRef;
        } else if (adTypeKey.equals("_float")) {
            this.adType = ClientParam.AdType.floatwin;
            this.floatWinListener = (FloatWinListener) listenerRef;
        }
    }

    /**
     * An empty hook for subclasses; onCleanup, pause and resume are empty in the same way.
     */
    public void onPrepare() {
    }

    /**
     * Maps the type to AdLoader's numeric event code: ck gives 3, im gives 2, twoar gives 11, and
     * every other type (fl, ar) gives 1. The text and the view pass through unchanged, and every
     * coordinate is sent as 0.
     */
    public void reportStatistics(final ClientParam.StatisticsType statisticsType, final ConfigResponse.AdConfigItem adConfigItem, final String str, final View view) {
        int i;
        switch (statisticsType) {
            case ck:
                i = 3;
                break;
            case im:
                i = 2;
                break;
            case twoar:
                i = 11;
                break;
            default:
                i = 1;
                break;
        }
        AdLoader.getInstance(context).reportEvent(context, adConfigItem, i, 0, str, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, view);
    }

    /**
     * Returns the first item, in list order, whose priority is greater than this loader's own, or
     * null. The own priority comes from the entry whose uid equals groupKey, taking the last
     * match; if none matches it stays -1. With one item or none, it returns null at once. Example:
     * for priorities [1, 2, 3] with own item 2, it returns item 3; with own item 3, it returns
     * null. An unsorted list yields the first larger priority, not the closest one.
     */
    public ConfigResponse.AdConfigItem findNextAd() {
        ConfigResponse.AdConfigItem adConfigItem;
        int priority = -1;
        if (adList.size() > 1) {
            Iterator<ConfigResponse.AdConfigItem> it = adList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                adConfigItem = it.next();
                if (adConfigItem.getUid().equals(groupKey)) {
                    priority = adConfigItem.getPriority();
                }
            }
            for (int i = 0; i < adList.size(); i++) {
                adConfigItem = adList.get(i);
                if (adConfigItem.getPriority() > priority) {
                    return adConfigItem;
                }
            }
        }
        return null;
    }

    public void onCleanup() {
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Builds the loader class for the item's platform id and passes it this loader's posId,
     * listener, type key, containers and adList, plus the given managers and index. The new
     * instance is not kept here. An unrecognised id creates nothing and makes no callback.
     */
    public void dispatchPlatform(Context context, ConfigResponse.AdConfigItem adConfigItem, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, int index) {
        String platformId = adConfigItem.getPlatformId();
        if (platformId.equals("gdt") || platformId.equals("jd")) {
            new SplashAdapter2(context, posId, listenerRef, adTypeKey, adConfigItem, container, adList, insertManager, videoManager, bannerManager, secondaryContainer, index);
        } else if (platformId.equals("zxr") || platformId.equals("jdzxr")) {
            new NativeAdController(context, posId, listenerRef, adTypeKey, adConfigItem, container, adList, insertManager, videoManager, bannerManager, secondaryContainer, index);
        } else if (platformId.equals("toutiao")) {
            new ToutiaoAdLoader(context, posId, listenerRef, adTypeKey, adConfigItem, container, adList, insertManager, videoManager, bannerManager, secondaryContainer, index);
        } else if (platformId.equals("ttzxr")) {
            new TtFeedLoader(context, posId, listenerRef, adTypeKey, adConfigItem, container, adList, insertManager, videoManager, bannerManager, secondaryContainer, index);
        } else if (platformId.equals("kuaishou")) {
            new KsAdapter(context, posId, listenerRef, adTypeKey, adConfigItem, container, adList, insertManager, videoManager, bannerManager, secondaryContainer, index);
        } else if (platformId.equals("myzxr")) {
            new MyAdapter(context, posId, listenerRef, adTypeKey, adConfigItem, container, adList, insertManager, videoManager, bannerManager, secondaryContainer, index);
        } else if (platformId.equals("my")) {
            new FalconAd(context, posId, listenerRef, adTypeKey, adConfigItem, container, adList, insertManager, videoManager, bannerManager, secondaryContainer, index);
        } else if (platformId.equals("kuaishouzxr")) {
            new KuaishouAdLoader(context, posId, listenerRef, adTypeKey, adConfigItem, container, adList, insertManager, videoManager, bannerManager, secondaryContainer, index);
        } else if (platformId.equals("csjjuhe")) {
            new CsjAdapter(context, posId, listenerRef, adTypeKey, adConfigItem, container, adList, insertManager, videoManager, bannerManager, secondaryContainer, index);
        }
    }

    public abstract void load();

    public abstract void show();
}
