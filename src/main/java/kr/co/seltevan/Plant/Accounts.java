/*
 * Runs the sign-up form: it checks input locally, asks the server whether a nickname is free, and
 * sends the registration. Both server calls go through a new HttpConnect stored in connect, show
 * the loading dialog, and start NetHander, which polls connect every second until it is complete
 * and then branches on netType and resultType. A nickname counts as checked only after the server
 * accepts it, and OK refuses to register unless the field still holds that nickname. Every rule
 * failure is shown as a one-button dialog.
 */
package kr.co.seltevan.Plant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 회원가입 화면 (layout account). Login이 requestCode 10으로 띄우고, 가입이 되면 서버가 준 seq를
 * "MySeq"에 담아 RESULT_OK로 돌려준다. 뒤로 가기는 RESULT_CANCELED.
 */
public class Accounts extends Activity {

	public static final String LINE_SEPERATOR = System.getProperty("line.separator");

	/**
	 * The request NetHander polls; each button press replaces it, and the poller always reads the
	 * latest one.
	 */
	HttpConnect connect;
	Dialog pro;

	/**
	 * 중복 확인을 보낸 닉네임과, 서버가 쓸 수 있다고 답한 닉네임. 가입 버튼은 입력란의 닉네임이
	 * checkedNik와 같을 때만 요청을 보낸다.
	 */
	String checkingNik;
	String checkedNik;

	/**
	 * 국가 선택 목록의 ISO 국가 코드 (accountNation의 항목 순서).
	 */
	List<String> nationCodes = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Shown while a request runs and dismissed by NetHander when it completes.
		pro = new Dialog(this, R.style.TransStyle);
		pro.setContentView(R.layout.loading);

		setContentView(R.layout.account);

