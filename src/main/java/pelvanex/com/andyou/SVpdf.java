/*
 * Opens the document address in andyou.accion with whatever viewer the system offers for it, then
 * stops itself; a failure only shows a short error message.
 */
package pelvanex.com.andyou;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class SVpdf extends Service{

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	public void onCreate()	{
	    super.onCreate();
	    try {
	    	Log.i("control", "Servicio Tap PDF");  
			Intent intent=new Intent(android.content.Intent.ACTION_VIEW, 
					Uri.parse(andyou.accion));
			startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));  		
			stopSelf();
		 } catch (Exception e) {
		      Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar),Toast.LENGTH_SHORT).show();
		      // stopSelf is called on both paths, so the service ends after its single launch
		      // attempt.
		      stopSelf();
		}        
	}
	
	public void onDestroy()
	{
	  super.onDestroy();
	  Log.i("control", "Servicio Tap PDF"); 
	  stopSelf();
	}
}
