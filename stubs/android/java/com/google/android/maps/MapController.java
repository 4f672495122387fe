// Stand-in for the Google Maps add-on library (com.google.android.maps), which no registry
// serves: moves and zooms its MapView, with only what Map calls.
package com.google.android.maps;

public class MapController {
	private final MapView view;

	MapController(MapView view) {
		this.view = view;
	}

	public void setZoom(int zoom) {
		view.zoom = Math.max(1, Math.min(zoom, view.getMaxZoomLevel()));
		view.requestLayout();
		view.invalidate();
	}

	/**
	 * Jumps to the point at once, unlike the library's animateTo, which pans there over time.
	 */
	public void animateTo(GeoPoint point) {
		view.centre = point;
		view.requestLayout();
		view.invalidate();
	}
}
