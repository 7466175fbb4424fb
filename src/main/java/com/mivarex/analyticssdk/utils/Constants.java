/*
 * Collects the shared keys, numeric settings and content URIs used across the SDK: event column
 * names, SharedPreferences key names, per-priority table names, and content provider authorities
 * and paths. Paths and URIs are built by joining SCHEME, an authority and a path, so renaming a
 * table carries into its PATH_ and CONTENT_URI_ constants. EventDataUtils uses the column keys to
 * fill ContentValues and uses CONTENT_URI_PROVIDER to insert and delete rows.
 * SharedPreferencesUtils takes PREFERENCE_NAME as its file name.
 */
package com.mivarex.analyticssdk.utils;

import android.net.Uri;

public class Constants {
    public static final String EVENTS_ALIAS = "events_alias";
    public static final String PAGE_ALIAS = "page_alias";
    public static final String WIDGET_ALIAS = "widget_alias";
    /**
     * onEvent sets END_TS to 0 for an instant event. A nonzero END_TS marks an event whose
     * START_TS came from the caller.
     */
    public static final String START_TS = "start_ts";
    public static final String END_TS = "end_ts";

    public static final String APP_VERSION_NAME = "app_version_name";
    public static final String APP_VERSION_CODE = "app_version_code";
    public static final String APP_CHANNEL = "app_channel";

    public static final String SCHEME = "content://";
    /**
     * AUTHORITY backs CONTENT_URI_PROVIDER and the four priority URIs. Event config and upload
     * limits use the separate authorities declared further down.
     */
    public static final String AUTHORITY = "com.mivarex.AnalyticsProvider";
    public static final String CONTENT = "content";
    public static final String _ID = "id";
    public static final String PACKAGE = "package";
    public static final String EVENT_ID = "event_id";
    public static final String TYPE = "type";
    public static final String UDID = "udid";
    public static final String CI = "ci";
    public static final String BSUID = "bsuid";
    public static final String MIUID = "miuid";
    public static final String DI = "di";
    public static final String PR = "pr";
    public static final String SID = "sid";
    public static final String VERSION = "version";
    public static final String UTC = "utc";
    public static final String AR = "ar";
    public static final String UPLOAD_APP_VERSION = "upload_app_version";
    public static final String UPLOAD_PACKAGE = "upload_package";
    public static final String ELEMENT_ID = "element_id";
    public static final String ELEMENT_TYPE = "element_type";
    public static final String ELEMENT_ACTIVITY = "element_activity";
    public static final String ELEMENT_CONTENT = "element_content";
    public static final String ELEMENT_PAGENAME = "element_pagename";
    public static final String ELEMENT_ACTIVITY_TITLE = "element_activity_title";
    public static final String ELEMENT_POSITION = "element_position";
    public static final String PLATFORM = "platform";
    public static final String DEVICE_ID = "device_id";
    public static final String MODEL = "model";
    public static final String NETWORK_TYPE = "network_type";
    public static final String PRIORITY = "priority";
    public static final String SDK_VERSION = "sdk_version";

    /**
     * open匿名id pref key
     */
    public static final String OPEN_DEVICE_ID = "device_id";
    /**
     * OPEN_DEVICE_ID has the same text as DEVICE_ID, and OPEN_UDID the same as UDID, so a
     * preference key and an event column share one name. PATH_OPEN_DEVICE_ID and PATH_UDID are
     * built from these.
     */
    public static final String OPEN_ANDROID_ID = "android_id";
    public static final String OPEN_UDID = "udid";

    public static final String SDK_VERSION_NAME = "2.1.11";

    /**
     * The levels step by 10. Each level has its own table name, path, content URI, upload-limit
     * key, upload-URL key and total value below, so adding a level means adding one of each.
     */
    public static final int PRIORITY_ZERO = 0;//优先级 0
    public static final int PRIORITY_TEN = 10;//优先级 10
    public static final int PRIORITY_TWENTY = 20;//优先级 20
    public static final int PRIORITY_THIRTY = 30;//优先级 30

    public static final String TABLE_PRIORITY_ZERO = "table_priority_0";//数据库中优先级为0的表名
    public static final String TABLE_PRIORITY_TEN = "table_priority_10";//数据库中优先级为10的表名
    public static final String TABLE_PRIORITY_TWENTY = "table_priority_20";//数据库中优先级为20的表名
    public static final String TABLE_PRIORITY_THIRTY = "table_priority_30";//数据库中优先级为30的表名

