// Stand-in for the Google Maps add-on library (com.google.android.maps), which no registry
// serves: a layer that MapView draws over the map and hands its touches to.
package com.google.android.maps;

import android.graphics.Canvas;
import android.view.MotionEvent;

public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** True when the overlay used the touch. */
	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		return false;
	}
}
