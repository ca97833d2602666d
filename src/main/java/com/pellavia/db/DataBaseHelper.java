/*
 * Opens the app's SQLite file ddcar.db at version 1. On first creation it makes the
 * ShouCangAddressTable table of saved address names, keyed by an auto-increment _id.
 */
package com.pellavia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 收藏地址的数据库, 只有 ShouCangAddressTable 一张表
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "ddcar.db";
    private static final int DB_VERSION = 1;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 列的顺序要和 DBManager 里的 VALUES(null, ?) 对应
        db.execSQL("CREATE TABLE IF NOT EXISTS ShouCangAddressTable(_id INTEGER PRIMARY KEY AUTOINCREMENT, scname TEXT)");
    }

    /**
     * With DB_VERSION still 1 this is not called; raising the version without adding steps here
     * leaves the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
