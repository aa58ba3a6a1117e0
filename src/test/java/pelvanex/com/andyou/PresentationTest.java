/*
 * Each test starts from a fresh process state via newProcess, opens the main screen on a channel
 * through startMain, which waits until that channel's eight taps and images are loaded, then
 * presses the presentation button and builds presentacion2 from the intent the main screen
 * started. The field show holds that screen, and the helpers text and tap read from it and act on
 * it. Clearing ShadowDialog before each tap lets a tap that opens no dialog return null, which is
 * how the QR tap is told apart from the others.
 */
package pelvanex.com.andyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelvanex.com.andyou.ScreensSupport.*;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Presentation mode (presentacion2) of the channel hola, and its QR popup (popUpQr). */
@RunWith(RobolectricTestRunner.class)
public class PresentationTest {

	/**
	 * TAPS, TITLES, CATEGORIES and ICONS, like SHOWN, NAMES and DRAWN, are indexed together by
	 * panel from 0 to 7, so panel i must show title SHOWN[i], category NAMES[i] and icon DRAWN[i].
	 */
	static final int[] TAPS = { R.id.IBtap1, R.id.IBtap2, R.id.IBtap3, R.id.IBtap4, R.id.IBtap5, R.id.IBtap6, R.id.IBtap7, R.id.IBtap8 };
	static final int[] TITLES = { R.id.textTitulo1, R.id.textTitulo2, R.id.textTitulo3, R.id.textTitulo4, R.id.textTitulo5,
			R.id.textTitulo6, R.id.textTitulo7, R.id.textTitulo8 };
	static final int[] CATEGORIES = { R.id.textCat1, R.id.textCat2, R.id.textCat3, R.id.textCat4, R.id.textCat5, R.id.textCat6,
			R.id.textCat7, R.id.textCat8 };
	static final int[] ICONS = { R.id.imagen1, R.id.imagen2, R.id.imagen3, R.id.imagen4, R.id.imagen5, R.id.imagen6, R.id.imagen7,
			R.id.imagen8 };
	/**
	 * Title of the fifth tap (index 4); the panel title only has to start with it, while the tap's
	 * dialog must show it whole.
	 */
	static final String TEXT_TAP = "Un texto largo de prueba: este tap tiene un titulo de mas de noventa caracteres para que salga el aviso de texto completo.";
	static final String[] SHOWN = { "Video de bienvenida", "Bold web de AndYou", "Foto del dia", "Nos vemos en Sol", TEXT_TAP,
			"Canal de musica", "Concierto de primavera", "Codigo QR del canal" };
	static final int[] NAMES = { R.string.nombreYoutube, R.string.nombreWeb, R.string.nombreFoto, R.string.nombreMap,
			R.string.nombreTexto, R.string.nombreCanal, R.string.nombreCalendario, R.string.nombreQr };
	static final int[] DRAWN = { R.drawable.htyoutube, R.drawable.htweb, R.drawable.htfoto, R.drawable.htmap, R.drawable.httext,
			R.drawable.htcanal, R.drawable.htcalendario, R.drawable.htqr };

	/**
	 * Set by open; text(int) and tap need open to have run first.
	 */
	presentacion2 show;

	@Before
	public void setUp() throws Exception {
		newProcess();
	}

	void open(String channel, String firstTitle) throws Exception {
		ActivityController<andyou> main = startMain(channel, firstTitle);
		// next throws an AssertionError unless the last activity the main screen started is
		// presentacion2, then creates and shows that screen.
		main.get().findViewById(R.id.IBpresentacion2).performClick();
		show = next(main.get(), presentacion2.class);
	}

	String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	String text(int id) {
		return text(show.getWindow().getDecorView(), id);
	}

