// Stand-in for the Google Maps add-on library (com.google.android.maps), which no registry
// serves: a ViewGroup with no map tiles that places its children at their GeoPoint (centred
// there), draws its overlays under them and hands its touches to the overlays.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	int zoom = 1;
	GeoPoint centre = new GeoPoint(0, 0);
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private final List<Overlay> overlays = new ArrayList<>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int CENTER = 17;
		public GeoPoint point;

		/**
		 * alignment is ignored, and every child is centred on its point, while the library places
		 * the child by the alignment given.
		 */
		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
		}
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public int getZoomLevel() {
		return zoom;
	}

	public int getMaxZoomLevel() {
		return 21;
	}

	/**
	 * Does nothing here; in the library, true shows the built-in zoom controls.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	/**
	 * Does nothing here; in the library, true switches to satellite imagery.
	 */
	public void setSatellite(boolean on) {
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		measureChildren(widthSpec, heightSpec);
		setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			Point p = projection.toPixels(((LayoutParams) child.getLayoutParams()).point, null);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			child.layout(p.x - w / 2, p.y - h / 2, p.x - w / 2 + w, p.y - h / 2 + h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay o : overlays)
			o.draw(canvas, this, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		for (int i = overlays.size() - 1; i >= 0; i--)
			if (overlays.get(i).onTouchEvent(event, this))
				return true;
		return super.onTouchEvent(event);
	}
}
