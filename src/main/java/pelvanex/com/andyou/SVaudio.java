/*
 * Opens the current tap's link, read from the static andyou.accion, in an audio player and then
 * stops itself. All of its work happens in onCreate.
 */
package pelvanex.com.andyou;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class SVaudio extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("control", "Servicio AUDIO andando");

		try {
			// Abre el enlace de audio en un reproductor
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse(andyou.accion), "audio/mp3");
			// A service has no task of its own, so starting an activity from it needs NEW_TASK.
			// Any failure, such as no activity that handles audio/mp3, shows the toast instead.
			startActivity(i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();
		}
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("control", "Servicio AUDIO cerrado");
		stopSelf();
	}
}
