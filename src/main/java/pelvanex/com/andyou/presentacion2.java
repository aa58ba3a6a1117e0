/*
 * Shows eight content slots ("taps") for the current channel and runs the action each slot holds
 * when the user taps it. onCreate binds the views, shows a progress dialog and calls
 * asignacionDeCategoriasAlosTaps, which fills titles and then starts a chain of eight
 * comprobadorDeCategorias methods, each setting one slot's label and icon and calling the next;
 * the last one dismisses the progress dialog. Parseo can instead download the channel XML on a
 * background thread and post mUpdateResultsTextoTaps to the main thread to redo the same filling.
 * A tap click records its index in textoTap, and cajaDialogo opens a detail dialog whose maximize
 * control sends accionesDelBotonMaximizar into one branch per category string. All methods read
 * the shared static MyXMLHandler.sitesList and assume it holds at least eight entries in each of
 * its parallel lists.
 */
package pelvanex.com.andyou;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import parseos.MyXMLHandler;
import parseos.SitesList;

/**
 * Activity holding the tap grid; most state sits in fields because dialog listeners and the
 * chained category methods share it instead of passing arguments.
 */
public class presentacion2 extends Activity{	
	/**
	 * Local reference to MyXMLHandler.sitesList, reassigned from the static field at the start of
	 * almost every method so each one sees the latest parsed list.
	 */
	SitesList sitesList = null;	
	/**
	 * Year, month and day strings of the tap chosen for a calendar event, stored by
	 * elegirUrlCalendario and read by ParseoFechas, possibly after a dialog button press.
	 */
	public String anualPre = null;
	public String mesPre = null;
	public String diaPre = null;
	Bitmap image;
	/**
	 * Index (0 to 7) of the tap last clicked, set by the tap listeners in onCreate and used by
	 * cajaDialogo and the action helpers to pick their entry from sitesList.
	 */
	int textoTap;
	/**
	 * Detail dialog built by cajaDialogo; accionesDelBotonMaximizar cancels it after most actions,
	 * so cajaDialogo must have run first or dialog.cancel() would hit null.
	 */
	Dialog dialog;
	Context context = null;
	String tituloCalendario;
	String AutorizoLLamarA;
	String ampliacion;
	/**
	 * Loop counter kept as a field and used only by the copy loop in mUpdateResultsTextoTaps.
	 */
	int x;
	/**
	 * Action target (URL, phone number, address, channel name and so on) and category string of
	 * the tap in use; tipoDecategoria is also overwritten by each comprobadorDeCategorias step, so
	 * it only reflects the clicked tap after a listener or cajaDialogo sets it.
	 */
	String tipoDeaccion,tipoDecategoria;
	/**
	 * Icon views for the eight slots; they are bound in onCreate before
	 * asignacionDeCategoriasAlosTaps runs, because the category chain sets their images.
	 */
	ImageView imagen1;
	ImageView imagen2;
	ImageView imagen3;
	ImageView imagen4;
	ImageView imagen5;
	ImageView imagen6;
	ImageView imagen7;
	ImageView imagen8;
	/**
	 * Category labels for the eight slots; each fill method looks them up again before the
	 * category chain writes to them.
	 */
	TextView cat8,cat7,cat6,cat5,cat4,cat3,cat2,cat1,nombreDelCanal;
	int categoriaDelTap;
	/**
	 * Progress dialog shown in onCreate and dismissed only at the end of comprobadorDeCategorias8,
	 * so it stays up if any earlier step of the chain throws.
	 */
	ProgressDialog dialogCargando;
	/**
	 * Created when the activity object is constructed on the main thread, so runnables posted to
	 * it from the parsing thread run on the UI thread where views may be touched.
	 */
	Handler mHandler = new Handler();

