/*
 * Receives GDT video playback callbacks for a native ad and writes a fixed log line for each one;
 * nothing is forwarded to the app's NativeInfoListener or reported. NativeAdDataImpl.bindMediaView
 * creates one for each zxrold media view binding.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.util.Logger2;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtMediaListener implements NativeADMediaListener {
    public final NativeAdDataImpl owner;

    public GdtMediaListener(NativeAdDataImpl owner){
    	this.owner = owner;
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        // The duration argument is not part of the log text.
        Logger2.logInfo("onVideoLoaded: ");
    }

    @Override
    public void onVideoStart() {
        Logger2.logInfo("onVideoStart");
    }

    @Override
    public void onVideoCompleted() {
        Logger2.logInfo("onVideoCompleted: ");
    }

    @Override
    public void onVideoResume() {
        Logger2.logInfo("onVideoResume: ");
    }

    @Override
    public void onVideoPause() {
        Logger2.logInfo("onVideoPause: ");
    }

    @Override
    public void onVideoStop() {
        Logger2.logInfo("onVideoStop");
    }

    @Override
    public void onVideoError(AdError adError) {
        // The error's code and message are left out of the log, so only the event name shows.
        Logger2.logInfo("onVideoError: ");
    }

    @Override
    public void onVideoClicked() {
        Logger2.logInfo("onVideoClicked");
    }

    @Override
    public void onVideoInit() {
        Logger2.logInfo("onVideoInit: ");
    }

    @Override
    public void onVideoReady() {
        Logger2.logInfo("onVideoReady");
    }

    @Override
    public void onVideoLoading() {
        Logger2.logInfo("onVideoLoading: ");
    }

}
