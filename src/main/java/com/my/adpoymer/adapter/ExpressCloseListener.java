/*
 * Close callback given to the ad request that TtExpressListener starts on a click. It ignores
 * every close message.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class ExpressCloseListener implements AdCloseListener {
   public final TtExpressListener owner;

   public ExpressCloseListener(TtExpressListener owner) {
      this.owner = owner;
   }

   @Override
   public void onAdClose(String s) {
   }
}
