/*
 * Creates and upgrades a SQLite database with four tables of identical columns, one for each
 * priority level 0, 10, 20 and 30. onCreate builds all four through createTables and createTable.
 * onUpgrade drops all four and rebuilds them, so any version change discards every stored event.
 */
package com.mivarex.analyticssdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class AnalyticsDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes
     * all four tables.
     */
    private static final int DATABASE_VERSION = 2;
    public static final String DATABASE_NAME = "bs_analytics.db";
    public AnalyticsDatabaseHelper(@Nullable Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tables must be dropped first because createTable issues a plain CREATE TABLE without
        // IF NOT EXISTS, which fails on a table that is still there.
        db.execSQL("DROP TABLE IF EXISTS table_priority_0");
        db.execSQL("DROP TABLE IF EXISTS table_priority_10");
        db.execSQL("DROP TABLE IF EXISTS table_priority_20");
        db.execSQL("DROP TABLE IF EXISTS table_priority_30");
        onCreate(db);
    }

    private void createTables(SQLiteDatabase database) {
        createTable(database, "table_priority_0");
        createTable(database, "table_priority_10");
        createTable(database, "table_priority_20");
        createTable(database, "table_priority_30");
    }

    private void createTable(SQLiteDatabase database, String tableName) {
        StringBuilder builder = new StringBuilder();
        // INTEGER PRIMARY KEY makes id an alias of the rowid, so SQLite assigns increasing ids
        // when inserts omit it; AnalyticsDatabaseManager trims and batches rows by id ranges built
        // on this. Timestamps are stored as VARCHAR and parsed back to long when read.
        builder.append("CREATE TABLE ").append(tableName).append(" (").append("id").append(" INTEGER PRIMARY KEY,");
        builder.append("event_id").append(" INTEGER,").append("events_alias").append(" VARCHAR,");
        builder.append("start_ts").append(" VARCHAR,").append("end_ts").append(" VARCHAR,");
        builder.append("content").append(" VARCHAR,").append("app_version_name").append(" VARCHAR,");
        builder.append("app_version_code").append(" INTEGER,").append("network_type").append(" VARCHAR,");
        builder.append("app_channel").append(" VARCHAR,").append("package").append(" VARCHAR");
        builder.append(");");
        database.execSQL(builder.toString());
    }
}
