/*
 * Opens the Map activity with a network location fix, answers its requests through the ServerRule,
 * and checks markers, the sorted user list, exploration rewards, marker taps and the dialog shown
 * when there is no network. Before places an 8x8 image pack and saves mySeq 9, which every request
 * sends as @user_seq. No display draws the overlay here, so the tests call frames by hand, idle
 * advances the main looper two seconds, and answer feeds game_net and joins the connection thread.
 */
package kr.co.seltevan.Plant;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import plant.stubs.Engine;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@Rule
	public ServerRule server = new ServerRule();

	// Flower elsewhere (slot 2); users 5: far, 6: friend, 7: nearest; one shop.
	static final String MAP_DATA = "1<table>0<table>37.5123<br/>127.0<table>3<table>0"
			+ "<table>5<br/>12<br/>0<br/>37.501<br/>127.0<br/>far"
			+ "<table>6<br/>30<br/>3<br/>37.5<br/>127.003<br/>friend"
			+ "<table>7<br/>3<br/>0<br/>37.4995<br/>126.9995<br/>near"
			+ "<table>1<table>0<table>37.502<br/>126.998<br/>0";

	Context context = RuntimeEnvironment.getApplication();
	Map map;

	@Before
	public void imagePackAndLogin() throws Exception {
		// A blank 8x8 image.dat is enough for the map to load its image pack.
		File pnp = new File(Environment.getExternalStorageDirectory(), "seltevan/pnp");
		pnp.mkdirs();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png",
				new File(pnp, "image.dat"));
		context.getSharedPreferences("loginInfo", 0).edit().putInt("mySeq", 9).commit();
	}

	void frames(int n) {
		// The frames are drawn into an offscreen 800x480 bitmap because nothing shows the map in
		// these tests.
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < n; i++)
			map.overView.draw(canvas);
	}

	void idle() {
		// idleFor also moves the looper clock, so tasks delayed by up to two seconds run.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
	}

	/** The engine's answer to mapJavaControl(2) / (3): game_net(80 | 81), reply handled. */
	void answer(int code) throws Exception {
		// After the reply is handled, idle runs whatever the connection posted back to the main
		// thread.
		map.game_net(code, 0, new int[0]);
		map.connect.join(20000);
		idle();
	}

	/** Opens the map, gives it a network fix and answers its map-data request. */
	void openWithMapData() throws Exception {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// With network on and GPS off, the fix must come from the network provider.
		shadowOf(lm).setProviderEnabled(NETWORK_PROVIDER, true);
		shadowOf(lm).setProviderEnabled(GPS_PROVIDER, false);
		map = Robolectric.buildActivity(Map.class).setup().get();
		frames(2);
		// following turned off and on again before the first fix
		map.getMyloc();
		map.getMyloc();
		Location fix = new Location(NETWORK_PROVIDER);
		fix.setLatitude(37.5);
		fix.setLongitude(127.0);
		shadowOf(lm).simulateLocation(fix);
		idle();
		// Waits up to ten seconds for the fix to move the map to ADDVIEW before the next frame.
		long end = System.currentTimeMillis() + 10000;
		while (map.state != map.ADDVIEW && System.currentTimeMillis() < end)
			Thread.sleep(20);
		frames(1);
		assertEquals(2, Engine.last("mapJavaControl")[0]);
		server.reply("Map_1", MAP_DATA);
		answer(80);
	}

	@Test
	public void mapDataPlacesMarkersAndSortsUsersFriendsFirst() throws Exception {
		openWithMapData();

		// The fix's latitude and longitude are sent with the user seq.
		assertTrue(server.query("Map_1").contains("@user_seq=9&@latitude=37.5&@longitude=127.0"));
		assertEquals(3, map.userMarker.length);
		assertEquals(1, map.shopMarker.length);
		// Every marker must be attached to mv, not just created.
		for (View marker : map.userMarker)
			assertSame(map.mv, marker.getParent());
		assertSame(map.mv, map.shopMarker[0].getParent());
		Object[] info = Engine.last("mapUserInfo");
		assertEquals(3, info[0]);
		int[][] rows = (int[][]) info[1];
		// Friend 6 comes first. User 7 (about 0.0005° off in each axis) comes before user 5
		// (0.001° off in latitude), so nearer users sort ahead.
		assertArrayEquals(new int[] { 6, 7, 5 }, new int[] { rows[0][1], rows[1][1], rows[2][1] });
		assertArrayEquals(new String[] { "friend", "near", "far" }, (String[]) info[2]);
	}

	@Test
	public void imHereSendsTheDistanceAndTheRewardReachesExploration() throws Exception {
		openWithMapData();

		// imhere returns 13, which the query sends as @distance=1.3, a tenth of the returned
		// value.
		assertEquals(13, map.imhere());
		assertEquals(3, Engine.last("mapJavaControl")[0]);
		server.reply("Map_2", "1<table>0<table>500<br/>20<br/>3<br/>12345678<br/>1");
		answer(81);

		assertTrue(server.query("Map_2").contains("&@distance=1.3&@count=1"));
		// The reply 500, 20, 3, 12345678, 1 comes out as 500, 20, 3, then the 1, then 12345678
		// split into 12 and 345678.
		assertArrayEquals(new int[] { 500, 20, 3, 1, 12, 345678 },
				(int[]) Engine.last("exploration")[0]);

		// a purchase's item request (code 20) from the map screen
		server.reply("market_5", "1<table><table>500");
		// Code 20 with these values asks market_5 for an item for user 9, and the 500 in the reply
		// reaches getBerry.
		map.game_net(20, 4, new int[] { 9, 321, 0, 0, 4 });
		map.connect.join(20000);
		assertTrue(server.query("market_5").contains("@user_seq=9&@item_code=buybr00000"));
		assertEquals(500, Engine.last("getBerry")[0]);
	}

	@Test
	public void tappedUserMarkerAsksForThatUsersInfo() throws Exception {
		openWithMapData();
		// Extra frames let the markers get their positions before one is tapped.
		frames(3);
		server.reply("Friend_17", "1<table>0<table>near<br/>3<br/>0<br/>0<br/>p.png<br/>0<br/>0");

		int[] at = new int[2];
		View near = map.userMarker[1];
		near.getLocationInWindow(at);
		// Touches the centre of marker 1, user 7 ("near").
		float x = at[0] + near.getWidth() / 2f, y = at[1] + near.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Down and up 50 ms apart at one point form a tap.
		map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		frames(1);
		map.connect.join(20000);

		// The tapped user's seq, 7, goes out as @register_seq.
		assertTrue(server.query("Friend_17").contains("@user_seq=9&@register_seq=7"));
		assertEquals(7, Engine.last("getNewFriendSearchInfo")[0]);
	}

	@Test
	public void noNetworkOffersTheSettingsOrLeavingTheMap() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both networks are disconnected before the mobile entry is removed.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, false));
		// a tablet: no mobile network at all
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		map = Robolectric.buildActivity(Map.class).setup().get();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(context.getString(R.string.net_check1), shadowOf(alert).getMessage());
		// The positive button opens the wireless settings, and the same alert is still used for
		// the negative button afterwards.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(map).getNextStartedActivity().getAction());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// Leaving tells the engine mapJavaControl(1) and finishes the map.
		assertEquals(1, Engine.last("mapJavaControl")[0]);
		assertTrue(map.isFinishing());
	}
}
