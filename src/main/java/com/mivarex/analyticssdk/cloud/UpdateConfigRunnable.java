/*
 * run builds seven request parameters, signs them, POSTs them as JSON and passes the reply's Data
 * object to saveConfig, which rewrites the event table and the upload URL prefs. The stored
 * config_version is sent with every request and is written only as the last step of a save, so a
 * failed run leaves the old version and the next run asks again with it. A non-200 reply, a Code
 * other than 0, a missing Data object and any exception end the run with only a debug log.
 */
package com.mivarex.analyticssdk.cloud;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.database.EventConfigDatabaseManager;
import com.mivarex.analyticssdk.utils.CommonUtils;
import com.mivarex.analyticssdk.utils.Constants;
import com.mivarex.analyticssdk.utils.SharedPreferencesUtils;
import com.mivarex.analyticssdk.utils.SignatureUtil;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the event configuration: which table (priority) each event id goes to, which events may
 * be collected before the user agreed, and the upload URLs. The maker's devices ask the "bs"
 * address, all others the "out" one; the "config_url" pref of pref_config overrides both. The
 * request is signed with SignatureUtil. A reply with a new config_version replaces event_configs
 * in config.db and the upload URL prefs, then stores the version.
 */
public class UpdateConfigRunnable implements Runnable {
    private static final String TAG = "Bssf.UpdateConfigRunnable";
    public static final String PREF_CONFIG_URL = "config_url";

    private final Context mContext;
    private final boolean mTestMode;

    public UpdateConfigRunnable(Context context, boolean testMode) {
        mContext = context;
        mTestMode = testMode;
    }

    @Override
    public void run() {
        // The config_url pref wins when it is set; otherwise the default depends on whether the
        // device publishes the analytics content provider.
        String configUrl = SharedPreferencesUtils.getString(mContext, PREF_CONFIG_URL,
                CommonUtils.isMivarexDevice(mContext) ? Constants.URL_UPDATE_CONFIG_BS : Constants.URL_UPDATE_CONFIG_OUT);
        // This is empty until a save has stored a version, so the first request sends
        // config_version as "".
        String configVersion = SharedPreferencesUtils.getString(mContext, Constants.PREF_CONFIG_VERSION, "");
        HttpURLConnection conn = null;
        try {
            Map<String, String> params = new HashMap<>();
            params.put("package", mContext.getPackageName());
            params.put("app_version", CommonUtils.getAppVersionName(mContext));
            params.put("config_version", configVersion);
            params.put("sdk_version", Constants.SDK_VERSION_NAME);
            params.put("model", CommonUtils.getModel());
            params.put("test_mode", mTestMode ? "1" : "0");
            params.put("ts", String.valueOf(System.currentTimeMillis()));
            JSONObject request = new JSONObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                request.put(entry.getKey(), entry.getValue());
            }
            // The sign is added after the copy loop, so the signature covers the seven parameters
            // but not itself.
            request.put("sign", SignatureUtil.getSign(params));

            conn = (HttpURLConnection) new URL(configUrl).openConnection();
            // Connect and read each time out after 10 seconds, and a timeout lands in the catch
            // below.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-type", "application/json");
            conn.setDoOutput(true);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(request.toString().getBytes("UTF-8"));
            out.flush();
            out.close();
            if (conn.getResponseCode() != 200) {
                SdkLog.log(Log.DEBUG, TAG, "response " + conn.getResponseCode());
                return;
            }
            InputStream in = conn.getInputStream();
            // The \A delimiter makes the whole body one token; an empty body yields "", which the
            // JSONObject constructor rejects with an exception caught below.
            Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String responseMsg = s.hasNext() ? s.next() : "";
            s.close();
            JSONObject reply = new JSONObject(responseMsg);
            JSONObject data = reply.optJSONObject("Data");
            // A missing Code reads as -1, so only an explicit 0 together with a Data object counts
            // as success.
            if (reply.optInt("Code", -1) != 0 || data == null) {
                SdkLog.log(Log.DEBUG, TAG, "no new config: " + reply.optString("Message"));
                return;
            }
            saveConfig(data);
        } catch (Exception e) {
            SdkLog.log(Log.DEBUG, TAG, "update config failed: " + e);
        } finally {
            // This also runs on the early returns, so the connection is released on every path.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void saveConfig(JSONObject data) {
        // The same constant names the JSON field here and the pref key stored at the end.
        String newVersion = data.optString(Constants.PREF_CONFIG_VERSION);
        // Without a version nothing changes: the old table, URLs and version all stay.
        if (TextUtils.isEmpty(newVersion)) {
            return;
        }
        JSONArray events = data.optJSONArray(Constants.TABLE_EVENT_CONFIG);
        List<ContentValues> rows = new ArrayList<>();
        if (events != null) {
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.optJSONObject(i);
                // Non-object entries are skipped; for example, an array of three entries with one
                // null entry gives two rows.
                if (event == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(Constants.EVENT_ID, event.optLong(Constants.EVENT_ID));
                values.put(Constants.IGNORE_AGREEMENT, event.optInt(Constants.IGNORE_AGREEMENT));
                // Missing fields default to event id 0 and ignore_agreement 0, and a missing
                // priority puts the event in PRIORITY_TEN.
                values.put(Constants.PRIORITY, event.optInt(Constants.PRIORITY, Constants.PRIORITY_TEN));
                rows.add(values);
            }
        }
        EventConfigDatabaseManager configDatabase = EventConfigDatabaseManager.getInstance(mContext);
        // The whole table is cleared and refilled, so a reply without the event array leaves it
        // empty.
        configDatabase.deleteTable(Constants.TABLE_EVENT_CONFIG);
        configDatabase.insertCommonRecords(Constants.TABLE_EVENT_CONFIG, rows);
        for (String key : new String[]{Constants.PREF_UPLOAD_URL, Constants.PREF_UPLOAD_URL_ZERO,
                Constants.PREF_UPLOAD_URL_TEN, Constants.PREF_UPLOAD_URL_TWENTY, Constants.PREF_UPLOAD_URL_THIRTY}) {
            // Every upload URL key is overwritten; a key absent from the reply becomes "", which
            // UploadInfoRunnable treats as unset.
            SharedPreferencesUtils.saveString(mContext, key, data.optString(key, ""));
        }
        // The version is written last: if anything above throws, run catches it, the version stays
        // old and the next run requests this config again.
        SharedPreferencesUtils.saveString(mContext, Constants.PREF_CONFIG_VERSION, newVersion);
        SdkLog.log(Log.DEBUG, TAG, "config " + newVersion + " with " + rows.size() + " events");
    }
}
