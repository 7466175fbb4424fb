/*
 * Wires the "my" ad source into the chain of ad loaders. The constructor does one of two things.
 * If the rollback check passes, it starts a request through the shared AdLoader and hands over
 * this object's response and display handler fields. If the check fails, it tries the next
 * configured item, and a failure statistic with code 21001 is reported in that branch. The static
 * accessors let those handler classes read this instance's config item and index. They also let
 * the handlers turn a returned DataBean into a list for native or feed display.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.net.AdLoader;
import com.my.adpoymer.callback.DisplayListener;
import com.my.adpoymer.callback.FalconLoadListener;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.model.NativeAdDataImpl;
import com.my.adpoymer.model.falcon.DataBean;
import com.my.adpoymer.model.falcon.FalEntry;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;

import java.util.ArrayList;
import java.util.List;

public class FalconAd extends BaseAdLoader {
    private ConfigResponse.AdConfigItem adInfo;
    private ViewGroup container3;
    private VideoManager videoManager3;
    /**
     * Slot position passed to AdLoader.loadAd and read back by the handlers through getIndex.
     */
    private int index;

    public FalEntry falEntry = new FalEntry();

    public FalconAd(Context context, String posId, Object config, String mark, ConfigResponse.AdConfigItem configItem, ViewGroup container, List<ConfigResponse.AdConfigItem> configList, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup top_content, int index) {
        super(context, posId, mark, configItem, "my", config, configList, container, insertManager, videoManager, bannerManager, top_content);
        this.index = index;
        container3 = container;
        adInfo = configItem;
        videoManager3 = videoManager;
        // Only when this check passes is a network request made. Otherwise the constructor falls
        // through to the next ad without loading.
        if (RollbackChecker.check(context, adCodeId, mark, configItem.getClimv())) {
            AdLoader.getInstance(context).loadAd(context, loadCallback, displayCallback, index, configItem.getAdId(), configItem.getAdSpaceId());
        } else {
            // The next item takes this item's scaleX and scaleY, so the replacement ad keeps the
            // same display scale. It is dispatched with a trailing 0.
            ConfigResponse.AdConfigItem nextItem = findNextAd();
            if (nextItem != null) {
                nextItem.setScaleX(configItem.getScaleX());
                nextItem.setScaleY(configItem.getScaleY());
                dispatchPlatform(context, nextItem, insertManager, this.videoManager, bannerManager, 0);
            } else {
                // No fallback is left, so the listener chosen by mark gets "no_fill". A mark
                // outside these five strings notifies no listener, but the statistic below is
                // still reported.
                if (mark.equals("_open")) {
                    spreadListener.onAdFailed("no_fill");
                } else if (mark.equals("_insert")) {
                    insertListener.onAdFailed("no_fill");
                } else if (mark.equals("_banner")) {
                    bannerListener.onAdFailed("no_fill");
                } else if (mark.equals("_natives")) {
                    nativeListener.onAdFailed("no_fill");
                } else if (mark.equals("_video")) {
                    videoListener.onAdFailed("no_fill");
                }
            }
            reportStatistics(ClientParam.StatisticsType.fl, configItem, "21001", null);
        }
    }

    /**
     * Field initializers run before the constructor body, so both callbacks are already set when
     * the constructor passes them to AdLoader.
     */
    public FalconLoadListener loadCallback = new FalconAdResponseHandler(this);

    public DisplayListener displayCallback = new FalconErrorHandler(this);

    /**
     * These static accessors expose private state to the handler classes that hold a reference to
     * this loader.
     */
    public static ConfigResponse.AdConfigItem getAdInfo(FalconAd falconAd) {
        return falconAd.adInfo;
    }

    public static ArrayList getFeedItems(FalconAd falconAd, DataBean bean, ConfigResponse.AdConfigItem configItem) {
        return falconAd.buildFeedItems(bean, configItem);
    }

    public static ArrayList getNativeItems(FalconAd falconAd, DataBean bean, ConfigResponse.AdConfigItem configItem) {
        return falconAd.buildNativeItems(bean, configItem);
    }

    public static int getIndex(FalconAd falconAd) {
        return falconAd.index;
    }

    /**
     * Always returns a list with exactly one entry. It is tagged with platform "my" and adType 1,
     * carries the bean as its ad data and uses the config item as listener.
     */
    private ArrayList<AdInfo> buildNativeItems(DataBean bean, ConfigResponse.AdConfigItem configItem) {
        ArrayList<AdInfo> list = new ArrayList<>();
        AdInfo item = new AdInfo();
        item.setAdId(bean.getDesc());
        item.setDesc(bean.getIcon());
        item.setIcon(bean.getImage());
        item.setTitle(bean.getTitle());
        item.setPlatform("my");
        item.setAdData(bean);
        item.setAdType(1);
        item.setListener(configItem);
        list.add(item);
        return list;
    }

    /**
     * A null bean yields an empty list instead of an exception. Otherwise the list holds one entry
     * built from the bean's text and image fields.
     */
    private ArrayList<NativeAdDataImpl> buildFeedItems(DataBean bean, ConfigResponse.AdConfigItem configItem) {
        ArrayList<NativeAdDataImpl> list = new ArrayList<>();
        if (bean != null) {
            NativeAdDataImpl nativeDatum = new NativeAdDataImpl();
            nativeDatum.setDesc(bean.getDesc());
            nativeDatum.setIconUrl(bean.getIcon());
            nativeDatum.setImgUrl(bean.getImage());
            nativeDatum.setTitle(bean.getTitle());
            nativeDatum.setPlatform("my");
            // An event_key of 2 or 3 marks the entry as an app ad. Any other value, such as 1,
            // leaves it a non-app ad.
            if (bean.getEvent_key() == 2 || bean.getEvent_key() == 3) {
                nativeDatum.setAppAd(true);
            } else {
                nativeDatum.setAppAd(false);
            }
            nativeDatum.setAdObject(bean);
            // The index is fixed at 1 and the entry is marked not clickable. The original bean
            // stays attached as the ad object.
            nativeDatum.setIndex(1);
            nativeDatum.setClickable(false);
            nativeDatum.setConfig(configItem);
            nativeDatum.setAdType(1);
            nativeDatum.setLogoUrl("http://resource.adcdn.example/img/ssp/logos/my_logo.png");
            list.add(nativeDatum);
        }

        return list;
    }

    /**
     * Left empty because the constructor already starts or skips the request.
     */
    @Override
    public void load() {

    }

    @Override
    public void show() {

    }

}
