/*
 * Runnable that tells the owning SplashAdView's listener an ad failed, with a fixed bitmap-load
 * failure message.
 */
package com.my.adpoymer.view;

public class BitmapFailureRunnable implements Runnable{


    public final ImageLoadCallback owner;

    public BitmapFailureRunnable(ImageLoadCallback owner) {

        this.owner=owner;
    }

    @Override
    public void run() {

        SplashAdView.getListener(owner.owner).onAdFailed("load bitmap failure ");
    }
}
