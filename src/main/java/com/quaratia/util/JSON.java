/*
 * Turns API response text into model objects. JSONData reads the "result" object of a one-day
 * response into a Data, and JSONDataFive reads entries 1 to 5 of a "result" array into a DataFive.
 * Both pass every icon string they read to HttpURL.getImageFromNet and store the returned Bitmaps.
 * A missing key, a wrong value type or malformed text raises JSONException, which is printed and
 * makes the method return null. Neither method keeps any state between calls; LongService calls
 * JSONData from its worker thread.
 */
package com.quaratia.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.quaratia.model.Data;
import com.quaratia.model.DataFive;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON {
	public static Data JSONData(Context context, String data) {
		// Stays null unless every field and the icon were read without an exception.
		Data data1 = null;
		try {
			JSONObject jsonObject = new JSONObject(data);
			// Throws JSONException if "result" is missing or is not an object.
			JSONObject result = jsonObject.getJSONObject("result");
			// getString also accepts numeric values and returns them as text, so fields such as
			// the temperatures always come back as strings.
			String days = result.getString("days");
			String week = result.getString("week");
			String citynm = result.getString("citynm");
			String temperature = result.getString("temperature");
			String temperature_curr = result
					.getString("temperature_curr");
			String humidity = result.getString("humidity");
			String weather = result.getString("weather");
			String wind = result.getString("wind");
			String winp = result.getString("winp");
			String temp_high = result.getString("temp_high");
			String temp_low = result.getString("temp_low");
			// The icon is looked up only after all text fields have parsed, so malformed data
			// triggers no image request.
			String weather_icon = result.getString("weather_icon");
			Bitmap icon = HttpURL.getImageFromNet(context, weather_icon);
			data1 = new Data(days, week, citynm, temperature, temperature_curr,
					humidity, weather, wind, winp, temp_high, temp_low, icon);

		} catch (JSONException e) {
			// Only JSONException is caught; any other exception thrown here reaches the caller.
			e.printStackTrace();
		}
		return data1;

	}

	public static DataFive JSONDataFive(Context context, String dataFive) {
		DataFive five = null;
		try {
			JSONObject jsonObject = new JSONObject(dataFive);
			// The response must hold an array here; an object or a missing key throws.
			JSONArray results = jsonObject.getJSONArray("result");

			// Reading starts at index 1 and entry 0 is never read, so the array needs at least six
			// entries. With five entries, indices 0 to 4, getJSONObject(5) throws and the method
			// returns null.
			JSONObject jsonObject1 = results.getJSONObject(1);
			JSONObject jsonObject2 = results.getJSONObject(2);
			JSONObject jsonObject3 = results.getJSONObject(3);
			JSONObject jsonObject4 = results.getJSONObject(4);
			JSONObject jsonObject5 = results.getJSONObject(5);

			// Each group below reads one key from days 1 to 5 in order; any missing key throws
			// before the images are requested.
			String days1 = jsonObject1.getString("days");
			String days2 = jsonObject2.getString("days");
			String days3 = jsonObject3.getString("days");
			String days4 = jsonObject4.getString("days");
			String days5 = jsonObject5.getString("days");

			String week1 = jsonObject1.getString("week");
			String week2 = jsonObject2.getString("week");
			String week3 = jsonObject3.getString("week");
			String week4 = jsonObject4.getString("week");
			String week5 = jsonObject5.getString("week");

			String weather1 = jsonObject1.getString("weather");
			String weather2 = jsonObject2.getString("weather");
			String weather3 = jsonObject3.getString("weather");
			String weather4 = jsonObject4.getString("weather");
			String weather5 = jsonObject5.getString("weather");

			String wind1 = jsonObject1.getString("wind");
			String wind2 = jsonObject2.getString("wind");
			String wind3 = jsonObject3.getString("wind");
			String wind4 = jsonObject4.getString("wind");
			String wind5 = jsonObject5.getString("wind");

			String winp1 = jsonObject1.getString("winp");
			String winp2 = jsonObject2.getString("winp");
			String winp3 = jsonObject3.getString("winp");
			String winp4 = jsonObject4.getString("winp");
			String winp5 = jsonObject5.getString("winp");

			String temp_high1 = jsonObject1.getString("temp_high");
			String temp_high2 = jsonObject2.getString("temp_high");
			String temp_high3 = jsonObject3.getString("temp_high");
			String temp_high4 = jsonObject4.getString("temp_high");
			String temp_high5 = jsonObject5.getString("temp_high");

			String temp_low1 = jsonObject1.getString("temp_low");
			String temp_low2 = jsonObject2.getString("temp_low");
			String temp_low3 = jsonObject3.getString("temp_low");
			String temp_low4 = jsonObject4.getString("temp_low");
			String temp_low5 = jsonObject5.getString("temp_low");

			// Each day supplies two icon keys, "weather_icon" for icon1 to icon5 and
			// "weather_icon1" for icons1 to icons5.
			String weather_icon1 = jsonObject1.getString("weather_icon");
			String weather_icon2 = jsonObject2.getString("weather_icon");
			String weather_icon3 = jsonObject3.getString("weather_icon");
			String weather_icon4 = jsonObject4.getString("weather_icon");
			String weather_icon5 = jsonObject5.getString("weather_icon");

			String weather_icons1 = jsonObject1.getString("weather_icon1");
			String weather_icons2 = jsonObject2.getString("weather_icon1");
			String weather_icons3 = jsonObject3.getString("weather_icon1");
			String weather_icons4 = jsonObject4.getString("weather_icon1");
			String weather_icons5 = jsonObject5.getString("weather_icon1");

			// Ten image lookups run one after another, and all must finish before the DataFive is
			// built.
			Bitmap icon1 = HttpURL.getImageFromNet(context, weather_icon1);
			Bitmap icon2 = HttpURL.getImageFromNet(context, weather_icon2);
			Bitmap icon3 = HttpURL.getImageFromNet(context, weather_icon3);
			Bitmap icon4 = HttpURL.getImageFromNet(context, weather_icon4);
			Bitmap icon5 = HttpURL.getImageFromNet(context, weather_icon5);
			Bitmap icons1 = HttpURL.getImageFromNet(context, weather_icons1);
			Bitmap icons2 = HttpURL.getImageFromNet(context, weather_icons2);
			Bitmap icons3 = HttpURL.getImageFromNet(context, weather_icons3);
			Bitmap icons4 = HttpURL.getImageFromNet(context, weather_icons4);
			Bitmap icons5 = HttpURL.getImageFromNet(context, weather_icons5);
			// Arguments are positional and all of type String until the Bitmaps, grouped by field
			// and then by day 1 to 5; a misordered argument still compiles but puts values in the
			// wrong fields.
			five = new DataFive(days1, days2, days3, days4, days5, week1, week2,
					week3, week4, week5, weather1, weather2, weather3, weather4,
					weather5, wind1, wind2, wind3, wind4, wind5, winp1, winp2,
					winp3, winp4, winp5, temp_high1, temp_high2, temp_high3,
					temp_high4, temp_high5, temp_low1, temp_low2, temp_low3,
					temp_low4, temp_low5, icon1, icon2, icon3, icon4, icon5,
					icons1, icons2, icons3, icons4, icons5);
		} catch (JSONException e) {
			// Only JSONException is caught here as well; a parse failure yields null, never a
			// partly filled DataFive.
			e.printStackTrace();
		}
		return five;

	}
}
