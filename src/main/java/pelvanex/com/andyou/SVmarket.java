/*
 * Opens an app-store page for andyou.accion and then stops itself: a full store web link is opened
 * as given, and any other text becomes a store search query.
 */
package pelvanex.com.andyou;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class SVmarket extends Service{

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	public void onCreate()	{
	    super.onCreate();
	   	Log.i("control", "Servicio MARKET andando");  
	   	
	   	if (andyou.accion.contains("https://market.android.com/")) {
	   		try {	 	   			
	   			Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(andyou.accion));
	   			startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	   		 } catch (Exception e) {
	   		      Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar),Toast.LENGTH_SHORT).show();
	   		}
	   	}
	   	else {
	   		try {	 	   			
		   			Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="+andyou.accion));
		   			startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		   		 } catch (ActivityNotFoundException anfe) {
		   			 Toast.makeText(this, getResources().getString(R.string.TXnohaymarket),Toast.LENGTH_SHORT).show();
		   		}
		}
		stopSelf();
	}


   public void onDestroy()
	{
	  super.onDestroy();
	  Log.i("control", "Servicio MARKET cerrado"); 
	  stopSelf();
	}

}
