/*
 * The close callback for banner rollback requests started by BannerListenerDelegate; onAdClose
 * ignores the event.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class BannerRollbackCloseListener implements AdCloseListener {

    public final BannerListenerDelegate owner;

    public BannerRollbackCloseListener(BannerListenerDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClose(String errorMsg) {

    }
}
