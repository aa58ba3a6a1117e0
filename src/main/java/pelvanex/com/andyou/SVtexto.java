/*
 * Shows the current tap's text, the static andyou.accion, as a long toast from onCreate and then
 * stops itself. Nothing is bound or kept.
 */
package pelvanex.com.andyou;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class SVtexto extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("control", "Servicio TEXTO andando");

		// Muestra el texto del tap
		Toast.makeText(this, andyou.accion, Toast.LENGTH_LONG).show();
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("control", "Servicio TEXTO cerrado");
		stopSelf();
	}
}
