/*
 * Runs one refresh cycle per start: it picks a refresh interval, fetches today's data for the
 * saved city on a worker thread, parses it with JSON.JSONData and writes the fields into the
 * "data" preferences. It then schedules a one-shot alarm that fires AlarmReceiver, which starts
 * the service again. Stopping the service cancels that alarm and ends the cycle.
 */
package com.quaratia.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.Toast;

import com.quaratia.model.Data;
import com.quaratia.receiver.AlarmReceiver;
import com.quaratia.util.HttpURL;
import com.quaratia.util.JSON;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 后台服务，连接网络数据，存储数据
 */
public class LongService extends Service {
	/**
	 * Shared by the main thread and the fetch thread, which reassigns it.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private PendingIntent pi;
	/**
	 * Minutes between refreshes, kept as a decimal string.
	 */
	private String interval;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		sp = getSharedPreferences("data", Context.MODE_PRIVATE);
		// With the default sticky return value, the system may restart the service with a null
		// intent, so the saved preference is used.
		if (intent != null) {
			String intervalString = intent.getStringExtra("time");
			if (intervalString != null) {
				interval = intent.getStringExtra("time");
			} else {
				interval = sp.getString("interval", "2");
			}
		} else {
			interval = sp.getString("interval", "2");
		}
		// The timestamp is taken at start on the main thread, so the stored "date" is the start
		// time in minutes, not when the fetch finished.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date dates = new Date(System.currentTimeMillis());
		final String date = sDateFormat.format(dates);
		// The network call runs off the main thread, and setAlarm below runs at once without
		// waiting for it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// With no saved city nothing is fetched, but the alarm is still scheduled.
				if (sp.contains("city1")) {
					String citys = sp.getString("city1", null);
					String URL = "http://api.k780.com:88/?app=weather.today&weaid="
							+ citys
							+ "&appkey=YOUR_APPKEY&sign=YOUR_SIGN&format=json";
					String dataString = HttpURL.sendHttpURL(LongService.this,
							URL);
					// A null response or a failed parse leaves the previously stored values
					// untouched.
					if (dataString != null) {
						Data data = JSON.JSONData(LongService.this, dataString);
						if (data == null) {
							return;
						}
						sp = getSharedPreferences("data", Context.MODE_PRIVATE);
						editor = sp.edit();
						editor.putString("days", data.getDays());
						editor.putString("week", data.getWeek());
						editor.putString("citynm", data.getCitynm());
						editor.putString("temperature", data.getTemperature());
						editor.putString("temperature_curr",
								data.getTemperature_curr());
						editor.putString("humidity", data.getHumidity());
						editor.putString("weather", data.getWeather());
						editor.putString("wind", data.getWind());
						editor.putString("winp", data.getWinp());
						editor.putString("temp_high", data.getTemp_high());
						editor.putString("temp_low", data.getTemp_low());
						// The interval is saved only after a successful fetch. If the intent
						// carries "5" but the fetch fails, the next alarm-driven start, which has
						// no extra, falls back to the older value or "2".
						editor.putString("interval", interval);
						editor.putString("date", date);
						editor.commit();
					}
				}

			}
		}).start();
		setAlarm(interval);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Same target class and request code 0 as in setAlarm, so this PendingIntent matches the
		// scheduled one and cancel removes it.
		Intent intent = new Intent(LongService.this, AlarmReceiver.class);
		pi = PendingIntent.getBroadcast(this, 0, intent, 0);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(pi);

	}

	private void setAlarm(String interval) {

		Toast.makeText(this, "收到的字符串是" + interval, Toast.LENGTH_LONG).show();
		// Throws NumberFormatException if the string is not a decimal integer.
		int intervals = Integer.parseInt(interval);
		Toast.makeText(this, "转换的整型是" + intervals, Toast.LENGTH_LONG).show();
		/*
		 * 创建闹钟，设置闹钟分为两种，第一种是设置闹钟类型，第二种是设置闹钟时间
		 */

		AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Computed in int and then widened; "2" gives 2 * 60 * 1000 = 120000 ms.
		long intervalMillis = intervals * 60 * 1000;
		long trigTime = SystemClock.elapsedRealtime() + intervalMillis;
		Intent intent = new Intent(this, AlarmReceiver.class);
		pi = PendingIntent.getBroadcast(LongService.this, 0, intent, 0);
		// Elapsed-realtime time keeps counting through sleep, and the wakeup type wakes the
		// device. A one-shot alarm set with an equal PendingIntent replaces the earlier one, so
		// repeated starts never stack alarms.
		manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, trigTime, pi);

	}

}
