package kr.co.seltevan.Plant;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import plant.stubs.BillingServer;
import plant.stubs.Device;
import plant.stubs.Engine;
import plant.stubs.GameServer;
import plant.stubs.PlayBilling;
import plant.stubs.ShadowDisplaySurface;

/**
 * The start: runs the program as a device would, under Robolectric, against the stand-in
 * servers with the replies in stubs/start. It launches PlantActivity, creates its 800x480
 * surface, lets the game thread paint and runs the main looper until the first screen that waits
 * for the user (on a fresh install, the resource download dialog over the title). What the
 * screen shows is written to target/start/*.png; the requests the server saw and the calls the
 * engine received are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlantStart {

	@Test
	public void start() throws Exception {
		File out = new File("target/start");
		out.mkdirs();
		try (GameServer server = new GameServer(new File("stubs/start"));
				BillingServer billing = new BillingServer()) {
			System.setProperty("plant.server", server.url());
			PlayBilling.install(RuntimeEnvironment.getApplication());
			Device.prepare();
			PlantActivity activity = Robolectric.buildActivity(PlantActivity.class).setup().get();
			GameView game = activity.mGameView;
			ShadowDisplaySurface.Holder surface = (ShadowDisplaySurface.Holder) game.getHolder();
			surface.create(800, 480);

			boolean fadeSaved = false;
			long end = System.nanoTime() + 120_000_000_000L;
			while (System.nanoTime() < end) {
				ShadowLooper.idleMainLooper();
				if (!fadeSaved && game.state == game.LOGO && game.logoFrame >= 5) {
					save(surface.screen(), new File(out, "1-logo-fade-in.png"));
					fadeSaved = true;
				}
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing() && game.state == game.RESDOWN)
					break;
				Thread.sleep(20);
			}
			Bitmap screen = surface.screen();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				View decor = dialog.getWindow().getDecorView();
				decor.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
				decor.layout(0, 0, 800, 480);
				screen = screen.copy(Bitmap.Config.ARGB_8888, true);
				decor.draw(new Canvas(screen));
			}
			save(screen, new File(out, "2-title.png"));

			System.out.println("== requests the game server saw");
			for (GameServer.Request r : server.requests())
				System.out.println(r);
			System.out.println("== calls the engine received");
			for (Engine.Call c : Engine.calls())
				if (!c.name.equals("nativeResumeApp"))
					System.out.println(c);
			System.out.println("== screens written to " + out.getAbsolutePath());
			game.mRunable = false;
		} finally {
			System.clearProperty("plant.server");
		}
	}

	private static void save(Bitmap bitmap, File file) throws Exception {
		try (FileOutputStream stream = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
	}
}
