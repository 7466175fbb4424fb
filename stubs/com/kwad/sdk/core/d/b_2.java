// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk) internal logger, a closed SDK class.
package com.kwad.sdk.core.d;

import android.util.Log;

public class b_2 {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
