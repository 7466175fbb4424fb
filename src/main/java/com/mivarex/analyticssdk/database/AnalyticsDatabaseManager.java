/*
 * Stores analytics events in four priority tables and reads them back as byte batches for upload.
 * insertData looks up the event's priority through EventConfigDatabaseManager, trims old rows when
 * the database file grows past mDbMaxSize, then inserts into the matching table. queryData
 * serializes a window of rows, starting at the table's first id, into JSON records joined by a
 * five-byte separator. uploadSuccessDeleteData then deletes rows using the same
 * first-id-plus-offset rule. Every method shares one lazily opened writable handle held by a
 * singleton.
 */
package com.mivarex.analyticssdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.entity.EventConfigEntity;
import com.mivarex.analyticssdk.utils.SharedPreferencesUtils;

import java.io.File;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsDatabaseManager {

    public static final String TAG = "AnalyticsDatabaseManager";
    /**
     * Width of the id window read by queryData: rows with id below firstId + 3000. Gaps in ids
     * mean fewer than 3000 rows can come back.
     */
    public static final long EACH_UPLOAD_DATA_LINES = 3000;
    public static final String NO_UPLOAD = "no_data_noUpload";
    private AnalyticsDatabaseHelper mSqlHelper;
    /**
     * Threshold in megabytes, compared against the rounded value from getDbSize.
     */
    private float mDbMaxSize = 10; //Mb
    /**
     * Width of the id window removed by each trim: ids below firstId + 2000, so at most 2000 rows
     * per insert.
     */
    private long mDeleteRows = 2000; //Each delete num
    private String mDbPath;
    /**
     * Static and overwritten with the application context on every getInstance call.
     */
    private static Context mContext;
    private SQLiteDatabase mDatabase;

    /**
     * Holder idiom: the JVM creates mInstance lazily and thread-safely the first time the holder
     * class is touched.
     */
    public static final class AnalyticsSdkDatabaseHolder{
        private static AnalyticsDatabaseManager mInstance = new AnalyticsDatabaseManager();

        private AnalyticsSdkDatabaseHolder(){}
    }
    public static AnalyticsDatabaseManager getInstance(Context context){
        // Set before the holder is touched, so the constructor, which runs on that first access,
        // sees a non-null context.
        mContext = context.getApplicationContext();
        return AnalyticsSdkDatabaseHolder.mInstance;
    }
    private AnalyticsDatabaseManager(){
        mSqlHelper = new AnalyticsDatabaseHelper(mContext);
    }

    /**
     * Runs only when the file is over the size limit. It trims the oldest window from the first
     * non-empty table, checking tables 0, 10, 20, 30 in that order and stopping at the given
     * priority. Example: priority 20, table_priority_0 empty, table_priority_10 first id 5, so ids
     * below 2005 are deleted from table_priority_10. A priority outside these four values deletes
     * nothing.
     */
    private void clearStrategy(int priority, SQLiteDatabase database){
        if(!needClearData(database)){
            return;
        }
        switch (priority){
            case 0:
                long table_P0_First_Id = getTableFirstIndex(database, "table_priority_0");
                // getTableFirstIndex returns 0 for an empty table. SQLite-assigned ids start at 1,
                // so a value above 0 means the table has rows.
                if(table_P0_First_Id > 0){
                   deleteData("table_priority_0", table_P0_First_Id, database);
                }
                break;
            case 10:

                long table_P0_First_Id_0 = getTableFirstIndex(database, "table_priority_0");
                if(table_P0_First_Id_0 > 0){
                    deleteData("table_priority_0", table_P0_First_Id_0, database);
                }else{ //Delete P10 table data
                    long table_P10_First_Id = getTableFirstIndex(database, "table_priority_10");
                    if(table_P10_First_Id > 0){
                        deleteData("table_priority_10", table_P10_First_Id, database);
                    }
                }
                break;
            case 20:

                long table_P0_First_Id_1 = getTableFirstIndex(database, "table_priority_0");
                if(table_P0_First_Id_1 > 0){
                    deleteData("table_priority_0", table_P0_First_Id_1, database);
                }else { //Delete P10 table data
                    long table_P10_First_Id = getTableFirstIndex(database, "table_priority_10");
                    if (table_P10_First_Id > 0) {
                        deleteData("table_priority_10", table_P10_First_Id, database);
                    }else{ //Delete P20 table data
                        long table_P20_First_Id = getTableFirstIndex(database, "table_priority_20");
                        if(table_P20_First_Id > 0){
                            deleteData("table_priority_20", table_P20_First_Id, database);
                        }

                    }
                }
                break;
            case 30:

                long table_P0_First_Id_2 = getTableFirstIndex(database, "table_priority_0");
                if(table_P0_First_Id_2 > 0){
                    deleteData("table_priority_0", table_P0_First_Id_2, database);
                }else { //Delete P10 table data
                    long table_P10_First_Id = getTableFirstIndex(database, "table_priority_10");
                    if (table_P10_First_Id > 0) {
                        deleteData("table_priority_10", table_P10_First_Id, database);
                    }else{ //Delete P20 table data
                        long table_P20_First_Id = getTableFirstIndex(database, "table_priority_20");
                        if(table_P20_First_Id > 0){
                            deleteData("table_priority_20", table_P20_First_Id, database);
                        }else{//Delete P30 table data
                            long table_P30_First_Id = getTableFirstIndex(database, "table_priority_30");
                            if(table_P30_First_Id > 0){
                                deleteData("table_priority_30", table_P30_First_Id, database);
                            }
                        }

                    }
                }
                break;
        }
    }


    private void cursorClose(Cursor cursor){
        if(cursor != null && !cursor.isClosed()){
            cursor.close();
        }
    }

    /**
     * Returns the file size in megabytes rounded to four decimals, for example 5,242,880 bytes
     * gives 5.0. It returns 0 when the file is missing or an exception occurs, so no trimming
     * happens then. The path is cached from the first database passed in.
     */
    private float getDbSize(SQLiteDatabase database){
        if(TextUtils.isEmpty(mDbPath)){
            mDbPath = database.getPath();
        }
        File mDBFile;
        float mDbSize = 0;
        try{
            mDBFile = new File(mDbPath);
            // if bs_analytics.db exists
            if(mDBFile.exists() && mDBFile.isFile()) {
                long mDBSize = mDBFile.length();
                // The division is done in float before wrapping, so the rounding applies to the
                // float result.
                BigDecimal  bigDecimal   =   new   BigDecimal(mDBSize/1024.0f/1024);
                mDbSize = bigDecimal.setScale(4,   BigDecimal.ROUND_HALF_UP).floatValue();
            }else {
                SdkLog.log(Log.DEBUG,TAG,"file doesn't exist or is not a file");
            }
        }catch (Exception e){
            SdkLog.log(Log.DEBUG,TAG,e.getMessage());
        }
        return mDbSize;
    }


    /**
     * Synchronized so that concurrent first calls open only one handle. The handle is kept for the
     * singleton's lifetime and is not closed here.
     */
    private synchronized SQLiteDatabase getWriteDatabase(){
        if(mDatabase == null){
            mDatabase = mSqlHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    /**
     * The comparison is strictly greater-than, so a file exactly at the limit is not trimmed.
     */
    private boolean needClearData(SQLiteDatabase database){
        float databaseSize = getDbSize(database);
        if(databaseSize > mDbMaxSize){
            return true;
        }
        return false;
    }

    /**
     * Deletes every row whose id is below first id + mDeleteRows. With a first id of 1, ids below
     * 2001 go.
     */
    private void deleteData(String tableName, long tableFirstId, SQLiteDatabase database){
        String where = "id" + "<?";
        String[] whereArgs = {tableFirstId + mDeleteRows + ""};
        database.delete(tableName, where, whereArgs);
    }

    /**
     * Counts rows by fetching every id and reading the cursor count. An empty name falls back to
     * table_priority_10, and the name is formatted straight into the SQL, so it must be an
     * existing table.
     */
    public long getTableDataCount(String tableName){
        if(TextUtils.isEmpty(tableName)){
            tableName = "table_priority_10";
        }
        SQLiteDatabase database = getWriteDatabase();
        String querySql = String.format("select id from %s", tableName);
        database.beginTransaction();
        Cursor cursor = database.rawQuery(querySql, null);
        long tableDataCount = cursor.getCount();
        database.setTransactionSuccessful();
        database.endTransaction();
        cursorClose(cursor);
        return tableDataCount;
    }

    /**
     * Returns the id of the first row the unordered query yields, or 0 when the table is empty. A
     * null database falls back to the shared handle.
     */
    public long getTableFirstIndex(SQLiteDatabase database, String tableName){
        if(TextUtils.isEmpty(tableName)){
            tableName = "table_priority_10";
        }
        if(database == null){
            database = getWriteDatabase();
        }

        long tableFirstIndex = 0;

        String querySql = String.format("select id from %s", tableName);
        database.beginTransaction();
        Cursor cursor = database.rawQuery(querySql, null);
        if(cursor.moveToFirst()){
            tableFirstIndex = cursor.getLong(cursor.getColumnIndex("id"));
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        cursorClose(cursor);
        return tableFirstIndex;
    }

    /**
     * A copy of the values is inserted. event_id must be present, because getAsLong returns null
     * for a missing key and unboxing it below throws; the finally block still ends the
     * transaction.
     */
    public void insertData(ContentValues contentValues){
        ContentValues values;
        if(contentValues != null) {
            values = new ContentValues(contentValues);
        }else{
            values = new ContentValues();
        }
        String tableValue = "";
        SQLiteDatabase database = getWriteDatabase();
        // Trimming and the insert run in one transaction. It commits only if
        // setTransactionSuccessful is reached; an exception makes endTransaction roll it back.
        database.beginTransaction();
        try {
        String CONFIG_VERSION = SharedPreferencesUtils.getString(mContext, "config_version", "");
        long event_id = values.getAsLong("event_id").longValue();
        SdkLog.log(Log.DEBUG,TAG,"CONFIG_VERSION = " + CONFIG_VERSION);
        SdkLog.log(Log.DEBUG,TAG,"THREAD = " + Thread.currentThread().getName());
        // Without a stored config version, or with event_id 0, the config lookup is skipped and
        // the row goes to table_priority_10 with priority-10 trimming.
        if(TextUtils.isEmpty(CONFIG_VERSION) || event_id == 0){
            //without a config, everything goes into table_priority_10
            clearStrategy(10, database);
            database.insert("table_priority_10", null, values);
            database.setTransactionSuccessful();
            // The return still passes through finally, which ends and commits the transaction.
            return;
        }
        //pick the table and clear strategy by the configured priority
        EventConfigEntity eventEntity = EventConfigDatabaseManager.getInstance(mContext).getEventEntity(event_id);
        if(eventEntity != null){
            int priority = eventEntity.priority;
            switch (priority){
                case 0:
                    clearStrategy(0, database);
                    tableValue = "table_priority_0";
                    break;
                case 10:
                    clearStrategy(10, database);
                    tableValue = "table_priority_10";
                    break;
                case 20:
                    clearStrategy(20, database);
                    tableValue = "table_priority_20";
                    break;
                case 30:
                    clearStrategy(30, database);
                    tableValue = "table_priority_30";
                    break;
            }
        }else{
            SdkLog.log(Log.DEBUG,TAG,"eventId "+event_id + " not in config, discard.");
        }
        if(!TextUtils.isEmpty(tableValue)){
            database.insert(tableValue, null, values);
        }
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns null if the query throws or if no rows fall in the window. Otherwise it returns the
     * records, each followed by the separator.
     */
    public byte[] queryData(String tableName){
        SQLiteDatabase database = getWriteDatabase();
        long tableFirstIndex = getTableFirstIndex(database, tableName);
        // Example: a first id of 101 selects rows with id below 3101.
        String query = String.format("select * from %s where id < %d", tableName, tableFirstIndex + EACH_UPLOAD_DATA_LINES);
        database.beginTransaction();
        Cursor cursor;
        try{
            cursor = database.rawQuery(query, null);
        }catch (Exception e){
            SdkLog.log(Log.ERROR,TAG,e.getMessage());
            // There is no finally here, so the transaction must be ended by hand before the early
            // return.
            database.endTransaction();
            return null;
        }
        int lengthCount = 0;
        byte[] data = null;  // array of all event data need to be uploaded
        if(cursor.getCount() > 0){
            // Appended after every record, the last one included.
            byte[] splitData = new byte[] {0x01,0x2,0x03,0x2,0x01};
            ArrayList<byte[]> unitData = new ArrayList<>();
            // One JSONObject is reused for every row, with all ten keys put each time so later
            // rows overwrite earlier values. Android's JSONObject.put removes a key when the value
            // is null, so a null column is absent from that record.
            JSONObject jsonObject = new JSONObject();
            while (cursor.moveToNext()){
                long eventIdNum = cursor.getLong(cursor.getColumnIndex("event_id"));
                String eventAlias = cursor.getString(cursor.getColumnIndex("events_alias"));
                String package_name = cursor.getString(cursor.getColumnIndex("package"));
                String startTs = cursor.getString(cursor.getColumnIndex("start_ts"));
                String endTs = cursor.getString(cursor.getColumnIndex("end_ts"));
                // Null or empty timestamps become 0. Any other non-numeric text makes parseLong
                // throw.
                startTs = TextUtils.isEmpty(startTs) ? "0":startTs;
                endTs = TextUtils.isEmpty(endTs) ? "0":endTs;
                long start_ts = Long.parseLong(startTs);
                long end_ts = Long.parseLong(endTs);
                String appVersionName = cursor.getString(cursor.getColumnIndex("app_version_name"));
                int version_code = cursor.getInt(cursor.getColumnIndex("app_version_code"));
                String app_channel = cursor.getString(cursor.getColumnIndex("app_channel"));
                String networkType = cursor.getString(cursor.getColumnIndex("network_type"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                try {
                    jsonObject.put("event_id", eventIdNum);
                    jsonObject.put("events_alias", eventAlias);
                    jsonObject.put("package", package_name);
                    jsonObject.put("start_ts", start_ts);
                    jsonObject.put("end_ts", end_ts);
                    jsonObject.put("app_version_name", appVersionName);
                    jsonObject.put("app_version_code", version_code);
                    jsonObject.put("app_channel", app_channel);
                    jsonObject.put("network_type", networkType);
                    jsonObject.put("content", content);
                    // String.getBytes uses the platform default charset, which is UTF-8 on
                    // Android.
                    byte[] bytes = jsonObject.toString().getBytes();
                    lengthCount += bytes.length;
                    unitData.add(bytes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Capacity is 5 bytes per cursor row plus all record lengths. Two records of 100 and
            // 120 bytes give 10 + 220 = 230. A row whose JSON put failed still reserves 5 bytes,
            // which stay zero at the end.
            ByteBuffer allocate = ByteBuffer.allocate(cursor.getCount() * 5 + lengthCount);
            for(byte[] b:unitData){
                allocate.put(b);
                allocate.put(splitData);
            }
            data = allocate.array();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        cursorClose(cursor);
        return data;
    }

    /**
     * Deletes rows with id below first id + uploadDataSize and returns the number deleted. Passing
     * EACH_UPLOAD_DATA_LINES covers the same id range queryData read, as long as the first id has
     * not changed in between.
     */
    public int uploadSuccessDeleteData(String tableName, long uploadDataSize){
        SQLiteDatabase database = getWriteDatabase();
        long tableFirstIndex = getTableFirstIndex(database, tableName);
        database.beginTransaction();
        int result = database.delete(tableName, "id" + "<?", new String[]{tableFirstIndex + uploadDataSize + ""});
        database.setTransactionSuccessful();
        database.endTransaction();
        return result;
    }

}
