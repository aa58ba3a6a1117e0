/*
 * Tests of the preview area. Pressing a panel must show exactly one of the layouts in PREVIEWS,
 * filled for that tap's category. Channel hola covers eight categories, and musica covers the rest
 * after a channel tap. The map tests seed GeocoderStandIn.places so the address is found or
 * missed. The audio tests drive SVpreviewAudio through ShadowMediaPlayer media info and a create
 * listener, then check the progress view, icon, toast and the static player.
 */
package pelvanex.com.andyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Pressing a panel previews its tap; the audio preview button. */
public class MainPreviewTest extends MainScreenTestBase {

	/**
	 * preview() demands exactly one visible layout among these ids. A layout missing from this
	 * list could show alongside another without failing.
	 */
	static final int[] PREVIEWS = {R.id.LinearWebView, R.id.LinearMapa, R.id.LinearMarket, R.id.LinearLlamada,
			R.id.LinearMail, R.id.LinearSaludo, R.id.LinearYoutube, R.id.LinearTexto, R.id.LinearMusica, R.id.LinearVacio,
			R.id.LinearTwitter, R.id.LinearRecomendarCanales, R.id.LinearTapTwitter, R.id.LinearPdf, R.id.LinearTapPdf,
			R.id.LinearCalendario, R.id.LinearQR};

	/** Presses panel n and checks that the preview panel is the only one shown. */
	static void preview(andyou a, int n, int panel) {
		tap(a, n);
		List<Integer> visible = new ArrayList<>();
		// The visible layouts are collected and compared with a one-element list, so the check
		// fails both when none shows and when two show.
		for (int id : PREVIEWS) if (shown(a, id)) visible.add(id);
		assertEquals("panel " + n, Collections.singletonList(panel), visible);
	}

	static String page(andyou a) {
		// Reads the last URL loaded into the web view. The photo and calendar taps reuse this view
		// for their own links.
		return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void eachCategoryShowsItsPreview() throws Exception {
		andyou a = open("hola");
		// QR first, and musica ends on tap 1 again: each preview is also seen hidden by the next press.
		preview(a, 8, R.id.LinearQR);
		assertNotNull(andyou.bmd8);
		assertSame(andyou.bmd8, ((ImageView) a.findViewById(R.id.IVqr)).getDrawable());
		preview(a, 1, R.id.LinearYoutube);
		ImageView thumb = a.findViewById(R.id.IVyoutube);
		// The thumbnail and title arrive asynchronously, and the FIT_XY scale type is set once the
		// image is in place.
		TestSupport.waitFor(() -> "Sample video".equals(text(a, R.id.textTitleYoutube))
				&& thumb.getScaleType() == ImageView.ScaleType.FIT_XY);
		assertNotNull(thumb.getDrawable());
		preview(a, 2, R.id.LinearWebView);
		assertEquals("Bold web de AndYou", text(a, R.id.dialogo));
		assertEquals("http://www.tapchannels.example/app/web/hola.html", page(a));
		preview(a, 3, R.id.LinearWebView);
		assertEquals("http://www.tapchannels.example/app/channels/hola/images/tres.jpg", page(a));
		preview(a, 4, R.id.LinearMapa);
		mapDone();
		preview(a, 5, R.id.LinearTexto);
		preview(a, 6, R.id.LinearRecomendarCanales);
		preview(a, 7, R.id.LinearWebView);
		assertEquals("http://www.tapchannels.example/app/agenda/concierto.html", page(a));

		reload(a, () -> {
			tap(a, 6);
			a.findViewById(R.id.Baccion).performClick();
		});
		int[] musica = {R.id.LinearMusica, R.id.LinearLlamada, R.id.LinearMail, R.id.LinearTapTwitter,
				R.id.LinearTapPdf, R.id.LinearMarket, R.id.LinearCalendario, R.id.LinearVacio};
		// Tap 8 of musica is empty and shows TXtapVacio in the dialog text.
		for (int n = 1; n <= 8; n++) preview(a, n, musica[n - 1]);
		assertEquals(a.getString(R.string.TXtapVacio), text(a, R.id.dialogo));
		preview(a, 1, R.id.LinearMusica);
	}

	@Test
	public void mapPreviewCentresOnTheGeocodedAddress() throws Exception {
		Address sol = new Address(Locale.getDefault());
		// Degrees become E6 integers by multiplying by one million, so 40.5 and -3.75 become
		// 40500000 and -3750000.
		sol.setLatitude(40.5);
		sol.setLongitude(-3.75);
		GeocoderStandIn.places.put("Puerta del Sol, Madrid", sol);
		andyou a = open("hola");
		tap(a, 4);
		mapDone();
		MapView map = a.findViewById(R.id.mapview);
		assertEquals(40500000, map.getMapCenter().getLatitudeE6());
		assertEquals(-3750000, map.getMapCenter().getLongitudeE6());
		// A single overlay holding a single marker is placed at the same point as the map centre.
		assertEquals(1, map.getOverlays().size());
		ItemizedOverlay<?> marker = (ItemizedOverlay<?>) map.getOverlays().get(0);
		assertEquals(1, marker.size());
		GeoPoint at = marker.getItem(0).getPoint();
		assertEquals(40500000, at.getLatitudeE6());
		assertEquals(-3750000, at.getLongitudeE6());
	}

	@Test
	public void unknownAddressShowsNotFound() throws Exception {
		// Without a seeded entry the address is not found. The TXups dialog appears and no marker
		// overlay is added.
		andyou a = open("hola");
		tap(a, 4);
		mapDone();
		AlertDialog notFound = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notFound.isShowing());
		assertEquals(a.getString(R.string.TXups), shadowOf(notFound).getTitle().toString());
		assertEquals(a.getString(R.string.TXdireccionNoValida), shadowOf(notFound).getMessage().toString());
		assertTrue(((MapView) a.findViewById(R.id.mapview)).getOverlays().isEmpty());
	}

