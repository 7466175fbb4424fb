/*
 * Logs start, completion and error of Kuaishou video playback; pause, ready and resume do nothing,
 * and nothing reaches the app's listener.
 */
package com.my.adpoymer.model;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.util.Logger2;

public class KsVideoPlayListener implements KsNativeAd.VideoPlayListener {
	public final NativeAdDataImpl owner;

	public KsVideoPlayListener(NativeAdDataImpl owner){
		this.owner = owner;
	}

    @Override
    public void onVideoPlayStart() {
        Logger2.logInfo("onVideoPlayStart: ");
    }

	@Override
	public void onVideoPlayComplete() {
        Logger2.logInfo("onVideoPlayComplete: ");
    }

	@Override
	public void onVideoPlayError(int code, int extra) {
        // The code and extra values are not included in the log text.
        Logger2.logInfo("onVideoPlayError:");
	}

	@Override
	public void onVideoPlayPause() {

	}

	@Override
	public void onVideoPlayReady() {

	}

	@Override
	public void onVideoPlayResume() {

	}

}
