// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) load type.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}
