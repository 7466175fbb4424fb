/*
 * Reacts to a click on a native ad view by driving the shared NativeAdBinder. It sends message 3
 * to the binder's handler, and may start a "_rollback" request when pis is 1 and RollbackChecker
 * agrees. It then reports the click, and for "my" ads passes on the down and up points that the
 * touch listeners stored on the binder.
 */
package com.my.adpoymer.manager;

import android.view.View;

import com.my.adpoymer.adapter.AdRequestHandler;
import com.my.adpoymer.model.falcon.DataBean;
import com.my.adpoymer.util.AdCheckUtil;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;
import com.my.adpoymer.view.AdViewHelper;

public class AdClickListener implements View.OnClickListener {
    public final NativeAdBinder holder;

    public AdClickListener(NativeAdBinder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.handler.sendEmptyMessage(3);
        if (this.holder.adConfig.getPis() == 1 && RollbackChecker.check(this.holder.context,this.holder.adConfig.getPisp(), this.holder.adConfig.getAdSpaceId())) {
            new AdRequestHandler(this.holder.context, "_rollback", this.holder.adConfig, new AdCloseCallback(this));
        }
        AdViewHelper.reportAdClick(this.holder.context, this.holder.adConfig, 3, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, this.holder.adContainer);
        // Only "my" ads get the DataBean cast, so adData from other sources is never cast here.
        if (this.holder.source.equals("my")) {
            AdCheckUtil.handleClick(this.holder.context, (DataBean) this.holder.adData, this.holder.adConfig, NativeAdBinder.getDownX(this.holder), NativeAdBinder.getDownY(this.holder), NativeAdBinder.getUpX(this.holder), NativeAdBinder.getUpY(this.holder));
        }
    }
}
