// Stand-in for the Google Maps add-on library (com.google.android.maps), which no registry
// serves: Web Mercator pixels of a MapView, worked out from its centre and zoom.
package com.google.android.maps;

import android.graphics.Point;

public class Projection {
	private static final double EQUATOR_METERS = 40075016.686;
	private final MapView view;

	Projection(MapView view) {
		this.view = view;
	}

	private double worldSize() {
		return 256.0 * (1 << view.zoom);
	}

	private double worldX(GeoPoint p) {
		return (p.lonE6 / 1E6 + 180) / 360 * worldSize();
	}

	private double worldY(GeoPoint p) {
		double lat = Math.toRadians(p.latE6 / 1E6);
		return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * worldSize();
	}

	/** The view pixel of a point; the centre sits in the middle of the view. */
	public Point toPixels(GeoPoint in, Point out) {
		if (out == null)
			out = new Point();
		out.x = (int) Math.round(worldX(in) - worldX(view.centre) + view.getWidth() / 2.0);
		out.y = (int) Math.round(worldY(in) - worldY(view.centre) + view.getHeight() / 2.0);
		return out;
	}

	public float metersToEquatorPixels(float meters) {
		return (float) (meters * worldSize() / EQUATOR_METERS);
	}
}
