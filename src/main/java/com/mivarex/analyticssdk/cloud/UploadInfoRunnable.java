/*
 * run maps its priority to a daily-count key and an upload URL, and returns at once if either is
 * missing. It then loops under one lock shared by all instances: it reads a window from the
 * priority table, sends it with upload, deletes it on success and adds the deleted count to the
 * day's total. The loop stops when the day's cap is reached (never in test mode), no data is left,
 * a send fails or nothing was deleted. Unsent rows stay in the database for a later run.
 */
package com.mivarex.analyticssdk.cloud;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.database.AnalyticsDatabaseManager;
import com.mivarex.analyticssdk.utils.AESUtils;
import com.mivarex.analyticssdk.utils.CommonUtils;
import com.mivarex.analyticssdk.utils.Constants;
import com.mivarex.analyticssdk.utils.GZIPUtils;
import com.mivarex.analyticssdk.utils.SharedPreferencesUtils;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Uploads the events of one priority table of the local bs_analytics.db, one id window of
 * EACH_UPLOAD_DATA_LINES at a time, in the format of UploadInfoRunnableForBsOtherApp: the
 * AES-encrypted header JSON, the bytes [3,2,1,2,3], then the gzipped and AES-encrypted rows.
 * A window is deleted once the server answers Code 0, and counted into the day's total.
 */
public class UploadInfoRunnable implements Runnable {
    private static final String TAG = "Bssf.UploadInfoRunnable";

    private final Context mContext;
    /**
     * The priority is expected to be 0, 10, 20 or 30; any other value makes run return before
     * doing any work.
     */
    private final int mUploadPriority;
    /**
     * This appears only in the debug log.
     */
    private final String mFrom;
    private final boolean mTestMode;

    public UploadInfoRunnable(Context context, int uploadPriority, String from) {
        // The default turns test mode off, so the daily cap applies.
        this(context, uploadPriority, from, false);
    }

    public UploadInfoRunnable(Context context, int uploadPriority, String from, boolean testMode) {
        mContext = context;
        mUploadPriority = uploadPriority;
        mFrom = from;
        mTestMode = testMode;
    }

    /**
     * The configured URL of this priority, falling back to the generic upload_url; "" when neither
     * has been configured.
     */
    private String getUploadUrl() {
        String url = "";
        switch (mUploadPriority) {
            case Constants.PRIORITY_ZERO:
                url = SharedPreferencesUtils.getString(mContext, Constants.PREF_UPLOAD_URL_ZERO, "");
                break;
            case Constants.PRIORITY_TEN:
                url = SharedPreferencesUtils.getString(mContext, Constants.PREF_UPLOAD_URL_TEN, "");
                break;
            case Constants.PRIORITY_TWENTY:
                url = SharedPreferencesUtils.getString(mContext, Constants.PREF_UPLOAD_URL_TWENTY, "");
                break;
            case Constants.PRIORITY_THIRTY:
                url = SharedPreferencesUtils.getString(mContext, Constants.PREF_UPLOAD_URL_THIRTY, "");
                break;
        }
        // For example, priority 20 with upload_url_twenty empty but upload_url set sends to
        // upload_url.
        if (TextUtils.isEmpty(url)) {
            url = SharedPreferencesUtils.getString(mContext, Constants.PREF_UPLOAD_URL, "");
        }
        return url;
    }

    /**
     * Daily caps per priority, as the callers check them: 0 allows 120000 rows, 10 allows 90000,
     * 20 allows 60000 and 30 allows 30000.
     */
    private int uploadLimit() {
        switch (mUploadPriority) {
            case Constants.PRIORITY_ZERO:
                return 120000;
            case Constants.PRIORITY_TEN:
                return 90000;
            case Constants.PRIORITY_TWENTY:
                return 60000;
            default:
                return 30000;
        }
    }

