/*
 * Builds the on-screen view for an ad response held by a MyAdapter. The view class is chosen by
 * the adapter's adTypeKey and the current ad's draw type. Banner requests build a BannerAdView and
 * start its refresh. Insert requests register the adapter with the insert manager and build one of
 * three view kinds. Open requests build a splash view into the adapter's container, and float
 * requests build and show a suspension view.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.view.BannerAdView;
import com.my.adpoymer.view.InsertAdPopup;
import com.my.adpoymer.view.InsertAdView;
import com.my.adpoymer.view.InsertAdView2;
import com.my.adpoymer.view.SplashAdView;
import com.my.adpoymer.view.SplashAdView2;
import com.my.adpoymer.view.SuspensionAdView;

import java.util.ArrayList;

public class MyAdViewBuildTask implements Runnable {
    public final FalconResponseListener owner;
    /**
     * Feed entries passed in by the response listener. Branches that call adViews.get(0) need at
     * least one entry.
     */
    public final ArrayList adViews;

    public MyAdViewBuildTask(FalconResponseListener adRequestHolder, ArrayList feedList) {
        owner = adRequestHolder;
        adViews = feedList;
    }

    @Override
    public void run() {
        if (owner.owner.adTypeKey.equals("_banner")) {
            // Draw type 1 and every other value differ only in the final style argument passed to
            // BannerAdView: 1 or 2.
            if (MyAdapter.getCurrentAd(owner.owner).getDrawType() == 1) {
                MyAdapter.setFeedView(owner.owner, new BannerAdView(owner.owner.context, MyAdapter.getCurrentAd(owner.owner), "myzxr", adViews, owner.owner.bannerListener, owner.owner.primaryId, owner.owner.secondaryContainer,1));
                MyAdapter.getFeedView(owner.owner).setRefresh(owner.owner.primaryId);
            } else {
                MyAdapter.setFeedView(owner.owner, new BannerAdView(owner.owner.context, MyAdapter.getCurrentAd(owner.owner), "myzxr", adViews, owner.owner.bannerListener, owner.owner.primaryId, owner.owner.secondaryContainer,2));
                MyAdapter.getFeedView(owner.owner).setRefresh(owner.owner.primaryId);
            }

        } else if (owner.owner.adTypeKey.equals("_insert")) {
            // The adapter is registered for any draw type, including values outside 1 to 4 that
            // build no view.
            owner.owner.insertManager.adapter = owner.owner;
            if (MyAdapter.getCurrentAd(owner.owner).getDrawType() == 1) {
                MyAdapter.setInsertView(owner.owner, new InsertAdView(owner.owner.context, MyAdapter.getCurrentAd(owner.owner), "myzxr", adViews, owner.owner.insertListener, owner.owner.groupId,1));
                // Draw types 1 and 2 build an InsertAdView and set up its views, without calling
                // onAdReceived here.
                MyAdapter.getInsertView(owner.owner).setupViews();
            } else if (MyAdapter.getCurrentAd(owner.owner).getDrawType() == 2) {
                MyAdapter.setInsertView(owner.owner, new InsertAdView(owner.owner.context, MyAdapter.getCurrentAd(owner.owner), "myzxr", adViews, owner.owner.insertListener, owner.owner.groupId,2));
                MyAdapter.getInsertView(owner.owner).setupViews();
            } else if (MyAdapter.getCurrentAd(owner.owner).getDrawType() == 3) {
                // Draw type 3 builds a popup from the first feed entry and stores it through
                // setBannerView. Readiness goes to the listener returned by
                // getFalconInsertListener.
                MyAdapter.setBannerView(owner.owner, new InsertAdPopup(owner.owner.context, MyAdapter.getCurrentAd(owner.owner), "myzxr", adViews.get(0), MyAdapter.getFalconInsertListener(owner.owner)));
                MyAdapter.getFalconInsertListener(owner.owner).onAdReceived("");
            } else if (MyAdapter.getCurrentAd(owner.owner).getDrawType() == 4) {
                // Draw type 4 stores an InsertAdView2 through setVideoView and signals readiness
                // the same way as draw type 3.
                MyAdapter.setVideoView(owner.owner, new InsertAdView2(owner.owner.context, MyAdapter.getCurrentAd(owner.owner), "myzxr", adViews, 2, MyAdapter.getFalconInsertListener(owner.owner)));
                MyAdapter.getFalconInsertListener(owner.owner).onAdReceived("");
            }
        } else if (owner.owner.adTypeKey.equals("_open")) {
            // Only draw types 1 and 4 build a splash view. The constructed view is not stored, and
            // spreadListener is handed to it.
            if (MyAdapter.getCurrentAd(owner.owner).getDrawType() == 1) {
                new SplashAdView2(owner.owner.context, MyAdapter.getCurrentAd(owner.owner), MyAdapter.getContainer(owner.owner), "myzxr", adViews.get(0), owner.owner.spreadListener);
            } else if (MyAdapter.getCurrentAd(owner.owner).getDrawType() == 4) {
                new SplashAdView(owner.owner.context, MyAdapter.getCurrentAd(owner.owner), MyAdapter.getContainer(owner.owner), "myzxr", adViews.get(0), owner.owner.spreadListener);
            }
        } else if (owner.owner.adTypeKey.equals("_float")) {
            SuspensionAdView suspensionAdView = new SuspensionAdView(owner.owner.context, MyAdapter.getCurrentAd(owner.owner), "myzxr", adViews.get(0), owner.owner.floatWinListener);
            // The float listener is told the ad was received before show is called.
            owner.owner.floatWinListener.onAdReceived();
            suspensionAdView.show();
        }
    }
}
