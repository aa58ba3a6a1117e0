package pelvanex.com.andyou;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import parseos.MyXMLHandler;
import parseos.SitesList;

/**
 * Shared by the main screen tests: opens andyou as the launcher does and waits until the
 * channel is loaded. The app keeps its state in statics, so @Before resets what the load reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTestBase.GeocoderStandIn.class)
public abstract class MainScreenTestBase {

	static final int[] PANELS = {R.id.botonPanel1, R.id.botonPanel2, R.id.botonPanel3, R.id.botonPanel4,
			R.id.botonPanel5, R.id.botonPanel6, R.id.botonPanel7, R.id.botonPanel8};

	Application app;
	SitesList earlier;

	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	@Before
	public void resetApp() {
		app = RuntimeEnvironment.getApplication();
		TestSupport.changelogAndTutorialSeen();
		andyou.bm1 = andyou.bm2 = andyou.bm3 = andyou.bm4 = andyou.bm5 = andyou.bm6 = andyou.bm7 = andyou.bm8 = null;
		andyou.bmSaludo = null;
		andyou.recargaDeCanalEnRotacion = "si";
		andyou.historicoEncendido = "nulo";
		andyou.mapOverlays = null;
		// An earlier channel's taps: the image thread's mUpdateResultsImagenes reads this list when
		// the images beat the tap feed (vacio's 404s do), and a null list crashes it (an app race).
		earlier = new SitesList();
		for (int i = 0; i < 8; i++) {
			earlier.setWebsite("");
			earlier.setCategory("empty");
		}
		MyXMLHandler.sitesList = earlier;
		GeocoderStandIn.places.clear();
	}

	/** Starts andyou as the launcher does, with canal saved as the start channel. */
	andyou open(String canal) throws Exception {
		app.getSharedPreferences("perfil", 0).edit().putString("canalDeInicio", canal).commit();
		return open(new Intent(app, andyou.class));
	}

	andyou open(Intent intent) throws Exception {
		andyou a = Robolectric.buildActivity(andyou.class, intent).setup().get();
		loaded(a, earlier);
		return a;
	}

	/**
	 * Waits for the load that a.sitesList == null marks as pending: taps parsed (a list other than
	 * old), images shown (cargandoHilo back to "no"), age file and greeting applied.
	 */
	static void loaded(andyou a, SitesList old) throws Exception {
		TestSupport.waitFor(() -> a.sitesList != null && a.sitesList == MyXMLHandler.sitesList && a.sitesList != old
				&& "no".equals(andyou.cargandoHilo) && !"nulo".equals(andyou.historicoEncendido) && "no".equals(andyou.parseoSaludo));
	}

	/** Runs a user action that reloads the channel, and waits for the new load. */
	static void reload(andyou a, Runnable action) throws Exception {
		SitesList old = MyXMLHandler.sitesList;
		andyou.historicoEncendido = "nulo";
		action.run();
		a.sitesList = null; // the new list is fetched on a thread after a 500 ms wait
		loaded(a, old);
	}

	/** Presses panel n (1..8). */
	static void tap(andyou a, int n) {
		a.findViewById(PANELS[n - 1]).performClick();
	}

	/** Touches view id (the app listens to touches on the title and the preview images). */
	static void touch(andyou a, int id) {
		a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	static String text(andyou a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The mapa tap geocodes on a thread (an anonymous Thread of andyou): waits until it has ended,
	 * then runs what it posted (the marker, or the not-found dialog).
	 */
	static void mapDone() throws Exception {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().startsWith(andyou.class.getName() + "$")) t.join(10000);
		ScreensSupport.idle();
	}

	static boolean shown(andyou a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Geocoding stand-in: on SDK 35 Geocoder.getFromLocationName(String, int) goes past Robolectric's
	 * ShadowGeocoder to the location service, which never answers (15 s wait).
	 */
	@Implements(Geocoder.class)
	public static class GeocoderStandIn {
		static final Map<String, Address> places = new HashMap<>();

		@Implementation
		protected List<Address> getFromLocationName(String name, int max) {
			List<Address> found = new ArrayList<>();
			if (places.containsKey(name)) found.add(places.get(name));
			return found;
		}
	}
}
