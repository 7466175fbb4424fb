/*
 * Uploads one priority tier's pending event rows from a content provider to a server over HTTPS,
 * in batches of up to 3000 rows keyed by row id. run() checks that the tier has rows, then
 * uploadData() sends the first batch and repeats for as many batches as the first query implied.
 * Each send, in uploadDataToServer(), builds an encrypted header and a gzipped, encrypted event
 * block, joins them, and POSTs the result. On a success reply, parseResponse() deletes the sent
 * rows and records the count. A failed first attempt hands over to retryStrategy(), and the
 * running uploaded count in mUploadedNum caps how many batches a tier may send.
 */
package com.mivarex.analyticssdk.cloud;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.utils.AESUtils;
import com.mivarex.analyticssdk.utils.CommonUtils;
import com.mivarex.analyticssdk.utils.GZIPUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadInfoRunnableForBsOtherApp implements Runnable {
    private static final String TAG = "Bssf.UploadInfoRunnableForBsOtherApp";

    /**
     * Generic upload URL, read only when the per-priority URL below is missing or empty.
     */
    public static final Uri CONTENT_URI_UPLOAD_URL = Uri.parse("content://com.mivarex.eventConfigProvider/upload_url/");
    public static final Uri CONTENT_URI_UPLOAD_URL_ZERO = Uri.parse("content://com.mivarex.eventConfigProvider/upload_url_0/");
    public static final Uri CONTENT_URI_UPLOAD_URL_TEN = Uri.parse("content://com.mivarex.eventConfigProvider/upload_url_10/");
    public static final Uri CONTENT_URI_UPLOAD_URL_TWENTY = Uri.parse("content://com.mivarex.eventConfigProvider/upload_url_20/");
    public static final Uri CONTENT_URI_UPLOAD_URL_THIRTY = Uri.parse("content://com.mivarex.eventConfigProvider/upload_url_30/");
    /**
     * Provider URIs, one per priority, that parseResponse() writes to after a successful delete:
     * the deleted row count and the elapsed-realtime time of the upload.
     */
    public static final Uri CONTENT_URI_UPLOAD_NUM_LIMIT_ZERO = Uri.parse("content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_zero/");
    public static final Uri CONTENT_URI_UPLOAD_NUM_LIMIT_TEN = Uri.parse("content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_ten/");
    public static final Uri CONTENT_URI_UPLOAD_NUM_LIMIT_TWENTY = Uri.parse("content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_twenty/");
    public static final Uri CONTENT_URI_UPLOAD_NUM_LIMIT_THIRTY = Uri.parse("content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_thirty/");
    /**
     * Batch width in row ids: a batch is every row whose id is below the first row's id plus this
     * value, so it holds at most 3000 rows when ids are unique integers.
     */
    public static final long EACH_UPLOAD_DATA_LINES = 3000;

    private Context mContext;
    private int mUploadPriority;
    /**
     * Running total of uploaded rows for this tier. It starts at the caller's value, grows by each
     * successful delete, and beyondUploadNumLimit() compares it with the tier's cap.
     */
    private int mUploadedNum;
    /**
     * Set only by a successful send made from retryStrategy(), which reads and clears it to end
     * its loop.
     */
    private boolean mRetrySuccess = false;
    /**
     * Number of batches to send, where -1 means not yet computed. The first uploadDataToServer()
     * call that finds rows fills it, and later calls leave it unchanged.
     */
    private int mCycleTimes = -1;

    /**
     * uploadPriority selects the tier (0, 10, 20 or 30 have their own URLs and caps), and
     * uploadedNum is the count already uploaded toward that tier's cap.
     */
    public UploadInfoRunnableForBsOtherApp(
            Context context, int uploadPriority, int uploadedNum) {
        mContext = context;
        mUploadPriority = uploadPriority;
        mUploadedNum = uploadedNum;
    }

    @Override
    public void run() {
        // A negative priority means there is no tier to upload, so nothing is queried or sent.
        if (mUploadPriority < 0) {
            return;
        }
        Uri uploadUri = CommonUtils.getUploadPriorityUri(mUploadPriority);
        // Counts the pending rows only to skip all network work when the tier is empty; the cursor
        // is closed right away because the rows are read again later.
        Cursor cursor = mContext.getContentResolver().query(
                uploadUri,
                null,
                null,
                null,
                null);
        int count = cursor.getCount();
        cursor.close();
        if (count == 0) {
            return;
        }
        // The first pass may retry; passes started inside retryStrategy() never start another
        // retry.
        uploadData(true);
    }

    /**
     * Reads the upload URL for one of the four priorities from its own provider column and falls
     * back to the generic URL when that value is empty. Any other priority goes straight to the
     * fallback. Returns an empty string when neither provider yields a value, and
     * uploadDataToServer() then skips the upload.
     */
    private String getUploadUrlByPriority(int priority) {
        String uploadUrl = "";
        if (priority == 0) {
            Cursor cursor = mContext.getContentResolver().query(
                    CONTENT_URI_UPLOAD_URL_ZERO,
                    null,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToNext()) {
                uploadUrl = cursor.getString(
                        cursor.getColumnIndex("upload_url_0"));
            }
            cursorClose(cursor);
        } else if (priority == 10) {
            Cursor cursor = mContext.getContentResolver().query(
                    CONTENT_URI_UPLOAD_URL_TEN,
                    null,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToNext()) {
                uploadUrl = cursor.getString(
                        cursor.getColumnIndex("upload_url_10"));
            }
            cursorClose(cursor);
        } else if (priority == 20) {
            Cursor cursor = mContext.getContentResolver().query(
                    CONTENT_URI_UPLOAD_URL_TWENTY,
                    null,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToNext()) {
                uploadUrl = cursor.getString(
                        cursor.getColumnIndex("upload_url_20"));
            }
            cursorClose(cursor);
        } else if (priority == 30) {
            Cursor cursor = mContext.getContentResolver().query(
                    CONTENT_URI_UPLOAD_URL_THIRTY,
                    null,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToNext()) {
                uploadUrl = cursor.getString(
                        cursor.getColumnIndex("upload_url_30"));
            }
            cursorClose(cursor);
        }
        if (TextUtils.isEmpty(uploadUrl)) {
            Cursor cursor = mContext.getContentResolver().query(
                    CONTENT_URI_UPLOAD_URL,
                    null,
                    null,
                    null,
                    null);
            if (cursor != null && cursor.moveToNext()) {
                uploadUrl = cursor.getString(
                        cursor.getColumnIndex("upload_url"));
            }
            cursorClose(cursor);
        }
        return uploadUrl;
    }

    /**
     * Closes a cursor only if it exists and is still open, so paths that may already have closed
     * it can call this again.
     */
    private void cursorClose(Cursor cursor) {
        if (cursor != null) {
            if (!cursor.isClosed())
                cursor.close();
        }
    }

    /**
     * In case of failure uploading data，we can utilize retry strategy to increase the
     * success rate.
     */
    private void retryStrategy() {
        // Up to three further attempts, each gated on the tier cap, the network type and a growing
        // pause.
        final int maxRetryTime = 3;
        final int delimitTime = 1000 * 30;
        int uploadTime = 0;
        // After each failed attempt the pause grows: 30 s, then 60 s, then 90 s. The pause also
        // runs after the third failure, for 180 s of waiting in total.
        while (uploadTime < maxRetryTime) {
            if (beyondUploadNumLimit()) {
                break;
            }
            // Priorities 20 and 30 may upload on any connection, while 0, 10 and all others wait
            // for Wi-Fi. With no suitable network the attempt is skipped, but it still counts and
            // is followed by the pause.
            if (mUploadPriority == 30
                    || mUploadPriority == 20) {
                if (CommonUtils.isNetConnected(mContext)) {
                    uploadDataToServer(false);
                }
            } else {
                if (CommonUtils.isWifiNetConnected(mContext)) {
                    uploadDataToServer(false);
                }
            }
            // uploadDataToServer(false) sets the flag on an HTTP 200 reply. Clearing it here keeps
            // a later retry loop from stopping at once on a stale value.
            if (mRetrySuccess) {
                mRetrySuccess = false;
                break;
            }
            CommonUtils.sleep(delimitTime * ++uploadTime);
        }
    }

    /**
     * Sends the first batch, then mCycleTimes - 1 more, 500 ms apart, stopping early once the
     * tier's cap is reached. If the first send returned before any rows were read, mCycleTimes
     * stays -1 and no further batches are sent. A failed batch is not deleted, so the next pass
     * resends the same rows.
     */
    private void uploadData(boolean needRetry) {
        uploadDataToServer(needRetry);
        if (mCycleTimes > 1) {
            for (int i = 0; i < mCycleTimes - 1; i++) {
                if (beyondUploadNumLimit()) {
                    break;
                }
                CommonUtils.sleep(500);
                uploadDataToServer(needRetry);
            }
        }
    }

    /**
     * Caps on total uploaded rows per priority: 120000 for 0, 90000 for 10, 60000 for 20 and 30000
     * for 30. Lower-numbered priorities get larger caps, and any other priority is never capped.
     */
    private boolean beyondUploadNumLimit() {
        switch (mUploadPriority) {
            case 0 :
                return mUploadedNum >= 120000 ? true : false;
            case 10 :
                return mUploadedNum >= 90000 ? true : false;
            case 20 :
                return mUploadedNum >= 60000 ? true : false;
            case 30 :
                return mUploadedNum >= 30000 ? true : false;
        }
        return false;
    }

    private void uploadDataToServer(boolean needRetry) {
        if (mUploadPriority < 0) {
            return;
        }
        // The URL is looked up again on every send, so a provider change takes effect on the next
        // batch or retry.
        String uploadUrl = getUploadUrlByPriority(mUploadPriority);
        SdkLog.log(Log.DEBUG, TAG, "priority" + mUploadPriority + ", uploadUrl = " + uploadUrl);
        if (TextUtils.isEmpty(uploadUrl)) {
            return;
        }
        // Stays 0 when the tier has no rows, and the batch query below then asks for ids under
        // 3000.
        long id = 0;
        final ContentResolver contentResolver = mContext.getContentResolver();
        Uri uploadPriorityUri = CommonUtils.getUploadPriorityUri(mUploadPriority);
        Cursor cursor = contentResolver.query(
                uploadPriorityUri,
                null,
                null,
                null,
                null);
        if (cursor.moveToFirst()) {
            id = cursor.getInt(
                    cursor.getColumnIndex("id"));
            // Batch count is the row count divided by 3000 and rounded up. For example, 7500 rows
            // gives 2.5, which becomes 3 batches, and 3000 rows gives exactly 1.
            if (mCycleTimes == -1)
                mCycleTimes = new BigDecimal(cursor.getCount() * 1.0f / EACH_UPLOAD_DATA_LINES)
                        .setScale(0, BigDecimal.ROUND_UP)
                        .intValue();
        }
        cursorClose(cursor);

        // fetch custom event data  in db
        String selection = "id < ?";
        // Batch bounds come from the lowest-positioned row's id. A first id of 100 selects ids
        // below 3100, and parseResponse() deletes with the same bound, so exactly the sent range
        // is removed.
        String[] selectionArgs = { "" + (EACH_UPLOAD_DATA_LINES + id) };
        cursor = contentResolver.query(
                uploadPriorityUri,
                null,
                selection,
                selectionArgs,
                null);
        int count = cursor.getCount();
        if (count == 0) {
            cursorClose(cursor);
            return;
        }

        // Each piece of event data is joined by five bytes sequentially,and
        // use five bytes ---[1,2,3,2,1] as delimiter.
        // build json object group
        final byte[] info = new byte[] {1,2,3,2,1};
        // One object serves every row. Each put replaces the previous row's value, and a put with
        // a null value removes that key, so no field from an earlier row leaks into the next
        // record.
        JSONObject tempObject = new JSONObject();
        int byLen = 0;
        ArrayList<byte[]> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(
                    cursor.getColumnIndex("event_id"));
            String eventEventsAlias = cursor.getString(
                    cursor.getColumnIndex("events_alias"));
            String eventPackage = cursor.getString(
                    cursor.getColumnIndex("package"));
            String eventStartTs = cursor.getString(
                    cursor.getColumnIndex("start_ts"));
            String eventEndTs = cursor.getString(
                    cursor.getColumnIndex("end_ts"));
            // Missing timestamps become 0 so that parsing them as numbers succeeds and the record
            // still carries both fields.
            if (TextUtils.isEmpty(eventStartTs)) {
                eventStartTs = "0";
            }

            long start_ts = Long.parseLong(eventStartTs);
            if (TextUtils.isEmpty(eventEndTs)) {
                eventEndTs = "0";
            }
            long end_ts = Long.parseLong(eventEndTs);
            String eventAppVN = cursor.getString(
                    cursor.getColumnIndex("app_version_name"));
            int eventAppVC = cursor.getInt(
                    cursor.getColumnIndex("app_version_code"));
            String eventAppChannel = cursor.getString(
                    cursor.getColumnIndex("app_channel"));
            String eventNetworkType = cursor.getString(
                    cursor.getColumnIndex("network_type"));
            String eventContent = cursor.getString(
                    cursor.getColumnIndex("content"));
            try {
                // Build a single complete JSONObject object
                tempObject.put("event_id", eventId);
                tempObject.put("events_alias", eventEventsAlias);
                tempObject.put("package", eventPackage);
                tempObject.put("start_ts", start_ts);
                tempObject.put("end_ts", end_ts);
                tempObject.put("app_version_name", eventAppVN);
                tempObject.put("app_version_code", eventAppVC);
                tempObject.put("app_channel", eventAppChannel);
                tempObject.put("network_type", eventNetworkType);
                tempObject.put("content", eventContent);
                // Each record is serialized with the platform default charset, which is UTF-8 on
                // Android, and its length is summed so the joined buffer can be sized exactly.
                byte[] bts = tempObject.toString().getBytes();
                byLen += bts.length;
                list.add(bts);
            } catch (JSONException e) {
                e.printStackTrace();
                cursorClose(cursor);
                return;
            }
        }
        // Sized to hold every record plus one 5-byte delimiter each. Every row either adds one
        // record or ends the method, so the list size equals count and array() returns no unused
        // bytes. The last record is also followed by a delimiter.
        ByteBuffer byteBuf = ByteBuffer.allocate(byLen + count * 5);
        for (byte[] bytes : list) {
            byteBuf.put(bytes);
            byteBuf.put(info);
        }

        //  --------------The upload data is
        //  --------------gziped(compressed) and then Aesed(encrypted)
        byte[] uploadByte = GZIPUtils.compressByte(byteBuf.array());
        // The event block's key comes from the device key helper, given the id read from the
        // provider. The same id is also sent in the header, so the device identity decides the
        // key.
        String sid = getOpenAndroidid(mContext);
        String keyWord = CommonUtils.getBsDeviceEncryptedKey(mContext, sid);
        byte[] dataInfo;
        try {
            dataInfo = AESUtils.encryptAES(uploadByte, keyWord);
        } catch (Exception e) {
            e.printStackTrace();
            cursorClose(cursor);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Header fields that identify the device, build and sending app. Empty values for pr,
            // ci, ar and di keep those keys present in every header.
            jsonObject.put("device_id", getOpenDeviceid(mContext));
            jsonObject.put("miuid", CommonUtils.getMiUid(mContext.getApplicationContext()));
            jsonObject.put("bsuid", CommonUtils.getBsUid(mContext.getApplicationContext()));
            jsonObject.put("sid", sid);
            jsonObject.put("version", Build.DISPLAY);
            jsonObject.put("model", CommonUtils.getModel());
            jsonObject.put("platform", "ANDROID");
            jsonObject.put("type","romData");
            jsonObject.put("utc", System.currentTimeMillis());
            jsonObject.put("pr", "");
            jsonObject.put("ci", "");
            jsonObject.put("ar", "");
            jsonObject.put("di", "");
            jsonObject.put("upload_package", mContext.getApplicationContext().getPackageName());
            jsonObject.put("sdk_version", "2.1.11");
            jsonObject.put("udid", CommonUtils.getOpenUDID(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
            cursorClose(cursor);
            return;
        }
        byte[] jsonByte;
        try {
            // immutable key
            jsonByte = AESUtils.encryptAES(
                    jsonObject.toString().getBytes(),
                    "<AES_KEY_PLACEHOLDER>");
        } catch (Exception e) {
            e.printStackTrace();
            cursorClose(cursor);
            return;
        }

        // Together(Splice) the encrypted json object group
        // and the event group information data
        byte[] infoByte = new byte[] {3,2,1,2,3};
        int infoLen = infoByte.length;
        int jsonByteLen = jsonByte.length;
        int dataInfoLen = dataInfo.length;
        // Final body: encrypted header, then the 5-byte separator 3,2,1,2,3, then the encrypted
        // event block. The separator is the reverse-order pattern of the record delimiter inside
        // the compressed data.
        int allLen = jsonByteLen + infoLen + dataInfoLen;
        byteBuf = ByteBuffer.allocate(allLen);
        byteBuf.put(jsonByte);
        byteBuf.put(infoByte);
        byteBuf.put(dataInfo);
        byte[] realUploadByte = byteBuf.array();
        URL url;
        try {
            url = new URL(uploadUrl);
            SdkLog.log(Log.DEBUG, TAG, "url::" + url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            cursorClose(cursor);
            return;
        }
        HttpsURLConnection conn;
        try {
            conn = (HttpsURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            cursorClose(cursor);
            return;
        }
        // Connect and read each give up after 10 s. The IOExceptions they raise are caught below
        // and end the attempt without a retry, except a failed response-code read.
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(10 * 1000);
        try {
            conn.setRequestMethod("POST");
        } catch (ProtocolException e) {
            e.printStackTrace();
            cursorClose(cursor);
            return;
        }
        conn.setRequestProperty("Accept-Encoding", "gzip");
        conn.setRequestProperty("Content-type", "application/json");
        conn.setRequestProperty("Connection", "close");
        conn.setDoInput(true);
        conn.setDoOutput(true);
        try {
            conn.connect();
        } catch (IOException e) {
            e.printStackTrace();
            cursorClose(cursor);
            SdkLog.log(Log.DEBUG, TAG, "congnect exception");
            return;
        }
        try {
            final DataOutputStream dataOut = new DataOutputStream(conn.getOutputStream());
            dataOut.write(realUploadByte);
            dataOut.flush();
            dataOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            conn.disconnect();
            cursorClose(cursor);
            SdkLog.log(Log.DEBUG, TAG, "getOutputStream exception");
            return;
        }
        // Stays 0 if reading the status fails, and it is then handled like any non-200 reply,
        // including the retry path.
        int res = 0;
        try {
            res = conn.getResponseCode();
        } catch (IOException e) {
            e.printStackTrace();
            SdkLog.log(Log.DEBUG, TAG, "getResponseCode exception");
        }
        SdkLog.log(Log.DEBUG, TAG, "priority:" + mUploadPriority + ", response == " + res);
        // Every non-200 reply leaves the rows in the database. Only a 500 skips the retry; any
        // other failure goes to retryStrategy() if this is the first attempt.
        if (res != 200) {
            conn.disconnect();
            SdkLog.log(Log.DEBUG, TAG, "response != 200");
            if (res == 500) {
                SdkLog.log(Log.DEBUG, TAG, "server error");
                cursorClose(cursor);
                return;
            }
            if (needRetry) {
                cursorClose(cursor);
                retryStrategy();
            }
            return;
        }
        // A 200 marks the retry as successful before the body is read, so retryStrategy() stops
        // even if the reply body cannot be parsed and no rows are deleted.
        if (!needRetry) {
            mRetrySuccess = true;
        }
        InputStream in;
        try {
            in = conn.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            conn.disconnect();
            cursorClose(cursor);
            SdkLog.log(Log.DEBUG, TAG, "getInputStream exception");
            return;
        }
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        // The \A delimiter makes the Scanner return the whole stream as one token, and an empty
        // body yields an empty string, which parseResponse() cannot parse.
        String responseMsg = s.hasNext() ? s.next() : "";
        // parse json data
        parseResponse(responseMsg, contentResolver, uploadPriorityUri, id);
        SdkLog.log(Log.DEBUG, TAG, "responseMsg: " + responseMsg);
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cursorClose(cursor);
        s.close();
        conn.disconnect();
    }

    /**
     * Expects a JSON reply with an integer Code and a string Message. Code 0 means the batch was
     * accepted: the rows below id + 3000 are deleted and the deleted count is recorded. Any other
     * code only logs Message. A missing field or malformed body throws JSONException, which is
     * caught, and nothing is deleted.
     */
    private void parseResponse(
            String responseMsg, ContentResolver contentResolver,
            Uri uri, long id) {
        try {
            JSONObject jsonObject = new JSONObject(responseMsg);
            int code = jsonObject.getInt("Code");
            String message = jsonObject.getString("Message");
            if (code == 0) {
                // delete the uploaded event data in DB
                String selection = "id<?";
                // Same bound as the batch query, so rows added after sending with ids inside the
                // range are deleted too, even though they were never uploaded.
                String[] selectionArgs = { "" + (id + EACH_UPLOAD_DATA_LINES) };
                int delete = contentResolver.delete(uri, selection, selectionArgs);
                ContentValues values = new ContentValues();
                // The actual deleted count, not the batch size, is both recorded and added to
                // mUploadedNum, so the cap counts rows really removed.
                values.put("upload_num_limit", delete);
                values.put("other_app_upload_time",
                        SystemClock.elapsedRealtime());
                try {
                    // Priorities other than the four listed fall through the switch, so their rows
                    // are deleted but neither the counter nor a provider is updated.
                    switch (mUploadPriority) {
                        case 0:
                            mUploadedNum += delete;
                            mContext.getContentResolver()
                                    .insert(
                                            CONTENT_URI_UPLOAD_NUM_LIMIT_ZERO,
                                            values);
                            break;
                        case 10:
                            mUploadedNum += delete;
                            mContext.getContentResolver()
                                    .insert(
                                            CONTENT_URI_UPLOAD_NUM_LIMIT_TEN,
                                            values);
                            break;
                        case 20:
                            mUploadedNum += delete;
                            mContext.getContentResolver()
                                    .insert(
                                            CONTENT_URI_UPLOAD_NUM_LIMIT_TWENTY,
                                            values);
                            break;
                        case 30:
                            mUploadedNum += delete;
                            mContext.getContentResolver()
                                    .insert(
                                            CONTENT_URI_UPLOAD_NUM_LIMIT_THIRTY,
                                            values);
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            } else {
                SdkLog.log(Log.DEBUG, TAG, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the android_id column of the provider's first row, or an empty string when the
     * context is null, the query returns no cursor or the cursor has no rows.
     */
    private String getOpenAndroidid(Context ct) {
        if (ct == null) {
            return "";
        }
        String androidid = "";
        Uri uri = Uri.parse("content://com.mivarex.eventConfigProvider/android_id/");
        Cursor cursor = ct.getContentResolver().query(
                uri,
                null,
                null,
                null,
                null);
        if ((cursor != null) && cursor.getCount() > 0) {
            cursor.moveToNext();
            androidid = cursor.getString(cursor.getColumnIndex("android_id"));
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return androidid;
        }
        if ((cursor != null) && !cursor.isClosed()) {
            cursor.close();
        }
        return androidid;
    }

    /**
     * Same lookup as getOpenAndroidid() on the device_id path and column, with the same
     * empty-string results for a null context, a null cursor or no rows.
     */
    private String getOpenDeviceid(Context ct) {
        if (ct == null) {
            return "";
        }
        String deviceid = "";
        Uri uri = Uri.parse("content://com.mivarex.eventConfigProvider/device_id/");
        Cursor cursor = ct.getContentResolver().query(
                uri,
                null,
                null,
                null,
                null);
        if ((cursor != null) && cursor.getCount() > 0) {
            cursor.moveToNext();
            deviceid = cursor.getString(cursor.getColumnIndex("device_id"));
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return deviceid;
        }
        if ((cursor != null) && !cursor.isClosed()) {
            cursor.close();
        }
        return deviceid;
    }
}
