/*
 * Hosts the game's single full-screen landscape GameView and links it to Android: it opens the
 * login, video, text-input, map and password screens and passes their results back into GameView
 * fields. A purchase runs as a chain. BuyNetStart posts to handler, and three confirmation dialogs
 * follow. BuyNetStart2 then registers the purchase with the game server over a raw socket and asks
 * Google billing for the item, and DungeonsPurchaseObserver sends the signed receipt back to that
 * server. The purchase methods share seq, index and butindex, and Security.SeqNonce carries the
 * server's nonce from GooglePurchaseAdd to GooglePurchaseSuccess. resCheck, onCreateDialog and
 * DownloadTask check for missing resource files and download them, returning to resCheck until
 * everything is present.
 */
package kr.co.seltevan.Plant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seed.google.Consts;
import com.seed.google.GoogleBillingReceiver;
import com.seed.google.GoogleBillingService;
import com.seed.google.PurchaseDatabase;
import com.seed.google.PurchaseObserver;
import com.seed.google.ResponseHandler;
import com.seed.google.Security;

import dalvik.system.VMRuntime;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PlantActivity extends Activity{
	
	/**
	 * Request codes for startActivityForResult; onActivityResult branches on VIDEO and LOGING,
	 * while FINISH is compared against the result code Login returns, not a request code.
	 */
	final int LOGING = 3;
	final int VIDEO = 5;
	final int TEXTINPUT = 1;
	final int FINISH = 4;
	/**
	 * EditPass and MAP are not request codes here; editPassWindow and mapWindow use plain
	 * startActivity and get no result back.
	 */
	final int EditPass=5;
	final int MAP=6;

	/**
	 * Platform line separator, used to break the purchase dialog messages into lines.
	 */
	public static final String LINE_SEPERATOR = System.getProperty("line.separator");

    FrameLayout parentLayout;
    GameView mGameView;    

    /**
     * Log tag for the billing log lines written by BuyNetStart2 and DungeonsPurchaseObserver.
     */
    String TAG = "Bill";
    /**
     * Dialog ids for showDialog in the billing path; they stay apart from the resource-download
     * ids 10 to 14 so onCreateDialog can tell them apart.
     */
    private static final int DIALOG_CANNOT_CONNECT_ID = 1;
    private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
    
    /*
	 * 결제를 위한 변수
	 */
	private GoogleBillingService mBillingService;
	/**
	 * Created once in onCreate and registered with ResponseHandler on every purchase attempt, so
	 * Google billing responses reach the inner observer class.
	 */
	private DungeonsPurchaseObserver mDungeonsPurchaseObserver;	
	private PurchaseDatabase mPurchaseDatabase;
	private String mPayloadContents = null;	
	/**
	 * SharedPreferences key that restoreDatabase reads to decide whether past transactions still
	 * need restoring.
	 */
	private static final String DB_INITIALIZED = "db_initialized"; 
	
	//SDK 버전에 따라 네이티브 라이브러리 로드
	static{
		// Exactly one native library is loaded, chosen by SDK level: below 14 uses photoroid2, 14
		// and 15 use photoroid4, and 16 or above uses photoroid41; every level falls into one
		// branch.
		if(Build.VERSION.SDK_INT<14)
			System.loadLibrary("photoroid2");
		else if(Build.VERSION.SDK_INT==14)
			System.loadLibrary("photoroid4");
		else if(Build.VERSION.SDK_INT==15)
			System.loadLibrary("photoroid4");
		else if(Build.VERSION.SDK_INT>=16)
			System.loadLibrary("photoroid41");
	}

	String serverip = comData.host("203.0.113.10");	
	/**
	 * Port for all four socket exchanges (buyPre, buyafter, GooglePurchaseAdd,
	 * GooglePurchaseSuccess).
	 */
	int serverport = 5335;
	private Handler mHandler;
	
	public static final int FAIL = 0;
	public static final int SUCCESS = -1;
	public static final int FAIL_SERVEL = 1;
	public static final int FAIL_MONTH = 2;
	public static final int FAIL_LGT = 3;
	public static final int FAIL_STAFF = 4;
	public static final int FAIL_BUYFALL0 = 5;
	public static final int FAIL_BUYFALL1 = 6;
	public static final int FAIL_BUYFALL2 = 7;
    public static final int FAIL_GOOGLE_NONCE = 8 ;
    public static final int FAIL_GOOGLE_CERTIFICATION = 9 ;
    
	
	/**
	 * PID and CHAR_CONTENTS_MONEY are parallel arrays, both indexed by butindex[1] minus coinCode;
	 * for example, a button value of 323 gives index 2, product "pnp0003" and price text "3000".
	 * Only button values 321 to 328 fall inside the eight entries.
	 */
	final String PID[] = {"pnp0001","pnp0002","pnp0003","pnp0004","pnp0005","pnp0006","pnp0007","pnp0008"};
	String CHAR_CONTENTS_MONEY[] = { "1000","2000","3000","5000","10000","20000","30000","50000" };
	/**
	 * Maps each index to itself; the value goes into the packets as the 4-byte item number at
	 * offset 34.
	 */
	int itemID[] = { 0, 1 , 2 , 3, 4, 5, 6, 7};
	
	/**
	 * Loading dialog that blocks input while shown; prodiaDis sets it to null and prodiaShow
	 * rebuilds it on demand.
	 */
	Dialog pro;
	int biildata = 0;
	
	/**
	 * Offset subtracted from the purchase button value to get the index into PID,
	 * CHAR_CONTENTS_MONEY and itemID.
	 */
	int coinCode = 321;
	int buy_net_arrIndex;
	
	/**
	 * Created during field initialisation on the UI thread, so its messages run there; BuyNetStart
	 * sends message 0 to open the first purchase dialog from whatever thread called it.
	 */
	Handler handler = new Handler()
	{
		
		@Override
		public void handleMessage(Message msg) {
			
			comData.LOGE("handleMessagehandleMessagehandleMessagehandleMessagehandleMessagehandleMessagehandleMessagehandleMessage"+(butindex[1]-coinCode));
		
			if(msg.what == 0)
			{
				// Reads butindex, which BuyNetStart filled before sending the message, so the
				// price shown matches the button pressed.
				Show_Dialog_Purchase_Msg1(""+CHAR_CONTENTS_MONEY[butindex[1]-coinCode]);

			}
		}
		
	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        Log.i("tag", "PlantActivity onCreate");
        
    		// Keeps the game in landscape.
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横向固定
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        mGameView = new GameView(this);
        this.setContentView(mGameView);
        
        //로딩 다이얼로그 (키 입력을 막는다)
        pro = new Dialog(this,R.style.TransStyle);
		// Builds the same input-blocking loading dialog that prodiaShow rebuilds after prodiaDis
		// clears it.
		pro.setContentView(R.layout.loading);
		// Returning true consumes every key, including back, so the user can't dismiss the loading
		// dialog; only prodiaDis closes it.
		pro.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return true;
			}
		});
		
		// Asks the Dalvik runtime to keep the heap about 80% full before growing it.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.80f);//GC 힙메모리관리 GC가 큼
        
		// Starts the service by its action string, so it only resolves if a service declares the
		// action "PlantOZService".
		startService(new Intent("PlantOZService"));
        
        mHandler = new Handler();

      //Google 결제 시스템
      		mDungeonsPurchaseObserver = new DungeonsPurchaseObserver(mHandler);
      		// The billing service needs this activity as its context before BuyNetStart2 calls
      		// checkBillingSupported and requestPurchase.
      		mBillingService = new GoogleBillingService();
      		mBillingService.setContext(this);
      		
      		//이통사 mgr
      		TelephonyManager mgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
      		comData.LOGE(mgr.getSimOperatorName());
      		
      		// The pushStart extra defaults to -1 when absent and is only logged.
      		int pushResult = getIntent().getIntExtra("pushStart",-1);
    		comData.LOGE("pushResult"+pushResult);
    		SharedPreferences pushPrefs;
    		SharedPreferences.Editor edit;
    		pushPrefs = getSharedPreferences("gamePush",MODE_PRIVATE);
    		edit = pushPrefs.edit();
    		// Resets every push counter in the "gamePush" preferences to zero when the game opens;
    		// onDestroy clears the same keys on exit.
    		edit.putInt("pushGeted_sick", 0);
    		edit.putInt("pushGeted_pet", 0);
    		edit.putInt("pushGeted_water", 0);
    		edit.putInt("pushGeted_fruit", 0);
    		edit.putInt("pushGeted_friend", 0);
    		edit.putInt("pushGeted_commant", 0);
    		edit.putInt("pushGeted_message", 0);
    		edit.commit();
    		
    	}
    
    /**
     * PlantOZService 를 시작한다.
     */
    public void startService(){

    	// Same implicit service start as in onCreate, open to other callers.
    	startService(new Intent("PlantOZService"));
    }
    
   
    
	/**
	 * Relaunches the activity with its original intent, extras included, after finishing the
	 * current instance.
	 */
	public void reStart(){
    	
		Intent intent = getIntent();
		finish();
		startActivity(intent);
	}
   
    /**
     * Shows the loading dialog and rebuilds it first if prodiaDis set it to null; if the rebuild
     * throws, nothing is shown.
     */
    public void prodiaShow(){
    	comData.LOGE("prodiaShowprodiaShowprodiaShowprodiaShowprodiaShow");
    	
    	if(pro==null){
			try{
				pro = new Dialog(this,R.style.TransStyle);
				pro.setContentView(R.layout.loading);
				pro.setOnKeyListener(new DialogInterface.OnKeyListener() {
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						return true;
					}
				});
			}catch(Exception e){
				e.printStackTrace();
				return;
			}
		}
		pro.show();
	}
    
    /**
     * Dismisses the loading dialog and drops the reference, so the next prodiaShow builds a fresh
     * one.
     */
    public void prodiaDis(){

		if(pro!=null){
			try{
				comData.LOGE("dismissdismissdismissdismissdismissdismissdismissdismissdismiss");
				pro.dismiss();
				pro = null;
			}catch(Exception e){}
		}
	}
    
    //배너 URL을 브라우저로 연다
    public void banner(String url){
    	comData.LOGE("banner"+url);
    	// Hands the URL to any activity that handles ACTION_VIEW, usually a browser.
    	Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
    	startActivity(intent);
    	
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	// Only a back key-down is intercepted; menu and every other key go to the default
    	// handling.
    	if(keyCode==KeyEvent.KEYCODE_BACK){
    		Log.i("*****PlantActivity****","game state:" + mGameView.state);
    		if(event.getAction()==KeyEvent.ACTION_DOWN){
    			Log.i("***PlantActivity****","back key");
    			// GameView's state is forced to PLAYING before it sees the key, so its own back
    			// handling decides from the playing screen whatever screen was active.
    			mGameView.state=mGameView.PLAYING;
    			if(mGameView.onKeyDown(keyCode, event)==true){
    				return true;
    			}else{
    						// When GameView does not consume back, a two-button dialog asks to
    						// quit: b finishes the activity and b1 only closes the dialog.
    						final ButtonDia endDialog = new ButtonDia(this, getResources().getString(R.string.game_end),R.layout.twobutton);
    					endDialog.b.setOnClickListener(new View.OnClickListener()
							{
    								
								@Override
								public void onClick(View v)
								{
    									endDialog.dla.cancel();
									finish();
								}
							});
    					endDialog.b1.setOnClickListener(new View.OnClickListener()
							{
    								
								@Override
								public void onClick(View v)
								{
    									endDialog.dla.cancel();
    									
								}
							});
    			    // Returns false even though a dialog was opened, so the key counts as not
    			    // consumed.
    			    return false;
    			}
    		}
    	}
    	else if(keyCode == KeyEvent.KEYCODE_MENU){
    		return super.onKeyDown(keyCode,event);
    	}
    	return super.onKeyDown(keyCode,event);
    }

    /**
     * Turns GameView's screen state off, clears the push counters and starts PlantOZService again
     * before the process ends.
     */
    protected void onDestroy(){
    	comData.LOGE("onDestroy1");
    	
    	// Sets GameView's LCD state to off before the process ends.
    	mGameView.LCD_State=mGameView.LCD_OFF;
    	
    	SharedPreferences pushPrefs;
		SharedPreferences.Editor edit;
		pushPrefs = getSharedPreferences("gamePush",MODE_PRIVATE);
		edit = pushPrefs.edit();
		edit.putInt("pushGeted_sick", 0);
		edit.putInt("pushGeted_pet", 0);
		edit.putInt("pushGeted_water", 0);
		edit.putInt("pushGeted_fruit", 0);
		edit.putInt("pushGeted_friend", 0);
		edit.putInt("pushGeted_commant", 0);
		edit.putInt("pushGeted_message", 0);
		edit.commit();
    	
    	comData.LOGE("onDestroy2");
    	startService(new Intent("PlantOZService"));
    	
    	// System.exit ends the whole process here.
    	System.exit(0);
    	super.onDestroy();
    }

    public void editPassWindow(){
    	
    	Intent intent = new Intent(this,EditPass.class);
    	startActivity(intent);
	}
    
    public void videoWindow(){
    	
    	Intent intent = new Intent(this,VideoPlay.class);
    	// The video result comes back as VIDEO, and onActivityResult then resumes GameView's
    	// animation.
    	startActivityForResult(intent,VIDEO);
    }
    
    public void loginWindow(boolean isAuto){
    	Intent intent = new Intent(this,Login.class);
    	// AUTO tells Login whether to try signing in automatically.
    	intent.putExtra("AUTO", isAuto);
    	startActivityForResult(intent,LOGING);
    }
    
    public void inputWindow(int inputType,int[] boardInfo){
    	
    	Intent intent = new Intent(this,InputText.class);
    	intent.putExtra("INPUTTYPE",inputType);
    	// Input types 2, 3 and 4 also send the board sequence, so boardInfo must hold at least one
    	// element for them; other types ignore boardInfo and it may be null.
    	if(inputType == 2 || inputType == 3||inputType == 4)
    		intent.putExtra("SEQ", boardInfo[0]);
    	startActivity(intent);
    }
    
    public void inputWindow(int inputType,String contents){
    	
    	Intent intent = new Intent(this,InputText.class);
    	intent.putExtra("INPUTTYPE",inputType);
    	intent.putExtra("text", contents);
    	startActivity(intent);
    }
    
    public void inputWindow(int inputType,String contents,int[] boardInfo){
    	
    	Intent intent = new Intent(this,InputText.class);
    	intent.putExtra("INPUTTYPE",inputType);
    	intent.putExtra("text", contents);
    	// boardInfo must hold at least three entries: sequence, board sequence and image id.
    	intent.putExtra("SEQ", boardInfo[0]);
    	intent.putExtra("BOARD_SEQ", boardInfo[1]);
    	intent.putExtra("B_IMG", boardInfo[2]);
    	Log.i("tag", "SEQ "+boardInfo[0]+" BOARD_SEQ "+boardInfo[1]+" B_IMG "+boardInfo[2]);
    	startActivity(intent);
    }
    
    public void mapWindow(int[] info){
    	
    	// info must hold five entries, in the order current location, pet, level, map tutorial
    	// flag and cooldown.
    	Intent intent = new Intent(this,Map.class);
    	intent.putExtra("imhere", info[0]);
    	intent.putExtra("pet", info[1]);
    	intent.putExtra("myLv", info[2]);
    	intent.putExtra("tuto_map", info[3]);
    	intent.putExtra("cooltime", info[4]);
    	startActivity(intent);
    }
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	
    	// An exception from the superclass is logged, not thrown, so the branches below always
    	// run.
    	try{
    		super.onActivityResult(requestCode, resultCode, data);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	comData.LOGE("resultCode "+resultCode);
    	if(requestCode == VIDEO){
    		
    		// After the video, GameView switches to its animation state at logo frame 3.
    		mGameView.state = mGameView.ANI;
    		mGameView.logoFrame = 3;
    	}
    	else if(requestCode == LOGING){
    		
    		Log.i("tag", "LOGING 3");
    		// RESULT_OK moves GameView to playing, RESULT_CANCELED leaves it unchanged, and result
    		// code FINISH (4) closes the game.
    		if(resultCode == Activity.RESULT_OK)
    			mGameView.state = mGameView.PLAYING;
    		else if(resultCode == Activity.RESULT_CANCELED){
    			Log.i("tag", "RESULT_CANCELED");
    		}
    		else if(resultCode == FINISH)
    			finish();
    	}
    	else if(requestCode == TEXTINPUT){
    		if(resultCode == Activity.RESULT_OK){
    			
    			Log.i("tag", "Message "+data.getStringExtra("TEXT"));
    			byte[] text = null;
    			try {
    				
					// The text is re-encoded as KSC5601 bytes for GameView; if the encoding were
					// unsupported, text would stay null and null would be passed on.
					text = data.getStringExtra("TEXT").getBytes("KSC5601");
				} catch (UnsupportedEncodingException e) {
					
					e.printStackTrace();
				}
    			// Without an IMAGE extra, two zero ids are passed so inputTextResult always
    			// receives a two-element array.
    			int ids[] = data.getIntArrayExtra("IMAGE");
    			if(ids == null){
    				
    				ids = new int[]{0,0};
    				Log.i("tag", "IMAGE is NULL");
    			}
    			mGameView.inputTextResult(text, ids);
    		}
    		else if(resultCode == Activity.RESULT_CANCELED){
    			Log.i("tag", "RESULT_CANCELED");
    		}
    	}
    }
    
    protected void onPause(){
    	
    	Log.i("tag", "onPause");
    	
    	super.onPause();
    }
    
    protected void onRestart() {
    	
    	Log.i("tag", "onRestart");
    	
    	super.onRestart();
    	
    	String pushResult = getIntent().getStringExtra("pushStart");
    	comData.LOGE("pushResult "+pushResult);
	    }
    
    @Override
	protected void onResume() {

    	comData.LOGE("onResume");

		super.onResume();
		
	}
    
    public void onWindowFocusChanged (boolean hasFocus){
    	
    	Log.i("tag", "onWindowFocusChanged");
    	super.onWindowFocusChanged(hasFocus);
    }
    
    int[] butindex = new int[5];
	/**
	 * Copies five values from the caller, so mbutindex needs at least five elements; slot 0 later
	 * becomes seq and slot 1 selects the product through coinCode.
	 */
	public void BuyNetStart(int[] mbutindex,int net_arrIndex)
	{
		
		butindex[0] = mbutindex[0];
		butindex[1] = mbutindex[1];
		butindex[2] = mbutindex[2];
		butindex[3] = mbutindex[3];	
		butindex[4] = mbutindex[4];
		
		buy_net_arrIndex = net_arrIndex;

			// The dialog is opened through the UI-thread handler, not directly, so this may be
			// called from a non-UI thread.
			handler.sendEmptyMessage(0);
		
		comData.LOGE("BuyNetStartBuyNetStartBuyNetStartBuyNetStartBuyNetStartBuyNetStartBuyNetStartBuyNetStart");
		
	}
    
	/**
	 * Returns the device's phone number as ASCII bytes with the leading country code removed; with
	 * no number it returns the 11-byte placeholder "01000000000".
	 */
	public byte[] GetPhoneNumber(){
		
		byte data[] = new byte[14];
		int num_length = 0;
				
		TelephonyManager mgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number is read again on each use below; a null here takes the placeholder path.
		if(mgr.getLine1Number() == null)
			return "01000000000".getBytes();
		
		// "+1" and "+7" are one-digit codes, so two characters are stripped; a "+1" number of
		// eleven digits returns ten bytes.
		if(mgr.getLine1Number().startsWith("+1") || mgr.getLine1Number().startsWith("+7")){
			for(int i=2;i<mgr.getLine1Number().length();i++){
				data[i-2] = (byte)mgr.getLine1Number().toCharArray()[i];
			}
			num_length=mgr.getLine1Number().length()-2;
		}else if((mgr.getLine1Number().startsWith("+20")) || (mgr.getLine1Number().startsWith("+27")) || (mgr.getLine1Number().startsWith("+30")) ||
				(mgr.getLine1Number().startsWith("+31")) || (mgr.getLine1Number().startsWith("+32")) || (mgr.getLine1Number().startsWith("+33")) ||
				(mgr.getLine1Number().startsWith("+34")) || (mgr.getLine1Number().startsWith("+36")) || (mgr.getLine1Number().startsWith("+39")) ||
				(mgr.getLine1Number().startsWith("+40")) || (mgr.getLine1Number().startsWith("+41")) || (mgr.getLine1Number().startsWith("+43")) ||
				(mgr.getLine1Number().startsWith("+44")) || (mgr.getLine1Number().startsWith("+45")) || (mgr.getLine1Number().startsWith("+46")) ||
				(mgr.getLine1Number().startsWith("+47")) || (mgr.getLine1Number().startsWith("+48")) || (mgr.getLine1Number().startsWith("+49")) ||
				(mgr.getLine1Number().startsWith("+51")) || (mgr.getLine1Number().startsWith("+52")) || (mgr.getLine1Number().startsWith("+53")) ||
				(mgr.getLine1Number().startsWith("+54")) || (mgr.getLine1Number().startsWith("+55")) || (mgr.getLine1Number().startsWith("+56")) ||
				(mgr.getLine1Number().startsWith("+57")) || (mgr.getLine1Number().startsWith("+58")) || (mgr.getLine1Number().startsWith("+60")) ||
				(mgr.getLine1Number().startsWith("+61")) || (mgr.getLine1Number().startsWith("+62")) || (mgr.getLine1Number().startsWith("+63")) ||
				(mgr.getLine1Number().startsWith("+64")) || (mgr.getLine1Number().startsWith("+65")) || (mgr.getLine1Number().startsWith("+66")) ||
				(mgr.getLine1Number().startsWith("+81")) || (mgr.getLine1Number().startsWith("+82")) || (mgr.getLine1Number().startsWith("+84")) ||
				(mgr.getLine1Number().startsWith("+86")) || (mgr.getLine1Number().startsWith("+90")) || (mgr.getLine1Number().startsWith("+91")) ||
				(mgr.getLine1Number().startsWith("+92")) || (mgr.getLine1Number().startsWith("+93")) || (mgr.getLine1Number().startsWith("+94")) ||
				(mgr.getLine1Number().startsWith("+95")) || (mgr.getLine1Number().startsWith("+98"))){
			// The listed two-digit codes strip three characters, so "+82" followed by ten digits
			// returns those ten digits.
			for(int i=3;i<mgr.getLine1Number().length();i++){
				data[i-3] = (byte)mgr.getLine1Number().toCharArray()[i];
			}
			num_length=mgr.getLine1Number().length()-3;
		}else if(mgr.getLine1Number().startsWith("+")){
			// Any other "+" prefix is treated as a three-digit code and four characters are
			// stripped.
			for(int i=4;i<mgr.getLine1Number().length();i++){
				data[i-4] = (byte)mgr.getLine1Number().toCharArray()[i];
			}
			num_length=mgr.getLine1Number().length()-4;
		}	else{
			// A number without "+" is copied unchanged.
			for(int i=0;i<mgr.getLine1Number().length();i++){
				data[i] = (byte)mgr.getLine1Number().toCharArray()[i];
			}
			num_length=mgr.getLine1Number().length();
		}
		
		// The result is trimmed to the digits kept; data holds 14 bytes, so at most 14 characters
		// may remain after stripping.
		byte returnData[] = new byte[num_length];
		
		for(int i=0;i<num_length;i++){
			returnData[i] = data[i];
		}
		
		return returnData;
	}
	
	/**
	 * Sends a 42-byte request with command 0xFD for the product at index and game sequence seq,
	 * and returns true when the server's reply has a non-zero byte 6.
	 */
	public boolean buyPre(){
		
		byte sendBuf[] = new byte[42];
		// The length field counts the bytes after the 20-byte header and phone field: 42 minus 20
		// gives 22.
		byte data_length[] = intToByteArray(22);
		System.arraycopy(data_length, 0, sendBuf, 0, data_length.length);
		
		sendBuf[4] = 0x00;
		// Byte 4 is zero and byte 5 is the command; the four socket calls use 0xFD, 0xFC, 0xFB and
		// 0xFA.
		sendBuf[5] = (byte) 0xfd;
		
		TelephonyManager mgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// num is only logged; the bytes actually sent come from GetPhoneNumber.
		String num =  mgr.getLine1Number();
		if(num == null)
			num = "01000000000";
		else if(num.substring(0, 3).equals("+82"))
			num = num.substring(3, num.length());
	
		Log.v("InAppPurchaseTest", "num"+num);
	
		byte b_num[] = GetPhoneNumber();
		String mynum = new String(b_num);
		
		
		Log.v("InAppPurchaseTest", "num"+mynum);
		// Phone digits fill offset 6 onward inside the 14-byte field 6 to 19; unused bytes stay
		// zero.
		System.arraycopy(b_num, 0, sendBuf, 6, b_num.length);
		// Product id goes to 20 to 33, item number to 34 to 37 and seq to 38 to 41, each int
		// big-endian.
		System.arraycopy(PID[index].getBytes(), 0, sendBuf, 20 , PID[index].length());
		data_length  = intToByteArray(itemID[index]);
		System.arraycopy(data_length, 0, sendBuf, 34 , data_length.length);
		
		data_length = intToByteArray(seq);
		System.arraycopy(data_length, 0, sendBuf, 38, data_length.length);
		

		for(int i=0;i<42;i++){
			
			Log.v("InAppPurchaseTest", "write"+i+": "+sendBuf[i]);
		}
		
		boolean success = false;
		try {
			
			// serverip and serverport are shared with the other three socket exchanges.
			Socket socket = new Socket(serverip, serverport);
			InputStream tmpIn = socket.getInputStream();
			OutputStream tmpOut = socket.getOutputStream(); 
			tmpOut.write(sendBuf);
			
			byte readbyte[] = new byte[1024];
			int readlen = 0;
			int count = 0;
			// On the first pass readlen is 0, so the loop sleeps one second and reads once; a
			// positive read is judged and then ends the loop on the next pass. A read of -1 keeps
			// looping until count passes 10, about 12 seconds, and then returns false.
			while(true){
				
				if(readlen > 0)
					break;
				
				Thread.sleep(1000);
				readlen = tmpIn.read(readbyte);
				for(int i=0;i<readlen;i++)
					Log.v("InAppPurchaseTest buyPre", "read"+i+": "+readbyte[i]);
				
				// A zero in byte 6 of the reply is the server's refusal and returns false right
				// away.
				if(readbyte[6]==0){
					
					return false;
				}
				else{
					if(count > 10)
						return false;
					
					success = true;
					Log.v("InAppPurchaseTest", "conneting.........");
					count ++;
					
				}
			}
		} 
		catch (UnknownHostException e) 
		{
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Any exception, including a refused connection, leaves success false.
		return success;
		
	}
	
	/**
	 * Sends the 21-byte command 0xFC with the phone number and the one-byte result code comLog;
	 * the observer sends 1 after the receipt is accepted.
	 */
	public boolean buyafter(int comLog){
		
		byte sendBuf[] = new byte[21];
		// Length 1 is the single result byte after the phone field: 21 minus 20.
		byte data_length[] = intToByteArray(1);
		System.arraycopy(data_length, 0, sendBuf, 0, data_length.length);
		
		sendBuf[4] = 0x00;
		sendBuf[5] = (byte) 0xfc;
		
		TelephonyManager mgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String num =  mgr.getLine1Number();
		if(num == null)
			num = "01000000000";
	
		Log.v("InAppPurchaseTest", "num"+num);
	
		byte b_num[] = GetPhoneNumber();
		String mynum = new String(b_num);
		
		
		Log.v("InAppPurchaseTest", "num"+mynum);
		System.arraycopy(b_num, 0, sendBuf, 6, b_num.length);
		
		Log.v("InAppPurchaseTest", "comLog 과금 코드"+comLog);
		// comLog is cut to its low byte, so only values 0 to 255 arrive intact.
		sendBuf[20] = (byte)comLog;
		for(int i=0;i<21;i++){
			
			Log.v("InAppPurchaseTest", "write"+i+": "+sendBuf[i]);
		}
		
		boolean success = false;
		try {
			
			Socket socket = new Socket(serverip, serverport);
			InputStream tmpIn = socket.getInputStream();
			OutputStream tmpOut = socket.getOutputStream(); 
			tmpOut.write(sendBuf);
			
			byte readbyte[] = new byte[1024];
			int readlen = 0;
			int count = 0;
			while(true){
				
				if(readlen > 0)
					break;
				
				Thread.sleep(1000);
				readlen = tmpIn.read(readbyte);
				for(int i=0;i<readlen;i++)
					Log.v("InAppPurchaseTest buyafter", "read"+i+": "+readbyte[i]);
				
				// Unlike the other exchanges, byte 6 of the reply is not checked; any positive
				// read counts as success.
				if(count > 10)
					return false;
				
				success = true;
				count ++;
			}
		} 
		catch (UnknownHostException e) 
		{
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return success;
		
	}
		
	/**
	 * Sends Google's signed purchase data and signature to the game server under command 0xFB,
	 * with the nonce GooglePurchaseAdd received, and returns true when reply byte 6 is non-zero.
	 */
	public boolean GooglePurchaseSuccess(){ //구글 영수증 처리 서버에 구글 영수증 전송 하는 함수
		
		Log.i("******GooglePurchaseSuccess******","*****GooglePurchaseSuccess******");
		
		// Buffer size is S plus G plus 1074, where S and G are the byte lengths of the signed data
		// and the signature.
		byte sendBuf[]= new  byte[GoogleBillingReceiver.mSignedData.getBytes().length+1074+GoogleBillingReceiver.mSignatureData.getBytes().length];
		//0~3 data length
		byte data_length[] = intToByteArray(1054 + GoogleBillingReceiver.mSignedData.getBytes().length + GoogleBillingReceiver.mSignatureData.getBytes().length );//data length message 			
		// The length field is the buffer size minus 20, as in the other packets: with S = 600 and
		// G = 344 the buffer is 2018 bytes and the field holds 1998.
		System.arraycopy(data_length, 0, sendBuf, 0, data_length.length);
		//4
		sendBuf[4] = 0x00;
		//5
		sendBuf[5] = (byte)0xFB;
		//TelephoneManager를 이용하여 핸드폰 번호를 가져옴 
		TelephonyManager mgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String num =  mgr.getLine1Number();//핸드폰번호
		if(num == null)//폰번호 값이 없을 경우 기본값으로 대체
			num = "01000000000";
		else if(num.substring(0, 3).equals("+82"))//+82 인경우 국가번호를 제거
			num = num.substring(3, num.length());
		// phone number 핸드폰번호이다 
		Log.v("InAppPurchaseTest", "num"+num);
		
		byte b_num[] = GetPhoneNumber(); //국가번호를 제외한 핸드폰번호
		String mynum = new String(b_num);
		//6~19 (+14자리)
		Log.v("InAppPurchaseTest", "num"+mynum);
		System.arraycopy(b_num, 0, sendBuf, 6, b_num.length);
		//20~33 (+14자리)
		System.arraycopy(PID[index].getBytes(), 0, sendBuf, 20 , PID[index].length());
		//34~37 (+4) 아이템 번호
		data_length  = intToByteArray(itemID[index]);
		System.arraycopy(data_length, 0, sendBuf, 34 , data_length.length);
		
		data_length = intToByteArray(seq);//game seq
              //38~41
		System.arraycopy(data_length, 0, sendBuf, 38, data_length.length);
						
		//42~49 Nonce Value
	       //여기부터 구글 영수증 인증 보안을위한값들
		data_length = ByteBuffer.allocate(Long.SIZE / Byte.SIZE).putLong(Security.SeqNonce).array();
		// The 8-byte big-endian nonce at 42 to 49 is the value GooglePurchaseAdd stored in
		// Security.SeqNonce, so that call must succeed first.
		System.arraycopy(data_length, 0, sendBuf, 42, data_length.length);
						
		//50~53 영수증 길이값
		data_length = intToByteArray(GoogleBillingReceiver.mSignedData.getBytes().length);
		// The signed data's byte length goes at 50 to 53 and the data itself starts at 54.
		System.arraycopy(data_length, 0, sendBuf, 50, data_length.length);
						
              //54~구글에서 받은 SignedData 값 저장
		System.arraycopy(GoogleBillingReceiver.mSignedData.getBytes(), 0, sendBuf, 54, GoogleBillingReceiver.mSignedData.getBytes().length);
						
		//54+signedData 값 ~ 58+signedData 값 서명 값 길이 저장 
		data_length = intToByteArray(GoogleBillingReceiver.mSignatureData.getBytes().length);
		// The signature's length goes right after the signed data at 54+S, and at most 512
		// signature bytes are copied from 58+S; the rest of the buffer stays zero.
		System.arraycopy(data_length, 0,sendBuf,GoogleBillingReceiver.mSignedData.getBytes().length+54,  data_length.length);
				
              //58+signedData 값~ 서명 값 복사 (최대 512Byte)
		System.arraycopy(GoogleBillingReceiver.mSignatureData.getBytes(), 0,sendBuf, GoogleBillingReceiver.mSignedData.getBytes().length+58,  Math.min(512,GoogleBillingReceiver.mSignatureData.getBytes().length));
				
		
		Log.i("******GooglePurchaseSuccess*****","BillingReceiver.mSignedData Len Value:"+GoogleBillingReceiver.mSignedData.getBytes().length);
		Log.i("******GooglePurchaseSuccess*****","BillingReceiver.mSignedData Value:"+GoogleBillingReceiver.mSignedData);
		Log.i("******GooglePurchaseSuccess*****","BillingReceiver.mSignatureData Len Value:"+GoogleBillingReceiver.mSignatureData.getBytes().length);
		Log.i("******GooglePurchaseSuccess*****","Security.generateNonce Value:"+Security.generateNonce());
		Log.i("******GooglePurchaseSuccess*****","SeqNonce Value:"+Security.SeqNonce);
		
		try{
			// The loop bound uses character counts, not byte counts; the catch quietly ends the
			// dump if it runs past the buffer.
			for(int i=0;i<1074+GoogleBillingReceiver.mSignedData.length()+GoogleBillingReceiver.mSignatureData.length();i++){
			Log.v("GooglePurchaseSuccess", "write"+i+": "+sendBuf[i]);
			}
		}catch(ArrayIndexOutOfBoundsException e){
			Log.v("ArrayIndexOutOfBoundsException", "error");
		}
		
		
		boolean success = false; 
		try {
			
			Socket socket = new Socket(serverip, serverport);
			InputStream tmpIn = socket.getInputStream();
			OutputStream tmpOut = socket.getOutputStream(); 
			tmpOut.write(sendBuf);
			
			byte readbyte[] = new byte[1024];
			int readlen = 0;
			int count = 0;
			while(true){
				if(readlen > 0)
					break;
						
				Thread.sleep(1000);
				readlen = tmpIn.read(readbyte);
				for(int i=0;i<readlen;i++)
					Log.v("GooglePurchaseSuccess Read", "read"+i+": "+readbyte[i]);
								
				// Reply handling matches buyPre: zero in byte 6 fails, otherwise one successful
				// read ends the loop.
				if(readbyte[6]==0){
					return false;
				}
				else{
					
					if(count > 10)
						return false;
						
					success = true;
					count ++;
							
				}
			}
		} 
		catch (UnknownHostException e) 
		{
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
			
		return success;
	}
	
	/**
	 * Sends the 42-byte command 0xFA that opens a purchase on the game server, and stores the
	 * nonce from its reply for GooglePurchaseSuccess.
	 */
	public boolean GooglePurchaseAdd(){	//구글결제시작을 서버에 알리는 함수
		
		byte sendBuf[] = new byte[42];
		byte data_length[] = intToByteArray(22);
		System.arraycopy(data_length, 0, sendBuf, 0, data_length.length);
		
		sendBuf[4] = 0x00;
		sendBuf[5] = (byte) 0xfa;
		
		TelephonyManager mgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String num =  mgr.getLine1Number();
		if(num == null)
			num = "01000000000";
		else if(num.substring(0, 3).equals("+82"))
			num = num.substring(3, num.length());
	
		Log.v("InAppPurchaseTest", "num"+num);
	
		byte b_num[] = GetPhoneNumber();
		String mynum = new String(b_num);
		
		
		Log.v("InAppPurchaseTest", "num"+mynum);
		System.arraycopy(b_num, 0, sendBuf, 6, b_num.length);
		System.arraycopy(PID[index].getBytes(), 0, sendBuf, 20 , PID[index].length());
		data_length  = intToByteArray(itemID[index]);
		System.arraycopy(data_length, 0, sendBuf, 34 , data_length.length);
		
		data_length = intToByteArray(seq);
		System.arraycopy(data_length, 0, sendBuf, 38, data_length.length);
		

		Log.i("GooglePurchaseAdd", "PID[index] Value:"+PID[index]);		
		for(int i=0;i<42;i++){
			
			Log.v("InAppPurchaseTest", "write"+i+": "+sendBuf[i]);
		}
		
		boolean success = false;
		try {
			
			Socket socket = new Socket(serverip, serverport);
			InputStream tmpIn = socket.getInputStream();
			OutputStream tmpOut = socket.getOutputStream(); 
			tmpOut.write(sendBuf);
			
			byte readbyte[] = new byte[1024];
			int readlen = 0;
			int count = 0;
			while(true){
				
				if(readlen > 0)
					break;
				
				Thread.sleep(1000);
				readlen = tmpIn.read(readbyte);
				for(int i=0;i<readlen;i++)
					Log.v("InAppPurchaseTest GooglePurchaseAdd", "read"+i+": "+readbyte[i]);

				// Reply bytes 16 to 23 are joined big-endian into the nonce, for example bytes
				// 0,0,0,0,0,0,1,2 give 258; each byte is masked with 0xff so negative bytes don't
				// spread their sign bits.
				Security.SeqNonce = ((((long)readbyte[16] & 0xffL) << 56) |
		                (((long)readbyte[17] & 0xffL) << 48) |
		                (((long)readbyte[18] & 0xffL) << 40) |
		                (((long)readbyte[19] & 0xffL) << 32) |
		                (((long)readbyte[20] & 0xffL) << 24) |
		                (((long)readbyte[21] & 0xffL) << 16) |
		                (((long)readbyte[22] & 0xffL) <<  8) |
		                (((long)readbyte[23] & 0xffL) <<  0));
				
				Log.i("Data ", "Data Value:"+ Security.SeqNonce);
				
				// The nonce is stored before this check, so a refused reply still overwrites
				// Security.SeqNonce.
				if(readbyte[6]==0){
					
					return false;
				}
				else{
					if(count > 10)
						return false;
					
					success = true;
					Log.v("InAppPurchaseTest", "conneting.........");
					count ++;
					
				}
			}
		} 
		catch (UnknownHostException e) 
		{
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return success;
		
	}
	
		/**
		 * Set by BuyNetStart2 and read by the packet builders and the observer; index selects from
		 * PID, itemID and CHAR_CONTENTS_MONEY.
		 */
		int seq = 0;
		int index = 0;

		/**
		 * Runs after the third confirmation dialog: it fixes seq and index, opens the purchase on
		 * the game server, and only then asks Google billing for the item.
		 */
		public void BuyNetStart2(int[] mButtIndex) {
			
			seq = mButtIndex[0];
			index = mButtIndex[1]-coinCode;

			// A new PurchaseDatabase is created on each purchase attempt.
			mPurchaseDatabase = new PurchaseDatabase(this);

			
	        // If the server refuses or can't be reached, Google billing is never called and
	        // GameView is told the purchase failed.
	        if(GooglePurchaseAdd()){  //서버에 먼저 데이터를 보냄 ( 현재는 구글 결제시작부분 )
	        	ResponseHandler.register(mDungeonsPurchaseObserver);
	        	// A billing-support failure shows a dialog, but the purchase request below is
	        	// still made.
	        	if (!mBillingService.checkBillingSupported()) { 
	    			showDialog(DIALOG_CANNOT_CONNECT_ID);	//구글 결제 support 여부 확인
	    		}     	       	
		        // mPayloadContents is always null here, so no developer payload is sent.
		        if (!mBillingService.requestPurchase(PID[index], mPayloadContents)) { //구글 결제 부분
		        	 Log.d(TAG, "mBillingService.requestPurchase(mSku, mPayloadContents) = false"); 
		        	 showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
		        } else {
		        	 Log.d(TAG, "mBillingService.requestPurchase(mSku, mPayloadContents) = true"); 
		        }
		        comData.LOGE("pid[index] = "+ PID[index]);
	        }else
	        	mGameView.buyErorr();
	    
	}

	
	/**
	 * ByteBuffer writes big-endian by default, so 22 becomes bytes 0,0,0,22 and the later order
	 * call has no effect on the array returned.
	 */
	private static byte[] intToByteArray(int integer) {
		ByteBuffer buff = ByteBuffer.allocate(4);
	      buff.putInt(integer);
	      buff.order(ByteOrder.BIG_ENDIAN); 
	      return buff.array();
	       
	}

	/**
	 * Writes l into ba as 8 big-endian bytes starting at offset, so ba needs offset+8 slots.
	 */
	public void long2byte(long l, byte[] ba, int offset)
	{
	   ba[offset] = (byte) (0xFF & (l >> 56));
	   ba[offset + 1] = (byte) (0xFF & (l >> 48));
	   ba[offset + 2] = (byte) (0xFF & (l >> 40));
	   ba[offset + 3] = (byte) (0xFF & (l >> 32));
	   ba[offset + 4] = (byte) (0xFF & (l >> 24));
	   ba[offset + 5] = (byte) (0xFF & (l >> 16));
	   ba[offset + 6] = (byte) (0xFF & (l >>  8));
	   ba[offset + 7] = (byte) (0xFF & (l >>  0));
	} 

	/**
	 * b must be exactly 8 bytes: more overflows the 8-byte buffer and fewer leaves too few bytes
	 * for getLong; bytes are read big-endian.
	 */
	public static long ByteToLong(byte[] b)
	{	
		ByteBuffer bb = ByteBuffer.allocate(8);	
		
		bb.put(b);
		bb.flip();
	
		return bb.getLong();
	}



	// 과금 시스템 호출부분 start
	public void Show_Dialog_Purchase_Msg1(String price) {
		// First of three confirmations: it shows the price, and confirming opens
		// Show_Dialog_Purchase_Msg2 with the same price from butindex.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);		
		alert.setTitle("구 매  확 인");

		String msg1 = "본아이템은 " + price+"";
		SpannableStringBuilder	 message = new SpannableStringBuilder(msg1);

		msg1 = "원의 추가 정보이용료(통화료별도)가 부과됩니다" + LINE_SEPERATOR
				+ "구매하시겠습니까?";
		

		SpannableStringBuilder tmp = new SpannableStringBuilder(msg1);
		// Characters 6 to 10 of the fee sentence are coloured red; the offsets are fixed, so
		// changing that text moves the highlight.
		tmp.setSpan(new ForegroundColorSpan(0xffff0000), 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		message.append(tmp);

		alert.setMessage(message);

		alert.setPositiveButton("구 매", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				Show_Dialog_Purchase_Msg2(""+CHAR_CONTENTS_MONEY[butindex[1]-coinCode]);
			}
		});
		
		alert.setNegativeButton("취 소", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				// Cancelling at any stage calls buyErorr so GameView leaves its purchase state.
				mGameView.buyErorr();
			}
		});

		alert.setOnCancelListener(new DialogInterface.OnCancelListener() { // BACK-KEY Dialog Exit
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				mGameView.buyErorr();
			}
		});

		// Every key is consumed, so back never closes the dialog; a cancel that still reaches the
		// dialog is reported as a failed purchase.
		alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// 키 입력 무시
				return true;
			}
		});

		alert.show();
	}
	public void Show_Dialog_Purchase_Msg2(String price) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("구 매  확 인");

		String msg1 = "실제현금 " + price;
		SpannableStringBuilder	message = new SpannableStringBuilder(msg1);
		// The red span covers the leading four-character label, which is exactly characters 0 to
		// 3.
		message.setSpan(new ForegroundColorSpan(0xffff0000), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		msg1 = "원의 추가 정보이용료(통화료별도)가 부과됩니다" + LINE_SEPERATOR
		+ "구매하시겠습니까?" + LINE_SEPERATOR
		+ "('구매'선택 시 구매 완료)" + LINE_SEPERATOR
		+ "*결제하신 금액은 익월 요금 고지서에 합산 청구 됩니다.";

		SpannableStringBuilder tmp = new SpannableStringBuilder(msg1);
		tmp.setSpan(new ForegroundColorSpan(0xffff0000), 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The bold span at 38 to 39 and the red span at 53 to 83 are fixed offsets into msg1 and
		// must be updated if its text or LINE_SEPERATOR length changes.
		tmp.setSpan(new StyleSpan(Typeface.BOLD), 38, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tmp.setSpan(new ForegroundColorSpan(0xffff0000), 53, 84, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		message.append(tmp);

		alert.setMessage(message);

		alert.setPositiveButton("구 매", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();                 
				// Confirming moves on to the warning dialog; only that third step starts the
				// actual purchase.
				Show_Dialog_Purchase_Msg3();
			}
		});

		alert.setNegativeButton("취 소", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				mGameView.buyErorr();
			}
		});

		alert.setOnCancelListener(new DialogInterface.OnCancelListener() { // BACK-KEY Dialog Exit
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
				mGameView.buyErorr();
			}
		});

		alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// 키 입력 무시
				return true;
			}
		});

		alert.show();
	}
	
	/**
	 * Final warning dialog with only a purchase button; confirming passes butindex to
	 * BuyNetStart2.
	 */
	public void Show_Dialog_Purchase_Msg3() 
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("경 고");
		String msg1 = "결제시 홈버튼이나 뒤로가기 버튼을 누르면 오작동 할수 있습니다.";
		SpannableStringBuilder message = new SpannableStringBuilder(msg1);
		alert.setMessage(message);

		alert.setPositiveButton("구 매", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				
		        BuyNetStart2(butindex);
			}
		});
		
		alert.setOnCancelListener(new DialogInterface.OnCancelListener() 
		{ // BACK-KEY Dialog Exit
			public void onCancel(DialogInterface dialog) 
			{
				dialog.dismiss();
				mGameView.buyErorr();
			}
		});

		alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// 키 입력 무시
				return true;
			}
		});

		alert.show();
	}
	// 과금 시스템 호출부분 end
	
	/////////////////////////////////////////////////최신 리소스 체크 및 다운 관련 메소드/////////////////////////////////
	private ResourceListChecker resChecker=null;
	/**
	 * Only one DownloadTask runs at a time: starting a download cancels the previous one first.
	 */
	private ProgressDialog downloadProgress=null;
	private DownloadTask downloader=null;
	/**
	 * Total bytes missing when resCheck found gaps; onProgressUpdate compares it with the
	 * checker's current figure to show progress.
	 */
	long downTotalSize = 0;
	/**
	 * Set at the start of each check and cleared only when every resource is present.
	 */
	boolean resChecking = false;

	/**
	 * Dialog ids handled by onCreateDialog for the resource check; MUSIC_DOWNLOAD_PROGRESS starts
	 * a download without building its own dialog.
	 */
	private static final int MUSIC_REQUEST_DOWNLOAD = 10;
	private static final int MUSIC_WIFI_NOT_CONNECTED = 11;
	private static final int MUSIC_SDCARD_DISAPPEAR = 12;
	private static final int MUSIC_DOWNLOAD_PROGRESS = 13;
	private static final int MUSIC_SPACE_IS_NOT_ENOUGH = 14;
	
	/**
	 * 리소스가 모두 있는지 체크한다.<br>
	 * 리소스중 하나라도 없을 경우 다운로드 대화상자를 띄우게 된다.
	 */
	public boolean resCheck(){

		// A new checker is built from the raw resource list on every call, so each retry sees the
		// current state of storage.
		resChecking=true;
		resChecker=new ResourceListChecker(this.getResources().openRawResource(R.raw.network_resource_list));
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo wipi = null;
		 NetworkInfo mobile = null;
		 
		if(cm != null){
			 wipi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			 mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		}
		if(resChecker.isAllResourcListAvailable()==false){
			
			downTotalSize = resChecker.getRequiredSize();
			Log.i("tag", "resChecker.isAllResourcListAvailable() == false");
			// External storage must be mounted before network or free space is checked.
			if( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// Either Wi-Fi or mobile data being connected is enough; with no
				// ConnectivityManager the device counts as offline.
				if(cm == null || (((wipi == null || !wipi.isConnected()) && (mobile == null || !mobile.isConnected())))){
						showDialog(MUSIC_WIFI_NOT_CONNECTED);
				}else{
					StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
					// Block size is cast to long before multiplying, since for example 4096 times
					// 1,000,000 free blocks exceeds the int range.
					long space = (long)stat.getBlockSize()*stat.getAvailableBlocks();
					Log.i("tag", "space " +space+"Required Space: "+resChecker.getRequiredSize());
					// Download is offered only when the required bytes fit in the free space.
					if(resChecker.getRequiredSize() > space)
						showDialog(MUSIC_SPACE_IS_NOT_ENOUGH);
					else
						showDialog(MUSIC_REQUEST_DOWNLOAD);
				}
			}else{
				showDialog(MUSIC_SDCARD_DISAPPEAR);
			}
		}else{
			Log.i("tag", "resChecker.isAllResourcListAvailable() == true");
			resChecking = false;
			return true;
		}
		
		// False means a dialog is now open and the game must wait for the user's choice.
		return false;
	}
	
	/**
	 * 리소스 추가 다운로드 진행 상태를 나타내는 간단한 대화 상자를 만들어 준다.
	 */
	protected Dialog onCreateDialog(int id) {
    	Dialog dla;
    	// Each retry button removes its dialog before calling resCheck again, so the next
    	// showDialog builds a fresh one and doesn't reuse the old dialog.
    	switch (id) {
        	case MUSIC_REQUEST_DOWNLOAD:{//리소스를 다운로드 할수 있는 경우
	        	dla = new Dialog(this,R.style.TransStyle);
				dla.setContentView(R.layout.resdown);
				
				TextView messageView = (TextView)dla.findViewById(R.id.resdownText);
				if(messageView!=null){
					messageView.setText("인터넷을 통해 리소스를 다운받습니다.");
				}
				
				Button PositiveButton = (Button)dla.findViewById(R.id.resdownOKButton); 
				Button NegativeButton = (Button)dla.findViewById(R.id.resdownCanceButton); 
				
				PositiveButton.setText(R.string.ok);
				PositiveButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Confirming cancels any running download and starts a new one for
						// whatever the checker currently lists as missing.
						dismissDialog(MUSIC_REQUEST_DOWNLOAD);
						if(downloader!=null){
							downloader.cancel(true);
						}
						downloader = new DownloadTask();
						
						 if(resChecker == null) {
							 Log.i("tag", "resChecker == null");
							 resChecker=new ResourceListChecker(PlantActivity.this.getResources().openRawResource(R.raw.network_resource_list));
						}
						 if(downloader == null)
							 Log.i("tag", "downloader == null");
						 if(resChecker == null) 
							 Log.i("tag", "resChecker == null");
						 if(resChecker.getMissingResourceList() == null) 
							 Log.i("tag", "resChecker.getMissingResourceList() == null");
						 
						 // execute must be called on the UI thread; the missing-resource array
						 // becomes params[0] in doInBackground.
						 downloader.execute(resChecker.getMissingResourceList());//다운로드에 대한 비동기 와의 연결
					}
					
				});
				
				NegativeButton.setText(R.string.cancel);
				NegativeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Declining the download closes the game, because it can't run without the
						// resources.
						finish();
					}
				});
				
				dla.show();
				
        }
        	break;
        	case MUSIC_SDCARD_DISAPPEAR:{//SD카드가 없는 경우
	    			
				dla = new Dialog(this,R.style.TransStyle);
				dla.setContentView(R.layout.twobutton);
	
				TextView messageView = (TextView)dla.findViewById(R.id.twoButtonText);
				if(messageView!=null){
					messageView.setText(getResources().getString(R.string.resource_disappear));
				}
				
				Button PositiveButton = (Button)dla.findViewById(R.id.twoButtonOKButton); 
				Button NegativeButton = (Button)dla.findViewById(R.id.twoButtonCanceButton); 
				
				PositiveButton.setText("다시시도");
				PositiveButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Removing the dialog before resCheck lets the same id be shown again if
						// the check still fails.
						removeDialog(MUSIC_SDCARD_DISAPPEAR);
						resCheck();
					}
				});
				
				NegativeButton.setText("나가기");
				NegativeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
				dla.show();
			}
			break;
        	case MUSIC_SPACE_IS_NOT_ENOUGH:{
        		dla = new Dialog(this,R.style.TransStyle);
	        	dla.setContentView(R.layout.twobutton);

	        	TextView messageView = (TextView)dla.findViewById(R.id.twoButtonText);
				if(messageView!=null){
					messageView.setText(getResources().getString(R.string.resource_no_space));
				}
				
				Button PositiveButton = (Button)dla.findViewById(R.id.twoButtonOKButton); 
				Button NegativeButton = (Button)dla.findViewById(R.id.twoButtonCanceButton); 
				
				PositiveButton.setText("다시시도");
				PositiveButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						removeDialog(MUSIC_SPACE_IS_NOT_ENOUGH);
						resCheck();
					}
				});
				
				NegativeButton.setText("나가기");
				NegativeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
				
				dla.show();
			}
        	break;
        	case MUSIC_WIFI_NOT_CONNECTED:{//인터넷이 연결되지 않아 리소스를 받을 수 없는 경우
	    			
				dla = new Dialog(this,R.style.TransStyle);
				dla.setContentView(R.layout.twobutton);
	
				TextView messageView = (TextView)dla.findViewById(R.id.twoButtonText);
				if(messageView!=null){
					messageView.setText(getResources().getString(R.string.net_check1));
				}
				
				Button PositiveButton = (Button)dla.findViewById(R.id.twoButtonOKButton); 
				Button NegativeButton = (Button)dla.findViewById(R.id.twoButtonCanceButton); 
				
				PositiveButton.setText("다시시도");
				PositiveButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						removeDialog(MUSIC_WIFI_NOT_CONNECTED);
						resCheck();
					}
				});
				
				NegativeButton.setText("나가기");
				NegativeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
				dla.show();
			}
        	break;
        	
	        case MUSIC_DOWNLOAD_PROGRESS:{//다운로드를 바로 시작한 뒤 기본 다이얼로그 처리로 넘어간다.

	        	// Starts the download straight away, then falls through into default for the
	        	// framework's dialog handling, as the case has no break.
	        	Log.i("tag", "MUSIC_DOWNLOAD_PROGRESS 1");
	        	if(downloader!=null){
					downloader.cancel(true);
				}
				downloader = new DownloadTask();
				 if(resChecker == null) {
					 Log.i("tag", "resChecker == null");
					 resChecker=new ResourceListChecker(this.getResources().openRawResource(R.raw.network_resource_list));
				}
				 if(downloader == null)
					 Log.i("tag", "downloader == null");
				 if(resChecker == null) 
					 Log.i("tag", "resChecker == null");
				 if(resChecker.getMissingResourceList() == null) 
					 Log.i("tag", "resChecker.getMissingResourceList() == null");

				 downloader.execute(resChecker.getMissingResourceList());
				 Log.i("tag", "MUSIC_DOWNLOAD_PROGRESS 2");
				 
	        }
        	// Ids this switch does not build itself go to the Activity implementation.
        	default: {
        		Log.i("tag", "MUSIC_DOWNLOAD_PROGRESS 3");
        		dla = super.onCreateDialog(id);
        	}
        	break;
    	}
    	return dla;
    }

    //다운로드가 비동기 처리임으로 비동기에서의 결과 output을 받아옴
    private class DownloadTask extends AsyncTask<NetworkResource[], NetworkResource, Void> {

    	/**
    	 * Kept in a field so onCancelled can abort the transfer that doInBackground started.
    	 */
    	HttpDownloader downloader=null;
    	
    	@Override
    	protected Void doInBackground(NetworkResource[]... params) {//다운로드 비동기 실행 함수
    		// Runs on a worker thread; each progress callback is sent to the UI thread through
    		// publishProgress.
    		downloader = new HttpDownloader();
    		downloader.setOnDownloadProgressListener(new HttpDownloader.onDownloadProgressListener() {
    			public void onProgress(NetworkResource res) {
    				Log.i("tag", "doInBackground");
    				publishProgress(res);		//UI 쓰레드로 진행 상태를 넘김
    			}
    		});
    		
    		NetworkResource[] list = params[0];
    		
    		// Files are fetched in list order, and the first failed download, shown by a null
    		// result, stops the rest.
    		for(NetworkResource res : list) {//list안에 다운받기위한 목록이 있어 그만큼의 순번을 돈다.
    			String result = downloader.downloadNetworkResource(res);
    			
    			if(result == null) {
    				// error
    				break;
    			}
    		}
    		return null;
    	}
    	
    	@Override
    	protected void onCancelled() {
    		super.onCancelled();
    		Log.i("tag", "onCancelled");
    		// Aborting the downloader stops the transfer in progress, not just future ones.
    		if(downloader!=null){
    			downloader.abort();
    		}
    	}
    	
    	@Override
    	protected void onProgressUpdate(NetworkResource... values) {//파일 다운로드 진행 상황을 게임 화면에 전달
    		super.onProgressUpdate(values);
    		Log.i("tag", "onProgressUpdate");
    		NetworkResource res = values[0];
    		
    		Log.i("tag", "onProgressUpdate " + resChecker.getRequiredSize());
    		
    		mGameView.resdownTxt = res.title+"파일을 다운로드중";
    		// Progress in KB is the total from resCheck minus what the checker now reports as
    		// required: with 10,485,760 total and 4,194,304 left, GameView shows 6144 of 10240.
    		mGameView.resdownSize = (int) ((PlantActivity.this.downTotalSize - PlantActivity.this.resChecker.getRequiredSize())/1024);
    		mGameView.resdownSizeMax = (int) (PlantActivity.this.downTotalSize/1024);
    	}
    	
    	@Override
    	protected void onPostExecute(Void result) {//리소스를 다시 확인한 뒤 완료 처리
    		super.onPostExecute(result);
    		Log.i("tag", "onPostExecute");
    		// The check runs again after the download; if files are still missing it opens the
    		// matching dialog, otherwise GameView is told the download is done.
    		if(resCheck() == true){
    			mGameView.downComplete();
    		}
    		
    	}
    }

    // 구글 영수증 검증을 위한 Observer Class
    private class DungeonsPurchaseObserver extends PurchaseObserver {
        /**
         * Binds the observer to this activity and to mHandler, the handler created in onCreate.
         */
        public DungeonsPurchaseObserver(Handler handler) {
            super(PlantActivity.this, handler);
        }

        @Override
        public void onBillingSupported(boolean supported) {
            Log.i(TAG, "supported: " + supported);
            // When billing is supported, earlier transactions are restored once; otherwise the
            // not-supported dialog is shown.
            if (supported) {
                restoreDatabase();
            } else {
                showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);  
            }
        }

        @Override
        public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
                int quantity, long purchaseTime, String developerPayload) {
            Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);
        }

        @Override
        public void onRequestPurchaseResponse(GoogleBillingService.RequestPurchase request,
                Consts.ResponseCode responseCode) {
            Log.d(TAG, "onRequestPurchaseResponse + : " + responseCode);
            // On RESULT_OK the receipt goes to the game server first; only if it is accepted does
            // buyafter report code 1 and HttpConnect pass butindex on.
            if (responseCode == Consts.ResponseCode.RESULT_OK) {
               if(GooglePurchaseSuccess()){// 구글의 영수증 확인을 보냄
            	  // When GooglePurchaseSuccess fails here, neither buyafter nor HttpConnect runs
            	  // and GameView is not notified.
            	  buyafter(1); //서버에 과금 성공 을 보냄
            	  HttpConnect connect =new HttpConnect(1,buy_net_arrIndex);//웹서버에게 결과값을 알림 
            	  connect.marketBuy4(butindex);
            	 
               }
               
            } else if(responseCode == Consts.ResponseCode.RESULT_USER_CANCELED){
            	Log.i("*****RESULT_USER_CANCELED*****","RESULT_USER_CANCELED");
            	mGameView.buyErorr();
            }else {
                // For any other response the receipt is still sent; if the server rejects it, seq
                // is reported through net_Google_Crack_User, and either way GameView is told the
                // purchase failed.
                if(!GooglePurchaseSuccess()){//서버 에러로 실패하는경우 웹서버에게 결과값을 알림 
                	HttpConnect connect =new HttpConnect(1,buy_net_arrIndex);
                	connect.net_Google_Crack_User(seq);
                	 Log.i("***BuyNetStart2***","connect.mySeq Value:"+ seq);
                	 mGameView.buyErorr();
                }else{
                	
                	 mGameView.buyErorr();
                }
            }
        }

        @Override
        public void onRestoreTransactionsResponse(GoogleBillingService.RestoreTransactions request,
                Consts.ResponseCode responseCode) {
            Log.d(TAG, "onRestoreTransactionsResponse + : " + responseCode);
        }
    }

	private void prependLogEntry(CharSequence cs) {
        final SpannableStringBuilder contents = new SpannableStringBuilder(cs);
        contents.append('\n');
    }

    /**
     * @param productShortName 상품명
     * @param result 결과
     */
    private void logProductActivity(String productShortName, String result) {
    	final SpannableStringBuilder contents = new SpannableStringBuilder();
        contents.append(Html.fromHtml("<b>" + productShortName + "</b>: "));
        contents.append(result);
        prependLogEntry(contents);
    }

    // 구매 내역 복원 함수
    private void restoreDatabase() {		
        // Reads this activity's own preferences, so DB_INITIALIZED defaults to false unless
        // something has stored it there.
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
        if (!initialized) {
            mBillingService.restoreTransactions();
        }
    }
}