	/** Taps a panel; the dialog it opens, if any. */
	Dialog tap(int i) {
		// Without this reset, a tap that opens no dialog would return the dialog of an earlier
		// tap.
		ShadowDialog.reset();
		show.findViewById(TAPS[i]).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void panelsTitlesCategoriesIconsAndTapDialogs() throws Exception {
		open(null, "Video de bienvenida");
		assertEquals("hola", text(R.id.TVponCanal));
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // "one moment" gone
		// The main screen's static images; assertSame requires the presentation to show these same
		// Drawable objects.
		Drawable[] kept = { andyou.bmd1, andyou.bmd2, andyou.bmd3, andyou.bmd4, andyou.bmd5, andyou.bmd6, andyou.bmd7, andyou.bmd8 };
		for (int i = 0; i < 8; i++) {
			assertSame(kept[i], ((ImageButton) show.findViewById(TAPS[i])).getDrawable());
			assertTrue(text(TITLES[i]).startsWith(SHOWN[i]));
			assertEquals(show.getString(NAMES[i]), text(CATEGORIES[i]));
			// getCreatedFromResId gives the resource the icon was inflated from; the message names
			// the failing panel.
			assertEquals("icon " + i, DRAWN[i], shadowOf(((ImageView) show.findViewById(ICONS[i])).getDrawable()).getCreatedFromResId());
		}

		Dialog text = tap(4);
		View box = text.getWindow().getDecorView();
		assertEquals(TEXT_TAP, text(box, R.id.textoDelTap));
		assertEquals(show.getString(R.string.nombreTexto), text(box, R.id.textCategoria));
		// The text tap's dialog hides the maximize row, so it opens nothing further.
		assertEquals(View.GONE, box.findViewById(R.id.linearMaximizar).getVisibility());

		Dialog web = tap(1);
		assertEquals("Bold web de AndYou", text(web.getWindow().getDecorView(), R.id.textoDelTap));
		// A hold of 0 ms gives a press and an immediate release through the dialog's window; the
		// web page of the tap must be started exactly once, as the null check below shows.
		touch(web.findViewById(R.id.IBmaximizar), 0);
		assertEquals(Uri.parse("http://www.tapchannels.example/app/web/hola.html"), shadowOf(show).getNextStartedActivity().getData());
		assertNull(shadowOf(show).getNextStartedActivity()); // once
		assertFalse(web.isShowing());

		// Set to "si" first so that the assertions below prove the channel tap resets it to "no",
		// switches canal to musica, marks comprobarSiEsUpdate and finishes the presentation.
		andyou.esOnRestore = "si";
		touch(tap(5).findViewById(R.id.IBmaximizar), 0);
		assertEquals("musica", andyou.canal);
		assertEquals("no", andyou.esOnRestore);
		assertEquals("si", andyou.comprobarSiEsUpdate);
		assertTrue(show.isFinishing());
	}

	@Test
	public void qrTapOpensPopupWithItsImageAndLink() throws Exception {
		open(null, "Video de bienvenida");
		// The QR tap opens no dialog; it starts popUpQr, which next then builds.
		assertNull(tap(7));
		popUpQr qr = next(show, popUpQr.class);
		// The popup shows the same drawable as the main screen's eighth image.
		assertSame(andyou.bmd8, ((ImageView) qr.findViewById(R.id.IMqr)).getDrawable());
		qr.findViewById(R.id.abreUrlQR).performClick();
		Intent open = shadowOf(qr).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse("http://www.qrchannels.example/app/miqr/hola/ocho/"), open.getData());
		assertTrue(qr.isFinishing());
	}

	@Test
	public void audioMaximizeOpensThePlayerOnce() throws Exception {
		open("musica", "Cancion de prueba");
		// On the musica channel the eighth panel has no title of its own and shows the
		// pending-content text.
		assertEquals(show.getString(R.string.TXpendienteDeContenido), text(TITLES[7]));
		// Here the maximize button gets a plain click instead of a touch through the window.
		tap(0).findViewById(R.id.IBmaximizar).performClick();
		Intent play = shadowOf(show).getNextStartedActivity();
		assertEquals("audio/mp3", play.getType());
		assertEquals(Uri.parse("http://www.tapchannels.example/app/audio/cancion.mp3"), play.getData());
		assertNull(shadowOf(show).getNextStartedActivity());
	}
}
