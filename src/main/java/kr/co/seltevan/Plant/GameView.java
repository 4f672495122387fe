/*
 * Runs the game's surface view as a state machine that paint() advances one frame at a time: a
 * logo sequence (LOGO), a resource download screen (RESDOWN), an intro video step (ANI), the login
 * screen (LOGIN), live play (PLAYING) and a lock-screen pause (LCD_LOCK). Touch and back-key
 * events are scaled into the off-screen buffer's coordinates and, during play, passed to
 * nativeTouch and nativePress. Option values move between SharedPreferences and a seven-slot int
 * array. Network requests go through two fixed ring buffers of HttpConnect objects, and a Handler
 * carries progress-dialog and resource-check work onto the thread that built the view.
 */
package kr.co.seltevan.Plant;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import java.io.FileInputStream;
import java.io.IOException;

public class GameView extends DrawView {
	KeyguardManager keyguardManager;
	TelephonyManager tm;
	Bitmap i_logo0, i_logo1, i_logo2, i_title, i_down0, i_down1, i_down2, i_down3;
	/**
	 * Current screen state, one of LOGO, PLAYING, LOGIN, LCD_LOCK, ANI or RESDOWN; paint()
	 * branches on it every frame, and paint, onTouchEvent, logOut and downComplete change it.
	 */
	int state = 0;
	/**
	 * Frame counter reused per state: in LOGO it times the fades from 0 to 80, and in ANI the
	 * values 0, 1 and 2 or more mark video start, waiting and hand-off to login.
	 */
	int logoFrame = 0;
	final int LOGO = 0;
	final int PLAYING = 1;
	final int LOGIN = 2;
	final int LCD_LOCK = 3;
	final int ANI = 4;
	final int RESDOWN = 5;
	/**
	 * Progress count and total for the download bar; a total of 0 keeps the bar hidden, and paint
	 * divides by the total only once it is above 0.
	 */
	int resdownSize, resdownSizeMax =0;
	/**
	 * Values for LCD_State, set from the call-state listener; they share numbers with the screen
	 * states but are a separate set.
	 */
	final int LCD_OFF = 1;
	final int LCD_ON = 0;
	int LCD_State = LCD_ON;
	final int N = -1;
	/**
	 * Read from the avi_on option; 1 makes ANI start at frame 0 with the video, any other value
	 * starts at 2 and goes straight to login.
	 */
	int avi_on = 1;
	/**
	 * Label for the download bar; the finished-download image is drawn only once it is non-null.
	 */
	String resdownTxt;
	/**
	 * Checked by paint's dialog counter and cleared by game_net before a ring slot is reused.
	 */
	HttpConnect connect;
	
