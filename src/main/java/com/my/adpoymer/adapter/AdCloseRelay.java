package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

/**
 * Close callback held by a RewardAdListener that ignores every close message.
 */
public class AdCloseRelay implements AdCloseListener {
   public final RewardAdListener owner;

   public AdCloseRelay(RewardAdListener owner) {
      this.owner = owner;
   }

   @Override
   public void onAdClose(String s) {
   }
}
