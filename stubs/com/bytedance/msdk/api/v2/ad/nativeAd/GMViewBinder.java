// Stand-in for GroMore's (com.bytedance.msdk) self-render view binder.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
}
