/*
 * Each test starts from a returning user with empty statics, via newProcess. The tests reach the
 * settings from the main screen's menu and check how the row layout and icon choices take effect,
 * and they reach help from the settings entry and walk its gallery. They also open the invitation
 * from the menu and check the mail intent it builds. next asserts which activity was started last
 * before creating it, so a wrong menu id or entry fails there.
 */
package pelvanex.com.andyou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelvanex.com.andyou.ScreensSupport.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings (preferencias); help (ayuda), opened from the settings; the invitation (invitarAlCanal). */
@RunWith(RobolectricTestRunner.class)
public class SettingsHelpInviteTest {

	/**
	 * The per-tap type icons on the main screen; assertIcons expects all eight to have one
	 * visibility.
	 */
	static final int[] ICONS = { R.id.IViconoTipo1, R.id.IViconoTipo2, R.id.IViconoTipo3, R.id.IViconoTipo4, R.id.IViconoTipo5,
			R.id.IViconoTipo6, R.id.IViconoTipo7, R.id.IViconoTipo8 };
	/**
	 * In gallery order: picking item p must show SECTIONS[p] and hide the others.
	 */
	static final int[] SECTIONS = { R.id.linearQueEs, R.id.linearGuiaRapida, R.id.linearVerCanales, R.id.linearConstruirCanales, R.id.linearVerPromo };

	@Before
	public void setUp() throws Exception {
		newProcess();
	}

	static preferencias settings(ActivityController<andyou> main) {
		// clickMenuItem returns true only when the menu handled the id; next then requires
		// preferencias to have been started.
		assertTrue(shadowOf(main.get()).clickMenuItem(Menu.FIRST + 4));
		return next(main.get(), preferencias.class);
	}

	static void assertIcons(andyou main, int visibility) {
		for (int id : ICONS)
			assertEquals(visibility, main.findViewById(id).getVisibility());
	}

	@Test
	public void twoRowsLayoutAndNoTapIcons() throws Exception {
		ActivityController<andyou> main = startMain(null, "Video de bienvenida");
		assertNotNull(main.get().findViewById(R.id.LinearPadreImagenes)); // one row: main
		assertIcons(main.get(), View.VISIBLE);

		preferencias settings = settings(main);
		PreferenceScreen screen = settings.getPreferenceScreen();
		assertTrue(screen.getPreference(0) instanceof ListPreference);
		// Clicking the first preference opens its choices as an AlertDialog, whose items are
		// checked and the second chosen.
		shadowOf(settings.getListView()).performItemClick(0); // updates_interval
		idle();
		AlertDialog rows = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] { "One row", "Two rows" }, shadowOf(rows).getItems());
		shadowOf(rows).clickOnItem(1);
		idle();
		assertTrue(screen.getPreference(1) instanceof CheckBoxPreference);
		shadowOf(settings.getListView()).performItemClick(1); // checkboxIconos off
		// The value stored for "Two rows" is "ocho".
		assertEquals("ocho", ((ListPreference) screen.getPreference(0)).getValue());

		// Pausing and resuming applies the icon setting to the running screen, which keeps its
		// one-row layout; the two-row layout only appears after a new start.
		main.pause().resume();
		assertIcons(main.get(), View.GONE);
		newProcess(); // the next start
		andyou two = startMain(null, "Video de bienvenida").get();
		// A second startMain with new statics picks the layout from the saved setting, so main2's
		// column exists and main's row does not.
		assertNotNull(two.findViewById(R.id.LLColumnaVertical)); // two rows: main2
		assertNull(two.findViewById(R.id.LinearPadreImagenes));
		assertIcons(two, View.GONE);
	}

	@Test
	public void iconsOffWithTheOtherBoxOnStillLoads() throws Exception {
		// Both boxes are stored before the start; the test passes if startMain's wait for the
		// loaded channel ends, with no other assertion.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("checkboxIconos", false).putBoolean("checkboxPref", true).commit();
		startMain(null, "Video de bienvenida");
	}

	/**
	 * Runs with the es qualifier; the invitation test below expects English texts under the
	 * default locale.
	 */
	@Test
	@Config(qualifiers = "es")
	public void helpFromSettingsShowsSectionsAndCloses() throws Exception {
		// Built on its own, not from the main screen, so help is reached only through the settings
		// entry.
		preferencias settings = org.robolectric.Robolectric.buildActivity(preferencias.class).setup().get();
		Preference entry = settings.getPreferenceScreen().getPreference(2);
		assertEquals(ayuda.class.getName(), entry.getIntent().getComponent().getClassName());
		shadowOf(settings.getListView()).performItemClick(2);
		ayuda help = next(settings, ayuda.class);

		eachItemShowsItsSection(help, SECTIONS);
		Gallery gallery = help.findViewById(R.id.gallery);
		shadowOf(gallery).performItemClick(0);
		View video = help.findViewById(R.id.linearContenedorQueEs);
		// A finger put down and never lifted must start nothing; only the full press and release
		// below opens the video, once.
		fingerDown(video); // as to scroll
		assertNull(shadowOf(help).getNextStartedActivity());
		touch(video, 0);
		assertEquals(Uri.parse("http://www.youtube.com/watch?v=F5jwnyn5kiY"), shadowOf(help).getNextStartedActivity().getData());
		assertNull(shadowOf(help).getNextStartedActivity());
		shadowOf(gallery).performItemClick(1);
		// The guide section's container starts the transparent tutorial instead of a link.
		touch(help.findViewById(R.id.linearContenedorGuia), 0);
		assertEquals(tutoTransparente.class.getName(), started(help));

		help.findViewById(R.id.cancelarAyuda).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void invitationMailsTheChannelLink() throws Exception {
		ActivityController<andyou> main = startMain("musica", "Cancion de prueba");
		assertTrue(shadowOf(main.get()).clickMenuItem(Menu.FIRST + 9)); // Send channel
		invitarAlCanal invite = next(main.get(), invitarAlCanal.class);
		((EditText) invite.findViewById(R.id.ETinvitacion)).setText("amiga@example.com");
		// The address typed above must come back as the only recipient of the mail intent.
		invite.findViewById(R.id.IBokInvitacion).performClick();

		// The mail intent comes wrapped in a chooser, titled as asserted and carried in
		// EXTRA_INTENT.
		Intent chooser = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send invitation", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "amiga@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Invitation to the channel", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body holds the channel link in the same form startMain used to open musica.
		assertEquals("Hello! You are invited to the channel musica on AndYou. Open the channel with this link: "
				+ "http://link.tapchannels.example/musica/ If you don't have AndYou yet, get it from the Market.",
				mail.getStringExtra(Intent.EXTRA_TEXT));
		// Sending the invitation also closes its screen.
		assertTrue(invite.isFinishing());
	}
}
