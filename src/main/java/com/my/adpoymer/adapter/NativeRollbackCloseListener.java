/*
 * The close callback for rollback requests started by InsertListenerDelegate; onAdClose does
 * nothing.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

/**
 * 原生广告防回传关闭监听器
 * 处理广告关闭事件
 */
public class NativeRollbackCloseListener implements AdCloseListener {

    public final InsertListenerDelegate owner;

    public NativeRollbackCloseListener(InsertListenerDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClose(String errorMsg) {

    }
}
