/*
 * Runs the main screen of a channel viewer. For the current canal it downloads eight tap images, a
 * greeting image and three XML feeds (the tap list, the age and history flags, and the greeting)
 * on worker threads. It then lets the user open, preview or share each tap. The worker threads
 * touch no views; each one ends by posting a Runnable to mHandler, and results pass through static
 * fields such as bm1 to bm8, bmd1 to bmd8, canal, titulo, accion and categoria. String flags
 * holding "si" or "no" set the flow: cargandoHilo blocks tap clicks while images load,
 * comprobarSiEsUpdate marks a pending reload overlay, esOnRestore skips the download after a state
 * restore, and parseoSaludo skips re-reading the greeting. Every load starts in
 * medioSegundoParaEmpezar, which rechecks connectivity after half a second and then calls
 * cargaDeImagenesEnBotones, ParseoSaludo and Parseo in that order.
 */
package pelvanex.com.andyou;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import parseos.MyXMLHandler;
import parseos.MyXMLHandlerEdad;
import parseos.MyXMLHandlerSaludo;
import parseos.SitesList;
import parseos.SitesListEdad;
import parseos.SitesListSaludo;

/**
 * Extends MapActivity because the panel holds a MapView for taps of the map category, and
 * MapActivity requires isRouteDisplayed. Most state is static, so it survives when the system
 * recreates the activity within the same process (for example on rotation), and later lifecycle
 * callbacks rely on that.
 */
public class andyou extends MapActivity {

	/**
	 * Static view references are assigned in onCreate. Because they are static, they keep pointing
	 * at the views of the last created instance until the next onCreate replaces them.
	 */
	public static ImageView previewYoutube,ImageIconoAudio;
	/**
	 * ampliacionDeTexto shows the "tap the text" hint for long titles, dialogo shows the pressed
	 * tap's title, and canalActual shows the current channel name.
	 */
	public static TextView ampliacionDeTexto,tituloYoutube,puntosSuspensivos,dialogo,canalActual;
	public static WebView webView;
	/**
	 * One layout per kind of preview. The visibilidades and ifDeCategorias helpers switch between
	 * them when a tap is pressed.
	 */
	public static LinearLayout previewWeb,LinearMapas,LinearMarket,LinearVacio,LinearLlamada,LinearMusica,LinearRecomendarCanales,LinearTapTwitter,LinearTapPdf;
	public static LinearLayout LinearSaludo,LinearYoutube,LinearMail,LinearTexto,LinearTwitter,LinearPdf,LinearCalendario,LinearQR;
	public static ProgressBar ProgressWebView,ProgressPreviewAudio;
	
	/**
	 * titulo, accion and categoria hold the name, link or payload, and category of the last
	 * pressed tap. canal is the channel name used to build every download path. The flags hold
	 * "si" or "no" and are null until first set, so code that calls equals on them relies on
	 * onCreate setting them first.
	 */
	public static String titulo,accion,categoria,canal,comprobarSiEsUpdate,cargandoHilo,esOnRestore,tapVacio,parseoSaludo,canalDeInicio;
	/**
	 * Starts as "si" so the first onCreate loads the start channel from preferences. onResume and
	 * onRestoreInstanceState set it to "no". Because the field is static, a recreated activity
	 * then keeps the canal that is already loaded instead of going back to the start channel.
	 */
	public static String recargaDeCanalEnRotacion = "si";
	/**
	 * gc is rebuilt by each accesoaMapa call. mapOverlays is the live overlay list of the map view
	 * that colocarOverlay adds markers to.
	 */
	public static Geocoder gc;
	public static List<Overlay> mapOverlays;
	/**
	 * Degrees of the last address that accesoaMapa geocoded. colocarOverlay multiplies them by 1E6
	 * to get the integer microdegrees that GeoPoint needs.
	 */
	public static double lat,lon;
	/**
	 * tapPulsado is the index, from 0 to 7, of the tap last pressed. CompartirEnlaceDeAccion and
	 * the calendar action read it later, so it must be set before they run.
	 */
	public static int tapPulsado,valorMientrasCargaAudio;
	/**
	 * Full-size downloaded images, one per tap. A null entry means that tap's image has not been
	 * decoded, and the tap handlers then show the empty-tap layout. bmSaludo is the greeting
	 * image.
	 */
	public static Bitmap bm1,bm2,bm3,bm4,bm5,bm6,bm7,bm8,bmSaludo;
	/**
	 * Year, month-name and day text copied from the tap list just before ParseoFechas runs.
	 * ParseoFechas sets mes back to null after each use, so callers must copy it again every time.
	 */
	public static String anual,mes,dia ;
	Dialog dialogQR,dialogTextoAmpliado;
	ImageView iconoTap1,iconoTap2,iconoTap3,iconoTap4,iconoTap5,iconoTap6,iconoTap7,iconoTap8;
	
	/**
	 * seMuestranIconitos is "si" or "no", set from preferences in onResume, and
	 * mUpdateResultsImagenes uses it to decide whether the small category icons are shown.
	 * valorChangelog and muestroTransparencia hold the values written to their own
	 * SharedPreferences files.
	 */
	String seMuestranIconitos,valorChangelog,muestroTransparencia,AutorizoLLamarA,canalPuestoDesdeBotonAndYou; 
	/**
	 * Channel to return to when Back is pressed after following a tap of the channel category. It
	 * holds one level only and is cleared when it is used.
	 */
	public String volverAcanal;
	boolean mostrarIconos;
	ImageButton SiHayHistorico;
	ImageButton noHayHistorico;
	/**
	 * Three states: "nulo" until the age feed has been read, then "encendido" or "apagado".
	 * onResume uses it to pick which of the two history buttons to show.
	 */
	public static String historicoEncendido = "nulo";
	public String controlEdad,estadoHistorico,holaUsuario;
	LinearLayout LinearActualizando,LinearCanales;
	/**
	 * dm1 to dm8 wrap the full-size bitmaps and are what mUpdateResultsImagenes puts on the panel
	 * buttons. bmd1 to bmd8 are static copies scaled to nuevoAncho by nuevoAlto, used for the QR
	 * preview and when restoring state.
	 */
	Drawable dm1,dm2,dm3,dm4,dm5,dm6,dm7,dm8;	
	public static BitmapDrawable bmd1,bmd2,bmd3,bmd4,bmd5,bmd6,bmd7,bmd8;
	/**
	 * All three are set by detectarResolucion to a quarter of the screen width, and the image
	 * thread reads them as its target size.
	 */
	public int nuevoAncho,nuevoAlto,sizeBoton;
	TextView saludoInicial;
	/**
	 * Horizontal scroll offset that centres imagenAcentrar. It is recomputed after each image load
	 * and falls back to 0 on error.
	 */
	int scrollX = 0;
	
	
	/**
	 * Menu item ids. They only need to be distinct for the switch in onMenuItemSelected; the gaps
	 * between offsets have no effect.
	 */
	private final int home=Menu.FIRST;
	private final int opcioncanales=Menu.FIRST+2;
	private final int favoritos=Menu.FIRST+3;
	private final int settings=Menu.FIRST + 4;
	private final int enviarcanal=Menu.FIRST+9;
	
	
	/**
	 * Created together with the activity on the main thread, so every Runnable posted to it runs
	 * there. The worker threads use it to hand their results back to the views.
	 */
	final Handler mHandler = new Handler();
	
	/**
	 * Waits half a second on a throwaway thread, then runs mUpdateResults on the main thread,
	 * which starts a full channel load. Calling it twice in quick succession starts two loads.
	 */
	protected void medioSegundoParaEmpezar() {
		
		
		final Thread t = new Thread() {
			public void run() {
				
				try {
					// An interruption only ends the wait early; the post still happens.
					Thread.sleep(500); //medio segundo
				} catch (InterruptedException e) { e.printStackTrace(); }
				
				mHandler.post(mUpdateResults);
				
			}
		};
		t.start();
	}
	
