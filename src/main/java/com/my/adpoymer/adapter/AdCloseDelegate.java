/*
 * Passes each close message on to the close listener that AdRequestHandler returns for the owning
 * KsNativeLoadListener's adLoader.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class AdCloseDelegate implements AdCloseListener {
   public final KsNativeLoadListener owner;

   public AdCloseDelegate(KsNativeLoadListener owner) {
      this.owner = owner;
   }

   @Override
   public void onAdClose(String s) {
      AdRequestHandler.getCloseListener(this.owner.adLoader).onAdClose(s);
   }
}
