/*
 * The close callback for rollback requests started by FalconInsertListenerDelegate; its onAdClose
 * ignores the event.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

/**
 * Falcon广告防回传关闭监听器
 * 处理Falcon广告关闭事件
 */
public class FalconRollbackCloseListener implements AdCloseListener {

    public final FalconInsertListenerDelegate owner;

    public FalconRollbackCloseListener(FalconInsertListenerDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClose(String errorMsg) {

    }
}
