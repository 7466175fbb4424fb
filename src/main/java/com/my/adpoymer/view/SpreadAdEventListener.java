/*
 * Forwards native ad events for a splash ad to SplashAdView3, which it reaches through the host
 * field of the SplashImageLoadCallback that created this listener. Exposure fires onAdDisplay.
 * Errors and clicks first report through AdViewHelper.reportAdClick with the host's recorded touch
 * coordinates, then notify the listener with onAdFailed or onAdClick.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class SpreadAdEventListener implements NativeADEventListener{
	public final SplashImageLoadCallback owner;
	
	public SpreadAdEventListener(SplashImageLoadCallback splashImageLoadCallback) {
		this.owner = splashImageLoadCallback;
	}

	@Override
	public void onADExposed() {
		SplashAdView3.getListener(owner.host).onAdDisplay("");
	}

	@Override
	public void onADStatusChanged() {
	}

	@Override
	public void onADError(AdError error) {
		// The error report passes code 1, then 0 and 0L and no view, and reuses the last recorded
		// touch coordinates. The failure message sent afterwards comes from AdError.getErrorMsg.
		AdViewHelper.reportAdClick(SplashAdView3.getContext(owner.host), SplashAdView3.getAdInfo(owner.host), 1, 0, SplashAdView3.getDownX(owner.host), SplashAdView3.getDownY(owner.host), SplashAdView3.getUpX(owner.host), SplashAdView3.getUpY(owner.host), SplashAdView3.getDownRawX(owner.host), SplashAdView3.getDownRawY(owner.host), SplashAdView3.getUpRawX(owner.host), SplashAdView3.getUpRawY(owner.host), 0L, null);
		SplashAdView3.getListener(owner.host).onAdFailed(error.getErrorMsg());
	}

	@Override
	public void onADClicked() {
		// The click report uses code 3 and, unlike the error report, passes the host's parent
		// view; it runs before onAdClick.
		AdViewHelper.reportAdClick(SplashAdView3.getContext(owner.host), SplashAdView3.getAdInfo(owner.host), 3, 0, SplashAdView3.getDownX(owner.host), SplashAdView3.getDownY(owner.host), SplashAdView3.getUpX(owner.host), SplashAdView3.getUpY(owner.host), SplashAdView3.getDownRawX(owner.host), SplashAdView3.getDownRawY(owner.host), SplashAdView3.getUpRawX(owner.host), SplashAdView3.getUpRawY(owner.host), 0L, SplashAdView3.getParent(owner.host));
		SplashAdView3.getListener(owner.host).onAdClick();
	}
}
