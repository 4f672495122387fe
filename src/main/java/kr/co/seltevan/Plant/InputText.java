/*
 * Activity that shows a text input screen whose layout, background skin and extra controls depend
 * on the INPUTTYPE extra, and lets the blog and profile types attach a picked or cropped image.
 * Picked images are read from a temporary tmp_1.jpg under seltevan/pnp into capturedImg, and an
 * ARGB_8888 copy, drawImg, is shown in the preview. Pressing OK shows a modal loading dialog and
 * runs okbtn on a worker thread. That thread scales any image, uploads the text and JPEG bytes
 * through HttpConnect for the two blog types, and passes the text and pixels to the native
 * inputTextResult. It then posts to handler so the main thread closes the screen. In profile
 * picture mode the picker opens at once, and onActivityResult scales the result to 154x174 and
 * sends it with sendProfileImage.
 */
package kr.co.seltevan.Plant;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 글 입력, 돋보기 검색창, 친구 찾기검색창 화면.
 * 취소하면 inputTextCancel(), 작성을 마치면 inputTextResult()로 결과를 넘긴다.
 */

public class InputText extends Activity{
	
	
	/**
	 * Type codes for a board blog post and for the search box; they share the INPUTTYPE numbering
	 * with the constants below and also index skinResource.
	 */
	private final static int blogCount = 10;
	private final static int serachCount = 11;
	
	/**
	 * INPUTTYPE values supplied by the caller; each one selects a layout and, through
	 * skinResource, a background.
	 */
	private final static int MSG_WRITE = 6;
	private final static int MSG_ANSWER = 8;
	private final static int SEARCH_FRIEND = 5;
	private final static int BLOG_EDIT = 3;
	private final static int EDIT_PASS = 7;
	private final static int PROFILE_EDIT = 1;
	private final static int PROFILE_PIC = 2;
	private final static int BLOG_COMMENT_EDIT = 4;
	private final static int DECO_BOARD = 9;
	
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult; they are kept apart
	 * from the type codes, so GALLREY_GET sharing 11 with serachCount causes no clash.
	 */
	private final static int GALLREY_GET = 11;
	private final static int CROP_GET = 13;
	private final static int CAMERA_CAPTURE = 12;
	/**
	 * Output size in pixels for profile pictures, used both as crop extras and as the exact target
	 * of the final scale in onActivityResult.
	 */
	private final static int PROFILE_IMG_W = 154;
	private final static int PROFILE_IMG_H = 174;
	
