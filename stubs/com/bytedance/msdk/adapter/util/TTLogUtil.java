// Stand-in for GroMore's (com.bytedance.msdk) log tag helper, a closed SDK class.
package com.bytedance.msdk.adapter.util;

public class TTLogUtil {
    public static String getTagSecondLevel(String tag) {
        return "TTMediationSDK_" + tag;
    }
}
