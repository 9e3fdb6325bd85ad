/*
 * Stores and reads weather records in the "data" table through the MySQLite helper. insert copies
 * ten fields of a Data object into a row and shows a toast reporting the outcome, and query reads
 * every row back into a list of Data objects. Each call opens the database through the helper and
 * closes it before returning.
 */
package com.quaratia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.quaratia.model.Data;

import java.util.ArrayList;
import java.util.List;

/*
 * 数据库Dao
 */
public class SQLiteDao {

	private MySQLite mySQLite;

	public SQLiteDao(Context context) {
		mySQLite = new MySQLite(context);
	}

	/**
	 * A null Data writes nothing and only shows the "nothing to save" toast; the row id returned
	 * by db.insert is ignored, so the success toast appears whatever the insert result.
	 */
	public void insert(Data data, Context context){
		if (data != null){
			SQLiteDatabase db = mySQLite.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("days", data.getDays());
			values.put("week", data.getWeek());
			values.put("citynm", data.getCitynm());
			values.put("temperature", data.getTemperature());
			values.put("humidity", data.getHumidity());
			values.put("weather", data.getWeather());
			values.put("wind", data.getWind());
			values.put("winp", data.getWinp());
			values.put("temp_high", data.getTemp_high());
			values.put("temp_low", data.getTemp_low());
			db.insert("data", null, values);
			db.close(); 

			Toast.makeText(context, "数据保存成功", Toast.LENGTH_SHORT).show();
		}
		else{
			//第二个参数,可以是长时间, 也可以是短时间
			Toast.makeText(context, "没有数据可保存", Toast.LENGTH_SHORT).show();
		}
	}

	public List<Data> query(){
		SQLiteDatabase db = mySQLite.getWritableDatabase();
		List<Data> list = new ArrayList<Data>();
		// All null selection arguments read every row and column in no fixed order; an empty table
		// yields an empty list.
		Cursor cursor = db.query("data", null, null, null,null,null,null);
		if (cursor != null){
			while(cursor.moveToNext()){
				String days = cursor.getString(cursor.getColumnIndex("days"));
				String week = cursor.getString(cursor.getColumnIndex("week"));
				String citynm = cursor.getString(cursor.getColumnIndex("citynm"));
				String temperature = cursor.getString(cursor.getColumnIndex("temperature"));
				String humidity = cursor.getString(cursor.getColumnIndex("humidity"));
				String weather = cursor.getString(cursor.getColumnIndex("weather"));
				String wind = cursor.getString(cursor.getColumnIndex("wind"));
				String winp = cursor.getString(cursor.getColumnIndex("winp"));
				String temp_high = cursor.getString(cursor.getColumnIndex("temp_high"));
				String temp_low = cursor.getString(cursor.getColumnIndex("temp_low"));
				// Only the ten columns written by insert are read, so the fifth and last
				// constructor arguments are always null.
				list.add(new Data(days,week,citynm,temperature,null,humidity,weather,wind,winp,temp_high,temp_low,null));

			}
			cursor.close();
			db.close();
			return list;
		}else{
			// Callers must handle null here as well as an empty list.
			return null;
		}
	}
}
