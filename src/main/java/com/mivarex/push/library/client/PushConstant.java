/*
 * Holds the string and integer constants shared across the push library, grouped in nested
 * classes: broadcast actions and extras read by PushMessageHandleService, provider column names
 * read by PushProviderHelper, command names, return codes, and service actions and extras. The
 * nested classes are non-static, but their compile-time constant fields are still read as
 * PushConstant.Group.NAME without an instance.
 */
package com.mivarex.push.library.client;

public class PushConstant {
    /**
     * Actions and extra keys of the intents that PushMessageHandleService switches on; the service
     * reads the notification id with default 0 and the command result with default -1.
     */
    public class BroadcastConstant {
        public static final String ACTION_DISPATCH_PUSH_MESSAGE = "action_dispatch_push_message";
        public static final String ACTION_NOTIFICATION_MESSAGE_CLICKED = "action_notification_message_clicked";
        public static final String ACTION_RECEIVE_COMMAND_RESULT = "action_receive_command_result";
        public static final String EXTRA_COMMAND = "extra_command";
        public static final String EXTRA_COMMAND_MESSAGE = "extra_command_message";
        public static final String EXTRA_COMMAND_RESULT = "extra_command_result";
        public static final String EXTRA_NOTIFICATION_ID = "extra_notification_id";
        public static final String EXTRA_PUSH_MESSAGE = "extra_push_message";
        public static final String EXTRA_REG_ID = "extra_reg_id";
    }

    /**
     * Column names that PushProviderHelper reads from the UDID provider cursor; queryALL returns
     * them in the order udid, regid, alias, version.
     */
    public static final String COLUMN_ALIAS = "_alias";
    public static final String COLUMN_REGID = "_regid";
    public static final String COLUMN_UDID = "_udid";
    public static final String COLUMN_VERSION = "_version";
    public static final String SDK_VERSION = "1.0.2";

    /**
     * Values of the command extra; PushMessageHandleService treats REG_RSP_PUSH_MSG separately and
     * hands every other value to onReceiveCommandResult.
     */
    public class PushMsgCMD {
        public static final String OFFLINE_PUSH_MSG = "offlineMsgs";
        public static final String ONLINE_PUSH_MSG = "msg";
        public static final String REG_RSP_PUSH_MSG = "regRsp";
        public static final String SET_ALIAS_RSP_PUSH_MSG = "setAliasRsp";
        public static final String UN_SET_ALIAS_RSP_PUSH_MSG = "unSetAliasRsp";
    }

    /**
     * SUCCESS agrees with the service's check that a registration result of 0 means success; any
     * other value is handled as failure.
     */
    public class RetCode {
        public static final int PARAMSERROR = 1101;
        public static final int PARAMSFORMATERROR = 1102;
        public static final int SUCCESS = 0;
    }

    /**
     * Action strings and extra keys for intents sent to the push service; the actions share the
     * service class name as a common prefix.
     */
    public class ServiceConstant {
        public static final String ACTION_APP_RECEIVED_MSG = "com.mivarex.push.service.PushService.action_app_received_msg";
        public static final String ACTION_APP_REG = "com.mivarex.push.service.PushService.action_app_reg";
        public static final String ACTION_APP_UNREG = "com.mivarex.push.service.PushService.action_app_unreg";
        public static final String ACTION_CANCEL_NOTIFICATION = "com.mivarex.push.service.PushService.action_cancel_notification";
        public static final String ACTION_PUSH_SERVICE = "com.mivarex.push.service.ACTION_PUSH_SERVICE";
        public static final String ACTION_SET_ACCOUNT = "com.mivarex.push.service.PushService.action_set_account";
        public static final String ACTION_SET_ALIAS = "com.mivarex.push.service.PushService.action_set_alias";
        public static final String ACTION_UN_SET_ACCOUNT = "com.mivarex.push.service.PushService.action_un_set_account";
        public static final String ACTION_UN_SET_ALIAS = "com.mivarex.push.service.PushService.action_un_set_alias";
        public static final String EXTRA_ACCOUNT = "account";
        public static final String EXTRA_ALIAS = "alias";
        public static final String EXTRA_APPID = "appid";
        public static final String EXTRA_CMD = "cmd";
        public static final String EXTRA_IS_INTERNAL = "isInternal";
        public static final String EXTRA_NOTIFICATION_ID = "notification_id";
        public static final String EXTRA_PKG_NAME = "pkgName";
        public static final String EXTRA_RECEIVED_MSG = "third_msg";
        public static final String EXTRA_REG_ID = "regID";
        public static final String EXTRA_SDK_VERSION = "appsdk_version";
        public static final String PUSH_CLIENT_PKG_NAME = "com.mivarex.bssf";
        public static final String PUSH_CLIENT_PKG_NAME_OLD = "com.mivarex.push";
    }
}
