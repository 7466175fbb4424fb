package com.my.adpoymer.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Gates on ad requests.
 */
public class AdRequestChecker {

    /**
     * The request gate (a daily limit per ad code and type) and the "rollback" draw (whether an
     * extra interstitial follows a click or close).
     */
    public static class RollbackChecker {
        private static final Random RANDOM = new Random();

        /**
         * True while today's requests for this code and type are below climv (0 or less: no
         * limit); a true answer counts as one request.
         */
        public static synchronized boolean check(Context context, String codeId, String adType, int climv) {
            if (climv <= 0) return true;
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            String key = "climc" + codeId + adType + day;
            int count = SpUtil.getInt2(context, key);
            if (count >= climv) return false;
            SpUtil.putInt2(context, key, count + 1);
            return true;
        }

        /** True with a chance of pisp percent. */
        public static boolean check(Context context, int pisp, String posId) {
            return pisp > 0 && RANDOM.nextInt(100) < pisp;
        }
    }
}
