/*
 * Click listener for a NativeBannerView that does nothing on a click and only holds the owning
 * view.
 */
package com.my.adpoymer.view;

import android.view.View;

public class GdtEmptyClickListener implements View.OnClickListener {
    public final NativeBannerView owner;
    public GdtEmptyClickListener(NativeBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
