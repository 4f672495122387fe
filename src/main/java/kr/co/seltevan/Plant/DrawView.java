/*
 * A SurfaceView that renders into a fixed 800x480 off-screen bitmap and, on a background thread,
 * copies that bitmap to the screen about every 75 ms, stretching it when the display is a
 * different size. Surface callbacks start the render thread on creation and clear the drawing flag
 * on destruction, after which the thread frees native images and stops. Image loading reads one
 * compressed image out of a pack file on external storage, starting at an offset held in
 * comData.resAdd, decodes it, and hands its ARGB pixels to native code together with the image
 * index. getbuff hands over the back buffer the same way with index -1. The drawing, mRunable and
 * canvas fields are shared between the UI thread and the render thread.
 */
package kr.co.seltevan.Plant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class DrawView extends SurfaceView implements SurfaceHolder.Callback{
	GameThread mThread;
	Paint	fontPaint;
	SurfaceHolder holder;
	Context mContext;
	Bitmap buff;
	/**
	 * The constructor overwrites these with 800x480, so they describe the back buffer, not the
	 * screen.
	 */
	int width=0,height=0;
	/**
	 * Loop condition of GameThread; its constructor sets it true, and it goes false once drawing
	 * is off.
	 */
	boolean mRunable = false;
	/**
	 * The surface canvas locked for the current frame; it is null when lockCanvas fails, and
	 * timeCheck draws on it.
	 */
	Canvas canvas=null;
	Canvas buffCanvas=null;
	int frame = 0,buyindex=0;
	boolean First=true;
	/**
	 * Target frame period; each frame sleeps for whatever is left of it after drawing.
	 */
	long deley = 75;// millsecond  
	
	int[] curX=new int[2];
	int[] curY=new int[2];
	int[] curSX=new int[2];
	int[] curSY=new int[2];
	int dX=0,dY=0;
	
	
	File file;
	public native void ImageAllFree();
	public native void nativeInit();
    public native boolean nativeResumeApp();
    public native void HomeKey();
    public native void nativeTouch(int ActionCode, int x, int y, int x1, int y1);
    public native int nativePress(int ActionCode);
    public native void paintBitmap();
    public native void buyErorr();
    public native void getFont(char[] s);
    public native void setFont();
    public native void gardenReload();
    public native void inputTextResult(byte[] text,int[] ids);
    public native void loadOption(int[] data);

    public native void ImageLoading(int index,int max,int min);
    public native void ImageLoading2(int[] in_data, int width,int height,int indx);
	
    Display display;
	PlantActivity mainAct;
	
	int mivScaleW = 800;
	int mivScaleH = 480;
	
	/**
	 * Cleared in surfaceDestroyed; the render thread then frees native images and ends, and
	 * LoadImage does nothing while it is false.
	 */
	boolean drawing = true;
	long delingTime = 0;
	public DrawView(Context context) {
		super(context);	
		
		Log.i("tag", "DrawView creadte");
		holder = getHolder();
		holder.addCallback(this);
		mContext = context;
		mainAct = (PlantActivity)context;
		display = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			width = display.getWidth();
			height = display.getHeight();
			// the back buffer is always drawn at 800x480 and scaled to the display
			width = 800;
			height = 480;

		if(buff!=null){
			buff.recycle();
		}
		// ARGB_8888 takes 4 bytes per pixel, so this buffer holds 800*480*4 = 1,536,000 bytes.
		buff = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		buffCanvas = new Canvas(buff);
	}
	
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.i("tag", "drawview surfaceChanged");
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i("tag", "drawview surfaceCreated");
		// Each creation of the surface starts a fresh render thread; drawing must be set back to
		// true before the start so the new loop draws instead of shutting down.
		if(mThread!=null)mThread = null;
		drawing = true;
		mThread = new GameThread();
		mThread.start();
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i("tag", "drawview surfaceDestroyed");
		// HomeKey reaches native code before the flag is cleared, and the render thread keeps
		// running until its next check of drawing.
		HomeKey();
		drawing = false;
	}
	
	/**
	 * Draws the milliseconds elapsed since tm in black 100-pixel text at x 100 and the given y; it
	 * uses the shared canvas field, so it only works while the render thread holds a locked
	 * canvas.
	 */
	void timeCheck(long tm,int y){
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		p.setTextSize(100);
		canvas.drawText("frame = "+(System.currentTimeMillis()-tm),100,y,p);
	}

	
	
	
	
	void paint(){
	}
	/**
	 * Records in comData.imgIndex which image the given slot uses.
	 */
	void LoadIndex(int imageIndex,int index){
		comData.imgIndex[index] = imageIndex;
	}
	/**
	 * Stream kept as a field; each LoadImage call reopens it on the chosen pack file and closes it
	 * at the end.
	 */
	FileInputStream in = null;
	/**
	 * Picks the pack file by the first upper bound the index does not exceed: for example 2443 is
	 * above 2441 and at most 2445, so it is read from image12.dat.
	 */
	void LoadImage(int index){
		if(drawing){
			String filename = "";
			String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath(); 
			// each image index range lives in its own data file
			if(index<=2347){
				filename="image.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=2441){
				filename="image11.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=2445){
				filename="image12.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=2570){
				filename="image130.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=2695){
				filename="image131.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=2706){
				filename="image132.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=2731){
				filename="image133.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=2756){
				filename="image134.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=2776){
				filename="image135.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=2783){
				filename="image136.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=2902){
				filename="image137.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=3203){
				filename="image138.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=3303){
				filename="image139.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=3421){
				filename="image140.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=3448){
				filename="image141.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=3481){
				filename="image142.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=3584){
				filename="image143.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=3589){
				filename="image144.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);
			}
			else if(index<=3619){
				filename="image145.dat";
				file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/seltevan/pnp/"+filename);

			}
			// Skipping comData.resAdd[index] bytes leaves the stream at the start of this image's
			// encoded data, which the decoder then reads from.
			try {
				in = new FileInputStream(file);
				in.skip(comData.resAdd[index]);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// no pack file, no image to hand on
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
			BitmapDrawable src = (BitmapDrawable)BitmapDrawable.createFromStream(in,"src");
			// A mutable ARGB_8888 copy makes getPixels return 32-bit ARGB ints in a known layout.
			Bitmap img = src.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
			
			// One int per pixel, row by row with the stride equal to the width, so a 100x50 image
			// gives 5000 entries.
			int[] rgb = new int[img.getWidth()*img.getHeight()];
			img.getPixels(rgb, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
			
			ImageLoading2(rgb,img.getWidth(),img.getHeight(),index);
			rgb=null;
			img.recycle();
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The same hand-off as LoadImage, applied to the 800x480 back buffer (384,000 ints) and marked
	 * with index -1.
	 */
	void getbuff(){
		int[] rgb = new int[buff.getWidth()*buff.getHeight()];
		buff.getPixels(rgb, 0, buff.getWidth(), 0, 0, buff.getWidth(), buff.getHeight());
		
		ImageLoading2(rgb,buff.getWidth(),buff.getHeight(),-1);
		rgb = null;		
	}
	
	/**
	 * Reads the input bytes as KSC5601 text and returns them re-encoded in the platform default
	 * charset, which is UTF-8 on Android.
	 */
	byte[] UTF8_KSC(byte[] in){
		String string=null;
		try {
			string = new String(in,"KSC5601");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return string.getBytes();
	}	
	
	/**
	 * Render loop; constructing it sets mRunable so the loop runs.
	 */
	class GameThread extends Thread{
		long sleepDelay=0,time1=0; 
		public GameThread() {
			mRunable = true;
		}
		public void run(){
			
			while(mRunable){
				if(drawing){
					time1 = System.currentTimeMillis();
					// lockCanvas can return null while the surface is not ready, and then that
					// pass draws nothing.
					canvas = holder.lockCanvas();
					try{
						if(canvas!=null){
							// Holding the holder lock while drawing serializes each frame with any
							// code that synchronizes on holder.
							synchronized (holder) {
								if(mRunable)paint();
								// On an exactly 800x480 display the buffer is copied 1:1;
								// otherwise it is stretched over the whole display, so 1280x720
								// scales it by 1.6 horizontally and 1.5 vertically.
								if(display.getWidth()==800 && display.getHeight()==480){
									if(mRunable)canvas.drawBitmap(buff, 0, 0, null);
								}
								else{
									Rect rsrc = new Rect(0,0,buff.getWidth(),buff.getHeight());
									Rect rdst = new Rect(0,0,display.getWidth(),display.getHeight());
									if(mRunable)canvas.drawBitmap(buff, rsrc, rdst, null);
								}
								frame ++;
								// Resets the counter to 0 if it overflows past Integer.MAX_VALUE.
								if(frame<0)frame=0;
								// A frame that took 30 ms sleeps 45 ms; one that took 70 ms or
								// more still sleeps 10 ms.
								sleepDelay = Math.max(deley-(System.currentTimeMillis()-time1), 10);// 최소 10 millisecond대기
								// The sleep comes before the canvas is posted in the finally
								// block, so each frame becomes visible only after its delay.
								sleep(sleepDelay);
								}
						}
					}catch(Exception e){
						e.printStackTrace();
					}finally{
						// Posting in finally keeps the surface unlocked even when drawing or the
						// sleep throws.
						if(canvas!=null){
							holder.unlockCanvasAndPost(canvas);
						}
					}
				}
				else {
					// Once drawing is off, native images are freed and the loop ends after this
					// pass.
					ImageAllFree();
					mRunable = false;
				}
			}
		}
	}
}
