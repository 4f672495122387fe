/*
 * Drives the sign-up screen under Robolectric, with ServerRule given the reply for each request
 * name and asked afterwards what it received. One test walks the form's checks one rule at a time,
 * each press of OK expecting the dialog for the first failing field; the other fills a valid form,
 * gets a registration refusal, and leaves with the back button.
 */
package kr.co.seltevan.Plant;

import static kr.co.seltevan.Plant.Screens.answer;
import static kr.co.seltevan.Plant.Screens.finishedWith;
import static kr.co.seltevan.Plant.Screens.shown;
import static kr.co.seltevan.Plant.Screens.showing;
import static kr.co.seltevan.Plant.Screens.string;
import static kr.co.seltevan.Plant.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-up screen (Accounts) against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	/**
	 * Replies given to access_5; the tests pair NIK_FREE with the permission_nik dialog and
	 * NIK_USED with used_nik.
	 */
	static final String NIK_FREE = "1<table>0<table>1<br/><table>";
	static final String NIK_USED = "1<table>0<table>0<br/><table>";

	@Rule
	public ServerRule server = new ServerRule();

	Accounts start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Accounts.class);
		// setup runs the activity through its start-up lifecycle, so the form and its listeners
		// exist.
		return Robolectric.buildActivity(Accounts.class, intent).setup().get();
	}

	static void set(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void check(Activity a, int id) {
		((CheckBox) a.findViewById(id)).setChecked(true);
	}

	/** Checks the nickname on the server (reply given) and waits for the answer's dialog. */
	static void nikCheck(ServerRule server, Accounts a, String reply, int answer) throws Exception {
		server.reply("access_5", reply);
		a.findViewById(R.id.accountOverlap).performClick();
		Screens.answer(string(a, answer));
	}

	/** Fills in the whole form as a person would and presses OK; the regist reply is given. */
	static void signUp(ServerRule server, Accounts a, String registReply) throws Exception {
		set(a, R.id.accountEmail, "tree@plant.kr");
		set(a, R.id.accountNik, "Namu");
		nikCheck(server, a, NIK_FREE, R.string.permission_nik);
		set(a, R.id.accountPass1, "secret1");
		set(a, R.id.accountPass2, "secret1");
		set(a, R.id.accountBirthtxt, "19900101");
		check(a, R.id.accountBirthOpen);
		((RadioButton) a.findViewById(R.id.accountSexRB2)).setChecked(true);
		check(a, R.id.accountAgree);
		server.reply("access_2", registReply);
		a.findViewById(R.id.accountOk).performClick();
	}

	/**
	 * Presses OK and waits for the dialog whose text is the expected string.
	 */
	void ok(Accounts a, int expected) throws Exception {
		a.findViewById(R.id.accountOk).performClick();
		answer(string(a, expected));
	}

	@Test
	public void formChecksShowTheirDialogsInTheOrderOfTheForm() throws Exception {
		Accounts a = start();

		// Each step fixes only the field that just failed, so the next press reaches the next
		// check in formCheckString's order.
		ok(a, R.string.inputemail);
		set(a, R.id.accountEmail, "tree");
		ok(a, R.string.wrongemail);
		set(a, R.id.accountEmail, "tree@plant.kr");
		ok(a, R.string.inputnik);
		set(a, R.id.accountNik, "N");
		ok(a, R.string.limitnik);
		set(a, R.id.accountNik, "Na mu");
		ok(a, R.string.limitnik2);
		set(a, R.id.accountNik, "Namu");
		ok(a, R.string.repeatnik);
		nikCheck(server, a, NIK_USED, R.string.used_nik);
		// A taken nickname leaves checkedNik unset, so OK still asks for the check.
		ok(a, R.string.repeatnik);
		nikCheck(server, a, NIK_FREE, R.string.permission_nik);
		assertTrue(server.query("access_5").contains("@nickname=Namu"));

		ok(a, R.string.inputpass);
		set(a, R.id.accountPass1, "abc");
		// "abc" has three characters, one below the minimum.
		ok(a, R.string.limitpass);
		set(a, R.id.accountPass1, "secret1");
		set(a, R.id.accountPass2, "secret2");
		ok(a, R.string.wrongpass);
		set(a, R.id.accountPass2, "secret1");
		ok(a, R.string.inputbirth);
		set(a, R.id.accountBirthtxt, "19901340");
		// Eight digits but month 13, so strict parsing rejects it.
		ok(a, R.string.limitbirth);
		set(a, R.id.accountBirthtxt, "19900101");
		ok(a, R.string.inputsex);
		((RadioButton) a.findViewById(R.id.accountSexRB1)).setChecked(true);
		// Everything but the agreement box is now valid.
		ok(a, R.string.accountAgree);

		// the terms open in the agreement dialog and close with its button
		a.findViewById(R.id.accountService).performClick();
		Dialog terms = shown(R.id.agreeOk);
		// The dialog text is the label of the button that was pressed.
		assertEquals("이용약관", ((TextView) terms.findViewById(R.id.accoutntxtand)).getText().toString());
		terms.findViewById(R.id.agreeOk).performClick();
		assertNull(showing(R.id.agreeOk));

		// No form ever passed, so no registration request was sent.
		assertTrue(server.server.requests("access_2").isEmpty());
	}

	@Test
	public void signUpFailureShowsItsDialogAndBackCancels() throws Exception {
		Accounts a = start();

		signUp(server, a, "1<table>0<table>0<br/><table>");
		// The reply given to access_2 is a refusal that the screen shows as a used email.
		answer(string(a, R.string.used_email));
		a.findViewById(R.id.accountBack).performClick();

		// Back after a failure still finishes with RESULT_CANCELED.
		finishedWith(a, Activity.RESULT_CANCELED);
	}
}
