/*
 * Relays Toutiao express interstitial events to a ToutiaoAdLoader. Dismiss, click and show reach
 * its insert listener, and click and show are also reported as statistics. The ad is shown only
 * after rendering succeeds, and a qualifying click can start a further ad request.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;

public class TtExpressListener implements TTNativeExpressAd.AdInteractionListener {
   public final ToutiaoAdLoader owner;

   public TtExpressListener(ToutiaoAdLoader owner) {
      this.owner = owner;
   }

   @Override
   public void onAdDismiss() {
      this.owner.insertListener.onAdDismiss("");
   }

   @Override
   public void onAdClicked(View view, int type) {
      // The click report passes the owner's container, while the show report passes null.
      this.owner.reportStatistics(ClientParam.StatisticsType.ck, ToutiaoAdLoader.getAdConfig(this.owner), "0", this.owner.container);
      this.owner.insertListener.onAdClick("");
      // on click, optionally start a rollback ad request for the configured space
      if (ToutiaoAdLoader.getAdConfig(this.owner).getPis() == 1 && RollbackChecker.check(this.owner.context, ToutiaoAdLoader.getAdConfig(this.owner).getPisp(), this.owner.posId)) {
         // This runs only when pis equals 1 and RollbackChecker accepts pisp and posId. The new
         // handler is not kept.
         new AdRequestHandler(this.owner.context, "_rollback", ToutiaoAdLoader.getAdConfig(this.owner), new ExpressCloseListener(this));
      }

   }

   @Override
   public void onAdShow(View view, int type) {
      this.owner.reportStatistics(ClientParam.StatisticsType.im, ToutiaoAdLoader.getAdConfig(this.owner), "0", null);
      this.owner.insertListener.onAdDisplay("");
   }

   @Override
   public void onRenderFail(View view, String msg, int code) {
   }

   @Override
   public void onRenderSuccess(View view, float width, float height) {
      // The owner's context must be an Activity, or this cast throws ClassCastException.
      ToutiaoAdLoader.getNativeExpressAd(this.owner).showInteractionExpressAd((Activity)this.owner.context);
   }

}
