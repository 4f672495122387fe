/*
 * Background service that polls a push status page about once a minute and turns the server's
 * flags into notifications, toasts, a beep and a timed wake lock. Each lifecycle entry point calls
 * run() at most once per instance, guarded by mIsRunning. run() reads the login sequence and push
 * options from SharedPreferences, picks a check from the clock minute modulo 34, fetches it
 * through pushCon() and parses the reply. Delivered-push flags are read from and written back to
 * the gamePush preferences. The finally block either stops the service or sets an RTC_WAKEUP alarm
 * for AlarmReceiver2 one minute ahead.
 */
package kr.co.seltevan.Plant;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class AlarmService extends Service 
{
	/**
	 * 60,000 ms: the gap between the end of one run and the alarm that triggers the next.
	 */
	private static final int DELAY_TIME = 1000 * 60;
	/**
	 * Passes every check to the platform's default hostname verifier, so its answer is whatever
	 * that verifier returns.
	 */
	static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() 
	{
		public boolean verify(String hostname, SSLSession session) 
		{
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};
	
	private Handler mHandler = null;
	private int mstartId = 0;
	/**
	 * Set to true just before the first run() of an instance, so the several lifecycle callbacks
	 * that can fire in a row start only one check; run() itself returns at once while this is
	 * false.
	 */
	private boolean mIsRunning = false;
	/**
	 * Recomputed at the start of each run's polling from the wall clock as minutes since the epoch
	 * modulo 34, so it is always 0 to 33. The increments after each branch only change the value
	 * that the next run logs before recomputing.
	 */
	private int serviceCount = 0;
	
	/**
	 * Title and text pairs handed to noti() and Toast; each pair is used by the matching branch of
	 * run().
	 */
	CharSequence healthTitle = "\ubcd1 \ubc1c\uc0dd";
	CharSequence healthStr = "\ud654\ubd84\uc5d0 \ubcd1\uc774  \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.";
	CharSequence s_waterTitle = "\ubb3c \ubd80\uc871";
	CharSequence s_waterStr = "\ud654\ubd84\uc5d0 \ubb3c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.";
	CharSequence cropTitle = "\uc5f4\ub9e4 \uc5f4\ub9bc";
	CharSequence cropStr = "\ud654\ubd84\uc5d0 \uc5f4\ub9e4\uac00 \uc5f4\ub838\uc2b5\ub2c8\ub2e4.";
	CharSequence friendTitle = "\uce5c\uad6c\uc694\uccad";
	CharSequence friendStr = "\uce5c\uad6c\ub4f1\ub85d\uc694\uccad\uc774 \uc654\uc2b5\ub2c8\ub2e4.";
	CharSequence commentTitle = "\uc0c8 \ub367\uae00";
	CharSequence commentStr = "\ub367\uae00\uc774 \ub2ec\ub838\uc2b5\ub2c8\ub2e4.";
	CharSequence messageTitle = "\uc0c8 \ucabd\uc9c0";
	CharSequence messageStr = "\ucabd\uc9c0\uac00 \uc654\uc2b5\ub2c8\ub2e4.";
	CharSequence petTitle = "\ud3ab \ubc30\uace0\ud514";
	CharSequence petStr = "\ud3ab\uc758 \uc0ac\ub8cc\uac00 \ub5a8\uc5b4\uc84c\uc2b5\ub2c8\ub2e4.";
	/**
	 * Delimiter for String.split on the server reply; it holds no regex metacharacters, so it
	 * splits on the literal tag.
	 */
	String LINE_SEPERATOR = "<table>";
	
	// connection used for the push check
	HttpURLConnection http = null;
	
	/**
	 * Created lazily by sound() and reused for every later beep.
	 */
	AudioClip mp1;
	
	/**
	 * Overwritten by each pushCon attempt.
	 */
	URL url;
	/**
	 * Set by run() when this app's package owns the top task and the keyguard is not restricting
	 * input; noti() posts nothing while it is true.
	 */
	boolean onGame = false;
	/**
	 * Binding also starts a check, and returns null so a client gets no binder.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		Log.i("tag", "onBind(Intent intent)onBind(Intent intent)");
		if (mHandler == null) {
			mHandler = new Handler();
		}
		
		if (mIsRunning == false) {
			mIsRunning = true;
			run();
		}
		
		Log.i("tag", "service onBindonBindonBind");	
		
		return null;
	}

	/**
	 * A fresh instance starts its check here; the onStartCommand that follows finds mIsRunning
	 * already set and does nothing.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		if (mHandler == null) {
			mHandler = new Handler();
		}
		
		if (mIsRunning == false) {
			mIsRunning = true;
			run();
		}
		
		Log.i("tag", "service onCreate()onCreate()");

	}

	/**
	 * onStartCommand is overridden without calling super, so start requests routed through it do
	 * not reach this method.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (mHandler == null) {
			mHandler = new Handler();
		}
		
		if (mIsRunning == false) {
			mIsRunning = true;
			run();
		}
		
		Log.i("tag", "service onStart()onStart()onStart()onStart()onStart()");
	}

	/**
	 * START_REDELIVER_INTENT asks the system to recreate the service after it is killed and hand
	 * back the last intent; the new instance checks again through onCreate.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (mHandler == null) {
			mHandler = new Handler();
		}
		
		if (mIsRunning == false) {
			mIsRunning = true;
			run();
		}

		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		Log.i("tag", "service onDestroy");
		super.onDestroy();
		mIsRunning = true;
		
	}

	@Override
	public void onLowMemory() {
		Log.i("tag", "service onLowMemory");
		super.onLowMemory();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i("tag", "service onUnbind");
		return super.onUnbind(intent);
	}
	
	// plays the alert sound
	public void sound() {
		Log.i("tag", "sound sound sound sound sound sound sound sound sound sound sound sound sound ");
		// Built once from R.raw.beep_04 and kept in mp1.
		if (mp1 == null) {
			mp1 = new AudioClip(getApplicationContext(), R.raw.beep_04);
		}
		mp1.play(false);
	}
	
	// wakes the device
	@SuppressWarnings("deprecation")
	public void turnOn() {
		PowerManager pm = (PowerManager) AlarmService.this
				.getSystemService(Context.POWER_SERVICE);

		// Acquired with no timeout; only this local variable refers to the lock.
		WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "ScreenOn");

		wl.acquire();
	}
	
	// shows a status bar notification unless the game is in the foreground
	public void noti(CharSequence title, CharSequence txt) 
	{
		// Nothing is posted while the app is in the foreground; callers that want feedback then
		// show their own toast or play their own beep.
		if (onGame == false) 
		{
			sound();
			
			@SuppressWarnings("deprecation")
			Notification noti = new Notification(R.drawable.icon, title, System.currentTimeMillis());
			Intent intent = new Intent(AlarmService.this, PlantActivity.class);
			NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
			// Auto-cancel removes the notification once tapped, and the PendingIntent opens
			// PlantActivity.
			noti.flags |= Notification.FLAG_AUTO_CANCEL;
			PendingIntent pIntent = PendingIntent.getActivity(AlarmService.this, 0, intent, 0);
			noti.setLatestEventInfo(AlarmService.this, title, txt, pIntent);
			// The fixed id 1 means each new alert replaces the one already in the status bar.
			nm.notify(1, noti);
		}
	}

	/**
	 * Uses the platform's default certificate checks for HTTPS connections.
	 */
	private static void trustAllHosts() 
	{
		try {
			// Null key and trust managers make init use the platform defaults. The result becomes
			// the default socket factory for every HttpsURLConnection in the process, and any
			// failure is only printed.
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, null, new java.security.SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the push status page, trying up to three times.
	 * @param urlString request URL
	 * @return response body, or null if every attempt failed
	 */
	public String pushCon(StringBuffer urlString) {
		String result = null;
		int count = 0;
		// Loops until a body is read or three attempts have run. Each attempt may wait 18 s to
		// connect, so a host that never answers costs up to 3 × 18 = 54 s of connect time alone.
		do {
			count++;
			try {
				// Logs the request from its 21st character on. A string of fewer than 20
				// characters would throw here, and that counts as a failed attempt.
				Log.i("tag", "Connent URL " + urlString.toString().substring(20));
				// The request text passes through comData.address before it is parsed as a URL.
				url = new URL(comData.address(urlString.toString()));
				// An https URL yields an HttpsURLConnection, which still fits the shared
				// HttpURLConnection field.
				if (url.getProtocol().toLowerCase().equals("https")) {
					http = (HttpsURLConnection) url.openConnection();
				} else {
					http = (HttpURLConnection) url.openConnection();
				}
				http.setDefaultUseCaches(false);
				http.setDoInput(true);
				http.setRequestMethod("GET");
				http.setUseCaches(false);
				http.setConnectTimeout(18000);
				http.setReadTimeout(18000);

				// Reads one char at a time with the default charset until end of stream; a
				// completed read leaves result non-null, which ends the loop.
				BufferedReader in = new BufferedReader(new InputStreamReader(http.getInputStream()));
				Log.i("tag", "Net connectingT2");

				// read the whole response
				int c;
				StringBuffer buffer = new StringBuffer();
				while (true) {
					c = in.read();
					if (c == -1)
						break;
					buffer.append((char) c);
				}
				Log.i("tag", "regist receve  " + buffer.toString());
				result = new String(buffer);
				Log.i("tag", "result " + result);
				
			} catch (MalformedURLException e) {
				// Each caught exception is logged and leaves result null, so the loop tries again.
				comData.LOGE("MalformedURLException");
				e.printStackTrace();
				
			} catch (IOException e) {
				comData.LOGE("IOException");
				e.printStackTrace();
				
			} catch (Exception e) {
				comData.LOGE("Exception");
				e.printStackTrace();
				
			}
		} while (result == null && count < 3);
		
		// null only after three failed attempts.
		return result;
	}
	
	public void run() 
	{
		if (mIsRunning == false)
			return;

		int[] pushOp = new int[4];
		
		// check whether this app is in the foreground
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		am.getRunningAppProcesses();
		
		// Only the single most recent task is fetched. Its top activity's package is compared with
		// ours to decide onGame; a locked keyguard leaves onGame false so alerts still post.
		List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
		
		ComponentName componentName = task.get(0).topActivity;
		String myAppPackageName = getPackageName();
		onGame = false;
		if (myAppPackageName.equalsIgnoreCase(componentName.getPackageName())) 
		{
			KeyguardManager km =(KeyguardManager)getSystemService(this.KEYGUARD_SERVICE);
			if (km.inKeyguardRestrictedInputMode() == false) 
			{
				onGame = true;
				Log.i("tag", "myAppPackageName.equalsIgnoreCase(topActivity.getPackageName() myAppPackageName.equalsIgnoreCase(topActivity.getPackageName() ");
			}
			else
			{
				Log.i("tag", "bScreenLockbScreenLock");
			}
		}
		
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// A new lock object is made on each run. The branches below acquire it with a 10,000 ms
		// timeout, so it is held for at most ten seconds per alert.
		WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,"ScreenOn");
		if (pm.isScreenOn()) 
		{
			if (wl.isHeld()) 
			{
				wl.release();
			}
			Log.i("tag", "isScreenOn");
		}
		else
		{
			Log.i("tag", "isScreenOff");
		}
		Log.i("tag", "push push push push push push push push push push push push push serviceCount " + serviceCount);
		
		// Example: at 1,000 minutes since the epoch, 1000 % 34 = 14, an even value, so the general
		// check runs. Minutes 11, 22 and 33 of each cycle go to the sickness, water and fruit
		// checks when the plant option is on.
		serviceCount = (int)((System.currentTimeMillis()/60000) % 34);
		
		try 
		{
			SharedPreferences sp = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
			// A stored sequence of 0, or no value, means not logged in. Returning here leaves
			// pushOp all zero, so finally stops the service instead of rescheduling.
			int Seq = sp.getInt("mySeq", 0);
			Log.i("tag", "mySeq " + Seq);
			
			// not logged in
			if (Seq == 0) 
			{
				return;
			}
			
			// push options: friend / comment / message / plant
			sp = getSharedPreferences("gameInfo", Context.MODE_PRIVATE); 
			// An option counts as on only when stored as exactly 1. Any other nonzero value
			// enables no check, but it still keeps finally rescheduling.
			pushOp[0] = sp.getInt("push_friend", 0);
			pushOp[1] = sp.getInt("push_commant", 0);
			pushOp[2] = sp.getInt("push_message", 0);
			pushOp[3] = sp.getInt("push_plant", 0);
			
			// pushes already delivered
			int[] pushGeted = new int[7];
			
			sp = getSharedPreferences("gamePush", Context.MODE_PRIVATE); 
			// Indexed as sick, pet, water, fruit, friend, comment, message; a stored 1 suppresses
			// the sickness, water, fruit and pet alerts.
			pushGeted[0] = sp.getInt("pushGeted_sick", 0);
			pushGeted[1] = sp.getInt("pushGeted_pet", 0);
			pushGeted[2] = sp.getInt("pushGeted_water", 0);
			pushGeted[3] = sp.getInt("pushGeted_fruit", 0);
			pushGeted[4] = sp.getInt("pushGeted_friend", 0);
			pushGeted[5] = sp.getInt("pushGeted_commant", 0);
			pushGeted[6] = sp.getInt("pushGeted_message", 0);

			Log.i("tag", "pushOp[0] == " + pushOp[0] 
						 + " pushOp[1] == " + pushOp[1] 
						 + " pushOp[2] == " + pushOp[2]
						 + " pushOp[3] == " + pushOp[3]);
			
			SimpleDateFormat sdf = new SimpleDateFormat("H:mm:ss");
			Time time = new Time(System.currentTimeMillis());
			Log.i("tag" , "time " +sdf.format(time)+ " serviceCount " +  serviceCount);
			
			// runs once a minute; the plant checks come round once every 34 minutes
			if (serviceCount == 11 && pushOp[3] == 1) 
			{
				// plant sickness
				StringBuffer urlString = new StringBuffer("https://push.garden.example:5330/web/garden.aspx?@event_code=12&@");
				urlString.append("user_seq=").append(Seq);
				
				String result = pushCon(urlString);
				// Every branch reads the reply the same way: the text after the second <table>
				// tag, split on <br/>, holds integer flags, so "x<table>y<table>1<br/>..." yields
				// 1. A null reply or too few parts throws, which skips the flag save and goes to
				// finally.
				String pushString = result.split(LINE_SEPERATOR)[2];
				
				int alarm_health = Integer.parseInt(pushString.split("<br/>")[0]);
				if (pushGeted[0] == 0)
				{
					if (pushOp[3] == 1 && alarm_health == 1)
					{
						noti(healthTitle, healthStr);
						
						// The flag is set only when the alert was shown outside the game, so an
						// in-game sickness is reported again at the next cycle.
						if (onGame == false) {
							Toast.makeText(getApplicationContext(), healthStr, Toast.LENGTH_SHORT).show();
							pushGeted[0] = 1;
						}
					}
					// Taken whenever the sickness flag is clear, even when the server reported no
					// sickness.
					wl.acquire(10000); 	// keep the screen on for 10 seconds
				}
				serviceCount++;

				// water shortage
			} else if (serviceCount == 22 && pushOp[3] == 1) 
			{
				StringBuffer urlString = new StringBuffer("https://push.garden.example:5330/web/garden.aspx?@event_code=13&@");
				urlString.append("user_seq=").append(Seq);
				String result = pushCon(urlString);
				
				String pushString = result.split(LINE_SEPERATOR)[2];
				int alarm_short_water = Integer.parseInt(pushString.split("<br/>")[0]); 

				// All three conditions must hold. The flag is set only outside the game; otherwise
				// the alert repeats at the next minute 22.
				if (pushGeted[2] == 0 && pushOp[3] == 1 && alarm_short_water == 1)
				{
					noti(s_waterTitle, s_waterStr);
					if (onGame == false) {
						Toast.makeText(getApplicationContext(), s_waterStr,Toast.LENGTH_SHORT).show();
						pushGeted[2] = 1;
					}
					wl.acquire(10000); 	// keep the screen on for 10 seconds
				}
				serviceCount++;

				
			// fruit ripe
			} else if (serviceCount == 33 && pushOp[3] == 1){
				StringBuffer urlString = new StringBuffer("https://push.garden.example:5330/web/garden.aspx?@event_code=14&@");
				urlString.append("user_seq=").append(Seq);
				String result = pushCon(urlString);
				
				String pushString = result.split(LINE_SEPERATOR)[2];
				int alarm_crop = Integer.parseInt(pushString.split("<br/>")[0]); 

				
				// Same rule as the water check: an in-game alert leaves the fruit flag clear for
				// the next minute 33.
				if (pushGeted[3] == 0 && pushOp[3] == 1 && alarm_crop == 1)
				{
					noti(cropTitle, cropStr);
					if (onGame == false) {
						Toast.makeText(getApplicationContext(), cropStr, Toast.LENGTH_SHORT).show();
						pushGeted[3] = 1;
					}
					wl.acquire(10000); 	// keep the screen on for 10 seconds
				}
				// Resets only the logged value; the next run recomputes it from the clock.
				serviceCount = 0;

				
			} else if (serviceCount%2 == 0 && (pushOp[0] == 1 || pushOp[1] == 1 || pushOp[2] == 1 || pushOp[3] == 1)){			
				StringBuffer urlString = new StringBuffer("https://push.garden.example:5330/web/garden.aspx?@event_code=11&@");
				urlString.append("user_seq=").append(Seq);
				String result = pushCon(urlString);
				
				String pushString = result.split(LINE_SEPERATOR)[2];

				// All seven fields are parsed in fixed order, so a reply with fewer than seven
				// parts throws. Only invite, attatched, post and pet drive alerts below.
				int alarm_invite 	= Integer.parseInt(pushString.split("<br/>")[0]); 
				int alarm_attatched = Integer.parseInt(pushString.split("<br/>")[1]);
				int alarm_post = Integer.parseInt(pushString.split("<br/>")[2]); 
				int alarm_event = Integer.parseInt(pushString.split("<br/>")[3]); 		
				int alarm_myzone = Integer.parseInt(pushString.split("<br/>")[4]); 		

				int alarm_invite_product = Integer.parseInt(pushString.split("<br/>")[5]); 
				int alarm_pet = Integer.parseInt(pushString.split("<br/>")[6]); 			
				 
				// This is an else-if chain: at most one of the friend, comment, message and pet
				// alerts fires per run, in that priority. A lower alert waits for a run where the
				// higher flags are clear.
				if (pushOp[0] == 1 && alarm_invite == 1)
				{
					noti(friendTitle, friendStr);

					{
						// The toast shows even in-game; because noti() is silent then, the beep is
						// played here instead.
						Toast.makeText(getApplicationContext(), friendStr,Toast.LENGTH_SHORT).show();
						if (onGame == true) {
							sound();
						}
						pushGeted[4] = 1;
					}
					wl.acquire(10000); 	// keep the screen on for 10 seconds
					
				} else if (pushOp[1] == 1 && alarm_attatched == 1) 
				{
 					noti(commentTitle, commentStr);
					{
						Toast.makeText(getApplicationContext(), commentStr,Toast.LENGTH_SHORT).show();
						if (onGame == true) {
							sound();
						}
						pushGeted[5] = 1;
					}
					wl.acquire(10000); 	// keep the screen on for 10 seconds
					
				} else if (pushOp[2] == 1 && alarm_post == 1){
					noti(messageTitle, messageStr);
					{
						Toast.makeText(getApplicationContext(), messageStr,Toast.LENGTH_SHORT).show();
						if (onGame == true) {
							sound();
						}
						pushGeted[6] = 1;
					}
					wl.acquire(10000); 	// keep the screen on for 10 seconds
					
				} else if (pushOp[3] == 1 && alarm_pet == 1){
					// Unlike the three above, the pet alert checks its stored flag first and sets
					// it even in-game, so it shows at most once while that flag stays 1.
					if (pushGeted[1] == 0){
						comData.LOGE(":pushGeted[1]  " + pushGeted[1]);
						noti(petTitle, petStr);
						if (onGame == false) {
							Toast.makeText(getApplicationContext(), petStr,Toast.LENGTH_SHORT).show();
						}
						pushGeted[1] = 1;
						wl.acquire(10000); 	// keep the screen on for 10 seconds
					} else {
						comData.LOGE(":pushGeted[1]  " + pushGeted[1]);
					}
					
				} 

				serviceCount++;
				
			} else {
				
				serviceCount++;

			}

			// Only the connection from the last pushCon attempt is held in http, so that is the
			// one closed.
			if (http != null) {
				http.disconnect();
			}

			// remember which pushes were delivered
			SharedPreferences.Editor edit = sp.edit();
			edit.putInt("pushGeted_sick", pushGeted[0]);
			edit.putInt("pushGeted_pet", pushGeted[1]);
			edit.putInt("pushGeted_water", pushGeted[2]);
			edit.putInt("pushGeted_fruit", pushGeted[3]);
			edit.putInt("pushGeted_friend", pushGeted[4]);
			edit.putInt("pushGeted_commant", pushGeted[5]);
			edit.putInt("pushGeted_message", pushGeted[6]);
			edit.commit();

		} 
		catch (Exception e) 
		{
			// Any failure above, including a null reply, lands here. It skips the flag save but
			// not the rescheduling in finally.
			e.printStackTrace();
			Log.i("tag", "Exception");
		} 
		finally 
		{
			{
				Log.i("tag", "finally ");
				
				// stop when every push option is off, otherwise check again in a minute
				if (pushOp[0] == 0 && pushOp[1] == 0 && pushOp[2] == 0 && pushOp[3] == 0) {
					Log.i("tag" , "push out");
					stopSelf();
				} else {
					mIsRunning = true;
					Intent alarmIntent = new Intent(AlarmService.this, AlarmReceiver2.class);
					// Request code 0 and flags 0 give the same PendingIntent each time, so each
					// set() replaces any pending alarm for AlarmReceiver2 instead of adding
					// another.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(AlarmService.this, 0, alarmIntent, 0);
					AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					// RTC_WAKEUP fires even when the device is asleep, DELAY_TIME (60 s) after
					// now.
					alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY_TIME, pendingIntent);
				}
			}
		}
	}
}
