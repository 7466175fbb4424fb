/*
 * Requests an ad through the shared AdLoader and later shows or dismisses whichever insert, popup
 * and video views were stored through its static setters. If RollbackChecker allows it, the
 * constructor starts that load with listeners created in field initialisers. Otherwise it moves to
 * the next configured ad, or reports "no_fill" to the listener for adType, including the float
 * type. The static accessors let code outside the class read the position, container and current
 * config, and store the FalEntry and the views.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.falcon.DataBean;
import com.my.adpoymer.model.falcon.FalEntry;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdLoader {
    /**
     * Field initialisers run after the superclass constructor and before this constructor's body.
     * So these listeners already exist when loadAd receives two of them below, and
     * getFalconInsertListener exposes the third.
     */
    public com.my.adpoymer.callback.FalconLoadListener falconLoadListener = new FalconResponseListener(this);
    private InsertListener insertListener3 = new FalconInsertListenerDelegate(this);
    public com.my.adpoymer.callback.DisplayListener falconBannerListener = new AcquireFailureHandler(this);
    private int position;
    private ViewGroup container4;
    private com.my.adpoymer.model.ConfigResponse.AdConfigItem currentAd;
    private FalEntry falEntry;
    private com.my.adpoymer.view.BannerAdView feedView;
    private com.my.adpoymer.view.InsertAdView insertView;
    private com.my.adpoymer.view.InsertAdPopup bannerView;
    private com.my.adpoymer.view.InsertAdView2 videoView;

    public MyAdapter(Context context, String str, Object listener, String adType,
                     com.my.adpoymer.model.ConfigResponse.AdConfigItem adItem, ViewGroup parentView,
                     List<com.my.adpoymer.model.ConfigResponse.AdConfigItem> adConfigList, InsertManager insertManager,
                     VideoManager videoManager, BannerManager bannerManager, ViewGroup container2, int position) {
        super(context, str, adType, adItem, "myzxr", listener, adConfigList, parentView, insertManager, videoManager, bannerManager, container2);
        this.position = position;
        // Keeps parentView for getContainer, separate from the container2 handed to the base
        // class.
        container4 = parentView;
        currentAd = adItem;

        if (com.my.adpoymer.util.AdRequestChecker.RollbackChecker.check(context, adCodeId, adType, adItem.getClimv())) {
            // Passes position, ad id and ad space id to the shared AdLoader instance, then returns
            // so the fallback below is skipped.
            com.my.adpoymer.net.AdLoader.getInstance(context).loadAd(context, falconLoadListener, falconBannerListener, this.position, adItem.getAdId(), adItem.getAdSpaceId());
            return;
        }
        com.my.adpoymer.model.ConfigResponse.AdConfigItem nextAd = findNextAd();
        if (nextAd != null) {
            dispatchPlatform(context, nextAd, insertManager, this.videoManager, bannerManager, 0);
        } else if (adType.equals("_open")) {
            spreadListener.onAdFailed("no_fill");
        } else if (adType.equals("_insert")) {
            insertListener.onAdFailed("no_fill");
        } else if (adType.equals("_banner")) {
            bannerListener.onAdFailed("no_fill");
        } else if (adType.equals("_natives")) {
            nativeListener.onAdFailed("no_fill");
        } else if (adType.equals("_video")) {
            videoListener.onAdFailed("no_fill");
        } else if (adType.equals("_float")) {
            floatWinListener.onAdFailed("no_fill");
        }
        // Reported even when a next ad was dispatched above.
        reportStatistics(ClientParam.StatisticsType.fl, adItem, "21001", null);
    }

    public static FalEntry getFalEntry(MyAdapter adapter) {
        return adapter.falEntry;
    }

    public static com.my.adpoymer.model.ConfigResponse.AdConfigItem getCurrentAd(MyAdapter adapter) {
        return adapter.currentAd;
    }

    public static com.my.adpoymer.view.BannerAdView getFeedView(MyAdapter adapter) {
        return adapter.feedView;
    }

    public static com.my.adpoymer.view.InsertAdView getInsertView(MyAdapter adapter) {
        return adapter.insertView;
    }

    public static InsertListener getFalconInsertListener(MyAdapter adapter) {
        return adapter.insertListener3;
    }

    public static ViewGroup getContainer(MyAdapter adapter) {
        return adapter.container4;
    }

    public static int getPosition(MyAdapter adapter) {
        return adapter.position;
    }

    public static FalEntry setFalEntry(MyAdapter adapter, FalEntry entry) {
        adapter.falEntry = entry;
        return entry;
    }

    public static ArrayList createAdItems(MyAdapter adapter, DataBean dataBean, com.my.adpoymer.model.ConfigResponse.AdConfigItem adItem) {
        return adapter.toAdItems(dataBean, adItem);
    }

    public static com.my.adpoymer.view.BannerAdView setFeedView(MyAdapter adapter, com.my.adpoymer.view.BannerAdView view) {
        adapter.feedView = view;
        return view;
    }

    public static com.my.adpoymer.view.InsertAdView setInsertView(MyAdapter adapter, com.my.adpoymer.view.InsertAdView view) {
        adapter.insertView = view;
        return view;
    }

    public static com.my.adpoymer.view.InsertAdPopup setBannerView(MyAdapter adapter, com.my.adpoymer.view.InsertAdPopup view) {
        adapter.bannerView = view;
        return view;
    }

    public static com.my.adpoymer.view.InsertAdView2 setVideoView(MyAdapter adapter, com.my.adpoymer.view.InsertAdView2 view) {
        adapter.videoView = view;
        return view;
    }

    /**
     * Shows each stored insert, popup and video view; feedView is not touched. Only the insert
     * view clears insertManager.adapter, and a missing insert view is just logged. The fields stay
     * set, so another call shows the views again.
     */
    @Override
    public void load() {
        if (this.insertView != null) {
            this.insertView.show();
            this.insertManager.adapter = null;
        } else {
            com.my.adpoymer.util.Logger2.logInfo("insertview is null");
        }
        if (this.bannerView != null) {
            this.bannerView.show();
        }
        if (this.videoView != null) {
            this.videoView.showAd();
        }
    }

    /**
     * Dismisses each stored insert, popup and video view. Dismissing the insert view also clears
     * insertManager.adapter, but all view fields stay set.
     */
    @Override
    public void show() {
        if (this.insertView != null) {
            this.insertView.dismiss2();
            this.insertManager.adapter = null;
        }
        if (this.bannerView != null) {
            this.bannerView.dismiss();
        }
        if (this.videoView != null) {
            this.videoView.dismissPopup();
        }
    }

    /**
     * Always returns a one-element list built from the DataBean. The item is tagged with platform
     * "my" and ad type 1, and carries the bean itself as its ad data.
     */
    private ArrayList<com.my.adpoymer.model.AdInfo> toAdItems(DataBean dataBean, com.my.adpoymer.model.ConfigResponse.AdConfigItem adItem) {
        ArrayList arrayList = new ArrayList();
        com.my.adpoymer.model.AdInfo info = new com.my.adpoymer.model.AdInfo();
        info.setAdId(dataBean.getDesc());
        info.setDesc(dataBean.getIcon());
        info.setIcon(dataBean.getImage());
        info.setTitle(dataBean.getTitle());
        info.setPlatform("my");
        info.setAdData(dataBean);
        info.setAdType(1);
        info.setListener(adItem);
        arrayList.add(info);
        return arrayList;
    }
}
