// Stand-in for the Google Maps add-on library (com.google.android.maps), which no registry
// serves: the activity that hosts a MapView, with only what Map calls.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();

	protected abstract boolean isLocationDisplayed();
}
