/*
 * An activity for changing the stored login password, which is kept under "pass" in the
 * "loginInfo" preferences. The two new-password fields accept only ASCII letters and digits. On OK
 * it checks, in order, that all three fields are filled, that the old password matches the stored
 * one, that the two new ones match, and that the new one is 4 to 16 bytes long. Each failed check
 * shows a one-button ButtonDia with its own message. Success saves the new password, reports it
 * through editPassResult with 0 and closes; Cancel only closes.
 */
package kr.co.seltevan.Plant;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.regex.Pattern;

public class EditPass extends Activity{
	public static final String LINE_SEPERATOR = System.getProperty("line.separator");
	/**
	 * Implemented in native code; here it is called only on success, with 0 and the new password.
	 */
	public native void editPassResult(int result,String pass);
	Dialog pro;	
	HttpConnect connect;
	
	String oldPass = "", newPass1 = "", newPass2 = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Dialog
		pro = new Dialog(this,R.style.TransStyle);
		pro.setContentView(R.layout.loading);
		
		SharedPreferences pref = getSharedPreferences("loginInfo",MODE_PRIVATE);
		// The OK handler overwrites this with the typed text before any comparison.
		oldPass=pref.getString("pass", "");
		setContentView(R.layout.editpass);
		// only letters and digits are accepted in the new password fields
		InputFilter idFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");
				return !ps.matcher(source).matches() ? "" : null;
			}
		};
		InputFilter[] fillter={idFilter};
		EditText ov = (EditText)findViewById(R.id.oldpass);
		EditText nv1 = (EditText)findViewById(R.id.newpass1);
		EditText nv2 = (EditText)findViewById(R.id.newpass2);
		// The old-password field gets no filter, so it can hold any characters.
		nv1.setFilters(fillter);
		nv2.setFilters(fillter);
		
		ImageButton ok = (ImageButton)findViewById(R.id.editpassok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText ov = (EditText)findViewById(R.id.oldpass);
				EditText nv1 = (EditText)findViewById(R.id.newpass1);
				EditText nv2 = (EditText)findViewById(R.id.newpass2);
				oldPass = ov.getText().toString();
				newPass1 = nv1.getText().toString();
				newPass2 = nv2.getText().toString();
				SharedPreferences pref = getSharedPreferences("loginInfo",MODE_PRIVATE);
				// The stored password is read again at click time for the comparison.
				String pass =pref.getString("pass", "");
				
				// Only the first failing check shows a message; the ones after it are not reached.
				if(oldPass.length()==0||newPass1.length()==0||newPass2.length()==0){
					ButtonDia ad1 = new ButtonDia(EditPass.this, getResources().getString(R.string.inputpass), R.layout.onebutton);
					ad1.b.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ad1.dla.cancel();
						}
					});
				}
				else if(!oldPass.equals(pass)){
					ButtonDia ad1 = new ButtonDia(EditPass.this, getResources().getString(R.string.wrongpass2), R.layout.onebutton);
					ad1.b.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ad1.dla.cancel();
						}
					});
				}
				else if(!newPass1.equals(newPass2)){
					ButtonDia ad1 = new ButtonDia(EditPass.this, getResources().getString(R.string.wrongpass3), R.layout.onebutton);
					ad1.b.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ad1.dla.cancel();
						}
					});
				}
				else{
					// The limit counts default-charset bytes, which equal characters for the ASCII
					// letters and digits the filter lets in, so "abc" is refused and "abcd"
					// accepted.
					if(newPass1.getBytes().length>=4 && newPass1.getBytes().length<=16){
						SharedPreferences pref1;
						SharedPreferences.Editor edit1;
						pref1 = getSharedPreferences("loginInfo",MODE_PRIVATE);
						edit1 = pref1.edit();
						edit1.putString("pass", newPass1);
						// commit writes the preference synchronously, before native code is told
						// and the activity finishes.
						edit1.commit();
						editPassResult(0,newPass1);
						EditPass.this.finish();
					}
					else{
						ButtonDia ad1 = new ButtonDia(EditPass.this, getResources().getString(R.string.limitpass), R.layout.onebutton);
						ad1.b.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ad1.dla.cancel();
							}
						});
					}
				}				
			}
		});
		ImageButton cance = (ImageButton)findViewById(R.id.editpasscance);
		cance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditPass.this.finish();
			}
		});
	}
}