	/**
	 * Rechecks connectivity at the moment the load begins rather than when it was requested. The
	 * order matters: cargaDeImagenesEnBotones sets cargandoHilo to "si" and starts ParseoEdad
	 * before the greeting and the tap list are requested.
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    // getActiveNetworkInfo returns null when there is no active network, so the null test
		    // comes first.
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    if (netInfo != null &&  netInfo.isConnectedOrConnecting()){
		          Log.i("control","Conexion a internet: ON");
		          cargaDeImagenesEnBotones();
		          ParseoSaludo();
		          Parseo();
		    }
		    else {   Log.i("control","Conexion a internet: OFF");
		             // Offers retry or exit. Retry comes back here through
		             // medioSegundoParaEmpezar.
		             noHayInternet();
		    }
		}
	};
	
	
	/**
	 * Shares the link of the tap at tapPulsado as plain text through the system chooser. The view
	 * argument is never read, and callers pass null.
	 */
	public void CompartirEnlaceDeAccion(View view) { 
		

		
			// Overwrites accion from the list at index tapPulsado, so the caller must set it first.
			accion=sitesList.getWebsite().get(tapPulsado);
			
		   	// ACTION_SEND with type text/plain lets any app that accepts shared text appear in the
		   	// chooser.
		   	Intent intent = new Intent(Intent.ACTION_SEND);
		   	
			intent.setType("text/plain");
			
			
			// Every branch builds the same text: a category-specific prefix, the channel name, a
			// fixed joiner string, the link, a blank line and a signature string. If categoria
			// matches none of these values, no EXTRA_TEXT is added and the chooser still opens.
			if (categoria.equals("mail")) {												
			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.TXcompartirMail) +" "+ canal +" "+ getResources().getString(R.string.TXdeAndyou) + accion +"\n\n" + getResources().getString(R.string.TXenviadoDesde));
			
			
			
		} else if (categoria.equals("market")) {										
			// Links that contain "android.com" use a different prefix string from other market
			// links.
			if (accion.contains("android.com")) {
			    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.TXcompartirMarket) +" "+ canal +" "+ getResources().getString(R.string.TXdeAndyou) + accion +"\n\n" + getResources().getString(R.string.TXenviadoDesde));
			    							} else
			    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.TXcompartirCadenaMarket) +" "+ canal +" "+ getResources().getString(R.string.TXdeAndyou) + accion +"\n\n" +getResources().getString(R.string.TXenviadoDesde) );
			
			
			
		} else if (categoria.equals("audio")) {																 
			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.TXcompartirAudio) +" "+ canal +" "+ getResources().getString(R.string.TXdeAndyou)+ accion +"\n\n" + getResources().getString(R.string.TXenviadoDesde));
			
			
		} else if (categoria.equals("youtube")) {												
			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.TXcompartirYoutube) +" "+ canal +" "+ getResources().getString(R.string.TXdeAndyou)+ accion +"\n\n" + getResources().getString(R.string.TXenviadoDesde));
			
			
		} else if (categoria.equals("llamada")) {											
			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.TXcompartirTelefono) +" "+ canal +" "+ getResources().getString(R.string.TXdeAndyou)+ accion +"\n\n" + getResources().getString(R.string.TXenviadoDesde));
			
			
			
		} else if (categoria.equals("web")) {												
			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.TXcompartirWeb) +" "+ canal +" "+ getResources().getString(R.string.TXdeAndyou)+ accion +"\n\n" + getResources().getString(R.string.TXenviadoDesde));
			
		} else if (categoria.equals("texto")) {										
			// For the text category, accion is wrapped between ´ marks instead of being appended
			// bare.
			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.TXcompartirTexto) +" "+ canal +" "+ getResources().getString(R.string.TXdeAndyou)+ "-´"+accion+"´" +"\n\n" + getResources().getString(R.string.TXenviadoDesde));
			
		} else if (categoria.equals("foto")) {
			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.TXcompartirFoto) +" "+ canal +" "+ getResources().getString(R.string.TXdeAndyou)+ accion +"\n\n" + getResources().getString(R.string.TXenviadoDesde));
			
		} else if (categoria.equals("mapa")) {
			// Spaces become '+' so the text can follow the q= parameter. For example, "Plaza Mayor
			// 1" becomes "Plaza+Mayor+1". Html.fromHtml then turns entities such as &amp; into
			// plain characters.
			accion=accion.replaceAll(" ","+");
			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.TXcompartirMapa) +" "+ canal +" "+ getResources().getString(R.string.TXdeAndyou)+ "http://maps.google.com/maps?q=" + Html.fromHtml(accion) +"\n\n" + getResources().getString(R.string.TXenviadoDesde));
			
		} 
		
			
			 // The chooser always appears, even if the user has set a default app for sharing
			 // text.
			 startActivity(Intent.createChooser(intent, getResources().getString(R.string.TXcompartirDesdeAndyou))); 
		 
          }
	
	/**
	 * Called by every tap click once titulo, accion and categoria hold the pressed tap's values.
	 * It resets the preview area, shows the title, lets the helper classes pick the visible
	 * layouts, and re-binds the audio preview and text expand listeners. Setting a listener again
	 * replaces the previous one, so repeated calls do not stack handlers.
	 */
	public void visibilidadesTrasParseoDeTextoDeTaps() {

		
		final ImageButton botonpreviewaudio = (ImageButton) findViewById(R.id.IBaudio);
		
		dialogo = (TextView)findViewById(R.id.dialogo);
		dialogo.setText("");
		// Stops any page from the previous tap before the new preview is chosen.
		webView.loadUrl("about:blank");
		Log.i("control","Pasando webView a Blank");
		
		
		dialogo = (TextView)findViewById(R.id.dialogo);   // TEXTO PULSADO
		// A tap without a name gets a placeholder string, so the Html.fromHtml call and the length
		// check that follow never receive null.
		if(titulo==null)  titulo = getResources().getString(R.string.TXtapSinTexto);
		dialogo.setText( Html.fromHtml(titulo));
		
		visibilidades cambiosDeVisibilidad = new visibilidades(); 
		cambiosDeVisibilidad.visibilidadAlPulsarBotones ();  // VISIBILIDADES
		
		ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
		// Stops the audio preview service before a new tap is shown, and the equalizer icon is
		// hidden to match.
		stopService(new Intent(this,SVpreviewAudio.class)); 
		ImageIconoAudio.setVisibility(View.GONE);
		
		ifDeCategorias confirmoTipoDeCategoria = new ifDeCategorias();
		// ifDeCategorias runs after the visibility reset on the line before it, so the layouts
		// that the category branches choose are not hidden again.
		confirmoTipoDeCategoria.ifsDeCategoriasAlpulsarUnBoton(); // IFS DE CATEGORIAS
		
  	     botonpreviewaudio.setOnClickListener(new OnClickListener() { 
     					@Override
     					public void onClick(View view) {
     					// Starts the preview for whatever tap is current when the button is
     					// pressed, not when the listener was set.
     					startService(new Intent(andyou.this,SVpreviewAudio.class));
     						
     					}
     				});
     	  
     	  LinearLayout LinearTitulo = (LinearLayout) findViewById (R.id.LinearTitulo);
     	 // boton para expandir texto completo del tap
     	 LinearTitulo.setOnTouchListener(new OnTouchListener() {
     			// Returning false leaves the touch to the layout's normal handling. The dialog
     			// opens on the first touch event the layout receives.
     			public boolean onTouch(View v, MotionEvent event) {
     				
     				TextoCompletoDelTapTexto();
				return false;
			}
		});
     	 
		    // Only titles longer than 90 characters get the hint. For example, a 91-character name
		    // shows it and a 90-character name does not.
		    if (titulo.length()>90){
		    ampliacionDeTexto.setVisibility(View.VISIBLE);
		    ampliacionDeTexto.setText(getResources().getString(R.string.TXpulsaeneltexto));
		    } 
     	 
     	 // Map taps also start geocoding at once, so the marker appears without pressing the
     	 // action button.
     	 if (categoria.equals(getResources().getString(R.string.catmap))){ // Acceso de Google Maps 
  		   
  		   LinearMapas = (LinearLayout) findViewById (R.id.LinearMapa);
	    	   LinearMapas.setVisibility(View.VISIBLE);
	    	   accesoaMapa(); 
  	   }
	}
	
	
	/**
	 * Required by MapActivity. Returning false reports that no route is drawn on the map.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	
	/**
	 * Null until a tap-list parse has finished. It is refreshed from the handler's static
	 * sitesList in mUpdateResultsTextoTaps, asignacionDeIconitos and onResume.
	 */
	SitesList sitesList = null;
	
	
	/**
	 * Downloads and parses the tap list of canal on a worker thread. The handler stores the result
	 * in its static sitesList, which mUpdateResultsTextoTaps then reads on the main thread.
	 */
	public void Parseo(){
               	
    final Thread t = new Thread()
    {
        public void run()
        {  
            Log.i("control","Empieza el hilo que parsea el texto de los TAPS Parseo()");
            try{ 
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                // The file name is canal followed by ".xml" in the channels folder, so canal must
                // be set before this thread starts. It is read when the thread runs, not when
                // Parseo is called.
                URL sourceUrl = new URL("http://www.tapchannels.example/app/channels/"+canal +".xml"); 
                MyXMLHandler myXMLHandler = new MyXMLHandler();
                xr.setContentHandler(myXMLHandler);
                // openStream performs the request. Any network or parse failure lands in the
                // catch.
                xr.parse(new InputSource(sourceUrl.openStream()));
               }
                catch (Exception e)
                 {
                  Log.i("control","No se detecta conexion a internet");	
                 }
                
        	// Posted even after a failure, so the main thread always gets a callback and can show
        	// the cannot-connect toast.
        	mHandler.post(mUpdateResultsTextoTaps);
        }
    };
    t.start();
     
}
	
	/**
	 * Copies the parsed list to sitesList. If the list is null the loop throws and the catch shows
	 * the cannot-connect toast.
	 */
	final Runnable mUpdateResultsTextoTaps = new Runnable() {
		public void run() {
		try{	
	    // The list is taken from the handler's static field, so it is whatever the last finished
	    // parse left there.
	    sitesList = MyXMLHandler.sitesList;
        	
        	// Recorre la lista dejando tapPulsado igual al numero de taps leidos.
        	for (tapPulsado=0;tapPulsado<sitesList.getName().size();tapPulsado++) {
      	
			}
	
		}// try
			catch (Exception e)
				{
                Toast.makeText(andyou.this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();
				}
		}	
	};
	
	
	/**
	 * Holds the parsed age and history entries of the current channel; null until the first parse
	 * finishes.
	 */
	SitesListEdad sitesEdad = null;
	
	/**
	 * Fetches the channel's age and history flags on a worker thread, then mUpdateResultsEdad
	 * updates the history buttons and may ask for age confirmation. It is started by
	 * cargaDeImagenesEnBotones, in parallel with the image downloads.
	 */
	public void ParseoEdad(){
     	

final Thread t = new Thread()
{
public void run()
{ 
	 Log.i("control","Empieza el hilo que parsea el control de edad");
	    // Cleared first so that a failed fetch cannot leave the previous channel's flags in place.
	    // mUpdateResultsEdad then finds null and takes its catch branch.
	    controlEdad = null;
	    estadoHistorico = null;
  try{       
      SAXParserFactory spf2 = SAXParserFactory.newInstance();
      SAXParser sp2 = spf2.newSAXParser();
      XMLReader xr2 = sp2.getXMLReader();
      // Reads the age file stored in the folder named after canal.
      URL sourceUrl = new URL("http://www.tapchannels.example/app/channels/"+canal +"/age.xml"); 
      MyXMLHandlerEdad myXMLHandler2 = new MyXMLHandlerEdad();
      xr2.setContentHandler(myXMLHandler2);
      xr2.parse(new InputSource(sourceUrl.openStream()));
  }
  catch (Exception e)
     {
      Log.i("control","No se detecta conexion a internet");
     }
	
	// Posted whether or not the parse succeeded.
	mHandler.post(mUpdateResultsEdad);
   }
 };
   t.start();
}
	
	
	/**
	 * Applies the age feed on the main thread and records the history state in historicoEncendido,
	 * so onResume can restore the buttons later.
	 */
	final Runnable mUpdateResultsEdad = new Runnable() {
		public void run() {
		try{	
	    sitesEdad = MyXMLHandlerEdad.sitesEdad;
  
  // The last entry wins. For example, with entries at indexes 0, 1 and 2, the values at index 2
  // remain. With no entries both fields stay null, and the equals call on the next lines throws
  // into the catch.
  for(int i=0;i<sitesEdad.getAge().size();i++){   
		  controlEdad = sitesEdad.getAge().get(i);
		  estadoHistorico = sitesEdad.getAndHistorico().get(i);  
		  }
		  
		  final ImageButton noHayHistorico = (ImageButton) findViewById(R.id.Bhistorico);
		  final ImageButton SiHayHistorico = (ImageButton) findViewById(R.id.BhistoricoON);
  
  // Any value other than "encendido" counts as off.
  if (estadoHistorico.equals("encendido"))
                          {
	  SiHayHistorico.setVisibility(View.VISIBLE);
	  noHayHistorico.setVisibility(View.GONE);
	  historicoEncendido = "encendido";
                          }
                        else
                          {
                        	 SiHayHistorico.setVisibility(View.GONE);
                      	     noHayHistorico.setVisibility(View.VISIBLE); 
                      	     historicoEncendido = "apagado";
                          }
  
				if (!controlEdad.equals("todos"))
				    	    autorizacionEdad();
				
		}// try
			catch (Exception e)
				{
                // The greeting is replaced by the fixed app name, because a failed age feed
                // usually means the channel's files could not be read.
                Toast.makeText(andyou.this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();
                TextView txtSaludo = (TextView) findViewById(R.id.TextSaludo);
                txtSaludo.setText("AndYou");
				}
		}	
	};
	
	/**
	 * Puts the greeting image on its view on the main thread. bmSaludo holds whatever the last
	 * download left, including null if decoding failed.
	 */
	final Runnable mUpdateResultsImagenSaludo = new Runnable() {
		public void run() {
			
	        final ImageView imagenSaludo = (ImageView) findViewById(R.id.IVsaludo);
			imagenSaludo.setImageBitmap(bmSaludo);		
		}	
	};
	
	
	SitesListSaludo sitesListHola = null;
	
	/**
	 * Downloads one fixed greeting image that is the same for every channel, then posts
	 * mUpdateResultsImagenSaludo.
	 */
	public void ParseoImagenSaludo(){
		

	    	  	
	    final Thread t = new Thread()
	    {
	        public void run()
	        {  
	        	Log.i("control","CArga de imagen de saludo");
	        	
	            try {					
	    			
	    			URL aURLSaludo = new URL("http://www.tapchannels.example/imagenes/hello.jpg");
	    			URLConnection conn = aURLSaludo.openConnection();
	    			conn.connect();
	    			InputStream isSaludo = conn.getInputStream();
	    			BufferedInputStream bisSaludo = new BufferedInputStream(isSaludo);
	    			// BitmapFactory.decodeStream returns null when the data cannot be decoded,
	    			// without throwing.
	    			bmSaludo = BitmapFactory.decodeStream(bisSaludo);
	    			bisSaludo.close();
	    			isSaludo.close();
	    			Log.i("control","Precargada imagen 1");
	    			
	    			
	    		} catch (Exception e) { Log.i("control","Error cargando imagen Saludo");
	    	}

	        	// Posted even when the download failed, so the view shows the last image in
	        	// bmSaludo.
	        	mHandler.post(mUpdateResultsImagenSaludo);
	        }
	    };
	    t.start();
	     
	}
	
	
	/**
	 * Fetches the greeting text in the device language. It only runs when parseoSaludo is null or
	 * "si"; mUpdateResultsSaludo sets it to "no", and actualizarPanel and the home menu item set
	 * it back to "si".
	 */
	public void ParseoSaludo(){
		
		if ((parseoSaludo == null) || (parseoSaludo.equals("si")))
		{
			
		// The greeting image is requested together with the text.
		ParseoImagenSaludo();	
			
		TextView txtSaludo = (TextView) findViewById(R.id.TextSaludo);
		// A "connecting" message stays on screen until mUpdateResultsSaludo replaces it.
		txtSaludo.setText(getResources().getString(R.string.TXconectando));
		
    String idiomaSaludo;
	
    // Picks a greeting file from the language code. Spanish, English and Japanese have their own
    // files, and any other language, such as "fr", gets the same file as English.
    String localeIdioma = Locale.getDefault().getLanguage();
    if (localeIdioma.equals("es"))
    {
    idiomaSaludo = "hello1_hello.xml";	
    }
    else if (localeIdioma.equals("en"))
    {
      idiomaSaludo = "hello2_hello.xml";	
    }
    else if (localeIdioma.equals("ja"))
    {
      idiomaSaludo = "hello3_hello.xml";	
    }
    else idiomaSaludo = "hello2_hello.xml";
   
    
    // A final copy, because the anonymous thread below can only capture final locals.
    final String s = idiomaSaludo;
    
    	  	
    final Thread t = new Thread()
    {
        public void run()
        {  
            Log.i("control","Empieza el hilo que parsea el saludo"); 
            // Cleared first, so a failed fetch leaves null and mUpdateResultsSaludo falls back to
            // the app name.
            holaUsuario = null;
          try {
               SAXParserFactory spf1 = SAXParserFactory.newInstance();
               SAXParser sp1 = spf1.newSAXParser();
               XMLReader xr1 = sp1.getXMLReader();
               // The greeting file sits in the app folder, not in a channel folder, so it does not
               // depend on canal.
               URL sourceUrl = new URL("http://www.tapchannels.example/app/"+s);
               MyXMLHandlerSaludo myXMLHandler1 = new MyXMLHandlerSaludo();
               xr1.setContentHandler(myXMLHandler1);
               xr1.parse(new InputSource(sourceUrl.openStream()));     
	        }
	catch (Exception e)
	    {
	      Log.i("control","No se detecta conexion a internet");
	    }
    	
        	// Posted on both success and failure.
        	mHandler.post(mUpdateResultsSaludo);
        }
    };
    t.start();
    
		}
     
}
	
	/**
	 * Shows the parsed greeting. The last entry of the list wins, as in the age feed.
	 */
	final Runnable mUpdateResultsSaludo = new Runnable() {
		public void run() {
		try{	
	    sitesListHola = MyXMLHandlerSaludo.sitesListHola;
	    
	  for(int p=0;p<sitesListHola.getName().size();p++){
		  holaUsuario = sitesListHola.getName().get(p);
				  }
	  
	  final TextView txtSaludo = (TextView) findViewById(R.id.TextSaludo);
	 	
	  // The greeting may contain HTML markup, which fromHtml renders as styled text.
	  txtSaludo.setText(Html.fromHtml(holaUsuario)); 
	  
	  // Marks the greeting as loaded, so later loads of other channels skip ParseoSaludo until
	  // something sets the flag back to "si".
	  parseoSaludo = "no";
	  
	   }// try
		catch (Exception e)
			{
			// Any failure, such as a missing list, shows the fixed app name instead.
			Log.i("control","No se ha podido leer el saludo, se pasa a AndYou");
			TextView txtSaludo = (TextView) findViewById(R.id.TextSaludo);
	        txtSaludo.setText("AndYou");
			}
			}	
	};
	
	
	/**
	 * Opens the calendar app's event editor for an all-day yearly event on the date in anual, mes
	 * and dia, titled with titulo. The three fields must be set before each call, and anual and
	 * dia must be decimal integer strings, or Integer.valueOf throws NumberFormatException.
	 */
	public void ParseoFechas(){
		
		int elano = Integer.valueOf(anual.toString());
        int eldia = Integer.valueOf(dia.toString());
		
		// ACTION_EDIT with the event item type asks an installed calendar app to open its event
		// editor with the extras below.
		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setType("vnd.android.cursor.item/event");
		 

		// Starts from the current date and time, so only the year, month and day are replaced and
		// the time of day stays current.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, elano);
	    // mes must be an upper-case English month name, the name of its Calendar constant.
	    // A name that matches none of them leaves the current month.
	    if (mes.equals("JANUARY")) cal.set(Calendar.MONTH, Calendar.JANUARY);
	    else if (mes.equals("FEBRUARY")) cal.set(Calendar.MONTH, Calendar.FEBRUARY);
	    else if (mes.equals("MARCH")) cal.set(Calendar.MONTH, Calendar.MARCH);
	    else if (mes.equals("APRIL")) cal.set(Calendar.MONTH, Calendar.APRIL);
	    else if (mes.equals("MAY")) cal.set(Calendar.MONTH, Calendar.MAY);
	    else if (mes.equals("JUNE")) cal.set(Calendar.MONTH, Calendar.JUNE);
	    else if (mes.equals("JULY")) cal.set(Calendar.MONTH, Calendar.JULY);
	    else if (mes.equals("AUGUST")) cal.set(Calendar.MONTH, Calendar.AUGUST);
	    else if (mes.equals("SEPTEMBER")) cal.set(Calendar.MONTH, Calendar.SEPTEMBER);
	    else if (mes.equals("OCTOBER")) cal.set(Calendar.MONTH, Calendar.OCTOBER);
	    else if (mes.equals("NOVEMBER")) cal.set(Calendar.MONTH, Calendar.NOVEMBER);
	    else if (mes.equals("DECEMBER")) cal.set(Calendar.MONTH, Calendar.DECEMBER);
	    // The day is set after the month because Calendar is lenient by default. For example, a
	    // day of 31 in APRIL rolls over to the first day of May when the time is computed.
	    cal.set(Calendar.DAY_OF_MONTH, eldia);
		 
		// Start and end are the same instant. With allDay set, the event covers that whole day.
		intent.putExtra("beginTime", cal.getTimeInMillis());
		intent.putExtra("allDay", true);
		// A recurrence rule of FREQ=YEARLY repeats the event every year.
		intent.putExtra("rrule", "FREQ=YEARLY");
		intent.putExtra("endTime", cal.getTimeInMillis() );
		intent.putExtra("title", titulo);
		 
		startActivity(intent);
		
		// Cleared after use, so the next calendar action must copy a month again before calling
		// this method.
		mes = null;
	
}
	
	
	
	
	/**
	 * Asks before opening a web link that contains ".pdf". Accepting starts SVweb.
	 * setCancelable(true) on the built dialog overrides the builder's false, so Back also
	 * dismisses it.
	 */
	public void preguntaDescargaPdf() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(getResources().getString(R.string.TXdescargaPdf)).setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.TXaceptar), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				
					startService(new Intent(andyou.this,SVweb.class));
				}
			}).setNegativeButton(getResources().getString(R.string.TXexit), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
		AlertDialog alert = alt_bld.create();
		alert.setTitle("AndYou");
		alert.setCancelable(true);
		alert.setIcon(R.drawable.icon);
		alert.show();
	}
	
	
	/**
	 * Same prompt for taps of the pdf category, but accepting starts SVpdf instead of SVweb.
	 */
	public void preguntaDescargaPdfTap() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(getResources().getString(R.string.TXdescargaPdf)).setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.TXaceptar), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				
					startService(new Intent(andyou.this,SVpdf.class));
				}
			}).setNegativeButton(getResources().getString(R.string.TXexit), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
		AlertDialog alert = alt_bld.create();
		alert.setTitle("AndYou");
		alert.setCancelable(true);
		alert.setIcon(R.drawable.icon);
		alert.show();
	}
	
	
	
	/**
	 * Saves the muestroTransparencia string resource before opening the tutorial. onCreate skips
	 * the tutorial once the saved value is "mostrarTrans".
	 */
	public void tutorialGrafico (){
		
		       
	      	muestroTransparencia = getResources().getString(R.string.muestroTransparencia);

	      	 SharedPreferences settings = getSharedPreferences("muestroTransparencia", MODE_PRIVATE);
	      	 SharedPreferences.Editor editor = settings.edit();
	      	 editor.putString("muestroTransparencia", muestroTransparencia);
	      	 // commit writes synchronously, so the value is stored before the tutorial activity
	      	 // starts.
	      	 editor.commit();
	      	 
	      	Intent intent = new Intent();
		 	intent.setClass(this, tutoTransparente.class);
		 	
		 	startActivity(intent);
		 	onPause();	    	 		 		
			
	}
	
	/**
	 * Shown by detectarResolucion for screens narrower than 320 px. The only button finishes the
	 * activity.
	 */
	public void salidaNoCompatible() {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(getResources().getString(R.string.TXnoCompatible)).setCancelable(false)
				.setNegativeButton(getResources().getString(R.string.TXaceptar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
						finish();
						}
				});
		AlertDialog alert = alt_bld.create();
		alert.setTitle(getResources().getString(R.string.TXups));
		alert.show();
}
	
public void autorizacionEdad() {
		
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(getResources().getString(R.string.TXmayorDeEdad)).setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.TXsoyMayorDeEdad), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
							
						}
				})
				.setNegativeButton(getResources().getString(R.string.TXiraOtroCanal), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {	
						
						// "hola" is the same fallback channel that onCreate uses when no start
						// channel is stored.
						canal="hola";
						canalActual = (TextView) findViewById(R.id.TVponCanal);
				        canalActual.setText(canal);
						
						// Marks the reload as pending so mUpdateResultsImagenes hides the updating
						// overlay when it ends.
						comprobarSiEsUpdate = "si";
						// Reloads through the usual delayed path, so connectivity is checked
						// again.
						medioSegundoParaEmpezar();
						
					}
				});
		
		AlertDialog alert = alt_bld.create();
		alert.setTitle(getResources().getString(R.string.TXaviso));
		alert.setIcon(R.drawable.icon);
		alert.show();
}

/**
 * Reloads the panel for the current canal. It clears the pressed tap, shows the updating overlay,
 * stops previews and starts the delayed load. It is used by the refresh button, channel taps and
 * Back to a previous channel, so canal must already hold the target channel.
 */
public void actualizarPanel() {
	
	// Set to empty strings rather than null, because the preview listeners call categoria.equals
	// and would throw on null before the next tap.
	titulo="";
	categoria=""; 
	accion="";	
	
	// Tap clicks are ignored until mUpdateResultsImagenes sets this back to "no".
	cargandoHilo = "si"; 
	// Forces the greeting to be read again for the new load.
	parseoSaludo = "si";
	// Set to "no" so cargaDeImagenesEnBotones downloads instead of keeping restored images.
	esOnRestore = "no";
	// Tells mUpdateResultsImagenes to hide the updating overlay when the load ends, and tells
	// onResume that a reload is pending.
	comprobarSiEsUpdate = "si";
	
	LinearActualizando = (LinearLayout) findViewById(R.id.LinearActualizando);
	LinearActualizando.setVisibility(View.VISIBLE);
	
	dialogo = (TextView)findViewById(R.id.dialogo);
	dialogo.setText("");
	
	visibilidades cambiosDeVisibilidad = new visibilidades(); 
	cambiosDeVisibilidad.visibilidadActualizacion();
	
	webView = (WebView) findViewById(R.id.webview);
	webView.loadUrl("about:blank");
	Log.i("control","Pasando webView a Blank");
	ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
	stopService(new Intent(this,SVpreviewAudio.class));
	ImageIconoAudio.setVisibility(View.GONE);
	
	
	canalActual = (TextView) findViewById(R.id.TVponCanal);
	// The label shows the new channel before its content arrives.
	canalActual.setText(canal);
	
	
	 // Without a network, the retry dialog is shown instead of starting a load that would fail.
	 ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
     NetworkInfo netInfo = cm.getActiveNetworkInfo();
     
     if (netInfo != null &&  netInfo.isConnectedOrConnecting()){
          Log.i("control","Conexion a internet: ON");
          medioSegundoParaEmpezar();

     }
     else {   Log.i("control","Conexion a internet: OFF");
              noHayInternet();
     				}
	
}


/**
 * About dialog. The first button opens the terms page in a browser, the other closes the dialog.
 */
