/*
 * When run, reports receipt once through the received flag and then builds the splash view for the
 * item from getMyZxrItem, using the first ad in adList. Template draw type 1 builds a
 * SplashAdView3 with SpreadCallbackB, and type 4 builds a RecommendAdView with SpreadCallbackC.
 * Any other type builds no view.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.view.RecommendAdView;
import com.my.adpoymer.view.SplashAdView3;

import java.util.ArrayList;

public class SpreadLoadRunnableB implements Runnable {
    public final SplashAdapter owner;
    /**
     * A raw list of which only the first element is used. If the list is empty, get(0) throws
     * IndexOutOfBoundsException when the type is 1 or 4, after receipt was already reported.
     */
    public final ArrayList adList;

    public SpreadLoadRunnableB(SplashAdapter splashAdapter, ArrayList adList) {
        this.owner = splashAdapter;
        this.adList = adList;
    }

    @Override
    public void run() {
        if (!SplashAdapter.isReceived(owner)) {
            SplashAdapter.setReceived(owner, true);
            owner.spreadListener.onAdReceived("");
        }
        if (SplashAdapter.getMyZxrItem(owner).getTemplateDrawType() == 1) {
            new SplashAdView3(owner.context, SplashAdapter.getMyZxrItem(owner), owner.container, "myzxr", adList.get(0), new SpreadCallbackB(this));
        } else if (SplashAdapter.getMyZxrItem(owner).getTemplateDrawType() == 4) {
            new RecommendAdView(owner.context, SplashAdapter.getMyZxrItem(owner), owner.container, "myzxr", adList.get(0), new SpreadCallbackC(this));
        }
    }
}
