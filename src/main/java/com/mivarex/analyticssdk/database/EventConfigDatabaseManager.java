/*
 * Gives singleton access to config.db for inserting, deleting, clearing and existence checks, plus
 * the getEventEntity lookup that AnalyticsDatabaseManager uses to pick a priority table. All
 * methods share one writable handle, mCommonDatabase, which each opens on demand.
 * closeCommonDatabase closes it and nulls it, so the next call reopens it through the helper.
 * Insert and delete failures are logged rather than thrown.
 */
package com.mivarex.analyticssdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.entity.EventConfigEntity;

import java.util.List;

public class EventConfigDatabaseManager {
    private static final String TAG = "EventConfigDatabaseManager";
    private Context mContext;
    private EventConfigDatabaseHelper mEventConfigDatabaseHelper;
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile EventConfigDatabaseManager mInstance;
    private SQLiteDatabase mCommonDatabase;

    private EventConfigDatabaseManager(Context context) {
        this.mContext = context;
        if(mEventConfigDatabaseHelper == null) {
            mEventConfigDatabaseHelper = new EventConfigDatabaseHelper(mContext);
        }
    }

    private void cursorClose(Cursor cursor){
        if(cursor != null && !cursor.isClosed()){
            cursor.close();
        }
    }


    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static EventConfigDatabaseManager getInstance(Context context) {
        if(mInstance == null){
            synchronized (EventConfigDatabaseManager.class){
                if(mInstance == null){
                    mInstance = new EventConfigDatabaseManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * insert a record
     * @param tableName The table name to insert into
     * @param values Map from column names to new column values
     */
    public void insertACommonRecord(String tableName,ContentValues values){
        // A null values object returns silently. SQLiteDatabase.insert reports failure with -1
        // rather than an exception, and anything that is thrown is only logged.
        if(values == null){
            return;
        }
        if(mCommonDatabase == null) {
            mCommonDatabase = mEventConfigDatabaseHelper.getWritableDatabase();
        }
        try {
            mCommonDatabase.insert(tableName, null, values);
        }catch (Exception e){
            SdkLog.log(Log.ERROR,TAG,"insert a common record exception:" + e);
        }
    }

    /**
     * insert common records
     * @param tableName table name
     * @param list contain contentValues
     */
    public void insertCommonRecords(String tableName, List<ContentValues> list){
        if(mCommonDatabase == null) {
            mCommonDatabase = mEventConfigDatabaseHelper.getWritableDatabase();
        }
        // All rows go in as one transaction. Any exception, including a null list, skips
        // setTransactionSuccessful, so endTransaction rolls back every row of the batch.
        mCommonDatabase.beginTransaction();
        try {
            for (ContentValues cv : list) {
                mCommonDatabase.insert(tableName, null, cv);
            }
            mCommonDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            SdkLog.log(Log.ERROR,TAG,"insert common records exception:" + e);
        } finally {
            mCommonDatabase.endTransaction();
        }
    }

    /**
     * delete a record
     * @param tableName The table name to delete from
     * @param eventId The object identifier to delete
     */
    public void deleteACommonRecord(String tableName, int eventId){
        if(mCommonDatabase == null) {
            mCommonDatabase = mEventConfigDatabaseHelper.getWritableDatabase();
        }
        try {
            // Removes every row carrying this event id, since event_id is not unique.
            mCommonDatabase.delete(tableName, "event_id" + "=?", new String[]{eventId + ""});
        }catch (Exception e){
            SdkLog.log(Log.ERROR,TAG,"delete a common record exception:" + e);
        }
    }


    /**
     * easy delete one table content
     * @param tableName table name
     */
    public void deleteTable(String tableName){
        if(mCommonDatabase == null) {
            mCommonDatabase = mEventConfigDatabaseHelper.getWritableDatabase();
        }
        // The existence check keeps DELETE from failing on a missing table. The name is
        // concatenated into the SQL, so it must be a table name.
        boolean tableExist = tabIsExist(tableName);
        if(tableExist){
            String sql = "DELETE FROM " + tableName + ";";
            mCommonDatabase.execSQL(sql);
        }
    }


    /**
     * open common database
     * @return SQLiteDatabase
     */
    public SQLiteDatabase openCommonDatabase(){
        if(mCommonDatabase == null) {
            mCommonDatabase = mEventConfigDatabaseHelper.getWritableDatabase();
        }
        return mCommonDatabase;
    }

    /**
     * close common database
     */
    public void closeCommonDatabase(){
        // Setting the field to null is what makes the other methods open a fresh handle
        // afterwards.
        if(mCommonDatabase != null) {
            mCommonDatabase.close();
            mCommonDatabase = null;
        }
    }

    /**
     * Counts sqlite_master entries of type table matching the trimmed name. A null name or any
     * exception gives false.
     */
    public boolean tabIsExist(String tabName){
        if(mCommonDatabase == null) {
            mCommonDatabase = mEventConfigDatabaseHelper.getWritableDatabase();
        }
        boolean result = false;
        if(tabName == null){
            return false;
        }
        Cursor cursor = null;
        try {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
            cursor = mCommonDatabase.rawQuery(sql, new String[]{tabName.trim()});
            if(cursor.moveToNext()){
                int count = cursor.getInt(0);
                if(count>0){
                    result = true;
                }
            }
            cursorClose(cursor);
        }catch (Exception e){
            cursorClose(cursor);
        }
        return result;
    }

    /**
     * Returns null when no row matches or on error. The stored ignore column is read as an
     * integer, where 1 means true.
     */
    public EventConfigEntity getEventEntity(long eventId){
        if(mCommonDatabase == null) {
            mCommonDatabase = mEventConfigDatabaseHelper.getWritableDatabase();
        }
        EventConfigEntity configEntity = null;
        Cursor cursor = null;
        try {
             cursor = mCommonDatabase.query(
                    "event_configs",
                    null,
                    "event_id" +"=?",
                    new String[]{eventId + ""},
                    null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                // A non-zero count guarantees that moveToNext lands on the first matching row.
                cursor.moveToNext();
                configEntity = new EventConfigEntity();
                configEntity.event_id = cursor.getLong(cursor.getColumnIndex("event_id"));
                configEntity.ignore_agreement = (cursor.getInt(cursor.getColumnIndex("ignore"))) ==1;
                configEntity.priority = cursor.getInt(cursor.getColumnIndex("priority"));
            }
        }catch (Exception e){
            SdkLog.log(Log.ERROR,TAG,"getEventEntity Exception: " +e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return configEntity;
    }
}
