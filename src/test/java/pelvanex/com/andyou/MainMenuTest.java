/*
 * Tests of andyou's menu, keys, corner logo and presentation button, plus static helpers that
 * MainLifecycleTest reuses. The screen keeps its state in static fields of andyou and
 * MyXMLHandler, which outlive any one activity. reset clears them before each test, and waitLoaded
 * polls them until a channel is fully loaded. controller starts the activity as the launcher does,
 * and startLoaded adds the wait for channel hola.
 */
package pelvanex.com.andyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import parseos.MyXMLHandler;

/** Main screen: menu, keys, about dialog, presentation button. The helpers serve MainLifecycleTest too. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/** Clears the app statics a start depends on; seen = changelog and tutorial already seen. */
	static void reset(boolean seen) throws Exception {
		TestSupport.startServer();
		// These flags are set to values that waitLoaded does not accept, so it waits until loading
		// sets them again. For example, "si" for parseoSaludo waits for the greeting, and "nulo"
		// for historicoEncendido waits for age.xml.
		andyou.recargaDeCanalEnRotacion = "si";
		andyou.historicoEncendido = "nulo";
		andyou.parseoSaludo = "si";
		andyou.canal = null;
		MyXMLHandler.sitesList = null;
		// Null bitmaps and drawables make the next start download every image instead of reusing
		// earlier ones.
		andyou.bm1 = andyou.bm2 = andyou.bm3 = andyou.bm4 = andyou.bm5 = andyou.bm6 = andyou.bm7 = andyou.bm8 = null;
		andyou.bmd1 = andyou.bmd2 = andyou.bmd3 = andyou.bmd4 = andyou.bmd5 = andyou.bmd6 = andyou.bmd7 = andyou.bmd8 = null;
		if (seen) {
			TestSupport.changelogAndTutorialSeen();
		}
	}

	/** Starts andyou as the launcher does. */
	static ActivityController<andyou> controller() {
		// setup runs the activity through create, start and resume, up to the point of being
		// visible.
		return Robolectric.buildActivity(andyou.class, new Intent(RuntimeEnvironment.getApplication(), andyou.class)).setup();
	}

	/** Waits until canal (hola or musica) is loaded: images, taps, greeting and age.xml. */
	static void waitLoaded(andyou a, String canal) throws Exception {
		final boolean hola = canal.equals("hola");
		// Every condition must hold at once. The loading flags must read "no", historicoEncendido
		// must be "encendido" for hola and "apagado" otherwise, and the list must hold eight
		// categories with "youtube" first for hola and "audio" otherwise. Any name other than hola
		// therefore waits for musica's values.
		TestSupport.waitFor(() -> "no".equals(andyou.cargandoHilo) && "no".equals(andyou.comprobarSiEsUpdate)
				&& "no".equals(andyou.parseoSaludo) && (hola ? "encendido" : "apagado").equals(andyou.historicoEncendido)
				&& MyXMLHandler.sitesList != null && MyXMLHandler.sitesList.getCategory().size() == 8
				&& MyXMLHandler.sitesList.getCategory().get(0).equals(hola ? "youtube" : "audio"));
		assertEquals(canal, ((TextView) a.findViewById(R.id.TVponCanal)).getText().toString());
	}

	static andyou startLoaded() throws Exception {
		andyou a = controller().get();
		waitLoaded(a, "hola");
		return a;
	}

	static String nextStarted(andyou a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Returns null when nothing was started. Otherwise it consumes the intent, so each call
		// sees the next one.
		return i == null ? null : i.getComponent().getClassName();
	}

	@Before
	public void setUp() throws Exception {
		reset(true);
	}

	@Test
	public void menuItemsOpenTheirScreensAndHomeLoadsStartChannel() throws Exception {
		andyou a = startLoaded();
		RoboMenu menu = new RoboMenu(a);
		assertTrue(a.onCreateOptionsMenu(menu));
		// The menu has five items: the four in the loop below and home.
		assertEquals(5, menu.size());
		int[] labels = { R.string.TXopcionesdelcanal, R.string.TXpalabraFavoritos, R.string.TXconfiguracion, R.string.TXenviarCanal };
		Class<?>[] screens = { opcionesDeCanales.class, BBDDfavoritos.class, preferencias.class, invitarAlCanal.class };
		for (int i = 0; i < labels.length; i++) {
			a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item(menu, a.getString(labels[i])));
			assertEquals(screens[i].getName(), nextStarted(a));
		}
		// Home reads canalDeInicio when the item is selected, so changing it first makes home load
		// musica and start no activity.
		a.getSharedPreferences("perfil", 0).edit().putString("canalDeInicio", "musica").commit();
		a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item(menu, a.getString(R.string.TXhome)));
		waitLoaded(a, "musica");
		assertNull(nextStarted(a));
	}

	private static MenuItem item(RoboMenu menu, String title) {
		for (int i = 0; i < menu.size(); i++)
			if (title.equals(menu.getItem(i).getTitle().toString())) return menu.getItem(i);
		// A missing title fails here by name, rather than as a null item later.
		throw new AssertionError("no menu item " + title);
	}

	@Test
	public void searchOpensChannelListAndBackReturnsToPreviousChannelThenCloses() throws Exception {
		andyou a = startLoaded();
		// Search is consumed and opens MisCanales, while the main screen stays usable for the
		// panel press below.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		assertEquals(MisCanales.class.getName(), nextStarted(a));

		a.findViewById(R.id.botonPanel6).performClick(); // hola's tap 6: channel musica
		a.findViewById(R.id.Baccion).performClick();
		waitLoaded(a, "musica");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first back returns to hola instead of closing, and the second back finishes.
		assertFalse(a.isFinishing());
		waitLoaded(a, "hola");
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(a.isFinishing());
	}

	@Test
	public void cornerLogoShowsAboutDialogWhoseButtonOpensTerms() throws Exception {
		andyou a = startLoaded();
		a.findViewById(R.id.IBlogoEsquina).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals(a.getString(R.string.TXtextoQuienesSomos), shadowOf(about).getMessage().toString());
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The terms intent is started later, so the test peeks without consuming it until it
		// appears, then reads it below.
		TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent terms = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, terms.getAction());
		assertEquals(Uri.parse("http://www.tapchannels.example/legal/terms.html"), terms.getData());
	}

	@Test
	public void presentationButtonWaitsWhileLoadingThenOpensPresentation() throws Exception {
		andyou a = startLoaded();
		andyou.historicoEncendido = "nulo"; // so waitLoaded sees age.xml applied again
		a.findViewById(R.id.Bupdate).performClick();
		a.findViewById(R.id.IBpresentacion2).performClick();
		// Pressed during the reload, the button only shows TXunMomento and starts nothing.
		assertEquals(a.getString(R.string.TXunMomento), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(a));
		waitLoaded(a, "hola");
		a.findViewById(R.id.IBpresentacion2).performClick();
		assertEquals(presentacion2.class.getName(), nextStarted(a));
	}
}
