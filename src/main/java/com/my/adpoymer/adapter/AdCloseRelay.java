package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

/**
 * Close callback held by a RewardedAdListener that ignores every close message.
 */
public class AdCloseRelay implements AdCloseListener {
   public final RewardedAdListener owner;

   public AdCloseRelay(RewardedAdListener owner) {
      this.owner = owner;
   }

   @Override
   public void onAdClose(String s) {
   }
}
