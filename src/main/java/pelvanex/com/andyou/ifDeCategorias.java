/*
 * Turns the current tap's category and action, held in static fields of andyou, into the matching
 * preview panel on that screen. ifsDeCategoriasAlpulsarUnBoton compares andyou.categoria with each
 * known value and makes that category's panel visible. Web, photo and web-linked calendar entries
 * also load andyou.accion into the shared WebView. For YouTube links it extracts the video id, and
 * then parseoTituloYouTube and parseoCaptura each fetch data on a background thread and post a
 * Runnable to mHandler, which applies the result to the views. The fields id, imgLarge, doc and
 * bmCapturaYoTube carry data between these steps.
 */
package pelvanex.com.andyou;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class ifDeCategorias {
	
    /**
     * Written by the capture thread and read by mUpdateResultsCapturaYouTube. If the download
     * throws before the assignment, the field keeps whatever an earlier call stored.
     */
    Bitmap bmCapturaYoTube;
    private Context context;
    /**
     * Both background threads read id and imgLarge from these fields when they run, and both are
     * set before either thread starts.
     */
    String imgLarge, imgThumb, id = "";
    /**
     * Filled by the title thread and left unchanged when the fetch or the parse throws. The title
     * Runnable skips its work while doc is null.
     */
    Document doc = null;
    String title = "Youtube";
    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates this
     * object, and the posted Runnables run there. Views may only be updated from the main thread,
     * so this object has to be created on the main thread.
     */
    Handler mHandler = new Handler();
    
    /**
     * Each if compares against a different literal, so at most one block runs per call, and a
     * categoria that matches none of them changes nothing. andyou.categoria must be non-null, and
     * andyou.accion must be non-null for the calendario, youtube, web and foto cases. Nothing in
     * this method hides a panel that an earlier call made visible.
     */
    public void ifsDeCategoriasAlpulsarUnBoton()
	{
		if( andyou.categoria.equals("empty") )
		{
			Log.i("control", "Tipo de categoria: Es un Tap vacio");
				andyou.LinearVacio.setVisibility(View.VISIBLE);
				andyou.dialogo.setText(andyou.tapVacio);
		}
		//TAPS x DEFECTO
		if( andyou.categoria.equals("market") )
		{
			Log.i("control", "Tipo de categoria: Categoria Market");
			andyou.LinearMarket.setVisibility(View.VISIBLE);
		}
		
		if( andyou.categoria.equals("codigoqr") )
		{
			Log.i("control", "Tipo de categoria: Categoria Codigo QR");
			andyou.LinearQR.setVisibility(View.VISIBLE);
		}
		
		if( andyou.categoria.equals("canal") )
		{
			Log.i("control", "Tipo de categoria: Categoria Canales");
			andyou.LinearRecomendarCanales.setVisibility(View.VISIBLE);
		}
		
		if( andyou.categoria.equals("audio") )
		{
			Log.i("control", "Tipo de categoria: Categoria Audio");
			andyou.LinearMusica.setVisibility(View.VISIBLE);
		}

		if( andyou.categoria.equals("mail") )
		{
			Log.i("control", "Tipo de categoria: Categoria Mail");
			andyou.LinearMail.setVisibility(View.VISIBLE);
		}
		
		if( andyou.categoria.equals("pdf") )
		{
			Log.i("control", "Tipo de categoria: Categoria PDF");
			andyou.LinearTapPdf.setVisibility(View.VISIBLE);
		}
		
		if( andyou.categoria.equals("twitter") )
		{
			Log.i("control", "Tipo de categoria: Categoria Tap Twitter");
			andyou.LinearTapTwitter.setVisibility(View.VISIBLE);
		}
		
		if( andyou.categoria.equals("texto") )
		{
			Log.i("control", "Tipo de categoria: Categoria Texto");
			andyou.LinearTexto.setVisibility(View.VISIBLE);
		}
		
		if( andyou.categoria.equals("calendario") )
		{
			Log.i("control", "Tipo de categoria: Calendario");
			// A calendar entry whose action contains http: or https: anywhere in the string is
			// previewed as a web page. Any other action shows the calendar panel instead.
			if( andyou.accion.contains("http:") || andyou.accion.contains("https:") )
			{
				andyou.previewWeb.setVisibility(View.VISIBLE);
				Log.i("control", "SI es una web");
				try {
					// clearView wipes what the shared WebView showed for an earlier tap before the
					// new page loads.
					andyou.webView.clearView();
		            andyou.webView.getSettings().setJavaScriptEnabled(true);
					// The initial scale is a percentage, so 60 renders the page at 60% and more of
					// it fits in the preview.
					andyou.webView.setInitialScale(60);
					// shouldOverrideUrlLoading loads each followed link into this same WebView and
					// returns true, so navigation stays inside the preview. onLoadResource fires
					// once per fetched resource and keeps the spinner visible. onPageFinished
					// hides the spinner and clears the cache, including disk files.
					andyou.webView.setWebViewClient(new WebViewClient() {
					    @Override
					    public boolean shouldOverrideUrlLoading(WebView view, String url) {
					        view.loadUrl(url);
					        return true;
					    }
					    
					    @Override
					    public void onLoadResource(WebView view, String url) {
					    	Log.i("control", "Cargando Preview de Web..." );
					    	andyou.ProgressWebView.setVisibility(View.VISIBLE);
					    }
					    
					    @Override
					    public void onPageFinished(WebView view, String url) {
					    	Log.i("control", "Preview Web Cargada del todo..." );
					    	andyou.ProgressWebView.setVisibility(View.GONE);
					    	andyou.webView.clearCache(true);
					    }
					    
					});
		            
		            andyou.webView.loadUrl(andyou.accion);
			    	
				} catch (Exception e) {
					// TODO: handle exception
				}
			}else {
				Log.i("control", "No es una web");
				andyou.LinearCalendario.setVisibility(View.VISIBLE);
			}
		}
		
		if( andyou.categoria.equals("youtube") )
		{
			Log.i("control", "Tipo de categoria: Categoria YouTube");
			andyou.LinearYoutube.setVisibility(View.VISIBLE);
			// Only mUpdateResultsCapturaYouTube hides this spinner. If accion names neither
			// YouTube host, no thread is started and the spinner stays visible.
			andyou.ProgressWebView.setVisibility(View.VISIBLE);
			
			if ( andyou.accion.contains("youtube") || andyou.accion.contains("youtu.be") ) {
				
				if (andyou.accion.contains("youtube")) {
					// Example: for .../watch?v=abc123&t=10, the text after the last v= is
					// abc123&t=10, and cutting at the first & leaves abc123. Without any v=,
					// lastIndexOf gives -1, so the substring starts at index 1.
					id = andyou.accion.substring(andyou.accion.lastIndexOf("v=")+2); 
					if ( id.contains("&") ) {
						id = id.substring(0, id.indexOf("&"));
						}
				}
				if ( andyou.accion.contains("youtu.be") ){
					id = andyou.accion.substring(andyou.accion.lastIndexOf("/")+1); 
					if ( id.contains("?")) {
						id = id.substring(0, id.indexOf("?"));
					}
				}
				// Both image URLs follow the img.youtube.com/vi/<id>/<n>.jpg pattern.
				// parseoCaptura downloads only imgLarge.
				imgThumb = "http://img.youtube.com/vi/"+ id +"/2.jpg";
				imgLarge = "http://img.youtube.com/vi/"+ id +"/0.jpg";
				//Mego un HILO para cargar el título
				parseoTituloYouTube();
				
				//Mego un HILO para obtener la captura
				parseoCaptura();
				}
			
		}
		
		if( andyou.categoria.equals("llamada") )
		{
			Log.i("control", "Tipo de categoria: Categoria Llamada");
			andyou.LinearLlamada.setVisibility(View.VISIBLE);
		}
	
		// web and foto share one path. The URL always loads into the WebView, and then the action
		// string decides which panel appears.
		if( andyou.categoria.equals("web") || andyou.categoria.equals("foto") )
		{
			Log.i("control", "Tipo de categoria: web o foto URL");

			try 
			{
				Log.i("control", "empieza previsualizacion de webview" );
	            andyou.webView.getSettings().setJavaScriptEnabled(true);
				andyou.webView.setInitialScale(60);
				andyou.webView.setWebViewClient(new WebViewClient() {
				    @Override
				    public boolean shouldOverrideUrlLoading(WebView view, String url) {
				        view.loadUrl(url);
				        return true;
				    }
				    
				    @Override
				    public void onLoadResource(WebView view, String url) {
				    	Log.i("control", "Cargando Preview de Web..." );
				    	andyou.ProgressWebView.setVisibility(View.VISIBLE);
				    }
				    
				    @Override
				    public void onPageFinished(WebView view, String url) {
				    	Log.i("control", "Preview Web Cargada del todo..." );
				    	andyou.ProgressWebView.setVisibility(View.GONE);
				    	andyou.webView.clearCache(true);
				    }
				});
	            
	            andyou.webView.loadUrl(andyou.accion);
				
	            if ( andyou.accion.contains("http://www.twitter.com/") ||andyou.accion.contains("http://twitter.com/") || andyou.accion.contains("https://www.twitter.com/") ||andyou.accion.contains("https://twitter.com/")) {
					Log.i("control", "Es un enlace a un perfil de twitter");
					andyou.LinearTwitter.setVisibility(View.VISIBLE);
				}
				
				else if (andyou.accion.contains(".pdf")) {
					Log.i("control", "Es un enlace a un pdf");
					andyou.LinearPdf.setVisibility(View.VISIBLE);
				
				}
				else {
					andyou.previewWeb.setVisibility(View.VISIBLE);
				}
			}
	        
			
	          catch (Exception e) {
					// TODO: handle exception
				}
		}

	}
    
    /**
     * Runs on the handler's thread once the capture thread ends. It hides the spinner first and
     * then shows bmCapturaYoTube stretched to the view's bounds with FIT_XY, which does not keep
     * the aspect ratio.
     */
    final Runnable mUpdateResultsCapturaYouTube = new Runnable() {
        public void run() {
        	try {
        		
        		andyou.ProgressWebView.setVisibility(View.GONE);
				andyou.previewYoutube.setImageBitmap(bmCapturaYoTube);
				andyou.previewYoutube.setScaleType(ImageView.ScaleType.FIT_XY); 
				
				} catch (Exception e) {
					// TODO: handle exception
				}
        }
     };
     
     final Runnable mUpdateResultsCapturaTituloYouTube = new Runnable() {
 		public void run() {
         	try {
         		
         		if( doc != null ) {
             		// Reads the text of the first title element in the parsed feed. If there is no
             		// such element, item(0) returns null, the exception is caught, and the label
             		// keeps its previous text.
             		title = doc.getElementsByTagName("title").item(0).getFirstChild().getNodeValue();
             		andyou.tituloYoutube.setText(title);
             		// For a 45-character title, the ellipsis view gets "..."; a title of 30
             		// characters or fewer leaves that view as it is.
             		if(title.length()>30) andyou.puntosSuspensivos.setText("...");
             		Log.i("control", "Título: " + title );
         		}
 				
 				} catch (Exception e) {
 					// TODO: handle exception
 				}
         	}
     };
    
     /**
      * Android throws NetworkOnMainThreadException for network calls on the main thread, so the
      * download runs on its own thread. The thread decodes imgLarge into a Bitmap and closes both
      * streams in finally even when decoding fails.
      */
     public void parseoCaptura() {
	        Thread t = new Thread()
	        {
	             public void run()
	             {
	 	        	Log.i("control", "Empieza el hilo que parsea la CAPTURA de YOUTUBE" );
	            	try {
	            		URL aURL = new URL(imgLarge);
	                     URLConnection conn = aURL.openConnection();
	                     conn.connect();
	                     InputStream is = conn.getInputStream();
	                     BufferedInputStream bis = new BufferedInputStream(is);
	                     try { bmCapturaYoTube = BitmapFactory.decodeStream(bis); }
	                     finally { bis.close(); is.close(); }
	        	 } catch (Exception e) {
	             	// TODO: handle exception
	             }

	        	// The post sits outside the try, so the UI update is queued even after a failed
	        	// download, and that update is what hides the spinner in that case.
	        	mHandler.post(mUpdateResultsCapturaYouTube);
	          }
	       };
	       t.start();
		
        }
		
     
     /**
      * Fetches the video's entry from the gdata feed URL built from id and parses it into a DOM
      * Document stored in doc. The three catches leave doc unchanged on a network failure, a
      * parser setup failure or malformed XML.
      */
     public void parseoTituloYouTube() {
	        Thread t = new Thread()
	        {
	             public void run()
	             {
	        	String strURL = "http://gdata.youtube.com/feeds/api/videos/" + id;
	        	Log.i("control", "Empieza el hilo que parsea la CAPTURA de TITULO de YOUTUBE" );
	        	try {
					URL url = new URL(strURL);
					URLConnection urlConn = url.openConnection();
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
					// Do not expand entities from the remote feed
					dbf.setExpandEntityReferences(false);
					DocumentBuilder db = dbf.newDocumentBuilder();  
					doc = db.parse(urlConn.getInputStream());
				} catch (IOException e) {
				} catch (ParserConfigurationException e) {
				} catch (SAXException e) {
				} 
	    	// As with the capture thread, the title Runnable is posted on success and on failure
	    	// alike. It relies on its doc null check to decide whether there is anything to show.
	    	mHandler.post(mUpdateResultsCapturaTituloYouTube);
	          }
	       };
	       t.start();
		
	    }
     
}
