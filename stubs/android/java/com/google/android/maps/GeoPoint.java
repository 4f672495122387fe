// Stand-in for the Google Maps add-on library (com.google.android.maps), which no registry
// serves: a map position in microdegrees, with only what Map calls.
package com.google.android.maps;

public class GeoPoint {
	final int latE6;
	final int lonE6;

	public GeoPoint(int latE6, int lonE6) {
		this.latE6 = latE6;
		this.lonE6 = lonE6;
	}
}