	@Test
	public void longTitleOffersTheFullText() throws Exception {
		andyou a = open("hola");
		tap(a, 5);
		assertTrue(shown(a, R.id.ampliacionDeTexto));
		assertEquals(a.getString(R.string.TXpulsaeneltexto), text(a, R.id.ampliacionDeTexto));
		touch(a, R.id.LinearTitulo);
		Dialog full = ShadowDialog.getLatestDialog();
		assertEquals("Un texto largo de prueba: este tap tiene un titulo de mas de noventa caracteres para que salga el aviso de texto completo.",
				((TextView) full.findViewById(R.id.textoDelTap)).getText().toString());
		full.findViewById(R.id.cierraTextoAmpliado).performClick();
		assertFalse(full.isShowing());
		tap(a, 6);
		// A tap with a short title hides the full-text hint again.
		assertFalse(shown(a, R.id.ampliacionDeTexto));
	}

	/** Presses the audio tap and its preview button, and runs the service that the button starts. */
	ServiceController<SVpreviewAudio> previewAudio(andyou a) {
		tap(a, 1);
		a.findViewById(R.id.IBaudio).performClick();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SVpreviewAudio.class.getName(), started.getComponent().getClassName());
		// The service is only created, which is where it begins loading the player.
		return Robolectric.buildService(SVpreviewAudio.class, started).create();
	}

	@Test
	public void audioPreviewLoadsThenPlays() throws Exception {
		andyou a = open("musica");
		Uri song = Uri.parse("http://www.tapchannels.example/app/audio/cancion.mp3");
		// MediaInfo takes a duration and a preparation delay, here 60000 ms and 0, so the song
		// prepares at once and can play.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, song), new ShadowMediaPlayer.MediaInfo(60000, 0));
		previewAudio(a);
		assertTrue(shown(a, R.id.ProgressPreviewAudio));
		TestSupport.waitFor(() -> shown(a, R.id.IViconEcualizador));
		assertFalse(shown(a, R.id.ProgressPreviewAudio));
		assertTrue(SVpreviewAudio.mp.isPlaying());
	}

	@Test
	public void audioPreviewThatFailsGivesItsToast() throws Exception {
		andyou a = open("musica");
		// No media info is registered for the song, so the shadow player cannot load it and the
		// failure path runs.
		previewAudio(a);
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !shown(a, R.id.ProgressPreviewAudio));
		assertEquals(a.getString(R.string.TXimposiblePreviewAudio), ShadowToast.getTextOfLatestToast());
		assertNull(SVpreviewAudio.mp);
		// The failure resets valorMientrasCargaAudio to 0 and leaves SVpreviewAudio.mp null.
		assertEquals(0, andyou.valorMientrasCargaAudio);
		assertFalse(shown(a, R.id.IViconEcualizador));
		// The audio tap's action still opens the player.
		a.findViewById(R.id.Baccion).performClick();
		assertEquals(SVaudio.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void audioPreviewStoppedWhileLoadingPlaysNothing() throws Exception {
		andyou a = open("musica");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("http://www.tapchannels.example/app/audio/cancion.mp3")),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		CountDownLatch stopped = new CountDownLatch(1);
		Thread[] loader = new Thread[1];
		// The listener runs on the thread building the player. It records that thread and blocks
		// until the test releases it, which holds the load mid-way.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			loader[0] = Thread.currentThread();
			try {
				stopped.await();
			} catch (InterruptedException e) { /* go on */ }
		});
		ServiceController<SVpreviewAudio> preview = previewAudio(a);
		TestSupport.waitFor(() -> loader[0] != null); // the player is being built
		// The service is destroyed while the player is still being built, and only then is the
		// build released.
		preview.destroy();
		stopped.countDown();
		// The join waits up to 5 seconds for the loader thread to finish, so the null check sees
		// the end state.
		loader[0].join(5000);
		assertNull(SVpreviewAudio.mp);
	}
}
