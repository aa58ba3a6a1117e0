package pelvanex.com.andyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import parseos.MyXMLHandler;

/** Shared by the tests of the other screens: the main screen they start from, and touches. */
class ScreensSupport {

	/** A returning user (changelog and overlay seen) in a new process: the statics start empty. */
	static void newProcess() throws Exception {
		TestSupport.startServer();
		TestSupport.changelogAndTutorialSeen();
		andyou.recargaDeCanalEnRotacion = "si";
		andyou.historicoEncendido = "nulo";
		andyou.canal = andyou.accion = null;
		MyXMLHandler.sitesList = null;
	}

	/** Starts the main screen on a channel link (null: the start channel) and waits for its load. */
	static ActivityController<andyou> startMain(String channel, String firstTitle) throws Exception {
		Intent i = channel == null ? new Intent() : new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.tapchannels.example/" + channel + "/"));
		ActivityController<andyou> main = Robolectric.buildActivity(andyou.class, i).setup();
		waitLoaded(firstTitle);
		return main;
	}

	/** Waits until the main screen has loaded the channel whose first tap has this title. */
	static void waitLoaded(String firstTitle) throws Exception {
		TestSupport.waitFor(() -> "no".equals(andyou.cargandoHilo) && "no".equals(andyou.comprobarSiEsUpdate)
				&& MyXMLHandler.sitesList != null && MyXMLHandler.sitesList.getName().size() == 8
				&& firstTitle.equals(MyXMLHandler.sitesList.getName().get(0)) && andyou.bmd8 != null);
	}

	/** The activity that an activity started last, created and shown. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (!type.getName().equals(next.getComponent().getClassName())) throw new AssertionError("started " + next);
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The class of the activity started last. */
	static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** A finger on the middle of the view, through its window; held for holdMs before lifting. */
	static void touch(View v, long holdMs) {
		v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); // scrolled to
		idle();
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/** A finger put down on the view (as to scroll), never lifted. */
	static void fingerDown(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/** Presses a dialog's button. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The intro and help galleries: picking item p shows section p alone, and hides the tutorial. */
	static void eachItemShowsItsSection(Activity screen, int[] sections) {
		Gallery gallery = screen.findViewById(R.id.gallery);
		for (int p = 0; p < sections.length; p++) {
			shadowOf(gallery).performItemClick(p);
			assertEquals(View.GONE, screen.findViewById(R.id.linearTutorial).getVisibility());
			for (int s = 0; s < sections.length; s++)
				assertEquals("item " + p + ", section " + s, s == p ? View.VISIBLE : View.GONE, screen.findViewById(sections[s]).getVisibility());
		}
	}

	/** The texts of a list's rows on screen. */
	static List<String> rows(ViewGroup list) {
		idle();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView t = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.TextView02);
			texts.add(t.getText().toString());
		}
		return texts;
	}
}
