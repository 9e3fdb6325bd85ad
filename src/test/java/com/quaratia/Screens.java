/*
 * Moves the tests from screen to screen under Robolectric: it starts queued activities, delivers
 * Setup's result, clicks and drains the main looper, and polls until background work has landed.
 */
package com.quaratia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quaratia.activity.Setup;
import com.quaratia.xunfeng.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** What Android does between the app's screens, done for the tests under Robolectric. */
public class Screens {

	/** Starts the activity that from asked for last, and checks that it is the one expected. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// Pops the queue, so each started activity can be taken once; with nothing queued the
		// intent is null and the next line throws NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Reusing the intent carries its extras into the new activity.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * From weather: btv21 opens Setup, city goes into et31 and btv30 is pressed. When Setup
	 * finishes, its result goes back to weather.
	 */
	public static Setup setCity(Activity weather, String city) {
		click(weather, R.id.btv21);
		IntentForResult request = shadowOf(weather).getNextStartedActivityForResult();
		// The weather screen is expected to ask for a result with request code 121.
		assertEquals(121, request.requestCode);
		Setup setup = Robolectric.buildActivity(Setup.class, request.intent).setup().get();
		((EditText) setup.findViewById(R.id.et31)).setText(city);
		click(setup, R.id.btv30);
		// A rejected city leaves Setup open and no result is delivered; callers check isFinishing
		// on the returned Setup.
		if (setup.isFinishing()) {
			shadowOf(weather).receiveResult(request.intent, shadowOf(setup).getResultCode(),
					shadowOf(setup).getResultIntent());
		}
		return setup;
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs the work the click posted, such as dialogs and toasts, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits until the progress dialog of the last fetch is dismissed. */
	public static void awaitFetch() throws InterruptedException {
		// Precondition: the fetch has already shown its dialog; otherwise an older dismissed
		// dialog ends the wait at once.
		waitFor(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog != null && !dialog.isShowing();
		});
	}

	/** Runs the main looper until done holds, for work that ends on another thread. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 20 ms, about 10 s; each round idles the main looper so results
		// posted from worker threads get run.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