public void quienesSomos() {
		
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(getResources().getString(R.string.TXtextoQuienesSomos)).setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.TXcondiciones), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
						// FLAG_ACTIVITY_NEW_TASK starts the browser in its own task.
						startActivity( new Intent (Intent.ACTION_VIEW, Uri.parse("http://www.tapchannels.example/legal/terms.html")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
							}
				})
				.setNegativeButton(getResources().getString(R.string.TXaceptar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						
						dialog.cancel();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.setTitle("AndYou");
		alert.setIcon(R.drawable.icon);
		alert.show();
}


	/**
	 * Sets the small category icon on each of the eight taps from sitesList. It expects at least
	 * eight entries; with fewer, get throws IndexOutOfBoundsException after the earlier taps are
	 * done. For example, with five entries taps 1 to 5 get icons and tap 6 throws. Both callers
	 * wrap it in a try.
	 */
	public void asignacionDeIconitos() {
		
		Log.i("control","Asignando los iconitos a los taps");
		
	// Takes the latest list from the handler's static field, so the icons match the most recent
	// parse even if sitesList was not refreshed.
	sitesList = MyXMLHandler.sitesList;
	
	final ImageView iconoTap1 = (ImageView) findViewById(R.id.IViconoTipo1);
	final ImageView iconoTap5 = (ImageView) findViewById(R.id.IViconoTipo5);
	final ImageView iconoTap2 = (ImageView) findViewById(R.id.IViconoTipo2);
	final ImageView iconoTap6 = (ImageView) findViewById(R.id.IViconoTipo6);
	final ImageView iconoTap3 = (ImageView) findViewById(R.id.IViconoTipo3);
	final ImageView iconoTap7 = (ImageView) findViewById(R.id.IViconoTipo7);
	final ImageView iconoTap4 = (ImageView) findViewById(R.id.IViconoTipo4);
	final ImageView iconoTap8 = (ImageView) findViewById(R.id.IViconoTipo8);
	
	
// Tap 1 reads index 0. Each tap below uses the same mapping from category to icon.
if (sitesList.getCategory().get(0).equals("youtube")){
      
          iconoTap1.setImageResource(R.drawable.nitotube);
      }
    else if (sitesList.getCategory().get(0).equals("market")){
      iconoTap1.setImageResource(R.drawable.nitomarket);      
    }
    else if (sitesList.getCategory().get(0).equals("llamada")){
        iconoTap1.setImageResource(R.drawable.nitollamada);     
    }
    else if (sitesList.getCategory().get(0).equals("mail")){
        iconoTap1.setImageResource(R.drawable.nitomail); 
    } 
    else if (sitesList.getCategory().get(0).equals("web")){
        // A web tap whose link contains the checked domain gets its own icon; other web links get
        // the generic web icon.
        if (sitesList.getWebsite().get(0).contains("facebook.com"))
        		{
        		iconoTap1.setImageResource(R.drawable.nitofacebook);
        		}
            else
            	{
            	iconoTap1.setImageResource(R.drawable.nitoweb);
            	}
    } 
    else if (sitesList.getCategory().get(0).equals("texto")) {
         iconoTap1.setImageResource(R.drawable.nitotexto);
    }
    else if (sitesList.getCategory().get(0).equals("audio")) {
             iconoTap1.setImageResource(R.drawable.nitoaudio);
    }  
    else if (sitesList.getCategory().get(0).equals("foto")) {
             iconoTap1.setImageResource(R.drawable.nitogaleria);  
        
        }  else if (sitesList.getCategory().get(0).equals("mapa")) {
             iconoTap1.setImageResource(R.drawable.nitomapa);
        }
      else if (sitesList.getCategory().get(0).equals("canal")) {
         iconoTap1.setImageResource(R.drawable.nitocanal);
      }
        else if (sitesList.getCategory().get(0).equals("twitter")) {
         iconoTap1.setImageResource(R.drawable.nitotwitter);
              
      } else if (sitesList.getCategory().get(0).equals("pdf")) {
         iconoTap1.setImageResource(R.drawable.nitopdf);  
      } else if (sitesList.getCategory().get(0).equals("calendario")) {
         iconoTap1.setImageResource(R.drawable.nitocalendario);  
      } else if (sitesList.getCategory().get(0).equals("codigoqr")) {
         iconoTap1.setImageResource(R.drawable.nitoqr);  
      } else {
       iconoTap1.setImageResource(R.drawable.littleempty);
         }

// Tap 2 reads index 1.
if (sitesList.getCategory().get(1).equals("youtube")){
          iconoTap2.setImageResource(R.drawable.nitotube);
         
      }
    else if (sitesList.getCategory().get(1).equals("market")){
        iconoTap2.setImageResource(R.drawable.nitomarket);      
    }
    else if (sitesList.getCategory().get(1).equals("llamada")){
          iconoTap2.setImageResource(R.drawable.nitollamada);     
    }
    else if (sitesList.getCategory().get(1).equals("mail")){
          iconoTap2.setImageResource(R.drawable.nitomail); 
    } 
    else if (sitesList.getCategory().get(1).equals("web")){
          if (sitesList.getWebsite().get(1).contains("facebook.com"))
                                                            {
                                                          iconoTap2.setImageResource(R.drawable.nitofacebook);
                                                            }
                                                            else
                                                            {
                                                          iconoTap2.setImageResource(R.drawable.nitoweb);
                                                            }
  } 
    else if (sitesList.getCategory().get(1).equals("texto")) {
       iconoTap2.setImageResource(R.drawable.nitotexto);
  }
    else if (sitesList.getCategory().get(1).equals("audio")) {
       iconoTap2.setImageResource(R.drawable.nitoaudio);
  }  
    else if (sitesList.getCategory().get(1).equals("foto")) {
       iconoTap2.setImageResource(R.drawable.nitogaleria);  
      
  } else if (sitesList.getCategory().get(1).equals("mapa")) {
       iconoTap2.setImageResource(R.drawable.nitomapa);
  }
    else if (sitesList.getCategory().get(1).equals("canal")) {
       iconoTap2.setImageResource(R.drawable.nitocanal);
  }
    else if (sitesList.getCategory().get(1).equals("twitter")) {
       iconoTap2.setImageResource(R.drawable.nitotwitter);
            
  } else if (sitesList.getCategory().get(1).equals("pdf")) {
       iconoTap2.setImageResource(R.drawable.nitopdf);  
  } else if (sitesList.getCategory().get(1).equals("calendario")) {
       iconoTap2.setImageResource(R.drawable.nitocalendario);  
  } else if (sitesList.getCategory().get(1).equals("codigoqr")) {
       iconoTap2.setImageResource(R.drawable.nitoqr);  
  } else {
       iconoTap2.setImageResource(R.drawable.littleempty);
  }

// Tap 3 reads index 2.
if (sitesList.getCategory().get(2).equals("youtube")){
          iconoTap3.setImageResource(R.drawable.nitotube);
      }
    else if (sitesList.getCategory().get(2).equals("market")){
          iconoTap3.setImageResource(R.drawable.nitomarket);      
    }
    else if (sitesList.getCategory().get(2).equals("llamada")){
          iconoTap3.setImageResource(R.drawable.nitollamada);     
    }
    else if (sitesList.getCategory().get(2).equals("mail")){
          iconoTap3.setImageResource(R.drawable.nitomail); 
    } 
    else if (sitesList.getCategory().get(2).equals("web")){
          if (sitesList.getWebsite().get(2).contains("facebook.com"))
                                                          {
                                                       iconoTap3.setImageResource(R.drawable.nitofacebook);
                                                          }
                                                          else
                                                          {
                                                       iconoTap3.setImageResource(R.drawable.nitoweb);
                                                          }
    } 
    else if (sitesList.getCategory().get(2).equals("texto")) {
         iconoTap3.setImageResource(R.drawable.nitotexto);
    }
    else if (sitesList.getCategory().get(2).equals("audio")) {
         iconoTap3.setImageResource(R.drawable.nitoaudio);
    }  
    else if (sitesList.getCategory().get(2).equals("foto")) {
         iconoTap3.setImageResource(R.drawable.nitogaleria);  
        
    }  else if (sitesList.getCategory().get(2).equals("mapa")) {
         iconoTap3.setImageResource(R.drawable.nitomapa);
    }
    else if (sitesList.getCategory().get(2).equals("canal")) {
         iconoTap3.setImageResource(R.drawable.nitocanal);
    }
    else if (sitesList.getCategory().get(2).equals("twitter")) {
         iconoTap3.setImageResource(R.drawable.nitotwitter);
              
    } else if (sitesList.getCategory().get(2).equals("pdf")) {
         iconoTap3.setImageResource(R.drawable.nitopdf);  
    } else if (sitesList.getCategory().get(2).equals("calendario")) {
         iconoTap3.setImageResource(R.drawable.nitocalendario);  
    } else if (sitesList.getCategory().get(2).equals("codigoqr")) {
         iconoTap3.setImageResource(R.drawable.nitoqr);  
    } else {
         iconoTap3.setImageResource(R.drawable.littleempty);
    }


// Tap 4 reads index 3.
if (sitesList.getCategory().get(3).equals("youtube")){
          iconoTap4.setImageResource(R.drawable.nitotube);
      }
    else if (sitesList.getCategory().get(3).equals("market")){
          iconoTap4.setImageResource(R.drawable.nitomarket);      
    }
    else if (sitesList.getCategory().get(3).equals("llamada")){
          iconoTap4.setImageResource(R.drawable.nitollamada);     
    }
    else if (sitesList.getCategory().get(3).equals("mail")){
          iconoTap4.setImageResource(R.drawable.nitomail); 
    } 
    else if (sitesList.getCategory().get(3).equals("web")){
          if (sitesList.getWebsite().get(3).contains("facebook.com"))
                                                          {
                                                       iconoTap4.setImageResource(R.drawable.nitofacebook);
                                                          }
                                                          else
                                                          {
                                                       iconoTap4.setImageResource(R.drawable.nitoweb);
                                                          }
    } 
    else if (sitesList.getCategory().get(3).equals("texto")) {
         iconoTap4.setImageResource(R.drawable.nitotexto);
    }
    else if (sitesList.getCategory().get(3).equals("audio")) {
         iconoTap4.setImageResource(R.drawable.nitoaudio);
    }  
    else if (sitesList.getCategory().get(3).equals("foto")) {
         iconoTap4.setImageResource(R.drawable.nitogaleria);  
        
    }  else if (sitesList.getCategory().get(3).equals("mapa")) {
         iconoTap4.setImageResource(R.drawable.nitomapa);
    }
    else if (sitesList.getCategory().get(3).equals("canal")) {
         iconoTap4.setImageResource(R.drawable.nitocanal);
    }
    else if (sitesList.getCategory().get(3).equals("twitter")) {
         iconoTap4.setImageResource(R.drawable.nitotwitter);
              
    } else if (sitesList.getCategory().get(3).equals("pdf")) {
         iconoTap4.setImageResource(R.drawable.nitopdf);  
    } else if (sitesList.getCategory().get(3).equals("calendario")) {
         iconoTap4.setImageResource(R.drawable.nitocalendario);  
    } else if (sitesList.getCategory().get(3).equals("codigoqr")) {
         iconoTap4.setImageResource(R.drawable.nitoqr);  
    } else {
         iconoTap4.setImageResource(R.drawable.littleempty);
    }

// Tap 5 reads index 4.
if (sitesList.getCategory().get(4).equals("youtube")){
          iconoTap5.setImageResource(R.drawable.nitotube);
      }
    else if (sitesList.getCategory().get(4).equals("market")){
          iconoTap5.setImageResource(R.drawable.nitomarket);      
    }
    else if (sitesList.getCategory().get(4).equals("llamada")){
          iconoTap5.setImageResource(R.drawable.nitollamada);     
    }
    else if (sitesList.getCategory().get(4).equals("mail")){
          iconoTap5.setImageResource(R.drawable.nitomail); 
    } 
    else if (sitesList.getCategory().get(4).equals("web")){
          if (sitesList.getWebsite().get(4).contains("facebook.com"))
                                                          {
                                                       iconoTap5.setImageResource(R.drawable.nitofacebook);
                                                          }
                                                          else
                                                          {
                                                       iconoTap5.setImageResource(R.drawable.nitoweb);
                                                          }
    } 
    else if (sitesList.getCategory().get(4).equals("texto")) {
         iconoTap5.setImageResource(R.drawable.nitotexto);
    }
    else if (sitesList.getCategory().get(4).equals("audio")) {
         iconoTap5.setImageResource(R.drawable.nitoaudio);
    }  
    else if (sitesList.getCategory().get(4).equals("foto")) {
         iconoTap5.setImageResource(R.drawable.nitogaleria);  
        
    }  else if (sitesList.getCategory().get(4).equals("mapa")) {
         iconoTap5.setImageResource(R.drawable.nitomapa);
    }
    else if (sitesList.getCategory().get(4).equals("canal")) {
         iconoTap5.setImageResource(R.drawable.nitocanal);
    }
    else if (sitesList.getCategory().get(4).equals("twitter")) {
         iconoTap5.setImageResource(R.drawable.nitotwitter);
              
    } else if (sitesList.getCategory().get(4).equals("pdf")) {
         iconoTap5.setImageResource(R.drawable.nitopdf);  
    } else if (sitesList.getCategory().get(4).equals("calendario")) {
         iconoTap5.setImageResource(R.drawable.nitocalendario);  
    } else if (sitesList.getCategory().get(4).equals("codigoqr")) {
         iconoTap5.setImageResource(R.drawable.nitoqr);  
    } else {
         iconoTap5.setImageResource(R.drawable.littleempty);
    }

// Tap 6 reads index 5.
if (sitesList.getCategory().get(5).equals("youtube")){
          iconoTap6.setImageResource(R.drawable.nitotube);
      }
    else if (sitesList.getCategory().get(5).equals("market")){
          iconoTap6.setImageResource(R.drawable.nitomarket);      
    }
    else if (sitesList.getCategory().get(5).equals("llamada")){
          iconoTap6.setImageResource(R.drawable.nitollamada);     
    }
    else if (sitesList.getCategory().get(5).equals("mail")){
          iconoTap6.setImageResource(R.drawable.nitomail); 
    } 
    else if (sitesList.getCategory().get(5).equals("web")){
          if (sitesList.getWebsite().get(5).contains("facebook.com"))
                                                          {
                                                       iconoTap6.setImageResource(R.drawable.nitofacebook);
                                                          }
                                                          else
                                                          {
                                                       iconoTap6.setImageResource(R.drawable.nitoweb);
                                                          }
    } 
    else if (sitesList.getCategory().get(5).equals("texto")) {
         iconoTap6.setImageResource(R.drawable.nitotexto);
    }
    else if (sitesList.getCategory().get(5).equals("audio")) {
         iconoTap6.setImageResource(R.drawable.nitoaudio);
    }  
    else if (sitesList.getCategory().get(5).equals("foto")) {
         iconoTap6.setImageResource(R.drawable.nitogaleria);  
        
    }  else if (sitesList.getCategory().get(5).equals("mapa")) {
         iconoTap6.setImageResource(R.drawable.nitomapa);
    }
    else if (sitesList.getCategory().get(5).equals("canal")) {
         iconoTap6.setImageResource(R.drawable.nitocanal);
    }
    else if (sitesList.getCategory().get(5).equals("twitter")) {
         iconoTap6.setImageResource(R.drawable.nitotwitter);
              
    } else if (sitesList.getCategory().get(5).equals("pdf")) {
         iconoTap6.setImageResource(R.drawable.nitopdf);  
    } else if (sitesList.getCategory().get(5).equals("calendario")) {
         iconoTap6.setImageResource(R.drawable.nitocalendario);  
    } else if (sitesList.getCategory().get(5).equals("codigoqr")) {
         iconoTap6.setImageResource(R.drawable.nitoqr);  
    } else {
         iconoTap6.setImageResource(R.drawable.littleempty);
    }

// Tap 7 reads index 6.
if (sitesList.getCategory().get(6).equals("youtube")){
          iconoTap7.setImageResource(R.drawable.nitotube);
      }
    else if (sitesList.getCategory().get(6).equals("market")){
          iconoTap7.setImageResource(R.drawable.nitomarket);      
    }
    else if (sitesList.getCategory().get(6).equals("llamada")){
          iconoTap7.setImageResource(R.drawable.nitollamada);     
    }
    else if (sitesList.getCategory().get(6).equals("mail")){
          iconoTap7.setImageResource(R.drawable.nitomail); 
    } 
    else if (sitesList.getCategory().get(6).equals("web")){
          if (sitesList.getWebsite().get(6).contains("facebook.com"))
                                                          {
                                                       iconoTap7.setImageResource(R.drawable.nitofacebook);
                                                          }
                                                          else
                                                          {
                                                       iconoTap7.setImageResource(R.drawable.nitoweb);
                                                          }
    } 
    else if (sitesList.getCategory().get(6).equals("texto")) {
         iconoTap7.setImageResource(R.drawable.nitotexto);
    }
    else if (sitesList.getCategory().get(6).equals("audio")) {
         iconoTap7.setImageResource(R.drawable.nitoaudio);
    }  
    else if (sitesList.getCategory().get(6).equals("foto")) {
         iconoTap7.setImageResource(R.drawable.nitogaleria);  
        
    }  else if (sitesList.getCategory().get(6).equals("mapa")) {
         iconoTap7.setImageResource(R.drawable.nitomapa);
    }
    else if (sitesList.getCategory().get(6).equals("canal")) {
         iconoTap7.setImageResource(R.drawable.nitocanal);
    }
    else if (sitesList.getCategory().get(6).equals("twitter")) {
         iconoTap7.setImageResource(R.drawable.nitotwitter);
              
    } else if (sitesList.getCategory().get(6).equals("pdf")) {
         iconoTap7.setImageResource(R.drawable.nitopdf);  
    } else if (sitesList.getCategory().get(6).equals("calendario")) {
         iconoTap7.setImageResource(R.drawable.nitocalendario);  
    } else if (sitesList.getCategory().get(6).equals("codigoqr")) {
         iconoTap7.setImageResource(R.drawable.nitoqr);  
    } else {
         iconoTap7.setImageResource(R.drawable.littleempty);
    }

// Tap 8 reads index 7, the last index the panel uses.
if (sitesList.getCategory().get(7).equals("youtube")){
          iconoTap8.setImageResource(R.drawable.nitotube);
      }
    else if (sitesList.getCategory().get(7).equals("market")){
          iconoTap8.setImageResource(R.drawable.nitomarket);      
    }
    else if (sitesList.getCategory().get(7).equals("llamada")){
          iconoTap8.setImageResource(R.drawable.nitollamada);     
    }
    else if (sitesList.getCategory().get(7).equals("mail")){
          iconoTap8.setImageResource(R.drawable.nitomail); 
    } 
    else if (sitesList.getCategory().get(7).equals("web")){
          if (sitesList.getWebsite().get(7).contains("facebook.com"))
                                                          {
                                                       iconoTap8.setImageResource(R.drawable.nitofacebook);
                                                          }
                                                          else
                                                          {
                                                       iconoTap8.setImageResource(R.drawable.nitoweb);
                                                          }
    } 
    else if (sitesList.getCategory().get(7).equals("texto")) {
         iconoTap8.setImageResource(R.drawable.nitotexto);
    }
    else if (sitesList.getCategory().get(7).equals("audio")) {
         iconoTap8.setImageResource(R.drawable.nitoaudio);
    }  
    else if (sitesList.getCategory().get(7).equals("foto")) {
         iconoTap8.setImageResource(R.drawable.nitogaleria);  
        
    }  else if (sitesList.getCategory().get(7).equals("mapa")) {
         iconoTap8.setImageResource(R.drawable.nitomapa);
    }
    else if (sitesList.getCategory().get(7).equals("canal")) {
         iconoTap8.setImageResource(R.drawable.nitocanal);
    }
    else if (sitesList.getCategory().get(7).equals("twitter")) {
         iconoTap8.setImageResource(R.drawable.nitotwitter);
              
    } else if (sitesList.getCategory().get(7).equals("pdf")) {
         iconoTap8.setImageResource(R.drawable.nitopdf);  
    } else if (sitesList.getCategory().get(7).equals("calendario")) {
         iconoTap8.setImageResource(R.drawable.nitocalendario);  
    } else if (sitesList.getCategory().get(7).equals("codigoqr")) {
         iconoTap8.setImageResource(R.drawable.nitoqr);  
    } else {
         iconoTap8.setImageResource(R.drawable.littleempty);
    }

	

	
	
}

	/**
	 * Shows the eight tap icons.
	 */
	public void iconosDeTapsVisibles() {	
		
		
		// The views are looked up again on each call, so this works whichever of the two layouts
		// onCreate chose.
		final ImageView iconoTap1 = (ImageView) findViewById(R.id.IViconoTipo1);
		final ImageView iconoTap2 = (ImageView) findViewById(R.id.IViconoTipo2);
		final ImageView iconoTap3 = (ImageView) findViewById(R.id.IViconoTipo3);
		final ImageView iconoTap4 = (ImageView) findViewById(R.id.IViconoTipo4);

		final ImageView iconoTap5 = (ImageView) findViewById(R.id.IViconoTipo5);
		final ImageView iconoTap6 = (ImageView) findViewById(R.id.IViconoTipo6);
		final ImageView iconoTap7 = (ImageView) findViewById(R.id.IViconoTipo7);
		final ImageView iconoTap8 = (ImageView) findViewById(R.id.IViconoTipo8);
	
	iconoTap1.setVisibility(View.VISIBLE);
	iconoTap2.setVisibility(View.VISIBLE);
	iconoTap3.setVisibility(View.VISIBLE);
	iconoTap4.setVisibility(View.VISIBLE);

	iconoTap5.setVisibility(View.VISIBLE);
	iconoTap6.setVisibility(View.VISIBLE);
	iconoTap7.setVisibility(View.VISIBLE);
	iconoTap8.setVisibility(View.VISIBLE);
	
}
	
	/**
	 * Hides the eight tap icons as GONE, so they take no space.
	 */
	public void iconosDeTapsInvisibles() {
		
		final ImageView iconoTap1 = (ImageView) findViewById(R.id.IViconoTipo1);
		final ImageView iconoTap2 = (ImageView) findViewById(R.id.IViconoTipo2);
		final ImageView iconoTap3 = (ImageView) findViewById(R.id.IViconoTipo3);
		final ImageView iconoTap4 = (ImageView) findViewById(R.id.IViconoTipo4);

		final ImageView iconoTap5 = (ImageView) findViewById(R.id.IViconoTipo5);
		final ImageView iconoTap6 = (ImageView) findViewById(R.id.IViconoTipo6);
		final ImageView iconoTap7 = (ImageView) findViewById(R.id.IViconoTipo7);
		final ImageView iconoTap8 = (ImageView) findViewById(R.id.IViconoTipo8);
	
		iconoTap1.setVisibility(View.GONE);
		iconoTap2.setVisibility(View.GONE);
		iconoTap3.setVisibility(View.GONE);
		iconoTap4.setVisibility(View.GONE);

		iconoTap5.setVisibility(View.GONE);
		iconoTap6.setVisibility(View.GONE);
		iconoTap7.setVisibility(View.GONE);
		iconoTap8.setVisibility(View.GONE);
		
	}
	
	/**
	 * Shows the changelog. Accepting saves the valorChangelog string resource, and onCreate stops
	 * showing the dialog once the saved value is "ccc".
	 */
	public void windowChangelog (){

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(getResources().getString(R.string.TXcosasCasiopea)).setCancelable(false)
		.setNegativeButton(getResources().getString(R.string.TXaceptar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			
				valorChangelog = getResources().getString(R.string.valorChangelog);

		      	 SharedPreferences settingsChangelog = getSharedPreferences("valorChangelog", MODE_PRIVATE);
		      	 SharedPreferences.Editor editor = settingsChangelog.edit();
		      	 editor.putString("valorChangelog", valorChangelog);
		      	 // commit writes synchronously, before the dialog closes.
		      	 editor.commit();
		      	 dialog.cancel();
		      	 
		      	 
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.setTitle(getResources().getString(R.string.TXchangelog));  
		alert.setCancelable(true);
		alert.setIcon(R.drawable.icon);
		alert.show();
}

/**
 * Opens the popUpQr activity for the current tap.
 */
public void popQR() {
	
	Intent intent = new Intent();
 	intent.setClass(this, popUpQr.class);
 	startActivity(intent);
 	onPause();
 	
}

/**
 * Asks for confirmation before a call, showing accion (the number of the current tap) in the
 * message. Continuing starts SVllamada and cancelling only closes the dialog.
 */
public void autorizacionLLamada() {
	
	// Keeps the number that was shown in the prompt.
	AutorizoLLamarA = accion;
	
	AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
	alt_bld.setMessage(getResources().getString(R.string.TXpidoAutorizacionLLamada) + accion).setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.TXcontinuar), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					
				startService(new Intent(andyou.this,SVllamada.class));
				}
		})
		.setNegativeButton(getResources().getString(R.string.TXcancelar), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			
				dialog.cancel();
			}
		});
	AlertDialog alert = alt_bld.create();
	
	alert.setTitle(getResources().getString(R.string.TXautorizacionLLamada));	
	alert.setIcon(R.drawable.icon);
	alert.show();	
	
}

