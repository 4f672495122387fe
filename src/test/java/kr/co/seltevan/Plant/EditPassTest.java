/*
 * Drives the password-change screen by filling its three fields and pressing OK or cancel. It
 * checks the one-button dialog message, the "pass" value in the loginInfo preferences and the
 * editPassResult calls recorded by Engine. Every rejected input leaves the screen open and the
 * stored password unchanged; only a valid change both stores and reports the new password.
 */
package kr.co.seltevan.Plant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import plant.stubs.Engine;

@RunWith(RobolectricTestRunner.class)
public class EditPassTest {

	SharedPreferences loginInfo;
	EditPass window;

	@Before
	public void open() {
		Engine.reset();
		loginInfo = RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		// "old1" is the current password that the old field must match. It is committed before the
		// activity is built so the screen sees it.
		loginInfo.edit().putString("pass", "old1").commit();
		// PlantActivity.editPassWindow starts it with a plain intent.
		window = Robolectric.buildActivity(EditPass.class).setup().get();
	}

	/** Fills the three fields, presses OK and returns the dialog's message, or null. */
	String change(String old, String new1, String new2) {
		// A dialog only counts if it is a different object from the latest one before the click.
		// An unchanged latest dialog means OK showed nothing, and change returns null.
		Dialog before = ShadowDialog.getLatestDialog();
		((EditText) window.findViewById(R.id.oldpass)).setText(old);
		((EditText) window.findViewById(R.id.newpass1)).setText(new1);
		((EditText) window.findViewById(R.id.newpass2)).setText(new2);
		window.findViewById(R.id.editpassok).performClick();
		Dialog shown = ShadowDialog.getLatestDialog();
		return shown == before ? null : ((TextView) shown.findViewById(R.id.oneButtonText)).getText().toString();
	}

	@Test
	public void checksShowTheirDialogs() {
		// Each call breaks one rule in turn: an empty new field, a wrong old password, two new
		// fields that differ, then 3 and 17 characters. Both lengths are rejected, while
		// "newPass16" with 9 characters is accepted below.
		assertEquals(window.getString(R.string.inputpass), change("old1", "", "new1"));
		assertEquals(window.getString(R.string.wrongpass2), change("old2", "new1", "new1"));
		assertEquals(window.getString(R.string.wrongpass3), change("old1", "new1", "new2"));
		assertEquals(window.getString(R.string.limitpass), change("old1", "abc", "abc"));
		assertEquals(window.getString(R.string.limitpass), change("old1", "abcdefgh123456789", "abcdefgh123456789"));

		EditText new1 = window.findViewById(R.id.newpass1);
		new1.setText("");
		// Appending one piece at a time runs the field's input filter on each piece. The symbol,
		// the Korean letter and the space are dropped, leaving "a1".
		for (String typed : new String[] {"a", "!", "1", "한", " "})
			new1.append(typed);
		assertEquals("a1", new1.getText().toString());

		assertFalse(window.isFinishing());
		assertEquals("old1", loginInfo.getString("pass", null));
		assertEquals(0, Engine.count("editPassResult"));
	}

	@Test
	public void goodChangeIsStoredAndReported() {
		assertNull(change("old1", "newPass16", "newPass16"));
		assertEquals("newPass16", loginInfo.getString("pass", null));
		// The engine receives 0 and the new password.
		assertArrayEquals(new Object[] {0, "newPass16"}, Engine.last("editPassResult"));
		assertTrue(window.isFinishing());

		// open() resets Engine, so the count below sees only the cancel. Cancel finishes the
		// screen without reporting anything.
		open();
		window.findViewById(R.id.editpasscance).performClick();
		assertTrue(window.isFinishing());
		assertEquals(0, Engine.count("editPassResult"));
	}
}
