/*
 * Shows a map screen that places the player's own marker, a flower marker, nearby users and shops
 * on a Google map, with a game UI drawn on top. Startup goes in this order: onCreate builds an
 * 800x480 off-screen buffer and the OverView layer. After two drawn frames OverView calls
 * MapReady, which asks for location updates. MyLocationListener records the first fix, and
 * LoadMapData then sends the position and polls with NetHander until the shared HttpConnect
 * finishes. NetHander parses the reply into user and shop arrays and markers. Native methods draw
 * the UI into the buffer and handle touches, and they reach back through game_net, MapCon, potView
 * and imhere.
 */
package kr.co.seltevan.Plant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import dalvik.system.VMRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A MapActivity subclass whose fields are shared by its inner classes, the draw loop, the watcher
 * thread and the handlers; the state field picks both what paintMap draws and which touches are
 * acted on.
 */
public class Map extends MapActivity {
	Display display;
	/**
	 * Set to a fixed 800x480 in onCreate, not taken from the display; touch and draw code scale
	 * between this size and the real display.
	 */
	int width = 0;
	int height = 0;

	/**
	 * Off-screen 800x480 bitmap that paintMap fills every frame and OverView.draw copies or scales
	 * onto the screen.
	 */
	Bitmap buff;
	Canvas buffCanvas = null;
	ConnectivityManager cm; // 망 상태 체크

	LocationManager lm; // 위치 매니저
	/**
	 * True when the GPS provider was enabled at the last CheckGPS; the location listener checks it
	 * before moving from the network provider to GPS.
	 */
	boolean bGPSUse = false; // Gps 사용상태
	LocationListener locationListener;
	MapView map; // 구글맵
	MapController ctrl; // 맵 컨트롤러
	/**
	 * One shared alert for both the missing-location and missing-network cases. It is created only
	 * the first time it is needed, and later calls reuse that same instance.
	 */
	AlertDialog connectalert;
	ImageView myLocMarker; // 마커
	ImageView myflowerMarker; // 마커
	/**
	 * Layout params for the player's own marker; null means that marker is not on the map yet, and
	 * listener and getMyloc code add the marker when they find it null.
	 */
	MapView.LayoutParams myLocParams; // 좌표 저장
	MapView.LayoutParams flowerParams; // 좌표 저장
	MapView.LayoutParams userParams; // 좌표 저장
	/**
	 * One view per nearby user, in the same order as user[] after NetHander sorts it, so an index
	 * found by the touch listener also indexes user[].
	 */
	ImageView[] userMarker;
	MapView.LayoutParams shopParams; // 좌표 저장
	ImageView[] shopMarker;
	int userCount = 0;
	int shopCount = 0;

	/**
	 * Flower position in degrees; 0 means none is known, and MyOverlay draws the line and distance
	 * label only when the latitude is non-zero.
	 */
	double flowerLat = 0.0;
	double flowerLon = 0.0;

	/**
	 * When true, new fixes and getMyloc centre the map on the player; any drag in TouchEvent turns
	 * it off.
	 */
	boolean follow = true;
	/**
	 * Set by a tap on a user marker; the next draw frame in NORMAL state turns it into a user-info
	 * request.
	 */
	boolean infoReady = false;
	Dialog pro;

	FrameLayout parentFrameLayout;
	OverView overView;
	MapView mv;
	/**
	 * Base index into the image pack; LoadImg is called with this base plus a small offset for
	 * each marker image.
	 */
	int uimap00 = 2149;
	int coupon000 = 2732;
	Bitmap friendStar;
	Bitmap my;
	/**
	 * Ring of 50 image connections reused round-robin by getNetImage.
	 */
	HttpConnect[] ImageNet = new HttpConnect[50];
	int ImageNetCount = 0;
	
	FileInputStream in = null;
	File file;
	// 서버통신을 위한...
	HttpConnect connect;

	/**
	 * Starts an image download in slot ImageNetCount % 50 and releases any connection still held
	 * in that slot first. The 51st call (count 50) lands in slot 0 again and frees the first
	 * request's connection, so at most 50 downloads are held at once.
	 */
	public void getNetImage(int ImageType, int seq, String ImageStatus) {
		Log.i("tag", "1ImageNetCount " + ImageNetCount);
		Log.i("tag", "2ImageNetCount " + ImageNetCount);
		if (ImageNet[ImageNetCount % 50] != null) {
			ImageNet[ImageNetCount % 50].DelHttpConnect();
			ImageNet[ImageNetCount % 50] = null;
		}
		Log.i("tag", "3ImageNetCount " + ImageNetCount);
		ImageNet[ImageNetCount % 50] = new HttpConnect(1);
		ImageNet[ImageNetCount % 50].getImage(ImageType, seq, ImageStatus);
		ImageNetCount++;
		Log.i("tag", "4ImageNetCount " + ImageNetCount);
		Log.i("tag", "9ImageNetCount " + ImageNetCount);
	}

	/**
	 * Picks a pack file by the index range, skips comData.resAdd[index] bytes into it, decodes the
	 * image found there and passes its ARGB pixels and size to the native ImageLoading2. The
	 * ranges are checked in ascending order, so index 2400 fails the first test (<= 2347), passes
	 * the second and reads image11.dat.
	 */
	void LoadImage2(int index) {
		comData.LOGE("index " + index);
		
		if(index <= 2347){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image.dat");
		}
		else if(index <= 2441){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image11.dat");
		}
		else if(index <= 2445){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image12.dat");
		}
		else if(index <= 2570){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image130.dat");
		}
		else if(index <= 2695){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image131.dat");
		}
		else if(index <= 2706){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image132.dat");
		}
		else if(index <= 2731){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image133.dat");
		}
		else if(index <= 2756){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image134.dat");
		}
		else if(index <= 2776){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image135.dat");
		}
		else if(index <= 2783){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image136.dat");
		}
		else if(index <= 2902){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image137.dat");
		}
		else if(index <= 3203){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image138.dat");
		}
		else if(index <= 3303){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image139.dat");
		}
		else if(index <= 3421){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image140.dat");
		}
		else if(index <= 3448){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image141.dat");
		}
		else if(index <= 3481){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image142.dat");
		}
		else if(index <= 3584){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image143.dat");
		}
		else if(index <= 3589){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image144.dat");
		}
		
		// The stream is positioned by skipping bytes, so the decoder starts reading at the chosen
		// image inside the shared pack file.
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

		BitmapDrawable bmpDrawable = (BitmapDrawable) BitmapDrawable
				.createFromStream(in, "src");
		// Copied to a mutable ARGB_8888 bitmap so getPixels returns 32-bit ARGB values in a known
		// layout for the native side.
		Bitmap temBitmap = bmpDrawable.getBitmap()
				.copy(Bitmap.Config.ARGB_8888, true);
		int[] pixels = new int[temBitmap.getWidth() * temBitmap.getHeight()];
		temBitmap.getPixels(pixels, 0, temBitmap.getWidth(), 0, 0,
				temBitmap.getWidth(), temBitmap.getHeight());
		ImageLoading2(pixels, temBitmap.getWidth(), temBitmap.getHeight(), index);
		pixels = null;
		// The pixels now belong to the native side, so the temporary bitmap is freed at once and
		// does not wait for the garbage collector.
		temBitmap.recycle();
		
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Raises the target heap use so the many ARGB bitmaps decoded here cause fewer
		// collections.
		VMRuntime.getRuntime().setTargetHeapUtilization(0.7f);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	

		setContentView(R.layout.mapview);

		display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		// The UI buffer is always 800x480; OverView.draw scales it when the display has another
		// size.
		width = 800;
		height = 480;
		if (buff != null)
			buff.recycle();
		buff = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		buffCanvas = new Canvas(buff);
		mv = (MapView) findViewById(R.id.mapview);
		mv.setBuiltInZoomControls(false);
		parentFrameLayout = (FrameLayout) findViewById(R.id.mapviewLay);

		// The game UI view is stacked over the MapView in the same FrameLayout, so it draws above
		// the map tiles.
		overView = new OverView(this);
		if (overView != null) {
			Log.i("tag", "overView != null");
			parentFrameLayout.addView(overView);
		}

		pro = new Dialog(this, R.style.TransStyle);
		pro.setContentView(R.layout.loading);
		// Consumes every key, including back, so the loading dialog cannot be closed by the user.
		pro.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
		// Shown at once; NetHander or the location watcher thread dismisses it later.
		pro.show();
		
		CheckConnect();
		CheckGPS();
		
		Intent intent = getIntent();
		// Launch options from the caller: imhere set to 1 keeps the loading dialog up after the
		// map data arrives, and myLv chooses the player's flower marker image.
		imhere = intent.getIntExtra("imhere", 0);
		myLv = intent.getIntExtra("myLv", 0);
		tuto_map = intent.getIntExtra("tuto_map", 0);
		imhereCool = intent.getIntExtra("cooltime", 0);
		// Created last, so it must exist before OverView's draw loop reaches MAPREADY and calls
		// MapReady, which leads to LoadMapData and hander.sleepT.
		hander = new NetHander();
	}

