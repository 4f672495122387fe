/*
 * lockCanvas always gives a canvas on the same 800x480 bitmap, even before create, after destroy
 * or for another size; a real SurfaceHolder returns null while its surface does not exist.
 */
package plant.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the device's display surface. Robolectric's SurfaceHolder gives no canvas; this
 * one gives the drawing thread a canvas on an 800x480 bitmap, counts the frames it posts, and
 * plays the device's part of creating and sizing the surface. It serves the game's DrawView
 * (as the base of ShadowDrawView); other surfaces, such as the intro's VideoView, keep
 * Robolectric's own shadows.
 */
@Implements(SurfaceView.class)
public class ShadowDisplaySurface extends ShadowSurfaceView {

	private final Holder holder = new Holder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public static class Holder extends FakeSurfaceHolder {
		private final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		private int frames;

		@Override
		public Canvas lockCanvas() {
			return new Canvas(screen);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (this) {
				frames++;
				notifyAll();
			}
		}

		/** What the screen shows now (the drawing thread paints while it holds this holder). */
		public Bitmap screen() {
			synchronized (this) {
				return screen.copy(Bitmap.Config.ARGB_8888, false);
			}
		}

		public synchronized int frames() {
			return frames;
		}

		/** The device creates the surface and gives it its size. */
		public void create(int width, int height) {
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				callback.surfaceCreated(this);
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
			}
		}

		public void destroy() {
			for (SurfaceHolder.Callback callback : getCallbacks())
				callback.surfaceDestroyed(this);
		}
	}
}
