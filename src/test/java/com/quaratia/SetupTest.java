/*
 * Exercises the settings screen against the local server from Start.serveWeather: navigation to
 * about and Question, the update-check toast, the interval dialog and its saved choice, stopping
 * and restarting LongService, the single alarm that service keeps, and the confirmed exit.
 */
package com.quaratia;

import static com.quaratia.Screens.awaitFetch;
import static com.quaratia.Screens.click;
import static com.quaratia.Screens.next;
import static com.quaratia.Screens.setCity;
import static com.quaratia.Screens.text;
import static com.quaratia.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import com.quaratia.activity.Question;
import com.quaratia.activity.Setup;
import com.quaratia.activity.about;
import com.quaratia.receiver.AlarmReceiver;
import com.quaratia.service.LongService;
import com.quaratia.xunfeng.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: about, help, update check, the update interval, background update and exit. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {

	private HttpServer api;
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The preferences file the app is expected to cache into; the tests read keys such as "time",
	 * "time1", "interval" and "citynm" from it.
	 */
	private final SharedPreferences data = app.getSharedPreferences("data", Context.MODE_PRIVATE);

	@Before
	public void serveWeather() throws Exception {
		// A new server per test, so its port and the proxy properties change each time.
		api = Start.serveWeather();
	}

	@After
	public void stopWeather() {
		api.stop(0);
	}

	@Test
	public void aboutHelpAndUpdateCheck() throws Exception {
		Activity weather = Start.launch();
		Setup setup = openSetup(weather);
		// tv39 is expected to start about and tv310 Question; next asserts each class in turn.
		click(setup, R.id.tv39);
		next(setup, about.class);
		click(setup, R.id.tv310);
		Question question = next(setup, Question.class);
		click(question, R.id.bt61);
		assertTrue(question.isFinishing());
		click(setup, R.id.tv38);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	private static Setup openSetup(Activity weather) {
		// Uses next rather than setCity because no city is entered here; the started Setup is
		// returned for clicking.
		click(weather, R.id.btv21);
		return next(weather, Setup.class);
	}

	/** Opens the interval dialog from row, checks the saved choice, picks choice and presses button. */
	private static void chooseInterval(Setup setup, int row, int saved, int choice, int button) {
		click(setup, row);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog opens with the saved choice checked, so saved is a list index stored earlier,
		// not a minute value.
		assertEquals(saved, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(choice);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void anIntervalRestartsTheServiceWithItsMinutes() throws Exception {
		Setup setup = openSetup(Start.launch());
		// Row tv33 with nothing saved shows index 0; picking index 3 and confirming is expected to
		// save "time" and restart LongService.
		chooseInterval(setup, R.id.tv33, 0, 3, AlertDialog.BUTTON_POSITIVE);
		assertEquals("    每2小时", text(setup, R.id.tv36));
		assertEquals("每2小时", data.getString("time", null));
		assertEquals("后台更新已开启,每2小时更新一次", ShadowToast.getTextOfLatestToast());
		// Stop comes before start: the old service is stopped and a new one gets the minutes as
		// the string extra "time", "120" for index 3.
		assertEquals(LongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("120", shadowOf(app).getNextStartedService().getStringExtra("time"));

		// Reopened from tv36 the dialog shows index 3; cancelling after picking 5 must leave time1
		// at 3 and stop nothing.
		chooseInterval(setup, R.id.tv36, 3, 5, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(3, data.getInt("time1", -1));
		assertNull(shadowOf(app).getNextStoppedService());

		// Index 0 is expected to switch background update off: the service is stopped and not
		// started again.
		chooseInterval(setup, R.id.tv36, 3, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, data.getInt("time1", -1));
		assertEquals("后台更新已关闭", ShadowToast.getTextOfLatestToast());
		assertEquals(LongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void theServiceCachesTheWeatherAndKeepsOneAlarm() throws Exception {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		Intent first = new Intent(app, LongService.class).putExtra("time", "30");
		ServiceController<LongService> service = Robolectric.buildService(LongService.class, first)
				.create().startCommand(0, 1);
		// A fixed pause instead of waitFor, because the check is that "days" stays absent and
		// there is no event to wait for; one alarm is still expected without a city.
		Thread.sleep(300);
		assertFalse(data.contains("days"));
		assertEquals(1, alarms.getScheduledAlarms().size());

		setCity(Start.launch(), "beijing");
		awaitFetch();
		// Same service instance with a new start id, now with "120" minutes after the city has
		// been cached.
		service.withIntent(new Intent(app, LongService.class).putExtra("time", "120")).startCommand(0, 2);
		waitFor(() -> data.contains("interval"));
		assertEquals("120", data.getString("interval", null));
		assertEquals("北京", data.getString("citynm", null));
		assertTrue(data.contains("date"));
		// Still one alarm: the second start replaces the first rather than adding to it.
		assertEquals(1, alarms.getScheduledAlarms().size());
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// 120 × 60 × 1000 = 7,200,000 ms after now on the elapsed-realtime clock, with 5 s
		// tolerance.
		assertEquals(SystemClock.elapsedRealtime() + 120 * 60 * 1000, alarm.triggerAtTime, 5000);

		// Firing runs AlarmReceiver, which is expected to start LongService again with no "time"
		// extra.
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		Intent again = shadowOf(app).getNextStartedService();
		assertEquals(LongService.class.getName(), again.getComponent().getClassName());
		assertNull(again.getStringExtra("time"));
		service.withIntent(again).startCommand(0, 3);
		// Without an extra the interval is expected to stay 120 minutes, and the alarm is again
		// replaced, not added.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(SystemClock.elapsedRealtime() + 120 * 60 * 1000, alarms.peekNextScheduledAlarm().triggerAtTime, 5000);

		service.destroy();
		// Destroying the service is expected to cancel its alarm.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void exitFinishesEveryRegisteredScreen() throws Exception {
		Activity weather = Start.launch();
		Setup setup = openSetup(weather);
		click(setup, R.id.btv35);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗", shadowOf(dialog).getMessage());
		// Cancelling the dialog must leave the weather screen open.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(weather.isFinishing());

		click(setup, R.id.btv35);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming is expected to stop LongService and finish both screens, weather included,
		// though exit was pressed in Setup.
		assertEquals(LongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(weather.isFinishing());
		assertTrue(setup.isFinishing());
	}
}
