/*
 * Runs the launched game from resource download to intro, login, log out and phone calls, using
 * Launch to pump the main looper while the game thread paints. The pixels at fixed points on the
 * captured surface are compared with the title image to tell what the game has drawn. The server's
 * file tree and the pnp folder are filled from the stubs/start folder, and recorded engine calls
 * and started intents show what the game did.
 */
package kr.co.seltevan.Plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import plant.stubs.Device;
import plant.stubs.Engine;

/** The jobs on the launched game: resources, intro, log out, phone calls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchedGameTest {

	@Rule
	public ServerRule server = new ServerRule();
	Launch launch;

	@After
	public void stop() {
		if (launch != null)
			launch.stop();
	}

	/**
	 * Copies a directory tree recursively, replacing files that already exist, so a test can lay
	 * out the server's files and the game's data.
	 */
	static void copy(File from, File to) throws Exception {
		to.mkdirs();
		for (File f : from.listFiles())
			if (f.isDirectory())
				copy(f, new File(to, f.getName()));
			else
				Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	static File pnp() {
		// intro.dat is looked up in this folder, and copying stubs/start/Files/pnp here gives the
		// game its data without a download.
		return new File(Environment.getExternalStorageDirectory(), "seltevan/pnp");
	}

	/** The next activity the game started, once it has started one. */
	Intent started() throws InterruptedException {
		// getNext consumes the intent, so a second call waits for a newly started activity.
		launch.until(() -> shadowOf(launch.activity).peekNextStartedActivity() != null);
		return shadowOf(launch.activity).getNextStartedActivity();
	}

	@Test
	public void missingResourcesAreDownloadedThenATouchStartsTheIntro() throws Exception {
		copy(new File("stubs/start"), server.folder.getRoot());
		launch = new Launch();
		GameView game = launch.game;
		// The download dialog appears before anything is fetched, and clicking its OK starts the
		// download.
		launch.until(() -> Screens.showing(R.id.resdownOKButton) != null);
		Screens.showing(R.id.resdownOKButton).findViewById(R.id.resdownOKButton).performClick();
		// one main-looper task at a time until the first progress; the game draws it before the rest runs
		for (int i = 0; i < 4000 && game.resdownSizeMax == 0; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			Thread.sleep(5);
		}
		Bitmap title = BitmapFactory.decodeResource(launch.activity.getResources(), R.drawable.title);
		// Waits up to five seconds for the pixel at (200, 390) to stop matching the title image,
		// meaning progress has been drawn over it.
		for (int i = 0; i < 500 && launch.surface.screen().getPixel(200, 390) == title.getPixel(200, 390); i++)
			Thread.sleep(10);
		assertNotEquals(title.getPixel(200, 390), launch.surface.screen().getPixel(200, 390));
		assertEquals("image.dat파일을 다운로드중", game.resdownTxt);
		// The maximum is set at the first progress and equals the final size checked after
		// loading.
		assertEquals(745, game.resdownSizeMax);

		launch.until(() -> !game.loading);
		assertEquals(745, game.resdownSize);
		// After loading, every entry of network_resource_list must be present on the device.
		assertTrue(new ResourceListChecker(launch.activity.getResources().openRawResource(R.raw.network_resource_list))
				.isAllResourcListAvailable());
		launch.until(() -> launch.surface.screen().getPixel(400, 360) != title.getPixel(400, 360));
		// A touch after the title is repainted starts the intro video rather than the login.
		game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 400, 0));
		assertEquals(VideoPlay.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void noNetworkNoSpaceAndNoCardDialogsRetryOrLeave() throws Exception {
		launch = new Launch();
		Device.online(false);
		// a tablet: no mobile network at all
		shadowOf((ConnectivityManager) launch.activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// PlantActivity's dialog ids: 11 no network, 12 no SD card, 14 not enough space
		launch.until(() -> shadowOf(launch.activity).getDialogById(11) != null);
		Dialog noNetwork = shadowOf(launch.activity).getDialogById(11);
		// 100 total blocks with none free makes the space check fail once the network is back, so
		// the retry leads to dialog 14.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
		Device.online(true);
		noNetwork.findViewById(R.id.twoButtonOKButton).performClick();
		assertNull(shadowOf(launch.activity).getDialogById(11));
		Dialog noSpace = shadowOf(launch.activity).getDialogById(14);
		assertTrue(noSpace.isShowing());
		assertEquals(Screens.string(launch.activity, R.string.resource_no_space), text(noSpace));
		// The card is removed before OK on the space dialog, so the retry finds no card and shows
		// dialog 12. Cancel there then finishes the activity.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		noSpace.findViewById(R.id.twoButtonOKButton).performClick();
		Dialog noCard = shadowOf(launch.activity).getDialogById(12);
		assertTrue(noCard.isShowing());
		assertEquals(Screens.string(launch.activity, R.string.resource_disappear), text(noCard));
		noCard.findViewById(R.id.twoButtonCanceButton).performClick();
		assertTrue(launch.activity.isFinishing());
	}

	static String text(Dialog twoButton) {
		return ((TextView) twoButton.findViewById(R.id.twoButtonText)).getText().toString();
	}

	@Test
	public void introPlaysMutedThenLoginStartsWithAutoLogin() throws Exception {
		copy(new File("stubs/start"), server.folder.getRoot());
		copy(new File("stubs/start/Files/pnp"), pnp());
		// With sound_on 0 the music stream is muted while the intro plays and unmuted once the
		// video completes.
		RuntimeEnvironment.getApplication().getSharedPreferences("gameInfo", 0).edit().putInt("sound_on", 0).commit();
		launch = new Launch();
		Intent intro = started();
		VideoPlay video = Robolectric.buildActivity(VideoPlay.class, intro).setup().get();
		AudioManager audio = video.getSystemService(AudioManager.class);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		assertEquals(pnp() + "/intro.dat", shadowOf(video.video).getVideoURIString());
		// Calling the completion listener with null stands for the video reaching its end.
		shadowOf(video.video).getOnCompletionListener().onCompletion(null);
		assertTrue(video.isFinishing());
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

		// Hands VideoPlay's result back to PlantActivity as if the video had returned, which leads
		// to the login.
		shadowOf(launch.activity).receiveResult(intro, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
		Intent login = started();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		// After the intro the login opens with AUTO true, while after logOut it opens with AUTO
		// false.
		assertTrue(login.getBooleanExtra("AUTO", false));
	}

	@Test
	public void logOutShowsTheTitleStopsTheMusicAndOpensTheLogin() throws Exception {
		List<MediaPlayer> players = new ArrayList<>();
		// Records each player as it is created, so players.get(0) is the one MPlay(101) started.
		// The empty MediaInfo lets any source prepare.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// comData is static, so clearing i_event keeps a picture left by another test out of this
		// one.
		comData.i_event = null;
		launch = new Launch();
		GameView game = launch.game;
		game.state = game.PLAYING;
		// A non-null canvas shows the game thread is drawing before the music starts.
		launch.until(() -> game.canvas != null);
		game.MPlay(101);
		// logOut runs on its own thread, off the main looper, and join waits for it to finish
		// before the checks.
		Thread engine = new Thread(game::logOut);
		engine.start();
		engine.join();
		assertEquals(game.LOGIN, game.state);
		// The music player must have been released, not just paused.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertEquals(BitmapFactory.decodeResource(launch.activity.getResources(), R.drawable.title).getPixel(400, 240),
				launch.surface.screen().getPixel(400, 240));
		Intent login = started();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertFalse(login.getBooleanExtra("AUTO", true));
	}

	@Test
	public void offHookCallStopsTheGameAndIdleLetsItRunAgain() throws Exception {
		launch = new Launch();
		GameView game = launch.game;
		game.state = game.PLAYING;
		launch.until(() -> Engine.count("paintBitmap") > 0);
		shadowOf(game.tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// Off-hook must both clear mRunable and drop mThread, so the game thread has really
		// stopped.
		launch.until(() -> !game.mRunable && game.mThread == null);
		shadowOf(game.tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(game.LCD_ON, game.LCD_State);
		// The call going idle does not repaint by itself. Recreating the surface restarts the game
		// thread.
		launch.surface.create(800, 480);
		int painted = Engine.count("paintBitmap");
		// More than three new paintBitmap calls show the loop runs again, not just a single
		// repaint.
		launch.until(() -> Engine.count("paintBitmap") > painted + 3);
		assertTrue(game.mRunable);
	}
}
