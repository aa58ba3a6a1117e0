// Stand-in for the Google Maps add-on (no renderer, keeps state only).
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
