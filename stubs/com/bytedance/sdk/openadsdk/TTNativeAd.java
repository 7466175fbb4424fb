// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) self-render ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTNativeAd {
    String getTitle();
    String getDescription();
    TTImage getIcon();
    List<TTImage> getImageList();
    int getInteractionType();
}
