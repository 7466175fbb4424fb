/*
 * Runs splash display steps on the handler's thread, chosen by msg.what codes 1 to 8, each tied to
 * an ad source that the SplashAdapter holds. Codes 1, 2, 3, 6 and 8 first set the owner's received
 * flag and call spreadListener.onAdReceived only if the flag was not yet set, so a later message
 * does not repeat that callback. Each branch then calls a static SplashAdapter show, notify or
 * post helper, and several branches report the show with a price read from the owner and cast to
 * int. Any other code does nothing beyond the base handler call.
 */
package com.my.adpoymer.adapter;

import android.os.Handler;
import android.os.Message;

import com.my.adpoymer.util.BiddingUtil;

/**
 * Runs the splash display step that matches the posted message code.
 */
public class AdTaskHandler extends Handler {
    public final SplashAdapter owner;

    public AdTaskHandler(SplashAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes 1, 3 and 5 always report with first argument 1 and their own price. Codes 2 and 4
        // report with 0, and only when isShowing is true, after passing the same price to
        // BiddingUtil. If a price getter returns a floating value, the int cast drops the
        // fraction, so 12.9 is sent as 12.
        if (msg.what == 1) {
            if (!SplashAdapter.isReceived(owner)) {
                SplashAdapter.setReceived(owner, true);
                owner.spreadListener.onAdReceived("");
            }
            SplashAdapter.showKsSplashStatic(owner);
            SplashAdapter.reportShowStatic(owner, 1, (int) SplashAdapter.getKsPrice(owner));
        } else if (msg.what == 2) {
            if (!SplashAdapter.isReceived(owner)) {
                SplashAdapter.setReceived(owner, true);
                owner.spreadListener.onAdReceived("");
            }
            // The bidding notice and the report come before the GDT splash is shown. When
            // isShowing is false both are skipped, but the show still runs.
            if (SplashAdapter.isShowing(owner)) {
                BiddingUtil.notifyBidding(SplashAdapter.getGdtSplashAd(owner), (int) SplashAdapter.getGdtPrice(owner));
                SplashAdapter.reportShowStatic(owner, 0, (int) SplashAdapter.getGdtPrice(owner));
            }
            SplashAdapter.showGdtSplashStatic(owner);
        } else if (msg.what == 3) {
            if (!SplashAdapter.isReceived(owner)) {
                SplashAdapter.setReceived(owner, true);
                owner.spreadListener.onAdReceived("");
            }
            SplashAdapter.showTtSplashStatic(owner);
            SplashAdapter.reportShowStatic(owner, 1, (int) SplashAdapter.getTtPrice(owner));
        } else if (msg.what == 4) {

            // Code 4 does not touch the received flag, so onAdReceived is not fired on this path.
            if (SplashAdapter.isShowing(owner)) {
                BiddingUtil.notifyBidding(SplashAdapter.getGdtNativeAd(owner), (int) SplashAdapter.getGdtZxrPrice(owner));
                SplashAdapter.reportShowStatic(owner, 0, (int) SplashAdapter.getGdtZxrPrice(owner));
            }

            SplashAdapter.notifyZxrReadyStatic(owner);
        } else if (msg.what == 5) {
            // The callback is posted before the report, and the received flag is left unchanged.
            SplashAdapter.postCallbackStatic(owner);
            SplashAdapter.reportShowStatic(owner, 1, (int) SplashAdapter.getKsZxrPrice(owner));
        } else if (msg.what == 6) {
            if (!SplashAdapter.isReceived(owner)) {
                SplashAdapter.setReceived(owner, true);
                owner.spreadListener.onAdReceived("");
            }
            SplashAdapter.showJdSplashStatic(owner);
        } else if (msg.what == 7) {
            SplashAdapter.notifyMyReadyStatic(owner);
        } else if (msg.what == 8) {
            if (!SplashAdapter.isReceived(owner)) {
                SplashAdapter.setReceived(owner, true);
                owner.spreadListener.onAdReceived("");
            }
            SplashAdapter.showCsjSplashStatic(owner);
        }
    }

}
