/*
 * Opens a mail composer through a chooser, addressed to the current tap's value in andyou.accion,
 * with an empty subject and body, and then stops itself. All of its work happens in onCreate.
 */
package pelvanex.com.andyou;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class SVmail extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("control", "Servicio MAIL andando");

		try {
			// Mail a la direccion del tap, como presentacion2.realizarEnvioMail
			String[] destinatario = {andyou.accion};
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_EMAIL, destinatario);
			sendIntent.putExtra(Intent.EXTRA_TEXT, "");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			// Limits the chooser to apps that accept the message/rfc822 mail type.
			sendIntent.setType("message/rfc822");
			// A service starts the chooser, so NEW_TASK is needed. A failed start shows the toast.
			startActivity(Intent.createChooser(sendIntent, "Title:").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();
		}
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("control", "Servicio MAIL cerrado");
		stopSelf();
	}
}
