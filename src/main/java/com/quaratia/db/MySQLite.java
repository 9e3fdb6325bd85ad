/*
 * Creates the single table "data" the first time weather.db is opened, at schema version 1.
 */
package com.quaratia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The weather history database: table "data" holds the columns that SQLiteDao writes.
 */
public class MySQLite extends SQLiteOpenHelper {

	public MySQLite(Context context) {
		super(context, "weather.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is text and there is no key, so duplicate rows are kept; temperature_curr
		// and the icon have no column here.
		db.execSQL("create table data (days text, week text, citynm text, temperature text,"
				+ " humidity text, weather text, wind text, winp text, temp_high text, temp_low text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
