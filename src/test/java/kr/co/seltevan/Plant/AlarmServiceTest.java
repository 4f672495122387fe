/*
 * Starts the push service the way the system would, after writing the device state, the logged-in
 * player and the push options into shared preferences. It then checks the service's behaviour
 * against replies registered on the ServerRule. start moves the shadow clock to a chosen minute
 * slot before the service is created, and the slot decides which request goes out: slot 11 sends
 * garden_12 and slot 0 sends garden_11. Each test then inspects the notification, the latest
 * toast, the "pushGeted_" counters and the alarm left behind. The helpers write with commit, so
 * every value is in place before the service reads it.
 */
package kr.co.seltevan.Plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import java.time.Duration;
import java.util.Collections;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The push service started as Android starts it, at a chosen minute slot. */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

	/**
	 * Replies are registered per request name, and query(name) reads back the query string the
	 * service sent under that name.
	 */
	@Rule
	public ServerRule server = new ServerRule();

	final Application app = RuntimeEnvironment.getApplication();
	final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	final NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** The device with the package's app on top and its screen off; the player and push options. */
	void device(String top, int seq, int pushPlant, int pushMessage) {
		// A single running task whose top activity belongs to the given package.
		// messageAlertWhileInGame passes the app's own package and expects a toast but no
		// notification.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(top, top + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
		// A mySeq of 0 is the logged-out case in stopsWhenLoggedOutOrEveryPushOff.
		app.getSharedPreferences("loginInfo", 0).edit().putInt("mySeq", seq).commit();
		app.getSharedPreferences("gameInfo", 0).edit().putInt("push_plant", pushPlant)
				.putInt("push_message", pushMessage).commit();
	}

	/** Starts the service in the given minute slot of the clock it reads. */
	AlarmService start(int slot) {
		// Worked example: at minute 100, 100 % 34 is 32, so slot 11 advances the clock (11 - 32 +
		// 34) % 34 = 13 minutes, to minute 113, and 113 % 34 is 11. Adding 34 keeps the difference
		// non-negative.
		long minute = ShadowSystem.currentTimeMillis() / 60000;
		ShadowSystemClock.advanceBy(Duration.ofMinutes((slot - minute % 34 + 34) % 34));
		// Passes no flags and start id 1, as a first start arrives.
		return Robolectric.buildService(AlarmService.class, new Intent("PlantOZService")).create().startCommand(0, 1).get();
	}

	/**
	 * Defaults to 0, so a value of 1 after one run means exactly one alert of that kind was
	 * counted.
	 */
	int pushGeted(String kind) {
		return app.getSharedPreferences("gamePush", 0).getInt("pushGeted_" + kind, 0);
	}

	@Test
	public void sicknessAlert() throws Exception {
		device("com.android.launcher", 7, 1, 0);
		server.reply("garden_12", "1<table>0<table>1<br/>");
		AlarmService service = start(11);
		// In slot 11, with plant pushes on, the request carries the player's seq 7.
		assertEquals("@event_code=12&@user_seq=7", server.query("garden_12"));
		Notification note = shadowOf(notes).getNotification(1);
		assertEquals(service.healthTitle, note.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals(service.healthStr, ShadowToast.getTextOfLatestToast());
		assertEquals(1, pushGeted("sick"));
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The next wake-up is due one minute after the advanced clock and is aimed at
		// AlarmReceiver2.
		assertEquals(ShadowSystem.currentTimeMillis() + 60000, alarm.triggerAtTime);
		assertEquals(AlarmReceiver2.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// After an alert the service keeps running; only the logged-out and all-off cases stop it.
		assertFalse(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void messageAlertWhileInGame() throws Exception {
		device(app.getPackageName(), 7, 0, 1);
		server.reply("garden_11", "1<table>0<table>0<br/>0<br/>1<br/>0<br/>0<br/>0<br/>0<br/>");
		AlarmService service = start(0);
		assertEquals(0, shadowOf(notes).size());
		assertEquals(service.messageStr, ShadowToast.getTextOfLatestToast());
		assertEquals(1, pushGeted("message"));
	}

	@Test
	public void stopsWhenLoggedOutOrEveryPushOff() throws Exception {
		device("com.android.launcher", 0, 1, 1);
		// mySeq 0 stops the service even with both push options on. The second start logs the
		// player back in but turns both options off.
		assertTrue(shadowOf(start(11)).isStoppedBySelf());
		device("com.android.launcher", 7, 0, 0);
		assertTrue(shadowOf(start(0)).isStoppedBySelf());
		// Neither stopped start reaches the server or leaves an alarm behind.
		assertTrue(server.server.requests().isEmpty());
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
	}

	@Test
	public void alarmRestartsTheService() throws Exception {
		device("com.android.launcher", 7, 1, 0);
		start(1);
		// Firing the alarm runs its receiver. Idling the main looper lets that work finish before
		// the asserts.
		shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The receiver stops the running service and then starts it again with the same action.
		assertEquals("PlantOZService", shadowOf(app).getNextStoppedService().getAction());
		assertEquals("PlantOZService", shadowOf(app).getNextStartedService().getAction());
	}
}