    @Override
    public void run() {
        String totalKey = CommonUtils.getPriorityTotalKey(mUploadPriority);
        if (totalKey == null) {
            return;
        }
        String uploadUrl = getUploadUrl();
        SdkLog.log(Log.DEBUG, TAG, "priority " + mUploadPriority + " from " + mFrom + ", uploadUrl = " + uploadUrl);
        // With no URL configured yet, nothing is read or deleted, so the rows wait for a later
        // run.
        if (TextUtils.isEmpty(uploadUrl)) {
            return;
        }
        // For example, priority 10 reads from and deletes in table_priority_10.
        String table = "table_priority_" + mUploadPriority;
        AnalyticsDatabaseManager database = AnalyticsDatabaseManager.getInstance(mContext);
        // The lock is on the class, so uploads of every priority run one at a time and no two
        // instances send or delete the same window.
        synchronized (UploadInfoRunnable.class) {
            // The total is reread on each pass and checked only before a window, so it can pass
            // the cap by up to one window: priority 20 at 59990 still sends, then adds the deleted
            // count.
            while (mTestMode || SharedPreferencesUtils.getInt(mContext, totalKey, 0) < uploadLimit()) {
                long rows = database.getTableDataCount(table);
                byte[] data = database.queryData(table);
                if (data == null) {
                    return;
                }
                // A failed send leaves the window undeleted, so the same rows are sent again next
                // time.
                if (!upload(uploadUrl, data)) {
                    return;
                }
                // The total grows by the rows actually deleted, not by the size of the queried
                // data.
                int deleted = database.uploadSuccessDeleteData(table, AnalyticsDatabaseManager.EACH_UPLOAD_DATA_LINES);
                // commit writes the new total to disk before the loop goes on.
                mContext.getSharedPreferences(Constants.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                        .putInt(totalKey, SharedPreferencesUtils.getInt(mContext, totalKey, 0) + deleted).commit();
                SdkLog.log(Log.DEBUG, TAG, "priority " + mUploadPriority + " uploaded " + deleted + " of " + rows);
                // When nothing is deleted the run ends, so a window that never leaves the table is
                // not resent forever.
                if (deleted <= 0) {
                    return;
                }
            }
        }
    }

    /**
     * Sends one window. True only when the server answers HTTP 200 with Code 0.
     */
    private boolean upload(String uploadUrl, byte[] rows) {
        HttpURLConnection conn = null;
        try {
            // The android id serves as sid and, together with the model, as input to the data key.
            String sid = CommonUtils.getAndroidId(mContext);
            // Rows are gzipped before AES with the md5-derived device key; the header carries both
            // sid and model, the inputs of that key.
            byte[] dataInfo = AESUtils.encryptAES(GZIPUtils.compressByte(rows),
                    CommonUtils.getBsDeviceEncryptedKey(mContext, sid));
            JSONObject header = new JSONObject();
            header.put("device_id", "");
            header.put("miuid", CommonUtils.getMiUid(mContext));
            header.put("bsuid", CommonUtils.getBsUid(mContext));
            header.put("sid", sid);
            header.put("version", Build.DISPLAY);
            header.put("model", CommonUtils.getModel());
            header.put("platform", "ANDROID");
            header.put("type", "romData");
            header.put("utc", System.currentTimeMillis());
            header.put("upload_package", mContext.getPackageName());
            header.put("sdk_version", Constants.SDK_VERSION_NAME);
            header.put("udid", CommonUtils.getOpenUDID(mContext));
            // The header is encrypted with a fixed key, not the per-device one.
            byte[] headerBytes = AESUtils.encryptAES(header.toString().getBytes(), "<AES_KEY_PLACEHOLDER>");
            byte[] split = new byte[]{3, 2, 1, 2, 3};
            // With PKCS5 padding each cipher text is a multiple of 16 bytes; for example, a
            // 304-byte header and a 1024-byte data part give a body of 304 + 5 + 1024 = 1333
            // bytes.
            byte[] body = ByteBuffer.allocate(headerBytes.length + split.length + dataInfo.length)
                    .put(headerBytes).put(split).put(dataInfo).array();

            conn = (HttpURLConnection) new URL(uploadUrl).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-type", "application/json");
            conn.setRequestProperty("Connection", "close");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(body);
            out.flush();
            out.close();
            int res = conn.getResponseCode();
            SdkLog.log(Log.DEBUG, TAG, "priority:" + mUploadPriority + ", response == " + res);
            if (res != 200) {
                return false;
            }
            InputStream in = conn.getInputStream();
            // This reads the whole reply as one string, or "" when it is empty; an empty reply
            // then fails JSON parsing and the catch returns false.
            Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String responseMsg = s.hasNext() ? s.next() : "";
            s.close();
            JSONObject reply = new JSONObject(responseMsg);
            // A missing Code reads as -1, so only an explicit 0 counts as success.
            if (reply.optInt("Code", -1) != 0) {
                SdkLog.log(Log.DEBUG, TAG, reply.optString("Message"));
                return false;
            }
            return true;
        } catch (Exception e) {
            SdkLog.log(Log.DEBUG, TAG, "upload failed: " + e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
