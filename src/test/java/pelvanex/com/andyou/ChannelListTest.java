/*
 * Robolectric tests of the channel list screen, MisCanales. They cover opening it from the main
 * screen, filtering by typed text, picking from either list, the clear, refresh and favourites
 * controls, the offline dialog, downloading off the main thread, and failed downloads. The lists
 * come from files under stubs/channels. The last test shows this by renaming that directory. Every
 * test begins with newProcess and with MisCanales's static lists set to null. opened then waits
 * for the background download before checking the last-channels rows.
 */
package pelvanex.com.andyou;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelvanex.com.andyou.ScreensSupport.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The channel list (MisCanales). */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

	MisCanales list;
	ListView last, all;

	@Before
	public void setUp() throws Exception {
		newProcess();
		// MisCanales keeps its lists in static fields that a later instance reuses. Clearing them
		// makes each test download afresh.
		MisCanales.arr = MisCanales.arrUltimos = MisCanales.lv_arr = MisCanales.lv_arr_ultimos = null;
	}

	void opened(MisCanales screen) throws Exception {
		list = screen;
		last = list.findViewById(R.id.ListViewLast);
		all = list.findViewById(R.id.ListView01);
		// The lists arrive from a background download, so this polls until the adapter is set and
		// MisCanales.arr is filled. Only then are the rows checked.
		TestSupport.waitFor(() -> last.getAdapter() != null && MisCanales.arr != null);
		assertEquals(asList("musica", "hola", "vacio"), rows(last));
	}

	void type(String text) {
		((EditText) list.findViewById(R.id.EditText01)).setText(text);
	}

	/**
	 * The two lists swap. With empty search text the last-channels block is visible and the full
	 * list is gone. With any text it is the other way round.
	 */
	void assertShowsLast(boolean lastShown) {
		assertEquals(lastShown ? View.VISIBLE : View.GONE, list.findViewById(R.id.LinearUltimosCanales).getVisibility());
		assertEquals(lastShown ? View.GONE : View.VISIBLE, all.getVisibility());
	}

	@Test
	public void typingFiltersAllChannelsAndPickLoadsOnMainScreen() throws Exception {
		ActivityController<andyou> main = startMain(null, "Video de bienvenida");
		touch(main.get().findViewById(R.id.LinearCanales), 0);
		opened(next(main.get(), MisCanales.class));
		assertShowsLast(true);

		type("I"); // any case
		assertShowsLast(false);
		assertEquals(asList("musica", "vacio"), rows(all));
		touch(all.getChildAt(0), 0);
		// Picking a channel closes the list and leaves statics for the main screen to read: the
		// channel, esOnRestore set to no, comprobarSiEsUpdate set to si, and bm1 cleared.
		assertTrue(list.isFinishing());
		assertEquals("musica", andyou.canal);
		assertEquals("no", andyou.esOnRestore);
		assertEquals("si", andyou.comprobarSiEsUpdate);
		assertNull(andyou.bm1);

		// Resuming the main screen makes it load the picked channel. Its header then names musica.
		main.pause().resume();
		waitLoaded("Cancion de prueba");
		assertEquals("musica", ((TextView) main.get().findViewById(R.id.TVponCanal)).getText().toString());
	}

	@Test
	public void clearRefreshAndFavouritesButton() throws Exception {
		opened(Robolectric.buildActivity(MisCanales.class).setup().get());
		type("hol");
		assertEquals(asList("hola"), rows(all));
		// Button1 empties the search text, which brings back the last-channels block.
		list.findViewById(R.id.Button1).performClick();
		assertEquals("", ((EditText) list.findViewById(R.id.EditText01)).getText().toString());
		assertShowsLast(true);

		type("hol");
		// The old adapter is kept so the wait below can tell when refresh has replaced it with a
		// newly downloaded one.
		ListAdapter before = last.getAdapter();
		list.findViewById(R.id.actualizaBusqueda).performClick();
		// Refresh shows the last-channels block again even while search text is still typed.
		assertShowsLast(true);
		TestSupport.waitFor(() -> last.getAdapter() != before);
		assertEquals(asList("musica", "hola", "vacio"), rows(last));

		list.findViewById(R.id.favoritosBusqueda).performClick();
		assertTrue(list.isFinishing());
		next(list, BBDDfavoritos.class);
	}

	@Test
	public void reopenedListPicksFromLastChannelsAndMenuOpensFavourites() throws Exception {
		opened(Robolectric.buildActivity(MisCanales.class).setup().get());
		// The second instance opens with the lists kept by the first, still in the same order.
		opened(Robolectric.buildActivity(MisCanales.class).setup().get()); // the kept lists
		// AG matches only agenda, which checks case folding in the other direction.
		type("AG");
		assertEquals(asList("agenda"), rows(all));
		type("");
		assertShowsLast(true);
		// Row 2 of the last channels is vacio. Touching it closes the list and asks the main
		// screen to load in a thread, shown by cargandoHilo set to si.
		touch(last.getChildAt(2), 0);
		assertTrue(list.isFinishing());
		assertEquals("vacio", andyou.canal);
		assertEquals("si", andyou.cargandoHilo);

		MisCanales again = Robolectric.buildActivity(MisCanales.class).setup().get();
		// Menu item 2 opens the favourites screen and closes the list.
		assertTrue(shadowOf(again).clickMenuItem(2));
		assertTrue(again.isFinishing());
		next(again, BBDDfavoritos.class);
	}

	@Test
	public void offlineAsksToRetry() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, creating the screen shows the no-internet dialog. Its positive
		// button closes the list and starts the main screen.
		shadowOf(cm).setActiveNetworkInfo(null);
		list = Robolectric.buildActivity(MisCanales.class).setup().get();
		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(R.string.TXnoHayInternet), shadowOf(offline).getMessage().toString());
		press(offline, DialogInterface.BUTTON_POSITIVE);
		assertTrue(list.isFinishing());
		assertEquals(andyou.class.getName(), started(list));
	}

	/** Notes the thread that downloads the channel list (lecturaDeCanales logs as it starts). */
	@Implements(Log.class)
	public static class FetchThread extends ShadowLog {
		/**
		 * Volatile because the downloading thread writes it and the test thread reads it.
		 */
		static volatile Thread fetching;

		@Implementation
		protected static int i(String tag, String msg) {
			// The message must match exactly. Every other log call passes through unchanged.
			if (msg.equals("metodo: lecturaDeCanales")) fetching = Thread.currentThread();
			return ShadowLog.i(tag, msg);
		}
	}

	@Test
	@Config(shadows = FetchThread.class)
	public void listsAreDownloadedOffTheMainThread() throws Exception {
		opened(Robolectric.buildActivity(MisCanales.class).setup().get());
		// This passes when the recorded thread is any thread other than the main looper's.
		assertNotSame(Looper.getMainLooper().getThread(), FetchThread.fetching);
	}

	@Test
	public void failedDownloadSaysSoAndTypingStillWorks() throws Exception {
		File server = new File("stubs/channels/www.tvapp.example"), away = new File(server.getPath() + ".away");
		// The finally block renames the directory back, so other tests still find the served
		// lists.
		assertTrue(server.renameTo(away)); // both lists answer 404
		try {
			list = Robolectric.buildActivity(MisCanales.class).setup().get();
			// The failure is reported by a toast. The test polls for it because the toast comes
			// from the download.
			TestSupport.waitFor(() -> ShadowToast.showedToast("No hay conexion a internet"));
			last = list.findViewById(R.id.ListViewLast);
			last.requestLayout(); // laid out again, as on any change
			// After the failure both lists stay empty, and filtering an empty list also gives no
			// rows.
			assertEquals(asList(), rows(last));
			type("ho");
			assertEquals(asList(), rows((ListView) list.findViewById(R.id.ListView01)));
			TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // dismissed on its own thread
		} finally {
			away.renameTo(server);
		}
	}
}
