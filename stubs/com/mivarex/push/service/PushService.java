package com.mivarex.push.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.mivarex.push.library.client.PushConstant;
import com.mivarex.push.library.client.ThirdPushMsg;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the push app's service (com.mivarex.bssf / com.mivarex.push), which no registry
 * serves. It takes the ACTION_PUSH_SERVICE commands PushMiniClient sends: registration answers a
 * regRsp broadcast with a reg id made from the app id and package, alias changes answer
 * setAliasRsp/unSetAliasRsp, accounts are kept, received messages are acknowledged and notification
 * cancels are done. dispatch() hands a pass-through message to a registered package the way the
 * push app does. It is a plain stand-in: nothing goes over the network.
 */
public class PushService extends Service {
    private static final Map<String, String> regIds = new HashMap<>();
    private static final Map<String, String> aliases = new HashMap<>();
    private static final Map<String, String> accounts = new HashMap<>();
    private static final Set<String> acknowledged = new HashSet<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handle(this, intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    static synchronized void handle(Context context, Intent intent) {
        String cmd = intent.getStringExtra(PushConstant.ServiceConstant.EXTRA_CMD);
        String pkgName = intent.getStringExtra(PushConstant.ServiceConstant.EXTRA_PKG_NAME);
        if (cmd == null || TextUtils.isEmpty(pkgName)) {
            return;
        }
        switch (cmd) {
            case PushConstant.ServiceConstant.ACTION_APP_REG: {
                String appId = intent.getStringExtra(PushConstant.ServiceConstant.EXTRA_APPID);
                if (TextUtils.isEmpty(appId)) {
                    reply(context, pkgName, PushConstant.PushMsgCMD.REG_RSP_PUSH_MSG,
                            PushConstant.RetCode.PARAMSERROR, "appid is empty", null);
                    return;
                }
                String regId = UUID.nameUUIDFromBytes((appId + "/" + pkgName).getBytes(StandardCharsets.UTF_8))
                        .toString().replace("-", "");
                regIds.put(pkgName, regId);
                reply(context, pkgName, PushConstant.PushMsgCMD.REG_RSP_PUSH_MSG, PushConstant.RetCode.SUCCESS, "success", regId);
                break;
            }
            case PushConstant.ServiceConstant.ACTION_APP_UNREG:
                regIds.remove(pkgName);
                aliases.remove(pkgName);
                accounts.remove(pkgName);
                break;
            case PushConstant.ServiceConstant.ACTION_SET_ALIAS: {
                String alias = intent.getStringExtra(PushConstant.ServiceConstant.EXTRA_ALIAS);
                if (!regIds.containsKey(pkgName) || TextUtils.isEmpty(alias)) {
                    reply(context, pkgName, PushConstant.PushMsgCMD.SET_ALIAS_RSP_PUSH_MSG,
                            PushConstant.RetCode.PARAMSERROR, "not registered or empty alias", null);
                    return;
                }
                aliases.put(pkgName, alias);
                reply(context, pkgName, PushConstant.PushMsgCMD.SET_ALIAS_RSP_PUSH_MSG, PushConstant.RetCode.SUCCESS, alias, null);
                break;
            }
            case PushConstant.ServiceConstant.ACTION_UN_SET_ALIAS:
                aliases.remove(pkgName);
                reply(context, pkgName, PushConstant.PushMsgCMD.UN_SET_ALIAS_RSP_PUSH_MSG, PushConstant.RetCode.SUCCESS, "", null);
                break;
            case PushConstant.ServiceConstant.ACTION_SET_ACCOUNT:
                accounts.put(pkgName, intent.getStringExtra(PushConstant.ServiceConstant.EXTRA_ACCOUNT));
                break;
            case PushConstant.ServiceConstant.ACTION_UN_SET_ACCOUNT:
                accounts.remove(pkgName);
                break;
            case PushConstant.ServiceConstant.ACTION_APP_RECEIVED_MSG: {
                Object msg = intent.getSerializableExtra(PushConstant.ServiceConstant.EXTRA_RECEIVED_MSG);
                if (msg instanceof ThirdPushMsg) {
                    acknowledged.add(((ThirdPushMsg) msg).mMsgID);
                }
                break;
            }
            case PushConstant.ServiceConstant.ACTION_CANCEL_NOTIFICATION: {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(intent.getIntExtra(PushConstant.ServiceConstant.EXTRA_NOTIFICATION_ID, 0));
                break;
            }
            default:
                break;
        }
    }

    private static void reply(Context context, String pkgName, String cmd, int ret, String message, String regId) {
        Intent result = new Intent(PushConstant.BroadcastConstant.ACTION_RECEIVE_COMMAND_RESULT);
        result.setPackage(pkgName);
        result.putExtra(PushConstant.BroadcastConstant.EXTRA_COMMAND, cmd);
        result.putExtra(PushConstant.BroadcastConstant.EXTRA_COMMAND_RESULT, ret);
        result.putExtra(PushConstant.BroadcastConstant.EXTRA_COMMAND_MESSAGE, message);
        if (regId != null) {
            result.putExtra(PushConstant.BroadcastConstant.EXTRA_REG_ID, regId);
        }
        context.sendBroadcast(result);
    }

    /**
     * Delivers a pass-through message to a registered package; false when it is not registered.
     */
    public static synchronized boolean dispatch(Context context, String pkgName, String msgId, String passThroughData) {
        if (!regIds.containsKey(pkgName)) {
            return false;
        }
        Intent message = new Intent(PushConstant.BroadcastConstant.ACTION_DISPATCH_PUSH_MESSAGE);
        message.setPackage(pkgName);
        message.putExtra(PushConstant.BroadcastConstant.EXTRA_PUSH_MESSAGE, new ThirdPushMsg(msgId, passThroughData));
        context.sendBroadcast(message);
        return true;
    }

    public static synchronized boolean isAcknowledged(String msgId) {
        return acknowledged.contains(msgId);
    }

    public static synchronized String accountOf(String pkgName) {
        return accounts.get(pkgName);
    }
}
