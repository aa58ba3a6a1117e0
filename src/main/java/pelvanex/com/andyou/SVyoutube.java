/*
 * Opens andyou.accion through a view intent and then stops; stopSelf follows either outcome.
 */
package pelvanex.com.andyou;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class SVyoutube extends Service {
	
	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
	}

	@Override
	public void onCreate() {
		 super.onCreate();
		 Log.i("control", "Servicio YOUTUBE Corriendo"); 
		 
		 try{
		  // The new-task flag is needed because a service has no task of its own to start the
		  // activity in.
		  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(andyou.accion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		 }catch(ActivityNotFoundException e){
			 Toast.makeText(SVyoutube.this, SVyoutube.this.getResources().getString(R.string.TXerrordeconexion), Toast.LENGTH_SHORT).show();
		 }
		 stopSelf();
	}
	
	@Override
	public void onDestroy() {
	 	super.onDestroy();
	 	Log.i("control", "Servicio YOUTUBE cerrado");
	 	stopSelf();
	}
}