		// 비밀번호는 영문과 숫자만 (limitpass2), EditPass와 같은 필터
		InputFilter idFilter = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Returning an empty string drops the whole inserted chunk if any character is not
				// an ASCII letter or digit; null keeps it as typed, so pasting "ab1!" inserts
				// nothing.
				Pattern ps = Pattern.compile("^[a-zA-Z0-9]*$");
				return !ps.matcher(source).matches() ? "" : null;
			}
		};
		InputFilter[] fillter = { idFilter };
		((EditText) findViewById(R.id.accountPass1)).setFilters(fillter);
		((EditText) findViewById(R.id.accountPass2)).setFilters(fillter);

		// Fills nationCodes, which the OK handler indexes by the spinner position, so it has to
		// run before any registration.
		setNations();

		ImageButton backButton = (ImageButton) findViewById(R.id.accountBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED, getIntent());
				finish();
			}
		});

		Button overlapButton = (Button) findViewById(R.id.accountOverlap);
		overlapButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String nik = text(R.id.accountNik);
				// Rules are checked before any server call, so a nickname that breaks them never
				// reaches the server.
				int wrong = nikCheckString(nik);
				if (wrong != 0) {
					oneButton(getResources().getString(wrong));
					return;
				}
				// Remembered so the server's answer applies to the nickname actually sent, even if
				// the field changes while waiting.
				checkingNik = nik;
				connect = new HttpConnect(0);
				connect.nikCheck(nik);
				pro.show();
				new NetHander().sleepT(1000);
			}
		});

		// Shared by both terms buttons; the agreement dialog's text view is given the pressed
		// button's label.
		View.OnClickListener terms = new View.OnClickListener() {
			public void onClick(View v) {
				final Dialog agreeDla = new Dialog(Accounts.this, R.style.TransStyle);
				agreeDla.setContentView(R.layout.agreement);
				TextView t = (TextView) agreeDla.findViewById(R.id.accoutntxtand);
				if (t != null)
					t.setText(((Button) v).getText());
				Button agreeOk = (Button) agreeDla.findViewById(R.id.agreeOk);
				agreeOk.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						agreeDla.cancel();
					}
				});
				agreeDla.show();
			}
		};
		findViewById(R.id.accountService).setOnClickListener(terms);
		findViewById(R.id.accountPrivate).setOnClickListener(terms);

		Button okButton = (Button) findViewById(R.id.accountOk);
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int wrong = formCheckString();
				if (wrong != 0) {
					oneButton(getResources().getString(wrong));
					return;
				}

				RadioGroup sexRG = (RadioGroup) findViewById(R.id.accountSexRG);
				// 1 when the first radio button is checked, otherwise 2; formCheckString has
				// already made sure one is checked.
				int sex = sexRG.getCheckedRadioButtonId() == R.id.accountSexRB1 ? 1 : 2;
				int birthOpen = ((CheckBox) findViewById(R.id.accountBirthOpen)).isChecked() ? 1 : 0;
				int sexOpen = ((CheckBox) findViewById(R.id.accountSexOpen)).isChecked() ? 1 : 0;
				// The spinner position maps to the code at the same index, since setNations built
				// both lists in one loop.
				String country = nationCodes.get(((Spinner) findViewById(R.id.accountNation)).getSelectedItemPosition());
				// ANDROID_ID can be null, in which case an empty string is sent.
				String udid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

				connect = new HttpConnect(0);
				connect.regist(text(R.id.accountEmail), text(R.id.accountPass1), text(R.id.accountNik),
						text(R.id.accountBirthtxt), birthOpen, sex, sexOpen, country, udid == null ? "" : udid);
				pro.show();
				new NetHander().sleepT(1000);
			}
		});
	}

	/**
	 * 국가 목록: 나라 이름 순, 기기의 국가가 선택된 채로.
	 */
	void setNations() {
		// Sorted by the country name in the device's language, so the list order changes with the
		// locale.
		List<Locale> nations = new ArrayList<Locale>();
		for (String code : Locale.getISOCountries())
			nations.add(new Locale("", code));
		Collections.sort(nations, new Comparator<Locale>() {
			public int compare(Locale a, Locale b) {
				return a.getDisplayCountry().compareTo(b.getDisplayCountry());
			}
		});
		List<String> names = new ArrayList<String>();
		for (Locale nation : nations) {
			nationCodes.add(nation.getCountry());
			names.add(nation.getDisplayCountry());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner nation = (Spinner) findViewById(R.id.accountNation);
		nation.setAdapter(adapter);
		// If the device's country is not in the list, for example when it is empty, the first
		// entry is selected.
		int mine = nationCodes.indexOf(Locale.getDefault().getCountry());
		nation.setSelection(mine < 0 ? 0 : mine);
	}

	String text(int id) {
		return ((EditText) findViewById(id)).getText().toString();
	}

	/**
	 * 닉네임 규칙: 비어 있지 않고 (inputnik), 2~8자 (limitnik), 글자와 숫자만 (limitnik2).
	 * 맞으면 0.
	 */
	int nikCheckString(String nik) {
		// Lengths count chars, and isLetterOrDigit accepts non-ASCII letters, so "나무" passes,
		// while "N" fails with limitnik and "Na mu" with limitnik2.
		if (nik.length() < 1)
			return R.string.inputnik;
		if (nik.length() < 2 || nik.length() > 8)
			return R.string.limitnik;
		for (int i = 0; i < nik.length(); i++)
			if (!Character.isLetterOrDigit(nik.charAt(i)))
				return R.string.limitnik2;
		return 0;
	}

	/**
	 * 가입 전 입력 확인, 화면 순서대로: 이메일, 닉네임 (중복 확인까지), 비밀번호 두 번, 생년월일,
	 * 성별, 약관 동의. 처음 걸린 항목의 안내 문구, 모두 맞으면 0.
	 */
	int formCheckString() {
		String email = text(R.id.accountEmail);
		if (email.length() < 1)
			return R.string.inputemail;
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
			return R.string.wrongemail;

		String nik = text(R.id.accountNik);
		int wrong = nikCheckString(nik);
		if (wrong != 0)
			return wrong;
		// checkedNik is null until a check succeeds, and changing the field afterwards needs a new
		// check.
		if (!nik.equals(checkedNik))
			return R.string.repeatnik;

		String pass1 = text(R.id.accountPass1);
		if (pass1.length() < 1)
			return R.string.inputpass;
		// The allowed length is 4 to 16, so "abc" fails; the input filter already limits which
		// characters can be typed.
		if (pass1.length() < 4 || pass1.length() > 16)
			return R.string.limitpass;
		if (!pass1.equals(text(R.id.accountPass2)))
			return R.string.wrongpass;

		String birth = text(R.id.accountBirthtxt);
		if (birth.length() < 1)
			return R.string.inputbirth;
		if (!isBirth(birth))
			return R.string.limitbirth;

		// -1 means no radio button in the group is checked.
		if (((RadioGroup) findViewById(R.id.accountSexRG)).getCheckedRadioButtonId() == -1)
			return R.string.inputsex;

		if (!((CheckBox) findViewById(R.id.accountAgree)).isChecked())
			return R.string.accountAgree;
		return 0;
	}

	/**
	 * 8자리 숫자 (yyyyMMdd)로 된 실제 날짜, 1900년부터.
	 */
	static boolean isBirth(String birth) {
		// Comparing as strings works because both are eight digits; "18991231" sorts below
		// "19000101" and fails.
		if (!birth.matches("\\d{8}") || birth.compareTo("19000101") < 0)
			return false;
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		// Strict parsing rejects impossible dates such as "19901340" (month 13) or "19900230".
		format.setLenient(false);
		try {
			format.parse(birth);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	void oneButton(String message) {
		final ButtonDia ad1 = new ButtonDia(Accounts.this, message, R.layout.onebutton);
		ad1.b.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				ad1.dla.cancel();
			}
		});
	}

	public class NetHander extends Handler { // polls the current request until it completes, then handles its result
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (connect.complete) {
				if (pro != null && pro.isShowing())
					pro.dismiss();

				// resultType 2 is checked first, for both kinds of request, and shows the network
				// check dialog instead of an answer.
				if (connect.resultType == 2) {
					netCheck.netCheckDia(Accounts.this);
				} else if (connect.netType == 2) {
					if (connect.resultType == 0) {
						// Only an accepted nickname becomes checkedNik; a taken one leaves the
						// previous value.
						checkedNik = checkingNik;
						oneButton(getResources().getString(R.string.permission_nik));
					} else {
						oneButton(getResources().getString(R.string.used_nik));
					}
				} else if (connect.netType == 1) {
					if (connect.resultType == 0) {
						Intent k = getIntent();
						k.putExtra("MySeq", connect.mySeq);
						setResult(RESULT_OK, k);
						finish();
					} else if (connect.failState == 1) {
						oneButton(getResources().getString(R.string.used_email));
					} else {
						oneButton(getResources().getString(R.string.net_error1) + LINE_SEPERATOR
								+ getResources().getString(R.string.net_error2));
					}
				}
			} else {
				// Not complete yet: poll again in one second, with no limit on the number of
				// tries.
				sleepT(1000);
			}
		}

		public void sleepT(long delaytime) {
			// Dropping any queued poll first keeps at most one pending, so pressing a button twice
			// does not double the polling.
			removeMessages(0);
			sendMessageDelayed(obtainMessage(), delaytime);
		}
	}
}
