// Stand-in helper for the GDT (com.qq.e) stand-ins: no ads are served here, every load answers "no ad" on the main thread.
package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public final class NoAd {
    public static final int CODE = 5004;

    public static AdError error() {
        return new AdError(CODE, "no ad");
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