    /**
     * Loading dialog shown while okbtn runs; handler dismisses it.
     */
    Dialog pro;
    /**
     * Background drawables indexed by type value; twelve slots cover codes 0 to 11, and any slot
     * not filled in onCreate stays 0.
     */
    int[] skinResource= new int[12];
    /**
     * Cleared on the first OK press so a second tap cannot start another upload thread; after
     * onCreate nothing sets it back.
     */
    boolean inputBtnOn= true;
   	/**
   	 * Target file for picker and crop output; after the file is decoded it is deleted and this
   	 * field is set to null.
   	 */
   	private Uri mImageCaptureUri;
   	/**
   	 * Camera source for the crop step; its file is deleted after CROP_GET and again in onDestroy.
   	 */
   	private Uri mImageCaptureUriCam;
   	
   
   	/**
   	 * capturedImg holds the decoded image that okbtn uploads; drawImg is an ARGB_8888 copy shown
   	 * in the preview.
   	 */
   	Bitmap capturedImg;
   	Bitmap drawImg;
   	int type;
   	int seq;
   	String text;
   	String urlFile;
   	Dialog picDla;
   	Button gal_del;
   	/**
   	 * When this is true while capturedImg is null, okbtn decodes the temp file itself.
   	 */
   	boolean imgLoad =false;
   	/**
   	 * Both are read from intent extras only for the blogCount type; b_img 1 means the post already
   	 * has an image, and the delete button resets it to 0.
   	 */
   	int board_seq=0;
   	int b_img=0;
   	/**
   	 * Counts Enter presses in the input field for the search line limit.
   	 */
   	int EnterKeyCount=0;
   	
   	
   	/**
   	 * Built while the activity is constructed on the main thread, so handleMessage runs there;
   	 * okbtn posts to it from its worker thread to close the screen, and both what codes do the
   	 * same thing.
   	 */
   	Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if(msg.what==0) 
            {
            	finish();
            	pro.dismiss();
            }
            else if(msg.what==1) 
            {
            	finish();
             	pro.dismiss();
            }
        }
    };
   	/**
   	 * Implemented in native code; the cancel button calls the first with false, and okbtn calls
   	 * the second with the final text and either a two-zero array or the image pixels.
   	 */
   	public native boolean inputTextCancel(boolean check);
    public native void inputTextResult(int type, String str, int[] pix);
    
    
    @Override
    protected void onDestroy() {
    	Log.i("tag", "InputTextInputTextInputTextInputTextInputTextInputTextInputTextInputText onDestroy");
    	super.onDestroy();
    	// Removes any leftover picker, crop or camera file so the next launch does not find a
    	// stale tmp_1.jpg.
    	if (mImageCaptureUri != null)
		{
			File file = new File(mImageCaptureUri.getPath());
			if (file.exists()) {
				file.delete();
			}
		}
		if (mImageCaptureUriCam != null)
		{
			File file = new File(mImageCaptureUriCam.getPath());
			if (file.exists()) {
				file.delete();
			}
		}

    }
    @Override
    protected void onResume() {
    	Log.i("tag", "InputTextInputTextInputTextInputTextInputTextInputTextInputTextInputText onResume");
    	super.onResume();
    }

    @Override
    protected void onStart() {
    	Log.i("tag", "InputTextInputTextInputTextInputTextInputTextInputTextInputTextInputText onStart");
    	super.onStart();
    }
    @Override
    protected void onRestart() {
    	Log.i("tag", "InputTextInputTextInputTextInputTextInputTextInputTextInputTextInputText onRestart");
    	super.onRestart();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// Any tmp_1.jpg left from an earlier session is deleted before the screen is built, so a
    	// later decode reads only a file written during this session.
    	urlFile = "tmp_1.jpg";
		mImageCaptureUri =Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/seltevan/pnp",urlFile));
				
		File file = new File(mImageCaptureUri.getPath());
    	if (file.exists()) {
    		file.delete();
    		mImageCaptureUri = null;
    	}
    	
    	
    	Log.i("tag", "InputTextInputTextInputTextInputTextInputTextInputTextInputTextInputText onCreate");
    	
    	// Only these nine slots are filled; the else branch below reads skinResource[type] for
    	// every type not handled before it.
    	skinResource[PROFILE_EDIT] = R.drawable.sns57;
    	skinResource[BLOG_EDIT] = R.drawable.sns58;
    	skinResource[BLOG_COMMENT_EDIT] = R.drawable.sns54;
    	skinResource[SEARCH_FRIEND] = R.drawable.sns56;
    	skinResource[MSG_WRITE] = R.drawable.sns55;
    	skinResource[MSG_ANSWER] = R.drawable.sns53;
    	skinResource[DECO_BOARD] = R.drawable.input02;
    	skinResource[blogCount] = R.drawable.input00;
    	skinResource[serachCount] = R.drawable.sns67;
    	
    	
    	inputBtnOn= true;
        // The launching intent must carry extras with INPUTTYPE; getExtras() returns null
        // otherwise and this line throws.
        type = getIntent().getExtras().getInt("INPUTTYPE");
        text = getIntent().getStringExtra("text");
    	
        // Android requires window features to be requested before setContentView, so these two
        // calls must stay above the layout selection.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        

        // Friend search gets inputfriend; BLOG_EDIT, PROFILE_PIC and blogCount use inputblog, with
        // PROFILE_PIC hiding the skin layer and blogCount also reading BOARD_SEQ and B_IMG. Every
        // other type, search included, uses inputtext with the skin for its type.
        if(type== SEARCH_FRIEND)  setContentView(R.layout.inputfriend);
        else if(type== BLOG_EDIT) setContentView(R.layout.inputblog); 
        else if (type==PROFILE_PIC)
        {
        	setContentView(R.layout.inputblog);
        	((LinearLayout)findViewById(R.id.inputskin)).setVisibility(View.INVISIBLE);
        }
        else if (type==blogCount)
        {
        	 board_seq = getIntent().getExtras().getInt("BOARD_SEQ");
        	 b_img = getIntent().getExtras().getInt("B_IMG");
        	 
        	 Log.i("tag","b_img "+b_img);
        	 
        	 setContentView(R.layout.inputblog);
        	 
        	 LinearLayout skinLayer = (LinearLayout)findViewById(R.id.inputskin);
             skinLayer.setBackgroundResource(skinResource[type]);
        }
        
        else 
        {
            setContentView(R.layout.inputtext);
            LinearLayout skinLayer = (LinearLayout)findViewById(R.id.inputskin);
            skinLayer.setBackgroundResource(skinResource[type]);
        }
        
        // Closes the screen and tells native code the input was cancelled; false is the only value
        // this class passes.
        Button cancelBtn = (Button) findViewById(R.id.inputcancel);
        cancelBtn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) { 
            	finish();
            
              	inputTextCancel(false);
            }
        });
        
        
        // Filled in from the text extra when the caller supplied one; a null extra leaves the
        // field empty.
        EditText input = (EditText) findViewById(R.id.input);
        
        
        if(text!=null)
        {
        	input.setText(text);
        }
        
        
         // Returning true consumes the key, so a blocked Enter press never reaches the field;
         // returning false lets normal editing go on.
         input.setOnKeyListener(new View.OnKeyListener() {
			 public boolean onKey(View v, int keyCode, KeyEvent event) {
		
				EditText text = (EditText) findViewById(R.id.input);

				// The counter counts every Enter key press in this field, is never reset or
				// lowered when lines are deleted, and only the serachCount type blocks once it
				// passes 3.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

					EnterKeyCount++;
					
					// 검색창은 줄바꿈을 3번까지만 허용
					if(EnterKeyCount>3&&type==serachCount)
						return true;
				}
				

				return false;

			}

		});
        
        // Enforces a byte-length cap by undoing any edit that goes past it: beforeTextChanged
        // saves the old text in strCur, and onTextChanged puts it back.
        input.addTextChangedListener(new TextWatcher() {
			
			String strCur;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				EditText inputView = (EditText) findViewById(R.id.input);
	     		
				// 바이트 길이 제한을 넘으면 이전 내용으로 되돌림
				int len = s.toString().getBytes().length;
				// getBytes uses the platform default charset, UTF-8 on Android, so a Hangul
				// syllable costs 3 bytes; the search limit of 60 fits 20 syllables or 60 ASCII
				// letters, and the limit of 300 fits 100 syllables.
				if(type==serachCount)
				{
					if(len > 60) {
						// setText fires this watcher again with strCur, which already fit the
						// limit, so the revert does not loop; the cursor goes back to where the
						// rejected edit began.
						inputView.setText(strCur);
						inputView.setSelection(start);
					}
				}
				else {
					if(len > 300) {
						inputView.setText(strCur);
						inputView.setSelection(start);
					}
				}
			
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Saved before every change so an over-long edit can be undone as a whole.
				strCur = s.toString();
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		}); 
        
        
        
        Button btn = (Button)findViewById(R.id.inputok);
        btn.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
            	
            	// The guard and the flag cleared below make OK single-shot; the loading dialog
            	// consumes every key, back included, so the user cannot leave while the worker
            	// runs.
            	if(inputBtnOn)
            	{
            		pro = new Dialog(InputText.this,R.style.TransStyle);
            		pro.setContentView(R.layout.loading);
            		pro.setOnKeyListener(new Dialog.OnKeyListener(){  
        				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {  
        					return true;
        				}
        			});
            		pro.show();  
            		
            		inputBtnOn=false;
            		
            		// For BLOG_EDIT the preview is cleared before the upload, but capturedImg is
            		// kept, so okbtn still sends the image.
            		if(type==BLOG_EDIT)
            		{
	            		ImageView imgView = (ImageView) findViewById(R.id.imageView1);
	    				imgView.setImageBitmap(null);
	    				imgView.setVisibility(View.INVISIBLE);
	    				gal_del.setVisibility(View.INVISIBLE);
    	    		}
	            		
            		okbtn();
            	}
            }
        });
        
        
        
        // Only the two blog types get a delete button; PROFILE_PIC never assigns gal_del, which is
        // why onActivityResult checks it for null.
        if(type==BLOG_EDIT || type==blogCount) 
        {
        	gal_del = (Button)findViewById(R.id.gallery_del);
            gal_del.setOnClickListener(new Button.OnClickListener() {
	            public void onClick(View v) {
	            	// Deleting a newly picked image recycles it so okbtn sends no image; deleting
	            	// an existing board image clears b_img, which okbtn then reports as flag 1
	            	// with no bytes. After either case, tapping the empty preview opens the picker
	            	// again.
	            	if(capturedImg!=null)
	     	    	{
	     	    		Log.i("tag", "capturedImg recycle22");
		     			capturedImg.recycle();
		     			capturedImg = null;
		     			imgLoad = false;
	     	    	}
	     	    	else if(b_img ==1)
	     	    	{
	     	    		b_img = 0;
	     	    	}
	     			ImageView imgView = (ImageView) findViewById(R.id.imageView1);
	     			imgView.setImageBitmap(null);
	     			imgView.setVisibility(View.INVISIBLE);
	     			gal_del.setVisibility(View.INVISIBLE);
	     			
	     			LinearLayout imageViewLay = (LinearLayout) findViewById(R.id.imageViewLay);
		    		imageViewLay.setOnClickListener(new Button.OnClickListener() {
			        	public void onClick(View v) {
			        		makePicDla();
			             	picDla.show();
			        	}
		    		});
	            }
	        });
	        
           // BLOG_EDIT starts without an image; blogCount shows the placeholder input01 and keeps
           // the delete button only when the post already has an image.
           if(type==BLOG_EDIT)
            {
	        	 gal_del.setVisibility(View.INVISIBLE);
            }
           else if(type==blogCount)
           {
        	   if(b_img ==1)
        	   {
        		   ImageView imgView = (ImageView) findViewById(R.id.imageView1);
        		   imgView.setImageResource(R.drawable.input01);
        	   	}
        	   else gal_del.setVisibility(View.INVISIBLE);
           }
        }
        
        // Profile picture mode opens the picker at once, while the blog types open it when the
        // preview area is tapped; all three read SEQ, which is sent with the upload.
        if(type==PROFILE_PIC)  
        {
        	seq = getIntent().getExtras().getInt("SEQ");
        	makePicDla();
        	picDla.show();
        	
        	
        }
        else if(type==BLOG_EDIT || type==blogCount)
        {
        	
        	seq = getIntent().getExtras().getInt("SEQ");
    		LinearLayout imageViewLay = (LinearLayout) findViewById(R.id.imageViewLay);
    		imageViewLay.setOnClickListener(new Button.OnClickListener() {
	        	public void onClick(View v) {
	        		makePicDla();
	             	picDla.show();
	        	}
    		});
        	
        }
       
        
    }
    
    /**
     * Runs decoding, scaling, network calls and the native callback on a new thread; control
     * returns at once, and handler closes the screen when the thread ends.
     */
    void okbtn(){
    	
    	
    	new Thread(new Runnable() { 
    		public void run() {
    			 try {
    				 
    				 	EditText input = (EditText) findViewById(R.id.input);
    			        String text = input.getText().toString();
    			        // Stays {0, 0} unless an image is processed, which tells inputTextResult
    			        // there are no pixels.
    			        int pixels[] = { 0, 0 }; 
    			        Bitmap rotateBitmap = null;
    			        ByteArrayOutputStream byteArray = null;
    			        
    			        Log.i("tag", "imgLoad "+imgLoad);
    			        
    			        // Reloads the image from tmp_1.jpg when a load was flagged but no bitmap
    			        // is held. It first reads only the bounds, then decodes with a sample size
    			        // based on the width.
    			        if( (imgLoad == true && capturedImg ==null))
    					{
    			        	
    			        	Log.i("tag", "imgLoad && capturedImg == null");
    			        	
    						urlFile = "tmp_1.jpg";
    						mImageCaptureUri =Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/seltevan/pnp",urlFile));
    						
    						String filename = mImageCaptureUri.getPath();
    						
    						Log.i("tag", "filename"+filename);
    						
    						BitmapFactory.Options options = new BitmapFactory.Options();
    			        	options.inJustDecodeBounds = true;
    			        	BitmapFactory.decodeFile(filename, options);
    			        	
    					
    			        	Log.i("tag", "input options.outWidth"+options.outWidth+" options.outHeight "+options.outHeight);
    			        	
    			        	int pix = options.outWidth*options.outHeight/160000;
    			        	
    			        	// The sample factor is width divided by 800, raised from 3 to 4 to
    			        	// stay a power of two and floored at 1. Example: 3264 wide gives 4 and
    			        	// decodes 816 wide, 1600 gives 2, and 640 gives 0, which is raised to
    			        	// 1.
    			        	int resizing = options.outWidth/(800);
    							
    							if(resizing==3) resizing=4;
    							
    							resizing = Math.max(1, resizing);
    							
    							Log.i("tag", "input resizing"+resizing);
    			        	options.inJustDecodeBounds = false;
    			        	options.inSampleSize = resizing;
    						
    		        		if(capturedImg!=null && !capturedImg.isRecycled()) capturedImg.recycle();
    		        		capturedImg = BitmapFactory.decodeFile(filename, options); 
    		        		
    		        		
    		        		Log.i("****okbtn***", "capturedImg Value Width:" + capturedImg.getWidth());
    		            	Log.i("****okbtn***", "capturedImg Value Height:" + capturedImg.getHeight());
    		            	Log.i("****okbtn***", "capturedImg Value:" + capturedImg);
    					}
    			        
    			        // Scales the held image to fit 800x480 and turns it into JPEG bytes for
    			        // the server and packed pixels for native code, then frees the
    			        // intermediate bitmaps; despite its name, rotateBitmap is only scaled, not
    			        // rotated.
    			        if(capturedImg!=null)
    			        {
    			        	Matrix matrix = new Matrix();
    		            	
    		            	// Images under 800 wide and at most 480 high keep scale 1. A
    		            	// taller-than-wide image is scaled by 480/height, otherwise by the
    		            	// smaller of 800/width and 480/height, and the aspect ratio is always
    		            	// kept. Example: 600x1000 becomes 288x480, and 800x600 becomes 640x480.
    		            	float scaleWidth = 1, scaleHeight = 1;
    		            	
    		            	// 800x480 안에 들어가도록 축소
    		            	if((capturedImg.getWidth()<800) && (capturedImg.getHeight()<=480)){
    		            		
    		            		scaleWidth = 1;
    		            		scaleHeight = 1;
    		            		
    		            	}
    		            	else if(capturedImg.getWidth()<capturedImg.getHeight())
    		            	{
    		            		scaleHeight = (float)480/(float)capturedImg.getHeight();
    		            		scaleWidth = scaleHeight;
    		            	}
    		            	else{
    		            		scaleWidth = Math.min((float)800/(float)capturedImg.getWidth(), (float)480/(float)capturedImg.getHeight());
    		            		scaleHeight = scaleWidth;
    		            	}
    						
    						
    						matrix.postScale(scaleWidth, scaleHeight);
    						// The mutable ARGB_8888 copy gives createBitmap and getPixels a fixed
    						// 4-byte pixel format; filter true smooths the downscale.
    						Bitmap tBitmap = capturedImg.copy(Bitmap.Config.ARGB_8888, true);
    						rotateBitmap = Bitmap.createBitmap(tBitmap, 0, 0, tBitmap.getWidth(), tBitmap.getHeight(), matrix, true);
    		        		
    		        		byteArray = new ByteArrayOutputStream();     
    		                 
    		        		// Quality 100 is the highest JPEG setting; these bytes are what the
    		        		// blog upload sends.
    		        		rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArray);
    		        		
    		        		
    		        		
    		        		  // One packed ARGB int per pixel, row by row, so an 800x480 result
    		        		  // gives 384000 entries. This array replaces the {0, 0} placeholder
    		        		  // in pixels, so inputTextResult gets either two zeros (no image) or
    		        		  // the full pixels.
    		        		  int[] pix = new int[rotateBitmap.getWidth() * rotateBitmap.getHeight()];         
    		        		  
    		        		  Log.i("tag", "size "+pix.length);
    		        		  
    		        		  Log.i("tag", "width "+rotateBitmap.getWidth()+" height "+rotateBitmap.getHeight());
    		        		  
    		        		  rotateBitmap.getPixels(pix, 0, rotateBitmap.getWidth(), 0, 0,rotateBitmap.getWidth(),rotateBitmap.getHeight());         
    		        		  
    		        		  pixels = pix;
    		        		  
    		        		  tBitmap.recycle();
    		        		  
    		        		  if(capturedImg!=null)
    		        		  {
    		        			    capturedImg.recycle();
    		        			    Log.i("tag", "capturedImg recycle11");
    		        		  }
			        		
    			        }
    					
    					else {
    						
    							Log.i("tag", "capturedImg = null");
			    				
			    				pixels[0] = 0;
			    				pixels[1] =0;
							    
			    				comData.LOGE("text.length()text.length()text.length()"+type);
			    				// With no image and empty text, every type except PROFILE_EDIT
			    				// closes without an upload or native callback; the return still
			    				// runs the finally block, which posts to handler and dismisses the
			    				// loading dialog.
			    				if(text.length()==0&&type!=PROFILE_EDIT)
			    				{
			    					finish(); return;
			    				}
			    				
    					}
    				
			        // Both are set only in the image branch above, so this separates uploads with
			        // an image from text-only ones; types other than the two blog types make no
			        // HTTP call.
			        if(rotateBitmap != null && byteArray != null)
			        {
			    		byte[] imagebytes = byteArray.toByteArray(); // 비트맵이미지 바이트배열
			    		if(type==BLOG_EDIT){
			    			HttpConnect httpCon = new HttpConnect(1);
			    			httpCon.sendBlog(type,seq,text,imagebytes); 
			    		}else if(type==blogCount) {
			    			HttpConnect httpCon = new HttpConnect(1);
			    			httpCon.sendBlog2(type, seq, board_seq , text, 1,imagebytes);
			    		}
			    		rotateBitmap.recycle();
			    	}else {
			    		if(type==BLOG_EDIT){
			    			HttpConnect httpCon = new HttpConnect(1);
			    			httpCon.sendBlog(type,seq,text,null); 
			    		}else if(type==blogCount) {
			    			HttpConnect httpCon = new HttpConnect(1);
			    			// A text-only blogCount post sends flag 0 while b_img is still 1, that
			    			// is, when the delete button was not used on an existing image, and
			    			// flag 1 otherwise; a post with an image always sends 1.
			    			if(b_img ==1)
			    			{
			    				httpCon.sendBlog2(type, seq, board_seq  , text, 0,null);
			    			}
			    			else httpCon.sendBlog2(type, seq, board_seq  , text, 1,null);
			        	}
			    	}
				       
				       // Reached on every path that gets this far, with or without an image.
				       inputTextResult(type,text,pixels);
			           
			           // The finally block posts the same message again, so the screen also closes
			           // and the loading dialog is dismissed when an exception is thrown.
			           handler.sendEmptyMessage(1);

    			 } catch(Exception e) { 
    				 e.printStackTrace(); 
    			 } 
    			 finally { 
    				 handler.sendEmptyMessage(1); 
    			 } 
    		} 
    	}).start();
    }
    
    
    /**
     * Builds the two-item picture dialog again on each call and stores it in picDla; callers show
     * it right after.
     */
    void makePicDla(){
    	AlertDialog.Builder builder = new AlertDialog.Builder(InputText.this);
        CharSequence[] items = {"사진 불러오기","취소"};
        
        builder.setItems(items, new DialogInterface.OnClickListener() { 
        	
            @Override
            public void onClick(DialogInterface dialog, int which) { 
                // Item 0 hides the preview and asks a content picker for an image, with crop
                // extras and EXTRA_OUTPUT pointing at tmp_1.jpg; onActivityResult decodes that
                // file under GALLREY_GET.
                if(which==0){
								
								ImageView imgView = (ImageView) findViewById(R.id.imageView1);
								LinearLayout lay = (LinearLayout) findViewById(R.id.imageViewLay);
								lay.setVisibility(View.INVISIBLE);
								imgView.setVisibility(View.INVISIBLE);
								
								Intent pick = new Intent("android.intent.action.GET_CONTENT");
								pick.setType("image/*");
								pick.putExtra("crop", "true");
								pick.putExtra("noFaceDetection", true);
								
								Log.i("tag", "type = " + type);
								
								// Profile pictures request a 154x174 crop with the same aspect
								// ratio; the other types only ask for scaling.
								if(type==PROFILE_PIC){
									
									pick.putExtra("outputX", PROFILE_IMG_W);
									pick.putExtra("outputY", PROFILE_IMG_H);
									pick.putExtra("aspectX", PROFILE_IMG_W);
									pick.putExtra("aspectY", PROFILE_IMG_H);
									pick.putExtra("scale", true);
									
									
								} else {
									pick.putExtra("scale", true);
								}
								
								
								mImageCaptureUri =Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/seltevan/pnp","tmp_"+"1.jpg"));
								pick.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
								
								startActivityForResult(pick, GALLREY_GET);
					
                }
                else if(which==1)
                	picDla.cancel();
            }
        });
       
        
         picDla = builder.create();
         // setOnCancelListener keeps only the last listener, so the one set below replaces this
         // one; the visibility restore still happens through the dismiss listener, which a cancel
         // also triggers.
         picDla.setOnCancelListener(new DialogInterface.OnCancelListener(){

			@Override
			public void onCancel(DialogInterface dialog) {
				Log.i("tag", "onCancelonCancel");
				
				ImageView imgView = (ImageView) findViewById(R.id.imageView1);
				LinearLayout lay = (LinearLayout) findViewById(R.id.imageViewLay);
				lay.setVisibility(View.VISIBLE);
				imgView.setVisibility(View.VISIBLE);
			}
        });
         
         picDla.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				Log.i("tag", "onDismissonDismiss");
				
				ImageView imgView = (ImageView) findViewById(R.id.imageView1);
				LinearLayout lay = (LinearLayout) findViewById(R.id.imageViewLay);
				lay.setVisibility(View.VISIBLE);
				imgView.setVisibility(View.VISIBLE);
				
			}
		});
         
         // Cancelling the picture dialog in profile mode closes the whole screen, while the blog
         // types stay open; onActivityResult also cancels this dialog after a pick, so in profile
         // mode the screen finishes once that callback is done.
         picDla.setOnCancelListener(new DialogInterface.OnCancelListener(){

			@Override
			public void onCancel(DialogInterface dialog) {
				
				if(type==PROFILE_PIC){
					finish();
				}
				
			}
        });
    }
    
    
    /**
     * Dispatches on the request code, then in profile mode uploads whatever capturedImg holds.
     * CAMERA_CAPTURE forwards to a crop and returns early; GALLREY_GET and CROP_GET decode the
     * result, show it in the preview, cancel the picture dialog and delete the temp file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
    	
    	Log.i("tag", "input onActivityResult");
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// A cancelled camera result closes the screen; otherwise the capture is handed to the
    	// system crop action and the method returns, so the profile upload below waits for
    	// CROP_GET.
    	if (requestCode == CAMERA_CAPTURE) {
    		
    		Log.i("tag", "input requestCode "+requestCode+" resultCode "+resultCode);
    		// 취소 한경우 
    	  	if(resultCode==RESULT_CANCELED){
    	  		finish();
    	  		return;
    			
    		}
    	  	
    	  	
    	  	
    	    if(capturedImg!=null)
    	    {
    	    	Log.i("tag", "capturedImg recycle");
    			capturedImg.recycle();
    			capturedImg = null;
    	    }

    		try {
    			
    			// System.gc is only a hint to the runtime, given here after the previous image was
    			// recycled.
    			System.gc(); 
    			
    	   		   Intent intent_Crop = new Intent("com.android.camera.action.CROP"); // 크롭 명령을 전달한다. 명령은 "com.android.camera.action.CROP"
    		       intent_Crop.setDataAndType(mImageCaptureUriCam, "image/*"); // mImageCaptureUriCam에는 크롭할 이미지의 URI가 들어가고, "image/*"는 크롭할 파일의 형식을 지정
    		       if(type==PROFILE_PIC){
		        		intent_Crop.putExtra("outputX", PROFILE_IMG_W); // 결과 생성되는 이미지의 너비
		        		intent_Crop.putExtra("outputY", PROFILE_IMG_H); // 결과 생성되는 이미지의 높이
		        		intent_Crop.putExtra("aspectX", PROFILE_IMG_W); // 결과 생성되는 이미지의 x축 비율
		        		intent_Crop.putExtra("aspectY", PROFILE_IMG_H); // 결과 생성되는 이미지의 y축 비율
		        		intent_Crop.putExtra("scale", true);
		        		// return-data makes the crop hand back the bitmap in the result extras
		        		// under "data", which the CROP_GET branch reads; the blog types instead
		        		// write the crop to tmp_1.jpg.
		        		intent_Crop.putExtra("return-data", true);
			            // 크롭을 할 바로 얻기 위해서는 true를 한다.
						Log.i("****onActivityResult****", "CROP_GET Value:" + CROP_GET);
		        		
		        		startActivityForResult(intent_Crop, CROP_GET);
		        		
					} else if(type==blogCount|| type==BLOG_EDIT){
						
				
						intent_Crop.putExtra("crop", true);
						intent_Crop.putExtra("scale", true);
						mImageCaptureUri =Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/seltevan/pnp","tmp_"+"1.jpg"));
						intent_Crop.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
							
						startActivityForResult(intent_Crop, CROP_GET);
					}
   		       
   		       return;

   		    }
    		catch(Exception e) {
        		// An exception skips the return, so control falls through to the profile block at
        		// the end.
        		e.printStackTrace();
        		
    		}	
    	}
    	else if (requestCode ==GALLREY_GET)
    	{
    		
    		if(capturedImg!=null)
    		{
    			capturedImg.recycle();
    			Log.i("tag", "capturedImg recycle33");
    			capturedImg = null;
    		}
    		
    		try {
                                   
                	 	 // A null data means the picker was cancelled; nothing is decoded, but the
                	 	 // temp file is still removed below.
                	 	 if (data!=null)
                    {                    

                    	 Log.i("tag", "data.getExtras" + data.getData());
                    	 
                        if(type==PROFILE_PIC)
                        {
                     		// Profile pictures are decoded at full size, since the crop extras
                     		// asked for 154x174; blog images use the same bounds-then-sample
                     		// decode as okbtn.
                     		capturedImg =  BitmapFactory.decodeFile(mImageCaptureUri.getPath());
                            
                        } else if(type==blogCount|| type==BLOG_EDIT) {
                     		
                     		BitmapFactory.Options options = new BitmapFactory.Options();
                        	options.inJustDecodeBounds = true;
                        	BitmapFactory.decodeFile(mImageCaptureUri.getPath(), options);
                        	
                        	int pix = options.outWidth*options.outHeight/160000;
                        	int resizing = options.outWidth/(800);
                				
                				if(resizing==3) resizing=4;
                				
                				resizing = Math.max(1, resizing);
                				
                				Log.i("tag", "input resizing"+resizing);
                        	options.inJustDecodeBounds = false;
                        	options.inSampleSize = resizing;
                     		if(capturedImg!=null && !capturedImg.isRecycled()) capturedImg.recycle();
                     		capturedImg = BitmapFactory.decodeFile(mImageCaptureUri.getPath(), options); 
                     	
                     		
                        }	
                        
                        ImageView imgView = (ImageView) findViewById(R.id.imageView1);

                        LinearLayout lay = (LinearLayout) findViewById(R.id.imageViewLay);
                        lay.setVisibility(View.VISIBLE);
	        			
	        			Log.i("tag", "capturedImg ");
	                	
	                	if(capturedImg==null)
	                	{
	                		Log.i("tag", "capturedImg is null  ");
	                	}
	                	
	                	// The preview shows drawImg, a separate copy drawn from capturedImg, so
	                	// recycling capturedImg in okbtn does not touch the displayed bitmap.
	                	if(drawImg!=null)
	                	drawImg.recycle();
	                	
	                	drawImg = Bitmap.createBitmap(capturedImg.getWidth(), capturedImg.getHeight(), Bitmap.Config.ARGB_8888);
	                	Canvas canvas = new Canvas(drawImg);
	                	canvas.drawBitmap(capturedImg, 0, 0, null);
	                	
	                	imgView.setImageBitmap(drawImg);
	                	imgView.setVisibility(View.VISIBLE);
	                	// In profile mode this cancel finishes the activity through the cancel
	                	// listener.
	                	if(picDla!=null){
	                		picDla.cancel();
	                	}
	    			    
	    			    if(gal_del!=null){
	    			    	gal_del.setVisibility(View.VISIBLE);
	    			    }
                    }
                    	
                	// 임시 파일 삭제
	    			File file1 = new File(mImageCaptureUri.getPath());
	    
	    			
	    		  	// Because the file is deleted and the URI set to null after decoding, okbtn's
	    		  	// reload branch has to build the URI again itself.
	    		  	if (file1.exists()) { 	
	    		  		
	    		  		file1.delete();

	    		  		mImageCaptureUri = null;
	    		  		
	    		  	}
                }
	    			catch(Exception e) {			
		    		e.printStackTrace();
		    		
				}
       	 
        } 
    	else if(requestCode==CROP_GET){
    		// Profile crops arrive as a bitmap in the extras; blog crops are read back from
    		// tmp_1.jpg.
    		if (data != null) { // 데이터를 정상적으로 받아왔는지 검사
    			
    			Log.i("tag", "data != null");    
                    // 데이터의 extras 속성을 가져와서 bitmap을 생성             
                    Bundle extras = data.getExtras();
        	 	 
                        if (extras!=null){                    

                        	Log.i("tag", "extras != null");
                        	
                            if(type==PROFILE_PIC)
                            {
                            	capturedImg = extras.getParcelable("data");
                            	
                            } else if(type==blogCount|| type==BLOG_EDIT) {
	                     		
	                     		BitmapFactory.Options options = new BitmapFactory.Options();
	                        	options.inJustDecodeBounds = true;
	                     		// With inJustDecodeBounds set, decodeFile returns null and fills
	                     		// only outWidth and outHeight, so capturedImg stays null until the
	                     		// second decode.
	                     		capturedImg = BitmapFactory.decodeFile(mImageCaptureUri.getPath(), options);
	                        	
	                        	int pix = options.outWidth*options.outHeight/160000;
	                        	int resizing = options.outWidth/(800);
	                				
	                				if(resizing==3) resizing=4;
	                				
	                				resizing = Math.max(1, resizing);
	                				
	                				Log.i("tag", "input resizing"+resizing);
	                        	options.inJustDecodeBounds = false;
	                        	// This path decodes at a fixed sample size of 4, so a crop 3264
	                        	// wide becomes 816 wide.
	                        	options.inSampleSize = 4;
	                     		if(capturedImg!=null && !capturedImg.isRecycled()) capturedImg.recycle();
	                     		capturedImg = BitmapFactory.decodeFile(mImageCaptureUri.getPath(), options); 
	                     		
	                        }
                            
                            ImageView imgView = (ImageView) findViewById(R.id.imageView1);
                            LinearLayout lay = (LinearLayout) findViewById(R.id.imageViewLay);
                            lay.setVisibility(View.VISIBLE);
                		    
                			if(drawImg!=null)
                			drawImg.recycle();
                			
                			drawImg = Bitmap.createBitmap(capturedImg.getWidth(), capturedImg.getHeight(), Bitmap.Config.ARGB_8888);
		                	Canvas canvas = new Canvas(drawImg);
		                	canvas.drawBitmap(capturedImg, 0, 0, null);
		                	
				        	imgView.setImageBitmap(drawImg);
                			imgView.setVisibility(View.VISIBLE);
                    }	
                        
                	if(picDla!=null)
                		picDla.cancel();
	    		  	
	    		  	if(gal_del!=null){
		    			    gal_del.setVisibility(View.VISIBLE);
		    			   
		    			}
                        
                	// 임시 파일 삭제
	    			File file2 = new File(mImageCaptureUriCam.getPath());
	    		  	// Removes the camera capture once it has been cropped.
	    		  	if (file2.exists()) { 	
	    		  		file2.delete();
	    		  	    mImageCaptureUriCam = null;
	    		  	}
	    		  	
    		}

    	}
    	
    	
    	// Runs in profile mode after every result except a camera result, which returns early
    	// unless it throws. With an image it scales each axis on its own to exactly 154x174, so
    	// 308x348 uses 0.5 on both axes and a square 200x200 is stretched; with no image the
    	// screen closes.
    	if(type==PROFILE_PIC){

         	Log.i("******input Tex****", "capturedImg Value:" + capturedImg);
         	
          	if(capturedImg!=null)
          	{	
	          	Log.i("******input Tex****", "capturedImg Data getWidth Value:" + capturedImg.getWidth());
	          	Log.i("******input Tex****", "capturedImg Data getHeight Value:" + capturedImg.getHeight());
	          	Log.i("******input Tex****", "capturedImg Data getDaniy Value:" + capturedImg.getDensity());
	
	          	Matrix matrix = new Matrix();
	
	          	float scaleWidth = ((float)(PROFILE_IMG_W))/((float)(capturedImg.getWidth()));
	           	float scaleHeight = ((float)(PROFILE_IMG_H))/((float)(capturedImg.getHeight()));
	           	matrix.postScale(scaleWidth, scaleHeight);
	
	           	Bitmap tBitmap = capturedImg.copy(Bitmap.Config.ARGB_8888, true);
	           	Bitmap rotateBitmap = Bitmap.createBitmap(tBitmap, 0, 0, tBitmap.getWidth(), tBitmap.getHeight(), matrix, true);
	
	           	ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
	           	rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArray);
	            byte[] imagebytes = byteArray.toByteArray(); // 비트맵이미지를 바이트배열 변환
	            
	           	Log.i("*****rotateBitmap***", "rotateBitmap Value:" + rotateBitmap);
	           	
	           	Log.i("sendProfileImage Input", "type Value:" + type);
	           	Log.i("sendProfileImage Input", "seq Value:" + seq);
	            
	          	// 내정보 프로필 이미지 데이터 전송
	          	HttpConnect httpCon = new HttpConnect(1);          
	            // Uploads the JPEG bytes with the seq from the SEQ extra; this runs inside
	            // onActivityResult, not on a worker thread.
	            httpCon.sendProfileImage(type,seq,imagebytes);
	    		
	           	// Frees both working bitmaps and the source once the bytes have been sent.
	           	tBitmap.recycle();
	           	rotateBitmap.recycle();
	           	
	        	if(capturedImg!=null)
	        	{
	        		capturedImg.recycle();
	        		Log.i("tag", "capturedImg recycle44");
	        	} 
          	}
    		else finish();
    	
    	} 
    }
}
