/*
 * Lifecycle tests of andyou, each starting from MainMenuTest.reset(true). They cover the
 * first-start changelog and tutorial, the no-network dialog and its retry loop, recreation reusing
 * the static panel drawables, and the narrow-screen dialog. Loading finishes asynchronously, so
 * the tests poll with TestSupport.waitFor and MainMenuTest.waitLoaded instead of asserting at
 * once.
 */
package pelvanex.com.andyou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Main screen: first start, no network, recreation (rotation). */
@RunWith(RobolectricTestRunner.class)
public class MainLifecycleTest {

	@Before
	public void setUp() throws Exception {
		// reset(true) marks the changelog and tutorial as seen, so only the first-start test
		// clears those preferences itself.
		MainMenuTest.reset(true);
	}

	private static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	@Test
	public void changelogAndTutorialShowOnFirstStartOnly() throws Exception {
		// Clearing both preference files makes this a first start, where the changelog dialog and
		// the tutorial activity both appear.
		RuntimeEnvironment.getApplication().getSharedPreferences("valorChangelog", 0).edit().clear().commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("muestroTransparencia", 0).edit().clear().commit();
		andyou a = MainMenuTest.controller().get();
		AlertDialog changelog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.TXcosasCasiopea), message(changelog));
		Intent tuto = shadowOf(a).getNextStartedActivity();
		assertEquals(tutoTransparente.class.getName(), tuto.getComponent().getClassName());
		tutoTransparente t = Robolectric.buildActivity(tutoTransparente.class, tuto).setup().get();
		t.findViewById(R.id.cierraGuia).performClick();
		assertTrue(t.isFinishing());
		changelog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		MainMenuTest.waitLoaded(a, "hola");
		assertFalse(changelog.isShowing());

		// Forgetting the latest dialog lets the null check below see only dialogs from the second
		// start. reset(false) keeps the preferences the first start wrote, so the seen state comes
		// from them.
		ShadowAlertDialog.reset();
		MainMenuTest.reset(false);
		andyou b = MainMenuTest.controller().get();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(b).getNextStartedActivity());
		MainMenuTest.waitLoaded(b, "hola");
	}

	@Test
	public void offlineDialogRetriesUntilOnlineAndCancelCloses() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network makes the screen see no connection. The original info is saved so
		// the retry can go online later.
		shadowOf(cm).setActiveNetworkInfo(null);
		andyou a = MainMenuTest.controller().get();
		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.TXnoHayInternet), message(offline));

		offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Retry, still offline
		// A retry while still offline builds a new dialog object, so the test waits for the latest
		// dialog to change.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offline);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.TXnoHayInternet), message(again));

		shadowOf(cm).setActiveNetworkInfo(online);
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Retry, online
		MainMenuTest.waitLoaded(a, "hola");
		// Once online, a retry loads the channel without raising any further dialog.
		assertSame(again, ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(cm).setActiveNetworkInfo(null);
		// Bupdate also checks the network and raises a third, new dialog, whose negative button
		// ends the activity.
		a.findViewById(R.id.Bupdate).performClick();
		AlertDialog third = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(again, third);
		third.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Cancel
		TestSupport.waitFor(a::isFinishing);
	}

	private static BitmapDrawable[] kept() {
		return new BitmapDrawable[] { andyou.bmd1, andyou.bmd2, andyou.bmd3, andyou.bmd4, andyou.bmd5, andyou.bmd6, andyou.bmd7, andyou.bmd8 };
	}

	@Test
	public void recreatedScreenRestoresEveryPanelFromKeptImages() throws Exception {
		ActivityController<andyou> c = MainMenuTest.controller();
		MainMenuTest.waitLoaded(c.get(), "hola");
		// Panels are square, with a side of a quarter of the display width. For example, a
		// 480-pixel display gives 120 by 120 bitmaps.
		int side = c.get().getWindowManager().getDefaultDisplay().getWidth() / 4;
		BitmapDrawable[] kept = kept();
		for (BitmapDrawable d : kept) {
			assertEquals(side, d.getBitmap().getWidth());
			assertEquals(side, d.getBitmap().getHeight());
		}
		Bitmap bm8 = andyou.bm8;

		// recreate destroys and rebuilds the activity, but the static drawables survive it, so the
		// new buttons get the same objects.
		andyou b = c.recreate().get();
		int[] panels = { R.id.botonPanel1, R.id.botonPanel2, R.id.botonPanel3, R.id.botonPanel4,
				R.id.botonPanel5, R.id.botonPanel6, R.id.botonPanel7, R.id.botonPanel8 };
		for (int i = 0; i < 8; i++)
			assertSame("panel " + (i + 1), kept[i], ((ImageButton) b.findViewById(panels[i])).getDrawable());
		// The delayed load has run (greeting shown again) without fetching the images.
		TestSupport.waitFor(() -> "no".equals(andyou.parseoSaludo));
		assertArrayEquals(kept, kept());
		// The same bm8 object shows the recreated screen downloaded no new image.
		assertSame(bm8, andyou.bm8);
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp")
	public void narrowScreenGetsNotCompatibleDialogWhoseButtonCloses() throws Exception {
		andyou a = MainMenuTest.startLoaded();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.TXnoCompatible), message(d));
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestSupport.waitFor(a::isFinishing);
	}
}
