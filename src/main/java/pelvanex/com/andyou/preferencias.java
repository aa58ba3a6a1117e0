/*
 * Settings screen that builds its whole preference list from the R.xml.preferences resource. It
 * adds no behaviour of its own.
 */
package pelvanex.com.andyou;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Pantalla de ajustes: muestra R.xml.preferences.
 */
public class preferencias extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
