/*
 * Robolectric tests for the aInicioOpcional launcher screen. Each test builds the screen through
 * its full lifecycle, walks through the gallery sections and opens the promo link. It then ticks
 * checkBox1 and answers the notice dialog, presses button1, and checks that the screen hands over
 * to andyou and finishes. The ticked box persists between activity builds, so a later build in the
 * same test goes straight to andyou. An unticked box leaves the intro showing on the next build.
 */
package pelvanex.com.andyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelvanex.com.andyou.ScreensSupport.eachItemShowsItsSection;
import static pelvanex.com.andyou.ScreensSupport.fingerDown;
import static pelvanex.com.andyou.ScreensSupport.press;
import static pelvanex.com.andyou.ScreensSupport.touch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The intro (aInicioOpcional), the launcher. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	/**
	 * Section ids in the order the gallery shows them. eachItemShowsItsSection gets them in this
	 * order, so the last entry is the promo section that the first test touches.
	 */
	static final int[] SECTIONS = { R.id.linearQueEs, R.id.linearVerCanales, R.id.linearConstruirCanales, R.id.linearVerPromo };

	/**
	 * Passes only when the intro has both started andyou and is finishing. getNextStartedActivity
	 * takes the intent off the shadow's queue, so each started activity is checked once.
	 */
	static void assertOpensMain(aInicioOpcional intro) {
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(andyou.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void galleryShowsOneSectionAndTickedChoiceSkipsIntroNextTime() {
		aInicioOpcional intro = Robolectric.buildActivity(aInicioOpcional.class).setup().get();
		assertFalse(intro.isFinishing());
		eachItemShowsItsSection(intro, SECTIONS);
		View promo = intro.findViewById(R.id.linearContenedorVerPromo); // the section shown last
		fingerDown(promo); // as to scroll
		// fingerDown alone starts nothing, so a scroll-like touch on the section does not count as
		// a press.
		assertNull(shadowOf(intro).getNextStartedActivity());
		touch(promo, 0);
		// Only the completed touch on the promo section fires the view intent, and its data is
		// checked as a parsed Uri.
		assertEquals(Uri.parse("http://www.youtube.com/watch?v=Rt0xETSzN9I"), shadowOf(intro).getNextStartedActivity().getData());

		intro.findViewById(R.id.checkBox1).performClick();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		assertEquals(intro.getString(R.string.TXtextoAvisoTutorial), shadowOf(notice).getMessage().toString());
		// Pressing the negative button only closes the notice and keeps the box ticked, because
		// the build at the end of this test still skips the intro.
		press(notice, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(notice.isShowing());

		intro.findViewById(R.id.button1).performClick();
		// The loading panel is made visible before the hand-over to andyou.
		assertEquals(View.VISIBLE, intro.findViewById(R.id.linearCargando).getVisibility());
		assertOpensMain(intro);

		// The next start goes straight to the main screen.
		assertOpensMain(Robolectric.buildActivity(aInicioOpcional.class).setup().get());
	}

	@Test
	public void untickedBoxShowsNoNoticeAndIntroShowsAgain() {
		aInicioOpcional intro = Robolectric.buildActivity(aInicioOpcional.class).setup().get();
		intro.findViewById(R.id.checkBox1).performClick();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		press(notice, DialogInterface.BUTTON_NEGATIVE);
		// The second click clears the box, and assertSame shows that clearing builds no new
		// dialog.
		intro.findViewById(R.id.checkBox1).performClick(); // cleared again: no second notice
		assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
		intro.findViewById(R.id.button1).performClick();
		assertOpensMain(intro);

		// With the box cleared, a fresh build stays open and starts nothing, so the intro shows
		// again.
		aInicioOpcional again = Robolectric.buildActivity(aInicioOpcional.class).setup().get();
		assertFalse(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
