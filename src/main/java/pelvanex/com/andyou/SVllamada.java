/*
 * Opens the phone dialer with the number in andyou.accion filled in, then stops itself;
 * ACTION_DIAL only shows the number and does not place the call.
 */
package pelvanex.com.andyou;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class SVllamada extends Service{

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	public void onCreate()	{
	    super.onCreate();
	    
        try {
			// The "tel:" scheme is added here, so andyou.accion is expected to hold a bare number,
			// not a full URI.
			Intent intent=new Intent(Intent.ACTION_DIAL, 
					Uri.parse("tel:"+andyou.accion));		
			startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			Log.i("control", "Servicio LLAMADA andando");  
			stopSelf();
		 } catch (Exception e) {
		      Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar),Toast.LENGTH_SHORT).show();
		      stopSelf();
		}
	}
	
	public void onDestroy()
	{
	  super.onDestroy();
	  Log.i("control", "Servicio LLAMADA cerrado"); 
	  stopSelf();
	}
}