	/**
	 * Main-thread callback posted by Parseo after the download attempt; it copies entry fields
	 * into the shared andyou fields, fills the eight titles and starts the category chain.
	 */
	final Runnable mUpdateResultsTextoTaps = new Runnable() {
	    public void run() {
			// Any exception, such as a missing list or fewer than eight entries after a failed
			// download, is caught here and shown as a short toast instead of crashing.
			try {
				sitesList = MyXMLHandler.sitesList;					
				// Each pass overwrites the same andyou fields, so after the loop they hold the
				// last entry's values; with an empty list the loop does nothing and the fields
				// stay as they were.
				for (x=0;x<sitesList.getName().size();x++) {	
					andyou.accion = sitesList.getWebsite().get(x);
					andyou.titulo = sitesList.getName().get(x);
					andyou.categoria = sitesList.getCategory().get(x);		
					andyou.anual =sitesList.getCalYear().get(x);
					andyou.mes = sitesList.getCalMonth().get(x);
					andyou.dia =sitesList.getDay().get(x);							
				}
				
				TextView tit1,tit2,tit3,tit4,tit5,tit6,tit7,tit8; 
				// The label fields are looked up again here because comprobadorDeCategorias1 and
				// the following steps write to cat1..cat8.
				cat1 = (TextView)findViewById(R.id.textCat1);
				tit1 = (TextView)findViewById(R.id.textTitulo1);
				cat2 = (TextView)findViewById(R.id.textCat2);
				tit2 = (TextView)findViewById(R.id.textTitulo2);
				cat3 = (TextView)findViewById(R.id.textCat3);
				tit3 = (TextView)findViewById(R.id.textTitulo3);
				cat4 = (TextView)findViewById(R.id.textCat4);
				tit4 = (TextView)findViewById(R.id.textTitulo4);
				cat5 = (TextView)findViewById(R.id.textCat5);
				tit5 = (TextView)findViewById(R.id.textTitulo5);
				cat6 = (TextView)findViewById(R.id.textCat6);
				tit6 = (TextView)findViewById(R.id.textTitulo6);
				cat7 = (TextView)findViewById(R.id.textCat7);
				tit7 = (TextView)findViewById(R.id.textTitulo7);
				cat8 = (TextView)findViewById(R.id.textCat8);
				tit8 = (TextView)findViewById(R.id.textTitulo8);
				
				
				sitesList = MyXMLHandler.sitesList;			
				// Html.fromHtml lets titles carry simple markup; a title equal to the literal
				// marker "empty" is then replaced by the pending-content string, so the check must
				// come after the first setText.
				tit1.setText(Html.fromHtml(sitesList.getName().get(0)));
				if (sitesList.getName().get(0).equals("empty")){
					tit1.setText(getResources().getString(R.string.TXpendienteDeContenido));
				}
				tit2.setText(Html.fromHtml(sitesList.getName().get(1)));
				if (sitesList.getName().get(1).equals("empty")){
					tit2.setText(getResources().getString(R.string.TXpendienteDeContenido));
				}
				tit3.setText(Html.fromHtml(sitesList.getName().get(2)));
				if (sitesList.getName().get(2).equals("empty")){
					tit3.setText(getResources().getString(R.string.TXpendienteDeContenido));
				}
				tit4.setText(Html.fromHtml(sitesList.getName().get(3)));
				if (sitesList.getName().get(3).equals("empty")){
					tit4.setText(getResources().getString(R.string.TXpendienteDeContenido));
				}
				tit5.setText(Html.fromHtml(sitesList.getName().get(4)));
				if (sitesList.getName().get(4).equals("empty")){
					tit5.setText(getResources().getString(R.string.TXpendienteDeContenido));
				}
				tit6.setText(Html.fromHtml(sitesList.getName().get(5)));
				if (sitesList.getName().get(5).equals("empty")){
					tit6.setText(getResources().getString(R.string.TXpendienteDeContenido));
				}
				tit7.setText(Html.fromHtml(sitesList.getName().get(6)));
				if (sitesList.getName().get(6).equals("empty")){
					tit7.setText(getResources().getString(R.string.TXpendienteDeContenido));
				}
				tit8.setText(Html.fromHtml(sitesList.getName().get(7)));
				if (sitesList.getName().get(7).equals("empty")){
					tit8.setText(getResources().getString(R.string.TXpendienteDeContenido));
				}			
				
				// Starts the chain comprobadorDeCategorias1 to 8, which ends by dismissing
				// dialogCargando.
				comprobadorDeCategorias1();			
																
			 	} catch (Exception e) {
				Toast.makeText(presentacion2.this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();
				}
	        
	    }
	};

	/**
	 * Downloads and parses the current channel's XML on a new thread, then always posts
	 * mUpdateResultsTextoTaps, whether or not parsing succeeded.
	 */
	public void Parseo(){		
		Thread t = new Thread() {
		    public void run() {
		    	Log.i("control","Empieza el hilo que parsea el texto de los TAPS Parseo()");
		    	try {				
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
		
					// The channel name is put straight into the path; for andyou.canal "musica"
					// the request goes to .../app/channels/musica.xml.
					URL sourceUrl = new URL("http://www.tapchannels.example/app/channels/"+andyou.canal+".xml");			
					// The handler is registered as the SAX content handler; afterwards this class
					// reads the list through the static MyXMLHandler.sitesList rather than through
					// this instance.
					MyXMLHandler myXMLHandler = new MyXMLHandler();				
					xr.setContentHandler(myXMLHandler);
					InputStream flujo = sourceUrl.openStream();
					// The finally closes the stream even when parsing throws; the outer catch then
					// only logs, and control falls through to the post below.
					try { xr.parse(new InputSource(flujo)); } finally { flujo.close(); }
					} catch (Exception e) {
					Log.i("control","No se detecta conexion a internet");
					}
					
		    	// Posted outside the try so the UI update runs after both success and failure; on
		    	// failure the runnable's own catch shows the toast.
		    	mHandler.post(mUpdateResultsTextoTaps);
		    }
		  };
		  
		 t.start();
	}	 
	
	
	
	/**
	 * Opens popUpQr for taps whose category is "codigoqr"; the tap listeners call this instead of
	 * cajaDialogo for that category.
	 */
	public void popQR(){
		Intent intent;
		intent = new Intent();
		intent.setClass(this,popUpQr.class);
		startActivity(intent);		 
		onPause();
		}
	
	/**
	 * Runs the action of the tap shown in the detail dialog, choosing a branch by tipoDecategoria
	 * and using tipoDeaccion as the target; both were set by cajaDialogo from textoTap, and most
	 * branches cancel the dialog at the end.
	 */
	public void accionesDelBotonMaximizar(){		
		if (tipoDecategoria.equals("youtube")){
			
			Log.i("control","Parseo de enlace a:"+andyou.categoria);		  	
			try {
				// The target is opened as a plain VIEW URI; a missing handler app shows the
				// connection error toast.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tipoDeaccion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} catch (ActivityNotFoundException e) {			
				Toast.makeText(this, getResources().getString(R.string.TXerrordeconexion), Toast.LENGTH_SHORT).show();}			
			      
        dialog.cancel();}	  
	  

	else if (tipoDecategoria.equals("market")){	        
		if (tipoDeaccion.contains("https://market.android.com/")){
			  try {
				  	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tipoDeaccion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				  	} catch (Exception e) {
				  	Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();}}
		else{
			try {
			  	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="+tipoDeaccion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			  	} catch (ActivityNotFoundException e) {	
			  	Toast.makeText(this, getResources().getString(R.string.TXnohaymarket), Toast.LENGTH_SHORT).show();}}
		
	        dialog.cancel();}

		else if (tipoDecategoria.equals("llamada")){
	
		// The call itself waits for the confirmation dialog opened by autorizacionLLamada; the
		// detail dialog is closed right away.
		autorizacionLLamada();
		dialog.cancel();}

		else if (tipoDecategoria.equals("mail")){
			
		// Passes null because the method ignores its View argument and takes the address from
		// sitesList at textoTap.
		realizarEnvioMail(null);
		dialog.cancel();}

		else if (tipoDecategoria.equals("web")){
				
		try{
	
		// The string literal is the same action as Intent.ACTION_VIEW; NEW_TASK is set on the
		// intent before it is started.
		Intent i = new Intent("android.intent.action.VIEW", Uri.parse(tipoDeaccion));
		startActivity(i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	
		} catch (Exception e) {
		Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();}
		
		dialog.cancel();}

		else if (tipoDecategoria.equals("texto")){
		
		}

		else if (tipoDecategoria.equals("audio")){

		// The URI is set in the constructor and again through setDataAndType, which sets data and
		// the audio/mp3 type together so players that filter by MIME type can match.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(tipoDeaccion));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri data = Uri.parse(tipoDeaccion);
		i.setDataAndType(data, "audio/mp3");
	 
		try {
			startActivity(i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	  
	 
		} catch (ActivityNotFoundException e) {
		e.printStackTrace();}
		dialog.cancel();}

		else if (tipoDecategoria.equals("foto")){

		try{
		Intent i = new Intent("android.intent.action.VIEW", Uri.parse(tipoDeaccion));		
		startActivity(i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
		Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();}
		dialog.cancel();}

		else if (tipoDecategoria.equals("mapa")){
		try{	        	    
		// Html.fromHtml decodes entities and drops tags from the address before it becomes the geo
		// query, so "Calle Mayor &amp; Sol" is sent as "Calle Mayor & Sol".
		String locStr = "geo:0,0?q="+Html.fromHtml(tipoDeaccion);    
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(locStr)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));		    
		Toast toast = Toast.makeText(this,getResources().getString(R.string.TXlocalizandoubicacion),Toast.LENGTH_SHORT);
		// The default toast view is wrapped in a vertical layout under the app icon, so the
		// message shows with the icon above it.
		View toastView = toast.getView(); 
		LinearLayout linearLayoutWord = new LinearLayout(this);
		linearLayoutWord.setOrientation(LinearLayout.VERTICAL);
		ImageView imageCodeWord = new ImageView(this);
		imageCodeWord.setImageResource(R.drawable.icon);
		linearLayoutWord.addView(imageCodeWord);
		linearLayoutWord.addView(toastView); 
		toast.setView(linearLayoutWord); 
		toast.show();

		} catch (Exception e) {
		Toast.makeText(this, getResources().getString(R.string.TXdireccionNoValida), Toast.LENGTH_SHORT).show();}
		dialog.cancel();}

		else if (tipoDecategoria.equals("canal")){
	
		// Switching channel updates the shared channel name and its label on andyou, sets its
		// string flags, then finishes this activity; the flags are set before finish() so they are
		// in place when this screen closes.
		andyou.canal = tipoDeaccion;		        	
		andyou.canalActual.setText(tipoDeaccion);          
		andyou.esOnRestore = "no";           
		andyou.comprobarSiEsUpdate = "si";		
		andyou.cargandoHilo = "si";
		finish ();
		dialog.cancel();}

		else if (tipoDecategoria.equals("twitter")){

		try{	                	        	        	        	    
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/"+tipoDeaccion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));	        	  
		} catch (Exception e) {
		Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();}
		dialog.cancel();}

		else if (tipoDecategoria.equals("pdf")){
		// Downloading waits for confirmation in preguntaDescargaPdfTap, which reads its URL from
		// sitesList again.
		preguntaDescargaPdfTap();
		dialog.cancel();}

		else if (tipoDecategoria.equals("calendario")){

		// The calendar helper either asks between web and event or goes straight to the event
		// editor, depending on whether the stored target holds a URL.
		elegirUrlCalendario();
		dialog.cancel();}

		else if (tipoDecategoria.equals("codigoqr")){

		dialog.cancel();}	  
	}
	
	/**
	 * Fills the eight slot titles from sitesList and starts the category chain; called from
	 * onCreate, where an exception is not caught, so it needs a list with at least eight names and
	 * categories.
	 */
	public void asignacionDeCategoriasAlosTaps (){    
        
		cat1 = (TextView)findViewById(R.id.textCat1);
		TextView tit1,tit2,tit3,tit4,tit5,tit6,tit7,tit8; 
		tit1 = (TextView)findViewById(R.id.textTitulo1);
		tit2 = (TextView)findViewById(R.id.textTitulo2);
		tit3 = (TextView)findViewById(R.id.textTitulo3);
		tit4 = (TextView)findViewById(R.id.textTitulo4);
		tit5 = (TextView)findViewById(R.id.textTitulo5);
		tit6 = (TextView)findViewById(R.id.textTitulo6);
		tit7 = (TextView)findViewById(R.id.textTitulo7);
		tit8 = (TextView)findViewById(R.id.textTitulo8);
		cat2 = (TextView)findViewById(R.id.textCat2);
		cat3 = (TextView)findViewById(R.id.textCat3);
		cat4 = (TextView)findViewById(R.id.textCat4);
		cat5 = (TextView)findViewById(R.id.textCat5);
		cat6 = (TextView)findViewById(R.id.textCat6);
		cat7 = (TextView)findViewById(R.id.textCat7);
		cat8 = (TextView)findViewById(R.id.textCat8);

		// The field set here is also what the tap listeners in onCreate read when a tap is
		// clicked.
		sitesList = MyXMLHandler.sitesList;	

		// Only the first title gets this treatment: names longer than 15 characters get " ...+"
		// appended, so a 19-character name shows as the name followed by " ...+", while a
		// 15-character name is shown unchanged.
		if (sitesList.getName().get(0).length() > 15) {
		tit1.setText(Html.fromHtml(sitesList.getName().get(0) + " " + "...+"));} else  {
			tit1.setText(Html.fromHtml(sitesList.getName().get(0)));}
		

		// Runs after the length check, so the "empty" marker still ends up as the pending-content
		// text.
		if (sitesList.getName().get(0).equals("empty")){
		tit1.setText(getResources().getString(R.string.TXpendienteDeContenido));
					}
		tit2.setText(Html.fromHtml(sitesList.getName().get(1)));

		if (sitesList.getName().get(1).equals("empty")){
		tit2.setText(getResources().getString(R.string.TXpendienteDeContenido));
					}
		tit3.setText(Html.fromHtml(sitesList.getName().get(2)));

		if (sitesList.getName().get(2).equals("empty")){
		tit3.setText(getResources().getString(R.string.TXpendienteDeContenido));
					}
		tit4.setText(Html.fromHtml(sitesList.getName().get(3)));

		if (sitesList.getName().get(3).equals("empty")){
		tit4.setText(getResources().getString(R.string.TXpendienteDeContenido));
					}
		tit5.setText(Html.fromHtml(sitesList.getName().get(4)));

		if (sitesList.getName().get(4).equals("empty")){
		tit5.setText(getResources().getString(R.string.TXpendienteDeContenido));
					}
		tit6.setText(Html.fromHtml(sitesList.getName().get(5)));

		if (sitesList.getName().get(5).equals("empty")){
		tit6.setText(getResources().getString(R.string.TXpendienteDeContenido));
					}
		tit7.setText(Html.fromHtml(sitesList.getName().get(6)));

		if (sitesList.getName().get(6).equals("empty")){
		tit7.setText(getResources().getString(R.string.TXpendienteDeContenido));
					}
		tit8.setText(Html.fromHtml(sitesList.getName().get(7)));

		if (sitesList.getName().get(7).equals("empty")){
		tit8.setText(getResources().getString(R.string.TXpendienteDeContenido));
					}			
		
		
		comprobadorDeCategorias1();  
	}
	
	/**
	 * First of eight near-identical steps: it maps the category of entry 0 to a label string and
	 * an icon on slot 1, then calls the next step. A category matching no branch leaves label and
	 * icon as the layout set them.
	 */
	public void comprobadorDeCategorias1(){		
		
		// 1 /******************************************************************************************************************/		
		
		sitesList = MyXMLHandler.sitesList;			
		tipoDecategoria = sitesList.getCategory().get(0);  
		if (tipoDecategoria.equals("youtube")){
				
			cat1.setText(getResources().getString(R.string.nombreYoutube));
			imagen1.setImageResource(R.drawable.htyoutube);	}				
		else if (tipoDecategoria.equals("market")){					 
			cat1.setText(getResources().getString(R.string.nombreMarket));			
			imagen1.setImageResource(R.drawable.htmarket);		}				
		else if (tipoDecategoria.equals("llamada")){					 
			cat1.setText(getResources().getString(R.string.nombreLlamada));
			imagen1.setImageResource(R.drawable.htcall);	}			
		else if (tipoDecategoria.equals("mail")){		
				 			 
			cat1.setText(getResources().getString(R.string.nombreMail));
			imagen1.setImageResource(R.drawable.htgmail);	}				
		else if (tipoDecategoria.equals("web")){								 
			cat1.setText(getResources().getString(R.string.nombreWeb));
			// For web taps the icon depends on the URL: any address containing "facebook.com" gets
			// the Facebook icon, every other address gets the generic web icon.
			String tipoDeFacebook = 	sitesList.getWebsite().get(0);			
			if (tipoDeFacebook.contains("facebook.com")){
			imagen1.setImageResource(R.drawable.htfacebook);	}
			else {imagen1.setImageResource(R.drawable.htweb);}	}		
		else if (tipoDecategoria.equals("texto")){					 
			cat1.setText(getResources().getString(R.string.nombreTexto));
			imagen1.setImageResource(R.drawable.httext);	}					
		else if (tipoDecategoria.equals("audio")){						 
			cat1.setText(getResources().getString(R.string.nombreAudio));
			imagen1.setImageResource(R.drawable.htaudio);	}				
		else if (tipoDecategoria.equals("foto")){								 
			cat1.setText(getResources().getString(R.string.nombreFoto));
			imagen1.setImageResource(R.drawable.htfoto);	}				
		else if (tipoDecategoria.equals("mapa")){					
			cat1.setText(getResources().getString(R.string.nombreMap));
			imagen1.setImageResource(R.drawable.htmap);	}					
		else if (tipoDecategoria.equals("canal")){					 
			cat1.setText(getResources().getString(R.string.nombreCanal));
			imagen1.setImageResource(R.drawable.htcanal);	}				
		else if (tipoDecategoria.equals("twitter")){								 
			cat1.setText(getResources().getString(R.string.nombreTwitter));
			imagen1.setImageResource(R.drawable.httwitter);	}					
		else if (tipoDecategoria.equals("pdf")){								 
			cat1.setText(getResources().getString(R.string.nombrePdf));
			imagen1.setImageResource(R.drawable.htpdf);	}			
		else if (tipoDecategoria.equals("calendario")){					 
			cat1.setText(getResources().getString(R.string.nombreCalendario));
			imagen1.setImageResource(R.drawable.htcalendario);	}				
		else if (tipoDecategoria.equals("codigoqr")){							 
			cat1.setText(getResources().getString(R.string.nombreQr));
			imagen1.setImageResource(R.drawable.htqr);	}						
		else if (tipoDecategoria.equals("empty")){		
			// The "empty" marker gets the empty-tap label and the app icon as a placeholder.
			cat1.setText(getResources().getString(R.string.TXtapVacio));
			imagen1.setImageResource(R.drawable.icon);}
		
		// The steps run as a chain, each calling the next, so the order of slots is fixed from 1
		// to 8 and an exception in one step stops all later ones.
		comprobadorDeCategorias2();	
	}
	
	/**
	 * Same mapping as step 1 for entry 1 onto cat2 and imagen2, then hands over to step 3.
	 */
	public void comprobadorDeCategorias2(){		
		
		// 2 /******************************************************************************************************************/		
		
		sitesList = MyXMLHandler.sitesList;			
		// Index 1 must exist in the category list; a shorter list throws here.
		tipoDecategoria = sitesList.getCategory().get(1);       
		if (tipoDecategoria.equals("youtube")){				 
			cat2.setText(getResources().getString(R.string.nombreYoutube));
			imagen2.setImageResource(R.drawable.htyoutube);	}
			
		
		else if (tipoDecategoria.equals("market")){					 
			cat2.setText(getResources().getString(R.string.nombreMarket));
			imagen2.setImageResource(R.drawable.htmarket);	}				
		else if (tipoDecategoria.equals("llamada")){					 
			cat2.setText(getResources().getString(R.string.nombreLlamada));
			imagen2.setImageResource(R.drawable.htcall);	}			
		else if (tipoDecategoria.equals("mail")){					 
			cat2.setText(getResources().getString(R.string.nombreMail));
			imagen2.setImageResource(R.drawable.htgmail);	}			
		else if (tipoDecategoria.equals("web")){								 
			cat2.setText(getResources().getString(R.string.nombreWeb));
			// The Facebook check reads the website list at the same index as the category, so the
			// two lists must stay aligned.
			String tipoDeFacebook = 	sitesList.getWebsite().get(1);			
			if (tipoDeFacebook.contains("facebook.com")){
			imagen2.setImageResource(R.drawable.htfacebook);	}
			else {imagen2.setImageResource(R.drawable.htweb);}	}		
		else if (tipoDecategoria.equals("texto")){					 
			cat2.setText(getResources().getString(R.string.nombreTexto));
			imagen2.setImageResource(R.drawable.httext);	}				
		else if (tipoDecategoria.equals("audio")){					 
			cat2.setText(getResources().getString(R.string.nombreAudio));
			imagen2.setImageResource(R.drawable.htaudio);	}				
		else if (tipoDecategoria.equals("foto")){								 
			cat2.setText(getResources().getString(R.string.nombreFoto));
			imagen2.setImageResource(R.drawable.htfoto);	}				
		else if (tipoDecategoria.equals("mapa")){					
			cat2.setText(getResources().getString(R.string.nombreMap));
			imagen2.setImageResource(R.drawable.htmap);	}					
		else if (tipoDecategoria.equals("canal")){					 
			cat2.setText(getResources().getString(R.string.nombreCanal));
			imagen2.setImageResource(R.drawable.htcanal);	}				
		else if (tipoDecategoria.equals("twitter")){							 
			cat2.setText(getResources().getString(R.string.nombreTwitter));
			imagen2.setImageResource(R.drawable.httwitter);	}					
		else if (tipoDecategoria.equals("pdf")){								 
			cat2.setText(getResources().getString(R.string.nombrePdf));
			imagen2.setImageResource(R.drawable.htpdf);	}			
		else if (tipoDecategoria.equals("calendario")){					 
			cat2.setText(getResources().getString(R.string.nombreCalendario));
			imagen2.setImageResource(R.drawable.htcalendario);	}				
		else if (tipoDecategoria.equals("codigoqr")){							 
			cat2.setText(getResources().getString(R.string.nombreQr));
			imagen2.setImageResource(R.drawable.htqr);	}						
		else if (tipoDecategoria.equals("empty")){		
			cat2.setText(getResources().getString(R.string.TXtapVacio));
			imagen2.setImageResource(R.drawable.icon);	}
		
		comprobadorDeCategorias3();	
	}
	
	/**
	 * Same mapping for entry 2 onto cat3 and imagen3, then step 4.
	 */
	public void comprobadorDeCategorias3(){		
		
		// 3 /******************************************************************************************************************/		
		
		sitesList = MyXMLHandler.sitesList;			
		tipoDecategoria = sitesList.getCategory().get(2);       
		if (tipoDecategoria.equals("youtube")){				 
			cat3.setText(getResources().getString(R.string.nombreYoutube));
			imagen3.setImageResource(R.drawable.htyoutube);	}
			
		
		else if (tipoDecategoria.equals("market")){					 
			cat3.setText(getResources().getString(R.string.nombreMarket));
			imagen3.setImageResource(R.drawable.htmarket);	}				
		else if (tipoDecategoria.equals("llamada")){					 
			cat3.setText(getResources().getString(R.string.nombreLlamada));
			imagen3.setImageResource(R.drawable.htcall);	}			
		else if (tipoDecategoria.equals("mail")){					 
			cat3.setText(getResources().getString(R.string.nombreMail));
			imagen3.setImageResource(R.drawable.htgmail);	}			
		else if (tipoDecategoria.equals("web")){								 
			cat3.setText(getResources().getString(R.string.nombreWeb));
			String tipoDeFacebook = 	sitesList.getWebsite().get(2);			
			if (tipoDeFacebook.contains("facebook.com")){
			imagen3.setImageResource(R.drawable.htfacebook);	}
			else {imagen3.setImageResource(R.drawable.htweb);}	}		
		else if (tipoDecategoria.equals("texto")){					 
			cat3.setText(getResources().getString(R.string.nombreTexto));
			imagen3.setImageResource(R.drawable.httext);	}				
		else if (tipoDecategoria.equals("audio")){					 
			cat3.setText(getResources().getString(R.string.nombreAudio));
			imagen3.setImageResource(R.drawable.htaudio);	}				
		else if (tipoDecategoria.equals("foto")){								 
			cat3.setText(getResources().getString(R.string.nombreFoto));
			imagen3.setImageResource(R.drawable.htfoto);	}				
		else if (tipoDecategoria.equals("mapa")){					
			cat3.setText(getResources().getString(R.string.nombreMap));
			imagen3.setImageResource(R.drawable.htmap);	}					
		else if (tipoDecategoria.equals("canal")){					 
			cat3.setText(getResources().getString(R.string.nombreCanal));
			imagen3.setImageResource(R.drawable.htcanal);	}				
		else if (tipoDecategoria.equals("twitter")){							 
			cat3.setText(getResources().getString(R.string.nombreTwitter));
			imagen3.setImageResource(R.drawable.httwitter);	}					
		else if (tipoDecategoria.equals("pdf")){								 
			cat3.setText(getResources().getString(R.string.nombrePdf));
			imagen3.setImageResource(R.drawable.htpdf);	}			
		else if (tipoDecategoria.equals("calendario")){					 
			cat3.setText(getResources().getString(R.string.nombreCalendario));
			imagen3.setImageResource(R.drawable.htcalendario);	}				
		else if (tipoDecategoria.equals("codigoqr")){							 
			cat3.setText(getResources().getString(R.string.nombreQr));
			imagen3.setImageResource(R.drawable.htqr);	}						
		else if (tipoDecategoria.equals("empty")){		
			cat3.setText(getResources().getString(R.string.TXtapVacio));
			imagen3.setImageResource(R.drawable.icon);	}
		
		comprobadorDeCategorias4();	
	}
	
	/**
	 * Same mapping for entry 3 onto cat4 and imagen4, then step 5.
	 */
	public void comprobadorDeCategorias4(){		
		
		// 4 /******************************************************************************************************************/		
		
		sitesList = MyXMLHandler.sitesList;			
		tipoDecategoria = sitesList.getCategory().get(3);       
		if (tipoDecategoria.equals("youtube")){				 
			cat4.setText(getResources().getString(R.string.nombreYoutube));
			imagen4.setImageResource(R.drawable.htyoutube);	}
			
		
		else if (tipoDecategoria.equals("market")){					 
			cat4.setText(getResources().getString(R.string.nombreMarket));
			imagen4.setImageResource(R.drawable.htmarket);	}				
		else if (tipoDecategoria.equals("llamada")){					 
			cat4.setText(getResources().getString(R.string.nombreLlamada));
			imagen4.setImageResource(R.drawable.htcall);	}			
		else if (tipoDecategoria.equals("mail")){					 
			cat4.setText(getResources().getString(R.string.nombreMail));
			imagen4.setImageResource(R.drawable.htgmail);	}			
		else if (tipoDecategoria.equals("web")){								 
			cat4.setText(getResources().getString(R.string.nombreWeb));
			String tipoDeFacebook = 	sitesList.getWebsite().get(3);			
			if (tipoDeFacebook.contains("facebook.com")){
			imagen4.setImageResource(R.drawable.htfacebook);	}
			else {imagen4.setImageResource(R.drawable.htweb);}	}		
		else if (tipoDecategoria.equals("texto")){					 
			cat4.setText(getResources().getString(R.string.nombreTexto));
			imagen4.setImageResource(R.drawable.httext);	}				
		else if (tipoDecategoria.equals("audio")){					 
			cat4.setText(getResources().getString(R.string.nombreAudio));
			imagen4.setImageResource(R.drawable.htaudio);	}				
		else if (tipoDecategoria.equals("foto")){								 
			cat4.setText(getResources().getString(R.string.nombreFoto));
			imagen4.setImageResource(R.drawable.htfoto);	}				
		else if (tipoDecategoria.equals("mapa")){					
			cat4.setText(getResources().getString(R.string.nombreMap));
			imagen4.setImageResource(R.drawable.htmap);	}					
		else if (tipoDecategoria.equals("canal")){					 
			cat4.setText(getResources().getString(R.string.nombreCanal));
			imagen4.setImageResource(R.drawable.htcanal);	}				
		else if (tipoDecategoria.equals("twitter")){							 
			cat4.setText(getResources().getString(R.string.nombreTwitter));
			imagen4.setImageResource(R.drawable.httwitter);	}					
		else if (tipoDecategoria.equals("pdf")){								 
			cat4.setText(getResources().getString(R.string.nombrePdf));
			imagen4.setImageResource(R.drawable.htpdf);	}			
		else if (tipoDecategoria.equals("calendario")){					 
			cat4.setText(getResources().getString(R.string.nombreCalendario));
			imagen4.setImageResource(R.drawable.htcalendario);	}				
		else if (tipoDecategoria.equals("codigoqr")){							 
			cat4.setText(getResources().getString(R.string.nombreQr));
			imagen4.setImageResource(R.drawable.htqr);	}						
		else if (tipoDecategoria.equals("empty")){		
			cat4.setText(getResources().getString(R.string.TXtapVacio));
			imagen4.setImageResource(R.drawable.icon);	}
		
		comprobadorDeCategorias5();	
	}
	
	/**
	 * Same mapping for entry 4 onto cat5 and imagen5, then step 6.
	 */
	public void comprobadorDeCategorias5(){		
		
		// 5 /******************************************************************************************************************/		
		
		sitesList = MyXMLHandler.sitesList;			
		tipoDecategoria = sitesList.getCategory().get(4);       
		if (tipoDecategoria.equals("youtube")){				 
			cat5.setText(getResources().getString(R.string.nombreYoutube));
			imagen5.setImageResource(R.drawable.htyoutube);	}
			
		
		else if (tipoDecategoria.equals("market")){					 
			cat5.setText(getResources().getString(R.string.nombreMarket));
			imagen5.setImageResource(R.drawable.htmarket);	}				
		else if (tipoDecategoria.equals("llamada")){					 
			cat5.setText(getResources().getString(R.string.nombreLlamada));
			imagen5.setImageResource(R.drawable.htcall);	}			
		else if (tipoDecategoria.equals("mail")){					 
			cat5.setText(getResources().getString(R.string.nombreMail));
			imagen5.setImageResource(R.drawable.htgmail);	}			
		else if (tipoDecategoria.equals("web")){								 
			cat5.setText(getResources().getString(R.string.nombreWeb));
			String tipoDeFacebook = 	sitesList.getWebsite().get(4);			
			if (tipoDeFacebook.contains("facebook.com")){
			imagen5.setImageResource(R.drawable.htfacebook);	}
			else {imagen5.setImageResource(R.drawable.htweb);}	}		
		else if (tipoDecategoria.equals("texto")){					 
			cat5.setText(getResources().getString(R.string.nombreTexto));
			imagen5.setImageResource(R.drawable.httext);	}				
		else if (tipoDecategoria.equals("audio")){					 
			cat5.setText(getResources().getString(R.string.nombreAudio));
			imagen5.setImageResource(R.drawable.htaudio);	}				
		else if (tipoDecategoria.equals("foto")){								 
			cat5.setText(getResources().getString(R.string.nombreFoto));
			imagen5.setImageResource(R.drawable.htfoto);	}				
		else if (tipoDecategoria.equals("mapa")){					
			cat5.setText(getResources().getString(R.string.nombreMap));
			imagen5.setImageResource(R.drawable.htmap);	}					
		else if (tipoDecategoria.equals("canal")){					 
			cat5.setText(getResources().getString(R.string.nombreCanal));
			imagen5.setImageResource(R.drawable.htcanal);	}				
		else if (tipoDecategoria.equals("twitter")){							 
			cat5.setText(getResources().getString(R.string.nombreTwitter));
			imagen5.setImageResource(R.drawable.httwitter);	}					
		else if (tipoDecategoria.equals("pdf")){								 
			cat5.setText(getResources().getString(R.string.nombrePdf));
			imagen5.setImageResource(R.drawable.htpdf);	}			
		else if (tipoDecategoria.equals("calendario")){					 
			cat5.setText(getResources().getString(R.string.nombreCalendario));
			imagen5.setImageResource(R.drawable.htcalendario);	}				
		else if (tipoDecategoria.equals("codigoqr")){							 
			cat5.setText(getResources().getString(R.string.nombreQr));
			imagen5.setImageResource(R.drawable.htqr);	}						
		else if (tipoDecategoria.equals("empty")){		
			cat5.setText(getResources().getString(R.string.TXtapVacio));
			imagen5.setImageResource(R.drawable.icon);	}
		
		comprobadorDeCategorias6();	
	}
	
	/**
	 * Same mapping for entry 5 onto cat6 and imagen6, then step 7.
	 */
	public void comprobadorDeCategorias6(){		
		
		// 6 /******************************************************************************************************************/		
		
		sitesList = MyXMLHandler.sitesList;			
		tipoDecategoria = sitesList.getCategory().get(5);       
		if (tipoDecategoria.equals("youtube")){				 
			cat6.setText(getResources().getString(R.string.nombreYoutube));
			imagen6.setImageResource(R.drawable.htyoutube);	}
			
		
		else if (tipoDecategoria.equals("market")){					 
			cat6.setText(getResources().getString(R.string.nombreMarket));
			imagen6.setImageResource(R.drawable.htmarket);	}				
		else if (tipoDecategoria.equals("llamada")){					 
			cat6.setText(getResources().getString(R.string.nombreLlamada));
			imagen6.setImageResource(R.drawable.htcall);	}			
		else if (tipoDecategoria.equals("mail")){					 
			cat6.setText(getResources().getString(R.string.nombreMail));
			imagen6.setImageResource(R.drawable.htgmail);	}			
		else if (tipoDecategoria.equals("web")){								 
			cat6.setText(getResources().getString(R.string.nombreWeb));
			String tipoDeFacebook = 	sitesList.getWebsite().get(5);			
			if (tipoDeFacebook.contains("facebook.com")){
			imagen6.setImageResource(R.drawable.htfacebook);	}
			else {imagen6.setImageResource(R.drawable.htweb);}	}		
		else if (tipoDecategoria.equals("texto")){					 
			cat6.setText(getResources().getString(R.string.nombreTexto));
			imagen6.setImageResource(R.drawable.httext);	}				
		else if (tipoDecategoria.equals("audio")){					 
			cat6.setText(getResources().getString(R.string.nombreAudio));
			imagen6.setImageResource(R.drawable.htaudio);	}				
		else if (tipoDecategoria.equals("foto")){								 
			cat6.setText(getResources().getString(R.string.nombreFoto));
			imagen6.setImageResource(R.drawable.htfoto);	}				
		else if (tipoDecategoria.equals("mapa")){					
			cat6.setText(getResources().getString(R.string.nombreMap));
			imagen6.setImageResource(R.drawable.htmap);	}					
		else if (tipoDecategoria.equals("canal")){					 
			cat6.setText(getResources().getString(R.string.nombreCanal));
			imagen6.setImageResource(R.drawable.htcanal);	}				
		else if (tipoDecategoria.equals("twitter")){							 
			cat6.setText(getResources().getString(R.string.nombreTwitter));
			imagen6.setImageResource(R.drawable.httwitter);	}					
		else if (tipoDecategoria.equals("pdf")){								 
			cat6.setText(getResources().getString(R.string.nombrePdf));
			imagen6.setImageResource(R.drawable.htpdf);	}			
		else if (tipoDecategoria.equals("calendario")){					 
			cat6.setText(getResources().getString(R.string.nombreCalendario));
			imagen6.setImageResource(R.drawable.htcalendario);	}				
		else if (tipoDecategoria.equals("codigoqr")){							 
			cat6.setText(getResources().getString(R.string.nombreQr));
			imagen6.setImageResource(R.drawable.htqr);	}						
		else if (tipoDecategoria.equals("empty")){		
			cat6.setText(getResources().getString(R.string.TXtapVacio));
			imagen6.setImageResource(R.drawable.icon);	}
		
		comprobadorDeCategorias7();	
	}
	
	/**
	 * Same mapping for entry 6 onto cat7 and imagen7, then step 8.
	 */
	public void comprobadorDeCategorias7(){		
		
		// 7 /******************************************************************************************************************/		
		
		sitesList = MyXMLHandler.sitesList;			
		tipoDecategoria = sitesList.getCategory().get(6);       
		if (tipoDecategoria.equals("youtube")){				 
			cat7.setText(getResources().getString(R.string.nombreYoutube));
			imagen7.setImageResource(R.drawable.htyoutube);	}
			
		
		else if (tipoDecategoria.equals("market")){					 
			cat7.setText(getResources().getString(R.string.nombreMarket));
			imagen7.setImageResource(R.drawable.htmarket);	}				
		else if (tipoDecategoria.equals("llamada")){					 
			cat7.setText(getResources().getString(R.string.nombreLlamada));
			imagen7.setImageResource(R.drawable.htcall);	}			
		else if (tipoDecategoria.equals("mail")){					 
			cat7.setText(getResources().getString(R.string.nombreMail));
			imagen7.setImageResource(R.drawable.htgmail);	}			
		else if (tipoDecategoria.equals("web")){								 
			cat7.setText(getResources().getString(R.string.nombreWeb));
			String tipoDeFacebook = 	sitesList.getWebsite().get(6);			
			if (tipoDeFacebook.contains("facebook.com")){
			imagen7.setImageResource(R.drawable.htfacebook);	}
			else {imagen7.setImageResource(R.drawable.htweb);}	}		
		else if (tipoDecategoria.equals("texto")){					 
			cat7.setText(getResources().getString(R.string.nombreTexto));
			imagen7.setImageResource(R.drawable.httext);	}				
		else if (tipoDecategoria.equals("audio")){					 
			cat7.setText(getResources().getString(R.string.nombreAudio));
			imagen7.setImageResource(R.drawable.htaudio);	}				
		else if (tipoDecategoria.equals("foto")){								 
			cat7.setText(getResources().getString(R.string.nombreFoto));
			imagen7.setImageResource(R.drawable.htfoto);	}				
		else if (tipoDecategoria.equals("mapa")){					
			cat7.setText(getResources().getString(R.string.nombreMap));
			imagen7.setImageResource(R.drawable.htmap);	}					
		else if (tipoDecategoria.equals("canal")){					 
			cat7.setText(getResources().getString(R.string.nombreCanal));
			imagen7.setImageResource(R.drawable.htcanal);	}				
		else if (tipoDecategoria.equals("twitter")){							 
			cat7.setText(getResources().getString(R.string.nombreTwitter));
			imagen7.setImageResource(R.drawable.httwitter);	}					
		else if (tipoDecategoria.equals("pdf")){								 
			cat7.setText(getResources().getString(R.string.nombrePdf));
			imagen7.setImageResource(R.drawable.htpdf);	}			
		else if (tipoDecategoria.equals("calendario")){					 
			cat7.setText(getResources().getString(R.string.nombreCalendario));
			imagen7.setImageResource(R.drawable.htcalendario);	}				
		else if (tipoDecategoria.equals("codigoqr")){							 
			cat7.setText(getResources().getString(R.string.nombreQr));
			imagen7.setImageResource(R.drawable.htqr);	}						
		else if (tipoDecategoria.equals("empty")){		
			cat7.setText(getResources().getString(R.string.TXtapVacio));
			imagen7.setImageResource(R.drawable.icon);	}
		
		comprobadorDeCategorias8();	
	}
	
	/**
	 * Last step: maps entry 7 onto cat8 and imagen8 and then ends the loading phase.
	 */
	public void comprobadorDeCategorias8(){		
		
		// 8 /******************************************************************************************************************/		
		
		sitesList = MyXMLHandler.sitesList;			
		tipoDecategoria = sitesList.getCategory().get(7);       
		if (tipoDecategoria.equals("youtube")){				 
			cat8.setText(getResources().getString(R.string.nombreYoutube));
			imagen8.setImageResource(R.drawable.htyoutube);	}
			
		
		else if (tipoDecategoria.equals("market")){					 
			cat8.setText(getResources().getString(R.string.nombreMarket));
			imagen8.setImageResource(R.drawable.htmarket);	}				
		else if (tipoDecategoria.equals("llamada")){					 
			cat8.setText(getResources().getString(R.string.nombreLlamada));
			imagen8.setImageResource(R.drawable.htcall);	}			
		else if (tipoDecategoria.equals("mail")){					 
			cat8.setText(getResources().getString(R.string.nombreMail));
			imagen8.setImageResource(R.drawable.htgmail);	}			
		else if (tipoDecategoria.equals("web")){								 
			cat8.setText(getResources().getString(R.string.nombreWeb));
			String tipoDeFacebook = 	sitesList.getWebsite().get(7);			
			if (tipoDeFacebook.contains("facebook.com")){
			imagen8.setImageResource(R.drawable.htfacebook);	}
			else {imagen8.setImageResource(R.drawable.htweb);}	}		
		else if (tipoDecategoria.equals("texto")){					 
			cat8.setText(getResources().getString(R.string.nombreTexto));
			imagen8.setImageResource(R.drawable.httext);	}				
		else if (tipoDecategoria.equals("audio")){					 
			cat8.setText(getResources().getString(R.string.nombreAudio));
			imagen8.setImageResource(R.drawable.htaudio);	}				
		else if (tipoDecategoria.equals("foto")){								 
			cat8.setText(getResources().getString(R.string.nombreFoto));
			imagen8.setImageResource(R.drawable.htfoto);	}				
		else if (tipoDecategoria.equals("mapa")){					
			cat8.setText(getResources().getString(R.string.nombreMap));
			imagen8.setImageResource(R.drawable.htmap);	}					
		else if (tipoDecategoria.equals("canal")){					 
			cat8.setText(getResources().getString(R.string.nombreCanal));
			imagen8.setImageResource(R.drawable.htcanal);	}				
		else if (tipoDecategoria.equals("twitter")){							 
			cat8.setText(getResources().getString(R.string.nombreTwitter));
			imagen8.setImageResource(R.drawable.httwitter);	}					
		else if (tipoDecategoria.equals("pdf")){								 
			cat8.setText(getResources().getString(R.string.nombrePdf));
			imagen8.setImageResource(R.drawable.htpdf);	}			
		else if (tipoDecategoria.equals("calendario")){					 
			cat8.setText(getResources().getString(R.string.nombreCalendario));
			imagen8.setImageResource(R.drawable.htcalendario);	}				
		else if (tipoDecategoria.equals("codigoqr")){							 
			cat8.setText(getResources().getString(R.string.nombreQr));
			imagen8.setImageResource(R.drawable.htqr);	}						
		else if (tipoDecategoria.equals("empty")){		
			cat8.setText(getResources().getString(R.string.TXtapVacio));
			imagen8.setImageResource(R.drawable.icon);	}
		
		// The loading dialog is closed only here, after all eight slots are set, so it is
		// dismissed once the whole chain has succeeded.
		dialogCargando.dismiss();	
	}
            
	
	/**
	 * Loads date and title of the tap at textoTap into fields, then either offers a choice between
	 * the linked web page and a new calendar event, or goes straight to the event when the target
	 * holds no URL.
	 */
	public void elegirUrlCalendario(){		

		sitesList = MyXMLHandler.sitesList;

		tipoDeaccion = sitesList.getWebsite().get(textoTap);
		
		anualPre= sitesList.getCalYear().get(textoTap);
		mesPre=sitesList.getCalMonth().get(textoTap);
		diaPre=sitesList.getDay().get(textoTap);

		tituloCalendario= sitesList.getName().get(textoTap);

		// A target containing "http:" or "https:" counts as a link; anything else, such as plain
		// text, skips the dialog and calls ParseoFechas directly.
		if (tipoDeaccion.contains("http:") || tipoDeaccion.contains("https:")){

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(getResources().getString(R.string.TXverWeboEvento))
		.setCancelable(true)
		.setPositiveButton(getResources().getString(R.string.TXirAweb), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {

		try{
		// Runs inside the dialog listener after the user chooses, reading tipoDeaccion as it is at
		// that moment.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tipoDeaccion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}catch (Exception e){
		Toast.makeText(presentacion2.this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();}

		}
		})
		.setNegativeButton(getResources().getString(R.string.TXañadirEvento), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		
		// The date fields were stored before the dialog opened, so ParseoFechas still has them
		// when this button is pressed.
		ParseoFechas();}});
		AlertDialog alert = alt_bld.create();
		alert.setTitle(getResources().getString(R.string.TXeligeopcion));
		alert.setIcon(R.drawable.icon);
		alert.show();}

		else{    
		ParseoFechas();}
	}

