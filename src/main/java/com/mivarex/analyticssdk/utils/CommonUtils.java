/*
 * Static, stateless helpers that the config and upload runnables call. The network checks all read
 * ConnectivityManager's active network. The four per-priority daily counters live in shared
 * preferences, are found through getPriorityTotalKey and are reset together by inspectDate when
 * the stored date is not today. Identifiers come from Settings.Secure, a content provider or
 * reflection, and most lookups that can fail return "", null, false or 0 instead of throwing.
 */
package com.mivarex.analyticssdk.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.BsAnalyticsConfigure;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device, network and bookkeeping helpers of the analytics SDK.
 * The per-priority "lines" are the rows uploaded today; inspectDate starts a new day at zero.
 */
public class CommonUtils {
    private static final String TAG = "Bssf.CommonUtils";

    /**
     * A device of the maker carries the analytics service, which publishes the AnalyticsProvider.
     */
    public static boolean isMivarexDevice(Context context) {
        try {
            // A missing provider gives null, and any lookup error counts as false.
            return context.getPackageManager().resolveContentProvider(Constants.AUTHORITY, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no ConnectivityManager or no active network, which the three
        // network checks below all treat as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiNetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "wifi", "mobile", another type name in lower case, or "none" without a connection.
     */
    public static String getNetStatus(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Any other type comes back in lower case, for example ETHERNET as "ethernet";
        // String.valueOf turns a null name into "null".
        return String.valueOf(info.getTypeName()).toLowerCase(Locale.US);
    }

    /**
     * The four getters below read the day's upload counters, which are 0 when never written.
     */
    public static int getPriorityZeroLines(Context context) {
        return SharedPreferencesUtils.getInt(context, Constants.PREF_PRIORITY_ZERO_TOTAL, 0);
    }

    public static int getPriorityTenLines(Context context) {
        return SharedPreferencesUtils.getInt(context, Constants.PREF_PRIORITY_TEN_TOTAL, 0);
    }

    public static int getPriorityTwentyLines(Context context) {
        return SharedPreferencesUtils.getInt(context, Constants.PREF_PRIORITY_TWENTY_TOTAL, 0);
    }

    public static int getPriorityThirtyLines(Context context) {
        return SharedPreferencesUtils.getInt(context, Constants.PREF_PRIORITY_THIRTY_TOTAL, 0);
    }

    /**
     * The pref key that counts the rows of a priority uploaded today, or null for an unknown one.
     */
    public static String getPriorityTotalKey(int priority) {
        // Only these four priorities have a counter; UploadInfoRunnable returns early on the null.
        switch (priority) {
            case Constants.PRIORITY_ZERO:
                return Constants.PREF_PRIORITY_ZERO_TOTAL;
            case Constants.PRIORITY_TEN:
                return Constants.PREF_PRIORITY_TEN_TOTAL;
            case Constants.PRIORITY_TWENTY:
                return Constants.PREF_PRIORITY_TWENTY_TOTAL;
            case Constants.PRIORITY_THIRTY:
                return Constants.PREF_PRIORITY_THIRTY_TOTAL;
            default:
                return null;
        }
    }

    /**
     * When the day stored under data_change is not today, the daily upload counts start again at
     * zero and today is stored.
     */
    public static void inspectDate(Context context) {
        // The date is formatted in the default time zone, so a day ends at local midnight.
        String today = timeStampToDate(System.currentTimeMillis());
        // The stored date is empty on the first call, so that call always resets the counters.
        if (!today.equals(SharedPreferencesUtils.getString(context, Constants.PREF_DATA_CHANGE, ""))) {
            SdkLog.log(Log.DEBUG, TAG, "inspectDate: new day " + today);
            // The counters are zeroed and committed before the date is saved, so a crash in
            // between repeats the reset next time instead of keeping yesterday's counts.
            context.getSharedPreferences(Constants.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                    .putInt(Constants.PREF_PRIORITY_ZERO_TOTAL, 0)
                    .putInt(Constants.PREF_PRIORITY_TEN_TOTAL, 0)
                    .putInt(Constants.PREF_PRIORITY_TWENTY_TOTAL, 0)
                    .putInt(Constants.PREF_PRIORITY_THIRTY_TOTAL, 0)
                    .commit();
            SharedPreferencesUtils.saveString(context, Constants.PREF_DATA_CHANGE, today);
        }
    }

    public static String timeStampToDate(long timeMillis) {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe and must
        // not be shared.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restoring the interrupt flag means the sleep may end early but the caller can still
            // see the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The analytics provider's table of one priority, or null for an unknown priority.
     */
    public static Uri getUploadPriorityUri(int priority) {
        switch (priority) {
            case Constants.PRIORITY_ZERO:
                return Constants.CONTENT_URI_ZERO;
            case Constants.PRIORITY_TEN:
                return Constants.CONTENT_URI_TEN;
            case Constants.PRIORITY_TWENTY:
                return Constants.CONTENT_URI_TWENTY;
            case Constants.PRIORITY_THIRTY:
                return Constants.CONTENT_URI_THIRTY;
            default:
                return null;
        }
    }

    /**
     * The udid the event config provider hands out, or "" when it gives none.
     */
    public static String getOpenUDID(Context context) {
        String udid = "";
        Cursor cursor = null;
        try {
            // The URI joins the scheme, the config authority and the udid path; a missing provider
            // gives a null cursor and the default "".
            cursor = context.getContentResolver().query(
                    Uri.parse(Constants.SCHEME + Constants.AUTHORITY_CONFIG + Constants.PATH_UDID), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read; if the column is absent, getColumnIndex gives -1,
                // the read throws and the catch keeps "".
                udid = cursor.getString(cursor.getColumnIndex(Constants.OPEN_UDID));
            }
        } catch (Exception e) {
            SdkLog.log(Log.DEBUG, TAG, "getOpenUDID: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A null column value also becomes "".
        return udid == null ? "" : udid;
    }

    /**
     * The system's OAID when the identifier service is present, otherwise "".
     */
    public static String getOaid(Context context) {
        try {
            // On a system without this class, reflection throws ClassNotFoundException and the
            // catch returns ""; getOAID is called as a static method, hence the null receiver.
            Class<?> clazz = Class.forName("com.android.id.IdentifierManager");
            Object oaid = clazz.getMethod("getOAID", Context.class).invoke(null, context);
            return oaid == null ? "" : oaid.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // The result is "" when the package info or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // This reads the int versionCode field, or 0 when the package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The key of this device's event data: 16 hex chars of md5(sid + model).
     */
    public static String getBsDeviceEncryptedKey(Context context, String sid) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A null sid counts as "", and the string is hashed with the default charset.
            byte[] digest = md5.digest(((sid == null ? "" : sid) + getModel()).getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            // The 16-byte digest gives 32 hex chars; characters 8 to 23, which are digest bytes 4
            // to 11, form the 16-char key, and that key fills AESUtils's 16-byte key exactly.
            return hex.substring(8, 24);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device key of a device that is not the maker's, with the android id as sid.
     */
    public static String getNotBlackDeviceEncryptedKey(Context context) {
        return getBsDeviceEncryptedKey(context, getAndroidId(context));
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // A null android id becomes "".
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getMiUid(Context context) {
        // This always returns an empty string, so the miuid header field is empty too.
        return "";
    }

    public static String getBsUid(Context context) {
        // The uid is read from the BsAnalyticsConfigure singleton of this context.
        return BsAnalyticsConfigure.getInstance(context).getUid();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The system's "user experience program" switch on the maker's devices.
     */
    public static boolean isUserExperienceOn(Context context) {
        // An unset setting reads as 0, which counts as off.
        return Settings.Secure.getInt(context.getContentResolver(), "user_experience_on", 0) == 1;
    }

    public static boolean isPersistentApp(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            // This is true only when FLAG_PERSISTENT is set; an unknown package counts as not
            // persistent.
            return (info.flags & ApplicationInfo.FLAG_PERSISTENT) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static Application getApplicationByReflect() {
        try {
            // ActivityThread.currentApplication is called by reflection; on any failure the error
            // is logged at error level and null is returned.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            SdkLog.log(Log.ERROR, TAG, "getApplicationByReflect: " + e);
            return null;
        }
    }
}