/**
 * For calendar taps, lets the user choose between opening the link and adding the event when
 * accion holds a web address; otherwise it adds the event directly.
 */
public void elegirUrlCalendario() {
	
	
	if (accion.contains("http:") || accion.contains("https:")){
	
	AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
	alt_bld.setMessage(getResources().getString(R.string.TXverWeboEvento)).setCancelable(true)
			.setPositiveButton(getResources().getString(R.string.TXirAweb), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					
				startService(new Intent(andyou.this,SVweb.class));
				}
		})
		.setNegativeButton(getResources().getString(R.string.TXañadirEvento), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			
			    // anual, mes and dia were copied from sitesList by the action button just before
			    // this method ran.
			    ParseoFechas();
				
			}
		});
	AlertDialog alert = alt_bld.create();
	
	alert.setTitle(getResources().getString(R.string.TXeligeopcion));	
	alert.setIcon(R.drawable.icon);
	alert.show();
    } else ParseoFechas();
	
}

	
	/**
	 * The search key opens the channel list. Back returns to the previous channel once, otherwise
	 * it finishes. For example, after following a channel tap from A to B, Back reloads A and
	 * clears volverAcanal, and the next Back closes the activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)    {
		boolean resultado=true;
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {        
			Intent intent = new Intent();
		 	intent.setClass(this, MisCanales.class);
		 	startActivity(intent);
		 	onPause();
			
			
		}  else if (keyCode == KeyEvent.KEYCODE_BACK){
			
		    if (volverAcanal != null)
		  		 {
			    canal=volverAcanal;   
			    volverAcanal = null;
			    // actualizarPanel reloads with the restored canal and shows the updating overlay.
			    actualizarPanel();
		  		 }
		    else finish();
     	  	 	}
		else  resultado = super.onKeyDown(keyCode,  event);
		return resultado;
	}
	
	
	/**
	 * Offline dialog. Retry starts the delayed load again, which checks connectivity again, and
	 * cancel also finishes the activity.
	 */
	public void noHayInternet() {
		
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(getResources().getString(R.string.TXnoHayInternet)).setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.TXreintentar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						medioSegundoParaEmpezar();
						}
				})
				.setNegativeButton(getResources().getString(R.string.TXcancelar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						finish();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.setTitle(getResources().getString(R.string.app_name));
		alert.setIcon(R.drawable.icon);
		alert.show();
}
	

	/**
	 * Builds the five menu items. The ids come from the Menu.FIRST offsets, and the order values
	 * group Home first.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		menu.add(0, home, 0,
				R.string.TXhome)
				.setIcon(R.drawable.home);
		
		
		menu.add(0, opcioncanales, 1,
				R.string.TXopcionesdelcanal)
				.setIcon(R.drawable.iconocanales);		
		
		menu.add(0, favoritos, 1,
				R.string.TXpalabraFavoritos)
				.setIcon(R.drawable.iconfav);
		
	
		menu.add(0, settings, 1,
				R.string.TXconfiguracion)
				.setIcon(R.drawable.settings);
		
		
		menu.add(0, enviarcanal, 1,
				R.string.TXenviarCanal)
				.setIcon(R.drawable.exit);
		
		// Returning true makes the menu show.
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featuredId, MenuItem item) {
		// Every item is handled here and true is returned, so the selection is treated as
		// consumed.
		super.onMenuItemSelected(featuredId, item);
		
		
		switch (item.getItemId()) {

		case home:
		    	      
		  // Home reloads the start channel saved in the "perfil" preferences, or "hola" when none
		  // is stored. It then repeats the same resets as actualizarPanel.
		  try {    
              SharedPreferences settings = getSharedPreferences("perfil", MODE_PRIVATE);
              // This local canalDeInicio shadows the static field of the same name, which this
              // code leaves unchanged.
              String canalDeInicio = settings.getString("canalDeInicio", "hola");
    		  canal = canalDeInicio;
      
			  canalActual = (TextView) findViewById(R.id.TVponCanal);
			  canalActual.setText(canal);
			   
			  titulo="";
			  categoria=""; 
			  accion="";	
			  // Blocks tap clicks until the new images arrive.
			  cargandoHilo = "si"; 
			  parseoSaludo = "si";
			  esOnRestore = "no";
			  comprobarSiEsUpdate = "si";
			
			  LinearActualizando = (LinearLayout) findViewById(R.id.LinearActualizando);
			  LinearActualizando.setVisibility(View.VISIBLE);
			
			  dialogo = (TextView)findViewById(R.id.dialogo);
			  dialogo.setText("");
			
			  visibilidades cambiosDeVisibilidad = new visibilidades(); 
			  cambiosDeVisibilidad.visibilidadActualizacion();
			
			  webView = (WebView) findViewById(R.id.webview);
			  webView.loadUrl("about:blank");
			  Log.i("control","Pasando webView a Blank");
			  ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
			  stopService(new Intent(this,SVpreviewAudio.class));
			  ImageIconoAudio.setVisibility(View.GONE);
			
			 // A reload is started only with a network; otherwise the offline dialog is shown.
			 ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		     NetworkInfo netInfo = cm.getActiveNetworkInfo();
		     if (netInfo != null &&  netInfo.isConnectedOrConnecting()){
		          Log.i("control","Conexion a internet: ON");
		          medioSegundoParaEmpezar();
		     }
		     else {             Log.i("control","Conexion a internet: OFF");
		                            noHayInternet();
		                              	              }
			   
		  }catch (Exception e) { Toast.makeText(andyou.this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show(); }
			 
			break;		

			
		// Each remaining item opens its own activity. A failure to start it shows the
		// cannot-connect toast.
		case opcioncanales:
			
			try{
			  Intent intent = new Intent();
		      intent.setClass(this, opcionesDeCanales.class);
			  startActivity(intent);
			  onPause();
			  
			}catch (Exception e) { Toast.makeText(andyou.this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show(); }
			break;
			
            
			
			
		case favoritos:
			
			try{
			  Intent intent = new Intent();
		      intent.setClass(this, BBDDfavoritos.class);
			  startActivity(intent);
			  onPause();
			  
			}catch (Exception e) { Toast.makeText(andyou.this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show(); }
			break;
			
			
			
			
		case settings:
			
			try{
			  Intent intent = new Intent();
		      intent.setClass(this, preferencias.class);
			  startActivity(intent);
			  onPause();
			  
			}catch (Exception e) { Toast.makeText(andyou.this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show(); }
			break;
			
			
		case enviarcanal:
			
			try {
				
				  Intent intent = new Intent();
			      intent.setClass(this, invitarAlCanal.class);
				  startActivity(intent);
				  onPause();
				
				}catch (Exception e) {  finish();	 }
				break;
			
			
		}
		return true;
	}
	
	
	
	/**
	 * Sizes the tap images to a square a quarter of the screen's width. A screen narrower than
	 * 320 px can't hold four panels, so it gets the not-compatible dialog.
	 */
	public void detectarResolucion (){
		int anchoPantalla = getWindowManager().getDefaultDisplay().getWidth();
		// The dialog is shown without waiting, so the sizes below are still computed.
		if (anchoPantalla < 320) salidaNoCompatible();
		// For example, a 480 px wide screen gives 120 px squares, and 320 px gives 80 px.
		nuevoAncho = anchoPantalla / 4;
		nuevoAlto = nuevoAncho;
		sizeBoton = nuevoAncho;
	}
	
	/**
	 * Geocodes accion on a worker thread and, when it succeeds, puts a marker on the map through
	 * mUpdateResultsMaps. The address is taken when the thread is built, so a later tap does not
	 * change what this search looks up.
	 */
	public void accesoaMapa() {
		
        // A new Geocoder is made for each search and kept in the static gc field for the thread to
        // use.
        gc = new Geocoder(this);
        
      final Thread t = new Thread()
      {
          // Field initializers of the anonymous thread run when it is constructed on the calling
          // thread, so accion is captured at this moment.
          String addressInput = accion;

          public void run()
          {    	  
  			Log.i("control","Comienzo del hilo de Maps");
  			try {
  				// Asks for at most five matches. getFromLocationName makes a network request,
  				// which is why it runs off the main thread.
  				List<Address> foundAdresses = gc.getFromLocationName(addressInput, 5);//Search addresses

  				// No match shows an error dialog. It is posted to the main thread because dialogs
  				// cannot be built from this worker thread.
  				if (foundAdresses.size() == 0) {//if no address found, display an error
  					mHandler.post(new Runnable() { public void run() {
  					Dialog locationError = new AlertDialog.Builder(andyou.this)
  							.setIcon(0)
  							.setTitle(	getResources().getString(R.string.TXups))
  							.setPositiveButton(getResources().getString(R.string.TXcontinuar), null)
  							.setMessage(getResources().getString(R.string.TXdireccionNoValida)).create();
  					locationError.show();
  					}});
  				}

  				else {//else display address on map
  					// After the loop, lat and lon hold the last match. For example, with three
  					// matches the values at index 2 remain, not the first.
  					for (int i = 0; i < foundAdresses.size(); ++i) {

  						Address direccion = foundAdresses.get(i); //get coordinates of address
  						lat = direccion.getLatitude();
  						lon = direccion.getLongitude();
  					
  					}
  					mHandler.post(mUpdateResultsMaps);

  				}

  			} catch (Exception e) {
  				// A geocoder failure, such as no network, shows the cannot-connect toast on the
  				// main thread.
  				mHandler.post(new Runnable() { public void run() {
  				Toast.makeText(andyou.this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show(); }});
  			}
  			
  			
  			
          }
      };
      t.start();
      
  } // function
    
	
	/**
	 * Runs colocarOverlay on the main thread once lat and lon are set.
	 */
	final Runnable mUpdateResultsMaps = new Runnable() {
	      public void run() {

	         colocarOverlay();

	     }
	    };
	    
	    /**
	     * Centres the map on lat and lon and adds a marker that uses the app icon. It must run on
	     * the main thread and after accesoaMapa has filled lat and lon.
	     */
	    public void colocarOverlay(){

	      	MapView mapView = (MapView) findViewById(R.id.mapview);
	      	   // Passes microdegrees as doubles; navigateToLocation truncates them to int.
	      	   andyou.navigateToLocation(lat *1E6,lon *1E6,mapView);
			
			mapOverlays = mapView.getOverlays();
			Drawable drawable = this.getResources().getDrawable(R.drawable.icon); // Puntero identificador de la posicion.
			punterosMapas itemizedoverlay = new punterosMapas(drawable, this);
			
			
			
			// GeoPoint takes integer microdegrees. For example, a latitude of 40.5 becomes
			// 40500000, and the int cast drops any fraction left after the multiplication.
			GeoPoint point = new GeoPoint( (int) (lat*1E6), (int) (lon*1E6));
			OverlayItem overlayitem = new OverlayItem(point, "", "");
			
			itemizedoverlay.addOverlay(overlayitem);
			mapOverlays.add(itemizedoverlay);
	    	   
	       }


	
	/**
	 * Centres a map on a point given in microdegrees, enables zoom controls, sets zoom level 17
	 * and uses the street view rather than satellite.
	 */
	public static void navigateToLocation(double latitude, double longitude,
			MapView mv) {

		// The doubles are cut to int by the casts, which truncate toward zero.
		GeoPoint p = new GeoPoint((int) latitude, (int) longitude);
		mv.setBuiltInZoomControls(true);// Required to have zoom controls
		MapController mc = mv.getController();
		// animateTo scrolls smoothly to the point instead of jumping.
		mc.animateTo(p);
		mc.setZoom(17);
		mv.setSatellite(false);
		

	}   
	
	/**
	 * Opens a dialog with the full title of the current tap, for titles too long to show in the
	 * panel. Each call builds a new dialog and stores it in dialogTextoAmpliado, which the close
	 * button cancels.
	 */
	public void TextoCompletoDelTapTexto(){
		
		dialogTextoAmpliado = new Dialog(this);
		// requestWindowFeature must come before setContentView, or the framework throws.
		dialogTextoAmpliado.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialogTextoAmpliado.setTitle(null);
		dialogTextoAmpliado.setCancelable(true);
		dialogTextoAmpliado.setContentView(R.layout.textoampliado);
		final TextView textoDelTap = (TextView) dialogTextoAmpliado.findViewById(R.id.textoDelTap);
		ImageButton cerrar = (ImageButton) dialogTextoAmpliado.findViewById(R.id.cierraTextoAmpliado);
		
		
		
		// titulo may contain HTML markup, which fromHtml renders.
		textoDelTap.setText(Html.fromHtml(titulo));
		
		cerrar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialogTextoAmpliado.cancel();
			}
		});
		 
		dialogTextoAmpliado.show();

}