	public GameView(Context context) {
		super(context);
	}
	/**
	 * Resets the call flag, registers a call-state listener and starts the logo sequence through
	 * init() only when nativeResumeApp() returns true; the base class setup runs last, after this
	 * state is prepared.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i("tag", "Gameview surfaceCreated");
		LCD_State = LCD_ON;
		if(keyguardManager==null)
			keyguardManager = (KeyguardManager)mContext.getSystemService(Context.KEYGUARD_SERVICE);
		tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// IDLE turns the flag back on and OFFHOOK turns it off; RINGING leaves it unchanged, so
		// only an answered call stops the game loop in paint().
		tm.listen(new PhoneStateListener(){
			 @Override
			 public void onCallStateChanged(int state, String incomingNumber) {
			  switch(state){
			  case TelephonyManager.CALL_STATE_IDLE:  
				  LCD_State = LCD_ON;
				  break;
			  case TelephonyManager.CALL_STATE_OFFHOOK:  
				  LCD_State = LCD_OFF;
				  break;
			  case TelephonyManager.CALL_STATE_RINGING:                     
				  break;
			  default:
			  break;
			  }
			 }
		}, PhoneStateListener.LISTEN_CALL_STATE);

		keyguardManager.inKeyguardRestrictedInputMode();
		if(nativeResumeApp()){
			init();
		}
		
		super.surfaceCreated(holder);
	}

	/**
	 * Reads the seven options with defaults of 1 (skin 0), folds push values of 2 down to 1,
	 * writes them back through SaveOption and reloads the garden before the base class handles the
	 * new size; for example a stored push_friend of 2 is saved as 1.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.i("tag", "surfaceChanged ");
		// Slot layout shared with SaveOption and LoadOption: 0 sound, 1 to 4 the four push flags,
		// 5 intro video, 6 skin.
		int opt[] = new int[7];
		SharedPreferences pref = mainAct.getSharedPreferences("gameInfo", Activity.MODE_PRIVATE);
		opt[0] = pref.getInt("sound_on", 1);
		opt[1] = pref.getInt("push_friend", 1);
		opt[2] = pref.getInt("push_commant", 1);
		opt[3] = pref.getInt("push_message", 1);
		opt[4] = pref.getInt("push_plant", 1);
		opt[5] = pref.getInt("avi_on", 1);
		opt[6] = pref.getInt("skin", 0);
		avi_on = opt[5];
		// Only indices 1 to 4 are normalised; sound, video and skin keep whatever value is stored.
		for(int i=1; i<5; i++){
			if(opt[i]==2)
				opt[i] = 1;
		}
		SaveOption(opt);
		gardenReload();
		System.gc();
		super.surfaceChanged(holder, format, width, height);
	}
	/**
	 * commit() writes synchronously before returning, so the service started next reads the new
	 * values.
	 */
	public void SaveOption(int opt[]){
		SharedPreferences pref = mainAct.getSharedPreferences("gameInfo", Activity.MODE_PRIVATE);
		SharedPreferences.Editor ed = pref.edit();
		ed.putInt("sound_on", opt[0]);
		ed.putInt("push_friend", opt[1]);
		ed.putInt("push_commant", opt[2]);
		ed.putInt("push_message", opt[3]);
		ed.putInt("push_plant", opt[4]);
		ed.putInt("avi_on", opt[5]);
		ed.putInt("skin", opt[6]);
		ed.commit();	
		mainAct.startService();
	}
	/**
	 * Returns the stored user sequence number from loginInfo, or 0 when none has been saved.
	 */
	public int mySeq(){
		SharedPreferences pref = mainAct.getSharedPreferences("loginInfo", Activity.MODE_PRIVATE);	
		return pref.getInt("mySeq", 0); 
	}
	/**
	 * Same read, normalise and save cycle as surfaceChanged but with defaults of 0 instead of 1;
	 * the array goes to loadOption before SaveOption persists it.
	 */
	public void LoadOption(){
		int opt[] = new int[7];
		SharedPreferences pref = mainAct.getSharedPreferences("gameInfo", Activity.MODE_PRIVATE);
		opt[0] = pref.getInt("sound_on", 0);
		opt[1] = pref.getInt("push_friend", 0);
		opt[2] = pref.getInt("push_commant", 0);
		opt[3] = pref.getInt("push_message", 0);
		opt[4] = pref.getInt("push_plant", 0);
		opt[5] = pref.getInt("avi_on", 0);
		opt[6] = pref.getInt("skin", 0);
		avi_on = opt[5];
		for(int i=1; i<5; i++){
			if(opt[i]==2)
				opt[i] = 1;
		}
		SharedPreferences.Editor ed = pref.edit();
		ed.putInt("sound_on", opt[0]);
		ed.putInt("push_friend", opt[1]);
		ed.putInt("push_commant", opt[2]);
		ed.putInt("push_message", opt[3]);
		ed.putInt("push_plant", opt[4]);
		ed.putInt("avi_on", opt[5]);
		ed.putInt("skin", opt[6]);
		loadOption(opt);
		SaveOption(opt);
	}
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	/**
	 * Music is stopped after the base class has torn the surface down.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		MPlay(STOP);
	}
	void GameOut(){
		
	}
	/**
	 * Has effect only during PLAYING: it stops the loop by clearing mRunable and dropping mThread,
	 * and stops music.
	 */
	public void LCD_off(){
		if(state==PLAYING){
			mRunable = false;
			mThread = null;
			Log.i("tag", "LCD_off ing ");
			MPlay(STOP);
		}
	}
	/**
	 * Maps raw coordinates onto the buffer by the ratio of buffer to display size, e.g. a touch at
	 * x 1000 on a 1600-wide display over an 800-wide buffer becomes 500. Any exception is printed
	 * and the event is still reported as handled.
	 */
	public boolean onTouchEvent(MotionEvent event) {
	try{
		if(state==RESDOWN){
			int x = (int)event.getX(0);
			int y = (int)event.getY(0);
			x = buff.getWidth()*x/display.getWidth();
			y = buff.getHeight()*y/display.getHeight();
			comData.LOGE("single touch x "+x+" y "+y);
			// Hit box of the download screen's continue button in buffer coordinates (200<x<600,
			// 300<y<450); a tap there moves to ANI at frame 0 with the video on, or 2 without it.
			if(x>200 && x<600 && y>300 && y<450 && (state==LOGO || state==RESDOWN)){
				state = ANI;
				if(avi_on==1){
					logoFrame = 0;
				}else{
					logoFrame =2 ;
				}
			}
		}else if(state==PLAYING){
			int x = (int)event.getX(0);
			int y = (int)event.getY(0);
			int x1 = 0;
			int y1 = 0;
			// getX(1) throws when only one finger is down, so the second point stays at 0,0 and
			// native code receives zeros for it.
			try{
				x1 = (int)event.getX(1);
				y1 = (int)event.getY(1);
			}catch(IllegalArgumentException ex){
				comData.LOGE("single touch");
			}
			x = buff.getWidth()*x/display.getWidth();
			y = buff.getHeight()*y/display.getHeight();
			
			x1 = buff.getWidth()*x1/display.getWidth();
			y1 = buff.getHeight()*y1/display.getHeight();
			
			
			nativeTouch(event.getAction(), x, y, x1, y1);
			
		}
	}catch(Exception e){
		e.printStackTrace();
	}	
		
		return true;
	}
	
