/*
 * Drives the main weather screen against the local server from Start.serveWeather: each test
 * launches the app, sets cities through Setup, waits for the fetch's progress dialog to close, and
 * checks both the visible text and the "data" preferences. Some tests stop or replace the server
 * mid-test to force failures or to prove a screen is filled from the cache alone.
 */
package com.quaratia;

import static com.quaratia.Screens.awaitFetch;
import static com.quaratia.Screens.click;
import static com.quaratia.Screens.next;
import static com.quaratia.Screens.setCity;
import static com.quaratia.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.quaratia.activity.Coming;
import com.quaratia.activity.Setup;
import com.quaratia.xunfeng.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The main screen: start, set the city, refresh, the cached start and the five-day forecast. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	private HttpServer api;

	@Before
	public void serveWeather() throws Exception {
		api = Start.serveWeather();
	}

	@After
	public void stopWeather() {
		api.stop(0);
	}

	private static SharedPreferences data() {
		// Same file and mode the app is expected to cache into, read fresh on each call.
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	@Test
	public void startWithNothingSavedAsksForACity() throws Exception {
		Activity weather = Start.launch();
		assertEquals("请设置城市", text(weather, R.id.tv21));
		// btv29 opens the forecast and btv22 refreshes in later tests; without a city both are
		// expected to answer with a toast.
		click(weather, R.id.btv29);
		assertEquals("当前数据加载失败,请设置城市或检查网络", ShadowToast.getTextOfLatestToast());
		click(weather, R.id.btv22);
		assertEquals("请设置好城市", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingACityShowsAndCachesTodaysWeather() throws Exception {
		Activity weather = Start.launch();
		// "beijing" passes Setup's check, so Setup finishes and its result reaches the weather
		// screen.
		assertTrue(setCity(weather, "beijing").isFinishing());
		awaitFetch();
		assertEquals("北京", text(weather, R.id.tv21));
		assertEquals(LocalDate.now().toString(), text(weather, R.id.tv22));
		assertTrue(text(weather, R.id.tv23).startsWith("星期"));
		assertEquals("晴转多云", text(weather, R.id.tv24));
		assertEquals("8℃/-3℃", text(weather, R.id.tv25));
		assertEquals("5℃", text(weather, R.id.tv251));
		assertEquals("最高  8℃", text(weather, R.id.tv26));
		assertEquals("最低  -3℃", text(weather, R.id.tv261));
		assertEquals("风向  北风", text(weather, R.id.tv27));
		assertEquals("风力  3级", text(weather, R.id.tv271));
		assertEquals("相对湿度  30%", text(weather, R.id.tv28));
		// A same-day update time is expected as the fixed prefix, 今天 and HH:mm, for example ending
		// in 今天14:05.
		assertTrue(text(weather, R.id.tv29).matches("当前数据更新于: 今天\\d\\d:\\d\\d"));
		assertNotNull(bitmap(weather, R.id.imv21));
		assertEquals("beijing", data().getString("city1", null));
		assertEquals("北京", data().getString("citynm", null));
		assertEquals("-3", data().getString("temp_low", null));
		assertTrue(data().getString("date", "").startsWith(LocalDate.now().toString()));

		// A second city overwrites the cache rather than adding to it: citynm now holds the new
		// name.
		setCity(weather, "shanghai");
		awaitFetch();
		assertEquals("上海", text(weather, R.id.tv21));
		assertEquals("13℃/6℃", text(weather, R.id.tv25));
		assertEquals("上海", data().getString("citynm", null));
	}

	@Test
	public void setupRefusesAShortCityAndClosesOnTheSavedOne() throws Exception {
		Activity weather = Start.launch();
		// A one-letter city is rejected: Setup stays open with a toast, and city1 is not written.
		assertFalse(setCity(weather, "x").isFinishing());
		assertEquals("请设置城市", ShadowToast.getTextOfLatestToast());
		assertFalse(data().contains("city1"));

		setCity(weather, "beijing");
		awaitFetch();
		// Counted before, so an unchanged count proves no progress dialog and so no fetch for the
		// repeated city.
		int dialogs = ShadowDialog.getShownDialogs().size();
		Setup again = setCity(weather, "beijing");
		assertTrue(again.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void anUnknownCityOrNoNetworkFails() throws Exception {
		Activity weather = Start.launch();
		// An unrecognized city is expected to end in the failure text on tv21 and leave no cache.
		setCity(weather, "nosuchcity");
		awaitFetch();
		assertEquals("网络访问失败", text(weather, R.id.tv21));
		assertEquals("请检查网络,或设置正确的城市", ShadowToast.getTextOfLatestToast());
		assertFalse(data().contains("days"));

		ConnectivityManager connectivity = (ConnectivityManager) weather
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network is expected to fail the check before any request, so no awaitFetch
		// follows; city1 is still saved.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		setCity(weather, "beijing");
		assertEquals("请检查好网络!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("beijing", data().getString("city1", null));
	}

	@Test
	public void refreshFetchesTheSavedCityAgain() throws Exception {
		// Stopped first, so the fetch from setCity fails at the proxy port.
		api.stop(0);
		Activity weather = Start.launch();
		setCity(weather, "beijing");
		awaitFetch();
		assertEquals("网络访问失败", text(weather, R.id.tv21));

		// A fresh server on a new port; serveWeather also updates the proxy properties, so the
		// refresh reaches it.
		api = Start.serveWeather();
		click(weather, R.id.btv22);
		awaitFetch();
		assertEquals("北京", text(weather, R.id.tv21));
		assertEquals("北京", data().getString("citynm", null));
	}

	@Test
	public void aNewLaunchShowsTheCacheWithoutARequest() throws Exception {
		setCity(Start.launch(), "beijing");
		awaitFetch();
		// Stopped before relaunching, so everything asserted next must come from the cached
		// preferences.
		api.stop(0);

		Activity weather = Start.launch();
		assertEquals("北京", text(weather, R.id.tv21));
		assertEquals("最高  8℃", text(weather, R.id.tv26));
		assertEquals("风力  3级", text(weather, R.id.tv271));
		assertTrue(text(weather, R.id.tv29).matches("当前数据更新于: 今天\\d\\d:\\d\\d"));
		ImageView icon = (ImageView) weather.findViewById(R.id.imv21);
		// From cache the icon is expected as the drawable resource aa1, not a downloaded bitmap.
		assertEquals(R.drawable.aa1, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// A saved date from an earlier day is expected to show month-day and time in place of the
		// today form.
		data().edit().putString("date", "2000-01-02 03:04").commit();
		assertEquals("当前数据更新于: 01-02 03:04", text(Start.launch(), R.id.tv29));
	}

	@Test
	public void theForecastShowsTheNextFiveDays() throws Exception {
		Activity weather = Start.launch();
		setCity(weather, "beijing");
		awaitFetch();
		api.stop(0);
		click(weather, R.id.btv29);
		next(weather, Coming.class);
		awaitFetch();
		assertEquals("网络加载失败，请检查网络", ShadowToast.getTextOfLatestToast());

		// Closed while the forecast is still loading: its progress dialog goes with it.
		try (ServerSocket silent = new ServerSocket(Integer.getInteger("http.proxyPort"))) {
			click(weather, R.id.btv29);
			ActivityController<Coming> closed = Robolectric.buildActivity(Coming.class,
					shadowOf(weather).getNextStartedActivity()).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			closed.pause().stop().destroy();
			assertFalse(loading.isShowing());
		}

		api = Start.serveWeather();
		click(weather, R.id.btv29);
		Coming coming = next(weather, Coming.class);
		awaitFetch();
		assertEquals("北京", text(coming, R.id.tv51));
		String[] weathers = {"多云转小雨", "小雨转小雪", "小雪转晴", "晴转多云", "多云转小雨"};
		for (int day = 1; day <= 5; day++) {
			// Day 1 uses row "53" (tv531, tv532, im533 and so on) and day 5 row "57".
			String row = "5" + (day + 2);
			assertTrue(text(coming, id(coming, "tv" + row + "1")).startsWith("星期"));
			assertEquals(weathers[day - 1], text(coming, id(coming, "tv" + row + "2")));
			// Highs run 9, 10, 8, 9, 10 for days 1 to 5 and lows -2, -3, -2, -3, -2.
			assertEquals((8 + day % 3) + "°", text(coming, id(coming, "tv" + row + "4")));
			assertEquals((-3 + day % 2) + "°", text(coming, id(coming, "tv" + row + "5")));
			// Day n's date is today plus n in MM-dd, so the forecast starts tomorrow, not today.
			assertEquals(LocalDate.now().plusDays(day).format(DateTimeFormatter.ofPattern("MM-dd")),
					text(coming, id(coming, "tv" + row + "7")));
			assertEquals("北风", text(coming, id(coming, "tv" + row + "8")));
			assertEquals("3级", text(coming, id(coming, "tv" + row + "9")));
			// Both icons must be downloaded bitmaps here, unlike the cached start that uses a
			// drawable resource.
			assertNotNull(bitmap(coming, id(coming, "im" + row + "3")));
			assertNotNull(bitmap(coming, id(coming, "im" + row + "6")));
		}
		// bt52 is expected to answer with a toast only and bt51 to close the forecast.
		click(coming, R.id.bt52);
		assertEquals("此功能还没完善，敬请等待更新", ShadowToast.getTextOfLatestToast());
		click(coming, R.id.bt51);
		assertTrue(coming.isFinishing());
	}

	private static Bitmap bitmap(Activity activity, int id) {
		// Throws ClassCastException if the view holds a non-bitmap drawable, so the assertNotNull
		// calls also check the drawable type.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	private static int id(Activity activity, String name) {
		// Looks ids up by name because the row ids are built as strings; getIdentifier returns 0
		// for an unknown name.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