	/**
	 * Builds the marker images and starts location updates. OverView calls it from the draw loop
	 * on the second MAPREADY frame, and again after each onResume resets readyFrame. The player
	 * marker is the level image (level / 5, capped at 9, so level 23 gives offset 4 and level 60
	 * gives 9) with a star drawn near its bottom. Updates come from the network provider with no
	 * minimum time or distance.
	 */
	public void MapReady() {
		// The friend star is loaded once and kept, because NetHander and potView stamp it onto
		// every friend marker.
		if (friendStar == null)
			friendStar = LoadImg(uimap00 + 11);
		myLocMarker = new ImageView(getApplicationContext());
		myLocMarker.setImageBitmap(LoadImg(uimap00 + 14));

		myflowerMarker = new ImageView(getApplicationContext());
		if (my != null)
			my.recycle();
		my = LoadImg(uimap00 + Math.min(myLv / 5, 9));
		// Drawing on the marker works only because LoadImg returns a mutable copy.
		Canvas flowerCanvas = new Canvas(my);
		Bitmap star = LoadImg(uimap00 + 10);
		// Puts the star 15 px left of centre and 35 px above the bottom edge of the flower image.
		flowerCanvas.drawBitmap(star, (my.getWidth() / 2) - 15, my.getHeight()
				- 40 + 5, null);
		myflowerMarker.setImageBitmap(my);
		
		// The star has already been drawn into my, so its own bitmap can be freed.
		star.recycle();
		locationListener = new MyLocationListener();

		try {
			map = (MapView) findViewById(R.id.mapview);

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (map == null) {
			Log.i("tag", "msg1111111111");
		}

		map.setSatellite(false);
		map.setBuiltInZoomControls(true);
		ctrl = map.getController();
		// Fixed starting zoom; touch handling and draw later step back one level whenever the map
		// reaches its maximum zoom.
		ctrl.setZoom(16);

		mProvider = LocationManager.NETWORK_PROVIDER;

		Log.i("tag", "mProvider = " + mProvider);
		if (mProvider == null) {
			state = 10;
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setMessage(getResources().getString(R.string.not_loc1))
					.setCancelable(false)
					.setPositiveButton(
							getResources().getString(R.string.not_loc2),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
									moveConfigGPS();
								}
							})
					.setNegativeButton(
							getResources().getString(R.string.not_loc3),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									mapJavaControl(1);
									MapOut();
								}
							});

			if (connectalert == null)
				connectalert = alertDialog.create();
			if (!connectalert.isShowing())
				connectalert.show();
		} else {
			mProvider = LocationManager.NETWORK_PROVIDER;
			// Zero time and distance ask for every update; the listener itself decides what to do
			// with each fix.
			lm.requestLocationUpdates(mProvider, 0, 0, locationListener);
		}
	}

	protected boolean isLocationDisplayed() {
		return false;
	}

	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Handles fixes in two stages. The very first fix stores myloc, adds the overlay and, while
	 * following, places and centres the player marker. After that, a network fix moves updates to
	 * GPS if GPS is enabled and sets firstGps, and the next fix then repositions the marker and
	 * reloads the map data if the position changed.
	 */
	public class MyLocationListener implements LocationListener {
		public void onLocationChanged(Location loc) {
			// After MapOut or onDestroy no fix may touch views that are being torn down.
			if (mapDestroy)
				return;
			Log.i("tag", "onLocationChangedonLocationChangedonLocationChanged");

			if (loc != null) {
				GeoPoint p;
				double lat;
				double lng;

				// Entered only when onPause cleared myloc or no fix has arrived yet; OverView's
				// watcher thread waits for myloc to turn non-null.
				if (myloc == null) {
					lat = loc.getLatitude();
					lng = loc.getLongitude();
					// GeoPoint takes micro-degrees, so 37.5 degrees becomes 37500000.
					p = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
					myloc = loc;

					Log.i("tag", "flowerLat " + flowerLat + " lon" + flowerLon);
					map_view = (MapView) findViewById(R.id.mapview);
					// The overlay object is reused across pauses; onPause removes it from the map
					// and this puts it back.
					if (myOverlay == null)
						myOverlay = new MyOverlay();
					map_view.getOverlays().add(myOverlay);

					if (follow) {
						Log.i("tag", "followfollowfollowfollowfollow");
						if (myLocParams == null) {
							if (myLocParams == null)
								Log.i("tag",
										"myLocParamsmyLocParamsmyLocParamsmyLocParamsmyLocParamsmyLocParamsmyLocParamsmyLocParams");
							if (myLocMarker == null)
								Log.i("tag",
										"myLocMarkermyLocMarkermyLocMarkermyLocMarkermyLocMarkermyLocMarkermyLocMarkermyLocMarker");
							if (map == null)
								Log.i("tag",
										"map == nullmap == nullmap == nullmap == nullmap == nullmap == nullmap == nullmap == nullmap == nullmap == null");
							// CENTER anchors the marker image's centre on the geo point.
							myLocParams = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,p, MapView.LayoutParams.CENTER);
							map.addView(myLocMarker, myLocParams);
						} else
							myLocParams.point = p;

						ctrl.animateTo(p);
					}
				}
				// Set when updates move to GPS, so the first GPS fix is treated like a fresh
				// start.
				if (firstGps) {
					firstGps = false;
					lat = loc.getLatitude();
					lng = loc.getLongitude();
					p = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
					myloc = loc;

					if (myLocParams == null) {
						myLocParams = new MapView.LayoutParams(
								MapView.LayoutParams.WRAP_CONTENT,
								MapView.LayoutParams.WRAP_CONTENT, p,
								MapView.LayoutParams.CENTER);
						map.addView(myLocMarker, myLocParams);
					} else
						myLocParams.point = p;

					ctrl.animateTo(p);
					
					// Map data reloads only when this fix differs from the last position it was
					// loaded for, so a fix at the same spot does not send another request.
					if (lastLatitude != myloc.getLatitude()
							|| lastLongitude != myloc.getLongitude()) {
						lastLatitude = myloc.getLatitude();
						lastLongitude = myloc.getLongitude();
						
						// Clears every marker view (users, shops, flower and self); the own marker
						// is added back after the reload starts, and the others come back when
						// NetHander parses the reply.
						map_view.removeAllViews();
						
						LoadMapData();

						map.addView(myLocMarker, myLocParams);
					}
				} else {
					// A network fix while GPS is enabled moves updates to GPS and arms firstGps
					// for the next fix.
					if (mProvider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
						if (bGPSUse) {
							mProvider = LocationManager.GPS_PROVIDER;// 위치측정방법
							lm.requestLocationUpdates(mProvider, 0, 0,
									locationListener);
							firstGps = true;
						}
					}
				}
			}
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	private void updateWithNewLocation(Location loc) {
		if (loc != null) {
			String Text = "";
			double lat = loc.getLatitude();
			double lng = loc.getLongitude();

			Text += "위도: " + lat + "\n경도: " + lng;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// A pause caused by a popup in POP state keeps location updates, markers and myloc; any
		// other pause releases them so onResume can rebuild from a new fix.
		if (state != POP || overView == null) {
		if (lm != null && locationListener != null)
			lm.removeUpdates(locationListener);
		if (map_view != null) {
			map_view.removeAllViews();
			map_view.getOverlays().remove(myOverlay);
			map_view = null;
		}
		if (connectalert != null) {
			if (connectalert.isShowing()) {
				connectalert.cancel();
			}
		}
		
		// A null myloc makes the next fix take the first-fix path in the listener again.
		if(myloc != null)
			myloc = null;
		
		if(myLocParams != null)
			myLocParams = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The same POP test as onPause, so a resume after a popup keeps the map as it was.
		if (state != POP || overView == null) {
			super.onResume();
			if (connectalert != null && connectalert.isShowing()) {
				connectalert.cancel();
			}
			CheckGPS();
			CheckConnect();
			mapJavaControl(4);
			state = 0;
			Log.i("tag","onResumeonResumeonResumeonResumeonResumeonResumeonResumeonResumeonResume");
			follow = true;
			// MAPREADY with readyFrame at 0 makes the draw loop call MapReady again after two
			// frames, which requests updates once more.
			state = MAPREADY;
			overView.readyFrame = 0;
			prodiaShow();
		}
	}

	@Override
	protected void onDestroy() {
		comData.LOGE("MAP onDestroy");
		// Set first so the draw loop, listener, watcher thread and both handlers stop before the
		// fields they use are cleared.
		mapDestroy = true;
		mapJavaControl(4);
		state = 0;
		if (display != null)
			display = null;

		if (buffCanvas != null)
			buffCanvas = null;
		if (buff != null)
			buff.recycle();
		buff = null;

		if (cm != null)
			cm = null;
		if (lm != null && locationListener != null)
			lm.removeUpdates(locationListener);
		if (lm != null)
			lm = null;

		if (locationListener != null)
			locationListener = null;
		if (map != null)
			map = null;
		if (ctrl != null)
			ctrl = null;
		if (connectalert != null)
			connectalert = null;

		if (myLocMarker != null)
			myLocMarker = null;
		if (myflowerMarker != null)
			myflowerMarker = null;

		if (flowerParams != null)
			flowerParams = null;

		if (myLocParams != null)
			myLocParams = null;
		if (userParams != null)
			userParams = null;
		if (userMarker != null)
			userMarker = null;

		if (shopParams != null)
			shopParams = null;
		if (shopMarker != null)
			shopMarker = null;
		if(myloc != null)
			myloc = null;
		parentFrameLayout.removeAllViews();
		parentFrameLayout.removeAllViewsInLayout();
		parentFrameLayout = null;
		if (overView != null)
			overView = null;
		
		if(shop != null)
			shop = null;
		if(user != null)
			user = null;
		
		if (friendStar != null)
			friendStar.recycle();
		friendStar = null;
		if (pro != null)
			pro.dismiss();
		pro = null;
		if (mv != null)
			mv = null;
		
		if (connect != null) {
			connect.DelHttpConnect();
			connect = null;
		}

		// The overlay's cached distance-label bitmap is freed here because the overlay object is
		// dropped just below.
		if (myOverlay != null) {
			if (myOverlay.uimap34 != null)
				myOverlay.uimap34.recycle();
			myOverlay.uimap34 = null;
		}

		if (map_view != null) {
			map_view.removeAllViews();
			map_view.getOverlays().remove(myOverlay);
		}
		myOverlay = null;
		map_view = null;

		// Pending polls are removed before the handlers are dropped, so no queued message runs
		// against the torn-down activity.
		hander.removeMessages(0);
		hander = null;

		handler.removeMessages(0);
		handler = null;

		if (my != null)
			my.recycle();
		my = null;
		
		// Walks all 100 slots of bm, the user marker images NetHander and potView create.
		for(int i=0; i<100; i++)
		{
			if(bm[i] != null)
				bm[i].recycle();
			bm[i] = null;
		}

		if (buff != null)
			buff.recycle();
		buff = null;

		System.gc();
		VMRuntime.getRuntime().runFinalizationSync();
		
		super.onDestroy();
		comData.LOGE("MAP onDestroy END");
	}

	/**
	 * Records only whether the GPS provider is enabled now; the listener uses that to decide
	 * whether to move from network to GPS.
	 */
	public void CheckGPS() {
		if (lm == null)
			lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		Boolean bGpsEnable = false;
		// 2. 프로바이더중에 gps가 있는지 여부를 확인합니다.
		if (lm != null)
			bGpsEnable = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (bGpsEnable) {
			// 3. gps 프로바이더가 존재하면 현재 gps를 사용하는 상태인지 확인합니다.
			Log.i("tag", "GPS Using");
			bGPSUse = true;
		} else {
			Log.i("tag", "GPS No Using");
			bGPSUse = false;
		}
	}

	// GPS 설정 화면으로 보내버린다.
	public void moveConfigGPS() {

		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(gpsOptionsIntent);
	}

	/**
	 * Shows the shared alert when neither Wi-Fi nor mobile data is connected. Settings opens the
	 * wireless settings screen; the other button calls mapJavaControl(1) and then closes the map.
	 */
	public void CheckConnect() {
		if (cm == null)
			cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mWifi = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mMobile = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (cm == null || (mWifi == null || !mWifi.isConnected())
				&& (mMobile == null || !mMobile.isConnected())) {
			// 연결가능한 통신망이 없습니다.

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setMessage(
					getResources().getString(R.string.net_check1))
					.setCancelable(false)
					.setPositiveButton(
							getResources().getString(R.string.not_loc2),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
									moveConfigConnect();
								}
							})
					.setNegativeButton(
							getResources().getString(R.string.not_loc3),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
									mapJavaControl(1);
									MapOut();
								}
							});
			if (connectalert == null)
				connectalert = alertDialog.create();
			if (!connectalert.isShowing())
				connectalert.show();
		}
	}

	public void moveConfigConnect() {
		// 환경설정 창에서 3g 설정창으로 넘기기
		Intent connectOptionsIntent = new Intent(
				android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		startActivity(connectOptionsIntent);
	}

	/**
	 * If the map has reached its maximum zoom, it is stepped back one level, so it never stays at
	 * the top level. The event is then passed to the UI layer.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mv.getMaxZoomLevel() <= mv.getZoomLevel()) {
			mv.getController().setZoom(mv.getZoomLevel() - 1);
		}
		overView.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	// 서버통신 관련 부분

	public native void goGarden(int result, String token, int seq, int friends_count,
			int mySeq, int rank, int[] myGardenData,int type,int flag);

	public native void goProfile(int seq, String nik, int level,
			int relation_status, int friends_count, int social_rank);

	int Seq;
	String LoadMapStr;
	String SaveMapStr;

	public void LoadMapData() {
		Seq = getSharedPreferences("loginInfo", MODE_PRIVATE).getInt("mySeq", 0);
		LoadMapStr = new String("&@user_seq=" + Seq);
		LoadMapStr += "&@latitude=" + myloc.getLatitude();
		LoadMapStr += "&@longitude=" + myloc.getLongitude();
		
		mapJavaControl(2);
		
		hander.sleepT(1000);
	}
	
	/**
	 * Same as LoadMapData but for selector 81. It also sends the moved distance in km (moveLen)
	 * and the current shop count, then calls mapJavaControl(3) and starts polling.
	 */
	public void SaveMapData() {
		Seq = getSharedPreferences("loginInfo", MODE_PRIVATE).getInt("mySeq", 0);
		SaveMapStr = new String("&@user_seq=" + Seq);
		SaveMapStr += "&@latitude=" + myloc.getLatitude();
		SaveMapStr += "&@longitude=" + myloc.getLongitude();
		SaveMapStr += "&@distance=" + moveLen;
		SaveMapStr += "&@count=" + shopCount;
	
		mapJavaControl(3);
		
		hander.sleepT(1000);
	}
	
	/**
	 * Polls the shared connect once per second through sleepT until it reports an error or
	 * completion; a message with what 1 finishes the activity instead. A null connect, for example
	 * when game_net's network check failed, keeps the loading dialog up and keeps polling.
	 */
	public class NetHander extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1) {
				finish();
			} else {
				if(mapDestroy)
					return;
				if (connect == null) {
					prodiaShow();
					sleepT(1000); // 메세지 보냄
				} else {
					// resultType 2 is a failed connection: the state moves to NETERROR, the draw
					// loop does nothing for that state, and a one-button dialog lets the user go
					// on through mapJavaControl(1).
					if (connect.resultType == 2) {
						// 네트워크 연결 실패
						state = NETERROR;
						final ButtonDia ad = new ButtonDia(
								Map.this,
								"서버 접속에 실패했습니다."
										+ System.getProperty("line.separator")
										+ "다시 시도해주세요", R.layout.onebutton);

						ad.b.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {

								ad.dla.cancel();
								mapJavaControl(1);
							}
						});

					}
					// 네트워크 자료 다 받았을 경우
					else if (connect.complete) {
						// The loading dialog stays up only for response type 172 while the state
						// is LIST; every other completed response dismisses it.
						if (pro != null) {
							if (pro.isShowing()
									&& !(connect.netType == 172 && state == LIST)) {
								Log.i("tag", "pro.cancel()");
								pro.dismiss();
							}
						}
						if (connect.resultType != 2) {
							// Records are split on "<table>" and fields on "<br/>". Record 0 says
							// whether a flower exists: 0 puts it at the player's position and user
							// data starts at record 2. Otherwise record 2 holds "lat<br/>lon" and
							// user data starts at record 3. A coordinate that fails to parse also
							// falls back to the player's position.
							if (connect.netType == 170) {
								if (myloc != null) {
									String[] StrArray = connect.Map_Receive
											.split(LINE_SEPERATOR);
									int num = 3;
									String tstr1 = StrArray[0];
									int i;
									String tstr;
									GeoPoint p;

									float len = 0;
									int index, k;

									int flower_temp = Integer.parseInt(tstr1);
									if (flower_temp == 0) {
										flowerLat = myloc.getLatitude();
										flowerLon = myloc.getLongitude();
										num = 2;
									} else {
										tstr = StrArray[2];
										try {
											flowerLat = Double
													.parseDouble(tstr
															.split("<br/>")[0]);
											flowerLon = Double
													.parseDouble(tstr
															.split("<br/>")[1]);
										} catch (Exception e) {
											flowerLat = myloc.getLatitude();
											flowerLon = myloc.getLongitude();
										}
									}

									tstr = StrArray[num];
									// The count is clamped to the 100 bm slots and to the records
									// actually present. For example, num 3 and 6 records total
									// allow at most 6 - 3 - 2 = 1 user, even if the server sends
									// 5.
									userCount = Integer.parseInt(tstr);
									userCount = Math.max(0, Math.min(userCount,
											Math.min(bm.length, StrArray.length - num - 2)));
									user = new UserInfo[userCount];
									userMarker = new ImageView[userCount];
									for (i = 0; i < userCount; i++) {
										user[i] = new UserInfo();
										// User records start two past the count record; with num
										// 3, user 0 is record 5. Fields are seq, level,
										// relation_status, latitude, longitude and nickname.
										tstr = StrArray[num + 2 + i];
										user[i].seq = Integer.parseInt(tstr
												.split("<br/>")[0]);
										user[i].level = Integer.parseInt(tstr
												.split("<br/>")[1]);
										user[i].relation_status = Integer
												.parseInt(tstr.split("<br/>")[2]);

										// Relation status 3 marks a friend, whose marker gets the
										// star stamped on it.
										if (Integer
												.parseInt(tstr.split("<br/>")[2]) == 3) {
											user[i].friend = true;
										} else {
											user[i].friend = false;
										}

										user[i].latitude = Double
												.parseDouble(tstr
														.split("<br/>")[3]);
										user[i].longitude = Double
												.parseDouble(tstr
														.split("<br/>")[4]);
										user[i].nik = tstr.split("<br/>")[5];
										userMarker[i] = new ImageView(
												getApplicationContext());
										userMarker[i]
												.setOnTouchListener(flowerTouch);

										if (user[i].friend) {
											bm[i] = LoadImg(uimap00
													+ Math.min(
															user[i].level / 5, 9));
											Canvas markerCanvas = new Canvas(bm[i]);
											// The star sits 15 px left of the image centre and 45
											// px above its bottom edge, 5 px higher than on the
											// player's own marker.
											markerCanvas.drawBitmap(friendStar, (bm[i].getWidth()/2)-15, bm[i].getHeight() - 45, null);
											userMarker[i].setImageBitmap(bm[i]);
										} else {
											bm[i] = LoadImg(uimap00
													+ Math.min(
															user[i].level / 5, 9));
										userMarker[i].setImageBitmap(bm[i]);
										}

										p = new GeoPoint(
												(int) (user[i].latitude * 1E6),
												(int) (user[i].longitude * 1E6));
										userParams = new MapView.LayoutParams(
												MapView.LayoutParams.WRAP_CONTENT,
												MapView.LayoutParams.WRAP_CONTENT,
												p, MapView.LayoutParams.CENTER);
									
											 map.addView(userMarker[i], userParams);

										// distanceBetween writes metres into tempLen[0]; that
										// value becomes the sort key and is sent to the native
										// side as an int.
										float[] tempLen = new float[3];
										Location.distanceBetween(
												myloc.getLatitude(),
												myloc.getLongitude(),
												user[i].latitude,
												user[i].longitude, tempLen);
										len = tempLen[0];
										user[i].len = len;
									}

									UserInfo tempUserInfo;
									ImageView tempImageView;
									k = 0;
									// Insertion sort by ascending distance that moves user[] and
									// userMarker[] together. Since the prefix is already sorted,
									// only the nearer-than-current entries shift; distances 300,
									// 100, 200 end as 100, 200, 300.
									for (i = 1; i < userCount; i++) {
										tempUserInfo = user[i];
										tempImageView = userMarker[i];
										k = i;
										for (index = i - 1; index >= 0; index--) {
											if (tempUserInfo.len < user[index].len) {
												user[index + 1] = user[index];
												userMarker[index + 1] = userMarker[index];
												k = index;
											}
										}
										user[k] = tempUserInfo;
										userMarker[k] = tempImageView;
									}

									// 친구를 목록 앞쪽으로 옮긴다
									k = 0;
									// Stable partition that moves friends to the front while
									// keeping the distance order inside each group. For example,
									// [A 100, F 200, B 300, G 400] with F and G as friends becomes
									// [F, G, A, B].
									for (i = 0; i < userCount; i++) {
										if (user[i].friend) {
											tempUserInfo = user[i];
											tempImageView = userMarker[i];
											for (index = i - 1; index >= k; index--) {
												user[index + 1] = user[index];
												userMarker[index + 1] = userMarker[index];
											}
											user[k] = tempUserInfo;
											userMarker[k] = tempImageView;
											k++;
										}
									}

									// The shop count record follows the user records and a
									// one-record gap. With num 3 and 2 users it is record 7, and
									// shops start at record 9; a reply that ends early reads as 0
									// shops.
									num += userCount + 2;
									tstr = num < StrArray.length ? StrArray[num] : "0";
									shopCount = Integer.parseInt(tstr);
									shopCount = Math.max(0, Math.min(shopCount,
											StrArray.length - num - 2));
									Log.i("tag", "shopCount " + shopCount);
									shop = new ShopInfo[shopCount];
									shopMarker = new ImageView[shopCount];
									shopCounting = 0;
									for (i = 0; i < shopCount; i++) {
										shop[i] = new ShopInfo();
										tstr = StrArray[num + 2 + i];
										shop[i].latitude = Double
												.parseDouble(tstr
														.split("<br/>")[0]);
										shop[i].longitude = Double
												.parseDouble(tstr
														.split("<br/>")[1]);
										// A flag of 0 picks one shop image and any other value
										// picks the other.
										shop[i].flag = Integer.parseInt(tstr
												.split("<br/>")[2]);

										shopMarker[i] = new ImageView(
												getApplicationContext());
										Bitmap sm = null;
										if(shop[i].flag == 0)
											sm = LoadImg(uimap00 + 28);
										else
											sm = LoadImg(uimap00 + 27);
										
										shopMarker[i].setImageBitmap(sm);
										Log.i("tag", "shop[i].latitude "
												+ shop[i].latitude
												+ " shop[i].longitude "
												+ shop[i].longitude);
										p = new GeoPoint(
												(int) (shop[i].latitude * 1E6),
												(int) (shop[i].longitude * 1E6));
										shopParams = new MapView.LayoutParams(
												MapView.LayoutParams.WRAP_CONTENT,
												MapView.LayoutParams.WRAP_CONTENT,
												p, MapView.LayoutParams.CENTER);
										
										map.addView(shopMarker[i], shopParams);
									}
									// From here TouchEvent starts processing touches, since
									// markers and user data now exist.
									init_Complete = true;

									// Per user the native side gets the sorted index, seq, level,
									// relation status and distance in whole metres, plus the
									// nickname in a parallel array.
									int[][] userinfo= new int[userCount][5];
									String[] userStr = new String[userCount];
									for (i = 0; i < userCount; i++) {
										userinfo[i][0] = i;
										userinfo[i][1] = user[i].seq;
										userinfo[i][2] = user[i].level;
										userinfo[i][3] = user[i].relation_status;
										userinfo[i][4] = (int)user[i].len;
										userStr[i] = user[i].nik;
									}
									mapUserInfo(userCount, userinfo, userStr);
									
									// A launch with imhere set to 1 leaves the loading dialog up
									// at this point.
									if(imhere != 1)
									prodiaDis();
									try {
										// The value 1 is preferencesLoad's default when no flower
										// position was saved; in that case the flower marker goes
										// to the player's position.
										if (flowerLat != 1) {
											Log.i("tag", "flowerLat = OK");
											p = new GeoPoint(
													(int) (flowerLat * 1E6),
													(int) (flowerLon * 1E6));
											flowerParams = new MapView.LayoutParams(
													MapView.LayoutParams.WRAP_CONTENT,
													MapView.LayoutParams.WRAP_CONTENT,
													p,
													MapView.LayoutParams.CENTER);
											map.addView(myflowerMarker,
													flowerParams);
										} else {
											Log.i("tag", "flowerLat = null");
											flowerLat = myloc.getLatitude();
											flowerLon = myloc.getLongitude();
											p = new GeoPoint(
													(int) (flowerLat * 1E6),
													(int) (flowerLon * 1E6));
											flowerParams = new MapView.LayoutParams(
													MapView.LayoutParams.WRAP_CONTENT,
													MapView.LayoutParams.WRAP_CONTENT,
													p,
													MapView.LayoutParams.CENTER);
											map.addView(myflowerMarker,
													flowerParams);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									// Keeps the player's marker above the user, shop and flower
									// markers added after it.
									myLocMarker.bringToFront();
									myLocMarker.invalidate();
								}
							} else if (connect.netType == 171) {
								String[] StrArray = connect.Map_Receive
										.split(LINE_SEPERATOR);
								// This reply carries its data in record 2: cherry, reward cherry,
								// remaining reward, a packed long and a tutorial value.
								int num = 2;
								String tstr;
								tstr = StrArray[num];
								cherry = Integer.parseInt(tstr.split("<br/>")[0]);
								reward_cherry = Integer.parseInt(tstr.split("<br/>")[1]);
								remaining_reward = Integer.parseInt(tstr.split("<br/>")[2]);
								reward_exploration = tstr.split("<br/>")[3];
								// The packed value is split into its high part and its low six
								// digits: 12345678 gives 12 and 345678.
								int tutoT2 = (int) (Long.parseLong((tstr.split("<br/>")[3])) / 1000000);
								int tutoT = (int) (Long.parseLong((tstr.split("<br/>")[3])) % 1000000);
								here_tutorial = Integer.parseInt(tstr.split("<br/>")[4]);
								reward_time = System.currentTimeMillis();
								int[] exploration = new int[6];
								exploration[0] = cherry;
								exploration[1] = reward_cherry;
								exploration[2] = remaining_reward;
								exploration[3] = here_tutorial;
								exploration[4] = tutoT2;
								exploration[5] = tutoT;
								exploration(exploration);
								// Every shop marker is switched to the image used for flag-0
								// shops.
								Bitmap sm = LoadImg(uimap00 + 28);
								for(int i=0; i<shopCount; i++)
								{
									shopMarker[i].setImageBitmap(sm);
								}

							// After this reply the flower marker moves to the player's position
							// and the map centres there.
							flowerLat = myloc.getLatitude();
							flowerLon = myloc.getLongitude();
							GeoPoint	p = new GeoPoint((int)(myloc.getLatitude() * 1E6), (int)(myloc.getLongitude() * 1E6));
							if(flowerParams == null)
							{
								flowerParams = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,p, MapView.LayoutParams.CENTER);
								map.addView(myflowerMarker, flowerParams);
							}
							else
								flowerParams.point = p;

							ctrl.animateTo(p);
							}
						}
					} else {
						// Not finished yet, so the handler checks again in one second.
						sleepT(1000); // 메세지 보냄
					}
				}
			}
		}

		/**
		 * Removing queued what-0 messages first keeps at most one poll pending, however often
		 * sleepT is called.
		 */
		public void sleepT(long ms) {
			removeMessages(0);
			this.sendMessageDelayed(obtainMessage(), ms);
		}
	}

	UserInfo[] user;
	ShopInfo[] shop;
	int cherry;
	int reward_cherry;
	int remaining_reward;
	String reward_exploration;
	long reward_time;
	int here_tutorial;
	int level;
	int relation_status;
	String profile_picture;
	int social_rank;
	int friends_count;
	boolean besfriend;
	

	/**
	 * One nearby user parsed from the map reply; len is the distance in metres from the player at
	 * load time, used for sorting.
	 */
	public class UserInfo {
		int seq;
		int level;
		boolean friend;
		int relation_status;
		double latitude;
		double longitude;
		String nik;
		String profile_picture;
		float len;
		int friends_count;
		int social_rank;
	}

	/**
	 * One shop parsed from the map reply; flag chooses the marker image.
	 */
	public class ShopInfo {
		int flag;
		double latitude;
		double longitude;
		int seq;
		String type;
	}
	
	/**
	 * Drops the previous shared connection and, if the network check passes, opens a new one and
	 * sends the request picked by sel with an int array and a string. An unlisted sel leaves a new
	 * connection with no request sent. Only one request is in flight, and NetHander reads its
	 * result.
	 */
	public void game_net(int sel, int Index, int[] data, String data2) {
		if (connect != null) {
			connect.DelHttpConnect();
			connect = null;
			System.gc();
		}
		if (netCheck.check(this)) {
			connect = new HttpConnect(1, Index);
			if (sel == 22) {
				connect.myProfileEdit(data, data2);
			} else if (sel == 27) {
				connect.commentWrite(data, data2);
			} else if (sel == 35) {
				connect.friend_addInfo(data, data2);
			} else if (sel == 44) {
				connect.friend_other_addInfo(data, data2);
			} else if (sel == 38) {
				connect.friend_search(data, data2);
			} else if (sel == 54) {
				connect.msg_write(data, data2);
			} else if (sel == 60) {
				connect.edit_pass(data[0], data2);
			} else if (sel == 79) {
				connect.net_new_friendsearch(data, data2);
			} else if (sel == 90) {
				connect.net_coupondel(data, data2);
			}
		}
	}

	/**
	 * Same pattern as the overload above for requests that take only ints. Selectors 80 and 81
	 * send the strings built by LoadMapData and SaveMapData, so those must be called first.
	 */
	public void game_net(int sel, int Index, int[] data) {
		if (connect != null) {
			connect.DelHttpConnect();
			connect = null;
			System.gc();
		}
		
		Log.i("tag", "game_net");
		if (netCheck.check(this)) {
			Log.i("tag", "game_net netCheck ok  index " + sel);
			connect = new HttpConnect(1, Index);
			
			if (sel == 0) {
				connect.myGardenInfo(data[0]);
			} else if (sel == 1) {
				connect.defaultTree(data[0]);
			} else if (sel == 2) {
				connect.flower_sell(data);
			} else if (sel == 3) {
				connect.flower_inven(data);
			} else if (sel == 4) {
				connect.flower_seed(data);
			} else if (sel == 5) {
				connect.flower_water(data);
			} else if (sel == 6) {
				connect.flower_bug(data);
			} else if (sel == 7) {
				connect.flower_sick(data);
			} else if (sel == 8) {
				connect.flower_fruit(data);
			} else if (sel == 9) {
				connect.flower_move(data);
			} else if (sel == 10) {
				connect.inven(data[0]);
			} else if (sel == 11) {
				connect.invenUse1(data);
			} else if (sel == 12) {
				connect.invenUse2(data);
			} else if (sel == 13) {
				connect.invenUse3(data);
			} else if (sel == 14) {
				connect.invenMove(data);
			} else if (sel == 15) {
				connect.invenSell(data);
			} else if (sel == 16) {
				connect.market(data[0]);
			} else if (sel == 17) {
				connect.marketBuy1(data);
			} else if (sel == 18) {
				connect.marketBuy2(data);
			} else if (sel == 19) {
				connect.marketBuy3(data);
			} else if (sel == 20) {
				connect.marketBuy4(data);
			} else if (sel == 21) {
				connect.myProfile(data);
			} else if (sel == 24) {
				connect.blog_myRead(data);
			} else if (sel == 26) {
				connect.blogDel(data);
			} else if (sel == 28) {
				connect.commentRead(data);
			} else if (sel == 29) {
				connect.commentDel(data);
			} else if (sel == 30) {
				connect.blogAddRead(data);
			} else if (sel == 31) {
				connect.blog_userInfo(data);
			} else if (sel == 32) {
				connect.otherBlog(data);
			} else if (sel == 33) {
				connect.otherAddBlog(data);
			} else if (sel == 34) {
				connect.friend_info(data);
			} else if (sel == 36) {
				connect.friend_questInfo(data);
			} else if (sel == 37) {
				connect.friend_del(data);
			} else if (sel == 39) {
				connect.friend_quest(data);
			} else if (sel == 40) {
				connect.friend_questYes(data);
			} else if (sel == 41) {
				connect.friend_questNo(data);
			} else if (sel == 42) {
				connect.friend_userInfo(data);
			} else if (sel == 43) {
				connect.friend_other_info(data);
			} else if (sel == 45) {
				connect.other_profile(data);
			} else if (sel == 46) {
				connect.news(data);
			} else if (sel == 47) {
				connect.addNews(data);
			} else if (sel == 48) {
				connect.msg_recv_info(data);
			} else if (sel == 50) {
				connect.msg_del(data);
			} else if (sel == 51) {
				connect.msg_send_info(data);
			} else if (sel == 52) {
				connect.msg_recv_add(data);
			} else if (sel == 53) {
				connect.msg_send_add(data);
			} else if (sel == 56) {
				connect.other_garden_info(data);
			} else if (sel == 57) {
				connect.other_garden_water(data);
			} else if (sel == 58) {
				connect.other_garden_bug(data);
			} else if (sel == 59) {
				connect.other_garden_sick(data);
			} else if (sel == 61) {
				connect.other_pet(data[0]);
			} else if (sel == 62) {
				connect.tuto_petSel(data);
			} else if (sel == 63) {
				connect.tuto_garden(data);
			} else if (sel == 64) {
				connect.result_exploration(data[0]);
			} else if (sel == 65) {
				connect.marketBuy5(data);
			} else if (sel == 66) {
				connect.quest_get(data[0]);
			} else if (sel == 67) {
				connect.quest_regist(data);
			} else if (sel == 68) {
				connect.quest_accept(data);
			} else if (sel == 69) {
				connect.quest_perform(data);
			} else if (sel == 70) {
				connect.quest_cancel(data);
			} else if (sel == 71) {
				connect.net_new_myfriend(data);
			} else if (sel == 72) {
				connect.net_new_otherfriend(data);
			} else if (sel == 73) {
				connect.net_new_questfriend(data);
			} else if (sel == 74) {
				connect.net_new_friendYes(data);
			} else if (sel == 75) {
				connect.net_new_friendNo(data);
			} else if (sel == 76) {
				connect.net_new_friendInfo(data);
			} else if (sel == 77) {
				connect.net_new_bestfriend(data);
			} else if (sel == 78) {
				connect.net_new_randfriend(data);
			} else if (sel == 80) {
				connect.Map_init(LoadMapStr);
			} else if (sel == 81) {
				connect.Map_imhere(SaveMapStr);
			} else if (sel == 89) {
				connect.net_couponlist(data);
			}
		}
	}

	int myLv = 0;
	int imhere = 0;
	int tuto_map;
	int tutostate;

	/**
	 * Distance from the player to the flower in km with one decimal, set by startImHere and by
	 * each MyOverlay frame; imhere() returns it times ten.
	 */
	float moveLen = 200;
	boolean tuto_list = false;
	boolean reward_coolTime = false;
	/**
	 * Current screen state, read by paintMap, the draw loop, touch handling and the touch
	 * listener; the constants below are its values.
	 */
	int state = 0;
	final int NORAML = 0;
	final int MOVINGANI = 1;
	final int MOVINGRESULT = 2;
	final int NOTGPS = 3;
	final int USERINFO = 4;
	final int TUTO_MAP = 5;
	final int TUTO_IMHERE = 6;
	final int COOLTIME = 7;
	final int EXPLORERESULT = 8;
	final int MAPREADY = 9;
	
	final int LIST = 11;
	final int NETERROR = 12;
	final int ADDVIEW = 14;
	final int POP = 15;
	final int COUPON = 16;

	final int MAPCON_GONORMAL = 0;
	final int MAPCON_GOFINISH = 1;
	
  /**
   * Opens the text input screen for the given kind; kinds 2, 3 and 4 also pass data[0] as SEQ.
   */
  public void inputWindow(int kind, int[] data) {
	  Intent intent = new Intent(Map.this,InputText.class);
	  intent.putExtra("INPUTTYPE", kind);
	  if(kind == 2 || kind == 3 || kind == 4)
		 intent.putExtra("SEQ", data[0]);
	  startActivity(intent);
   }

	/**
	 * Setting mapDestroy before finish stops the listener, handlers and draw loop at once, without
	 * waiting for onDestroy.
	 */
	public void MapOut() {
		mapDestroy = true;
		finish();
	}
	
	/**
	 * Mode 0 goes to normal, 1 to POP (which onPause and onResume leave untouched), 2 to COUPON
	 * (drawn over a black background); any other mode leaves the state as it is.
	 */
	public void MapCon(int mode) {
		if(mode == 0)
			state = NORAML;
		else if(mode == 1)
			state = POP;
		else if(mode == 2)
		{
			comData.LOGE("11111111111111111111111111111111111111111111111111111111111111111111111");
			state = COUPON;
		}
	}

	/**
	 * Rebuilds the marker image for user sel with the same level rule as NetHander, stamping the
	 * star when b_friend is 3. sel must be below userCount.
	 */
	public void potView(int sel, int b_friend) {
		// 친구(3)이면 별을 겹쳐 그린다
		if (b_friend == 3) {
			bm[sel] = LoadImg(uimap00 + Math.min(user[sel].level / 5, 9));
			Canvas markerCanvas = new Canvas(bm[sel]);
			markerCanvas.drawBitmap(friendStar, (bm[sel].getWidth() / 2) - 15, bm[sel].getHeight() - 45, null);
			userMarker[sel].setImageBitmap(bm[sel]);
		} else {
			bm[sel] = LoadImg(uimap00 + Math.min(user[sel].level / 5, 9));
			userMarker[sel].setImageBitmap(bm[sel]);
		}
	}
	
	/**
	 * Full-screen layer over the map that redraws itself about every 100 ms. Each frame it clears
	 * the buffer, lets paintMap draw the current state into it and runs the startup steps for
	 * MAPREADY and ADDVIEW. It then copies or scales the buffer onto the screen.
	 */
	public class OverView extends View {
		private static final int NORMAL = 0;
		boolean mRunable = true;
		/**
		 * Target frame time in ms.
		 */
		int deley = 100;
		long time1;
		int i = 0;
		long sleepDelay;
		/**
		 * Counts MAPREADY frames; MapReady runs on the second one, after the first frame has been
		 * laid out.
		 */
		int readyFrame = 0;
		public OverView(Context context) {
			super(context);
			state = MAPREADY;
			readyFrame = 0;
		}

		@Override
		public void draw(Canvas canvas) {
			if (mv.getMaxZoomLevel() <= mv.getZoomLevel()) {
				mv.getController().setZoom(mv.getZoomLevel() - 1);
			}

			time1 = System.currentTimeMillis();
			
			super.draw(canvas);
			if (mapDestroy)
				return;
			// Counts frames since the last reset; the user-marker touch listener ignores touches
			// until more than two frames have passed.
			touchCount++;
			buffCanvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
			if (!mapDestroy) 
				paintMap(state);// 현재 상태의 ui를 버퍼에 그린다
			
			// The map takes clicks only in NORMAL, so popups and other states get touches without
			// panning the map.
			if(state == NORMAL)
				mv.setClickable(true);
			else
				mv.setClickable(false);
			mv.setBuiltInZoomControls(false);
				// A tap on a user marker is turned into an info request here rather than in the
				// touch handler, and only once the state is NORMAL.
				if(infoReady)
				{
					if (pro.isShowing()) {
						if(state == NORMAL)
						{
							Log.i("tag", "flowerTouchIndex " + flowerTouchIndex);
							overView.UserInfoReady(flowerTouchIndex);
							pro.show();
							infoReady = false;
							flowerTouchIndex = -1;
						}
					}
				}
				
			if (state == NETERROR) {
			} else if (state == MAPREADY) {
				readyFrame++;
				if(readyFrame == 2)
				{
					MapReady();
					// Background watcher: once per second it checks for a fix and sets ADDVIEW
					// when one arrives. After more than 10 empty checks on GPS it moves back to
					// the network provider and counts again. On the network provider it gives up,
					// dismisses the loading dialog and sends what 0 to handler, which shows the
					// location alert.
					new Thread(new Runnable() {
						boolean mRunable = true;
						int count=0;
						public void run() {
							try {
								while (mRunable) {
									Log.i("tag", "mRunable count " + count + " mProvider " + mProvider );
									Thread.sleep(1000);
									
									
										if (myloc != null) {
											mRunable = false;
											state = ADDVIEW;
										}
										else
										{
										if (count > 10)
										{
												if(mProvider.equalsIgnoreCase(LocationManager.GPS_PROVIDER))
												{
													mProvider = LocationManager.NETWORK_PROVIDER;
													lm.requestLocationUpdates(mProvider, 0, 0, locationListener);
													count = 0;
												}
												else
												{
													mRunable = false;
													if(pro != null)
													pro.dismiss();
													if (handler != null)
														handler.sendEmptyMessage(0);
													
												}
										
										}
										else
											count++;
										}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			} else if (state == ADDVIEW) { // 받아온 서버좌표 값으로 자신이 나오도록
				if (myloc != null) {
					GeoPoint p = new GeoPoint((int)(myloc.getLatitude() * 1E6), (int)(myloc.getLongitude() * 1E6));
					ctrl.animateTo(p);
					map.invalidate();
					LoadMapData();
					state=NORMAL;
				}
			}
			// Keeps frames about 100 ms apart with at least 10 ms between them. A draw that took
			// 30 ms waits 70 ms, and one that took 150 ms waits 10 ms.
			sleepDelay = Math.max(deley - (System.currentTimeMillis() - time1),
					10);
			
			  // On an 800x480 display the buffer is copied 1:1; otherwise it is stretched to the
			  // display size. COUPON always takes the 1:1 path, on black.
			  if((display.getWidth() == 800 && display.getHeight() == 480) || state == COUPON)
			   {
				  if(state == COUPON)
				  {
					  Paint paint = new Paint();
					  paint.setColor(Color.BLACK);
					  canvas.drawRect(0, 0, display.getWidth(), display.getHeight(), paint);
					  canvas.drawBitmap(buff, 0, 0, null);
				  }
				  else
				    canvas.drawBitmap(buff, 0, 0, null);
			   }
			  else
			  {
			   Rect src = new Rect(0, 0, buff.getWidth(), buff.getHeight());
			   Rect dst = new Rect(0, 0, display.getWidth(), display.getHeight());
			   
			   canvas.drawBitmap(buff, src, dst, null);
			  }
			
			// Schedules the next frame, which keeps the loop running.
			postInvalidateDelayed(sleepDelay);
		}

		/**
		 * Requests info for the user at index in the sorted user[] array, sending the player's own
		 * seq and that user's seq, and starts NetHander polling. index must be valid.
		 */
		void UserInfoReady(int index)
		{
			other_seq = user[index].seq;
			int Seq = getSharedPreferences("loginInfo", MODE_PRIVATE).getInt("mySeq", 0);
			
			connect = new HttpConnect(0);
			
			int[] temp = new int[2];
			temp[0] = Seq; //Seq
			temp[1] = other_seq; //other Seq
			connect.net_new_friendInfo(temp);
			pro.show();
			hander.sleepT(1000); // 메세지 보냄
		}
		
		// 자신의 위치를 물어본다.
		void startImHere(){
			pro.show();
			GeoPoint p = new GeoPoint(0, 0);
			myLocParams.point = p;
			if (flowerParams == null) {
				int i = 0;
				do {
					if (lm == null)
						lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
					if (lm != null)
						lm.requestLocationUpdates(
								LocationManager.GPS_PROVIDER, 0, 0,
								locationListener);
					i++;
				} while (flowerParams == null && i < 10);

				Log.i("tag", "flowerParams == null");
				state = NOTGPS;
				return;
			} else
				flowerParams.point = p;

			// Without a fix or a known flower position the distance sent is 0.
			if (myloc == null)
				moveLen = 0;
			else if(flowerLat != 0 && flowerLon != 0) {
			float[] result = new float[3];
			Location.distanceBetween(myloc.getLatitude(),myloc.getLongitude(),flowerLat,flowerLon, result);
			moveLen = result[0];
			Log.i("tag", " myloc lat " +myloc.getLatitude() +" myloc lon " +myloc.getLongitude() +" flowerLat "+ flowerLat +" flowerLat "+ flowerLon );
			Log.i("tag", "0 " + result[0] + " 1 " + result[1] + " 2 " + result[2]);
			}
			else
				moveLen = 0;

			// Metres are cut to tenths of a km: 1234 m gives 12, then 1.2.
			moveLen = (int) (moveLen / 100) / 10.0f;
			Log.i("tag", "moveLen " + moveLen);
			
			SaveMapData();
		}

		/**
		 * Touch handling for touches that come through MyOverlay. It scales to buffer coordinates,
		 * tells a tap from a drag and passes the touch to native code in NORMAL state. A tap is a
		 * press that never moved more than 10 px and released within 20 px (Manhattan) of where it
		 * started; a tap after a marker touch shows loading and sets infoReady.
		 */
		public boolean TouchEvent(MotionEvent event) {
			
			if (state != NORMAL)
				touchCount = 0;
			
			if (init_Complete) {
				int x = (int) event.getX();
				int y = 0;
				y = (int) event.getY();
				int ac = event.getAction();

				// Screen to buffer scaling: on a 1280-wide display, x 640 becomes 800 * 640 / 1280
				// = 400.
				x = (buff.getWidth() * x) / display.getWidth();
				y = (buff.getHeight() * y) / display.getHeight();

				Log.i("tag", "x " + x + " y " + y + " keyAction " + ac);

				if (ac == MotionEvent.ACTION_DOWN) {
					posDownX = x;
					posDownY = y;
					posMoveX = -1;
					posMoveY = -1;
					posUpX = -1;
					posUpY = -1;
					// Start point for the drag test in the MOVE branch, kept apart from posMoveX
					// and posMoveY, which follow the finger.
					posMoveX2 = x;
					posMoveY2 = y;
					touchMove = true;
					touchUpDown = false;
				} else if (ac == MotionEvent.ACTION_MOVE) {
					posMoveX = x;
					posMoveY = y;
					
					int a = Math.abs(posMoveX2 - posMoveX)
					+ Math.abs(posMoveY2 - posMoveY);
					if (a > 10 && touchMove)
						touchMove = false;
					
					// Any drag turns off following so new fixes no longer pull the map back to the
					// player.
					follow = false;
				} else if (ac == MotionEvent.ACTION_UP) {
					posUpX = x;
					posUpY = y;
				}

				if (state == NORMAL) {
					touch(ac, x, y);
				}

				if (posUpX >= 0) {
					int a = Math.abs(posDownX - posUpX) + Math.abs(posDownY - posUpY);
					if (a < 20 && touchMove && state == NORMAL) {
						touchUpDown = true;
						if(flowerTouchIndex >= 0)
						{
							pro.show();
							infoReady = true;
							return true;
						}
					}
					else
						flowerTouchIndex = -1;
				}

				return super.onTouchEvent(event);
			}

			return false;
		}
		
		/**
		 * Touches that reach the UI layer directly: same scaling and press/move/release record as
		 * TouchEvent, but every touch goes to native code whatever the state.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int x = (int) event.getX();
			int y = 0;
			y = (int) event.getY();
			int ac = event.getAction();

			x = (buff.getWidth() * x) / display.getWidth();
			y = (buff.getHeight() * y) / display.getHeight();
			
			if (ac == MotionEvent.ACTION_DOWN) {
				posDownX = x;
				posDownY = y;
				posMoveX = -1;
				posMoveY = -1;
				posUpX = -1;
				posUpY = -1;
			} else if (ac == MotionEvent.ACTION_MOVE) {
				posMoveX = x;
				posMoveY = y;
			} else if (ac == MotionEvent.ACTION_UP) {
				posUpX = x;
				posUpY = y;
			}
			
			touch(ac, x, y);
			return super.onTouchEvent(event);
		}
		
		// 팝업 닫을때 사용,
		public void cardout()
		{
			if(returnList)
				state = LIST;
			else
				state = USERINFO;
			
		}
		
	}

	/**
	 * Inclusive box test: a point on the right or bottom edge counts as inside.
	 */
	boolean TouchRect(int x1, int y1, int x2, int y2, int w, int h) {
		if (x1 >= x2 && x1 <= x2 + w)
			if (y1 >= y2 && y1 <= y2 + h)
				return true;
		return false;
	}

	boolean init_Complete = false;
	/**
	 * True only when both the press point and the release point fall inside the box, so sliding
	 * onto a button does not count as a press.
	 */
	boolean TouchRect(int x2, int y2, int w, int h) {
		if (TouchRect(posUpX,posUpY,x2,y2,w,h))
		{
			if (TouchRect(posDownX,posDownY,x2,y2,w,h))
				return true;
		}	
		return false;
	}

	int posDownX = 0;
	int posDownY = 0;
	int posMoveX = 0;
	int posMoveY = 0;
	int posMoveX2 = 0;
	int posMoveY2 = 0;
	int posUpX = 0;
	int posUpY = 0;
	boolean touchMove = false;
	boolean touchUpDown = false;

	int listLoadIndex = 0;

	int listPage = 0;
	boolean listout = false;

	int shopCounting = 0;
	double lastLatitude = 0;
	double lastLongitude = 0;
	int imhereCool;
	/**
	 * Kept as written: tells whether this state came from the list or from a network response;
	 * cardout uses it to choose LIST or USERINFO.
	 */
	boolean returnList = true;//이 상태가 리스트에서 들어온것인지 네트워크중에 들어온것인지
	int userSel = 0;
	MyOverlay myOverlay;
	MapView map_view;
	/**
	 * Map overlay that draws a translucent 200 m circle around the player. When a flower position
	 * is known it also draws a line to it and a km label next to the player, updating moveLen
	 * every frame. Its touches go to OverView.TouchEvent.
	 */
	public class MyOverlay extends Overlay
	{
		Bitmap uimap34;
		
	    @Override
	    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	        super.draw(canvas, mapView, shadow);
	        Paint paint1 = new Paint();
	        Paint paint2 = new Paint();
	        paint1.setARGB(50, 0, 0, 255);
	        paint2.setARGB(255, 255, 0, 0);
	        
	        // The label background is loaded on first draw and kept until onDestroy frees it.
	        if(uimap34 == null)
	        	uimap34 = LoadImg(uimap00 + 34);
	        
	        if (myloc != null) {
	            GeoPoint gp1 = new GeoPoint((int)(myloc.getLatitude() * 1e6), 
	                    (int)(myloc.getLongitude() * 1e6));
	            Point point = new Point();
	            mapView.getProjection().toPixels(gp1, point);
	            // metersToEquatorPixels converts 200 m to pixels at the current zoom, so the
	            // circle keeps its ground size.
	            float r = mapView.getProjection().metersToEquatorPixels(200.0f);
	            canvas.drawCircle(point.x, point.y, r, paint1);
	            if(flowerLat != 0)
	            {
	            	paint1.setARGB(255, 0, 0, 255);
		            GeoPoint gp2 = new GeoPoint((int)(flowerLat * 1e6), 
		                    (int)( flowerLon * 1e6));
		            Point point2 = new Point();
		            mapView.getProjection().toPixels(gp2, point2);
		            canvas.drawLine(point.x, point.y, point2.x, point2.y, paint1);

		            paint1.setARGB(255, 255, 255, 255);
		            
		            float[] result = new float[3];
		            
		            Location.distanceBetween(myloc.getLatitude(),myloc.getLongitude(),flowerLat,flowerLon, result);
		 		   moveLen = result[0];
		 		   moveLen= (int) (moveLen / 100) / 10.0f;
		 		  // The label sits 20 px right of and 40 px above the player's point.
		 		  int x = point.x + 20;
		            int y = point.y - 40;
		            paint1.setTextSize(14);
		            canvas.drawBitmap(uimap34, x, y, paint1);
		            	//distance
		            int w  = ((new StringBuilder(String.valueOf(moveLen)).append("km").toString())).length() * 3;
		            canvas.drawText((new StringBuilder(String.valueOf(moveLen)).append("km").toString()), x + 20 - w / 2, y + 17, paint1);
	            }
	        }
	    }
	    
		@Override
		public boolean onTouchEvent(MotionEvent event, com.google.android.maps.MapView mapView) {
			overView.TouchEvent(event);
			// The event is also passed on to the default overlay handling, so the map keeps
			// responding to it.
			return super.onTouchEvent(event, mapView);
		}
	}

	/**
	 * Bitmaps for the user markers, indexed like the parse order in NetHander; its length also
	 * caps userCount.
	 */
	Bitmap[] bm = new Bitmap[100];
	
	boolean mapDestroy = false;
	boolean firstGps = false;
	/**
	 * Index into user[] of the marker last touched, or -1 for none.
	 */
	int flowerTouchIndex = -1;

	// 다른 유저 마커를 터치하면 해당 인덱스를 기억한다
	View.OnTouchListener flowerTouch = new View.OnTouchListener() {
		// Stores which user marker was touched, from the highest index down. It returns false so
		// the event is not consumed and the map handles it too.
		public boolean onTouch(View v, MotionEvent event) {
			Log.i("tag", "flowerTouch state " + state);
			if (state == NORAML && touchCount > 2) {
				for (int i = userCount - 1; i >= 0; i--) {
					if (v == userMarker[i]) {
						flowerTouchIndex = i;
						listout = false;
					}
				}
			}
			return false;
		}
	};

	/**
	 * Toggles following. Turned on before the first fix, it leaves centring to that fix; the map
	 * reloads only if the position moved since the last load.
	 */
	public void getMyloc() {
		infoReady = false;
		touchCount = 0;
		flowerTouchIndex = -1;
		mProvider = LocationManager.NETWORK_PROVIDER;
		lm.requestLocationUpdates(mProvider, 0, 0, locationListener);
		
		follow = !follow;
		// with no fix yet, the first fix places the marker and follows
		if(follow && myloc != null)
		{
			GeoPoint p = new GeoPoint((int)(myloc.getLatitude() * 1E6), (int)(myloc.getLongitude() * 1E6));
			if (myLocParams == null) {
				myLocParams = new MapView.LayoutParams(
						MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
						p, MapView.LayoutParams.CENTER);
				map.addView(myLocMarker, myLocParams);
			} else
				myLocParams.point = p;
			
			if (lastLatitude != myloc.getLatitude()
					|| lastLongitude != myloc.getLongitude()) {
				lastLatitude = myloc.getLatitude();
				lastLongitude = myloc.getLongitude();
				map_view.removeAllViews();
				
				LoadMapData();

				map.addView(myLocMarker, myLocParams);
			}
			
			ctrl.animateTo(p);
		}
		return;
	}
	/**
	 * Like LoadImage2 but returns the decoded image as a mutable ARGB_8888 copy, which callers
	 * need for drawing stars onto markers. Indices above 2731 all map to image134.dat.
	 */
	Bitmap LoadImg(int idx)
	{
		File file;
		
		if(idx <= 2347){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image.dat");
		}
		else if(idx <= 2441){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image11.dat");
		}
		else if(idx <= 2445){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image12.dat");
		}
		else if(idx <= 2570){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image130.dat");
		}
		else if(idx <= 2695){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image131.dat");
		}
		else if(idx <= 2706){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image132.dat");
		}
		else if(idx <= 2731){
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image133.dat");
		}
		else {
			file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/seltevan/pnp/image134.dat");
		}

		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			in.skip(comData.resAdd[idx]);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		BitmapDrawable bmpDrawable = (BitmapDrawable) BitmapDrawable
				.createFromStream(in, "src");
		Bitmap temBitmap = bmpDrawable.getBitmap()
				.copy(Bitmap.Config.ARGB_8888, true);
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return temBitmap;
	}

	/**
	 * Saves the flower position as strings in the "loc" preferences.
	 */
	public void preferencesSave() {
		SharedPreferences loc = getSharedPreferences("loc", MODE_PRIVATE);
		SharedPreferences.Editor editor = loc.edit();
		String t_lat = String.valueOf(flowerLat);
		String t_lon = String.valueOf(flowerLon);
		Log.i("tag", "svave t_lat" + t_lat + "t_lon" + t_lon);
		editor.putString("fLlat", t_lat);
		editor.putString("fLlon", t_lon);

		editor.commit();
	}

	/**
	 * Loads the flower position saved by preferencesSave, falling back to 1, 1 when none is
	 * stored; NetHander treats latitude 1 as no saved position.
	 */
	public void preferencesLoad() {
		double t_lat = 1;
		double t_lon = 1;
		String str_lat = String.valueOf(t_lat);
		String str_lon = String.valueOf(t_lon);

		SharedPreferences loc = getSharedPreferences("loc", MODE_PRIVATE);
		str_lat = loc.getString("fLlat", str_lat);
		str_lon = loc.getString("fLlon", str_lon);
		Log.i("tag", "t_lat" + str_lat + "t_lon" + str_lon);
		flowerLat = Double.parseDouble(str_lat);
		flowerLon = Double.parseDouble(str_lon);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back calls mapJavaControl(1) and then goes on to the default key handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				mapJavaControl(1);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called with moveLen in km with one decimal, and returns it in tenths of a km: 1.2 km returns
	 * 12.
	 */
	public int imhere() {
		overView.startImHere();
		comData.LOGE("moveLen*10" + moveLen*10.0f);
		return (int)(moveLen*10.0f);
	}
	
	/**
	 * Returns field num of a "<br/>" record, or "0" when that field is empty, equals the record
	 * separator, or is past the end; the index error is swallowed.
	 */
	public String BrString(String record, int num) {
		String field = "0";
		try {
			field = record.split("<br/>")[num];
			if (field == "") {
				field = "0";
			} else if (field.compareTo("") == 0
					|| field.compareTo(LINE_SEPERATOR) == 0) {
				field = "0";
			}
		} catch (Exception e) {
		}
		return field;
	}
	
	/**
	 * Record separator for server replies; fields inside a record are split on "<br/>".
	 */
	String LINE_SEPERATOR = "<table>";
	
	int touchCount=0;
	
	public native void ImageLoading2(int[] map, int width, int height, int index);
	public native void touch(int state, int x, int y);
	public native void mapJavaControl(int mode);
	public native void quest(int kind, int mode);
	public native void goMyGarden();
	public native void exploration(int[] loadData);
	public native void paintMap(int state);
	public native void mapUserInfo(int userCount, int[][] userinfo, String[] userStr);
	public native void moveGarden(int flag);
	
	/**
	 * Creates the loading dialog again if onDestroy or another path left it null, then shows it.
	 */
	public void prodiaShow() {
		if (pro == null) {
			pro = new Dialog(this, R.style.TransStyle);
			pro.setContentView(R.layout.loading);
			pro.setOnKeyListener(new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					return true;
				}
			});
		}
		pro.show();
	}
	
	public void prodiaDis() {
		if (pro != null){
			comData.LOGE("dismissdismissdismissdismissdismissdismissdismissdismissdismiss");
			pro.cancel();
		}
	}
	
	NetHander hander;
	
	/**
	 * Shows the shared location alert when the watcher thread gives up on getting a fix; it does
	 * nothing after the map is destroyed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(mapDestroy)
				return;
			if (msg.what == 0) {
				Log.i("tag", "handleMessagehandleMessagehandleMessagehandleMessagehandleMessagehandleMessagehandleMessagehandleMessagehandleMessage");
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(Map.this);
				alertDialog.setMessage(getResources().getString(R.string.not_loc1))
						.setCancelable(false)
						.setPositiveButton(
								getResources().getString(R.string.not_loc2),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
										dialog.dismiss();
										moveConfigGPS();
									}
								})
						.setNegativeButton(
								getResources().getString(R.string.not_loc3),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
										dialog.dismiss();
										mapJavaControl(1);
										MapOut();
									}
								});

				if (connectalert == null) 
					connectalert = alertDialog.create();
				if (!connectalert.isShowing())
					connectalert.show();
			}
		}
	};
	
	boolean intput = false;

	int other_seq; // 받는 정보 (다른 사람의 시퀀스)

	String otherNik;
	/**
	 * Latest fix used by markers, distances and map requests; null until the first fix and again
	 * after onPause.
	 */
	Location myloc;
	
	/**
	 * Provider currently asked for updates; the listener, watcher thread and getMyloc move it
	 * between network and GPS.
	 */
	String mProvider;
}
