/*
 * SQLite helper for reward.db, which holds one table of Id and Points. It works at schema version
 * 2. onUpgrade drops the table and recreates it, so any stored points are lost when the version
 * number rises.
 */
package com.mirator.vpn.ip;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RewardDataBaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "reward.db";
    public static final String TABLE_NAME = "reward_table";
    public static final String ID = "Id";
    public static final String POINTS = "Points";

    public RewardDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create Table
        db.execSQL("create table " + TABLE_NAME + " (Id INTEGER PRIMARY KEY, Points INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean insertPoints(int points) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(POINTS, points);
        // insert returns -1 on error, and that is mapped to false; otherwise the new row id is
        // discarded.
        long result = db.insert(TABLE_NAME, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;

    }

    /**
     * The caller owns the returned cursor and must close it; its columns are Id then Points.
     */
    public Cursor getPoints() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from " + TABLE_NAME, null);
    }

    public boolean updatePoints(int points) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(POINTS, points);
        // Returns true whatever update matched; the count of changed rows is not read.
        db.update(TABLE_NAME, contentValues, ID + " = ?", new String[]{" 1 "});
        return true;
    }
}
