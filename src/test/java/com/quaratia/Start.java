/*
 * Besides the printing run in start, serveWeather and launch are shared by SetupTest and
 * WeatherTest, which call them in @Before and in each test; print walks the view tree depth first.
 */
package com.quaratia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubs.WeatherApi;

/**
 * The start: runs the app under Robolectric the way Android starts it. It resolves the manifest's
 * launcher intent, launches that activity and prints what the screen shows. With -Dcity=NAME it then
 * sets that city through Setup, as a user would, and prints the screen again once it is fetched.
 * The weather API stand-in (stubs/WeatherApi.java) serves the requests.
 * Run with: mvn -q test -Dtest=Start [-Dcity=beijing]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		HttpServer api = serveWeather();
		try {
			Activity activity = launch();
			System.out.println("== " + activity.getClass().getName());
			print(activity.getWindow().getDecorView());
			String city = System.getProperty("city");
			if (city != null) {
				// Waits only when Setup closed; a rejected city starts no fetch, so there is
				// nothing to await.
				if (Screens.setCity(activity, city).isFinishing()) {
					Screens.awaitFetch();
				}
				System.out.println("== " + activity.getClass().getName() + " after setting " + city);
				print(activity.getWindow().getDecorView());
				// Shows the latest toast of the whole run, which may date from before the city was
				// set.
				if (ShadowToast.getTextOfLatestToast() != null) {
					System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				}
			}
		} finally {
			// Stopped in finally so a failed launch still releases the port.
			api.stop(0);
		}
	}

	/** Starts the weather API stand-in and points the JVM's HTTP client at it. */
	public static HttpServer serveWeather() throws IOException {
		// Port 0 lets the OS pick a free port, read back from getAddress below.
		HttpServer api = WeatherApi.start(0);
		// Plain http requests from HttpURLConnection then go to this server as a proxy, whatever
		// host the app names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(api.getAddress().getPort()));
		return api;
	}

	/** Launches the activity that the manifest's launcher intent resolves to. */
	public static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// Resolves the manifest's launcher entry the way the home screen would.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() brings the activity through create, start and resume, so its views are inflated
		// before printing.
		return Robolectric.buildActivity(main, intent).setup().get();
	}

	private static void print(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		} else if (view.getId() != View.NO_ID && (view instanceof TextView || view instanceof ImageView)) {
			String name = view.getResources().getResourceEntryName(view.getId());
			Object shown = view instanceof TextView ? ((TextView) view).getText()
					: ((ImageView) view).getDrawable() == null ? "(no image)" : "(image)";
			System.out.println(name + ": " + shown);
		}
	}
}