/**
 * Downloads the eight images of canal on a worker thread and then runs mUpdateResultsImagenes.
 * While it works, the spinner replaces the update button and cargandoHilo blocks tap clicks. When
 * esOnRestore is "si" it does nothing, so the images already restored in onRestoreInstanceState
 * stay.
 */
public void cargaDeImagenesEnBotones(){
	
	// comprobarSiEsUpdate must not be null here; onCreate sets it before the first load.
	if (comprobarSiEsUpdate.equals("si")) Log.i("control","Actualizando");
	
	if (esOnRestore.equals("no")) //Si no es OnRestore, carga las imagenes como siempre.
	{
		
		// The small icons are hidden until mUpdateResultsImagenes decides whether to show them.
		iconosDeTapsInvisibles();	
		
	// The scaled copies are cleared before downloading, so a failed image cannot leave the
	// previous channel's scaled copy in place.
	bmd1 = null;
	bmd2 = null;
	bmd3 = null;
	bmd4 = null;
	bmd5 = null;
	bmd6 = null;
	bmd7 = null;
	bmd8 = null;
	
	// The age and history feed downloads at the same time as the images.
	ParseoEdad();
	
	cargandoHilo = "si"; 
	
	final ImageButton botonUpdate = (ImageButton) findViewById(R.id.Bupdate);
	final ImageView CargandoVueltas = (ImageView) findViewById(R.id.imagen);
	
	CargandoVueltas.setVisibility(View.VISIBLE);
	botonUpdate.setVisibility(View.GONE);
		
// The eight downloads run one after another on this single thread.
final Thread t = new Thread()
{
	public void run()
	{  Log.i("control","Hilo de carga y asignacion de imagenes de forma idependiente");
	   
	  // The outer catch covers failures outside the eight inner blocks. Each inner block has its
	  // own catch, so one failed image does not stop the others.
	  try {
         try {    			
			URL aURL1 = new URL("http://www.tapchannels.example/app/channels/"+canal+"/images/uno.jpg");			
			URLConnection conn = aURL1.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			// If decoding yields null, the getWidth call a few lines later throws, and the catch
			// leaves bmd1 null.
			bm1 = BitmapFactory.decodeStream(bis);
			bis.close();
			is.close();
			
			// The unscaled drawable is what mUpdateResultsImagenes puts on the panel buttons.
			dm1 = new BitmapDrawable(getResources(),bm1);
			
			int width = bm1.getWidth();
		   	int height = bm1.getHeight();
		  	
		   	// The scale factors map the image onto a nuevoAncho by nuevoAlto square. For example,
		   	// a 240x180 image with nuevoAncho 120 gives 0.5 by 0.667, and the aspect ratio is not
		   	// kept.
		   	float scaleWidth = ((float) nuevoAncho) / width;
		   	float scaleHeight = ((float) nuevoAlto) / height;
		   	 
		  	// create a matrix for the manipulation
		  	Matrix matrix = new Matrix();
		  	// resize the bit map
		  	matrix.postScale(scaleWidth, scaleHeight);
		  	// recreate the new Bitmap
		  	Bitmap resizedBitmap = Bitmap.createBitmap(bm1, 0, 0, width, height, matrix,true);
		  	 bmd1 = new BitmapDrawable(resizedBitmap);
		  	
			Log.i("control","Precargada imagen 1");
			
			
		} catch (Exception e) { Log.i("control","Error cargando imagen 1"); 
	     }
		
		
		// Image 2: same steps as image 1, into bm2, dm2 and bmd2.
		try {    			
			URL aURL2 = new URL("http://www.tapchannels.example/app/channels/"+canal+"/images/dos.jpg");			
			URLConnection conn2 = aURL2.openConnection();
			conn2.connect();
			InputStream is2 = conn2.getInputStream();
			BufferedInputStream bis2 = new BufferedInputStream(is2);
			bm2 = BitmapFactory.decodeStream(bis2);
			bis2.close();
			is2.close();
			dm2 = new BitmapDrawable(getResources(),bm2); 
			
			int width = bm2.getWidth();
		   	int height = bm2.getHeight();
		  	
		   	float scaleWidth = ((float) nuevoAncho) / width;
		   	float scaleHeight = ((float) nuevoAlto) / height;
		   	 
		  	// create a matrix for the manipulation
		  	Matrix matrix = new Matrix();
		  	// resize the bit map
		  	matrix.postScale(scaleWidth, scaleHeight);
		  	// recreate the new Bitmap
		  	Bitmap resizedBitmap = Bitmap.createBitmap(bm2, 0, 0, width, height, matrix,true);
		  	 bmd2 = new BitmapDrawable(resizedBitmap); 			
			
			Log.i("control","Precargada imagen 2");
			
			
		} catch (Exception e) { Log.i("control","Error cargando imagen 2");
	     }
				            
		// Image 3: same steps into bm3, dm3 and bmd3.
		try {    			
				URL aURL3 = new URL("http://www.tapchannels.example/app/channels/"+canal+"/images/tres.jpg");			
				URLConnection conn3 = aURL3.openConnection();
				conn3.connect();
				InputStream is3 = conn3.getInputStream();
				BufferedInputStream bis3 = new BufferedInputStream(is3);
				bm3 = BitmapFactory.decodeStream(bis3);
				bis3.close();
				is3.close();
				dm3 = new BitmapDrawable(getResources(),bm3); 
				
				int width = bm3.getWidth();
			   	int height = bm3.getHeight();
			  	
			   	float scaleWidth = ((float) nuevoAncho) / width;
			   	float scaleHeight = ((float) nuevoAlto) / height;
			   	 
			  	// create a matrix for the manipulation
			  	Matrix matrix = new Matrix();
			  	// resize the bit map
			  	matrix.postScale(scaleWidth, scaleHeight);
			  	// recreate the new Bitmap
			  	Bitmap resizedBitmap = Bitmap.createBitmap(bm3, 0, 0, width, height, matrix,true);
			  	 bmd3 = new BitmapDrawable(resizedBitmap); 							
				
				Log.i("control","Precargada imagen 3");
				
				
			} catch (Exception e) { Log.i("control","Error cargando imagen 3");
		}
		
		
		// Image 4: same steps into bm4, dm4 and bmd4.
		try {    			
			URL aURL4 = new URL("http://www.tapchannels.example/app/channels/"+canal+"/images/cuatro.jpg");
			URLConnection conn4 = aURL4.openConnection();
			conn4.connect();
			InputStream is4 = conn4.getInputStream();
			BufferedInputStream bis4 = new BufferedInputStream(is4);
			bm4 = BitmapFactory.decodeStream(bis4);
			bis4.close();
			is4.close();
			dm4 = new BitmapDrawable(getResources(),bm4); 
			int width = bm4.getWidth();
		   	int height = bm4.getHeight();
		  	
		   	float scaleWidth = ((float) nuevoAncho) / width;
		   	float scaleHeight = ((float) nuevoAlto) / height;
		   	 
		  	// create a matrix for the manipulation
		  	Matrix matrix = new Matrix();
		  	// resize the bit map
		  	matrix.postScale(scaleWidth, scaleHeight);
		  	// recreate the new Bitmap
		  	Bitmap resizedBitmap = Bitmap.createBitmap(bm4, 0, 0, width, height, matrix,true);
		  	 bmd4 = new BitmapDrawable(resizedBitmap); 	
			
			
			Log.i("control","Precargada imagen 4");
			
			
		} catch (Exception e) { Log.i("control","Error cargando imagen 4");
	     }
		
		
		// Image 5: same steps into bm5, dm5 and bmd5.
		try {    			
			URL aURL5 = new URL("http://www.tapchannels.example/app/channels/"+canal+"/images/cinco.jpg");
			URLConnection conn5 = aURL5.openConnection();
			conn5.connect();
			InputStream is5 = conn5.getInputStream();
			BufferedInputStream bis5 = new BufferedInputStream(is5);
			bm5 = BitmapFactory.decodeStream(bis5);
			bis5.close();
			is5.close();
			dm5 = new BitmapDrawable(getResources(),bm5); 
			int width = bm5.getWidth();
		   	int height = bm5.getHeight();
		  	
		   	float scaleWidth = ((float) nuevoAncho) / width;
		   	float scaleHeight = ((float) nuevoAlto) / height;
		   	 
		  	// create a matrix for the manipulation
		  	Matrix matrix = new Matrix();
		  	// resize the bit map
		  	matrix.postScale(scaleWidth, scaleHeight);
		  	// recreate the new Bitmap
		  	Bitmap resizedBitmap = Bitmap.createBitmap(bm5, 0, 0, width, height, matrix,true);
		  	 bmd5 = new BitmapDrawable(resizedBitmap); 	
			
			
			Log.i("control","Precargada imagen 5");
			
			
		} catch (Exception e) { Log.i("control","Error cargando imagen 5"); 
	     }
		
		
		// Image 6: same steps into bm6, dm6 and bmd6.
		try {    			
			URL aURL6 = new URL("http://www.tapchannels.example/app/channels/"+canal+"/images/seis.jpg");
			URLConnection conn6 = aURL6.openConnection();
			conn6.connect();
			InputStream is6 = conn6.getInputStream();
			BufferedInputStream bis6 = new BufferedInputStream(is6);
			bm6 = BitmapFactory.decodeStream(bis6);
			bis6.close();
			is6.close();
			dm6 = new BitmapDrawable(getResources(),bm6); 
			int width = bm6.getWidth();
		   	int height = bm6.getHeight();
		  	
		   	float scaleWidth = ((float) nuevoAncho) / width;
		   	float scaleHeight = ((float) nuevoAlto) / height;
		   	 
		  	// create a matrix for the manipulation
		  	Matrix matrix = new Matrix();
		  	// resize the bit map
		  	matrix.postScale(scaleWidth, scaleHeight);
		  	// recreate the new Bitmap
		  	Bitmap resizedBitmap = Bitmap.createBitmap(bm6, 0, 0, width, height, matrix,true);
		  	 bmd6 = new BitmapDrawable(resizedBitmap); 	
			
			
			Log.i("control","Precargada imagen 6");
			
			
		} catch (Exception e) { Log.i("control","Error cargando imagen 6"); 
	     }
		
		// Image 7: same steps into bm7, dm7 and bmd7.
		try {    			
			URL aURL7 = new URL("http://www.tapchannels.example/app/channels/"+canal+"/images/siete.jpg");
			URLConnection conn7 = aURL7.openConnection();
			conn7.connect();
			InputStream is7 = conn7.getInputStream();
			BufferedInputStream bis7 = new BufferedInputStream(is7);
			bm7 = BitmapFactory.decodeStream(bis7);
			bis7.close();
			is7.close();
			dm7 = new BitmapDrawable(getResources(),bm7);  
			int width = bm7.getWidth();
		   	int height = bm7.getHeight();
		  	
		   	float scaleWidth = ((float) nuevoAncho) / width;
		   	float scaleHeight = ((float) nuevoAlto) / height;
		   	 
		  	// create a matrix for the manipulation
		  	Matrix matrix = new Matrix();
		  	// resize the bit map
		  	matrix.postScale(scaleWidth, scaleHeight);
		  	// recreate the new Bitmap
		  	Bitmap resizedBitmap = Bitmap.createBitmap(bm7, 0, 0, width, height, matrix,true);
		  	 bmd7 = new BitmapDrawable(resizedBitmap); 	
			
			
			Log.i("control","Precargada imagen 7");
			
			
		} catch (Exception e) { Log.i("control","Error cargando imagen 7"); 
	     }
		
		
		// Image 8: same steps into bm8, dm8 and bmd8.
		try {    			
			URL aURL8 = new URL("http://www.tapchannels.example/app/channels/"+canal+"/images/ocho.jpg");
			URLConnection conn8 = aURL8.openConnection();
			conn8.connect();
			InputStream is8 = conn8.getInputStream();
			BufferedInputStream bis8 = new BufferedInputStream(is8);
			bm8 = BitmapFactory.decodeStream(bis8);
			bis8.close();
			is8.close();
			dm8 = new BitmapDrawable(getResources(),bm8);        
			int width = bm8.getWidth();
		   	int height = bm8.getHeight();
		  	
		   	float scaleWidth = ((float) nuevoAncho) / width;
		   	float scaleHeight = ((float) nuevoAlto) / height;
		   	 
		  	// create a matrix for the manipulation
		  	Matrix matrix = new Matrix();
		  	// resize the bit map
		  	matrix.postScale(scaleWidth, scaleHeight);
		  	// recreate the new Bitmap
		  	Bitmap resizedBitmap = Bitmap.createBitmap(bm8, 0, 0, width, height, matrix,true);
		  	 bmd8 = new BitmapDrawable(resizedBitmap); 	
			
			
			Log.i("control","Precargada imagen 8");
			
			
		} catch (Exception e) { Log.i("control","Error cargando imagen 8"); 
	     }
	  }
		catch (Exception e) { Log.i("control","posible error de conexion"); 
		 }
		
		
   // Posted after all eight attempts, whatever their outcome, so the spinner always stops.
   mHandler.post(mUpdateResultsImagenes);
	}
};
t.start();

	} // fin del if
}

/**
 * Finishes a load on the main thread. It sets the button images, assigns the icons, stops the
 * spinner, centres the scroll row, warns when the channel is empty, restores the history button,
 * removes the update overlay and re-enables tap clicks.
 */