	/**
	 * Builds an all-day yearly event from anualPre, mesPre and diaPre and opens the calendar
	 * editor with it. Year and day must be numeric strings or Integer.valueOf throws
	 * NumberFormatException.
	 */
	public void ParseoFechas(){		
		int elano = Integer.valueOf(anualPre.toString());
		int eldia = Integer.valueOf(diaPre.toString());
		// getInstance starts from the current moment, so only year, month and day are replaced and
		// the time of day stays as it is now; the event is all-day, so that time has no visible
		// effect.
		Calendar cal = Calendar.getInstance();  
		cal.set(Calendar.YEAR, elano);
	
		// The month must be one of the twelve upper-case English names; any other value leaves the
		// current month in place.
		if(mesPre.equals("JANUARY")){ cal.set(Calendar.MONTH, Calendar.JANUARY);}
		else if(mesPre.equals("FEBRUARY")){ cal.set(Calendar.MONTH, Calendar.FEBRUARY);}
		else if(mesPre.equals("MARCH")){ cal.set(Calendar.MONTH, Calendar.MARCH);}
		else if(mesPre.equals("APRIL")){ cal.set(Calendar.MONTH, Calendar.APRIL);}
		else if(mesPre.equals("MAY")){ cal.set(Calendar.MONTH, Calendar.MAY);}
		else if(mesPre.equals("JUNE")){ cal.set(Calendar.MONTH, Calendar.JUNE);}
		else if(mesPre.equals("JULY")){ cal.set(Calendar.MONTH, Calendar.JULY);}
		else if(mesPre.equals("AUGUST")){ cal.set(Calendar.MONTH, Calendar.AUGUST);}
		else if(mesPre.equals("SEPTEMBER")){ cal.set(Calendar.MONTH, Calendar.SEPTEMBER);}
		else if(mesPre.equals("OCTOBER")){ cal.set(Calendar.MONTH, Calendar.OCTOBER);}
		else if(mesPre.equals("NOVEMBER")){ cal.set(Calendar.MONTH, Calendar.NOVEMBER);}
		else if(mesPre.equals("DECEMBER")){ cal.set(Calendar.MONTH, Calendar.DECEMBER);}

		// The default lenient Calendar rolls over days past month end, so day "31" with "APRIL"
		// gives the first of May.
		cal.set(Calendar.DATE, eldia);

		// The item/event type with ACTION_EDIT asks a calendar app to open its edit screen with
		// these extras filled in.
		Intent intent = new Intent(Intent.ACTION_EDIT);  
		intent.setType("vnd.android.cursor.item/event");  
		// Begin and end are the same instant; with allDay true and the yearly rule the event shows
		// on that date every year.
		intent.putExtra("beginTime", cal.getTimeInMillis());  
		intent.putExtra("allDay", true);  
		intent.putExtra("rrule", "FREQ=YEARLY");  
		intent.putExtra("endTime", cal.getTimeInMillis());
	
		intent.putExtra("title", (tituloCalendario));  
		startActivity(intent);
		// Clearing mesPre means ParseoFechas needs elegirUrlCalendario to load the date again
		// before its next call.
		mesPre = null;  
	}

