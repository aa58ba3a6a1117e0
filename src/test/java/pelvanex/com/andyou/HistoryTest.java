/*
 * Robolectric tests of the history screen, Historico, for channel hola. They cover the twelve rows
 * and their icons, the how-to dialog, the full text on long press, refresh and close, each icon's
 * action, and a channel whose history feed fails. The screen downloads its feed behind a progress
 * dialog, so loaded waits for that dialog to close before any check. setUp starts a new process
 * and drops the static history list, so no test sees another test's rows.
 */
package pelvanex.com.andyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelvanex.com.andyou.ScreensSupport.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import parseos.MyXMLHandlerHistorico;
import parseos.SitesListHistorico;

/** The history (Historico) of the channel hola. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	/**
	 * Row views for indexes 0 to 11, one for each feed entry. ICONS, SHOWN and DRAWN use the same
	 * indexes.
	 */
	static final int[] TITLES = { R.id.tituloZero, R.id.tituloOne, R.id.tituloTwo, R.id.tituloThree, R.id.tituloFour, R.id.tituloFive,
			R.id.tituloSix, R.id.tituloSeven, R.id.tituloEight, R.id.tituloNine, R.id.tituloTen, R.id.tituloEleven };
	static final int[] ICONS = { R.id.hticon0, R.id.hticon1, R.id.hticon2, R.id.hticon3, R.id.hticon4, R.id.hticon5,
			R.id.hticon6, R.id.hticon7, R.id.hticon8, R.id.hticon9, R.id.hticon10, R.id.hticon11 };
	/**
	 * The title of row 7. The long-press dialog must show exactly this text.
	 */
	static final String LONG = "Un texto antiguo del historico con un titulo largo, de mas de noventa caracteres, para ver el texto completo.";
	/**
	 * Titles as displayed, with markup removed. For example, feed entry 1 has italic tags around
	 * Web, but its row shows plain text.
	 */
	static final String[] SHOWN = { "Video de la semana pasada", "Web antigua", "Foto de ayer", "Quedada en Cibeles", "Llama al club",
			"Mail del club", "Podcast", LONG, "Prueba el canal agenda", "Twitter del club", "Reglamento en PDF", "Aniversario" };
	static final int[] DRAWN = { R.drawable.htyoutube, R.drawable.htweb, R.drawable.htfoto, R.drawable.htmap, R.drawable.htcall,
			R.drawable.htgmail, R.drawable.htaudio, R.drawable.httext, R.drawable.htcanal, R.drawable.httwitter, R.drawable.htpdf,
			R.drawable.htcalendario };

	Historico history;

	@Before
	public void setUp() throws Exception {
		newProcess();
		MyXMLHandlerHistorico.sitesListHistorico = null;
	}

	/** The history screen once its feed is shown (its progress dialog gone). */
	Historico loaded(Historico screen) throws Exception {
		history = screen;
		// The latest dialog at this moment is taken to be the progress dialog. loaded must
		// therefore be called right after a screen is built or refresh is pressed.
		Dialog progress = ShadowDialog.getLatestDialog();
		TestSupport.waitFor(() -> !progress.isShowing());
		return screen;
	}

	AlertDialog howTo() {
		// Searched for by title among all shown dialogs, because later dialogs hide it from
		// getLatestDialog. A null result means it was never shown.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && history.getString(R.string.TXmodoDeUso).equals(shadowOf((AlertDialog) d).getTitle().toString()))
				return (AlertDialog) d;
		return null;
	}

	AlertDialog icon(int row) {
		history.findViewById(ICONS[row]).performClick();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void rowsIconsHowToLongPressAndRefresh() throws Exception {
		ActivityController<andyou> main = startMain(null, "Video de bienvenida");
		// The test polls until the history button is visible, then clicks it.
		TestSupport.waitFor(() -> main.get().findViewById(R.id.BhistoricoON).getVisibility() == View.VISIBLE);
		main.get().findViewById(R.id.BhistoricoON).performClick();
		loaded(next(main.get(), Historico.class));
		assertEquals("hola", ((TextView) history.findViewById(R.id.TVponCanal)).getText().toString());
		// Each row shows its displayed title and its category's icon. For example, row 4, llamada,
		// draws htcall.
		for (int i = 0; i < 12; i++) {
			assertEquals(SHOWN[i], ((TextView) history.findViewById(TITLES[i])).getText().toString());
			assertEquals("icon " + i, DRAWN[i], shadowOf(((ImageView) history.findViewById(ICONS[i])).getDrawable()).getCreatedFromResId());
		}

		AlertDialog howTo = howTo();
		assertEquals(history.getString(R.string.TXmodoDeUsoExlicacion), shadowOf(howTo).getMessage().toString());
		// The how-to appears on the first open and is dismissed with its negative button.
		press(howTo, DialogInterface.BUTTON_NEGATIVE);

		// A touch held for 1000 is a long press. On row 7 it shows the full title.
		touch(history.findViewById(R.id.LinearHistoricoSeven), 1000);
		assertEquals(LONG, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Refresh must replace the static list object, which reference inequality checks, and then
		// draw the rows again.
		SitesListHistorico before = MyXMLHandlerHistorico.sitesListHistorico;
		history.findViewById(R.id.updateHistorico).performClick();
		loaded(history);
		assertTrue(MyXMLHandlerHistorico.sitesListHistorico != before);
		assertEquals(SHOWN[11], ((TextView) history.findViewById(TITLES[11])).getText().toString());
		history.findViewById(R.id.cierraHistorico).performClick();
		assertTrue(history.isFinishing());

		// Forgets the recorded dialogs, so howTo can only find one that the next screen shows.
		ShadowDialog.reset();
		loaded(Robolectric.buildActivity(Historico.class).setup().get()); // the how-to is seen
		assertNull(howTo());
	}

	@Test
	public void iconsRunTheirEntrysAction() throws Exception {
		andyou.canal = "hola";
		andyou.accion = "http://www.tapchannels.example/app/agenda/concierto.html"; // the main screen's last tap
		loaded(Robolectric.buildActivity(Historico.class).setup().get());

		// Icon 0, a video entry, copies its link into andyou.accion and starts the video service.
		icon(0);
		assertEquals("http://www.youtube.com/watch?v=abc123XYZ_0", andyou.accion);
		assertEquals(SVyoutube.class.getName(), shadowOf(history).getNextStartedService().getComponent().getClassName());
		// A web entry opens its link directly as an activity, without a service.
		icon(1);
		Intent web = shadowOf(history).getNextStartedActivity();
		assertEquals(Uri.parse("http://www.tapchannels.example/app/web/antigua.html"), web.getData());

		// A call entry asks first and quotes the number from its link field. Only confirming
		// starts the call service.
		AlertDialog call = icon(4);
		assertEquals("Do you want to call this number? 913330000", shadowOf(call).getMessage().toString());
		press(call, DialogInterface.BUTTON_POSITIVE);
		assertEquals(SVllamada.class.getName(), shadowOf(history).getNextStartedService().getComponent().getClassName());

		// The PDF entry sets andyou.accion before it asks. The service started on confirm is built
		// here to check that it opens that link.
		AlertDialog pdf = icon(10);
		assertEquals("http://www.tapchannels.example/app/docs/reglamento.pdf", andyou.accion);
		press(pdf, DialogInterface.BUTTON_POSITIVE);
		Intent service = shadowOf(history).getNextStartedService();
		SVpdf pdfService = Robolectric.buildService(SVpdf.class, service).create().get();
		assertEquals(Uri.parse("http://www.tapchannels.example/app/docs/reglamento.pdf"), shadowOf(pdfService).getNextStartedActivity().getData());

		AlertDialog shown = icon(11); // no link of its own: straight to the calendar
		// No new dialog appears, so the latest one is still the PDF dialog. The calendar insert
		// carries the entry's title and a begin time built from 2027, APRIL and 15.
		assertSame(pdf, shown);
		Intent event = shadowOf(history).getNextStartedActivity();
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		assertEquals("Aniversario", event.getStringExtra("title"));
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(event.getLongExtra("beginTime", 0));
		assertEquals(2027, day.get(Calendar.YEAR));
		assertEquals(Calendar.APRIL, day.get(Calendar.MONTH));
		assertEquals(15, day.get(Calendar.DATE));

		andyou.esOnRestore = "si"; // after a rotation
		// A channel entry switches andyou.canal to agenda, clears the rotation flag, asks for an
		// update check and closes history.
		icon(8);
		assertEquals("agenda", andyou.canal);
		assertEquals("no", andyou.esOnRestore);
		assertEquals("si", andyou.comprobarSiEsUpdate);
		assertTrue(history.isFinishing());
	}

	@Test
	public void aChannelWithoutHistorySaysSoAndItsRowsDoNothing() throws Exception {
		andyou.canal = "hola";
		loaded(Robolectric.buildActivity(Historico.class).setup().get());
		andyou.canal = "musica"; // its feed answers 404
		loaded(Robolectric.buildActivity(Historico.class).setup().get());
		// A failed download is reported with a toast, and the earlier channel's rows are not
		// shown.
		assertEquals(history.getString(R.string.TXimposibleConectar), ShadowToast.getTextOfLatestToast());
		assertNotEquals(SHOWN[0], ((TextView) history.findViewById(TITLES[0])).getText().toString()); // not hola's
		// With no entries, clicking an icon or long-pressing a row starts nothing and leaves the
		// screen open.
		history.findViewById(ICONS[0]).performClick();
		touch(history.findViewById(R.id.LinearHistoricoZero), 1000);
		assertNull(shadowOf(history).getNextStartedService());
		assertNull(shadowOf(history).getNextStartedActivity());
		assertFalse(history.isFinishing());
	}
}
