package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.util.AdRequestChecker;

/**
 * 插屏广告回调
 */
public class InsertAdForwarder implements InsertListener {
    public final KuaishouAdLoader insertAd;

    public InsertAdForwarder(KuaishouAdLoader insertAd) {
        this.insertAd = insertAd;
    }

    public void onAdReceived(String msg) {
        this.insertAd.insertListener.onAdReceived(msg);
    }

    public void onAdFailed(String msg) {
        this.insertAd.insertListener.onAdFailed(msg);
    }

    public void onAdClick(String msg) {
        this.insertAd.insertListener.onAdClick(msg);
        if (KuaishouAdLoader.getAdData(this.insertAd).getPis() == 1) {
            if (AdRequestChecker.RollbackChecker.check(this.insertAd.context, KuaishouAdLoader.getAdData(this.insertAd).getPisp(), this.insertAd.posId)) {
                new AdRequestHandler(this.insertAd.context, "_rollback", KuaishouAdLoader.getAdData(this.insertAd), new CloseListener(this));
            }
        }
    }

    public void onAdDisplay(String msg) {
        this.insertAd.insertListener.onAdDisplay(msg);
    }

    public void onAdDismiss(String msg) {
        this.insertAd.insertListener.onAdDismiss(msg);
    }

}
