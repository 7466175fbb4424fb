/*
 * Each command is a void call that takes the caller's Context; the alias and registration commands
 * also carry a package name, and registration adds an app id.
 */
package com.mivarex.push.library.client;

import android.content.Context;

/**
 * The commands an app sends to the push service.
 */
public interface IPushClient {
    void cancelNotification(Context context, int notificationId);

    void hasReceivedMsg(Context context, ThirdPushMsg thirdPushMsg);

    void register(Context context, String appId, String pkgName);

    void setAccount(Context context, String account);

    void setAlias(Context context, String pkgName, String alias);

    void unRegister(Context context, String appId, String pkgName);

    void unSetAccount(Context context, String account);

    void unSetAlias(Context context, String pkgName, String alias);
}
