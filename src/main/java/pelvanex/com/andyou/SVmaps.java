package pelvanex.com.andyou;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class SVmaps extends Service{

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	public void onCreate()	{
	    super.onCreate();
	   	Log.i("control", "Servicio Maps andando");
	    
	   	try {
	   		Intent image = new Intent(Intent.ACTION_VIEW, 
					Uri.parse("geo:0,0?q="+Html.fromHtml(andyou.accion)));
	   		startActivity(image.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

			Toast toast = Toast.makeText(getApplicationContext(), 
					getResources().getString(R.string.TXlocalizandoubicacion), Toast.LENGTH_SHORT); 
			View vista = toast.getView();// creamos la vista con el toast actual...

			LinearLayout linearlay = new LinearLayout(getApplicationContext());// creamos un layout para guardar
					linearlay.setOrientation(LinearLayout.VERTICAL);// fijamos la orientación
			ImageView Imagen =new ImageView(getApplicationContext()); //creamos un objeto para que en este caso
					Imagen.setImageResource (R.drawable.icon);// guarde una imagen que le establescamos

			linearlay.addView(Imagen);//añadimos la imagen al layout
			linearlay.addView(vista);// añadimos la vista al layout
			toast.setView(linearlay);//establecemos el nuevo layout con la vista y la imagen
			toast.show();//mostramos el toast
	   	}  catch (Exception e) {
			Toast.makeText(this, getResources().getString(R.string.TXdireccionNoValida), Toast.LENGTH_SHORT).show();
	   	}
	   	
		stopSelf();

	}

	public void onDestroy()
	{
	  super.onDestroy();
	  Log.i("control", "Servicio Maps destruido"); 
	  stopSelf();
	}

}
