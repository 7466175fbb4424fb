/*
 * Click handler that tells a NativeAdView2's listener the ad was closed, and hands it that view's
 * inflated layout.
 */
package com.my.adpoymer.view;

import android.view.View;

public class CloseClickListener2 implements View.OnClickListener {
  public final NativeAdView2 owner;

  public CloseClickListener2(NativeAdView2 owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    NativeAdView2.getListener(owner).onADClosed(owner.inflatedView);
  }
}
