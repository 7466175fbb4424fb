/*
 * Creates config.db with a single event_configs table that maps an event id to an ignore flag and
 * a priority. Any version upgrade drops the table and recreates it empty.
 */
package com.mivarex.analyticssdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventConfigDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "config.db";
    private static final int DATABASE_VERSION = 1;

    public EventConfigDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS event_configs");
        onCreate(db);
    }
    private void createTable(SQLiteDatabase db){
        // There is no key or unique constraint, so an event_id can appear more than once;
        // getEventEntity reads only the first match.
        db.execSQL("CREATE TABLE event_configs (event_id INTEGER,ignore BOOLEAN,priority INTEGER);");
    }
}
