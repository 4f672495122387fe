/*
 * Runs the sign-in screen: it optionally shows a notice, restores or collects an email and
 * password, and sends requests through HttpConnect while a loading dialog is shown. Every request
 * follows the same pattern: a new HttpConnect is stored in the shared connect field, the request
 * method is called, pro is shown, and a NetHander checks connect.complete once a second. When the
 * request completes, handleMessage branches on connect.netType and connect.resultType and usually
 * starts the next request in the chain. A successful login saves the credentials and calls
 * net_event; the event-image steps then lead to myGardenInfo, and the netType 10 result finishes
 * the activity with RESULT_OK. The form, password-reset and registration flows show ButtonDia
 * messages on failure and make lay1 visible again.
 */
package kr.co.seltevan.Plant;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Login extends Activity {

	/**
	 * The one request in progress; every step replaces it before calling a request method, and
	 * NetHander always reads whatever this field holds when it checks.
	 */
	HttpConnect connect;
	/**
	 * Loading overlay shown whenever a request starts; NetHander dismisses it once
	 * connect.complete is true.
	 */
	Dialog pro;
	/**
	 * Find-password dialog; it is kept in a field so that the success branch of netType 4 can
	 * cancel it.
	 */
	Dialog findDla;
	/**
	 * Set from connect.mySeq after a successful login and passed to every later myGardenInfo call
	 * in the handler.
	 */
	int mySeq;
	RelativeLayout lay1;
	/**
	 * Both fields start empty, so the first login() call always builds the form and then loads
	 * saved values; later calls reuse whatever these hold.
	 */
	String email ="";
	String pass ="";
	
	/**
	 * Used to join several string resources into one multi-line dialog message.
	 */
	public static final String LINE_SEPERATOR = System.getProperty("line.separator");
	long time1 = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created before any request so that login() and the handlers can show it at any point.
		pro = new Dialog(this, R.style.TransStyle);
		pro.setContentView(R.layout.loading);
		
		netCheck.check(this);
		
        // When comData already holds notice data, no notice request is made; otherwise the notice
        // call below runs and its result is handled in the netType 210 branch.
        if(comData.B_notice){
        	
        	if(comData.noticeStr == null)
        		login();
        	else{
        		  final SharedPreferences preferences = getSharedPreferences("noticeNotView",MODE_PRIVATE);
            		long t =  preferences.getLong("time",0);
            		 comData.LOGE("t = " + t);
                     // The notice is shown if it was never muted (t == 0) or was muted more than
                     // 24 hours ago; e.g. muted 3 hours ago gives 10,800,000 ms < 86,400,000, so
                     // login() runs straight away.
                     if(System.currentTimeMillis() - t > (86400*1000) || t == 0){
                    	final Dialog noticeDla = new Dialog(this, R.style.TransStyle);
             			noticeDla.setContentView(R.layout.notice);
             			TextView e = (TextView) noticeDla.findViewById(R.id.noticeTitle);
             				if (e != null) {
             					e.setText(comData.noticeTitle);
             			}
             			
             			TextView e1 = (TextView) noticeDla.findViewById(R.id.noticeTxt);
         				if (e1 != null) {
         					e1.setText(comData.noticeStr);
         			}
             			    
             			Button b = (Button) noticeDla.findViewById(R.id.noticeOKButton);
             			
             			b.setOnClickListener(new View.OnClickListener() {		
             				public void onClick(View v) {
             					CheckBox cb = (CheckBox) noticeDla.findViewById(R.id.noticeViewCheckBox);
             					
             					// Ticking the box stores the current time, which mutes the notice
             					// for the next 24 hours under the check above.
             					if(cb.isChecked()){
             						Editor edit = preferences.edit();
             						edit.putLong("time",System.currentTimeMillis());
             						edit.commit();
             					}
             					
             					noticeDla.cancel();
             				}
             			}); 
             			
             			// Login only continues after the notice closes, because both the OK button
             			// and the back key end in cancel, which triggers this listener.
             			noticeDla.setOnCancelListener(new DialogInterface.OnCancelListener() {	
         					public void onCancel(DialogInterface dialog) {
         						login(); 
         					}
         				});
             			
                        
                        noticeDla.show();
                     }else{
                       	 login();
                    }
        	}
        }        
       else{	
        
    	   // Fetches the notice first; the netType 210 branch of NetHander then shows it or calls
    	   // login().
    	   connect = new HttpConnect(0);
    	   connect.noticeCall();
    	   pro.show();
			new NetHander().sleepT(1000); 
    		
       }
	}	

	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.i("tag", "resultCode " + resultCode);
		
		// Request code 10 matches the startActivityForResult calls that open Accounts in the
		// netType 3 branch.
		if (requestCode == 10) {
			if (resultCode == RESULT_OK) {
				// This is a local variable, so the field mySeq is not updated; only this single
				// myGardenInfo call uses the returned value.
				int mySeq = data.getIntExtra("MySeq", 0);
				
				Log.i("tag", "mySeq:" + mySeq);
				connect = new HttpConnect(0);
				connect.myGardenInfo(mySeq); 
				pro.show();
				new NetHander().sleepT(1000); 
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, the method shows the exit dialog and returns false instead of passing
		// the key to the superclass, so the activity is not closed directly.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			final ButtonDia ad1 = new ButtonDia(this, getResources().getString(
					R.string.game_end), R.layout.twobutton);
			ad1.b.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					Intent k = getIntent();
					// Result code 4 tells the caller that the user chose to quit from the exit
					// dialog.
					setResult(4, k);

					ad1.dla.cancel();
					finish();
				}
			});
			ad1.b1.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					ad1.dla.cancel();
			
				}
			});
		} else {
			return super.onKeyDown(keyCode, event);
		}
		
		return result;

	}

	/**
	 * Two paths: if email and pass are already filled, it retries the login request directly
	 * without rebuilding the form. Otherwise it builds the form, loads the saved credentials and,
	 * at the end, tries an automatic login with them.
	 */
	public void login() {
		
		// Auto-login is on unless the starting intent passes AUTO=false.
		boolean autologin  = getIntent().getBooleanExtra("AUTO",true);
		   
		// Taken on repeat calls, for example after a network failure on the notice request calls
		// login() again while email and pass still hold earlier values.
		if(!"".equals(email) && !"".equals(pass) && netCheck.check(this) && autologin){  
			connect = new HttpConnect(0);
			connect.login(email, pass);
			pro.show();  
			NetHander hander = new NetHander();
			hander.sleepT(1000); 	
		}else{

			
		setContentView(R.layout.login);
		lay1  = (RelativeLayout) findViewById(R.id.loginMain);

		// A previously loaded event image becomes the background of loginMain2.
		if(comData.i_event != null){
			Drawable d = new BitmapDrawable(comData.i_event);
			RelativeLayout rLay = (RelativeLayout) findViewById(R.id.loginMain2);
			rLay.setBackgroundDrawable(d);
	    } 

		EditText e = (EditText) findViewById(R.id.email);	
		if (e != null) {
			e.setText(email);
		}
		
		EditText p  = (EditText) findViewById(R.id.pass);
		
		// Keeps the keyboard hidden when the form first appears.
		InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(e.getWindowToken(), 0);
        mgr.hideSoftInputFromWindow(p.getWindowToken(), 0);
        p.setTransformationMethod(new PasswordTransformationMethod());
		SharedPreferences preferences = getSharedPreferences("loginInfo",MODE_PRIVATE);
		
		 // Saved values are read into the fields before the stored copies are wiped below; they
		 // are written back only when a login succeeds (netType 0, resultType 0), so a failed or
		 // abandoned auto-login leaves nothing stored.
		 email =  preferences.getString("email", "");
		 pass = preferences.getString("pass","");
		
		Editor edit = preferences.edit();
		edit.putString("email","");
		edit.putString("pass","");
		edit.putInt("mySeq",0);
 		edit.commit();
		
        ImageButton backButton = (ImageButton)findViewById(R.id.loginBack);
		
        backButton.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
						R.string.game_end), R.layout.twobutton);
				
				ad1.b.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						Intent k = getIntent();
						setResult(4, k);
						
						ad1.dla.cancel();
						finish();
					}
				});
				ad1.b1.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						ad1.dla.cancel();
						
						
					}
				}); 
				
			}
		});
       
		Button loginButton = (Button) findViewById(R.id.loginButton);
		loginButton.setFocusable(false);
		loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Log.i("tag", "time1 = " + System.currentTimeMillis());
				time1 = System.currentTimeMillis();

				EditText e = (EditText) findViewById(R.id.email);
			
				email = e.getText().toString();

				EditText p = (EditText) findViewById(R.id.pass);
				pass = p.getText().toString();

				// Checks run in order and stop at the first failure: an email of 0–1 characters,
				// e.g. "a", asks for an email; any space, e.g. "a b@c", is a wrong email; an empty
				// password asks for one. Only when all pass is the request sent.
				if (email.length() <= 1) {

					final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
							R.string.inputemail), R.layout.onebutton);
					
					ad1.b.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							ad1.dla.cancel();
							lay1.setVisibility(View.VISIBLE);
							
						}
					});
				} else if (email.indexOf(" ") >-1  ) {
					final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
							R.string.wrongemail), R.layout.onebutton);
					
					ad1.b.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
						
							ad1.dla.cancel();
							
						}
					});
				} else if (pass.length() < 1) {

					final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
							R.string.inputpass), R.layout.onebutton);
					
					ad1.b.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							ad1.dla.cancel();
							lay1.setVisibility(View.VISIBLE);
							
						}
					});
				} else {
					connect = new HttpConnect(0);
					connect.login(email, pass);
					pro.show();  
					
					// The form is hidden while the request runs; each failure dialog makes it
					// visible again.
					lay1.setVisibility(View.INVISIBLE);
					     
					new NetHander().sleepT(1000); 
					
				}
			}
		});

		
		Button accountButton = (Button) findViewById(R.id.newButton);
		accountButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The answer is handled in the netType 3 branch, which opens Accounts or shows a
				// version message.
				connect = new HttpConnect(0);
				connect.registReady();
				pro.show();  

				NetHander hander = new NetHander();
				
				hander.sleepT(1000);                                                
				
			}
		});  
		
		 Button passButton = (Button) findViewById(R.id.passButton);
		 
		 passButton.setOnClickListener(new View.OnClickListener() {	
 			public void onClick(View v) {
 				findDla = new Dialog(Login.this, R.style.TransStyle);
 				findDla.setContentView(R.layout.findpass);
 				lay1.setVisibility(View.INVISIBLE); 
 				// Any key on the dialog first makes the form visible; returning false lets the
 				// dialog still handle the key, so back both closes it and restores the form.
 				findDla.setOnKeyListener(new DialogInterface.OnKeyListener() {			
 					public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {	
 						lay1.setVisibility(View.VISIBLE); 
 						
 						return false;
 					}
 				 
 				});  
 				
 				Button findPassButton = (Button) findDla.findViewById(R.id.sendPassButton);
 				
 				findPassButton.setOnClickListener(new View.OnClickListener() {			
 					public void onClick(View v) {
 						String findEmail = ((EditText) findDla.findViewById(R.id.passEmail)).getText().toString();
 						
 						connect = new HttpConnect(0);
 						// The code passed to sendPassword depends on whether the localized login
 						// string reads "login", ignoring case.
 						if (getResources().getString(
 								R.string.login).equalsIgnoreCase("login")){
 							connect.sendPassword(findEmail,"00");
 						}else{
 							connect.sendPassword(findEmail,"01");
 						}
 						
 						pro.show();
 						new NetHander().sleepT(1000); 
 						// The dialog closes right away; the netType 4 branch reports the outcome.
 						findDla.cancel();                                         
 					}
 				});  
 				
 				ImageButton findPassBackButton = (ImageButton) findDla.findViewById(R.id.findpassBack);
				 
				findPassBackButton.setOnClickListener(new View.OnClickListener() {			
	 					public void onClick(View v) {
	 						lay1.setVisibility(View.VISIBLE);
	 						findDla.cancel();                                         
	 					}
	 				});  
 				
 				findDla.show();
 				
 			}
 		}); 
		
		netCheck.check(this);
		// The auto-login check is repeated after the form is built, using the credentials just
		// loaded from preferences.
		if(!"".equals(email) && !"".equals(pass) && netCheck.check(this) && autologin){
			lay1.setVisibility(View.INVISIBLE);
			connect = new HttpConnect(0);
			connect.login(email, pass);
			pro.show();  
			NetHander hander = new NetHander();
			hander.sleepT(1000); 	
		}
		
		}
	}

	public class NetHander extends Handler { // polls the current request until it completes, then handles its result
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Until the request completes, control falls through to the else branch at the end,
			// which reschedules the check in one second.
			if (connect.complete) {
				Log.i("tag", "connect.resultTyp " + connect.resultType);
				
				if (pro != null && pro.isShowing())
					pro.dismiss();
				
				// A resultType of 2 opens the netCheck dialog. The one exception is netType 270,
				// where the event step is skipped and the garden request follows directly.
				if(connect.resultType == 2){
					
					if(connect.netType == 270){
						connect = new HttpConnect(0);
						connect.myGardenInfo(mySeq);
						pro.show();    
						sleepT(1000);
						  
					}else{    
						if(lay1 != null){
							lay1.setVisibility(View.VISIBLE);
							netCheck.netCheckDia(Login.this);
						}
						
						// A failed notice request still leads to login(), so the notice can never
						// block sign-in.
						if(connect.netType == 210){
							login();
						}
					}
				}else{
					if(connect.netType == 210){
						// noticeNum 0 means no notice to show; otherwise the same 24-hour mute
						// rule used in onCreate applies to connect's notice text.
						if(connect.noticeNum == 0){
							login();	
							
						}else{
							
							final SharedPreferences preferences = getSharedPreferences("noticeNotView",MODE_PRIVATE);
		            		long t =  preferences.getLong("time",0);
		            		comData.LOGE("t = " + t);
                            if(System.currentTimeMillis() - t > (86400*1000) || t == 0){
                            	final Dialog noticeDla = new Dialog(Login.this, R.style.TransStyle);
                            	noticeDla.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                            			WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                    			noticeDla.setContentView(R.layout.notice);
                    			TextView e = (TextView) noticeDla.findViewById(R.id.noticeTitle);
                    			if (e != null) {
                    				e.setText(connect.noticeTitle);
                    			}
                    			
                    			TextView e1 = (TextView) noticeDla.findViewById(R.id.noticeTxt);
                				if (e1 != null) {
                					e1.setText(connect.noticeStr);
                			}
                    			    
                    			Button b = (Button) noticeDla.findViewById(R.id.noticeOKButton);
                    			
                    			b.setOnClickListener(new View.OnClickListener() {		
                    				public void onClick(View v) {
                    					CheckBox cb = (CheckBox) noticeDla.findViewById(R.id.noticeViewCheckBox);
                    					
                    					if(cb.isChecked()){
                    						Editor edit = preferences.edit();
                    						edit.putLong("time",System.currentTimeMillis());
                    						edit.commit();
                    					}
                    					
                    					noticeDla.cancel();
                    				}
                    			}); 
                    			
                    			
                     			noticeDla.setOnCancelListener(new DialogInterface.OnCancelListener() {	
                 					public void onCancel(DialogInterface dialog) {
                 						login(); 
                 					}
                 				});
                    			
                    			
                    			noticeDla.show();
                            }else{
                            	 login();
                            }
							 
						}
					}else if(connect.netType == 4){
						 // resultType 0 shows the multi-line success message; otherwise failState
						 // picks one of three error messages, with any value other than 3 or 2
						 // giving the third.
						 if(connect.resultType == 0){
							 
							 final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
										R.string.search_pass1)+LINE_SEPERATOR+getResources().getString(
										R.string.search_pass2)+LINE_SEPERATOR+getResources().getString(
										R.string.search_pass3),R.layout.onebutton); 
							 
								ad1.b.setOnClickListener(new Button.OnClickListener() {
									public void onClick(View v) {
										ad1.dla.cancel();
										
										findDla.cancel();
										lay1.setVisibility(View.VISIBLE);
									}  
								});
						 }else{
							 // On a reset error only the message dialog closes; findDla was
							 // already cancelled when the request was sent.
							 if(connect.failState == 3){ 
								 final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
											R.string.search_pass_wrong1),R.layout.onebutton); 
								 
									ad1.b.setOnClickListener(new Button.OnClickListener() {
										public void onClick(View v) {
											ad1.dla.cancel();
											
											
											lay1.setVisibility(View.VISIBLE);
										}  
									});
							 }else if(connect.failState == 2){
								 final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
										 R.string.search_pass_wrong2),R.layout.onebutton); 
									
									ad1.b.setOnClickListener(new Button.OnClickListener() {
										public void onClick(View v) {
											ad1.dla.cancel();
											
											
											lay1.setVisibility(View.VISIBLE);
										}
									});   
								 
							 }else{
								 
								 final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
											R.string.search_pass_wrong3)+LINE_SEPERATOR+getResources().getString(
											R.string.search_pass_wrong4),R.layout.onebutton);
									
									ad1.b.setOnClickListener(new Button.OnClickListener() {
										public void onClick(View v) {
											ad1.dla.cancel();
											
											
											lay1.setVisibility(View.VISIBLE);
										}
									});      
							 }
							 
						 }
						
					}else if(connect.netType == 3){ 
					
						if(connect.resultType == 0){
							
							// Accounts is opened with request code 10 either way. The localized
							// login string decides whether the registration message is shown first
							// and the user must confirm it.
							if (getResources().getString(
									R.string.login).equalsIgnoreCase("login")){
								Intent intent = new Intent(Login.this, Accounts.class);
								startActivityForResult(intent, 10); 
								
							}else{
								final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
										R.string.regist_ready1)+LINE_SEPERATOR+getResources().getString(
										R.string.regist_ready2)+getResources().getString(
										R.string.regist_ready3)+LINE_SEPERATOR+getResources().getString(
										R.string.regist_ready4),R.layout.onebutton); 
								
								ad1.b.setOnClickListener(new Button.OnClickListener() {
									public void onClick(View v) {
										ad1.dla.cancel();
										
										  
										Intent intent = new Intent(Login.this, Accounts.class);
										startActivityForResult(intent, 10); 	
									}
								});
							} 
						}else{

							final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
									R.string.new_version),R.layout.onebutton); 
							
							ad1.b.setOnClickListener(new Button.OnClickListener() {
								public void onClick(View v) {
									ad1.dla.cancel();
									lay1.setVisibility(View.VISIBLE);
									
								}
							});
						}
					}else if (connect.netType == 0) {
						
						// On success the credentials and mySeq are saved for the next auto-login,
						// and then the event request starts the rest of the chain.
						if (connect.resultType == 0) {

							SharedPreferences preferences = getSharedPreferences("loginInfo", MODE_PRIVATE);
					 
							Editor edit = preferences.edit();

							edit.putString("email", email);
							edit.putString("pass", pass);
							edit.putInt("mySeq", connect.mySeq);

							edit.commit();
  
							mySeq = connect.mySeq;
							connect = new HttpConnect(0);
							connect.net_event();

							pro.show();    
							sleepT(1000);
							
						}else if (connect.resultType == 1) {
							
							// failState 0 shows the login-failed message, using a different layout
							// depending on the localized login string; failState 1 offers
							// update_data, whose result is handled like any other request by this
							// same handler.
							if(connect.failState == 0){
								if (getResources().getString(
										R.string.login).equalsIgnoreCase("login")){
									final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
											R.string.loginfail),R.layout.onebutton);
								
									  ad1.b.setOnClickListener(new Button.OnClickListener() {	
										public void onClick(View v) {	
											
											ad1.dla.cancel();
											lay1.setVisibility(View.VISIBLE);
										}
									}); 
								}else{
									final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
											R.string.loginfail),R.layout.loginfail);
								
									  ad1.b.setOnClickListener(new Button.OnClickListener() {	
										public void onClick(View v) {	
											
											ad1.dla.cancel();
											lay1.setVisibility(View.VISIBLE);
										}
									});
								}
								 
							}else if(connect.failState == 1){
								 
								final ButtonDia ad1 = new ButtonDia(Login.this, getResources().getString(
										R.string.new_version),R.layout.onebutton);
						
								 ad1.b.setOnClickListener(new Button.OnClickListener() {	
									public void onClick(View v) {	
										 
										ad1.dla.cancel();
										lay1.setVisibility(View.VISIBLE);
										connect = new HttpConnect(0);
										connect.update_data();
										pro.show();     
										NetHander.this.sleepT(1000);         
										
									}
								});  
								 
							}
							
						}
						
					}else if(connect.netType == 240){
						 
						comData.LOGE("123214"+connect.aid);
						comData.LOGE("123214"+connect.updatePackage);
						
						
						Intent i = new Intent();
						if("device_type=6".equalsIgnoreCase("device_type=3")){
							i = new Intent(Intent.ACTION_VIEW, Uri.parse(connect.updatePackage));
						}else if("device_type=6".equalsIgnoreCase("device_type=4")){
							i = new Intent(
									Intent.ACTION_VIEW, 
									Uri.parse(connect.updatePackage));
						}
						
						// Any error from startActivity is ignored, and the activity always
						// finishes afterwards.
						try {    
							startActivity(i);   
						}catch(Exception e)	{}
						finish();
						
					}else if(connect.netType == 10){
						
						// Returns RESULT_OK with the intent the activity was started with, which
						// ends the sign-in chain.
						Intent k = getIntent();
						setResult(RESULT_OK, k);
						finish();
				 	
					}else  if (connect.netType == 270) {
						// Decides whether to reuse the cached event picture. With the same URL and
						// an end time within 10 minutes, it loads eventPic.dat if the event has
						// not yet ended. With a new event it saves the new end time and URL and
						// requests the image. With no event (a URL shorter than 5 characters) it
						// clears the saved values.
						SharedPreferences preferences = getSharedPreferences("event",MODE_PRIVATE);
						long save_endDay = preferences.getLong("event_endDay", 0);
						String save_pic = preferences.getString("event_picUrl", "0");
				
						if(comData.event_pic.length() >= 5){
							// event_endDay was stored as event_endDate (seconds left) + now in seconds, so the same
							// event read again gives save_endDay - event_endDate - now of about 0 (within 10 minutes).
							if(save_pic.equalsIgnoreCase(comData.event_pic) && ((Math.abs(save_endDay - comData.event_endDate - System.currentTimeMillis()/1000))< 10*60)){														
								 
								// The cached file is read only while the current time in seconds
								// is before the saved end time.
								if(save_pic != null && System.currentTimeMillis()/1000 < save_endDay){ 
									FileInputStream fis;
									
									try {
										fis = openFileInput("eventPic.dat");
										
										// An empty file leaves comData.i_event unchanged, so the
										// null check below then downloads the image again.
										if(fis.available() > 0){
											
											if(comData.i_event != null ){
												comData.i_event = null;
												
												
											}
											
											comData.i_event = BitmapFactory.decodeStream(fis);
										}
										 
										fis.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								 
							     }
								
								// If no bitmap could be loaded, the saved end time and URL are
								// refreshed and the image is downloaded; otherwise the flow goes
								// straight to garden info.
								if(comData.i_event == null){
									Editor edit = preferences.edit();
									edit.putLong("event_endDay", comData.event_endDate + System.currentTimeMillis()/1000); 
							
									edit.putString("event_picUrl", comData.event_pic);
									edit.commit();		
									
									String pic = comData.event_pic;    
									 		 
									connect = new HttpConnect(0);
									connect.Map_Image(pic);
									
									pro.show();     
									sleepT(1000); 
								}else{    
									connect = new HttpConnect(0);
									connect.myGardenInfo(mySeq);
									pro.show(); 
									sleepT(1000);
								}
								
							}else{ 
								 
								// This branch runs when the URL or the end time no longer matches,
								// e.g. a new picture URL. The new values are saved before the
								// image is requested, so the next visit will match them.
								Editor edit = preferences.edit();
								edit.putLong("event_endDay", comData.event_endDate + System.currentTimeMillis()/1000); 
								
								edit.putString("event_picUrl", comData.event_pic);
								edit.commit();
								
								
								 comData.LOGE("save_pic" + save_pic);     

								String pic = comData.event_pic;
								   
								connect = new HttpConnect(0);
								connect.Map_Image(pic);
								
								pro.show();     
								sleepT(1000); 
								
							}
						
						}else{  
							 
							// Resets to the values read as defaults above, so any later event is
							// treated as new.
							Editor edit = preferences.edit();
							edit.putLong("event_endDay", 0); 
							edit.putString("event_picUrl", "0");
							edit.commit();
							
							connect = new HttpConnect(0);
							connect.myGardenInfo(mySeq);
							pro.show(); 
							
							sleepT(1000);

						}	
			 	
					}else if (connect.netType == 173){
						
						// If no image arrived, the background and the cache are left as they are,
						// but the garden request still follows.
						if(connect.Img != null){
							comData.i_event = connect.Img;
							
							Drawable d = new BitmapDrawable(connect.Img);
							RelativeLayout rLay = (RelativeLayout) findViewById(R.id.loginMain2);
							rLay.setBackgroundDrawable(d);
							
							try {  
							    
								// The bitmap is stored again as JPEG at quality 100 in
								// eventPic.dat, the file the netType 270 branch reads on later
								// visits.
								FileOutputStream fos = openFileOutput("eventPic.dat", MODE_PRIVATE);  
							
								DataOutputStream data = new DataOutputStream(fos);
								
								ByteArrayOutputStream byteA = new ByteArrayOutputStream();  
								connect.Img.compress(Bitmap.CompressFormat.JPEG, 100,byteA);
								
								data.write(byteA.toByteArray());
								
								data.close();
								fos.close();
								
							} catch (IOException e) {
							 
								e.printStackTrace();
							} 
							
							  comData.LOGE("save_pic"+comData.event_pic);
							
						}
						
						connect = new HttpConnect(0);
						connect.myGardenInfo(mySeq);
						pro.show(); 
						
						sleepT(1000);  
						       
					}
				}
			} else {
				// Not complete yet, so the same request is checked again one second later.
				sleepT(1000);
			}
		} 

		/**
		 * Only one check is ever pending per handler: earlier messages with what 0 are removed
		 * before a new one is queued, so calling this again restarts the delay instead of adding a
		 * second check.
		 */
		public void sleepT(long delaytime) {
			removeMessages(0);
			sendMessageDelayed(obtainMessage(), delaytime);
		}
	}

}
