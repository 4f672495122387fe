/*
 * Builds PlantActivity and calls its GameView the way the native engine does, then checks the
 * Android side effects. These cover the quit dialog, sound and vibration, image pack loading, the
 * browser intent, option normalisation and the network dialog. Engine records the calls that
 * GameView makes back to the engine, and Screens finds a shown dialog by one of its view ids.
 */
package kr.co.seltevan.Plant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import plant.stubs.Device;
import plant.stubs.Engine;

/** The engine's calls on the game screen, made by the test as the engine makes them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewTest {

	PlantActivity activity;
	GameView game;

	@Before
	public void start() {
		Device.prepare();
		Engine.reset();
		activity = Robolectric.buildActivity(PlantActivity.class).setup().get();
		game = activity.mGameView;
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back goes to the engine as nativePress with the key code and also opens the two-button
		// quit dialog.
		activity.dispatchKeyEvent(back);
		assertEquals(KeyEvent.KEYCODE_BACK, Engine.last("nativePress")[0]);
		TextView text = Screens.shown(R.id.twoButtonText).findViewById(R.id.twoButtonText);
		assertEquals(Screens.string(activity, R.string.game_end), text.getText().toString());
		// Cancel closes the dialog and keeps the activity open; a second back followed by OK
		// finishes it.
		Screens.shown(R.id.twoButtonCanceButton).findViewById(R.id.twoButtonCanceButton).performClick();
		assertNull(Screens.showing(R.id.twoButtonText));
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(back);
		Screens.shown(R.id.twoButtonOKButton).findViewById(R.id.twoButtonOKButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void beepsMusicAndVibration() {
		List<MediaPlayer> players = new ArrayList<>();
		// Every MediaPlayer created is kept in creation order. The info provider supplies media
		// info for any source so the shadow players can be prepared.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		game.loadSound();
		// Values below 100 play a beep through sound_pool. 100 and 107 pick bgm0 and bgm7; the
		// second releases the first, and the new clip loops.
		game.MPlay(3);
		assertTrue(shadowOf(game.sound_pool).wasResourcePlayed(R.raw.beep_03));
		game.MPlay(100);
		game.MPlay(107);
		assertEquals(R.raw.bgm0, shadowOf(players.get(0)).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		MediaPlayer clip7 = players.get(1);
		assertEquals(R.raw.bgm7, shadowOf(clip7).getSourceResId());
		assertTrue(clip7.isPlaying() && clip7.isLooping());
		// -2 releases the looping clip.
		game.MPlay(-2);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip7).getState());
		game.VibPlay();
		// VibPlay vibrates for 300 ms.
		assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void imagePackImageGoesToTheEngine() throws Exception {
		// Before the index is built, image 2400 produces no ImageLoading2 call.
		game.JniLoadImage(2400);
		assertEquals(0, Engine.count("ImageLoading2"));
		byte[] png = Files.readAllBytes(Paths.get("stubs/start/Files/pnp/image11.dat"));
		// The pack is 7 filler bytes followed by the PNG. resAdd[2400] is set to that offset, so
		// the load only works if it skips them.
		byte[] pack = new byte[7 + png.length];
		System.arraycopy(png, 0, pack, 7, png.length);
		File pnp = new File(Environment.getExternalStorageDirectory(), "seltevan/pnp");
		pnp.mkdirs();
		Files.write(new File(pnp, "image11.dat").toPath(), pack);
		comData.resAdd[2400] = 7;
		// After ImgIndexMaking, each ImgIndexMake takes the next index place, so 2400 and 12 land
		// in the first two places in call order.
		game.ImgIndexMaking();
		game.ImgIndexMake(2400);
		game.ImgIndexMake(12);
		assertEquals(2400, comData.imgIndex[0]);
		assertEquals(12, comData.imgIndex[1]);

		game.JniLoadImage(2400);
		// ImageLoading2 receives the pixels, width, height and image number; the first pixel must
		// match the PNG decoded directly.
		Object[] loaded = Engine.last("ImageLoading2");
		Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(image.getWidth(), loaded[1]);
		assertEquals(image.getHeight(), loaded[2]);
		assertEquals(2400, loaded[3]);
		assertEquals(image.getPixel(0, 0), ((int[]) loaded[0])[0]);
	}

	@Test
	public void bannerOpensTheBrowser() {
		game.goBanner("http://127.0.0.1/event");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://127.0.0.1/event", intent.getDataString());
	}

	@Test
	public void optionsAreNormalisedSavedAndHandedToTheEngine() {
		SharedPreferences pref = activity.getSharedPreferences("gameInfo", 0);
		// Push options of 2 are brought back to 1 and sound_on 0 is kept, while skin 3 is left as
		// set.
		pref.edit().putInt("sound_on", 0).putInt("push_friend", 2).putInt("push_plant", 2).putInt("skin", 3).commit();
		// Cleared so the service started by surfaceChanged is the next one found.
		shadowOf(activity).clearStartedServices();
		// A surface change saves the normalised options, starts the push service and asks the
		// engine for one gardenReload.
		game.surfaceChanged(game.getHolder(), PixelFormat.RGBA_8888, 800, 480);
		assertEquals(1, pref.getInt("push_friend", 0));
		assertEquals(1, pref.getInt("push_plant", 0));
		assertEquals(0, pref.getInt("sound_on", 1));
		assertEquals("PlantOZService", shadowOf(activity).getNextStartedService().getAction());
		assertEquals(1, Engine.count("gardenReload"));

		pref.edit().putInt("push_message", 2).commit();
		game.LoadOption();
		// LoadOption normalises push_message the same way and hands seven values to the engine,
		// with sound first and skin last.
		assertArrayEquals(new int[] { 0, 1, 1, 1, 1, 1, 3 }, (int[]) Engine.last("loadOption")[0]);
	}

	@Test
	public void networkCheckDialogClosesOnlyOnceConnected() {
		Device.online(false);
		// check returns false offline and shows net_check1. OK keeps the dialog open until the
		// device is online again.
		assertFalse(netCheck.check(activity));
		assertEquals(Screens.string(activity, R.string.net_check1), Screens.message());
		Dialog dialog = Screens.shown(R.id.oneButtonOKButton);
		dialog.findViewById(R.id.oneButtonOKButton).performClick();
		assertTrue(dialog.isShowing());
		Device.online(true);
		dialog.findViewById(R.id.oneButtonOKButton).performClick();
		assertFalse(dialog.isShowing());

		// netCheckDia shows the second message, net_check2.
		netCheck.netCheckDia(activity);
		assertEquals(Screens.string(activity, R.string.net_check2), Screens.message());
	}
}
