/*
 * Robolectric tests of the channel options screen, opcionesDeCanales, and the favourites screen,
 * BBDDfavoritos. They cover setting the start channel and loading it from Home and on the next
 * start, the abuse-report mail, adding and listing favourites, deleting on long press, and loading
 * a tapped favourite. options opens the options screen from the main screen's menu. addFavourite
 * sets andyou.canal first, because the options screen acts on the current channel. The start
 * channel survives newProcess, which is how the first test checks the next start.
 */
package pelvanex.com.andyou;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelvanex.com.andyou.ScreensSupport.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Menu;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Channel options (opcionesDeCanales) and favourites (BBDDfavoritos). */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndOptionsTest {

	@Before
	public void setUp() throws Exception {
		newProcess();
	}

	static opcionesDeCanales options(ActivityController<andyou> main) {
		// Menu.FIRST + 2 is the main screen's options item. next then gets the opcionesDeCanales
		// it started.
		assertTrue(shadowOf(main.get()).clickMenuItem(Menu.FIRST + 2));
		return next(main.get(), opcionesDeCanales.class);
	}

	static void addFavourite(String channel) {
		// The options screen reads the channel from the static andyou.canal, so it must be set
		// before the screen is built.
		andyou.canal = channel;
		opcionesDeCanales options = Robolectric.buildActivity(opcionesDeCanales.class).setup().get();
		options.findViewById(R.id.botonAddFavorito).performClick();
		// Each add is confirmed by a toast that names the channel, and the options screen closes.
		assertEquals("Channel " + channel + " added to favourites", ShadowToast.getTextOfLatestToast());
		assertTrue(options.isFinishing());
	}

	@Test
	public void optionsSetStartChannelWhichHomeAndNextStartLoad_andReportAbuse() throws Exception {
		ActivityController<andyou> main = startMain("musica", "Cancion de prueba");
		opcionesDeCanales options = options(main);
		// The start-channel button stores the current channel, musica, reports it and closes the
		// options screen.
		options.findViewById(R.id.botonCanalDeInicio).performClick();
		assertEquals("New start channel: musica", ShadowToast.getTextOfLatestToast());
		assertTrue(options.isFinishing());

		options = options(main);
		options.findViewById(R.id.botonAbuso).performClick();
		// The abuse report is a chooser that wraps an ACTION_SEND mail to the fixed report
		// address. Its subject ends with today's date in dd/MM/yyyy form.
		Intent chooser = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "abuse@reports.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Abuse report: channel musica " + new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Unlike the other buttons, the abuse report leaves the options screen open.
		assertFalse(options.isFinishing());

		assertTrue(shadowOf(main.get()).clickMenuItem(Menu.FIRST)); // Home: the start channel
		// Home loads in a thread, which cargandoHilo set to si shows.
		assertEquals("si", andyou.cargandoHilo);
		waitLoaded("Cancion de prueba");
		// After a fresh process with no channel given, the main screen opens the saved start
		// channel.
		newProcess();
		startMain(null, "Cancion de prueba");
		assertEquals("musica", andyou.canal);
	}

	@Test
	public void favouritesListTapLoadsAndLongPressDeletes() throws Exception {
		// The favourites are private to the app, so they also work where world-readable files throw.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		addFavourite("musica");
		addFavourite("agenda");
		BBDDfavoritos favourites = Robolectric.buildActivity(BBDDfavoritos.class).setup().get();
		ListView list = favourites.findViewById(R.id.ListView01);
		// Favourites are listed in the order they were added.
		assertEquals(asList("musica", "agenda"), rows(list));

		// The long-click listener is called directly at position 0, which is musica. Confirming
		// deletes it, shows a toast and reopens the favourites screen with only agenda left.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to delete musica?", shadowOf(ask).getMessage().toString());
		press(ask, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Favourite deleted", ShadowToast.getTextOfLatestToast());
		assertTrue(favourites.isFinishing());
		favourites = next(favourites, BBDDfavoritos.class);
		list = favourites.findViewById(R.id.ListView01);
		assertEquals(asList("agenda"), rows(list));

		andyou.bm1 = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // as after a rotation
		andyou.esOnRestore = "si";
		andyou.comprobarSiEsUpdate = andyou.cargandoHilo = "no";
		// Tapping a favourite resets the statics a rotation leaves behind. esOnRestore goes back
		// to no, the update check and threaded load go to si, and the cached bitmap is cleared, so
		// the main screen loads agenda afresh.
		touch(list.getChildAt(0), 0);
		assertTrue(favourites.isFinishing());
		assertEquals("agenda", andyou.canal);
		assertEquals("no", andyou.esOnRestore);
		assertEquals("si", andyou.comprobarSiEsUpdate);
		assertEquals("si", andyou.cargandoHilo);
		assertNull(andyou.bm1);
	}

	@Test
	public void longPressOnlyAsks() throws Exception {
		addFavourite("musica");
		andyou.canal = "hola";
		BBDDfavoritos favourites = Robolectric.buildActivity(BBDDfavoritos.class).setup().get();
		ListView list = favourites.findViewById(R.id.ListView01);
		// Passing 1000 to touch makes it a long press. It only shows the delete question, keeps
		// the screen open and leaves andyou.canal as hola.
		touch(list.getChildAt(0), 1000);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(favourites.isFinishing());
		assertEquals("hola", andyou.canal);
	}
}
