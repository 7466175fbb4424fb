/*
 * When the user picks a dislike reason and the loader's secondaryContainer is set, this closes the
 * banner: it tells bannerListener first, then empties the container. Showing and cancelling the
 * dislike dialog do nothing.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final ToutiaoAdLoader owner;

    public DislikeCallback(ToutiaoAdLoader toutiaoAdLoader) {
        this.owner = toutiaoAdLoader;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        if (owner.secondaryContainer != null) {
            owner.bannerListener.onAdClose("");
            owner.secondaryContainer.removeAllViews();
        }
    }

    @Override
    public void onCancel() {

    }

}
