/*
 * Hands the address in andyou.accion to whatever app handles a view request and then stops itself,
 * so all of its work happens inside onCreate.
 */
package pelvanex.com.andyou;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class SVfoto extends Service{

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	public void onCreate()	{
	    super.onCreate();
	   	Log.i("control", "Servicio FOTO andando");  
		try {
			Intent image = new Intent(Intent.ACTION_VIEW, Uri.parse(andyou.accion));
			// A service has no task of its own, so the new-task flag is required for startActivity
			// to launch from here.
			startActivity(image.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			stopSelf();
		 } catch (Exception e) {
		      Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar),Toast.LENGTH_SHORT).show();
		      stopSelf();
		}
	}

	public void onDestroy()
	{
	  super.onDestroy();
	  Log.i("control", "Servicio FOTO cerrado"); 
	  stopSelf();
	}
}
