// Stand-in for the Google Maps add-on (no renderer, keeps state only).
package com.google.android.maps;

public abstract class Overlay {
}
