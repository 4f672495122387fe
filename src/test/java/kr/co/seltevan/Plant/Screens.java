/*
 * Static helpers for the screen tests. until runs the main looper in simulated seconds while real
 * time passes for other threads. showing finds dialogs by a view they hold, and message, answer
 * and shown build on it.
 */
package kr.co.seltevan.Plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the login and sign-up tests share: waiting for a screen's NetHander (it polls its request
 * once a second on the main looper while HttpConnect works on its own thread) and reading the
 * dialogs on screen.
 */
final class Screens {

	private Screens() {
	}

	/** Advances the main looper a second at a time until done holds (at most about 20 s). */
	static void until(String what, BooleanSupplier done) throws InterruptedException {
		// 400 passes: about 20 s of real sleep, which gives HttpConnect's thread time to work.
		// idleFor moves the looper clock 1 s per pass, so once-a-second polls fire each time.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertTrue(what, done.getAsBoolean());
	}

	/** The newest dialog on screen that holds the view id, or null. */
	static Dialog showing(int viewId) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Newest first, and dismissed dialogs are skipped, so an older dialog still listed is not
		// returned.
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			if (d.isShowing() && d.findViewById(viewId) != null)
				return d;
		}
		return null;
	}

	/** The text of the one-button message on screen, or null. */
	static String message() {
		// A one-button message is recognised by its OK button.
		Dialog d = showing(R.id.oneButtonOKButton);
		return d == null ? null : ((TextView) d.findViewById(R.id.oneButtonText)).getText().toString();
	}

	/** Waits for the one-button message with this text, then presses its button. */
	static void answer(String text) throws InterruptedException {
		until("message: " + text, () -> text.equals(message()));
		// After until holds, the same dialog is looked up again to press its button.
		showing(R.id.oneButtonOKButton).findViewById(R.id.oneButtonOKButton).performClick();
	}

	static String string(Activity a, int id) {
		return a.getResources().getString(id);
	}

	static void finishedWith(Activity a, int resultCode) {
		assertTrue(a.isFinishing());
		// The result code is whatever the activity passed to setResult before finishing.
		assertEquals(resultCode, shadowOf(a).getResultCode());
	}

	static Dialog shown(int viewId) {
		Dialog d = showing(viewId);
		assertNotNull("a dialog with view " + viewId, d);
		return d;
	}
}
