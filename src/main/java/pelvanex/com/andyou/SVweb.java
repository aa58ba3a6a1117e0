/*
 * Opens andyou.accion in whichever activity handles a view intent, then stops at once; if starting
 * fails, it shows a could-not-connect toast and stops.
 */
package pelvanex.com.andyou;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class SVweb extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
	}

	@Override
	public void onCreate() {
		 super.onCreate();
		    
			 try{ 
				 Log.i("control", "Servicio WEB andando");         					    		  
				 // FLAG_ACTIVITY_NEW_TASK is required when a service, not an activity, starts an
				 // activity.
				 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(andyou.accion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	 			 stopSelf();
			}catch(Exception e){
				Toast.makeText(SVweb.this, SVweb.this.getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();
				stopSelf();
			}
	}
	
	@Override
	public void onDestroy() {
	 	super.onDestroy();
	 	Log.i("control", "Servicio WEB cerrado");
	 	stopSelf();
	}
}
