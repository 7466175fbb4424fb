/*
 * Inflate callback for a loading layout: once its view is inflated, it reapplies the fragment's
 * current showHeight value through applyShowHeight.
 */
package app.discovery;

import android.view.View;

import com.mivarex.browser.discovery.DiscoveryFragment;

import ezy.ui.layout.LoadingLayout;

public final class DiscoveryRetryListener implements LoadingLayout.OnInflateListener {
   public final DiscoveryFragment fragment;

   @Override
   public final void onInflate(View view) {
      DiscoveryFragment fragment = this.fragment;
      fragment.applyShowHeight(fragment.showHeight);
   }

   public DiscoveryRetryListener(DiscoveryFragment fragment) {
      this.fragment = fragment;
   }
}
