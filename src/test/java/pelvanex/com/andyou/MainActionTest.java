/*
 * Tests of the main screen's action button and long press for channels hola and musica. act
 * presses a panel and then Baccion, and the screen answers by starting one service per tap
 * category. run checks that service's class, creates it and returns the activity intent it fired,
 * which view, event and inline checks then compare. Calendar, pdf and call taps first show a
 * dialog, read by prompt and answered by press. channelTap switches the loaded channel, so later
 * act calls address the new channel's panels.
 */
package pelvanex.com.andyou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The action button runs the pressed tap by category; a long press shares the tap. */
public class MainActionTest extends MainScreenTestBase {

	/** Presses panel n, then the action button. */
	static void act(andyou a, int n) {
		tap(a, n);
		a.findViewById(R.id.Baccion).performClick();
	}

	/** Checks that the service sv was started, runs it, and returns the activity intent it fired. */
	Intent run(Class<? extends Service> sv) {
		// Started services and activities queue on the application's shadow, and reading one
		// removes it. Each check therefore sees the intent from the latest act, as long as the
		// earlier ones were read.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(sv.getName(), started.getComponent().getClassName());
		// The service is only created, not started with a command. The intent returned below is
		// whatever it fires during creation, or null when it fires none, as for the text tap.
		Robolectric.buildService(sv, started).create();
		return shadowOf(app).getNextStartedActivity();
	}

	static void view(Intent fired, String link) {
		assertEquals(Intent.ACTION_VIEW, fired.getAction());
		assertEquals(link, fired.getDataString());
	}

	static AlertDialog prompt(String message) {
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals(message, shadowOf(ask).getMessage().toString());
		return ask;
	}

	/** Presses a dialog button; the dialog delivers the click through the main looper. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Without idling, the button's listener would not have run yet when the test next inspects
		// the service or activity queue.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void event(Intent fired, String title, int year, int month, int day) {
		assertEquals(Intent.ACTION_EDIT, fired.getAction());
		assertEquals("vnd.android.cursor.item/event", fired.getType());
		assertEquals(title, fired.getStringExtra("title"));
		Calendar begin = Calendar.getInstance();
		// beginTime is read as epoch milliseconds into a default-zone Calendar. A missing extra
		// falls back to 0, which lands in 1970 and fails the year check. Only the date is
		// compared, not the time of day.
		begin.setTimeInMillis(fired.getLongExtra("beginTime", 0));
		assertEquals(year, begin.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, which is why callers pass constants such as Calendar.MAY
		// rather than 5.
		assertEquals(month, begin.get(Calendar.MONTH));
		assertEquals(day, begin.get(Calendar.DAY_OF_MONTH));
	}

	/** hola's tap 6 is the channel musica: the action switches to it. */
	static void channelTap(andyou a) throws Exception {
		reload(a, () -> act(a, 6));
	}

	@Test
	public void actionButtonOpensTheTapsLink() throws Exception {
		andyou a = open("hola");
		act(a, 1);
		view(run(SVyoutube.class), "http://www.youtube.com/watch?v=abc123XYZ_0");
		act(a, 2);
		view(run(SVweb.class), "http://www.tapchannels.example/app/web/hola.html");
		act(a, 3);
		view(run(SVfoto.class), "http://www.tapchannels.example/app/channels/hola/images/tres.jpg");
		act(a, 4);
		mapDone();
		// The map tap fires a geo: query that carries the raw address with its spaces, and the
		// screen also shows a toast.
		view(run(SVmaps.class), "geo:0,0?q=Puerta del Sol, Madrid");
		assertEquals(a.getString(R.string.TXlocalizandoubicacion), ShadowToast.getTextOfLatestToast());
		act(a, 5);
		// The text tap starts its service but fires no activity. Its full text reaches the user
		// only as a toast.
		assertNull(run(SVtexto.class));
		assertEquals("Este es el texto completo del tap de texto del canal hola.", ShadowToast.getTextOfLatestToast());

		channelTap(a);
		act(a, 1);
		Intent player = run(SVaudio.class);
		view(player, "http://www.tapchannels.example/app/audio/cancion.mp3");
		// The audio intent carries an explicit audio MIME type as well as the link, so a player
		// rather than a browser handles it.
		assertEquals("audio/mp3", player.getType());
		act(a, 3);
		Intent compose = run(SVmail.class).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, compose.getAction());
		assertArrayEquals(new String[] {"hola@tapchannels.example"}, compose.getStringArrayExtra(Intent.EXTRA_EMAIL));
		act(a, 4);
		view(run(SVtapTwitter.class), "http://www.twitter.com/andyouapp");
		act(a, 6);
		view(run(SVmarket.class), "https://market.android.com/details?id=pelvanex.com.andyou");
		act(a, 8);
		// Musica's tap 8 starts neither a service nor an activity.
		assertNull(shadowOf(app).getNextStartedService());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void pdfAndCallAskFirst() throws Exception {
		andyou a = open("musica");
		act(a, 5);
		AlertDialog ask = prompt(a.getString(R.string.TXdescargaPdf));
		// No service is queued before the positive answer, so the dialog gates the download.
		assertNull(shadowOf(app).getNextStartedService());
		press(ask, AlertDialog.BUTTON_POSITIVE);
		view(run(SVpdf.class), "http://www.tapchannels.example/app/docs/programa.pdf");

		act(a, 2);
		// The call prompt's message is the resource text followed directly by the number, with no
		// separator. Declining starts nothing, and the next act raises a fresh prompt.
		press(prompt(a.getString(R.string.TXpidoAutorizacionLLamada) + "912345678"), AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(app).getNextStartedService());
		act(a, 2);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent dial = run(SVllamada.class);
		// ACTION_DIAL only puts the number in the dialer and does not place the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:912345678", dial.getDataString());
	}