	/**
	 * Asks for confirmation before opening the PDF URL of the tap at textoTap with a VIEW intent.
	 */
	public void preguntaDescargaPdfTap() {
		  
		sitesList = MyXMLHandler.sitesList;
	    tipoDeaccion = sitesList.getWebsite().get(textoTap);
	    
	    
		  
		  AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		  // The builder makes the dialog non-cancelable, but the later alert.setCancelable(true)
		  // on the built dialog applies after it, so back still closes it.
		  alt_bld.setMessage(getResources().getString(R.string.TXdescargaPdf)).setCancelable(
		    false).setPositiveButton(getResources().getString(R.string.TXaceptar), new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int id) {
		 	
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tipoDeaccion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		    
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
	 * Opens a mail chooser addressed to the tap's stored address with empty subject and body.
	 */
	public void realizarEnvioMail(View view) {
		
		
		try{
			
			sitesList = MyXMLHandler.sitesList;	
			tipoDeaccion = sitesList.getWebsite().get(textoTap);
			
			// EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in a
			// one-element array.
			String[] destinatario = {tipoDeaccion};
			
			Intent sendIntent;
		  	sendIntent = new Intent(Intent.ACTION_SEND);
		  	sendIntent.putExtra(Intent.EXTRA_EMAIL, destinatario);
		  	sendIntent.putExtra(Intent.EXTRA_TEXT, "");
		  	sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		  	// The message/rfc822 type makes the chooser list apps that handle mail messages.
		  	sendIntent.setType("message/rfc822");
		  	startActivity(Intent.createChooser(sendIntent, "Title:").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		  	
  			
		} catch (Exception e) {
	  		Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();}
	}

	/**
	 * Shows the number of the tap at textoTap and places the call only if the user presses
	 * continue.
	 */
	public void autorizacionLLamada(){
		AutorizoLLamarA = tipoDeaccion;
		sitesList = MyXMLHandler.sitesList;
		// The number is reloaded from sitesList at textoTap, so it is right even if tipoDeaccion
		// was changed since the dialog opened.
		tipoDeaccion = sitesList.getWebsite().get(textoTap);
		
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);

		alt_bld.setMessage(getResources().getString(R.string.TXpidoAutorizacionLLamada) + tipoDeaccion).setCancelable(false).setPositiveButton(getResources().getString(R.string.TXcontinuar),
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			
		try{
			
		// ACTION_CALL dials without a further prompt and needs the CALL_PHONE permission; a
		// refusal or missing dialer is caught below and shown as the connection toast.
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tipoDeaccion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}catch (Exception e) {
		Toast.makeText(presentacion2.this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();}
		
		}
	
		}).setNegativeButton(getResources().getString(R.string.TXcancelar), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		
		dialog.cancel();}
	
	});
  	AlertDialog alert = alt_bld.create();
  	alert.setTitle(getResources().getString(R.string.TXautorizacionLLamada));
  	alert.setIcon(R.drawable.icon);
  	alert.show();


	}

	/**
	 * Builds and shows the detail dialog for the tap at textoTap: title, category label, corner
	 * icon and two controls, close and maximize, with maximize leading to
	 * accionesDelBotonMaximizar.
	 */
	public void cajaDialogo() {		
		sitesList = MyXMLHandler.sitesList;		
		andyou.titulo = sitesList.getName().get(textoTap);
		// These fields must be set before the dialog shows, because accionesDelBotonMaximizar
		// reads them rather than the index.
		tipoDecategoria = sitesList.getCategory().get(textoTap);
		tipoDeaccion = sitesList.getWebsite().get(textoTap);
				
		dialog = new Dialog(this);
		// The window feature is requested before setContentView, which Android requires for
		// requestWindowFeature to take effect.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle(null);
		dialog.setCancelable(true);
		
		dialog.setContentView(R.layout.dialogo_presentacion);		
				
		LinearLayout linearCerrar = (LinearLayout)dialog.findViewById(R.id.linearCerrar);
		LinearLayout linearPreview= (LinearLayout)dialog.findViewById(R.id.linearPreview);
		LinearLayout linearMaximizar= (LinearLayout)dialog.findViewById(R.id.linearMaximizar);
		ImageButton botonCerrar=(ImageButton) dialog.findViewById(R.id.IBcerrar);
		ImageButton botonMaximizar=(ImageButton) dialog.findViewById(R.id.IBmaximizar);
		
		ImageView iconitoEsquina=(ImageView) dialog.findViewById(R.id.imageIconito);
		  	
		TextView textoDelTap =(TextView)dialog.findViewById(R.id.textoDelTap);
		TextView tipoDeCategoria =(TextView)dialog.findViewById(R.id.textCategoria);
				  	
		  	
		textoDelTap.setText(Html.fromHtml(andyou.titulo));
		  	
		  	
		if (tipoDecategoria.equals("youtube")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreYoutube));
				iconitoEsquina.setImageResource(R.drawable.htyoutube);}
		                    	
		else if (tipoDecategoria.equals("market")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreMarket));
				iconitoEsquina.setImageResource(R.drawable.htmarket);}
		                    	
		else if (tipoDecategoria.equals("llamada")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreLlamada));
				iconitoEsquina.setImageResource(R.drawable.htcall);}
		                    	
		else if (tipoDecategoria.equals("mail")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreMail));
				iconitoEsquina.setImageResource(R.drawable.htgmail);}
		                    	
		else if (tipoDecategoria.equals("web")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreWeb));
				// Unlike the slot grid, the dialog uses the plain web icon for every web tap,
				// Facebook addresses included.
				iconitoEsquina.setImageResource(R.drawable.htweb);}
	                    	
		else if (tipoDecategoria.equals("texto")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreTexto));
				iconitoEsquina.setImageResource(R.drawable.httext);

				// Text taps have no action, so the maximize area is hidden.
				linearMaximizar.setVisibility(View.GONE);
		}       		
		else if (tipoDecategoria.equals("audio")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreAudio));
				iconitoEsquina.setImageResource(R.drawable.htaudio);}
	                    	
		else if (tipoDecategoria.equals("foto")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreFoto));
				iconitoEsquina.setImageResource(R.drawable.htfoto);}
		                    	
		else if (tipoDecategoria.equals("mapa")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreMap));
				iconitoEsquina.setImageResource(R.drawable.htmap);}
		                    	
		else if (tipoDecategoria.equals("canal")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreCanal));
				iconitoEsquina.setImageResource(R.drawable.htcanal);}
		                    	
		else if (tipoDecategoria.equals("twitter")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreTwitter));
				iconitoEsquina.setImageResource(R.drawable.httwitter);}
		                    	
		else if (tipoDecategoria.equals("pdf")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombrePdf));
				iconitoEsquina.setImageResource(R.drawable.htpdf);}
		                    	
		else if (tipoDecategoria.equals("calendario")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreCalendario));
				iconitoEsquina.setImageResource(R.drawable.htcalendario);}
		                    	
		else if (tipoDecategoria.equals("codigoqr")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.nombreQr));
				iconitoEsquina.setImageResource(R.drawable.htqr);}
		                    	
		else if (tipoDecategoria.equals("empty")){
		                    	
				tipoDeCategoria.setText(getResources().getString(R.string.TXpendienteDeContenido));
				iconitoEsquina.setImageResource(R.drawable.icon);

				// For an empty tap both the maximize and preview areas are hidden, leaving only
				// the title and close control.
				linearMaximizar.setVisibility(View.GONE);
				linearPreview.setVisibility(View.GONE);}
		                    	
	
		botonCerrar.setOnClickListener(new View.OnClickListener() {
		 	public void onClick(View v) {
		 		
		                    		
		 	dialog.cancel();}});
		                    	
		                    	
		botonMaximizar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				accionesDelBotonMaximizar();				
			}
		});
		                    	
		 // A touch listener, not a click listener: it cancels the dialog on the first touch event
		 // it receives and returns false, so the event is not consumed.
		 linearCerrar.setOnTouchListener(new View.OnTouchListener() {
		 	public boolean onTouch(View v, MotionEvent event) {
		                    	
		 	dialog.cancel();					   
					   return false;}});
		                    	
		 // This listener runs the action for each MotionEvent it receives, such as down and up,
		 // rather than once per click, and returns false so the event is not consumed.
		 linearMaximizar.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
		                    		
		                    		

		  accionesDelBotonMaximizar();
		  return false;}});	
		 
		dialog.show();
	 
	}
	
	/************************************************************************************************************************************************************/
	/************************************************************************************************************************************************************/
	/************************************************************************************ onCreate ***************************************************************/
	/************************************************************************************************************************************************************/
	/************************************************************************************************************************************************************/

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		
		// The transition is set right after super.onCreate so the entry animation replaces the
		// default one.
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.entradain,R.anim.entradaout);  
		setContentView(R.layout.presentacion2);
		
		// *******  ASIGNACION DE LOS ICONITOS  **************************************************************************//	
				            	
			       	imagen1 = (ImageView)findViewById(R.id.imagen1);			       	
			       	// The icons must be bound before asignacionDeCategoriasAlosTaps, since the
			       	// category chain sets their images.
			       	imagen2 = (ImageView)findViewById(R.id.imagen2);			       	
			       	imagen3 = (ImageView)findViewById(R.id.imagen3);			       	
			       	imagen4 = (ImageView)findViewById(R.id.imagen4);			       	
			       	imagen5 = (ImageView)findViewById(R.id.imagen5);			       	
			       	imagen6 = (ImageView)findViewById(R.id.imagen6);			       	
			       	imagen7 = (ImageView)findViewById(R.id.imagen7);			       	
			       	imagen8 = (ImageView)findViewById(R.id.imagen8);
			       	
			       	
		// Shown before the slots are filled and closed at the end of comprobadorDeCategorias8;
		// setCancelable lets the user dismiss it with back if the chain never gets there.
		dialogCargando = ProgressDialog.show
        (this, getResources().getString(R.string.TXunMomento),getResources().getString(R.string.TXconfigesparate), true);
    dialogCargando.setCancelable(true);
    
			       	
			       	nombreDelCanal = (TextView)findViewById(R.id.TVponCanal);
			       	// Shows the channel name stored on andyou, the same value Parseo puts into the
			       	// download URL.
			       	nombreDelCanal.setText(andyou.canal);
	            			           			
	            			           				       	
				ImageButton cerrar;
				cerrar = (ImageButton)findViewById(R.id.IBcierra);
				cerrar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
			
			finish ();
			
			}});
		
		// *******  ASIGNACION DE LOS BOTONES  *****************************************************************************//
				
		ImageButton tap1;
		// Each tap button shows the drawable stored on andyou; when that drawable is null the
		// loading placeholder is set instead.
		tap1 = (ImageButton)findViewById(R.id.IBtap1);
		tap1.setImageDrawable(andyou.bmd1);
		if (andyou.bmd1==null){tap1.setImageResource(R.drawable.taploading);}

		ImageButton tap2;
		tap2 = (ImageButton)findViewById(R.id.IBtap2);
		tap2.setImageDrawable(andyou.bmd2);
		if (andyou.bmd2==null){tap2.setImageResource(R.drawable.taploading);}

		ImageButton tap3;
		tap3 = (ImageButton)findViewById(R.id.IBtap3);
		tap3.setImageDrawable(andyou.bmd3);
		if (andyou.bmd3==null){tap3.setImageResource(R.drawable.taploading);}

		ImageButton tap4;
		tap4 = (ImageButton)findViewById(R.id.IBtap4);
		tap4.setImageDrawable(andyou.bmd4);
		if (andyou.bmd4==null){tap4.setImageResource(R.drawable.taploading);}

		ImageButton tap5;
		tap5 = (ImageButton)findViewById(R.id.IBtap5);
		tap5.setImageDrawable(andyou.bmd5);
		if (andyou.bmd5==null){tap5.setImageResource(R.drawable.taploading);}

		ImageButton tap6;
		tap6 = (ImageButton)findViewById(R.id.IBtap6);
		tap6.setImageDrawable(andyou.bmd6);
		if (andyou.bmd6==null){tap6.setImageResource(R.drawable.taploading);}

		ImageButton tap7;
		tap7 = (ImageButton)findViewById(R.id.IBtap7);
		tap7.setImageDrawable(andyou.bmd7);
		if (andyou.bmd7==null){tap7.setImageResource(R.drawable.taploading);}

		ImageButton tap8;
		tap8 = (ImageButton)findViewById(R.id.IBtap8);
		tap8.setImageDrawable(andyou.bmd8);
		if (andyou.bmd8==null){tap8.setImageResource(R.drawable.taploading);}
										
		// Runs before the listeners are attached and also sets the sitesList field that the
		// listeners read on click.
		asignacionDeCategoriasAlosTaps();
		
		tap1.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Each listener stores its fixed index in textoTap and in andyou.tapPulsado, then
		    	// sends QR taps to popQR and every other category to cajaDialogo.
		    	textoTap = 0;  
		    	andyou.tapPulsado = 0;
		    	
		    // The category is read again here from the list cached when the screen was filled,
		    // because the category chain left tipoDecategoria holding slot 8's value.
		    tipoDecategoria = sitesList.getCategory().get(0);
				     	
				if (tipoDecategoria.equals("codigoqr")){popQR();}				
				else {cajaDialogo();}}});
		 
		tap2.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Same as the first tap with index 1.
		    	textoTap = 1;
		    	andyou.tapPulsado = 1;
		    	
		    tipoDecategoria = sitesList.getCategory().get(1);
				     	
				   	if (tipoDecategoria.equals("codigoqr")){popQR();}				
				    else {cajaDialogo();}}});
		
		tap3.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Same as the first tap with index 2.
		    	textoTap = 2;
		    	andyou.tapPulsado = 2;
		    	
		    tipoDecategoria = sitesList.getCategory().get(2);
				     	
				if (tipoDecategoria.equals("codigoqr")){popQR();}				
				else {cajaDialogo();}}});
		
		tap4.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Same as the first tap with index 3.
		    	textoTap = 3;
		    	andyou.tapPulsado = 3;
		    	
		    tipoDecategoria = sitesList.getCategory().get(3);
				     	
				if (tipoDecategoria.equals("codigoqr")){popQR();}				
				else {cajaDialogo();}}});
		
		tap5.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Same as the first tap with index 4.
		    	textoTap = 4;
		    	andyou.tapPulsado = 4;
		    	
		    tipoDecategoria = sitesList.getCategory().get(4);
				     	
				if (tipoDecategoria.equals("codigoqr")){popQR();}				
				else {cajaDialogo();}}});
		
		tap6.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Same as the first tap with index 5.
		    	textoTap = 5;
		    	andyou.tapPulsado = 5;
		    	
		    tipoDecategoria = sitesList.getCategory().get(5);
				     	
				if (tipoDecategoria.equals("codigoqr")){popQR();}				
				else {cajaDialogo();}}});
		
		tap7.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Same as the first tap with index 6.
		    	textoTap = 6;
		    	andyou.tapPulsado = 6;
		    	
		    tipoDecategoria = sitesList.getCategory().get(6);
				     	
				if (tipoDecategoria.equals("codigoqr")){popQR();}				
				else {cajaDialogo();}}});
		
		tap8.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	// Same as the first tap with index 7, the last slot, which needs an eighth entry
		    	// in every list.
		    	textoTap = 7;
		    	andyou.tapPulsado = 7;
		    	
		    tipoDecategoria = sitesList.getCategory().get(7);
				     	
				if (tipoDecategoria.equals("codigoqr")){popQR();}				
				else {cajaDialogo();}}});
			
		}
	
	}
