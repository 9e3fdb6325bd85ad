/*
 * Holds five forecast days in flat, numbered fields rather than an array: for each kind of value
 * (days, week, weather, wind, winp, temp_high, temp_low and the two icons) there are five fields
 * suffixed 1 to 5, one per day. The constructor takes all 45 values at once and the getters only
 * read them back, so nothing changes after construction. A caller picks day n by calling the
 * getter with suffix n; there is no accessor that takes the day as a number.
 */
package com.quaratia.model;

import android.graphics.Bitmap;

/**
 * Days 1 to 5 of the forecast, as JSON.JSONDataFive reads them from the "result" array. Each day has
 * two icons: weather_icon and weather_icons (read from the key "weather_icon1").
 */
public class DataFive {

	/**
	 * Suffix n is day n in every group below, so days3, weather3 and temp_low3 all describe the
	 * same day.
	 */
	private String days1, days2, days3, days4, days5;
	private String week1, week2, week3, week4, week5;
	private String weather1, weather2, weather3, weather4, weather5;
	private String wind1, wind2, wind3, wind4, wind5;
	private String winp1, winp2, winp3, winp4, winp5;
	private String temp_high1, temp_high2, temp_high3, temp_high4, temp_high5;
	private String temp_low1, temp_low2, temp_low3, temp_low4, temp_low5;
	/**
	 * Bitmaps are stored as passed, null included; nothing here checks them.
	 */
	private Bitmap weather_icon1, weather_icon2, weather_icon3, weather_icon4, weather_icon5;
	/**
	 * Second icon per day, kept separate from weather_icon1 to weather_icon5 of the same suffix.
	 */
	private Bitmap weather_icons1, weather_icons2, weather_icons3, weather_icons4, weather_icons5;

	/**
	 * Parameters come grouped by kind and then by day, not by day and then kind: days1 to days5
	 * first, then week1 to week5, and so on down to the second icons. Most are String, so passing
	 * values in day-by-day order still compiles and silently puts them in the wrong fields.
	 */
	public DataFive(
			String days1, String days2, String days3, String days4, String days5,
			String week1, String week2, String week3, String week4, String week5,
			String weather1, String weather2, String weather3, String weather4, String weather5,
			String wind1, String wind2, String wind3, String wind4, String wind5,
			String winp1, String winp2, String winp3, String winp4, String winp5,
			String temp_high1, String temp_high2, String temp_high3, String temp_high4, String temp_high5,
			String temp_low1, String temp_low2, String temp_low3, String temp_low4, String temp_low5,
			Bitmap weather_icon1, Bitmap weather_icon2, Bitmap weather_icon3, Bitmap weather_icon4, Bitmap weather_icon5,
			Bitmap weather_icons1, Bitmap weather_icons2, Bitmap weather_icons3, Bitmap weather_icons4, Bitmap weather_icons5) {
		// Assignments follow the parameter order exactly; a new field needs a parameter in the
		// matching position and a line here.
		this.days1 = days1;
		this.days2 = days2;
		this.days3 = days3;
		this.days4 = days4;
		this.days5 = days5;
		this.week1 = week1;
		this.week2 = week2;
		this.week3 = week3;
		this.week4 = week4;
		this.week5 = week5;
		this.weather1 = weather1;
		this.weather2 = weather2;
		this.weather3 = weather3;
		this.weather4 = weather4;
		this.weather5 = weather5;
		this.wind1 = wind1;
		this.wind2 = wind2;
		this.wind3 = wind3;
		this.wind4 = wind4;
		this.wind5 = wind5;
		this.winp1 = winp1;
		this.winp2 = winp2;
		this.winp3 = winp3;
		this.winp4 = winp4;
		this.winp5 = winp5;
		this.temp_high1 = temp_high1;
		this.temp_high2 = temp_high2;
		this.temp_high3 = temp_high3;
		this.temp_high4 = temp_high4;
		this.temp_high5 = temp_high5;
		this.temp_low1 = temp_low1;
		this.temp_low2 = temp_low2;
		this.temp_low3 = temp_low3;
		this.temp_low4 = temp_low4;
		this.temp_low5 = temp_low5;
		this.weather_icon1 = weather_icon1;
		this.weather_icon2 = weather_icon2;
		this.weather_icon3 = weather_icon3;
		this.weather_icon4 = weather_icon4;
		this.weather_icon5 = weather_icon5;
		this.weather_icons1 = weather_icons1;
		this.weather_icons2 = weather_icons2;
		this.weather_icons3 = weather_icons3;
		this.weather_icons4 = weather_icons4;
		this.weather_icons5 = weather_icons5;
	}