	@Test
	public void touchingThePreviewRunsTheAction() throws Exception {
		andyou a = open("musica");
		tap(a, 3);
		// Touching the mail preview image starts the same service as the action button would.
		touch(a, R.id.IVmail);
		assertEquals(SVmail.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void calendarTapAddsTheEventOrOpensItsPage() throws Exception {
		andyou a = open("hola");
		act(a, 7);
		// Positive opens the event's page through SVweb. Negative fires the calendar edit intent
		// directly, with no service in between, which is why that intent is read from the activity
		// queue.
		press(prompt(a.getString(R.string.TXverWeboEvento)), AlertDialog.BUTTON_POSITIVE);
		view(run(SVweb.class), "http://www.tapchannels.example/app/agenda/concierto.html");
		act(a, 7);
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		event(shadowOf(app).getNextStartedActivity(), "Concierto de primavera", 2027, Calendar.MAY, 20);

		channelTap(a);
		// Musica's calendar tap goes straight to the event with no dialog.
		act(a, 7);
		event(shadowOf(app).getNextStartedActivity(), "Fiesta de la musica", 2027, Calendar.APRIL, 15);
	}

	@Test
	public void channelTapSwitchesAndBackReturns() throws Exception {
		andyou a = open("hola");
		channelTap(a);
		assertEquals("musica", text(a, R.id.TVponCanal));
		tap(a, 1);
		assertEquals("Cancion de prueba", text(a, R.id.dialogo));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back after a channel switch reloads the previous channel. Back again on the first
		// channel finishes the activity.
		reload(a, () -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("hola", text(a, R.id.TVponCanal));
		tap(a, 3);
		assertEquals("Foto del dia", text(a, R.id.dialogo));
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(a.isFinishing());
	}

	@Test
	public void qrTapOpensThePopupWithItsImage() throws Exception {
		andyou a = open("hola");
		act(a, 8);
		Intent popup = shadowOf(app).getNextStartedActivity();
		assertEquals(popUpQr.class.getName(), popup.getComponent().getClassName());
		popUpQr qr = Robolectric.buildActivity(popUpQr.class, popup).setup().get();
		assertNotNull(andyou.bmd8);
		// The popup shows the very drawable object held in the static andyou.bmd8, not a copy.
		assertSame(andyou.bmd8, ((ImageView) qr.findViewById(R.id.IMqr)).getDrawable());
	}

	/** The text a shared tap of channel hola carries. */
	static String shared(andyou a, int what, String link) {
		// The expected share text is the category string, a space, the channel name hola, a space,
		// and TXdeAndyou joined directly to the link. A blank line and TXenviadoDesde follow.
		return a.getString(what) + " hola " + a.getString(R.string.TXdeAndyou) + link + "\n\n" + a.getString(R.string.TXenviadoDesde);
	}

	String shareText() {
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(app.getString(R.string.TXcompartirDesdeAndyou), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void longPressSharesTheLinkWithItsCategorysText() throws Exception {
		andyou a = open("hola");
		// PANELS is zero-based, so index 1 is panel 2 (the web tap) and index 3 is panel 4 (the
		// map tap).
		a.findViewById(PANELS[1]).performLongClick();
		assertEquals(shared(a, R.string.TXcompartirWeb, "http://www.tapchannels.example/app/web/hola.html"), shareText());
		a.findViewById(PANELS[3]).performLongClick();
		// The map share carries a web map link with the address plus-encoded, not the geo: query
		// that the action fires.
		assertEquals(shared(a, R.string.TXcompartirMapa, "http://maps.google.com/maps?q=Puerta+del+Sol,+Madrid"), shareText());
	}
}
