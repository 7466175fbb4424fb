/*
 * On message 1, slides the owner's container out, upward for styles 10 and 11 and downward
 * otherwise. It then calls the listener's onADClosed and posts a DialogDismissTask 500 ms later,
 * the length of the slide animation; other message codes are ignored.
 */
package com.my.adpoymer.view;

import android.os.Handler;
import android.os.Message;

/**
 * 处理关闭与回调的 Handler
 */
public class CloseHandler extends Handler {
    public final SuspensionAdView owner;
    
    public CloseHandler(SuspensionAdView owner) {
        this.owner = owner;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            if (SuspensionAdView.getAdStyle(owner) == 10 || SuspensionAdView.getAdStyle(owner) == 11) {
                SuspensionAdView.slideOutToTopOf(owner);
            } else {
                SuspensionAdView.slideOutToBottomOf(owner);
            }
            SuspensionAdView.getListener(owner).onADClosed();
            owner.handler.postDelayed(new DialogDismissTask(this), 500);
        }
    }
}