    public static final String TABLE_EVENT_CONFIG = "event_configs";//事件配置表名

    /**
     * 各种优先级表的Path
     */
    public static final String PATH_PRIORITY_ZERO = "/" + TABLE_PRIORITY_ZERO + "/";
    public static final String PATH_PRIORITY_TEN = "/" + TABLE_PRIORITY_TEN + "/";
    public static final String PATH_PRIORITY_TWENTY = "/" + TABLE_PRIORITY_TWENTY + "/";
    public static final String PATH_PRIORITY_THIRTY = "/" + TABLE_PRIORITY_THIRTY + "/";

    public static final int ID_JOB_BS_UPLOAD = 1;

    public static final int ID_JOB_INCREASE_THIRTY_UPLOAD = 2;

    /**
     * The products are in milliseconds: 120000 for level 0, 90000 for level 10 (3 * 30 * 1000),
     * 60000 for level 20 and 30000 for level 30. The value shrinks as the level number rises. The
     * PREF_PRIORITY_*_TOTAL keys further down name the same four levels.
     */
    public static final int PRIORITY_ZERO_TOTAL = 2 * 60 * 1000;
    public static final int PRIORITY_TEN_TOTAL = 3 * 30 * 1000;
    public static final int PRIORITY_TWENTY_TOTAL = 60 * 1000;
    public static final int PRIORITY_THIRTY_TOTAL = 30 * 1000;

    public static final boolean DEFAULT_HAS_USER_PRORTOCAL = false;//是否同意了用户条款
    public static final boolean DEFAULT_TRACK_ENABLE = true;//track开关,默认true为打开
    public static final boolean DEFAULT_ANDROIDID_ENABLE = true;//androidid开关,默认true为打开
    public static final boolean DEFAULT_IMEI_ENABLE = true;//imei开关,默认true为打开
    public static final boolean DEFAULT_MACADDRESS_ENABLE = true;//macaddress开关,默认true为打开
    public static final boolean DEFAULT_ENCRYPT_ENABLE = true;//允许加密,默认为true
    public static final boolean DEFAULT_PAGE_AUTOTRACK_ENABLE = false;//pageAutotrack开关,默认false为关闭
    public static final boolean DEFAULT_WIDGET_AUTOTRACK_ENABLE = false;//widgetAutotrack开关,默认false为关闭
    public static final boolean DEFAULT_STAND_ALONE = false;//是否独立运行,默认false为关闭

    public static final String PAGE_ACTION = "page_action";
    public static final String PAGE_ACTION_RESUME = "onResume";
    public static final String PAGE_ACTION_PAUSE = "onPause";
    public static final String LOG_TAG_AUTOTRACK = "AutoTrack";


    public static final String ACTION_UPLOAD_EVENT_DATA = "action_upload_event_data";//上传事件数据action
    public static final String FROM_TIMEOUT = "elapsedRealtime_timeout";//是否从定时器过来的flag
    public static final String FROM_NETSTATE_CHANGED = "net_state_changed";//是否从网络状态改变过来的flag
    public static final String FROM_TEST_MODE = "test_mode";//是否从调试模式过来的flag

    public static final String FROM_COUNTER = "counter";//是否从存储数据的counter回调超出来的flag

    public static final String ACTION_UPDATE_EVENT_CONFIG = "action_update_event_config";//更新事件优先级数据action
    public static final String URL_UPDATE_CONFIG_BS = "https://analytics.example/pj/bs/ets/cfg";
    public static final String URL_UPDATE_CONFIG_OUT = "https://analytics.example/pj/out/ets/cfg";

    /**
     * CONTENT_URI_PROVIDER has no path. EventDataUtils inserts and deletes against the bare
     * authority, while the priority URIs below add a table path.
     */
    public static final Uri CONTENT_URI_PROVIDER = Uri.parse(SCHEME + AUTHORITY);


    public static final String AUTHORITY_CONFIG = "com.mivarex.eventConfigProvider";
    public static final String AUTHORITY_UPLOAD_NUM_LIMIT = "com.mivarex.eventUploadNumLimitProvider";

    /**
     * 优先级配置表的Path
     */
    public static final String PATH_EVENT_CONFIG = "/" + TABLE_EVENT_CONFIG + "/";

