/*
 * Stores analytics events and clears them, choosing the store by device type. onEvent stops early
 * when the track switch is off, or when a vendor device lacks agreement and the event is not
 * exempt. Otherwise it builds one ContentValues row from the event id, timing, app version,
 * channel JSON and network state. On vendor devices not running stand-alone, the row goes in plain
 * form into the shared content provider. In every other case the content is AES-encrypted and the
 * row is handed to AnalyticsDatabaseManager. clearTrackData deletes this package's rows through
 * the provider.
 */
package com.mivarex.analyticssdk.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.BsAnalyticsConfigure;
import com.mivarex.analyticssdk.database.AnalyticsDatabaseManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description: 是否需要对数据进行加密?</P>
 *   1、若为自家设备且不独立运行: 不加密, 通过ContentProvider存入分析服务数据库；
 *   2、其他情况(非自家设备或独立运行): 加密后存入本地数据库
**/
public class EventDataUtils {

    private static final String TAG = "Bssf.EventDataUtils";

    /**
     * 删除本应用的事件
     * @param context
     */
    public static void clearTrackData(Context context) {
        if (context == null){
            return;
        }
        if (CommonUtils.isMivarexDevice(context)){
            ContentResolver resolver = context.getContentResolver();
            String packageName = context.getApplicationContext().getPackageName();
            SdkLog.log(Log.DEBUG, TAG, "clearTrackData: " + packageName);
            // The "package = ?" selection matches the PACKAGE column that onEvent fills with this
            // app's package name. Only this app's events are deleted.
            resolver.delete(Constants.CONTENT_URI_PROVIDER, Constants.PACKAGE + " = ?", new String[] {packageName});
        }else {
            SdkLog.log(Log.DEBUG, TAG, "clear local database");
        }

    }

    /**
     * 判断eventID是否被配置规则忽略
     * @param context
     * @param eventId
     * @return
     */
    private static boolean isEventIdIgnoreAgreement(Context context, long eventId) {
        // Only the first matching row is read. A null cursor (no provider) or zero rows means the
        // event is not exempt. Both branches close the cursor before returning.
        Uri uri = Uri.parse(Constants.SCHEME + Constants.AUTHORITY_CONFIG + Constants.PATH_EVENT_CONFIG);
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, Constants.EVENT_ID + "=?", new String[]{eventId + ""}, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();//移动到1条数据上
            boolean result = cursor.getInt(cursor.getColumnIndex(Constants.IGNORE_AGREEMENT)) == 1;
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return result;
        } else {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return false;
        }

    }

    private static String makeUpChannelJson(Context context){
        // Builds JSON such as {"uid":…,"oaid":…,"android_version":"13"}. With org.json, putting a
        // null value removes the key, so a missing uid or oaid is simply absent. A JSONException
        // returns "".
        String uid = CommonUtils.getOpenUDID(context);
        String oaid = CommonUtils.getOaid(context);
        String result = "";
        try {
            JSONObject channelJsonData = new JSONObject();
            channelJsonData.put("uid", uid);
            channelJsonData.put("oaid", oaid);
            channelJsonData.put("android_version", Build.VERSION.RELEASE);
            result = channelJsonData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * This overload covers events without an alias and forwards "" as the alias.
     */
    public static void onEvent(Context context, long eventId, String content, long startTime) {
        onEvent(context,eventId,"",content,startTime);
    }

    /**
     * The track switch is checked first. The agreement gate applies only on Mivarex devices,
     * and because of short-circuiting the config provider is queried only when agreement and user
     * experience are both off.
     */
    public static void onEvent(Context context, long eventId, String alias, String content, long startTime) {
        if (context == null){
            return;
        }
        boolean hasUserProtocal = BsAnalyticsConfigure.getInstance(context).isHasUserProtocal();
        boolean trackEnable = BsAnalyticsConfigure.getInstance(context).isTrackEnable();
        boolean isMivarexDevice = CommonUtils.isMivarexDevice(context);

        //1、不符合收集条件，提前结束
        //track开关关闭，或自家设备未同意用户条款、未开启用户体验改进计划且eventId不被忽略时，对应事件不能被收集
        if (trackEnable == false){
            SdkLog.log(Log.DEBUG, TAG, "track is disabled");
            return;
        }
        if (isMivarexDevice && hasUserProtocal == false
                && CommonUtils.isUserExperienceOn(context) == false
                && isEventIdIgnoreAgreement(context, eventId) == false)
        {
            //自家设备未同意用户条款时只有被忽略的事件才会收集
            SdkLog.log(Log.DEBUG, TAG, "do not track anything");
            return;
        }

        //2、设置eventId
        ContentValues eventBean = new ContentValues();
        eventBean.put(Constants.EVENT_ID, eventId);
        // A null alias is stored as "", so the alias column always holds a string.
        eventBean.put(Constants.EVENTS_ALIAS, alias == null ? "" : alias);
        eventBean.put(Constants.PACKAGE, context.getPackageName());

        //3、设置上报时间
        if (startTime == -1) {//未设置开始时间,endTime记为0,表示瞬时事件
            // Only exactly -1 means no start time. At now = 1000, startTime -1 gives START_TS 1000
            // and END_TS 0. At the same moment, startTime 400 gives START_TS 400 and END_TS 1000,
            // so the duration is END_TS minus START_TS.
            eventBean.put(Constants.START_TS, System.currentTimeMillis());
            eventBean.put(Constants.END_TS, 0);
        } else {//设置了开始时间,统一加上endTime,表示是持续性事件
            eventBean.put(Constants.START_TS, startTime);
            eventBean.put(Constants.END_TS, System.currentTimeMillis());
        }
        //4、设置app版本信息
        eventBean.put(Constants.APP_VERSION_NAME, CommonUtils.getAppVersionName(context));
        eventBean.put(Constants.APP_VERSION_CODE, CommonUtils.getAppVersionCode(context));
        eventBean.put(Constants.APP_CHANNEL, makeUpChannelJson(context));  // 渠道信息通道

        //5、设置网络状态
        eventBean.put(Constants.NETWORK_TYPE, CommonUtils.getNetStatus(context));
        //6、将数据存入数据库

        //6.1 自家设备且非独立运行时，通过ContentProvider存入分析服务数据库
        if (isMivarexDevice && BsAnalyticsConfigure.getInstance(context).isStandAlone() == false){
            try {
                // On the provider path the content goes in plain text, and a null content is
                // stored as "".
                eventBean.put(Constants.CONTENT,  content == null ? "" : content );
            } catch (Exception e) {
                eventBean.put(Constants.CONTENT, "");
            }
            context.getContentResolver().insert(Constants.CONTENT_URI_PROVIDER,eventBean);

        //6.2 其他情况(非自家设备或独立运行)加密后存入本地数据库
        }else {
            try {
                // getBytes uses the default charset. A null content throws here, as does any
                // encryption failure. The catch stores "" either way, so the row is still
                // inserted.
                eventBean.put(Constants.CONTENT, AESUtils.encrypt(content.getBytes(), CommonUtils.getNotBlackDeviceEncryptedKey(context)));
            } catch (Exception e) {
                eventBean.put(Constants.CONTENT, "");
            }
            AnalyticsDatabaseManager.getInstance(context).insertData(eventBean);
        }

        SdkLog.log(Log.DEBUG, TAG, "onEvent[eventId:" + eventId + "]");
    }

}
