/*
 * Opens a profile page whose web address is built from andyou.accion and then stops itself. All of
 * its work happens in onCreate.
 */
package pelvanex.com.andyou;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class SVtapTwitter extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("control", "Servicio TWITTER andando");

		try {
			// accion es el nombre del perfil
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/"+andyou.accion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			// This runs when no activity can view the built address. The service still stops
			// below.
			Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();
		}
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("control", "Servicio TWITTER cerrado");
		stopSelf();
	}
}