    public static final String PATH_OPEN_DEVICE_ID = "/" + OPEN_DEVICE_ID + "/";
    public static final String PATH_OPEN_ANDROID_ID = "/" + OPEN_ANDROID_ID + "/";
    public static final String PATH_UDID = "/" + OPEN_UDID + "/";


    public static final Uri CONTENT_URI_ZERO = Uri.parse(SCHEME + AUTHORITY + PATH_PRIORITY_ZERO);
    public static final Uri CONTENT_URI_TEN = Uri.parse(SCHEME + AUTHORITY + PATH_PRIORITY_TEN);
    public static final Uri CONTENT_URI_TWENTY = Uri.parse(SCHEME + AUTHORITY + PATH_PRIORITY_TWENTY);
    public static final Uri CONTENT_URI_THIRTY = Uri.parse(SCHEME + AUTHORITY + PATH_PRIORITY_THIRTY);

    /**
     * IGNORE_AGREEMENT is read as an int column of the event config rows. A value of exactly 1
     * lets an event be collected without user agreement.
     */
    public static final String IGNORE_AGREEMENT = "ignore";

    /**
     * Each PATH_ value is wrapped in slashes, and its paired key is the same text without them.
     * For example, PATH_UPLOAD_URL_TEN is "/upload_url_10/" and PREF_UPLOAD_URL_TEN is
     * "upload_url_10".
     */
    public static final String PATH_UPLOAD_URL = "/upload_url/";
    public static final String PREF_UPLOAD_URL = "upload_url";
    public static final String PATH_UPLOAD_NUM_LIMIT_ZERO = "/upload_num_limit_zero/";
    public static final String PATH_UPLOAD_NUM_LIMIT_TEN = "/upload_num_limit_ten/";
    public static final String PATH_UPLOAD_NUM_LIMIT_TWENTY = "/upload_num_limit_twenty/";
    public static final String PATH_UPLOAD_NUM_LIMIT_THIRTY = "/upload_num_limit_thirty/";

    public static final String PATH_UPLOAD__NUM_LIMIT = "/upload_num_limit/";
    public static final String UPLOAD_NUM_LIMIT = "upload_num_limit";
    public static final String UPLOAD_NUM_LIMIT_ZERO = "upload_num_limit_zero";
    public static final String UPLOAD_NUM_LIMIT_TEN = "upload_num_limit_ten";
    public static final String UPLOAD_NUM_LIMIT_TWENTY = "upload_num_limit_twenty";
    public static final String UPLOAD_NUM_LIMIT_THIRTY = "upload_num_limit_thirty";

    public static final String PATH_UPLOAD_URL_ZERO = "/upload_url_0/";
    public static final String PATH_UPLOAD_URL_TEN = "/upload_url_10/";
    public static final String PATH_UPLOAD_URL_TWENTY = "/upload_url_20/";
    public static final String PATH_UPLOAD_URL_THIRTY = "/upload_url_30/";


    public static final String PREF_UPLOAD_URL_ZERO = "upload_url_0";
    public static final String PREF_UPLOAD_URL_TEN = "upload_url_10";
    public static final String PREF_UPLOAD_URL_TWENTY = "upload_url_20";
    public static final String PREF_UPLOAD_URL_THIRTY = "upload_url_30";

    public static final String PREF_BS_SCREEN_OFF_TIME = "pref_bs_screen_off_time";

    public static final String PREF_CONFIG_VERSION = "config_version";
    public static final String PREF_DATA_CHANGE = "data_change";
    /**
     * SharedPreferencesUtils uses this one file name for every get and save.
     */
    public static final String PREFERENCE_NAME = "pref_config";

    public static final String PREF_BS_OTHER_APP_UPLOAD_TIME = "pref_bs_other_app_upload_time";
    public static final String OTHER_APP_UPLOAD_TIME = "other_app_upload_time";

    /**
     * 上报优先级时间设置
     */
    public static final String PREF_PRIORITY_ZERO_TOTAL = "pref_priority_zero_total";
    public static final String PREF_PRIORITY_TEN_TOTAL = "pref_priority_ten_total";
    public static final String PREF_PRIORITY_TWENTY_TOTAL = "pref_priority_twenty_total";
    public static final String PREF_PRIORITY_THIRTY_TOTAL = "pref_priority_thirty_total";


    public static final String STAND_ALONE = "stand_alone";
}
