/*
 * Turns each IPushClient call into one started-service intent. command() picks the installed push
 * package and adds the command name, the caller's package and the SDK version, each method adds
 * its own extras, and send() starts the service. A missing push app only produces a log line, so
 * callers learn nothing here about whether a command was delivered.
 */
package com.mivarex.push.library.client.mini;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.mivarex.push.library.client.IPushClient;
import com.mivarex.push.library.client.PushConstant;
import com.mivarex.push.library.client.ThirdPushMsg;

/**
 * Sends each command to the push app's service (com.mivarex.bssf, or the older com.mivarex.push)
 * as an ACTION_PUSH_SERVICE intent whose "cmd" extra names the command. The answers come back as
 * broadcasts to PushMessageReceiver.
 */
public class PushMiniClient implements IPushClient {
    private static final String TAG = "Bssf.PushMiniClient";

    /**
     * The installed push app: the current package when present, otherwise the old one.
     */
    private static String pushPackage(Context context) {
        // getPackageInfo throws NameNotFoundException when the package is not installed; the old
        // package is then returned without its own check, so on a device with neither app, send()
        // gets a package that startService cannot resolve.
        try {
            context.getPackageManager().getPackageInfo(PushConstant.ServiceConstant.PUSH_CLIENT_PKG_NAME, 0);
            return PushConstant.ServiceConstant.PUSH_CLIENT_PKG_NAME;
        } catch (PackageManager.NameNotFoundException e) {
            return PushConstant.ServiceConstant.PUSH_CLIENT_PKG_NAME_OLD;
        }
    }

    /**
     * pushPackage runs for every command, so the target package is looked up again each time, and
     * installing or removing the push app takes effect on the next call.
     */
    private static Intent command(Context context, String cmd) {
        Intent intent = new Intent(PushConstant.ServiceConstant.ACTION_PUSH_SERVICE);
        intent.setPackage(pushPackage(context));
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_CMD, cmd);
        // The caller's own package is put in first; register, unRegister, setAlias and unSetAlias
        // then overwrite this same key with their pkgName argument, because putExtra replaces an
        // existing key.
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_PKG_NAME, context.getPackageName());
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_SDK_VERSION, PushConstant.SDK_VERSION);
        return intent;
    }

    /**
     * A missing or unstartable push app is logged; the app runs on without push.
     */
    private static void send(Context context, Intent intent) {
        Log.d(TAG, "send " + intent.getStringExtra(PushConstant.ServiceConstant.EXTRA_CMD) + " to " + intent.getPackage());
        try {
            // startService returns null when no service in the target package matches the action;
            // on newer Android a background app gets IllegalStateException instead, and a
            // permission refusal gives SecurityException, both caught below.
            if (context.startService(intent) == null) {
                Log.i(TAG, "push service not found");
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "push service not started", e);
        }
    }

    @Override
    public void cancelNotification(Context context, int notificationId) {
        Intent intent = command(context, PushConstant.ServiceConstant.ACTION_CANCEL_NOTIFICATION);
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_NOTIFICATION_ID, notificationId);
        send(context, intent);
    }

    @Override
    public void hasReceivedMsg(Context context, ThirdPushMsg thirdPushMsg) {
        Intent intent = command(context, PushConstant.ServiceConstant.ACTION_APP_RECEIVED_MSG);
        // ThirdPushMsg is Serializable, so it travels through the Serializable putExtra overload,
        // and the service needs the same class to read it back.
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_RECEIVED_MSG, thirdPushMsg);
        send(context, intent);
    }

    @Override
    public void register(Context context, String appId, String pkgName) {
        Intent intent = command(context, PushConstant.ServiceConstant.ACTION_APP_REG);
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_APPID, appId);
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_PKG_NAME, pkgName);
        send(context, intent);
    }

    @Override
    public void setAccount(Context context, String account) {
        Intent intent = command(context, PushConstant.ServiceConstant.ACTION_SET_ACCOUNT);
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_ACCOUNT, account);
        send(context, intent);
    }

    @Override
    public void setAlias(Context context, String pkgName, String alias) {
        Intent intent = command(context, PushConstant.ServiceConstant.ACTION_SET_ALIAS);
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_PKG_NAME, pkgName);
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_ALIAS, alias);
        send(context, intent);
    }

    @Override
    public void unRegister(Context context, String appId, String pkgName) {
        Intent intent = command(context, PushConstant.ServiceConstant.ACTION_APP_UNREG);
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_APPID, appId);
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_PKG_NAME, pkgName);
        send(context, intent);
    }

    @Override
    public void unSetAccount(Context context, String account) {
        Intent intent = command(context, PushConstant.ServiceConstant.ACTION_UN_SET_ACCOUNT);
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_ACCOUNT, account);
        send(context, intent);
    }

    @Override
    public void unSetAlias(Context context, String pkgName, String alias) {
        Intent intent = command(context, PushConstant.ServiceConstant.ACTION_UN_SET_ALIAS);
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_PKG_NAME, pkgName);
        intent.putExtra(PushConstant.ServiceConstant.EXTRA_ALIAS, alias);
        send(context, intent);
    }
}