	/**
	 * Getters return the stored reference unchanged, including null.
	 */
	public String getDays1() {
		return days1;
	}

	public String getDays2() {
		return days2;
	}

	public String getDays3() {
		return days3;
	}

	public String getDays4() {
		return days4;
	}

	public String getDays5() {
		return days5;
	}

	public String getWeek1() {
		return week1;
	}

	public String getWeek2() {
		return week2;
	}

	public String getWeek3() {
		return week3;
	}

	public String getWeek4() {
		return week4;
	}

	public String getWeek5() {
		return week5;
	}

	/**
	 * The weather getters return constructor arguments 11 to 15; getWeather3 returns the
	 * thirteenth.
	 */
	public String getWeather1() {
		return weather1;
	}

	public String getWeather2() {
		return weather2;
	}

	public String getWeather3() {
		return weather3;
	}

	public String getWeather4() {
		return weather4;
	}

	public String getWeather5() {
		return weather5;
	}

	public String getWind1() {
		return wind1;
	}

	public String getWind2() {
		return wind2;
	}

	public String getWind3() {
		return wind3;
	}

	public String getWind4() {
		return wind4;
	}

	public String getWind5() {
		return wind5;
	}

	public String getWinp1() {
		return winp1;
	}

	public String getWinp2() {
		return winp2;
	}

	public String getWinp3() {
		return winp3;
	}

	public String getWinp4() {
		return winp4;
	}

	public String getWinp5() {
		return winp5;
	}

	/**
	 * Temperatures stay text, so comparing highs across days needs parsing by the caller.
	 */
	public String getTemp_high1() {
		return temp_high1;
	}

	public String getTemp_high2() {
		return temp_high2;
	}

	public String getTemp_high3() {
		return temp_high3;
	}

	public String getTemp_high4() {
		return temp_high4;
	}

	public String getTemp_high5() {
		return temp_high5;
	}

	public String getTemp_low1() {
		return temp_low1;
	}

	public String getTemp_low2() {
		return temp_low2;
	}

	public String getTemp_low3() {
		return temp_low3;
	}

	public String getTemp_low4() {
		return temp_low4;
	}

	public String getTemp_low5() {
		return temp_low5;
	}

	/**
	 * getWeather_icon1 and getWeather_icons1 are two different Bitmaps for day 1; the names differ
	 * only by the trailing s.
	 */
	public Bitmap getWeather_icon1() {
		return weather_icon1;
	}

	public Bitmap getWeather_icon2() {
		return weather_icon2;
	}

	public Bitmap getWeather_icon3() {
		return weather_icon3;
	}

	public Bitmap getWeather_icon4() {
		return weather_icon4;
	}

	public Bitmap getWeather_icon5() {
		return weather_icon5;
	}

	/**
	 * The last group: constructor arguments 41 to 45.
	 */
	public Bitmap getWeather_icons1() {
		return weather_icons1;
	}

	public Bitmap getWeather_icons2() {
		return weather_icons2;
	}

	public Bitmap getWeather_icons3() {
		return weather_icons3;
	}

	public Bitmap getWeather_icons4() {
		return weather_icons4;
	}

	public Bitmap getWeather_icons5() {
		return weather_icons5;
	}
}
