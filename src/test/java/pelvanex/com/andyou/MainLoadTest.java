/*
 * Tests of loading channels from the test server into the main screen. They check the eight panel
 * bitmaps and drawables, the category icons by resource id, and the greeting. They also check the
 * age prompt of channel agenda, the placeholders of channel vacio, and opening a channel from a
 * view link. The HeldTapFeed shadow stalls the tap-feed parse so the images can finish first,
 * which covers that ordering on a first start.
 */
package pelvanex.com.andyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import parseos.MyXMLHandler;

/** Loading a channel into the main screen; a channel link opens its channel. */
public class MainLoadTest extends MainScreenTestBase {

	/**
	 * Icon views in panel order. icons() compares index n with expected[n], so both need all eight
	 * entries.
	 */
	static final int[] ICONS = {R.id.IViconoTipo1, R.id.IViconoTipo2, R.id.IViconoTipo3, R.id.IViconoTipo4,
			R.id.IViconoTipo5, R.id.IViconoTipo6, R.id.IViconoTipo7, R.id.IViconoTipo8};

	static int drawableId(andyou a, int id) {
		// The drawable is compared by the resource id it was created from, not by object identity.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static Bitmap image(andyou a, int id) {
		return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
	}

	static void icons(andyou a, int... expected) {
		for (int n = 0; n < 8; n++) assertEquals("icon " + (n + 1), expected[n], drawableId(a, ICONS[n]));
	}

	@Test
	@Config(qualifiers = "es")
	public void startChannelFillsPanelsIconsAndGreeting() throws Exception {
		andyou a = open("hola");
		Bitmap[] bm = {andyou.bm1, andyou.bm2, andyou.bm3, andyou.bm4, andyou.bm5, andyou.bm6, andyou.bm7, andyou.bm8};
		BitmapDrawable[] bmd = {andyou.bmd1, andyou.bmd2, andyou.bmd3, andyou.bmd4, andyou.bmd5, andyou.bmd6, andyou.bmd7, andyou.bmd8};
		// Each panel bitmap's width is the display width divided by 4, rounded down.
		int quarter = a.getWindowManager().getDefaultDisplay().getWidth() / 4;
		for (int n = 0; n < 8; n++) {
			assertNotNull(bm[n]);
			assertSame(bm[n], image(a, PANELS[n]));
			assertEquals(quarter, bmd[n].getBitmap().getWidth());
		}
		icons(a, R.drawable.nitotube, R.drawable.nitoweb, R.drawable.nitogaleria, R.drawable.nitomapa,
				R.drawable.nitotexto, R.drawable.nitocanal, R.drawable.nitocalendario, R.drawable.nitoqr);
		assertEquals("hola", text(a, R.id.TVponCanal));
		assertEquals("¡Hola! Bienvenido a AndYou", text(a, R.id.TextSaludo));
		assertSame(andyou.bmSaludo, image(a, R.id.IVsaludo));
		assertNotNull(andyou.bmSaludo);

		// The refresh button downloads the images again.
		reload(a, () -> a.findViewById(R.id.Bupdate).performClick());
		// Refresh downloads new Bitmap objects, shows them in the panels, and hides the updating
		// layout afterwards.
		assertNotSame(bm[0], andyou.bm1);
		assertSame(andyou.bm1, image(a, PANELS[0]));
		assertFalse(shown(a, R.id.LinearActualizando));
	}

	@Test
	public void adultChannelAsksAgeAndDecliningLoadsHola() throws Exception {
		andyou a = open("agenda");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals(a.getString(R.string.TXmayorDeEdad), shadowOf(ask).getMessage().toString());
		// Before the answer, Bhistorico shows and BhistoricoON is hidden. Declining loads hola and
		// swaps the two.
		assertTrue(shown(a, R.id.Bhistorico));
		assertFalse(shown(a, R.id.BhistoricoON));

		reload(a, () -> ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick());
		assertEquals("hola", text(a, R.id.TVponCanal));
		assertEquals(R.drawable.nitotube, drawableId(a, ICONS[0]));
		assertTrue(shown(a, R.id.BhistoricoON));
		assertFalse(shown(a, R.id.Bhistorico));
		// Declining raises no second dialog.
		assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void channelWithoutImagesShowsPlaceholdersAndToast() throws Exception {
		andyou a = open("vacio");
		assertEquals(a.getString(R.string.TXcanalSinContenido), ShadowToast.getTextOfLatestToast());
		// Every panel falls back to the taploading placeholder when the channel has no images.
		for (int id : PANELS) assertEquals(R.drawable.taploading, drawableId(a, id));
	}

	/** Holds the tap feed's parse at its first line (MyXMLHandler.startDocument's log) until released. */
	@Implements(Log.class)
	public static class HeldTapFeed extends ShadowLog {
		/**
		 * A count of 1 means one countDown releases every waiting parse, and later countDown calls
		 * have no effect.
		 */
		static final CountDownLatch release = new CountDownLatch(1);

		@Implementation
		protected static int i(String tag, String msg) {
			// Only the log line with this prefix blocks. Every other i() call passes straight to
			// ShadowLog, so logging keeps working.
			if (msg.startsWith("Empieza el documento de taps")) {
				try {
					release.await();
				} catch (InterruptedException e) { /* let the parse go on */ }
			}
			return ShadowLog.i(tag, msg);
		}
	}

	@Test
	@Config(shadows = HeldTapFeed.class)
	public void firstLoadWhoseImagesBeatTheTapFeedStillEndsWithTheEmptyToast() throws Exception {
		// A null list means no earlier parse exists, so the test can tell whether the tap feed has
		// been parsed yet.
		MyXMLHandler.sitesList = null; // a first start: no earlier list
		app.getSharedPreferences("perfil", 0).edit().putString("canalDeInicio", "vacio").commit();
		try {
			andyou a = Robolectric.buildActivity(andyou.class, new Intent(app, andyou.class)).setup().get();
			TestSupport.waitFor(() -> ShadowToast.showedToast(a.getString(R.string.TXcanalSinContenido)));
			// The empty-channel toast has appeared while the list is still null, so the images
			// finished before the held tap feed.
			assertNull(MyXMLHandler.sitesList);
			assertEquals("no", andyou.cargandoHilo);
			assertTrue(shown(a, R.id.Bupdate));
			HeldTapFeed.release.countDown();
			// After the release, the parse can finish, and loaded waits for it to end.
			loaded(a, null);
		} finally {
			// Releasing again in finally is harmless on an open latch. It keeps the parse from
			// staying blocked when an assertion fails before the release.
			HeldTapFeed.release.countDown();
		}
	}

	@Test
	public void channelLinkOpensThatChannel() throws Exception {
		// The channel name comes from the link's path, so musica loads instead of the start
		// channel.
		andyou a = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.tapchannels.example/musica/")));
		assertEquals("musica", text(a, R.id.TVponCanal));
		icons(a, R.drawable.nitoaudio, R.drawable.nitollamada, R.drawable.nitomail, R.drawable.nitotwitter,
				R.drawable.nitopdf, R.drawable.nitomarket, R.drawable.nitocalendario, R.drawable.littleempty);
	}
}
