/*
 * Holds one day's weather as a value that never changes after construction: the constructor sets
 * all twelve fields and the getters only read them back.
 */
package com.quaratia.model;

import android.graphics.Bitmap;

/**
 * Today's weather for one city, as JSON.JSONData reads it from the "result" object.
 */
public class Data {

	private String days;
	private String week;
	private String citynm;
	private String temperature;
	/**
	 * Kept apart from temperature; SQLiteDaoTest passes "5℃" here next to "8℃/-3℃" for
	 * temperature.
	 */
	private String temperature_curr;
	private String humidity;
	private String weather;
	private String wind;
	private String winp;
	/**
	 * Plain numbers without a unit in the tests, such as "8" here and "-3" in temp_low.
	 */
	private String temp_high;
	private String temp_low;
	/**
	 * May be null; SQLiteDaoTest builds instances without an icon.
	 */
	private Bitmap weather_icon;

	/**
	 * Arguments are positional and nearly all String, so swapping two of them compiles unnoticed;
	 * keep the order of the field list.
	 */
	public Data(String days, String week, String citynm, String temperature,
			String temperature_curr, String humidity, String weather, String wind,
			String winp, String temp_high, String temp_low, Bitmap weather_icon) {
		this.days = days;
		this.week = week;
		this.citynm = citynm;
		this.temperature = temperature;
		this.temperature_curr = temperature_curr;
		this.humidity = humidity;
		this.weather = weather;
		this.wind = wind;
		this.winp = winp;
		this.temp_high = temp_high;
		this.temp_low = temp_low;
		this.weather_icon = weather_icon;
	}

	public String getDays() {
		return days;
	}

	public String getWeek() {
		return week;
	}

	public String getCitynm() {
		return citynm;
	}

	public String getTemperature() {
		return temperature;
	}

	public String getTemperature_curr() {
		return temperature_curr;
	}

	public String getHumidity() {
		return humidity;
	}

	public String getWeather() {
		return weather;
	}

	public String getWind() {
		return wind;
	}

	public String getWinp() {
		return winp;
	}

	public String getTemp_high() {
		return temp_high;
	}

	public String getTemp_low() {
		return temp_low;
	}

	public Bitmap getWeather_icon() {
		return weather_icon;
	}
}
