package pelvanex.com.andyou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import parseos.MyXMLHandler;
import parseos.SitesList;

/**
 * The start, left out of the test run: runs the launcher as Android would, presses Enter, and
 * prints what the main screen shows once the start channel is loaded. The screen is a wide one,
 * so that the picture holds the whole row of eight panels.
 * mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w680dp-h480dp-land")
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.startServer();
		aInicioOpcional intro = Robolectric.buildActivity(aInicioOpcional.class).setup().get();
		intro.findViewById(R.id.button1).performClick();
		Intent next = shadowOf(intro).getNextStartedActivity();

		final andyou main = Robolectric.buildActivity(andyou.class, next).setup().get();
		TestSupport.waitFor(() -> "no".equals(andyou.cargandoHilo) && MyXMLHandler.sitesList != null
				&& "no".equals(andyou.parseoSaludo));

		System.out.println("Channel: " + ((TextView) main.findViewById(R.id.TVponCanal)).getText());
		System.out.println("Greeting: " + ((TextView) main.findViewById(R.id.TextSaludo)).getText());
		SitesList taps = MyXMLHandler.sitesList;
		for (int i = 0; i < taps.getName().size(); i++) {
			System.out.println("Tap " + (i + 1) + ": " + Html.fromHtml(taps.getName().get(i)) + " [" + taps.getCategory().get(i) + "]");
		}

		View screen = main.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: target/main-screen.png");
	}
}
