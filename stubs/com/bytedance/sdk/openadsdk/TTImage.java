// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) ad image.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
