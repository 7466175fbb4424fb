/*
 * Listens to the video playback of an insert ad but reacts only to errors, passing the error
 * message to the popup listener's onAdFailed; every other callback is empty. Unlike
 * NativeAdEventListener.onADError, no event code is reported through AdViewHelper here.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class NativeMediaListener implements NativeADMediaListener {

    public final InsertImageCallback owner;

    public NativeMediaListener(InsertImageCallback imageCallback) {
        this.owner = imageCallback;
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVideoLoaded(int i) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onVideoError(AdError adError) {
        // adError is used without a null check.
        InsertAdPopup.getListener(owner.owner).onAdFailed(adError.getErrorMsg());
    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoClicked() {

    }
}
