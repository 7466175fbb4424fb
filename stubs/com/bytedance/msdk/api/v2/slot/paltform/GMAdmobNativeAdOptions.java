// Stand-in for GroMore's (com.bytedance.msdk) AdMob native options.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdmobNativeAdOptions {
}
