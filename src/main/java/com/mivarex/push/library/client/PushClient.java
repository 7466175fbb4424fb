/*
 * Forwards push operations to a single IPushClient and creates a PushMiniClient on first use, so
 * each method works whether or not init was called. init always replaces the current client, while
 * getClient returns whatever is held, which is null if no method has run yet. Context is passed on
 * to the client in every method except init, which ignores it.
 */
package com.mivarex.push.library.client;

import android.content.Context;

import com.mivarex.push.library.client.mini.PushMiniClient;

public class PushClient {
    /**
     * Null until init or the first forwarding call.
     */
    private IPushClient mClient;

    public void cancelNotification(Context context, int notificationId) {
        if (mClient == null) {
            mClient = new PushMiniClient();
        }
        // The same lazy check is repeated in every forwarding method, so the order of calls does
        // not matter.
        mClient.cancelNotification(context, notificationId);
    }

    public IPushClient getClient() {
        return mClient;
    }

    public void hasReceivedMsg(Context context, ThirdPushMsg thirdPushMsg) {
        if (mClient == null) {
            mClient = new PushMiniClient();
        }
        mClient.hasReceivedMsg(context, thirdPushMsg);
    }

    public void init(Context context) {
        // Discards any client that an earlier forwarding call created.
        mClient = new PushMiniClient();
    }

    public void register(Context context, String pkgName, String regId) {
        if (mClient == null) {
            mClient = new PushMiniClient();
        }
        mClient.register(context, pkgName, regId);
    }

    public void setAccount(Context context, String account) {
        if (mClient == null) {
            mClient = new PushMiniClient();
        }
        mClient.setAccount(context, account);
    }

    public void setAlias(Context context, String pkgName, String alias) {
        if (mClient == null) {
            mClient = new PushMiniClient();
        }
        mClient.setAlias(context, pkgName, alias);
    }

    public void unRegister(Context context, String pkgName, String regId) {
        if (mClient == null) {
            mClient = new PushMiniClient();
        }
        mClient.unRegister(context, pkgName, regId);
    }

    public void unSetAccount(Context context, String account) {
        if (mClient == null) {
            mClient = new PushMiniClient();
        }
        mClient.unSetAccount(context, account);
    }

    public void unSetAlias(Context context, String pkgName, String alias) {
        if (mClient == null) {
            mClient = new PushMiniClient();
        }
        mClient.unSetAlias(context, pkgName, alias);
    }
}