final Runnable mUpdateResultsImagenes = new Runnable() {
	public void run() {
		
		final ImageButton botonPanel1 = (ImageButton) findViewById(R.id.botonPanel1);
		final ImageButton botonPanel2 = (ImageButton) findViewById(R.id.botonPanel2);
		final ImageButton botonPanel3 = (ImageButton) findViewById(R.id.botonPanel3);
		final ImageButton botonPanel4 = (ImageButton) findViewById(R.id.botonPanel4);
		final ImageButton botonPanel5 = (ImageButton) findViewById(R.id.botonPanel5);
		final ImageButton botonPanel6 = (ImageButton) findViewById(R.id.botonPanel6);
		final ImageButton botonPanel7 = (ImageButton) findViewById(R.id.botonPanel7);
		final ImageButton botonPanel8 = (ImageButton) findViewById(R.id.botonPanel8);
		
		// A null bitmap gets the loading placeholder instead of a picture.
		if (bm1!=null) {  
			botonPanel1.setImageDrawable(dm1);
		}
		else {
			botonPanel1.setImageResource(R.drawable.taploading);
		}
		
		if (bm2!=null) {  
			botonPanel2.setImageDrawable(dm2);
		}
		else {
			botonPanel2.setImageResource(R.drawable.taploading);
		}
		
		if (bm3!=null) {  
			botonPanel3.setImageDrawable(dm3);
		}
		else {
			botonPanel3.setImageResource(R.drawable.taploading);
		}
		
		if (bm4!=null) {  
			botonPanel4.setImageDrawable(dm4); 
		}
		else {
			botonPanel4.setImageResource(R.drawable.taploading);
		}
		
		if (bm5!=null) {  
			botonPanel5.setImageDrawable(dm5);
		}
		else {
			botonPanel5.setImageResource(R.drawable.taploading);
		}
		
		if (bm6!=null) {  
			botonPanel6.setImageDrawable(dm6);
		}
		else {
			botonPanel6.setImageResource(R.drawable.taploading);
		}
		
		if (bm7!=null) {  
			botonPanel7.setImageDrawable(dm7);
		}
		else {
			botonPanel7.setImageResource(R.drawable.taploading);
		}
		
		if (bm8!=null) {  
			botonPanel8.setImageDrawable(dm8);
		}
		else {
			botonPanel8.setImageResource(R.drawable.taploading);
		}
		
		// The tap list downloads in parallel. If it has not been parsed yet, the icon lookup
		// throws, the catch logs it, and onResume assigns the icons later.
		try { asignacionDeIconitos(); }
		catch (Exception e) { Log.i("control","La lista de taps aun no ha llegado. Los iconitos no se asignan"); }
		
		final ImageButton botonUpdate = (ImageButton) findViewById(R.id.Bupdate);
		final ImageView CargandoVueltas = (ImageView) findViewById(R.id.imagen);
		
		CargandoVueltas.setVisibility(View.GONE);
		botonUpdate.setVisibility(View.VISIBLE);
		
		// Centra en pantalla la imagen imagenAcentrar dentro del scroll horizontal
		
		 
		new Handler().postDelayed(new Runnable() {
		   
		     // Runs 100 ms after the images are set. getLeft and getWidth only hold real values
		     // once layout has run, and the delay leaves time for that.
		     public void run() {
		    	 
		    	 try {
				
		    		 scrollX = 0;
		    		 final HorizontalScrollView horizontalScroll = (HorizontalScrollView) findViewById(R.id.ScrollImagenes);
		         	
		        	 final ImageButton imagenAcentrar = (ImageButton) findViewById(R.id.imagenAcentrar);
		         	
		         	 int screenWidth =getWindowManager().getDefaultDisplay().getWidth();
		         	 // Puts the centre of imagenAcentrar at the centre of the screen. For example,
		         	 // with left 600, screen width 480 and image width 120: 600 - 240 + 60 = 420.
		         	 scrollX = imagenAcentrar.getLeft() - (screenWidth / 2) + (imagenAcentrar.getWidth() / 2);
						
						horizontalScroll.scrollTo(scrollX,0 );
					
				} catch (Exception e) { scrollX = 0; }
		     }
		     }, 100); 
		
		
		// All eight images missing usually means the channel has no content. The toast shows the
		// icon above the usual message.
		if (bm1==null && bm2==null && bm3==null && bm4==null && bm5==null && bm6==null && bm7==null && bm8==null)
		{
		Toast toast = Toast.makeText(getApplicationContext(),getResources().getString(R.string.TXcanalSinContenido), Toast.LENGTH_SHORT);
		View v = toast.getView(); 
		LinearLayout lay = new LinearLayout(getApplicationContext()); 
		lay.setOrientation(LinearLayout.VERTICAL); 
		ImageView iv = new ImageView(getApplicationContext()); 
		iv.setImageResource(R.drawable.icon);  
		lay.addView(iv); 
		// The toast's own view is moved into a vertical layout after the icon and becomes the
		// toast's new view.
		lay.addView(v); 
		toast.setView(lay); 
		toast.show(); 
		}
		
		LinearSaludo.setVisibility(View.VISIBLE);
		// Tap clicks are accepted again from here on.
		cargandoHilo = "no"; 
		
		noHayHistorico = (ImageButton) findViewById(R.id.Bhistorico);
		SiHayHistorico = (ImageButton) findViewById(R.id.BhistoricoON);
		
		  // estadoHistorico may still be null if the age feed has not finished, and the catch then
		  // shows the empty history button.
		  try {if (estadoHistorico.equals("encendido"))
		  { SiHayHistorico.setVisibility(View.VISIBLE); noHayHistorico.setVisibility(View.GONE);	}
		  else { SiHayHistorico.setVisibility(View.GONE); noHayHistorico.setVisibility(View.VISIBLE);	}
		  }
		  catch (Exception e) {  SiHayHistorico.setVisibility(View.GONE); noHayHistorico.setVisibility(View.VISIBLE);
		  Log.i("control","Ha habido un problema comprobando si hay contenido en el historico. Se asigna por defecto - Historico vacio"); }
		    
		
		// Only loads marked as updates remove the overlay, and the flag is reset so onResume does
		// not start another load.
		if (comprobarSiEsUpdate.equals("si"))  { 
			Log.i("control","Quitando Linear Actualizando");		
			LinearActualizando = (LinearLayout) findViewById(R.id.LinearActualizando);
		    LinearActualizando.setVisibility(View.GONE);
		    comprobarSiEsUpdate = "no";
		    cargandoHilo = "no";
        }
		
	 // Compared with the literal first, so a null seMuestranIconitos (before the first onResume)
	 // leaves the icons as they are.
	 if ("si".equals(seMuestranIconitos)) iconosDeTapsVisibles();
     if ("no".equals(seMuestranIconitos)) iconosDeTapsInvisibles();
	    
	} }; 

	
	/**
	 * Builds the screen, picks the start channel, wires every button and listener, shows the
	 * changelog or tutorial when due, and starts the first load when a network is available. The
	 * start channel comes from a link that opened the app, or from preferences while
	 * recargaDeCanalEnRotacion is "si"; otherwise the static canal from before recreation is kept.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.i("control","onCreate");
		
		//*************ASIGNACION DE CONTENIDO DE LAS PREFERENCIAS*****/
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        // With readAgain set to false, setDefaultValues only writes the XML defaults if they have
        // never been applied, so a value the user has saved is kept.
        SharedPreferences  sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        // The saved value picks the layout: "cuatro" and "1000" use main, and "ocho" uses main2.
        if (sharedPrefs.getString("updates_interval",null).equals("cuatro")) { setContentView(R.layout.main);   }
		else if (sharedPrefs.getString("updates_interval",null).equals("ocho")) { setContentView(R.layout.main2);   }
		else if (sharedPrefs.getString("updates_interval",null).equals("1000")) { setContentView(R.layout.main); }
		
		
		// The eight panel buttons, in tap order. Button n reads list index n - 1.
		final ImageButton botonuno = (ImageButton) findViewById(R.id.botonPanel1);
		final ImageButton botondos = (ImageButton) findViewById(R.id.botonPanel2);
		final ImageButton botontres = (ImageButton) findViewById(R.id.botonPanel3);
		final ImageButton botoncuatro = (ImageButton) findViewById(R.id.botonPanel4);
		final ImageButton botoncinco = (ImageButton) findViewById(R.id.botonPanel5);
		final ImageButton botonseis = (ImageButton) findViewById(R.id.botonPanel6);
		final ImageButton botonsiete = (ImageButton) findViewById(R.id.botonPanel7);
		final ImageButton botonocho = (ImageButton) findViewById(R.id.botonPanel8);
		
		saludoInicial = (TextView) findViewById(R.id.TextSaludo);
		noHayHistorico = (ImageButton) findViewById(R.id.Bhistorico);
		SiHayHistorico = (ImageButton) findViewById(R.id.BhistoricoON);
		
		ampliacionDeTexto = (TextView) findViewById(R.id.ampliacionDeTexto);
		ProgressWebView = (ProgressBar) findViewById(R.id.ProgressWebView); 
		
		ProgressPreviewAudio = (ProgressBar) findViewById(R.id.ProgressPreviewAudio);
		ImageIconoAudio  = (ImageView) findViewById(R.id.IViconEcualizador);
		
		previewWeb = (LinearLayout) findViewById(R.id.LinearWebView); 
		LinearMapas = (LinearLayout) findViewById(R.id.LinearMapa);
		LinearMarket = (LinearLayout) findViewById(R.id.LinearMarket);
		LinearVacio =  (LinearLayout) findViewById(R.id.LinearVacio);
		LinearLlamada = (LinearLayout) findViewById(R.id.LinearLlamada);
		LinearMail = (LinearLayout) findViewById(R.id.LinearMail);
		LinearSaludo = (LinearLayout) findViewById(R.id.LinearSaludo);
		LinearYoutube = (LinearLayout) findViewById(R.id.LinearYoutube);
		LinearTexto = (LinearLayout) findViewById(R.id.LinearTexto);
		LinearMusica = (LinearLayout) findViewById(R.id.LinearMusica);
		LinearTwitter = (LinearLayout) findViewById(R.id.LinearTwitter);
		LinearRecomendarCanales = (LinearLayout) findViewById(R.id.LinearRecomendarCanales);
		LinearTapTwitter = (LinearLayout) findViewById(R.id.LinearTapTwitter);
		LinearPdf = (LinearLayout) findViewById(R.id.LinearPdf);
		LinearTapPdf = (LinearLayout) findViewById(R.id.LinearTapPdf);
		LinearCalendario = (LinearLayout) findViewById(R.id.LinearCalendario);
		LinearQR = (LinearLayout) findViewById(R.id.LinearQR);
		
		webView = (WebView) findViewById(R.id.webview);
		tituloYoutube =(TextView) findViewById(R.id.textTitleYoutube);
		previewYoutube = (ImageView) findViewById(R.id.IVyoutube);
		puntosSuspensivos = (TextView) findViewById(R.id.textPuntos);
		
		// Initial flag values. "no" for cargandoHilo means taps are clickable until the first load
		// starts.
		comprobarSiEsUpdate = "no";
		cargandoHilo = "no";
		esOnRestore = "no";
		tapVacio = getResources().getString(R.string.TXtapVacio);
		valorMientrasCargaAudio = 0;
		// Drops the reference to any static preview player from an earlier instance.
		SVpreviewAudio.mp = null;
		
		// Makes the first load read the greeting.
		parseoSaludo = "si";
		
		
		  Intent intent = getIntent();
		  String action = intent.getAction();
		  // A view intent means the app was opened from a link, and the channel may then come from
		  // the link itself.
		  if (Intent.ACTION_VIEW.equals(action)){ 
		    Uri segments = intent.getData();  
		    
		    canalPuestoDesdeBotonAndYou = segments.toString();
		    
		    if ( canalPuestoDesdeBotonAndYou.contains("link.tapchannels.example"))
		      {
		    	  // Keeps the text after the first 32 characters of the URI, and the next line
		    	  // drops its last character. The rest becomes the channel name.
		    	  canalPuestoDesdeBotonAndYou = segments.toString().substring(32);
		    	  canalPuestoDesdeBotonAndYou = canalPuestoDesdeBotonAndYou.substring(0,canalPuestoDesdeBotonAndYou.length()-1);
		           
		           canal = canalPuestoDesdeBotonAndYou;
		           
		           canalActual = (TextView) findViewById(R.id.TVponCanal);
		           canalActual.setText(canal);
		           Log.i("control","Asigno el canal de la url");
		      }
		      else
		      {   
		    	// Only the first creation reads the preference. After a rotation the flag is "no",
		    	// and canal keeps the channel already loaded.
		    	if (recargaDeCanalEnRotacion.equals("si"))
		    	   {
		      try {    
		              SharedPreferences settings = getSharedPreferences("perfil", MODE_PRIVATE);
		              // The "perfil" preferences store the start channel, with "hola" as the
		              // default when none is stored.
		              canal = settings.getString("canalDeInicio", "hola");

				       if (canal.equals("valorpordefecto") || canal == null)
				       {
				      	 canal = "hola";
				      	 Log.i("control","Asigno el hola");
				      	 Log.i("control","Es igual a valor por defecto o a null");
				       }
				       else
				    if (canal == canalPuestoDesdeBotonAndYou)
				       {
				      	 canal = settings.getString("canalDeInicio", "hola");
				      	 Log.i("control","Es diferente a null, Asigno el canal grabado como de inicio");
				       }
		              			      	 
		      	          }catch (Exception e) {  }
		    	   }
              // Shows whichever canal this path ended with.
              canalActual = (TextView) findViewById(R.id.TVponCanal);
		      canalActual.setText(canal);
		      
		      }
		  
		  }
		    else
		    {
		    	// Same start-channel choice for normal launches without a view intent.
		    	if (recargaDeCanalEnRotacion.equals("si"))
		    	   {
		      try {    
		              SharedPreferences settings = getSharedPreferences("perfil", MODE_PRIVATE);
		              canal = settings.getString("canalDeInicio", "hola");

				       if (canal.equals("valorpordefecto") || canal == null)
				       {
				      	 canal = "hola";
				      	 Log.i("control","Asigno el hola");
				      	 Log.i("control","Es igual a valor por defecto o a null");
				       }
				       else
				    if (canal == canalPuestoDesdeBotonAndYou)
				       {
				      	 canal = settings.getString("canalDeInicio", "hola");
				      	 Log.i("control","Es diferente a null, Asigno el canal grabado como de inicio");
				       }
		              			      	 
		      	          }catch (Exception e) {  }
		    	   }
              canalActual = (TextView) findViewById(R.id.TVponCanal);
		      canalActual.setText(canal);
		 }
		
		// Must run before any image download, because the image thread scales to nuevoAncho and
		// nuevoAlto.
		detectarResolucion();
		
		// Stops an audio preview that may still be running from a previous instance.
		stopService(new Intent(this,SVpreviewAudio.class)); 
		
         // ChangeLog
		
		SharedPreferences settingsChangelog = getSharedPreferences("valorChangelog", MODE_PRIVATE);
		// The changelog dialog shows on every launch until its button has stored "ccc".
		valorChangelog = settingsChangelog.getString("valorChangelog", "valorpordefecto");

		 if (!valorChangelog.equals("ccc")) windowChangelog();
		
		 
		 // TUTORIAL
	    
	    SharedPreferences settings = getSharedPreferences("muestroTransparencia", MODE_PRIVATE);
  		// The tutorial opens until tutorialGrafico has stored "mostrarTrans".
  		String muestroTutorial = settings.getString("muestroTransparencia", "muestroTransparencia");

  		 if (!muestroTutorial.equals("mostrarTrans")) tutorialGrafico();
  		 
  		 

  		//****Imagen giratoria durante la carga
         
         ImageView iv = (ImageView) findViewById(R.id.imagen);

     	 // The bitmap is only decoded to get its size, which sets the pivot of the rotation.
     	 Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.update); 
     	 int w = bm.getWidth();
     	 int h = bm.getHeight(); //Width y height de la imagen que quieras girar
     	 
     	   	// Rotates 0 to 360 degrees around w/2, h/2 in absolute pixels, which is the centre of
     	   	// the drawable's bitmap.
     	   	RotateAnimation rotate = new RotateAnimation(
     	   		0.0f, 360.0f,
     	   		w/2, h/2 ); //EL float puede ser mayor o menor si quieres que de mas o menos vueltas 
     	   		// One turn per second at constant speed, repeated without end while the spinner is
     	   		// visible.
     	   		rotate.setDuration(1000); 
     	   		rotate.setInterpolator(new LinearInterpolator());
     	   		rotate.setFillAfter(true);
     	   		rotate.setRepeatCount(Animation.INFINITE);
     	   		iv.startAnimation(rotate);
         
         
     	 
     	 	ImageButton modoPresentacion2  = (ImageButton) findViewById(R.id.IBpresentacion2);
	         modoPresentacion2.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						// The presentation mode needs the loaded images, so it is refused while
						// cargandoHilo is "si".
						if (cargandoHilo.equals("si")) Toast.makeText(andyou.this, getResources().getString(R.string.TXunMomento), Toast.LENGTH_SHORT).show();
					    else
					    {
						Intent intent = new Intent();
					 	intent.setClass(andyou.this, presentacion2.class);
					 	startActivity(intent);
					 	onPause();
					    }	    	 		 		
						
					}
		   });
         
		
		  // The refresh button reloads the current canal through actualizarPanel.
		  ImageButton botonUpdate  = (ImageButton) findViewById(R.id.Bupdate);
	        botonUpdate.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
				
					actualizarPanel();
				
				}
		     });
		
        ImageButton botonQuienes  = (ImageButton) findViewById(R.id.IBlogoEsquina);
        botonQuienes.setOnClickListener(new OnClickListener() { 
				public void onClick(View view) {
				
					quienesSomos();
					 
				                               }
		     });
        
       
		// Two history buttons, one for the empty state and one for the active state, and both do
		// the same thing. Only one is visible at a time, chosen by estadoHistorico.
		ImageButton botonHistorico  = (ImageButton) findViewById(R.id.Bhistorico);
		 ImageButton botonHistoricoON  = (ImageButton) findViewById(R.id.BhistoricoON);
	     botonHistorico.setOnClickListener(new OnClickListener() { 
				public void onClick(View view) {
				
					webView = (WebView) findViewById(R.id.webview);
					webView.loadUrl("about:blank");
					Log.i("control","Pasando webView a Blank");
					ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
					stopService(new Intent(andyou.this,SVpreviewAudio.class));
					ImageIconoAudio.setVisibility(View.GONE);
					
					 // The history screen needs a network, so without one the offline dialog is
					 // shown instead.
					 ConnectivityManager cm = (ConnectivityManager) andyou.this.getSystemService(Context.CONNECTIVITY_SERVICE);
				     NetworkInfo netInfo = cm.getActiveNetworkInfo();
				     if (netInfo != null &&  netInfo.isConnectedOrConnecting()){
				          Log.i("control","Conexion a internet: ON");
				          Intent intent = new Intent();
						 	intent.setClass(andyou.this, Historico.class);
						 	startActivity(intent);
						 	onPause();
				     }
				     else {   Log.i("control","Conexion a internet: OFF");
				              noHayInternet();
				     }
				 					 
					 		 		
					
				}
		    });
	     botonHistoricoON.setOnClickListener(new OnClickListener() { 
				public void onClick(View view) {
				
					webView = (WebView) findViewById(R.id.webview);
					webView.loadUrl("about:blank");
					Log.i("control","Pasando webView a Blank");
					ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
					stopService(new Intent(andyou.this,SVpreviewAudio.class));
					ImageIconoAudio.setVisibility(View.GONE);
					
					 ConnectivityManager cm = (ConnectivityManager) andyou.this.getSystemService(Context.CONNECTIVITY_SERVICE);
				     NetworkInfo netInfo = cm.getActiveNetworkInfo();
				     if (netInfo != null &&  netInfo.isConnectedOrConnecting()){
				          Log.i("control","Conexion a internet: ON");
				          Intent intent = new Intent();
						 	intent.setClass(andyou.this, Historico.class);
						 	startActivity(intent);
						 	onPause();
				     }
				     else {   Log.i("control","Conexion a internet: OFF");
				              noHayInternet();
				     }
				 					 
					 		 		
					
				}
		    });
	        
    
        LinearLayout LinearCanales  = (LinearLayout) findViewById(R.id.LinearCanales);
	        // Touching the channel area opens the channel list. Returning false leaves the event
	        // to the layout's normal handling.
	        LinearCanales.setOnTouchListener(new OnTouchListener() {
	        	

		public boolean onTouch(View v, MotionEvent event) { 
			    Log.i("control","Cambio de canal");
			
					Intent intent = new Intent();
					intent.setClass(andyou.this, MisCanales.class);
					startActivity(intent);
					onPause();
					
					return false;
		   }
	        });
		    
			
		// Tap 1. Buttons 2 to 8 repeat this with tapPulsado from 1 to 7 and images bm2 to bm8.
		botonuno.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				
				
				// The preview page is cleared before any check, so even a blocked click stops the
				// current page.
				webView.clearView();
				
				webView.loadUrl("about:blank");
				Log.i("control","Pasando webView a Blank");
				
				// Clicks made while a load runs only blank the page and do nothing else.
				if (cargandoHilo.equals("no")){
    		  
       	  try {    
       		  // tapPulsado must be set before the reads that follow and before any later share or
       		  // calendar action. If sitesList is null, the reads throw and the previous tap's
       		  // values stay.
       		  tapPulsado=0;
                 accion=sitesList.getWebsite().get(tapPulsado);
                 titulo=sitesList.getName().get(tapPulsado);
                 categoria=sitesList.getCategory().get(tapPulsado); 
       	        	
        	        	  
        	      }catch (Exception e) { Log.i("control","Leyendo internas del Tap"); }
		  
		    // Stops the static preview player directly, in addition to stopping its service
		    // further on.
		    if (SVpreviewAudio.mp!=null){
            	SVpreviewAudio.mp.stop();
		        SVpreviewAudio.mp=null; }
		    
		    
		    // A tap without an image shows the empty layout, and the normal preview steps still
		    // run with the list values.
		    if (bm1 ==null)
			 {
		    	LinearVacio.setVisibility(View.VISIBLE);
		    	visibilidadesTrasParseoDeTextoDeTaps();
		    	
			 }
			 else if (bm1!=null) {
      	 				   	 		
	         // For a QR tap the scaled image bmd1 becomes the QR preview, set before the
	         // visibility helpers run.
	         if (categoria.equals(getResources().getString(R.string.catqr)))  {
	                                          ImageView PulsoEnQR = (ImageView) findViewById(R.id.IVqr);
	        		                          PulsoEnQR.setImageDrawable(bmd1);
	        		                          visibilidadesTrasParseoDeTextoDeTaps();
	         }     
	         else    {
	        	 
	        	     visibilidadesTrasParseoDeTextoDeTaps();
	         }     
			 }          	 
    				
			// Done after the visibility steps, so the equalizer icon is hidden even if a helper
			// had shown it.
			ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
    		stopService(new Intent(andyou.this,SVpreviewAudio.class)); 
			ImageIconoAudio.setVisibility(View.GONE);
				}
				
			}
		});
			
			
		// A long press shares tap 1's link. Unlike a click, it ignores cargandoHilo and does not
		// change titulo.
		botonuno.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				try {    
		    		  tapPulsado=0;
		    		  accion=sitesList.getWebsite().get(tapPulsado);
		              categoria=sitesList.getCategory().get(tapPulsado); 
		    	        
		    	        // CompartirEnlaceDeAccion reads the tap again from sitesList at
		    	        // tapPulsado, so setting tapPulsado first is what matters.
		    	        CompartirEnlaceDeAccion(null);
		    	      }catch (Exception e) { Log.i("control","Error al compartir el enlace de un Tap"); }
				// Returning false leaves the long press unconsumed, so the framework may also
				// deliver a click when the finger lifts.
				return false;
			}  }); 
		
		
		// Tap 2; same as tap 1 with tapPulsado = 1.
		botondos.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				
				webView.clearView();
				
				webView.loadUrl("about:blank");
				Log.i("control","Pasando webView a Blank");
				
				if (cargandoHilo.equals("no")) {  
   	  try {    
            tapPulsado=1;
               accion=sitesList.getWebsite().get(tapPulsado);
               titulo=sitesList.getName().get(tapPulsado);
               categoria=sitesList.getCategory().get(tapPulsado); 
     	        	  }catch (Exception e) { Log.i("control","Leyendo internas del Tap"); }	         
                 	    if (SVpreviewAudio.mp!=null){
                 	    	SVpreviewAudio.mp.stop();
         			        SVpreviewAudio.mp=null; }
                 	   
                 	  // Tap 2 uses bm2 to decide between the empty layout and a normal preview.
                 	  if (bm2 ==null)
                 	  {
                 		 LinearVacio.setVisibility(View.VISIBLE);
                 		 visibilidadesTrasParseoDeTextoDeTaps();
                 	  }
                 	 else if (bm2!=null) {
                       	 				 
                 		 if (categoria.equals(getResources().getString(R.string.catqr)))  {
                     		  
                        		
                     		  ImageView PulsoEnQR = (ImageView) findViewById(R.id.IVqr);
                     		  // Tap 2's QR preview uses its scaled image bmd2.
                     		  PulsoEnQR.setImageDrawable(bmd2);
                     		  visibilidadesTrasParseoDeTextoDeTaps();
                     		  
                     	    }     
                      	 else    {
                     		 visibilidadesTrasParseoDeTextoDeTaps();
                          
                     	    }  
                 	  }					
	                   		ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
    		        		stopService(new Intent(andyou.this,SVpreviewAudio.class)); 
		                     ImageIconoAudio.setVisibility(View.GONE);
		                     
		                     
				}
				
			}
		});
		 // Shares tap 2's link, index 1.
		 botondos.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					try {    
			    		 tapPulsado=1;
			    		  accion=sitesList.getWebsite().get(tapPulsado);
			              categoria=sitesList.getCategory().get(tapPulsado); 
			    	        
			    	        CompartirEnlaceDeAccion(null);
			    	      }catch (Exception e) { Log.i("control","Error al compartir el enlace de un Tap"); }
					return false;
				}  });
    	   
		
		botontres.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				
				webView.clearView();
				
				webView.loadUrl("about:blank");
				Log.i("control","Pasando webView a Blank");
				
				if (cargandoHilo.equals("no")) {  
   	  try {    
            tapPulsado=2;
               accion=sitesList.getWebsite().get(tapPulsado);
               titulo=sitesList.getName().get(tapPulsado);
               categoria=sitesList.getCategory().get(tapPulsado); 
  	      }catch (Exception e) { Log.i("control","Leyendo internas del Tap"); }	         
       	        	  
                 if (SVpreviewAudio.mp!=null){
                	 SVpreviewAudio.mp.stop();
         	         SVpreviewAudio.mp=null; }
                 
                 // Tap 3 uses bm3 and bmd3.
                 if (bm3 ==null)
              	  {
                	 LinearVacio.setVisibility(View.VISIBLE);
                	 visibilidadesTrasParseoDeTextoDeTaps();
              	  }
                	 else if (bm3!=null) {
                     	 				   		
			        if (categoria.equals(getResources().getString(R.string.catqr)))  {
                  		
                     	                      ImageView PulsoEnQR = (ImageView) findViewById(R.id.IVqr);
                     	                      PulsoEnQR.setImageDrawable(bmd3);
                     	                      visibilidadesTrasParseoDeTextoDeTaps();
                     	  }  
			        else    {
                   		
			        	 visibilidadesTrasParseoDeTextoDeTaps();
                        
                   	  }  
                   		}
                   		ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
       		    		stopService(new Intent(andyou.this,SVpreviewAudio.class)); 
        		         ImageIconoAudio.setVisibility(View.GONE);
		}
		
				
			}
		});
	    
		
			 // Shares tap 3's link, index 2.
			 botontres.setOnLongClickListener(new OnLongClickListener() {
					public boolean onLongClick(View v) {
						try {    
				    		  tapPulsado=2;
				    		  accion=sitesList.getWebsite().get(tapPulsado);
				              categoria=sitesList.getCategory().get(tapPulsado); 
				    	        
				    	        CompartirEnlaceDeAccion(null);
				    	      }catch (Exception e) { Log.i("control","Error al compartir el enlace de un Tap"); }
						return false;
					}  });   	
		
		
		
		 
		// Tap 4 click, reading index 3.
		botoncuatro.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				
				webView.clearView();
				
				webView.loadUrl("about:blank");
				Log.i("control","Pasando webView a Blank");
								
				if (cargandoHilo.equals("no")) {  
		     	  try {    
		              tapPulsado=3;
		                 accion=sitesList.getWebsite().get(tapPulsado);
		                 titulo=sitesList.getName().get(tapPulsado);
		                 categoria=sitesList.getCategory().get(tapPulsado); 
	    	      }catch (Exception e) { Log.i("control","Leyendo internas del Tap"); }	         
		         	        	  
		                   if (SVpreviewAudio.mp!=null){
		                   SVpreviewAudio.mp.stop();
	                       SVpreviewAudio.mp=null; }
		                   
		                 if (bm4 ==null)
		              	  {
		                	  LinearVacio.setVisibility(View.VISIBLE);
		                	  visibilidadesTrasParseoDeTextoDeTaps();
		              	  }
		                 else if (bm4!=null) {
		                         	 				   		
		                	 if (categoria.equals(getResources().getString(R.string.catqr)))  {
		                        		
		                         	                      ImageView PulsoEnQR = (ImageView) findViewById(R.id.IVqr);
		                         	                      // Tap 4's QR preview uses bmd4.
		                         	                      PulsoEnQR.setImageDrawable(bmd4);
		                         	                      visibilidadesTrasParseoDeTextoDeTaps();
		                         	  }  
			        		     else    {
		                       		
			        	                 visibilidadesTrasParseoDeTextoDeTaps();
		                            
		                       	      }  
		                   		}
		                   		ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
		           				stopService(new Intent(andyou.this,SVpreviewAudio.class)); 
		            	        ImageIconoAudio.setVisibility(View.GONE);
	}	
				
			}
		});
		
		
		
		
		// Shares tap 4's link, index 3.
		botoncuatro.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				try {    
		    		  tapPulsado=3;
		    		  accion=sitesList.getWebsite().get(tapPulsado);
		              categoria=sitesList.getCategory().get(tapPulsado); 
		    	        
		    	        CompartirEnlaceDeAccion(null);
		    	      }catch (Exception e) { Log.i("control","Error al compartir el enlace de un Tap"); }
				
				
				return false;
			}  });   	
		
		
		//Compartir enlaces Taps 5-6-7-8
		
		
		
		botoncinco.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				
				webView.clearView();
				
				webView.loadUrl("about:blank");
				Log.i("control","Pasando webView a Blank");
				
				if (cargandoHilo.equals("no")) {  
     	  try {    
              tapPulsado=4;
                 accion=sitesList.getWebsite().get(tapPulsado);
                 titulo=sitesList.getName().get(tapPulsado);
                 categoria=sitesList.getCategory().get(tapPulsado); 
	      }catch (Exception e) { Log.i("control","Leyendo internas del Tap"); }	         
         	        	  
                  if (SVpreviewAudio.mp!=null){
                  SVpreviewAudio.mp.stop();
          	      SVpreviewAudio.mp=null; }
                  
                  // Tap 5 uses bm5 and bmd5, reading index 4.
                  if (bm5 ==null)
               	  {
           
                	  LinearVacio.setVisibility(View.VISIBLE);
                	  visibilidadesTrasParseoDeTextoDeTaps();
               	  }
                 else if (bm5!=null) {
                         	 				   		
			        if (categoria.equals(getResources().getString(R.string.catqr)))  {
                  		
                     	                      ImageView PulsoEnQR = (ImageView) findViewById(R.id.IVqr);
                     	                      PulsoEnQR.setImageDrawable(bmd5);
                     	                      visibilidadesTrasParseoDeTextoDeTaps();
                     	  }  
			        else    {
                   		
			        	 visibilidadesTrasParseoDeTextoDeTaps();
                        
                   	  }  
                   		}
                   		ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
           				stopService(new Intent(andyou.this,SVpreviewAudio.class)); 
            	        ImageIconoAudio.setVisibility(View.GONE);
}		
				
			}
		});
		
		
		 // Shares tap 5's link, index 4.
		 botoncinco.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					try {    
			    		  tapPulsado=4;
			    		  accion=sitesList.getWebsite().get(tapPulsado);
			              categoria=sitesList.getCategory().get(tapPulsado); 
			    	        
			    	        CompartirEnlaceDeAccion(null);
			    	      }catch (Exception e) { Log.i("control","Error al compartir el enlace de un Tap"); }
					
					
					return false;
				}
				}); 	
		
		
		
		
		 botonseis.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					
					webView.clearView();
					
					webView.loadUrl("about:blank");
					Log.i("control","Pasando webView a Blank");
					
					if (cargandoHilo.equals("no")) {  
	      	  try {    
	               tapPulsado=5;
	                  accion=sitesList.getWebsite().get(tapPulsado);
	                  titulo=sitesList.getName().get(tapPulsado);
	                  categoria=sitesList.getCategory().get(tapPulsado); 
	 	      }catch (Exception e) { Log.i("control","Leyendo internas del Tap"); }	         
	          	        	  
	                   if (SVpreviewAudio.mp!=null){
	                   SVpreviewAudio.mp.stop();
	           	       SVpreviewAudio.mp=null; }
	                   
	                   // Tap 6 uses bm6 and bmd6, reading index 5.
	                   if (bm6 ==null)
	                	  {
	            
	                	  LinearVacio.setVisibility(View.VISIBLE);
	                	  visibilidadesTrasParseoDeTextoDeTaps();
	                	  }
	                  else if (bm6!=null) {
	                          	 				   		
	 			        if (categoria.equals(getResources().getString(R.string.catqr)))  {
	                   		
	                      	                      ImageView PulsoEnQR = (ImageView) findViewById(R.id.IVqr);
	                      	                      PulsoEnQR.setImageDrawable(bmd6);
	                      	                      visibilidadesTrasParseoDeTextoDeTaps();
	                      	  }  
	 			        else    {
	                    		
	 			        	 visibilidadesTrasParseoDeTextoDeTaps();
	                         
	                    	  }  
	                    		}
	                    		ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
	            				stopService(new Intent(andyou.this,SVpreviewAudio.class)); 
	             	        ImageIconoAudio.setVisibility(View.GONE);
	}		
					
				}
			});
		
		
		 // Shares tap 6's link, index 5.
		 botonseis.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					try {    
			    		  tapPulsado=5;
			    		  accion=sitesList.getWebsite().get(tapPulsado);
			              categoria=sitesList.getCategory().get(tapPulsado); 
			    	        
			    	        CompartirEnlaceDeAccion(null);
			    	      }catch (Exception e) { Log.i("control","Error al compartir el enlace de un Tap"); }
					
					
					return false;
				}
				}); 	
		
		 
		 
		 botonsiete.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					
					webView.clearView();
					
					webView.loadUrl("about:blank");
					Log.i("control","Pasando webView a Blank");
					
					if (cargandoHilo.equals("no")) {  
	      	  try {    
	               tapPulsado=6;
	                  accion=sitesList.getWebsite().get(tapPulsado);
	                  titulo=sitesList.getName().get(tapPulsado);
	                  categoria=sitesList.getCategory().get(tapPulsado); 
	 	      }catch (Exception e) { Log.i("control","Leyendo internas del Tap"); }	         
	          	        
	                  
	                   if (SVpreviewAudio.mp!=null){
	                   SVpreviewAudio.mp.stop();
	           	       SVpreviewAudio.mp=null; }
	                   
	                   // Tap 7 uses bm7 and bmd7, reading index 6.
	                   if (bm7 ==null)
	                	  {
	                	  LinearVacio.setVisibility(View.VISIBLE);
	                	  visibilidadesTrasParseoDeTextoDeTaps();
	                	  }
	                  else if (bm7!=null) {
	                          	 				   		
	 			        if (categoria.equals(getResources().getString(R.string.catqr)))  {
	                  		
	                     	                      ImageView PulsoEnQR = (ImageView) findViewById(R.id.IVqr);
	                     	                      PulsoEnQR.setImageDrawable(bmd7);
	                     	                      visibilidadesTrasParseoDeTextoDeTaps();
	                     	  }  
	 			        else    {
	                   		
	 			        	 visibilidadesTrasParseoDeTextoDeTaps();
	                        
	                   	  }  
	                   		}
	                   		ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
	           				stopService(new Intent(andyou.this,SVpreviewAudio.class)); 
	            	        ImageIconoAudio.setVisibility(View.GONE);
	}		
				
					
				}
			});
		 
		 // Shares tap 7's link, index 6.
		 botonsiete.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					try {    
			    		  tapPulsado=6;
			    		  accion=sitesList.getWebsite().get(tapPulsado);
			              categoria=sitesList.getCategory().get(tapPulsado); 
			    	        
			    	        CompartirEnlaceDeAccion(null);
			    	      }catch (Exception e) { Log.i("control","Error al compartir el enlace de un Tap"); }
					
					
					return false;
				}
				}); 	
		
		 
		 
		 botonocho.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					
					webView.clearView();
					
					webView.loadUrl("about:blank");
					Log.i("control","Pasando webView a Blank");
					
					if (cargandoHilo.equals("no")) { 
		      	  try {    
		               tapPulsado=7;
		                  accion=sitesList.getWebsite().get(tapPulsado);
		                  titulo=sitesList.getName().get(tapPulsado);
		                  categoria=sitesList.getCategory().get(tapPulsado); 
		 	      }catch (Exception e) { Log.i("control","Leyendo internas del Tap"); }	         
		          	        
		                  
		                   if (SVpreviewAudio.mp!=null){
		                   SVpreviewAudio.mp.stop();
		           	       SVpreviewAudio.mp=null; }
		                   
		                   // Tap 8 uses bm8 and bmd8, reading index 7.
		                   if (bm8 ==null)
		                	  { 
		                	  LinearVacio.setVisibility(View.VISIBLE);
		                	  visibilidadesTrasParseoDeTextoDeTaps();
		                	  }
		                  else if (bm8!=null) {
		                          	 				   		
		 			        if (categoria.equals(getResources().getString(R.string.catqr)))  {
		                  		
		                     	                      ImageView PulsoEnQR = (ImageView) findViewById(R.id.IVqr);
		                     	                      PulsoEnQR.setImageDrawable(bmd8);
		                     	                      visibilidadesTrasParseoDeTextoDeTaps();
		                     	  }  
		 			        else    {
		                   		
		 			        	  visibilidadesTrasParseoDeTextoDeTaps();
		                          
		                   	  }  
		                   		}
		                   		ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
		           				stopService(new Intent(andyou.this,SVpreviewAudio.class)); 
		            	        ImageIconoAudio.setVisibility(View.GONE);
		}			
				
				}
			});
		 
		 
		 // Shares tap 8's link, index 7.
		 botonocho.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					try {    
			    		  tapPulsado=7;
			    		  accion=sitesList.getWebsite().get(tapPulsado);
			              categoria=sitesList.getCategory().get(tapPulsado); 
			    	        
			    	        CompartirEnlaceDeAccion(null);
			    	      }catch (Exception e) { Log.i("control","Error al compartir el enlace de un Tap"); }
					
					
					return false;
				}
				}); 	
		 
		 
		 
		  // The main action button runs the action of the current tap, chosen by comparing
		  // categoria with each category string resource. The tests are separate ifs rather than
		  // else-ifs, so every test runs. An exception, such as categoria being null before any
		  // tap, shows the empty-action toast.
		  ImageButton botonAccion = (ImageButton) findViewById(R.id.Baccion);
		  botonAccion.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					    
					     ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
		                 stopService(new Intent(andyou.this,SVpreviewAudio.class)); 
		                 ImageIconoAudio.setVisibility(View.GONE);
					
					try {
					          
					    // Category values come from string resources, so the tap list must use the
					    // same text as those resources.
					    if (categoria.equals(getResources().getString(R.string.catyoutube))) {		      
					        Log.i("control","Parseo de enlace a:" + categoria);
					        startService(new Intent(andyou.this,SVyoutube.class)); 
					      }
					      if (categoria.equals(getResources().getString(R.string.catmarket))) {
					        Log.i("control","Parseo de enlace a:" + categoria);
					        startService(new Intent(andyou.this,SVmarket.class));
					      }
					      if (categoria.equals(getResources().getString(R.string.catpdf))) {
					        Log.i("control","Parseo de enlace a:" + categoria);
					          preguntaDescargaPdfTap();
					      }
					      if (categoria.equals(getResources().getString(R.string.cattwitter))) {
					        Log.i("control","Parseo de enlace a:" + categoria);
					        startService(new Intent(andyou.this,SVtapTwitter.class));
					      }
					      // Following a channel tap saves the current canal in volverAcanal for
					      // Back, then loads accion as the new channel.
					      if (categoria.equals(getResources().getString(R.string.catcanal))) {
		                     Log.i("control","Parseo de enlace a:" + categoria);
		                         volverAcanal = canal;
		                         canal = accion;
		                         canalActual.setText(accion);
		    		             actualizarPanel();
		    		          }
					      if (categoria.equals(getResources().getString(R.string.catmail))) {
					        Log.i("control","Parseo de enlace a:" + categoria);
					        startService(new Intent(andyou.this,SVmail.class));
					      }
					      if (categoria.equals(getResources().getString(R.string.catqr))) {
					        Log.i("control","Parseo de enlace a:" + categoria);
					        popQR();
					      }
					      if (categoria.equals(getResources().getString(R.string.catfoto))) {
					        Log.i("control","Parseo de enlace a:" + categoria);
					        startService(new Intent(andyou.this,SVfoto.class));
					      }
					      if (categoria.equals(getResources().getString(R.string.catweb))) {
					        Log.i("control","Parseo de enlace a:" + categoria);
					        // A web link containing ".pdf" asks before opening. Any other link
					        // starts SVweb directly.
					        if (accion.contains(".pdf")) {
					          Log.i("control","Es un enlace a un pdf");
					               preguntaDescargaPdf();
					          }
					        else  startService(new Intent(andyou.this,SVweb.class)); 
					       
					      }
					      if (categoria.equals(getResources().getString(R.string.cataudio))) {
					        // A value of 1 in valorMientrasCargaAudio skips starting SVaudio.
					        if (valorMientrasCargaAudio != 1){	      	        		    
					          stopService(new Intent(andyou.this,SVpreviewAudio.class));
					          Log.i("control","Parseo de enlace a:" + categoria);
					          startService(new Intent(andyou.this,SVaudio.class)); 
					          
					      }} 
					      // The preview player is stopped for every category, not only audio,
					      // because this test sits outside the category checks.
					      if (SVpreviewAudio.mp!=null){
					          SVpreviewAudio.mp.stop();
					          SVpreviewAudio.mp=null; }
					      if (categoria.equals(getResources().getString(R.string.cattexto))) {
					        Log.i("control","Parseo de enlace a:" + categoria);
					        startService(new Intent(andyou.this,SVtexto.class));
					      }
					      if (categoria.equals(getResources().getString(R.string.catmap))) {
					        Log.i("control","Parseo de enlace a:" + categoria);
					        startService(new Intent(andyou.this,SVmaps.class));
					      }
					      if (categoria.equals(getResources().getString(R.string.catllamada))) {
					        Log.i("control","Parseo de enlace a:" + categoria);
					             autorizacionLLamada();
					      }
					      if (categoria.equals(getResources().getString(R.string.catcalendario))) {
					       
					           Log.i("control","Parseo de enlace a:" + categoria);
					           // Calendar data comes from the year, month and day lists at the same index tapPulsado.
					           anual = sitesList.getCalYear().get(tapPulsado);
					           mes = sitesList.getCalMonth().get(tapPulsado);
					           dia = sitesList.getDay().get(tapPulsado);
					        	
					           // elegirUrlCalendario either opens the link or calls ParseoFechas
					           // with the three fields just set.
					           elegirUrlCalendario();
					      }
					      }
					    	catch (Exception e) { Toast.makeText(andyou.this, getResources().getString(R.string.TXaccionvacio), Toast.LENGTH_SHORT).show(); }
					    
					  }
					});
		  
		  // Each preview image below repeats one action on touch, but only when categoria matches
		  // that preview. Returning false leaves the touch to the view.
		  ImageView PulsoEnCapturaYouTube = (ImageView) findViewById(R.id.IVyoutube);
		  PulsoEnCapturaYouTube.setOnTouchListener(new OnTouchListener() {
			  public boolean onTouch(View v, MotionEvent event) {
			         
			          if (categoria.equals(getResources().getString(R.string.catyoutube))) {
			              Log.i("control","Parseo de enlace a:" + categoria);
			              startService(new Intent(andyou.this,SVyoutube.class));
			          }
			          return false;
			  }
		 });
		  
		  
		  ImageView PulsoEnCapturaMarket = (ImageView) findViewById(R.id.IVmarket);
		  PulsoEnCapturaMarket.setOnTouchListener(new OnTouchListener() {
			  public boolean onTouch(View v, MotionEvent event) {
			         
			          if (categoria.equals(getResources().getString(R.string.catmarket))) {
			              Log.i("control","Parseo de enlace a:" + categoria);
			              startService(new Intent(andyou.this,SVmarket.class));
			          }
			          return false;
			  }
		 });
		  
		  ImageView PulsoEnCapturaCalendario = (ImageView) findViewById(R.id.IVcalendario);
		  PulsoEnCapturaCalendario.setOnTouchListener(new OnTouchListener() {
			  public boolean onTouch(View v, MotionEvent event) {
			         
			          if (categoria.equals(getResources().getString(R.string.catcalendario))) {
			              Log.i("control","Parseo de enlace a:" + categoria);
			              
			              // The calendar preview adds the event directly, without the web or event
			              // choice that the action button offers.
			              anual = sitesList.getCalYear().get(tapPulsado);
			              mes = sitesList.getCalMonth().get(tapPulsado);
			              dia = sitesList.getDay().get(tapPulsado);
			              
			              ParseoFechas();
			          }
			          return false;
			  }
		  });
		  
		  
		  ImageView PulsoEnCapturaTapTwitter = (ImageView) findViewById(R.id.IVtaptwitter);
		  PulsoEnCapturaTapTwitter.setOnTouchListener(new OnTouchListener() {
			  public boolean onTouch(View v, MotionEvent event) {
			         
			          if (categoria.equals(getResources().getString(R.string.cattwitter))) {
			              Log.i("control","Parseo de enlace a:" + categoria);
			              startService(new Intent(andyou.this,SVtapTwitter.class));
			          }
			          return false;
			  }
		  });
		  
		  
		  ImageView PulsoEnCapturaTapPdf = (ImageView) findViewById(R.id.IVpdf);
		  PulsoEnCapturaTapPdf.setOnTouchListener(new OnTouchListener() {
			  public boolean onTouch(View v, MotionEvent event) {
			         
			          if (categoria.equals(getResources().getString(R.string.catpdf))) {
			              Log.i("control","Parseo de enlace a:" + categoria);
			              preguntaDescargaPdfTap();
			          }
			          return false;
			  }
		  });
		  
		  
		  ImageView PulsoEnQR = (ImageView) findViewById(R.id.IVqr);
		  PulsoEnQR.setOnTouchListener(new OnTouchListener() {
			  public boolean onTouch(View v, MotionEvent event) {
			         
			          if (categoria.equals(getResources().getString(R.string.catqr))) {
			              Log.i("control","Parseo de enlace a:" + categoria);
			              popQR();
			          }
			          return false;
			  }
		  });
		  
		  
		  ImageView PulsoEnCapturaCanal = (ImageView) findViewById(R.id.IVcanal);
		  PulsoEnCapturaCanal.setOnTouchListener(new OnTouchListener() {
			  public boolean onTouch(View v, MotionEvent event) {
			         
			          // Same channel jump as the action button, saving the current canal for Back.
			          if (categoria.equals(getResources().getString(R.string.catcanal))) {
			           volverAcanal = canal;
			              Log.i("control","Parseo de enlace a:" + categoria);
			         	  canal = accion;
		                  canalActual.setText(accion);
		    		      actualizarPanel();
			          }
			          return false;
			  }
		  });
		  
		  
		  ImageView PulsoEnCapturaTwitter = (ImageView) findViewById(R.id.IVtwitter);
		  PulsoEnCapturaTwitter.setOnTouchListener(new OnTouchListener() {
			  public boolean onTouch(View v, MotionEvent event) {
			         
			          // This preview starts SVweb when the category is web.
			          if (categoria.equals(getResources().getString(R.string.catweb))) {
			              Log.i("control","Parseo de enlace a:" + categoria);
			            
			              startService(new Intent(andyou.this,SVweb.class));
			          }
			          return false;
			  }
		  });
		  
		  
		  ImageView PulsoEnCapturaLlamada = (ImageView) findViewById(R.id.IVllamada);
		  PulsoEnCapturaLlamada.setOnTouchListener(new OnTouchListener() {
			  public boolean onTouch(View v, MotionEvent event) {
			         
			          if (categoria.equals(getResources().getString(R.string.catllamada))) {
			              Log.i("control","Parseo de enlace a:" + categoria);
			            
			              autorizacionLLamada();
			          }
			          return false;
			  }
		  });
		  
		  
		  ImageView PulsoEnCapturaTexto = (ImageView) findViewById(R.id.IVtexto);
		  PulsoEnCapturaTexto.setOnTouchListener(new OnTouchListener() {
			  public boolean onTouch(View v, MotionEvent event) {
			         
			          if (categoria.equals(getResources().getString(R.string.cattexto))) {
			              Log.i("control","Parseo de enlace a:" + categoria);
			              startService(new Intent(andyou.this,SVtexto.class));
			          }
			          
			          // The full-text dialog opens on any touch of this preview, whatever the
			          // category.
			          TextoCompletoDelTapTexto();
			          
			          return false;
			  }
		  });
		  
		  
		  ImageView PulsoEnCapturaMail = (ImageView) findViewById(R.id.IVmail);
		  PulsoEnCapturaMail.setOnTouchListener(new OnTouchListener() {
			  public boolean onTouch(View v, MotionEvent event) {
			         
			          if (categoria.equals(getResources().getString(R.string.catmail))) {
			              Log.i("control","Parseo de enlace a:" + categoria);
			               startService(new Intent(andyou.this,SVmail.class));
			          }
			          return false;
			  }
		  });
		
		
			// The first load starts only with a network. onResume does not load on first launch,
			// because comprobarSiEsUpdate is "no" at this point.
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		     NetworkInfo netInfo = cm.getActiveNetworkInfo();
		     
		     if (netInfo != null &&  netInfo.isConnectedOrConnecting()){
		          Log.i("control","Conexion a internet: ON");
		          medioSegundoParaEmpezar();
		          
		     }
		     else {
		               Log.i("control","Conexion a internet: OFF");
		               noHayInternet();
		     }
			 
		
		
	}
	
	
	
	/**
	 * Runs after onCreate and after each return from another screen. It refreshes the icons and
	 * history button, applies the icon preference, resets the preview area, and restarts the load
	 * if one was pending.
	 */
	@Override  
    public void onResume() {  
      super.onResume();         
  
      // Picks up a tap list that may have been parsed while this screen was hidden.
      sitesList = MyXMLHandler.sitesList;
      try{ asignacionDeIconitos(); }
      catch (Exception e) { Log.i("control","Catch de la asignacion de los iconos pequeños"); }
      
      // Restores the history button from the value the age feed saved. While it is still "nulo",
      // the buttons stay as they are.
      if (historicoEncendido.equals("encendido"))
             { SiHayHistorico.setVisibility(View.VISIBLE); noHayHistorico.setVisibility(View.GONE); }
      else if (historicoEncendido.equals("apagado"))
                    { SiHayHistorico.setVisibility(View.GONE);  noHayHistorico.setVisibility(View.VISIBLE); }
      else  historicoEncendido.equals("nulo");
      
      PreferenceManager.setDefaultValues(this, R.xml.preferences, false); 
        SharedPreferences  sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // If checkboxIconos is false, a second key, checkboxPref, decides. When that key is true,
        // neither branch runs and seMuestranIconitos keeps its old value.
        if (sharedPrefs.getBoolean("checkboxIconos", true)) { Log.i("control","Iconos de los taps visibles"); seMuestranIconitos = "si"; iconosDeTapsVisibles(); }
        else if (!sharedPrefs.getBoolean("checkboxPref", false)) { Log.i("control","Iconos de los taps invisibles"); seMuestranIconitos = "no"; iconosDeTapsInvisibles(); }
        
        webView.loadUrl("about:blank");
		Log.i("control","Pasando webView a Blank");
        
        // From now on, a recreated activity keeps the current canal instead of reading the start
        // channel.
        recargaDeCanalEnRotacion = "no";
               
      visibilidades cambiosDeVisibilidad = new visibilidades(); 
	  cambiosDeVisibilidad.visibilidadEnonResume ();   
	  
      Log.i("control","onResume");
      
      LinearSaludo = (LinearLayout) findViewById(R.id.LinearSaludo);
	  LinearSaludo.setVisibility(View.VISIBLE);
      
	  dialogo = (TextView)findViewById(R.id.dialogo);
		dialogo.setText("");
	  
	  ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
	  stopService(new Intent(this,SVpreviewAudio.class));
	  ImageIconoAudio.setVisibility(View.GONE);
		
      // A pending reload, for example one interrupted by leaving the screen, shows the overlay
      // again and restarts through the delayed load.
      if (comprobarSiEsUpdate.equals("si"))  { 
  		
    	  LinearActualizando = (LinearLayout) findViewById(R.id.LinearActualizando);
  		  LinearActualizando.setVisibility(View.VISIBLE);
  		  
  		LinearSaludo = (LinearLayout) findViewById(R.id.LinearSaludo);
	    LinearSaludo.setVisibility(View.GONE);
  		  
  		  canalActual = (TextView) findViewById(R.id.TVponCanal);
	      canalActual.setText(canal);
		
  		    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
  		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
  		   if (netInfo != null &&  netInfo.isConnectedOrConnecting()){
  		          Log.i("control","Conexion a internet: ON");
  		          medioSegundoParaEmpezar();
  		     }
  		     else {   Log.i("control","Conexion a internet: OFF");
  		              noHayInternet();
  		     }
      			}
	
  }
	
	
	/**
	 * Runs after onStart and before onResume when the activity is recreated. It puts the scaled
	 * images back on the buttons and sets esOnRestore, so a following load skips the download.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		Log.i("control","ONRESTORE - esOnRestore:"+esOnRestore);
		
		// Makes cargaDeImagenesEnBotones skip its download. The greeting and tap-list parses still
		// run on the next load.
		esOnRestore = "si"; 
		recargaDeCanalEnRotacion = "no";
		
		TextView txtSaludo = (TextView) findViewById(R.id.TextSaludo);
        // holaUsuario is an instance field, so after recreation it holds whatever this instance
        // has parsed so far, which may be null.
        txtSaludo.setText(holaUsuario);
		
				
		final ImageButton botonPanel1 = (ImageButton) findViewById(R.id.botonPanel1);
		final ImageButton botonPanel2 = (ImageButton) findViewById(R.id.botonPanel2);
		final ImageButton botonPanel3 = (ImageButton) findViewById(R.id.botonPanel3);
		final ImageButton botonPanel4 = (ImageButton) findViewById(R.id.botonPanel4);
		final ImageButton botonPanel5 = (ImageButton) findViewById(R.id.botonPanel5);
		final ImageButton botonPanel6 = (ImageButton) findViewById(R.id.botonPanel6);
		final ImageButton botonPanel7 = (ImageButton) findViewById(R.id.botonPanel7);
		final ImageButton botonPanel8 = (ImageButton) findViewById(R.id.botonPanel8);
		
		// Restores the scaled images bmd1 to bmd8, not the full-size dm drawables that a fresh
		// load uses.
		if (bm1 != null) {
			botonPanel1.setImageDrawable(bmd1);
		} else {
			botonPanel1.setImageResource(R.drawable.taploading);
		}
		if (bm2 != null) {
			botonPanel2.setImageDrawable(bmd2);
		} else {
			botonPanel2.setImageResource(R.drawable.taploading);
		}
		if (bm3 != null) {
			botonPanel3.setImageDrawable(bmd3);
		} else {
			botonPanel3.setImageResource(R.drawable.taploading);
		}
		if (bm4 != null) {
			botonPanel4.setImageDrawable(bmd4);
		} else {
			botonPanel4.setImageResource(R.drawable.taploading);
		}
		if (bm5 != null) {
			botonPanel5.setImageDrawable(bmd5);
		} else {
			botonPanel5.setImageResource(R.drawable.taploading);
		}
		if (bm6 != null) {
			botonPanel6.setImageDrawable(bmd6);
		} else {
			botonPanel6.setImageResource(R.drawable.taploading);
		}
		if (bm7 != null) {
			botonPanel7.setImageDrawable(bmd7);
		} else {
			botonPanel7.setImageResource(R.drawable.taploading);
		}
		if (bm8 != null) {
			botonPanel8.setImageDrawable(bmd8);
		} else {
			botonPanel8.setImageResource(R.drawable.taploading);
		}

		// With no scaled image kept, the flag is cleared and onResume is called again. A pending
		// reload can then download afresh.
		if (bmd1 == null && bmd2 == null && bmd3 == null && bmd4 == null && bmd5 == null && bmd6 == null && bmd7 == null && bmd8 == null)
		{
			esOnRestore = "no";
				onResume();
		}
		
		try {
		final ImageButton noHayHistorico = (ImageButton) findViewById(R.id.Bhistorico);
		final ImageButton SiHayHistorico = (ImageButton) findViewById(R.id.BhistoricoON);
		
			
		// estadoHistorico may be null in a new instance, and the catch then leaves the buttons as
		// they were.
		if (estadoHistorico.equals("encendido"))
               { SiHayHistorico.setVisibility(View.VISIBLE);  noHayHistorico.setVisibility(View.GONE);}
		   else { SiHayHistorico.setVisibility(View.GONE);  noHayHistorico.setVisibility(View.VISIBLE); }
		}
		catch (Exception e) { Log.i("control","Problema leyendo el estado del historico"); }
	}

	/**
	 * Stops the audio preview whenever the screen goes to the background, including the direct
	 * onPause calls made after starting other activities.
	 */
	@Override
    public void onPause() {  
            super.onPause();
            
            ImageView ImageIconoAudio = (ImageView) findViewById(R.id.IViconEcualizador);
			stopService(new Intent(this,SVpreviewAudio.class));
			ImageIconoAudio.setVisibility(View.GONE);
         }
	
	 
    /**
     * Only logs; no state is released here.
     */
    @Override
    public void onStop() {
            super.onStop();
            
           
            Log.i("control","onStop");
            
           	    }
	
	
}
