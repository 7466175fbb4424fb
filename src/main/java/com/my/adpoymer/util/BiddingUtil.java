package com.my.adpoymer.util;

import com.qq.e.comm.pi.IBidding;

/**
 * Tells a GDT ad the price it won at. Mode 0 reports the ad's own eCPM as the winning price.
 */
public class BiddingUtil {
    private static int mode;

    public static void setMode(int value) {
        mode = value;
    }

    public static void notifyBidding(Object ad, int price) {
        if (ad instanceof IBidding && price > 0) {
            ((IBidding) ad).sendWinNotification(price);
        }
    }
}
