/*
 * Drives the InputText activity with the intents PlantActivity builds: the typing limits of the
 * text window, cancelling a search window, and picture posts for blog edit, board post and
 * profile. pick fakes the picture picker by writing a JPEG to the file named in the picker's
 * EXTRA_OUTPUT and then answering RESULT_OK. ok presses OK and pumps the main looper until the
 * worker closes the window. upload cuts the picture back out of the recorded multipart body, so
 * the tests can check the size that was actually sent.
 */
package kr.co.seltevan.Plant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import plant.stubs.Engine;
import plant.stubs.GameServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InputTextTest {

	@Rule
	public ServerRule server = new ServerRule();

	/** The intent PlantActivity.inputWindow builds. */
	static Intent window(int type, String text, int... boardInfo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputText.class).putExtra("INPUTTYPE", type);
		if (text != null)
			intent.putExtra("text", text);
		if (boardInfo.length > 0)
			intent.putExtra("SEQ", boardInfo[0]);
		if (boardInfo.length > 1)
			intent.putExtra("BOARD_SEQ", boardInfo[1]).putExtra("B_IMG", boardInfo[2]);
		return intent;
	}

	static InputText open(Intent intent) {
		// setup() runs create, start and resume, so the views are laid out before the test touches
		// them.
		return Robolectric.buildActivity(InputText.class, intent).setup().get();
	}

	/** Picks "load a picture" in the picture dialog and answers the picker with a w×h JPEG. */
	static void pick(InputText a, int w, int h) throws Exception {
		// Clicking the dialog item makes the activity start the picker for a result. The recorded
		// intent carries the output Uri that the activity later reads.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
		File out = new File(((Uri) picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The Uri's directory may not exist yet in the test file system, so it is created before
		// the JPEG is written.
		out.getParentFile().mkdirs();
		try (FileOutputStream f = new FileOutputStream(out)) {
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
		}
		// The returned intent is empty, so the picture reaches InputText only through the file
		// written above. The looper idle then runs whatever work the result posted.
		shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses OK and waits for the worker to close the window. */
	static void ok(InputText a) throws Exception {
		a.findViewById(R.id.inputok).performClick();
		// At most 500 rounds of 20 ms, about ten seconds. Each round idles the main looper so that
		// a finish() posted by the worker thread actually runs.
		for (int i = 0; i < 500 && !a.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(a.isFinishing());
	}

	/** The uploaded picture: the one part of the multipart body. */
	static Bitmap upload(GameServer.Request r) {
		// ISO-8859-1 maps each byte to exactly one char. That keeps string indexes equal to byte
		// offsets, which decodeByteArray needs.
		String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
		// The part headers end at the first blank line, and +4 skips the CRLFCRLF. The image bytes
		// run up to the closing boundary found by lastIndexOf.
		int start = body.indexOf("\r\n\r\n") + 4;
		return BitmapFactory.decodeByteArray(r.body, start, body.lastIndexOf("\r\n--*****--") - start);
	}

	GameServer.Request request(String page) {
		List<GameServer.Request> found = server.server.requests(page);
		// Exactly one request per page is required, so a repeated or doubled upload also fails.
		assertEquals(1, found.size());
		return found.get(0);
	}

	@Test
	public void textWindowKeepsItsLimitsAndHandsTheTextToTheEngine() throws Exception {
		InputText a = open(window(11, null));
		EditText input = a.findViewById(R.id.input);
		// Window type 11 uses the sns67 skin as its background.
		assertEquals(R.drawable.sns67, shadowOf(a.findViewById(R.id.inputskin).getBackground()).getCreatedFromResId());

		char[] sixty = new char[60];
		Arrays.fill(sixty, 'a');
		input.setText(new String(sixty));
		input.append("b");
		// The 61st character is refused, so the field stays at 60.
		assertEquals(60, input.length());
		input.setText("tree");
		// Only three of the five Enter presses take effect, so the text holds at most three line
		// breaks.
		for (int i = 0; i < 5; i++) {
			input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		}
		assertEquals("\n\n\ntree", input.getText().toString());

		ok(a);
		Object[] result = Engine.last("inputTextResult");
		assertEquals(11, result[0]);
		assertEquals("\n\n\ntree", result[1]);
		// With no picture chosen, the engine gets {0, 0} as the picture argument.
		assertArrayEquals(new int[] {0, 0}, (int[]) result[2]);

		// The type 5 window has no skin view. Cancelling it reports false to inputTextCancel and
		// closes the window.
		InputText search = open(window(5, "old"));
		assertNull(search.findViewById(R.id.inputskin));
		search.findViewById(R.id.inputcancel).performClick();
		assertTrue(search.isFinishing());
		assertEquals(false, Engine.last("inputTextCancel")[0]);
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void blogEditUploadsThePickedPicture() throws Exception {
		server.reply("blog_4", "0<table>");
		// The single board value is SEQ 42, which the request sends as @user_seq.
		InputText a = open(window(3, null, 42));
		a.findViewById(R.id.imageViewLay).performClick();
		pick(a, 1000, 400);
		// The preview shows the picked 1000-pixel-wide picture at its full width.
		assertEquals(1000, ((ImageView) a.findViewById(R.id.imageView1)).getDrawable().getIntrinsicWidth());
		assertEquals(View.VISIBLE, a.findViewById(R.id.gallery_del).getVisibility());
		// on an 800x480 screen the text field and OK stay on screen
		View ok = a.findViewById(R.id.inputok);
		int[] at = new int[2];
		ok.getLocationOnScreen(at);
		assertTrue(a.findViewById(R.id.input).getHeight() > 0);
		// The bottom of OK must end within the 480-pixel screen height.
		assertTrue(at[1] + ok.getHeight() <= 480);

		((EditText) a.findViewById(R.id.input)).setText("my rose");
		ok(a);
		GameServer.Request r = request("blog_4");
		assertTrue(r.query, r.query.contains("@user_seq=42&@content=my+rose"));
		Bitmap sent = upload(r);
		// A 1000x400 picture is sent scaled to width 800 with its ratio kept: 400 × 800 / 1000 =
		// 320.
		assertEquals(800, sent.getWidth());
		assertEquals(320, sent.getHeight());
		// The engine gets one int per sent pixel: 800 × 320 = 256000.
		assertEquals(800 * 320, ((int[]) Engine.last("inputTextResult")[2]).length);
		assertEquals(0, Engine.last("getBlog")[0]);
	}

	@Test
	public void boardPostUploadsThePickedPicture() throws Exception {
		server.reply("blog_10", "1<table><table>0<br/>1<br/>0<br/>0<br/>0<br/>hi<br/>0<br/>0<br/>7<table>");
		// The values are SEQ 42, BOARD_SEQ 9 and B_IMG 1. The first two show up in the query as
		// @user_seq and @board_seq.
		InputText a = open(window(10, "hi", 42, 9, 1));
		a.findViewById(R.id.imageViewLay).performClick();
		pick(a, 300, 200);
		ok(a);
		GameServer.Request r = request("blog_10");
		assertTrue(r.query, r.query.contains("@user_seq=42&@board_seq=9&@content=hi&@pic_edit=1"));
		// At 300 pixels wide the picture is under 800, so it is sent at its own width.
		assertEquals(300, upload(r).getWidth());
		// The 7 near the end of the reply becomes editBlog's first argument, along with the text
		// and "0".
		assertArrayEquals(new Object[] {7, "hi", "0"}, Engine.last("editBlog"));
		assertEquals("hi", Engine.last("inputTextResult")[1]);

		// the engine hears of a post that the server did not take
		new File(server.folder.getRoot(), "blog_10.txt").delete();
		// With its reply file deleted, blog_10 no longer gets the reply above, and the engine is
		// told getError(63).
		ok(open(window(10, "hi", 42, 9, 0)));
		assertEquals(63, Engine.last("getError")[0]);
	}

	@Test
	public void profilePictureIsScaledAndUploaded() throws Exception {
		server.reply("profile_3", "1<table>0<table>5<br/>1<br/>3<br/>1<br/>2013-9<br/>0<br/>hello<br/>pic.png");
		InputText a = open(window(2, null, 42));
		// No click comes before pick here, because window type 2 shows the picture dialog on its
		// own. The upload then starts and closes the window without OK.
		pick(a, 308, 400);
		GameServer.Request r = request("profile_3");
		assertTrue(r.query, r.query.contains("@user_seq=42"));
		Bitmap sent = upload(r);
		assertEquals(154, sent.getWidth());
		// 308x400 goes out as 154x174. The width halves, but the height is not 200, so the aspect
		// ratio is not kept.
		assertEquals(174, sent.getHeight());
		assertEquals("pic.png", Engine.last("getMyProfile2")[2]);
		assertTrue(a.isFinishing());
	}
}
