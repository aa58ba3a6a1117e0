package pelvanex.com.andyou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import channelserver.ChannelServer;

/**
 * Shared by the tests: the channel server stand-in on port 80 (the hosts file points the app's
 * hosts at it), and a wait that runs the main looper while the app's threads work.
 */
public class TestSupport {

	private static ChannelServer server;

	public static synchronized void startServer() throws Exception {
		if (server != null) return;
		try {
			server = ChannelServer.start(80, new File("stubs/channels"));
		} catch (java.net.BindException e) {
			// Started already by another Robolectric sandbox of this JVM.
		}
	}

	/** Stores what the app stores once its changelog and tutorial have been seen. */
	public static void changelogAndTutorialSeen() {
		Context c = RuntimeEnvironment.getApplication();
		c.getSharedPreferences("valorChangelog", 0).edit().putString("valorChangelog", "ccc").commit();
		c.getSharedPreferences("muestroTransparencia", 0).edit().putString("muestroTransparencia", "mostrarTrans").commit();
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}
}
