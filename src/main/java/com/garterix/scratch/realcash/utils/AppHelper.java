/*
 * Stores earning records in a SQLite table and returns them for display, newest first. addHistory
 * inserts one row per call, and getHistory reads all rows back as string arrays, leaving out id
 * and type.
 */
package com.garterix.scratch.realcash.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The local earning history: one row per claim, read back newest first.
 */
public class AppHelper extends SQLiteOpenHelper {

    public AppHelper(Context context) {
        // The table is created the first time the database is opened while its file does not yet
        // exist. With version 1 passed here, onUpgrade is not called.
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id increases with each insert, which the "id DESC" sort in getHistory relies on for
        // newest-first order. amount is TEXT, so it comes back exactly as stored.
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, time TEXT, title TEXT, type INTEGER, amount TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addHistory(String date, String time, String title, int type, String amount) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("time", time);
        values.put("title", title);
        values.put("type", type);
        values.put("amount", amount);
        getWritableDatabase().insert("history", null, values);
    }

    /**
     * Each row is {date, time, title, amount}.
     */
    public List<String[]> getHistory() {
        List<String[]> rows = new ArrayList<>();
        // The cursor's columns follow this projection, so index 0 is date and index 3 is amount.
        // An empty table yields an empty list.
        Cursor cursor = getReadableDatabase().query("history", new String[]{"date", "time", "title", "amount"}, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            rows.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)});
        }
        cursor.close();
        return rows;
    }
}
