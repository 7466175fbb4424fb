/*
 * Receives GDT unified interstitial events for an AdRequestHandler and reports them through
 * AdViewHelper, using the handler's context and config. A received ad is shown at once. An
 * exposure raises a stored per-space show counter. A close shuts the interstitial and notifies the
 * handler's close listener. The callbacks for caching, opening, leaving the app and rendering do
 * nothing.
 */
package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.view.AdViewHelper;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialListener implements UnifiedInterstitialADListener {
   public final AdRequestHandler owner;

   public GdtInterstitialListener(AdRequestHandler owner) {
      this.owner = owner;
   }

   @Override
   public void onADReceive() {
      // Event code 11 is reported before showing. The null check skips showing when the handler
      // holds no interstitial.
      AdViewHelper.reportAdEventWithTag(AdRequestHandler.getContext(this.owner), AdRequestHandler.getConfig(this.owner), 11, "0", null);
      if (AdRequestHandler.getGdtInterstitial(this.owner) != null) {
         AdRequestHandler.getGdtInterstitial(this.owner).show();
      }

   }

   @Override
   public void onVideoCached() {
   }

   @Override
   public void onNoAD(AdError adError) {
      // Error code 6000 reports the SDK's message as it is. Any other code is formatted by
      // TextHelper.getError, starting from an empty builder.
      AdViewHelper.reportAdEventWithTag(AdRequestHandler.getContext(this.owner), AdRequestHandler.getConfig(this.owner), 1, adError.getErrorCode() == 6000 ? adError.getErrorMsg() : TextHelper.getError(adError, TextHelper.newBuilderWith("")), null);
   }

   @Override
   public void onADOpened() {
   }

   @Override
   public void onADExposure() {
      AdViewHelper.reportAdEventWithTag(AdRequestHandler.getContext(this.owner), AdRequestHandler.getConfig(this.owner), 20, "0", null);
      // increment the stored show count for this space
      SpUtil.putInt2(AdRequestHandler.getContext(this.owner), TextHelper.newBuilderWith("rollc").append(AdRequestHandler.getConfig(this.owner).getSpaceId()).toString(), SpUtil.getInt2(AdRequestHandler.getContext(this.owner), TextHelper.newBuilderWith("rollc").append(AdRequestHandler.getConfig(this.owner).getSpaceId()).toString()) + 1);
   }

   @Override
   public void onADClicked() {
      AdViewHelper.reportAdEventWithTag(AdRequestHandler.getContext(this.owner), AdRequestHandler.getConfig(this.owner), 3, "0", null);
   }

   @Override
   public void onADLeftApplication() {
   }

   @Override
   public void onADClosed() {
      if (AdRequestHandler.getGdtInterstitial(this.owner) != null) {
         AdRequestHandler.getGdtInterstitial(this.owner).close();
      }

      // The close listener is notified with an empty message even when no interstitial is held.
      AdRequestHandler.getCloseListener(this.owner).onAdClose("");
   }

   @Override
   public void onRenderSuccess() {
   }

   @Override
   public void onRenderFail() {
   }
}
