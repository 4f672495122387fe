/*
 * Starts PlantActivity for the game tests: the device is prepared, the activity is built, and its
 * 800x480 surface is created so the game thread starts painting. until pumps the main looper while
 * that thread works, and stop ends the thread after a test.
 */
package kr.co.seltevan.Plant;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import plant.stubs.Device;
import plant.stubs.ShadowDisplaySurface;

/**
 * Launches PlantActivity as the device does: its 800x480 surface is created, the game thread
 * paints and the test runs the main looper.
 */
class Launch {

	final PlantActivity activity;
	final GameView game;
	final ShadowDisplaySurface.Holder surface;

	Launch() {
		// Runs before the activity is built, so the activity starts against the prepared device.
		Device.prepare();
		activity = Robolectric.buildActivity(PlantActivity.class).setup().get();
		game = activity.mGameView;
		surface = (ShadowDisplaySurface.Holder) game.getHolder();
		// The holder exists only after setup(), so the surface is created afterwards. The test
		// calls create again later to restart drawing.
		surface.create(800, 480);
	}

	/** Runs the main looper until the condition holds; fails after 20 seconds. */
	void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.nanoTime() + 20_000_000_000L;
		// The 10 ms sleep between idles gives the game thread time to run. The final assert checks
		// the condition once more, so a timeout fails with the message.
		while (!condition.getAsBoolean() && System.nanoTime() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	/** Ends the game thread. */
	void stop() {
		// Clearing mRunable lets the game loop end, so the thread does not keep drawing into the
		// next test.
		game.mRunable = false;
	}
}