	/**
	 * Only a back-key press is logged and sent to nativePress; every other key and action is left
	 * to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
	
		// A native result of 0 marks the key as consumed.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			comData.LOGE("keypress State "+state);
			if(canvas==null)
				comData.LOGE("canvas == null");
			if(mThread==null)
				comData.LOGE("mThread == null");
			comData.LOGE("mRunable == "+mRunable);
			comData.LOGE("drawing == "+drawing);
			Log.i("******KEY Code*********", "code Value:" + keyCode);
			if (nativePress(keyCode) == 0) {
				result = true;				
			} else {
				result = false;
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	
	/**
	 * Draws the title straight onto canvas, switches to LOGIN, reopens the login window with false
	 * and stops music; logoFrame is reset so a later ANI pass starts at 0.
	 */
	public void logOut(){
		if(i_title == null)
			i_title = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.title);
		canvas.drawBitmap(i_title, 0, 0, null);	
		
		drawVer();
		state = LOGIN;
		mainAct.loginWindow(false);
		logoFrame = 0;
		MPlay(STOP);
	}

	void editPassWindow(){
		mainAct.editPassWindow();
	}
	void inputWindow(int type, int data[]){
		mainAct.inputWindow(type, data);
	}
	void inputWindow(int type, String data){
		mainAct.inputWindow(type, data);
	}
	void inputWindow(int type, int data[], String contents){
		mainAct.inputWindow(type, contents,data);
	}
	void mapWindow(int data[]){
		mainAct.mapWindow(data);
	}
	void drawVer(){
	}
	/**
	 * Frames since the progress dialog was shown; any value below 10 means no counting, and
	 * handler message 0 starts it at 10.
	 */
	int loadingBarFrame = -1;
	boolean loading = false;
	/**
	 * Posts message 0 so the dialog is shown on the handler's thread rather than the caller's.
	 */
	public void prodiaShow(){
		handler.sendEmptyMessage(0);
	}
	/**
	 * Dismisses through the activity on the calling thread and again through message 1 on the
	 * handler thread, clearing the counter both times.
	 */
	public void prodiaDis(){
		Log.i("tag","prodiaDis11");
		loadingBarFrame = -1;
		mainAct.prodiaDis();
		handler.sendEmptyMessage(1);
	}
	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * creates this view; 0 shows the dialog, 1 dismisses it, 2 runs the resource check and calls
	 * downComplete when it passes.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==0){
				loadingBarFrame = 10;
				
				mainAct.prodiaShow();
				Log.i("tag","prodiaShow");
			}else if(msg.what==1){
				loadingBarFrame = -1;
				mainAct.prodiaDis();
				Log.i("tag","prodiaDis");
			}else if(msg.what==2){
				Log.i("tag", "resCheck");
				if(mainAct.resCheck())
					downComplete();
			}
		}
	};
	/**
	 * If paint() has already drawn the progress bar (loading true), this only clears loading so
	 * RESDOWN shows the finished image and waits for a tap; otherwise a LOGO or RESDOWN screen
	 * goes straight to ANI.
	 */
	void downComplete(){
		comData.LOGE("downComplete "+state);
		if(loading){
			loading = false;
		}else{
			if(state==LOGO || state==RESDOWN){
				state = ANI;
				if(avi_on==1){
					logoFrame = 0;
				}else{
					logoFrame =2 ;
				}
			}
		}
		comData.LOGE("downComplete "+state+" logoFrame "+logoFrame);
	}
	/**
	 * Draws one frame of the current state into buffCanvas; every timing below counts calls, not
	 * milliseconds.
	 */
	void paint(){	
		// Dialog timeout: counting starts at 10, and 490 frames later at 500 message 1 dismisses
		// the dialog; resetting to 0 drops below 10, so counting halts until the next show.
		if(loadingBarFrame>=10){ 
			if(connect != null){
				loadingBarFrame++;
			}else{
				loadingBarFrame++;
			}
			if(loadingBarFrame>=500){
				
				 Log.i("tag","msg");
				 handler.sendEmptyMessage(1);
				 loadingBarFrame = 0;
			}
		}
		Paint p;
		if(state==LOGO){
			logoFrame++;
			p = new Paint(); 
			p.setAlpha(255);
			p.setColor(0xFFFFFFFF);
			buffCanvas.drawRect(0,0,width,height, p);
			// Logo timeline: 0-9 fade in logo0 (alpha logoFrame*255/10, e.g. 5 gives 127), 10-19
			// hold it, 20-29 fade in logo1, 30-39 hold, 40-49 fade in logo2, 50-79 hold, 80 leave
			// for RESDOWN.
			if(logoFrame<10){
				p.setAlpha(logoFrame*255/10);
				buffCanvas.drawBitmap(i_logo0, width/2-i_logo0.getWidth()/2, height/2-i_logo0.getHeight()/2,p);
			}else if(logoFrame<20){
				buffCanvas.drawBitmap(i_logo0, width/2-i_logo0.getWidth()/2, height/2-i_logo0.getHeight()/2,p);
				// Frame 11 fires the startup requests and builds the sound pool while logo0 stays
				// on screen; the local connect shadows the field, which is left unchanged.
				if(logoFrame==11){
					HttpConnect connect = new HttpConnect(0);
					connect.net_balanceInfo();
					for(int i=0; i<12; i++){
						connect = new HttpConnect(0);
						connect.net_itemInfo(i);
					}
					connect = new HttpConnect(0);
					connect.noticeCall();
					
					long beforTime = System.currentTimeMillis();
					loadSound();
					// skip logo frames for the time spent loading sounds
					int delay = (int) ((System.currentTimeMillis()-beforTime)/100);
					logoFrame+=delay;
					if(logoFrame>=20)
						logoFrame = 20;
					return;
				}
			}else if(logoFrame<30){
				p.setAlpha((logoFrame-20)*255/10);
				buffCanvas.drawBitmap(i_logo1, width/2-i_logo1.getWidth()/2, height/2-i_logo1.getHeight()/2,p);
			}else if(logoFrame<40){
				buffCanvas.drawBitmap(i_logo1, width/2-i_logo1.getWidth()/2, height/2-i_logo1.getHeight()/2,p);
			}else if(logoFrame<50){
				p.setAlpha((logoFrame-40)*255/10);
				buffCanvas.drawBitmap(i_logo2, width/2-i_logo2.getWidth()/2, height/2-i_logo2.getHeight()/2,p);
			}else if(logoFrame<80){
				buffCanvas.drawBitmap(i_logo2, width/2-i_logo2.getWidth()/2, height/2-i_logo2.getHeight()/2,p);
			}else if(logoFrame==80){
				buffCanvas.drawBitmap(i_logo2, width/2-i_logo2.getWidth()/2, height/2-i_logo2.getHeight()/2,p);
				i_logo0.recycle();
				i_logo0 = null;
				i_logo1.recycle();
				i_logo1 = null;
				i_logo2.recycle();
				i_logo2 = null;
				gameinit();
				state = RESDOWN;
				if(i_title == null)
					i_title = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.title);
				buffCanvas.drawBitmap(i_title, 0, 0, null);
				drawVer();
				handler.sendEmptyMessage(2);
				
				SharedPreferences pref = mContext.getSharedPreferences("event", Activity.MODE_PRIVATE);	
				long save_endDate = pref.getLong("event_endDay", 0); 
				String save_pic = pref.getString("event_picUrl", "0"); 
				comData.LOGE("save_pic"+save_pic);
				comData.LOGE("save_endDate"+save_endDate);
				comData.LOGE("currentTimeMillis()"+System.currentTimeMillis());
				// An event picture applies only when the stored URL has at least 5 characters (the
				// default "0" has 1) and event_endDay, compared in seconds, is still ahead.
				if(save_pic.length()>=5){
				comData.LOGE("111111");
					if(save_pic!=null && System.currentTimeMillis()/1000<save_endDate){
						comData.LOGE("222222");
						
						try {
							// Read from the app's private file eventPic.dat; an empty file leaves
							// any earlier event image in place, and a decoded one also becomes the
							// background of the loginMain2 layout.
							FileInputStream fis = mContext.openFileInput("eventPic.dat");
							int count = fis.available();
							comData.LOGE("count "+count);
							if(count>0){
								if(comData.i_event!=null){
									comData.i_event.recycle();
									comData.i_event=null;
								}
								comData.i_event = BitmapFactory.decodeStream(fis);
								comData.LOGE("333333");
								if(comData.i_event!=null){
									Drawable dr =  new BitmapDrawable(comData.i_event);  
									
									RelativeLayout rLay = (RelativeLayout)findViewById(R.id.loginMain2);
									rLay.setBackgroundDrawable(dr);
								}
							}
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						
					} 
				}
				
			}
		}else if(state==RESDOWN){
			// Finished: nothing loading, count at or past the total and a label set; draws the
			// title with the completion image and waits for the tap handled in onTouchEvent.
			if(loading==false && resdownSize>=resdownSizeMax && resdownTxt!=null){
				if(i_down3 == null)
					i_down3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.loginui12);
				if(i_title == null)
					i_title = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.title);
				buffCanvas.drawBitmap(i_title, 0, 0, null);
				buffCanvas.drawBitmap(i_down3, width/2-i_down3.getWidth()/2, 350, null);
			
			}else if(resdownSizeMax>0){
				loading = true;
				if(i_down0 == null)
					i_down0 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.loginui09);
				if(i_down1 == null)
					i_down1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.loginui10);
				if(i_down2 == null)
					i_down2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.loginui11);
				if(i_title == null)
					i_title = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.title);
						
				buffCanvas.drawBitmap(i_title, 0, 0, null);
				drawVer();
				if(resdownSizeMax>0){
					buffCanvas.drawBitmap(i_down0, 186-43, 371, null);
				if(resdownSizeMax>0){
						Paint pP = new Paint();
						pP.setColor(0xFF000000);
						buffCanvas.save();
						buffCanvas.clipRect(165, 422, 165+471, 422+58);
						// The fill bitmap slides right inside a 471-wide clip starting at x 165:
						// its left edge is at 471*done/total-306, e.g. 50 of 100 gives -71 and 100
						// of 100 gives 165, the clip's own left edge.
						buffCanvas.drawBitmap(i_down1, 471*resdownSize/resdownSizeMax-306, 422, null);
						buffCanvas.restore();
					}
					buffCanvas.drawBitmap(i_down2, 186-27, 384, null);
					if(resdownTxt!=null){
						Paint pT = new Paint();
						pT.setColor(0xFF000000);
						pT.setTextSize(13);
						buffCanvas.drawText(resdownSize+" / "+resdownSizeMax, 536-374, 460, pT);
						// Integer percentage, e.g. 30 of 120 gives 25.
						buffCanvas.drawText(resdownSize*100/resdownSizeMax+" % ", 766-176, 460, pT);
						pT.setTextSize(27);
						buffCanvas.drawText(resdownTxt, 236-21, 410, pT);
					}
				}
			}
		}else if(state==ANI){
			Log.i("tag", "logoFrame "+logoFrame+" avi_on "+avi_on);
			// Frame 0 opens the video once and moves to 1; nothing in this method advances 1, so
			// ANI waits there until logoFrame reaches 2 or more.
			if(logoFrame==0){
				logoFrame++;
				mainAct.videoWindow();
			}else if(logoFrame>=2){
				Log.i("tag", "loginWindow");
				state = LOGIN;
				mainAct.loginWindow(true);
				logoFrame = 0;
				// The login font comes from font.dat under seltevan/pnp on external storage, so
				// that file must already be present when login opens.
				Typeface face = Typeface.createFromFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp" + "/font.dat");
				
				fontPaint = new Paint();
				fontPaint.setTypeface(face);
				setFont();
				// Here the event image is drawn at its own size; the LOGIN branch stretches it to
				// the full buffer.
				if(comData.i_event==null){
					if(i_title == null)
						i_title = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.title);
					buffCanvas.drawBitmap(i_title, 0, 0, null);
				}else{
					buffCanvas.drawBitmap(comData.i_event, 0, 0, null);
				}
				drawVer();
			}
		}else if(state==LOGIN){
			if(comData.i_event!=null){
				// Source covers the whole event image and destination covers width by height, so
				// the image is scaled to fill the screen.
				Rect rSrc = new Rect(0,0,comData.i_event.getWidth(),comData.i_event.getHeight());
				Rect rDest = new Rect(0,0,width,height);
				buffCanvas.drawBitmap(comData.i_event, rSrc, rDest, null);
			}else{
				buffCanvas.drawBitmap(i_title, 0, 0, null);
			}
			drawVer();
		}else if(state==LCD_LOCK){
			// Once the keyguard no longer restricts input, the loop is restarted if it was stopped
			// and play resumes; a black frame is drawn meanwhile.
			if(!keyguardManager.inKeyguardRestrictedInputMode()){
				if(!mRunable||mThread==null){
					mThread = new GameThread();
					mThread.start();
				}
				state=PLAYING;
			}
			buffCanvas.drawARGB(255, 0, 0, 0);
		}else{
			// PLAYING, the fall-through state: a shown keyguard moves to LCD_LOCK and stops music,
			// otherwise the game frame is drawn.
			if(keyguardManager.inKeyguardRestrictedInputMode()){
				state = LCD_LOCK;
				MPlay(STOP);
			}else{
				try{
					// Resetting lets MPlay play the same number again during this frame, since
					// MPlay ignores a number equal to the last one.
					frameSound = -1;
					paintBitmap();
					// An off-hook call reported by the listener stops the loop after this frame is
					// drawn.
					if(LCD_State==LCD_OFF){	
						mRunable = false;
						mThread = null;
						Log.i("tag", "LCD_off ing ");
						MPlay(STOP);
					}
				}catch(Exception ex){
					comData.LOGE("errerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerrerr");
					ex.printStackTrace();
				}
			}
		}
	}
	
	
	
	
	
	

	Bitmap image[] = new Bitmap[500];
	void JniLoadImage(int index){
		Log.i("tag", "index = "+index);
		LoadImage(index);
	}
	int imgCount = 0;
	/**
	 * Passes the given index with the next running count and then advances it, so calls after
	 * ImgIndexMaking number 0, 1, 2 and so on.
	 */
	void ImgIndexMake(int imageIndex){
		LoadIndex(imageIndex, imgCount);
		imgCount++;
	}
	void ImgIndexMaking(){
		imgCount = 0;
		Log.i("tag", "msg"+imgCount);
	}
	/**
	 * Loads the three logo bitmaps, enters LOGO and resets the image counter before nativeInit, so
	 * ImgIndexMake calls from that point number from 0.
	 */
	void init(){
		i_logo0 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo0);
		i_logo1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo1);
		i_logo2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo2);
		
		
		state = LOGO;
		ImgIndexMaking();
		nativeInit();
	}
	void gameinit(){
		LoadOption();
	}
	int sound_beep[] = new int[30];
	AudioClip mp[] = new AudioClip[8];
	
	/**
	 * Builds a new clip each call; MPlay caches the result in mp so each track is built once.
	 */
	protected AudioClip getAudioClip(int res) {
	     return new AudioClip(mContext,res);
	 }
	/**
	 * Negative request value that stops all music.
	 */
	int STOP = -2;
	/**
	 * Last number passed to MPlay; a repeat of the same number is skipped until paint resets this
	 * to -1.
	 */
	int frameSound = -1;
	/**
	 * Example: 103 stops clips 0-2 and 4-7, builds mp[3] from bgm0+3 if needed (relying on
	 * consecutive resource ids) and plays it; a second 103 before frameSound changes does nothing.
	 */
	void MPlay(int num) { 
		try{
		long before = System.currentTimeMillis();
		if(frameSound!=num){
			frameSound=num;
		// num encodes the request: negative stops every music clip 0-7, 100+k plays music clip k
		// for k 0-7, and 0-29 plays that beep.
		if (num < 0) { //이전프레임 사운드 정지용
			for (int i = 0; i < 8; i++) {
				if (mp[i] != null) {
					mp[i].stop();
				}
			}
		} else if(num>=100){
			for (int i = 0; i < 8; i++) {
				if (mp[i] != null) {
					if(num-100!=i)
						mp[i].stop();
				}
			} 

			if(mp[num-100]==null)
				mp[num-100] = getAudioClip(R.raw.bgm0+(num-100));
			// Track 100 is passed false and tracks 101 to 107 are passed true.
			if(num==100)
				mp[num - 100].play(false); //BGM이면 반복하지 않음
			else 
				mp[num - 100].play(true); //BGM이면 반복
		}else{
			Log.i("tag", "sound_beep "+num);
			// Indexes sound_beep as filled by loadSound; any exception here, as anywhere in MPlay,
			// is printed and dropped.
			sound_pool.play(sound_beep[num], 1, 1, 0, 0, 1f);		
		}
		}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 기타 사운드(팡팡팡) 제어
	 */
	
	SoundPool sound_pool;
	int sound_Num;

	/**
	 * Vibrates once for 300 ms.
	 */
	void VibPlay(){
			Vibrator vib = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
			vib.vibrate(300); 
	}
	
	/**
	 * Creates a pool that mixes up to 25 streams on the music stream and loads beeps 0 to 29,
	 * storing the pool's sound ids in sound_beep.
	 */
	void loadSound(){
		sound_pool = new SoundPool(25, AudioManager.STREAM_MUSIC, 0);
		for(int i=0; i<=29; i++){
			// Relies on the beep resource ids being consecutive from beep_00.
			sound_beep[i] = sound_pool.load(this.mContext, R.raw.beep_00+i, 1);
			sound_pool.setVolume(sound_beep[i], 1.0f, 1.0f);
		}
	}
	
	   /**
	    * Image requests rotate through 50 slots at ImageNetCount%50 (e.g. a count of 53 uses slot
	    * 3); the request already in that slot is released with DelHttpConnect before the new one
	    * is made.
	    */
	   public void getNetImage(int type, int index, String address){    	   
	    	if(ImageNet[ImageNetCount%50]!=null){
	    		ImageNet[ImageNetCount%50].DelHttpConnect();
	    		ImageNet[ImageNetCount%50] = null;
	    	}
	    	ImageNet[ImageNetCount%50] = new HttpConnect(1);
	    	ImageNet[ImageNetCount%50].getImage( type, index, address);
	    	ImageNetCount++;
	    }
	    
	    public void netImageCancel(){
	    }

	public void goBanner(String url) {
		mainAct.banner(url);
	}
	
	HttpConnect ImageNet[] = new HttpConnect[50]; 
	int ImageNetCount = 0;
	 /**
	  * Text-carrying requests share the 100-slot ring with the overload below: the slot's old
	  * request is released first, and only when netCheck passes is a new one created, dispatched
	  * by code and the counter advanced. An unlisted code creates a request but calls nothing on
	  * it.
	  */
	 public void game_net(int code, int index, int data[], String txt){
	    	
	    	if(DataNet[DataNetCount%DataNetMax]!=null){
	    		DataNet[DataNetCount%DataNetMax].DelHttpConnect();
	    		connect = null;
	    		System.gc();
	    	}
	    	Log.i("tag", "game_net str index"+code);
	    	
    		if(netCheck.check(mContext)){
    			DataNet[DataNetCount%DataNetMax] = new HttpConnect(1,index);
	    		if(code==22){
	    			DataNet[DataNetCount%DataNetMax].myProfileEdit( data, txt);
	    		}else if(code==27){
	    			DataNet[DataNetCount%DataNetMax].commentWrite( data, txt);
	    		}else if(code==35){
	    			DataNet[DataNetCount%DataNetMax].friend_addInfo( data, txt);
	    		}else if(code==44){
	    			DataNet[DataNetCount%DataNetMax].friend_other_addInfo( data, txt);
	    		}else if(code==38){
	    			DataNet[DataNetCount%DataNetMax].friend_search( data, txt);
	    		}else if(code==54){
	    			DataNet[DataNetCount%DataNetMax].msg_write( data, txt);
	    		}else if(code==60){
	    			DataNet[DataNetCount%DataNetMax].edit_pass(data[0], txt);
	    		}else if(code==79){
	    			DataNet[DataNetCount%DataNetMax].net_new_friendsearch(data, txt);
	    		}else if(code==83){
	    			DataNet[DataNetCount%DataNetMax].commentWrite2( data, txt);
	    		}else if(code==90){
	    			DataNet[DataNetCount%DataNetMax].net_coupondel(data, txt);
	    		}else if(code==98){	    			
	    			DataNet[DataNetCount%DataNetMax].net_DecoBoard_Change_Sender(data, txt);
	    		}
	    		    		
	    		DataNetCount++;
	    	}
		}
	 
	  
	    /**
	     * Ring of data requests indexed by DataNetCount%DataNetMax, so a slot is reused every 100
	     * requests.
	     */
	    HttpConnect DataNet[] = new HttpConnect[100];
	    final int DataNetMax = 100;
	    int DataNetCount = 0;
	    /**
	     * With no network the old slot is still released but nothing is sent and the counter stays
	     * put. Code 20 creates no HttpConnect and hands data and index to mainAct.BuyNetStart, yet
	     * the counter still advances.
	     */
	    public void game_net(int code, int index, int data[]){    
	    	if(DataNet[DataNetCount%DataNetMax]!=null){
	    		DataNet[DataNetCount%DataNetMax].DelHttpConnect();
	    		connect = null;
	    		System.gc();
	    	}
	    	if(netCheck.check(mContext)){
	    		Log.i("tag", "game_net netCheck ok  index "+code);
	    		if(code!=20)
	    			DataNet[DataNetCount%DataNetMax] = new HttpConnect(1,index);
	    		if(code==0){
	    			DataNet[DataNetCount%DataNetMax].myGardenInfo( data[0]);
				}else if(code==1){
	    			DataNet[DataNetCount%DataNetMax].defaultTree(data[0]);
	    		}else if(code==2){
	    			DataNet[DataNetCount%DataNetMax].flower_sell(data);
	    		}else if(code==3){
	    			DataNet[DataNetCount%DataNetMax].flower_inven(data);
	    		}else if(code==4){
	    			DataNet[DataNetCount%DataNetMax].flower_seed(data);
	    		}else if(code==5){
	    			DataNet[DataNetCount%DataNetMax].flower_water(data);
	    		}else if(code==6){
	    			DataNet[DataNetCount%DataNetMax].flower_bug(data);
	    		}else if(code==7){
	    			DataNet[DataNetCount%DataNetMax].flower_sick(data);
	    		}else if(code==8){
	    			DataNet[DataNetCount%DataNetMax].flower_fruit(data);
	    		}else if(code==9){
	    			DataNet[DataNetCount%DataNetMax].flower_move(data);
	    		}else if(code==10){
	    			DataNet[DataNetCount%DataNetMax].inven(data[0]);
	    		}else if(code==11){
	    			DataNet[DataNetCount%DataNetMax].invenUse1(data);
	    		}else if(code==12){
	    			DataNet[DataNetCount%DataNetMax].invenUse2(data);
	    		}else if(code==13){
	    			DataNet[DataNetCount%DataNetMax].invenUse3(data);
	    		}else if(code==14){
	    			DataNet[DataNetCount%DataNetMax].invenMove(data);
	    		}else if(code==15){
	    			DataNet[DataNetCount%DataNetMax].invenSell(data);    			
	    		}else if(code==16){
	    			DataNet[DataNetCount%DataNetMax].market(data[0]);
	    		}else if(code==17){
	    			DataNet[DataNetCount%DataNetMax].marketBuy1(data);
	    		}else if(code==18){
	    			DataNet[DataNetCount%DataNetMax].marketBuy2(data);
	    		}else if(code==19){
	    			DataNet[DataNetCount%DataNetMax].marketBuy3(data);
	    		}else if(code==20){
	    			mainAct.BuyNetStart(data,index);
	    		}else if(code==21){
	    			DataNet[DataNetCount%DataNetMax].myProfile(data);
	    		}else if(code==24){
	    			DataNet[DataNetCount%DataNetMax].blog_myRead(data);
	    		}else if(code==26){
	    			DataNet[DataNetCount%DataNetMax].blogDel(data);
	    		}else if(code==28){
	    			DataNet[DataNetCount%DataNetMax].commentRead(data);
	    		}else if(code==29){
	    			DataNet[DataNetCount%DataNetMax].commentDel(data);
	    		}else if(code==30){
	    			DataNet[DataNetCount%DataNetMax].blogAddRead(data);
	    		}else if(code==31){
	    			DataNet[DataNetCount%DataNetMax].blog_userInfo(data);
	    		}else if(code==32){
	    			DataNet[DataNetCount%DataNetMax].otherBlog(data);
	    		}else if(code==33){
	    			DataNet[DataNetCount%DataNetMax].otherAddBlog(data);
	    		}else if(code==34){
	    			DataNet[DataNetCount%DataNetMax].friend_info(data);
	    		}else if(code==36){
	    			DataNet[DataNetCount%DataNetMax].friend_questInfo(data);
	    		}else if(code==37){
	    			DataNet[DataNetCount%DataNetMax].friend_del(data);
	    		}else if(code==39){
	    			DataNet[DataNetCount%DataNetMax].friend_quest(data);
	    		}else if(code==40){
	    			DataNet[DataNetCount%DataNetMax].friend_questYes(data);
	    		}else if(code==41){
	    			DataNet[DataNetCount%DataNetMax].friend_questNo(data);
	    		}else if(code==42){
	    			DataNet[DataNetCount%DataNetMax].friend_userInfo(data);
	    		}else if(code==43){
	    			DataNet[DataNetCount%DataNetMax].friend_other_info(data);
	    		}else if(code==45){
	    			DataNet[DataNetCount%DataNetMax].other_profile(data);
	    		}else if(code==46){
	    			DataNet[DataNetCount%DataNetMax].news(data);
	    		}else if(code==47){
	    			DataNet[DataNetCount%DataNetMax].addNews(data);
	    		}else if(code==48){
	    			DataNet[DataNetCount%DataNetMax].msg_recv_info(data);
	    		}else if(code==50){
	    			DataNet[DataNetCount%DataNetMax].msg_del(data);
	    		}else if(code==51){
	    			DataNet[DataNetCount%DataNetMax].msg_send_info(data);
	    		}else if(code==52){
	    			DataNet[DataNetCount%DataNetMax].msg_recv_add(data);
	    		}else if(code==53){
	    			DataNet[DataNetCount%DataNetMax].msg_send_add(data);
	    		}else if(code==56){
	    			DataNet[DataNetCount%DataNetMax].other_garden_info(data);
	    		}else if(code==57){
	    			DataNet[DataNetCount%DataNetMax].other_garden_water(data);
	    		}else if(code==58){
	    			DataNet[DataNetCount%DataNetMax].other_garden_bug(data);
	    		}else if(code==59){
	    			DataNet[DataNetCount%DataNetMax].other_garden_sick(data);
	    		}else if(code==61){
	    			DataNet[DataNetCount%DataNetMax].other_pet(data[0]);
	    		}else if(code==62){
	    			DataNet[DataNetCount%DataNetMax].tuto_petSel(data);
	    		}else if(code==63){
	    			DataNet[DataNetCount%DataNetMax].tuto_garden(data);
	    		}else if(code==64){
	    			DataNet[DataNetCount%DataNetMax].result_exploration(data[0]);
	    		}else if(code==65){
	    			DataNet[DataNetCount%DataNetMax].marketBuy5(data);
	    		}else if(code==66){
	    			DataNet[DataNetCount%DataNetMax].quest_get(data[0]);
	    		}else if(code==67){
	    			DataNet[DataNetCount%DataNetMax].quest_regist(data);
	    		}else if(code==68){
	    			DataNet[DataNetCount%DataNetMax].quest_accept(data);
	    		}else if(code==69){
	    			DataNet[DataNetCount%DataNetMax].quest_perform(data);
	    		}else if(code==70){
	    			DataNet[DataNetCount%DataNetMax].quest_cancel(data);
	    		}else if(code==71){
	    			DataNet[DataNetCount%DataNetMax].net_new_myfriend(data);
	    		}else if(code==72){
	    			DataNet[DataNetCount%DataNetMax].net_new_otherfriend(data);
	    		}else if(code==73){
	    			DataNet[DataNetCount%DataNetMax].net_new_questfriend(data);
	    		}else if(code==74){
	    			DataNet[DataNetCount%DataNetMax].net_new_friendYes(data);
	    		}else if(code==75){
	    			DataNet[DataNetCount%DataNetMax].net_new_friendNo(data);
	    		}else if(code==76){
	    			DataNet[DataNetCount%DataNetMax].net_new_friendInfo(data);
	    		}else if(code==77){
	    			DataNet[DataNetCount%DataNetMax].net_new_bestfriend(data);
	    		}else if(code==78){
	    			DataNet[DataNetCount%DataNetMax].net_new_randfriend(data);
	    		}else if(code==82){
	    			DataNet[DataNetCount%DataNetMax].net_happyPot(data);
	    		}else if(code==84){
	    			DataNet[DataNetCount%DataNetMax].stats(data[0]);
	    		}else if(code==85){
	    			DataNet[DataNetCount%DataNetMax].blog_news(data[0]);
	    		}else if(code==86){
	    			DataNet[DataNetCount%DataNetMax].net_banner();
	    		}else if(code==87){
	    			DataNet[DataNetCount%DataNetMax].net_getsns(data);
	    		}else if(code==88){
	    			DataNet[DataNetCount%DataNetMax].net_getblog(data);
	    		}else if(code==89){
	    			DataNet[DataNetCount%DataNetMax].net_couponlist(data);
	    		}else if(code==91){
	    			DataNet[DataNetCount%DataNetMax].net_itemInfo(data[0]);
	    		}else if(code==92){
	    			DataNet[DataNetCount%DataNetMax].net_itemInfoDateCheck();
	    		}else if(code==93){
	    			DataNet[DataNetCount%DataNetMax].net_biryo(data);
	    		}else if(code==94){	    			
	    			DataNet[DataNetCount%DataNetMax].net_balanceInfo();
	    		}else if(code==95){	    				    			
	    			DataNet[DataNetCount%DataNetMax].net_invenExtend(data);
	    		}else if(code==96){
	    			DataNet[DataNetCount%DataNetMax].WeeklyPetpler_Sender();
	    		}else if(code==97){	    			
	    			DataNet[DataNetCount%DataNetMax].net_DecoBoard_Buy_Sender(data);
	    		}
	    		
	    		DataNetCount++;
	    	}    
	    }
	
}
