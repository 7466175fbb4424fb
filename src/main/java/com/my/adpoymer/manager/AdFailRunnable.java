/*
 * Runnable that, when run, reports a failed ad request by passing one fixed error text to the held
 * SpreadListener's onAdFailed callback.
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.interfaces.SpreadListener;

/**
 * 广告请求失败
 */
public class AdFailRunnable implements Runnable {
	public final SpreadAd ad;
	public final SpreadListener listener;

	public AdFailRunnable(SpreadAd ad,SpreadListener listener){
		this.ad = ad;
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
	}
}
