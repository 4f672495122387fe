/*
 * Exercises the Login activity through notice, login checks, failed and successful logins, auto
 * login with stored credentials, a new-version reply, password search and sign-up. Replies and
 * files are set on the ServerRule before each action, and the tests check the recorded requests in
 * order, the dialogs answered through Screens, the saved preferences, and the event picture in
 * comData. Before resets the static comData fields so each test starts with the notice already
 * seen and no event picture.
 */
package kr.co.seltevan.Plant;

import static kr.co.seltevan.Plant.Screens.answer;
import static kr.co.seltevan.Plant.Screens.finishedWith;
import static kr.co.seltevan.Plant.Screens.message;
import static kr.co.seltevan.Plant.Screens.shown;
import static kr.co.seltevan.Plant.Screens.showing;
import static kr.co.seltevan.Plant.Screens.string;
import static kr.co.seltevan.Plant.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import plant.stubs.GameServer;

/**
 * The login window (notice, login, new version, find password, sign-up on Login's side) against
 * the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

	/**
	 * The event picture path named by the event replies. server.file serves the same picture under
	 * Files/event.png, and the event preferences keep this string.
	 */
	static final String PICTURE = "pics.example/Files/event.png";
	/**
	 * The Garden_1 reply given when login ends; its content is not checked.
	 */
	static final String GARDEN_NONE = "0<table>";

	@Rule
	public ServerRule server = new ServerRule();

	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void noticeSeenAndNoEvent() {
		// comData is static and outlives one test: the notice was asked for, with nothing to show
		comData.B_notice = true;
		comData.noticeTitle = null;
		comData.noticeStr = null;
		comData.event_pic = "0";
		comData.i_event = null;
	}

	/** Starts Login as PlantActivity.loginWindow does. */
	Login start(boolean auto) {
		// With AUTO true, stored credentials log in without a button press, as the
		// stored-credentials test shows.
		Intent intent = new Intent(context, Login.class).putExtra("AUTO", auto);
		return Robolectric.buildActivity(Login.class, intent).setup().get();
	}

	void type(Login login, String email, String pass) {
		((EditText) login.findViewById(R.id.email)).setText(email);
		((EditText) login.findViewById(R.id.pass)).setText(pass);
		// Every click runs the input checks first, so a rejected input shows its dialog without
		// sending anything.
		login.findViewById(R.id.loginButton).performClick();
	}

	List<String> pages() {
		// Pages come in arrival order, so tests can assert the exact request sequence.
		List<String> pages = new ArrayList<>();
		for (GameServer.Request r : server.server.requests())
			pages.add(r.page());
		return pages;
	}

	static byte[] png(int width, int height, int color) {
		// A single-colour picture lets one pixel read show which source supplied the event
		// picture.
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	String event(long secondsLeft) {
		// Builds the News_6 event reply naming PICTURE; only secondsLeft changes between tests.
		return "1<table>0<table>" + PICTURE + "<br/>http://event.example<br/>0<br/>" + secondsLeft + "<table>";
	}

	@Test
	public void noticeShowsTheServersTextAndCanStayAwayForADay() throws Exception {
		// Turning B_notice off makes this Login ask News_4 for the notice.
		comData.B_notice = false;
		server.reply("News_4", "1<table>0<table>Spring event<br/>Flowers bloom twice as fast<table>");
		// The stored wrong password makes the login that follows the notice fail with loginfail.
		context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
				.putString("email", "tree@plant.kr").putString("pass", "wrong").commit();
		server.reply("access_3", "1<table>0<table>0<br/>0<table>");

		Login login = start(true);
		until("notice dialog", () -> showing(R.id.noticeTitle) != null);
		Dialog notice = shown(R.id.noticeTitle);
		assertEquals("Spring event", ((TextView) notice.findViewById(R.id.noticeTitle)).getText().toString());
		assertEquals("Flowers bloom twice as fast", ((TextView) notice.findViewById(R.id.noticeTxt)).getText().toString());

		((CheckBox) notice.findViewById(R.id.noticeViewCheckBox)).setChecked(true);
		// Taken before the click, it bounds the stored "noticeNotView" time from below, with the
		// current time as the upper bound.
		long before = System.currentTimeMillis();
		notice.findViewById(R.id.noticeOKButton).performClick();

		long stored = context.getSharedPreferences("noticeNotView", Context.MODE_PRIVATE).getLong("time", 0);
		assertTrue(stored >= before && stored <= System.currentTimeMillis());
		// closing the notice logs in once with the stored credentials
		answer(string(login, R.string.loginfail));
		assertNull(message());
		// Exactly one login request is sent, so closing the notice does not log in twice.
		assertEquals(1, server.server.requests("access_3").size());
		assertNotNull("login screen", login.findViewById(R.id.loginButton));

		// the next login window within the day: no notice, straight to the login screen
		int dialogs = ShadowDialog.getShownDialogs().size();
		// Within the day the notice is skipped: no new dialog appears and News_4 is still asked
		// only once.
		Login again = start(true);
		assertNotNull(again.findViewById(R.id.loginButton));
		assertNull(showing(R.id.noticeTitle));
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertEquals(1, server.server.requests("News_4").size());
	}

	@Test
	public void loginChecksShowTheirDialogsAndSendNothing() throws Exception {
		Login login = start(true);

		type(login, "", "secret1");
		answer(string(login, R.string.inputemail));
		// A one-character address is treated as missing (inputemail), while one with a space is
		// reported as wrong (wrongemail).
		type(login, "t", "secret1");
		answer(string(login, R.string.inputemail));
		type(login, "tree @plant.kr", "secret1");
		answer(string(login, R.string.wrongemail));
		type(login, "tree@plant.kr", "");
		answer(string(login, R.string.inputpass));

		// None of the four rejected inputs reached the server.
		assertTrue(server.server.requests("access_3").isEmpty());
	}

	@Test
	public void loginFailsThenSucceedsWithTheEventPictureAndTheGarden() throws Exception {
		server.reply("access_3", "1<table>0<table>0<br/>0<table>");
		Login login = start(true);

		type(login, "tree@plant.kr", "wrong");
		until("loginfail dialog", () -> message() != null);
		assertEquals(string(login, R.string.loginfail), message());
		answer(string(login, R.string.loginfail));

		// Replies are queued for the whole successful path: login, event, event picture, then
		// garden.
		server.reply("access_3", "1<table>0<table>1<br/>77<table>");
		server.reply("News_6", event(86400));
		server.file("Files/event.png", png(40, 30, Color.rgb(20, 160, 60)));
		server.reply("Garden_1", GARDEN_NONE);
		type(login, "tree@plant.kr", "secret1");
		until("login finished", login::isFinishing);

		finishedWith(login, Activity.RESULT_OK);
		// The failed login and the retry each send access_3. After the retry come the event, its
		// picture and the garden.
		assertEquals(Arrays.asList("access_3", "access_3", "News_6", "event.png", "Garden_1"), pages());
		assertTrue(server.query("access_3"), server.query("access_3").contains("@pw=secret1"));
		assertTrue(server.query("Garden_1"), server.query("Garden_1").contains("@user_seq=77"));

		SharedPreferences info = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		assertEquals("tree@plant.kr", info.getString("email", ""));
		assertEquals("secret1", info.getString("pass", ""));
		// The seq from the login reply, 77, is saved and also sent to Garden_1 as @user_seq.
		assertEquals(77, info.getInt("mySeq", 0));

		// the picture is the login background and is kept in eventPic.dat
		assertEquals(40, comData.i_event.getWidth());
		BitmapDrawable background = (BitmapDrawable) login.findViewById(R.id.loginMain2).getBackground();
		// assertSame proves the background is the very Bitmap held in comData, not a copy.
		assertSame(comData.i_event, background.getBitmap());
		// The picture file and the URL saved together are what let a later login reuse the picture
		// without fetching it.
		assertTrue(context.getFileStreamPath("eventPic.dat").length() > 0);
		assertEquals(PICTURE, context.getSharedPreferences("event", Context.MODE_PRIVATE).getString("event_picUrl", ""));
	}

	@Test
	public void storedCredentialsLogInByThemselvesAndReuseTheKeptPicture() throws Exception {
		context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
				.putString("email", "tree@plant.kr").putString("pass", "secret1").putInt("mySeq", 77).commit();
		// event_endDay is in seconds (millis / 1000) and lies one day ahead, so the kept event is
		// still running.
		context.getSharedPreferences("event", Context.MODE_PRIVATE).edit().putString("event_picUrl", PICTURE)
				.putLong("event_endDay", System.currentTimeMillis() / 1000 + 86400).commit();
		try (FileOutputStream out = context.openFileOutput("eventPic.dat", Context.MODE_PRIVATE)) {
			out.write(png(40, 30, Color.BLUE));
		}
		server.reply("access_3", "1<table>0<table>1<br/>77<table>");
		server.reply("News_6", event(86400));
		server.reply("Garden_1", GARDEN_NONE);
		// the picture kept from an earlier login window is still the background
		comData.i_event = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

		Login login = start(true);
		until("login finished", login::isFinishing);

		finishedWith(login, Activity.RESULT_OK);
		assertTrue(server.query("access_3").contains("@e_mail=tree%40plant.kr"));
		// the same event within its time: the picture comes from eventPic.dat, not the server
		assertEquals(Arrays.asList("access_3", "News_6", "Garden_1"), pages());
		// Blue comes from eventPic.dat, which replaces the blank bitmap set before the start.
		assertEquals(Color.BLUE, comData.i_event.getPixel(5, 5));
		Bitmap background = ((BitmapDrawable) login.findViewById(R.id.loginMain2).getBackground()).getBitmap();
		// The earlier bitmap was replaced, yet the background still holds a bitmap that is not
		// recycled.
		assertFalse(background.isRecycled());
	}

	@Test
	public void newVersionAsksForTheUpdateAndLeaves() throws Exception {
		// The 2 in the login reply leads to the new_version dialog; answering it runs the update
		// step and closes Login.
		server.reply("access_3", "1<table>0<table>2<br/>0<table>");
		// update_data asks for /web/?@event_code=5: its reply is the file at that path
		server.file("web", "1<table>0<table>market://details?id=kr.co.seltevan.Plant<br/>plant<table>"
				.getBytes("UTF-8"));
		Login login = start(true);

		type(login, "tree@plant.kr", "secret1");
		answer(string(login, R.string.new_version));
		until("update step", login::isFinishing);

		// Request 1 is the update request, sent after the login at index 0.
		GameServer.Request update = server.server.requests().get(1);
		assertEquals("/web/", update.path);
		assertTrue(update.query, update.query.contains("@event_code=5"));
	}

	@Test
	public void findPasswordShowsTheDialogOfEachResultCode() throws Exception {
		Login login = start(true);
		// The dialogs join their lines with the platform separator, so the expected text is built
		// the same way.
		String nl = System.getProperty("line.separator");
		String sent = string(login, R.string.search_pass1) + nl + string(login, R.string.search_pass2) + nl
				+ string(login, R.string.search_pass3);
		String notSent = string(login, R.string.search_pass_wrong3) + nl + string(login, R.string.search_pass_wrong4);
		// Result codes 1, 3, 2 and 0 each pick a message. A reply without the result fields shows
		// the same notSent text as code 0.
		String[][] cases = {
				{ "1<table>0<table>1<br/><table>", sent },
				{ "1<table>0<table>3<br/><table>", string(login, R.string.search_pass_wrong1) },
				{ "1<table>0<table>2<br/><table>", string(login, R.string.search_pass_wrong2) },
				{ "1<table>0<table>0<br/><table>", notSent },
				{ "0<table>", notSent } };

		for (String[] c : cases) {
			server.reply("access_4", c[0]);
			login.findViewById(R.id.passButton).performClick();
			// The search dialog opens again on each click, so every case starts fresh.
			Dialog find = shown(R.id.sendPassButton);
			((EditText) find.findViewById(R.id.passEmail)).setText("tree@plant.kr");
			find.findViewById(R.id.sendPassButton).performClick();
			answer(c[1]);
		}

		// Five cases give five access_4 requests, one each.
		assertEquals(cases.length, server.server.requests("access_4").size());
		assertTrue(server.query("access_4").contains("@e_mail=tree%40plant.kr"));
	}

	@Test
	public void signUpStartsAccountsAndAsksForTheNewGarden() throws Exception {
		// This reply lets sign-up go ahead after the regist_ready dialog.
		server.reply("access_1", "1<table>0<table>1<br/><table>");
		Login login = start(true);

		login.findViewById(R.id.newButton).performClick();
		String nl = System.getProperty("line.separator");
		answer(string(login, R.string.regist_ready1) + nl + string(login, R.string.regist_ready2)
				+ string(login, R.string.regist_ready3) + nl + string(login, R.string.regist_ready4));

		ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(Accounts.class.getName(), started.intent.getComponent().getClassName());
		// Login starts Accounts with request code 10.
		assertEquals(10, started.requestCode);

		Accounts accounts = Robolectric.buildActivity(Accounts.class, started.intent).setup().get();
		// The reply's 88 becomes the new user's seq and comes back to Login in the result intent.
		AccountsTest.signUp(server, accounts, "1<table>0<table>1<br/>88<table>");
		until("sign-up finished", accounts::isFinishing);
		finishedWith(accounts, Activity.RESULT_OK);
		String regist = server.query("access_2");
		for (String field : new String[] { "@e_mail=tree%40plant.kr", "@pw=secret1", "@nickname=Namu",
				"@dob=19900101", "@dob_open=1", "@gender=2", "@gender_open=0",
				"@country=" + Locale.getDefault().getCountry() + "&" })
			assertTrue(regist + " has " + field, regist.contains(field));

		server.reply("Garden_1", GARDEN_NONE);
		// Passing Accounts' result to Login makes it finish the login and ask Garden_1 for seq 88.
		shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(accounts).getResultIntent());
		until("login finished", login::isFinishing);
		finishedWith(login, Activity.RESULT_OK);
		assertTrue(server.query("Garden_1"), server.query("Garden_1").contains("@user_seq=88"));
	}
}
