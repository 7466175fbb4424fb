package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

/**
 * Close callback for a RewardedAdListener that ignores every close message.
 */
public class AdCloseForwarder implements AdCloseListener {
   public final RewardedAdListener owner;

   public AdCloseForwarder(RewardedAdListener owner) {
      this.owner = owner;
   }

   @Override
   public void onAdClose(String s) {
   }
}
