package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

/**
 * Close callback for a RewardAdListener that ignores every close message.
 */
public class AdCloseForwarder implements AdCloseListener {
   public final RewardAdListener owner;

   public AdCloseForwarder(RewardAdListener owner) {
      this.owner = owner;
   }

   @Override
   public void onAdClose(String s) {
   }
}
