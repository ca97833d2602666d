/*
 * Keeps saved names in the SQLite table ShouCangAddressTable, one scname per row. The constructor
 * opens one writable handle that all methods share, so closeDB must come last. Query methods map
 * only the scname column into MyAddressInfo objects.
 */
package com.pellavia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellavia.bean.MyAddressInfo;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    private SQLiteDatabase mSqLiteDatabase;
    private DataBaseHelper mHelper;

    public DBManager(Context context) {
        this.mHelper = new DataBaseHelper(context);
        // Opening the handle here, through DataBaseHelper, means constructing a DBManager already
        // touches the database file.
        this.mSqLiteDatabase = mHelper.getWritableDatabase();
    }

    public void insertShouCangInfo(String scname) {
        List<MyAddressInfo> beanList = queryShouCangOneInfo(scname);
        System.out.println("------------------------------添加数据--------------------------------------->      " + scname);
        MyAddressInfo bean = new MyAddressInfo();
        bean.setScname(scname);

        // Delete-then-insert leaves exactly one row per name: if "home" appeared twice, both rows
        // go and one new row is added.
        if (beanList.size() != 0) {
            System.out.println("--------->已经存在该数据");
            deleteShouCangOneData(scname);
            List<MyAddressInfo> smBeans = new ArrayList<>();
            smBeans.add(bean);
            addShouCangInfo(smBeans);

        } else {
            List<MyAddressInfo> beans = new ArrayList<>();
            beans.add(bean);
            addShouCangInfo(beans);
        }

    }

    public List<MyAddressInfo> queryShouCangOneInfo(String scname) {
        String querySql = "select * from ShouCangAddressTable where scname = ? ";
        // String.valueOf turns a null scname into the text "null", so the query matches that
        // literal rather than SQL NULL.
        Cursor cur = mSqLiteDatabase.rawQuery(querySql, new String[]{String.valueOf(scname)});
        ArrayList<MyAddressInfo> beanArrayList = new ArrayList<>();
        while (cur.moveToNext()) {
            MyAddressInfo bean = new MyAddressInfo();
            bean.setScname(cur.getString(cur.getColumnIndex("scname")));
            beanArrayList.add(bean);
        }
        cur.close();
        return beanArrayList;
    }

    public void deleteShouCangOneData(String scname) {
        String sql = "DELETE  FROM ShouCangAddressTable WHERE scname = ? ";
        mSqLiteDatabase.execSQL(sql, new Object[]{String.valueOf(scname)});
    }

    private void addShouCangInfo(List<MyAddressInfo> beanList) {
        // The inserts commit together only if setTransactionSuccessful runs; an exception skips
        // it, and endTransaction then rolls them all back.
        mSqLiteDatabase.beginTransaction();
        try {
            for (MyAddressInfo bean : beanList) {
                // The positional insert passes null for the first column and the name for the
                // second, so the table must have exactly two columns.
                String sql = "INSERT INTO ShouCangAddressTable VALUES(null,? )";
                mSqLiteDatabase.execSQL(sql, new Object[]{bean.getScname()});
            }
            mSqLiteDatabase.setTransactionSuccessful();
        } finally {
            mSqLiteDatabase.endTransaction();
        }
    }

    public List<MyAddressInfo> queryShouCangAllInfo() {
        ArrayList<MyAddressInfo> beanList = new ArrayList<MyAddressInfo>();
        String qrSql = "SELECT * FROM ShouCangAddressTable";
        System.out.println("-------------QRSQL:  " + qrSql);
        Cursor c = mSqLiteDatabase.rawQuery(qrSql, null);
        while (c.moveToNext()) {
            MyAddressInfo bean = new MyAddressInfo();
            bean.setScname(c.getString(c.getColumnIndex(("scname"))));
            beanList.add(bean);
        }
        c.close();
        return beanList;
    }

    public void deleteShouCangAllData() {
        String sql = "DELETE  FROM ShouCangAddressTable";
        mSqLiteDatabase.execSQL(sql);
    }

    /**
     * Every method uses this one handle, so calling any of them after closeDB fails.
     */
    public void closeDB() {
        mSqLiteDatabase.close();
    }
}
