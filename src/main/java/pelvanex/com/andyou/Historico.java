/*
 * Shows up to twelve history rows for the channel named in andyou.canal, each with a title and a
 * category icon, and runs a row's action when its icon is tapped. Parse() opens a progress dialog
 * and reads an XML feed on a background thread, then posts mUpdateResultsTextoHistorico to the
 * main thread. That runnable copies the list left in MyXMLHandlerHistorico.sitesListHistorico and
 * fills titles and icons through icono0 to icono11. Taps and long presses first copy one row's
 * values into shared fields, mostly static, and botonAccion and TextoCompletoDelTapTitulo read
 * only those fields, so the copy must come first. Each row handler first asks sinEntrada whether
 * the row exists.
 */
package pelvanex.com.andyou;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

import parseos.MyXMLHandlerHistorico;
import parseos.SitesListHistorico;

public class Historico extends Activity {
			
	/*Iconos*/
	ImageView hticon0;
	/**
	 * One icon view per history row, indexed 0 to 11 to match the list position. onCreate looks
	 * them up so it can attach click listeners, and each iconoN method looks up its own view again
	 * before setting the image.
	 */
	ImageView hticon1;
	ImageView hticon2;
	ImageView hticon3;
	ImageView hticon4;
	ImageView hticon5;
	ImageView hticon6;
	ImageView hticon7;
	ImageView hticon8;
	ImageView hticon9;
	ImageView hticon10;
	ImageView hticon11;
		
	/*TextView del historico*/
	TextView tituloZero;
	/**
	 * Title views for rows 0 to 11. Each is looked up only when the loaded list reaches that row,
	 * so a row past the end of the list keeps whatever text it showed before.
	 */
	TextView tituloOne;
	TextView tituloTwo;
	TextView tituloThree;
	TextView tituloFour;
	TextView tituloFive;
	TextView tituloSix;
	TextView tituloSeven;
	TextView tituloEight;
	TextView tituloNine;
	TextView tituloTen;
	TextView tituloEleven;
	
	/*Layouts del historico*/
	LinearLayout layout0;
	/**
	 * Row containers that carry the long-press listeners. They stay null until Parse() looks them
	 * up, which is why onCreate calls Parse() before it attaches listeners to them.
	 */
	LinearLayout layout1;
	LinearLayout layout2;
	LinearLayout layout3;
	LinearLayout layout4;
	LinearLayout layout5;
	LinearLayout layout6;
	LinearLayout layout7;
	LinearLayout layout8;
	LinearLayout layout9;
	LinearLayout layout10;
	LinearLayout layout11;
	
	/*Parseo historico*/
	 SitesListHistorico sitesListHistorico = null;
	 /**
	  * Static fields that hold the action, category and title of the row being handled, shared by
	  * every instance of this class. After a load they hold the list's last entry. Each tap or
	  * long press then overwrites them with its own row before botonAccion or the text dialog
	  * reads them.
	  */
	 public static String historicoAccion;
	 public static String historicoCategoria;
	 public static String historicoTitulo;
	 
	 /*Parseo fechas calendario*/
	 public String anualHist = null;
	 /**
	  * Year, month and day strings of the row last tapped, or of the last entry loaded.
	  * ParseoFechas reads them to build a calendar event and matches mesHist against uppercase
	  * English month names.
	  */
	 public String mesHist = null;
	 public String diaHist = null;
	 
	 /*AUTORIZO A LLAMAR A*/
	 String AutorizoLLamarA;
	 
	 /**
	  * Header text that shows the current channel name, set once in onCreate.
	  */
	 TextView canalActual;
	 Button cancelarHistorico;
	 ImageButton updateHist;
	 
	 /**
	  * Value written to the tutorial preference when the how-to dialog's button is pressed, taken
	  * from a string resource.
	  */
	 String muestroTutorial;
	 
	 /*Variable cargando*/
	ProgressDialog dialog;
	
	/**
	 * Title handed to TextoCompletoDelTapTitulo. Every caller sets it from the tapped row's name
	 * just before the call, and that method copies it into historicoTitulo.
	 */
	String textoProvisional;
	
	/*Declaración*/
	 int i;

	/*Fila sin entrada: el historico no ha cargado, o tiene menos filas*/
	boolean sinEntrada(int fila) {
		// True when nothing is loaded or the row index lies past the end of the name list.
		// Example: with five names, sinEntrada(7) tests 7 >= 5, returns true, and the handler for
		// row 7 returns at once. Only the name list's size is checked, and the other lists are
		// read at the same index.
		return sitesListHistorico == null || fila >= sitesListHistorico.getName().size();
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted through it
	 * run on the main thread, where views may be changed.
	 */
	Handler mHandler = new Handler();
	/**
	 * Runs on the main thread after each background parse, whether or not the parse worked, and
	 * turns the loaded list into row titles and icons.
	 */
	final Runnable mUpdateResultsTextoHistorico = new Runnable() {
		public void run() {			 			
			// Takes whatever list the handler class holds in its static field. The parse thread
			// sets that field to null on failure, so a failed load reaches the catch below through
			// the size() call and does not show another channel's rows.
			sitesListHistorico = MyXMLHandlerHistorico.sitesListHistorico;
			try {
				// The loop counter is the field i, not a local. The loop visits every entry, but
				// only indexes 0 to 11 have a row on screen, so later entries just overwrite the
				// shared fields. After the loop those fields hold the last entry's values.
				for (i = 0; i < sitesListHistorico.getName().size(); i++) {
										
					// The shared fields are set before the iconoN call below, because the icon
					// methods read historicoCategoria and do not take the row as an argument.
					historicoAccion = sitesListHistorico.getWebsite().get(i);
					historicoCategoria = sitesListHistorico.getCategory().get(i);
					historicoTitulo = sitesListHistorico.getName().get(i);
			    	
			    	// Date fields are refreshed the same way. An icon tap later replaces them with
			    	// its own row's date before botonAccion runs.
			    	anualHist = sitesListHistorico.getCalYear().get(i);
					mesHist = sitesListHistorico.getCalMonth().get(i);
					diaHist = sitesListHistorico.getDay().get(i);
			    	
			    	////////////////////////////////////////////////////////////////////////ZERO
			    	if (i == 0){
			    		// Looked up here, when the list first reaches this row.
			    		tituloZero = (TextView) findViewById(R.id.tituloZero);												    		
						// A name equal to the literal "empty" marks a placeholder row. It shows
						// the localized no-entry text and is not parsed as HTML.
						if(sitesListHistorico.getName().get(0).equals("empty")){						
							tituloZero.setText(getResources().getString(R.string.TXnoTapEnHistorico));
						}else{
							// Html.fromHtml renders the feed's markup, so tags in the title show
							// as formatting and not as raw text.
							tituloZero.setText(Html.fromHtml(historicoTitulo));
						}						
			    		// Picks the icon from historicoCategoria, which this loop set for the same
			    		// index a few lines above.
			    		icono0();
			    	}				    				
			    	////////////////////////////////////////////////////////////////////////ONE
			    	if (i == 1){			    		
			    		// Rows 1 to 11 repeat the row 0 steps with their own view id and icon
			    		// method. The index in each getName().get call must match the i test
			    		// around it.
			    		tituloOne = (TextView) findViewById(R.id.tituloOne);												    		
						if(sitesListHistorico.getName().get(1).equals("empty")){						
							tituloOne.setText(getResources().getString(R.string.TXnoTapEnHistorico));
						}else{
							tituloOne.setText(Html.fromHtml(historicoTitulo));
						}						
			    		icono1();
			    	}				    	
			    	////////////////////////////////////////////////////////////////////////TWO
			    	if (i == 2){			    		
			    		// Row 2: same steps, with index 2 in both the view id and the placeholder
			    		// test.
			    		tituloTwo = (TextView) findViewById(R.id.tituloTwo);												    		
						if(sitesListHistorico.getName().get(2).equals("empty")){						
							tituloTwo.setText(getResources().getString(R.string.TXnoTapEnHistorico));
						}else{
							tituloTwo.setText(Html.fromHtml(historicoTitulo));
						}						
			    		icono2();
			    	}				    	
			    	////////////////////////////////////////////////////////////////////////THREE
			    	if (i == 3){			    		
			    		tituloThree = (TextView) findViewById(R.id.tituloThree);												    		
						if(sitesListHistorico.getName().get(3).equals("empty")){						
							tituloThree.setText(getResources().getString(R.string.TXnoTapEnHistorico));
						}else{
							tituloThree.setText(Html.fromHtml(historicoTitulo));
						}						
			    		icono3();
			    	}				    	
			    	////////////////////////////////////////////////////////////////////////FOUR
			    	if (i == 4){			    		
			    		tituloFour = (TextView) findViewById(R.id.tituloFour);												    		
						if(sitesListHistorico.getName().get(4).equals("empty")){						
							tituloFour.setText(getResources().getString(R.string.TXnoTapEnHistorico));
						}else{
							tituloFour.setText(Html.fromHtml(historicoTitulo));
						}						
			    		icono4();
			    	}				    	
			    	////////////////////////////////////////////////////////////////////////FIVE
			    	if (i == 5){			    		
			    		tituloFive = (TextView) findViewById(R.id.tituloFive);												    		
						if(sitesListHistorico.getName().get(5).equals("empty")){						
							tituloFive.setText(getResources().getString(R.string.TXnoTapEnHistorico));
						}else{
							tituloFive.setText(Html.fromHtml(historicoTitulo));
						}						
			    		icono5();
			    	}				    	
			    	////////////////////////////////////////////////////////////////////////SIX
			    	if (i == 6){			    		
			    		// Row 6 follows the same pattern. The placeholder test reads the list
			    		// directly, while the non-placeholder branch uses the historicoTitulo
			    		// copied for this i.
			    		tituloSix = (TextView) findViewById(R.id.tituloSix);												    		
						if(sitesListHistorico.getName().get(6).equals("empty")){						
							tituloSix.setText(getResources().getString(R.string.TXnoTapEnHistorico));
						}else{
							tituloSix.setText(Html.fromHtml(historicoTitulo));
						}						
			    		icono6();
			    	}				    	
			    	////////////////////////////////////////////////////////////////////////SEVEN
			    	if (i == 7){			    		
			    		tituloSeven = (TextView) findViewById(R.id.tituloSeven);												    		
						if(sitesListHistorico.getName().get(7).equals("empty")){						
							tituloSeven.setText(getResources().getString(R.string.TXnoTapEnHistorico));
						}else{
							tituloSeven.setText(Html.fromHtml(historicoTitulo));
						}						
			    		icono7();
			    	}				    	
			    	////////////////////////////////////////////////////////////////////////EIGHT
			    	if (i == 8){			    		
			    		tituloEight = (TextView) findViewById(R.id.tituloEight);												    		
						if(sitesListHistorico.getName().get(8).equals("empty")){						
							tituloEight.setText(getResources().getString(R.string.TXnoTapEnHistorico));
						}else{
							tituloEight.setText(Html.fromHtml(historicoTitulo));
						}						
			    		icono8();
			    	}				    	
			    	////////////////////////////////////////////////////////////////////////NINE
			    	if (i == 9){			    		
			    		tituloNine = (TextView) findViewById(R.id.tituloNine);												    		
						if(sitesListHistorico.getName().get(9).equals("empty")){						
							tituloNine.setText(getResources().getString(R.string.TXnoTapEnHistorico));
						}else{
							tituloNine.setText(Html.fromHtml(historicoTitulo));
						}						
			    		icono9();
			    	}				    	
			    	////////////////////////////////////////////////////////////////////////TEN
			    	if (i == 10){			    		
			    		// Row 10: the branch runs only when the list has at least eleven entries,
			    		// because the loop stops at size().
			    		tituloTen = (TextView) findViewById(R.id.tituloTen);												    		
						if(sitesListHistorico.getName().get(10).equals("empty")){						
							tituloTen.setText(getResources().getString(R.string.TXnoTapEnHistorico));
						}else{
							tituloTen.setText(Html.fromHtml(historicoTitulo));
						}						
			    		icono10();
			    	}				    	
			    	////////////////////////////////////////////////////////////////////////ELEVEN
			    	if (i == 11){			    		
			    		// Last row that has a view. A list longer than twelve entries still runs
			    		// the loop for the extra entries, but nothing more is shown for them.
			    		tituloEleven = (TextView) findViewById(R.id.tituloEleven);												    		
						if(sitesListHistorico.getName().get(11).equals("empty")){						
							tituloEleven.setText(getResources().getString(R.string.TXnoTapEnHistorico));
						}else{
							tituloEleven.setText(Html.fromHtml(historicoTitulo));
						}						
			    		icono11();
			    	}				    	
			   }
			   // Closes the progress dialog opened by the Parse call that posted this run.
			   dialog.dismiss();
			} catch (Exception e) {
			   // Any exception in the loop, including the null list left by a failed parse, ends
			   // up here. Rows already filled before the exception stay as they are.
			   Log.i("control","No hay canal definido para la busqueda");
			   dialog.dismiss();
			   // The dialog is dismissed before the cannot-connect message so it does not stay
			   // open over the screen.
			   Toast.makeText(Historico.this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/***********************************************************ICONOS*************************************************************************/
	public void icono0()
	{					  		  
		// Sets row 0's icon by comparing the shared historicoCategoria with each category string
		// resource. The tests are separate ifs, not else-if. A category that matches none leaves
		// the icon as it was, and if two resources held equal text, the later drawable would win.
		hticon0 = (ImageView) findViewById(R.id.hticon0);					
		// equals is called on historicoCategoria, so a null category throws here. During the load
		// loop that exception is caught and shows the cannot-connect message.
		if (historicoCategoria.equals(getResources().getString(R.string.catmap))){      	    	
			hticon0.setImageResource(R.drawable.htmap);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){      	    	
			hticon0.setImageResource(R.drawable.htmarket);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){      	    	
			hticon0.setImageResource(R.drawable.htyoutube);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmail))){      	    	
			hticon0.setImageResource(R.drawable.htgmail);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){      	    	
			hticon0.setImageResource(R.drawable.htfoto);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catweb))){      	    	
			// Web rows are split by the row's own address. If it contains the checked domain
			// string, the dedicated drawable is used; anything else gets the generic web drawable.
			// The index here is fixed at 0 to match this method's row.
			if (sitesListHistorico.getWebsite().get(0).contains("facebook.com")){
				hticon0.setImageResource(R.drawable.htfacebook);
			}else{
				hticon0.setImageResource(R.drawable.htweb);
			}
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){      	    	
			hticon0.setImageResource(R.drawable.htaudio);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){      	    	
			hticon0.setImageResource(R.drawable.httext);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){      	    	
			hticon0.setImageResource(R.drawable.htcall);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){      	    	
			hticon0.setImageResource(R.drawable.htcanal);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){      	    	
			hticon0.setImageResource(R.drawable.httwitter);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){      	    	
			hticon0.setImageResource(R.drawable.htcalendario);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){      	    	
			hticon0.setImageResource(R.drawable.htpdf);
		}
		// Last test in the chain. No default drawable is set after it.
		if (historicoCategoria.equals(getResources().getString(R.string.catqr))){      	    	
			hticon0.setImageResource(R.drawable.htqr);
		}				 
	}	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void icono1()
	{
		// Same category-to-drawable mapping as icono0, applied to row 1's view.
		hticon1 = (ImageView) findViewById(R.id.hticon1);					
		if (historicoCategoria.equals(getResources().getString(R.string.catmap))){      	    	
			hticon1.setImageResource(R.drawable.htmap);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){      	    	
			hticon1.setImageResource(R.drawable.htmarket);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){      	    	
			hticon1.setImageResource(R.drawable.htyoutube);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmail))){      	    	
			hticon1.setImageResource(R.drawable.htgmail);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){      	    	
			hticon1.setImageResource(R.drawable.htfoto);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catweb))){      	    					
			// Row 1 reads its own address at index 1 for the web test. That works because the load
			// loop calls icono1 only when i is 1.
			if (sitesListHistorico.getWebsite().get(1).contains("facebook.com")){
				hticon1.setImageResource(R.drawable.htfacebook);
			}else{
				hticon1.setImageResource(R.drawable.htweb);
			}
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){      	    	
			hticon1.setImageResource(R.drawable.htaudio);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){      	    	
			hticon1.setImageResource(R.drawable.httext);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){      	    	
			hticon1.setImageResource(R.drawable.htcall);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){      	    	
			hticon1.setImageResource(R.drawable.htcanal);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){      	    	
			hticon1.setImageResource(R.drawable.httwitter);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){      	    	
			hticon1.setImageResource(R.drawable.htcalendario);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){      	    	
			hticon1.setImageResource(R.drawable.htpdf);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catqr))){      	    	
			hticon1.setImageResource(R.drawable.htqr);
		}			  
	}	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void icono2()
	{
		// Row 2 variant. The load loop set the category for index 2 just before this call.
		hticon2 = (ImageView) findViewById(R.id.hticon2);					
		if (historicoCategoria.equals(getResources().getString(R.string.catmap))){      	    	
			hticon2.setImageResource(R.drawable.htmap);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){      	    	
			hticon2.setImageResource(R.drawable.htmarket);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){      	    	
			hticon2.setImageResource(R.drawable.htyoutube);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmail))){      	    	
			hticon2.setImageResource(R.drawable.htgmail);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){      	    	
			hticon2.setImageResource(R.drawable.htfoto);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catweb))){      	    	
			// Fixed index 2 pairs with hticon2. Copying this method for a new row means changing
			// the view id and this index together.
			if (sitesListHistorico.getWebsite().get(2).contains("facebook.com")){
				hticon2.setImageResource(R.drawable.htfacebook);
			}else{
				hticon2.setImageResource(R.drawable.htweb);
			}
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){      	    	
			hticon2.setImageResource(R.drawable.htaudio);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){      	    	
			hticon2.setImageResource(R.drawable.httext);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){      	    	
			hticon2.setImageResource(R.drawable.htcall);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){      	    	
			hticon2.setImageResource(R.drawable.htcanal);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){      	    	
			hticon2.setImageResource(R.drawable.httwitter);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){      	    	
			hticon2.setImageResource(R.drawable.htcalendario);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){      	    	
			hticon2.setImageResource(R.drawable.htpdf);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catqr))){      	    	
			hticon2.setImageResource(R.drawable.htqr);
		}			  
	}	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void icono3()
	{
		// Row 3 variant of the same chain of separate tests.
		hticon3 = (ImageView) findViewById(R.id.hticon3);					
		if (historicoCategoria.equals(getResources().getString(R.string.catmap))){      	    	
			hticon3.setImageResource(R.drawable.htmap);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){      	    	
			hticon3.setImageResource(R.drawable.htmarket);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){      	    	
			hticon3.setImageResource(R.drawable.htyoutube);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmail))){      	    	
			hticon3.setImageResource(R.drawable.htgmail);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){      	    	
			hticon3.setImageResource(R.drawable.htfoto);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catweb))){      	    	
			if (sitesListHistorico.getWebsite().get(3).contains("facebook.com")){
				hticon3.setImageResource(R.drawable.htfacebook);
			}else{
				hticon3.setImageResource(R.drawable.htweb);
			}
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){      	    	
			hticon3.setImageResource(R.drawable.htaudio);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){      	    	
			hticon3.setImageResource(R.drawable.httext);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){      	    	
			hticon3.setImageResource(R.drawable.htcall);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){      	    	
			hticon3.setImageResource(R.drawable.htcanal);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){      	    	
			hticon3.setImageResource(R.drawable.httwitter);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){      	    	
			hticon3.setImageResource(R.drawable.htcalendario);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){      	    	
			hticon3.setImageResource(R.drawable.htpdf);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catqr))){      	    	
			hticon3.setImageResource(R.drawable.htqr);
		}			  
	}	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void icono4()
	{
		// Row 4 variant. As with the others, an unmatched category leaves the layout's default
		// image.
		hticon4 = (ImageView) findViewById(R.id.hticon4);					
		if (historicoCategoria.equals(getResources().getString(R.string.catmap))){      	    	
			hticon4.setImageResource(R.drawable.htmap);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){      	    	
			hticon4.setImageResource(R.drawable.htmarket);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){      	    	
			hticon4.setImageResource(R.drawable.htyoutube);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmail))){      	    	
			hticon4.setImageResource(R.drawable.htgmail);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){      	    	
			hticon4.setImageResource(R.drawable.htfoto);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catweb))){
			// Index 4 here must match the row this method serves.
			if (sitesListHistorico.getWebsite().get(4).contains("facebook.com")){
				hticon4.setImageResource(R.drawable.htfacebook);
			}else{
				hticon4.setImageResource(R.drawable.htweb);
			}
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){      	    	
			hticon4.setImageResource(R.drawable.htaudio);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){      	    	
			hticon4.setImageResource(R.drawable.httext);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){      	    	
			hticon4.setImageResource(R.drawable.htcall);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){      	    	
			hticon4.setImageResource(R.drawable.htcanal);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){      	    	
			hticon4.setImageResource(R.drawable.httwitter);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){      	    	
			hticon4.setImageResource(R.drawable.htcalendario);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){      	    	
			hticon4.setImageResource(R.drawable.htpdf);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catqr))){      	    	
			hticon4.setImageResource(R.drawable.htqr);
		}			  
	}	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void icono5()
	{
		// Row 5 variant of the category mapping.
		hticon5 = (ImageView) findViewById(R.id.hticon5);					
		if (historicoCategoria.equals(getResources().getString(R.string.catmap))){      	    	
			hticon5.setImageResource(R.drawable.htmap);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){      	    	
			hticon5.setImageResource(R.drawable.htmarket);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){      	    	
			hticon5.setImageResource(R.drawable.htyoutube);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmail))){      	    	
			hticon5.setImageResource(R.drawable.htgmail);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){      	    	
			hticon5.setImageResource(R.drawable.htfoto);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catweb))){      	    					
			if (sitesListHistorico.getWebsite().get(5).contains("facebook.com")){
				hticon5.setImageResource(R.drawable.htfacebook);
			}else{
				hticon5.setImageResource(R.drawable.htweb);
			}
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){      	    	
			hticon5.setImageResource(R.drawable.htaudio);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){      	    	
			hticon5.setImageResource(R.drawable.httext);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){      	    	
			hticon5.setImageResource(R.drawable.htcall);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){      	    	
			hticon5.setImageResource(R.drawable.htcanal);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){      	    	
			hticon5.setImageResource(R.drawable.httwitter);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){      	    	
			hticon5.setImageResource(R.drawable.htcalendario);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){      	    	
			hticon5.setImageResource(R.drawable.htpdf);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catqr))){      	    	
			hticon5.setImageResource(R.drawable.htqr);
		}			  
	}	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void icono6()
	{
		// Row 6 variant of the category mapping.
		hticon6 = (ImageView) findViewById(R.id.hticon6);					
		if (historicoCategoria.equals(getResources().getString(R.string.catmap))){      	    	
			hticon6.setImageResource(R.drawable.htmap);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){      	    	
			hticon6.setImageResource(R.drawable.htmarket);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){      	    	
			hticon6.setImageResource(R.drawable.htyoutube);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmail))){      	    	
			hticon6.setImageResource(R.drawable.htgmail);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){      	    	
			hticon6.setImageResource(R.drawable.htfoto);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catweb))){      	    					
			if (sitesListHistorico.getWebsite().get(6).contains("facebook.com")){
				hticon6.setImageResource(R.drawable.htfacebook);
			}else{
				hticon6.setImageResource(R.drawable.htweb);
			}
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){      	    	
			hticon6.setImageResource(R.drawable.htaudio);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){      	    	
			hticon6.setImageResource(R.drawable.httext);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){      	    	
			hticon6.setImageResource(R.drawable.htcall);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){      	    	
			hticon6.setImageResource(R.drawable.htcanal);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){      	    	
			hticon6.setImageResource(R.drawable.httwitter);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){      	    	
			hticon6.setImageResource(R.drawable.htcalendario);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){      	    	
			hticon6.setImageResource(R.drawable.htpdf);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catqr))){      	    	
			hticon6.setImageResource(R.drawable.htqr);
		}			  
	}	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void icono7()
	{
		// Row 7 variant. The view is looked up again even though onCreate already stored it in the
		// same field.
		hticon7 = (ImageView) findViewById(R.id.hticon7);					
		if (historicoCategoria.equals(getResources().getString(R.string.catmap))){      	    	
			hticon7.setImageResource(R.drawable.htmap);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){      	    	
			hticon7.setImageResource(R.drawable.htmarket);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){      	    	
			hticon7.setImageResource(R.drawable.htyoutube);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmail))){      	    	
			hticon7.setImageResource(R.drawable.htgmail);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){      	    	
			hticon7.setImageResource(R.drawable.htfoto);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catweb))){   	
			if (sitesListHistorico.getWebsite().get(7).contains("facebook.com")){
				hticon7.setImageResource(R.drawable.htfacebook);
			}else{
				hticon7.setImageResource(R.drawable.htweb);
			}
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){      	    	
			hticon7.setImageResource(R.drawable.htaudio);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){      	    	
			hticon7.setImageResource(R.drawable.httext);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){      	    	
			hticon7.setImageResource(R.drawable.htcall);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){      	    	
			hticon7.setImageResource(R.drawable.htcanal);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){      	    	
			hticon7.setImageResource(R.drawable.httwitter);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){      	    	
			hticon7.setImageResource(R.drawable.htcalendario);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){      	    	
			hticon7.setImageResource(R.drawable.htpdf);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catqr))){      	    	
			hticon7.setImageResource(R.drawable.htqr);
		}			  
	}	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////	
	public void icono8()
	{
		// Row 8 variant of the category mapping.
		hticon8 = (ImageView) findViewById(R.id.hticon8);					
		if (historicoCategoria.equals(getResources().getString(R.string.catmap))){      	    	
			hticon8.setImageResource(R.drawable.htmap);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){      	    	
			hticon8.setImageResource(R.drawable.htmarket);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){      	    	
			hticon8.setImageResource(R.drawable.htyoutube);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmail))){      	    	
			hticon8.setImageResource(R.drawable.htgmail);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){      	    	
			hticon8.setImageResource(R.drawable.htfoto);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catweb))){      	    					
			if (sitesListHistorico.getWebsite().get(8).contains("facebook.com")){
				hticon8.setImageResource(R.drawable.htfacebook);
			}else{
				hticon8.setImageResource(R.drawable.htweb);
			}
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){      	    	
			hticon8.setImageResource(R.drawable.htaudio);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){      	    	
			hticon8.setImageResource(R.drawable.httext);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){      	    	
			hticon8.setImageResource(R.drawable.htcall);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){      	    	
			hticon8.setImageResource(R.drawable.htcanal);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){      	    	
			hticon8.setImageResource(R.drawable.httwitter);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){      	    	
			hticon8.setImageResource(R.drawable.htcalendario);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){      	    	
			hticon8.setImageResource(R.drawable.htpdf);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catqr))){      	    	
			hticon8.setImageResource(R.drawable.htqr);
		}			  
	}	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void icono9()
	{
		// Row 9 variant of the category mapping.
		hticon9 = (ImageView) findViewById(R.id.hticon9);					
		if (historicoCategoria.equals(getResources().getString(R.string.catmap))){      	    	
			hticon9.setImageResource(R.drawable.htmap);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){      	    	
			hticon9.setImageResource(R.drawable.htmarket);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){      	    	
			hticon9.setImageResource(R.drawable.htyoutube);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmail))){      	    	
			hticon9.setImageResource(R.drawable.htgmail);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){      	    	
			hticon9.setImageResource(R.drawable.htfoto);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catweb))){      	    	
			if (sitesListHistorico.getWebsite().get(9).contains("facebook.com")){
				hticon9.setImageResource(R.drawable.htfacebook);
			}else{
				hticon9.setImageResource(R.drawable.htweb);
			}
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){      	    	
			hticon9.setImageResource(R.drawable.htaudio);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){      	    	
			hticon9.setImageResource(R.drawable.httext);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){      	    	
			hticon9.setImageResource(R.drawable.htcall);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){      	    	
			hticon9.setImageResource(R.drawable.htcanal);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){      	    	
			hticon9.setImageResource(R.drawable.httwitter);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){      	    	
			hticon9.setImageResource(R.drawable.htcalendario);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){      	    	
			hticon9.setImageResource(R.drawable.htpdf);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catqr))){      	    	
			hticon9.setImageResource(R.drawable.htqr);
		}			  
	}
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void icono10()
	{
		// Row 10 variant. It runs only when the loaded list has at least eleven entries.
		hticon10 = (ImageView) findViewById(R.id.hticon10);					
		if (historicoCategoria.equals(getResources().getString(R.string.catmap))){      	    	
			hticon10.setImageResource(R.drawable.htmap);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){      	    	
			hticon10.setImageResource(R.drawable.htmarket);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){      	    	
			hticon10.setImageResource(R.drawable.htyoutube);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmail))){      	    	
			hticon10.setImageResource(R.drawable.htgmail);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){      	    	
			hticon10.setImageResource(R.drawable.htfoto);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catweb))){      	    	
			if (sitesListHistorico.getWebsite().get(10).contains("facebook.com")){
				hticon10.setImageResource(R.drawable.htfacebook);
			}else{
				hticon10.setImageResource(R.drawable.htweb);
			}
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){      	    	
			hticon10.setImageResource(R.drawable.htaudio);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){      	    	
			hticon10.setImageResource(R.drawable.httext);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){      	    	
			hticon10.setImageResource(R.drawable.htcall);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){      	    	
			hticon10.setImageResource(R.drawable.htcanal);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){      	    	
			hticon10.setImageResource(R.drawable.httwitter);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){      	    	
			hticon10.setImageResource(R.drawable.htcalendario);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){      	    	
			hticon10.setImageResource(R.drawable.htpdf);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catqr))){      	    	
			hticon10.setImageResource(R.drawable.htqr);
		}			  
	}	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void icono11()
	{
		// Row 11 variant, the last row with an icon view.
		hticon11 = (ImageView) findViewById(R.id.hticon11);					
		if (historicoCategoria.equals(getResources().getString(R.string.catmap))){      	    	
			hticon11.setImageResource(R.drawable.htmap);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){      	    	
			hticon11.setImageResource(R.drawable.htmarket);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){      	    	
			hticon11.setImageResource(R.drawable.htyoutube);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catmail))){      	    	
			hticon11.setImageResource(R.drawable.htgmail);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){      	    	
			hticon11.setImageResource(R.drawable.htfoto);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catweb))){      	    	
			// Index 11 is the highest position the web test reads.
			if (sitesListHistorico.getWebsite().get(11).contains("facebook.com")){
				hticon11.setImageResource(R.drawable.htfacebook);
			}else{
				hticon11.setImageResource(R.drawable.htweb);
			}
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){      	    	
			hticon11.setImageResource(R.drawable.htaudio);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){      	    	
			hticon11.setImageResource(R.drawable.httext);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){      	    	
			hticon11.setImageResource(R.drawable.htcall);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){      	    	
			hticon11.setImageResource(R.drawable.htcanal);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){      	    	
			hticon11.setImageResource(R.drawable.httwitter);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){      	    	
			hticon11.setImageResource(R.drawable.htcalendario);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){      	    	
			hticon11.setImageResource(R.drawable.htpdf);
		}
		if (historicoCategoria.equals(getResources().getString(R.string.catqr))){      	    	
			hticon11.setImageResource(R.drawable.htqr);
		}			  
	}

/***********************************************************METODOS EXTERNOS***************************************************/
	
	/*COMO SE USA ANDYOU*/
	   public void comoSeUsa(){
		   // Shows the how-to dialog. onCreate calls it whenever the stored tutorial preference is
		   // not the literal "mostrarTuto".
		   AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		   // The dialog is cancelable, so backing out closes it without writing the preference,
		   // and onCreate will show it again on the next start.
		   alt_bld.setMessage(getResources().getString(R.string.TXmodoDeUsoExlicacion))
				  .setCancelable(true)
				  .setNegativeButton(getResources().getString(R.string.TXaceptar), new DialogInterface.OnClickListener() {
           		   public void onClick(DialogInterface dialog, int id) {           			   
           			// Only pressing this button closes the dialog and stores the preference.
           			dialog.cancel();
           		   /*Escribe en SharedPreferences*/
					muestroTutorial = getResources().getString(R.string.muestroTutorial);
					// Same preferences file and key that onCreate reads. onCreate skips the dialog
					// only when the stored value equals "mostrarTuto", so whether the dialog shows
					// again depends on the resource text written here.
					SharedPreferences settings = getSharedPreferences("muestroTutorial", Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("muestroTutorial", muestroTutorial);
					// commit writes synchronously on the main thread and returns a success flag
					// that is not checked here.
					editor.commit();
           		 }
         		  });
         		  AlertDialog alert = alt_bld.create();
         		  alert.setTitle(getResources().getString(R.string.TXmodoDeUso));
         		  alert.setIcon(R.drawable.icon);
         		  alert.show();
	   }
	
	/*PREGUNTA DESCARGA PDF*/
  	   public void preguntaDescargaPdfTap(){
  		    // Asks before the PDF action runs. botonAccion has already copied the row's action
  		    // into andyou.accion before calling this.
  		    AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
  		    alt_bld.setMessage(getResources().getString(R.string.TXdescargaPdf))
  			.setCancelable(false)
  			  .setPositiveButton(getResources().getString(R.string.TXaceptar), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
            	  // Accepting starts the SVpdf service with an intent that carries no extras. The
            	  // exit button only cancels.
            	  startService(new Intent(Historico.this,SVpdf.class));
              }
            })
            .setNegativeButton(getResources().getString(R.string.TXexit), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
            	  dialog.cancel();
              }
            });
            AlertDialog alert = alt_bld.create();
            alert.setTitle("AndYou");
            // Called on the built dialog after create(), so it overrides the builder's false and
            // the back key can dismiss the dialog.
            alert.setCancelable(true);
            alert.setIcon(R.drawable.icon);
            alert.show();
   	 }


  	   /*ELEGIR DESDE QUE URL LLAMASES A CALENDARIO*/
  	   public void elegirUrlCalendario(){
  		   // For a calendar row, botonAccion has just set andyou.accion to the row's action. If it
  		   // contains an http: or https: scheme, the user picks between the web page and a new
  		   // event. Otherwise the event editor opens directly.
  		   if(andyou.accion.contains("http:") || andyou.accion.contains("https:")){
	  		   AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			   alt_bld.setMessage(getResources().getString(R.string.TXverWeboEvento))
					  .setCancelable(true)
					  .setPositiveButton(getResources().getString(R.string.TXirAweb), new DialogInterface.OnClickListener() {
	           		   public void onClick(DialogInterface dialog, int id) {
	           			   // The web choice starts SVweb with no extras. The action is held only
	           			   // in andyou.accion.
	           			   startService(new Intent(Historico.this,SVweb.class));
	           		 }
	         		  })
	         		  .setNegativeButton(getResources().getString(R.string.TXañadirEvento), new DialogInterface.OnClickListener() {
	         		   public void onClick(DialogInterface dialog, int id) {
	         			   // The event choice runs later, from the dialog, so it uses the date
	         			   // fields as they are when the button is pressed.
	         			   ParseoFechas();	         			   
	         		 }
	         		  });
	         		  AlertDialog alert = alt_bld.create();
	         		  alert.setTitle(getResources().getString(R.string.TXeligeopcion));
	         		  alert.setIcon(R.drawable.icon);
	         		  alert.show();
  		   }else{
  			   // Non-URL actions skip the choice. Here the call still runs inside botonAccion's
  			   // try.
  			   ParseoFechas();
			}
		   
  	   }
  	   
  	   /*Parse calendario*/
  	   public void ParseoFechas(){
  		   			   			   
			// Builds a yearly all-day event from the tapped row's year, month and day strings,
			// then opens the calendar's event editor. It starts from the current time, so any
			// field not set below keeps the current value.
			Calendar cal = Calendar.getInstance();
			// Year and day must be decimal integer strings, or Integer.valueOf throws
			// NumberFormatException. When this is reached from botonAccion's non-URL branch, that
			// exception lands in botonAccion's catch and shows the empty-action message.
			int elano = Integer.valueOf(anualHist.toString());			
			int eldia = Integer.valueOf(diaHist.toString());
			cal.set(Calendar.YEAR, elano);		
	        // Matches the month against uppercase English names and maps it to Calendar's
	        // zero-based constants, e.g. "MARCH" gives Calendar.MARCH, which is 2. A name that
	        // matches none, such as lowercase "march", leaves the current month in place.
	        if (mesHist.equals("JANUARY")){ cal.set(Calendar.MONTH, Calendar.JANUARY);}else
	        if (mesHist.equals("FEBRUARY")){ cal.set(Calendar.MONTH, Calendar.FEBRUARY);}else
	        if (mesHist.equals("MARCH")){ cal.set(Calendar.MONTH, Calendar.MARCH);}else
	        if (mesHist.equals("APRIL")){ cal.set(Calendar.MONTH, Calendar.APRIL);}else
	        if (mesHist.equals("MAY")){ cal.set(Calendar.MONTH, Calendar.MAY);}else
	        if (mesHist.equals("JUNE")){ cal.set(Calendar.MONTH, Calendar.JUNE);}else	
	        if (mesHist.equals("JULY")){ cal.set(Calendar.MONTH, Calendar.JULY);}else
	        if (mesHist.equals("AUGUST")){ cal.set(Calendar.MONTH, Calendar.AUGUST);}else
	        if (mesHist.equals("SEPTEMBER")){ cal.set(Calendar.MONTH, Calendar.SEPTEMBER);}else	
	        if (mesHist.equals("OCTOBER")){ cal.set(Calendar.MONTH, Calendar.OCTOBER);}else
	        if (mesHist.equals("NOVEMBER")){ cal.set(Calendar.MONTH, Calendar.NOVEMBER);}else
	        if (mesHist.equals("DECEMBER")){ cal.set(Calendar.MONTH, Calendar.DECEMBER);}
	        // The day is set after the year and month. Calendar.getInstance is lenient by default,
	        // so a day past the month's end rolls over when the time is computed, e.g. day 31 with
	        // APRIL becomes the 1st of the next month.
	        cal.set(Calendar.DATE, eldia);
			// ACTION_EDIT with the calendar event item type asks the platform calendar to open its
			// event editor, prefilled from the extras below.
			Intent intent = new Intent(Intent.ACTION_EDIT);
			intent.setType("vnd.android.cursor.item/event");
			// Begin and end are the same instant and allDay is true, so the editor shows a single
			// all-day event. The FREQ=YEARLY rule makes it repeat every year on that day.
			intent.putExtra("beginTime", cal.getTimeInMillis());
			intent.putExtra("allDay", true);
			intent.putExtra("rrule", "FREQ=YEARLY");
			intent.putExtra("endTime", cal.getTimeInMillis());
			// The title is historicoTitulo, which the icon click handler set from the tapped row's
			// name.
			intent.putExtra("title",historicoTitulo);
	        startActivity(intent);   
	        // Clears the month once the editor has been started. Each icon tap sets it again
	        // before botonAccion runs.
	        mesHist = null;
  	   }
  	   
  	   /*AUTORIZO A LLAMAR*/
  	   public void autorizacionLLamada(){
  		   // Keeps the row's action in AutorizoLLamarA, then asks for confirmation before the call
  		   // service starts.
  		   AutorizoLLamarA = historicoAccion;
		   AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		   // The value appended to the prompt comes from andyou.accion, which botonAccion set from
		   // historicoAccion just before this call, so both hold the same value here.
		   alt_bld.setMessage(getResources().getString(R.string.TXpidoAutorizacionLLamada) + andyou.accion)
				  .setCancelable(true)
				  .setPositiveButton(getResources().getString(R.string.TXcontinuar), new DialogInterface.OnClickListener() {
           		   public void onClick(DialogInterface dialog, int id) {
           			  // Only the continue button starts SVllamada. Cancelling or backing out
           			  // starts nothing.
           			  startService(new Intent(Historico.this,SVllamada.class));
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
  	   
  	   /*TextoCompletoDelTapTitulo*/
  	  	public void TextoCompletoDelTapTitulo(){
  		    // Overwrites the shared title with textoProvisional, so a later calendar event from
  		    // the same row uses this text too. Callers must set textoProvisional before calling.
  		    historicoTitulo = textoProvisional;
  		    AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
  		    // Shown as rendered HTML with only a continue button, and with no title or icon.
  		    alt_bld.setMessage(Html.fromHtml(historicoTitulo))
  		    .setCancelable(true)
            .setNegativeButton(getResources().getString(R.string.TXcontinuar), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
            	  dialog.cancel();
              }
            });
            AlertDialog alert = alt_bld.create();
            alert.show();
  	 }

/***********************PARSE DE HISTORICO*************************************************/
  	  
		public void Parse()
		{

			// Indeterminate progress dialog, kept in a field so the main-thread runnable can
			// dismiss it.
			dialog = ProgressDialog.show(this, "", getResources().getString(R.string.TXobteniendoHistorial), true);
			// The four-argument show creates a non-cancelable dialog, so cancelling is switched on
			// afterwards. Cancelling closes only the dialog; the background load keeps going.
			dialog.setCancelable(true);

			// The twelve row containers are looked up here, not in onCreate. onCreate depends on
			// this running before it sets the long-press listeners, or layout0 to layout11 would
			// still be null there.
			layout0 = (LinearLayout) findViewById(R.id.LinearHistoricoZero);					
			layout1 = (LinearLayout) findViewById(R.id.LinearHistoricoOne);
			layout2 = (LinearLayout) findViewById(R.id.LinearHistoricoTwo);
			layout3 = (LinearLayout) findViewById(R.id.LinearHistoricoThree);
			layout4 = (LinearLayout) findViewById(R.id.LinearHistoricoFour);
			layout5 = (LinearLayout) findViewById(R.id.LinearHistoricoFive);
			layout6 = (LinearLayout) findViewById(R.id.LinearHistoricoSix);
			layout7 = (LinearLayout) findViewById(R.id.LinearHistoricoSeven);
			layout8 = (LinearLayout) findViewById(R.id.LinearHistoricoEight);
			layout9 = (LinearLayout) findViewById(R.id.LinearHistoricoNine);
			layout10 = (LinearLayout) findViewById(R.id.LinearHistoricoTen);
			layout11 = (LinearLayout) findViewById(R.id.LinearHistoricoEleven);					

			// Network reading and parsing run on this thread, off the main thread. The views are
			// touched only later, through mHandler.
			Thread t = new Thread()
			{

				public void run()
				{
						
					
					/*Parse feed*/				
					Log.i("control", "Empieza el hilo que parsea los historicos");
					try
					{
						// A new parser is built for each run, so no parser state carries over from
						// an earlier load.
						SAXParserFactory spf = SAXParserFactory.newInstance();
						SAXParser sp = spf.newSAXParser();
						XMLReader xr = sp.getXMLReader();
						/*Sin entidades externas, si el parser lo admite*/
						try
						{
							// Turns off external general and parameter entities through the
							// standard SAX feature names. The inner try lets parsing go on with a
							// parser that does not support these features, and only logs that
							// case.
							xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
							xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						}
						catch (Exception e)
						{
							Log.i("control", "Parser sin opciones de entidades externas");
						}
						// The feed address is built from the current channel name, which onCreate
						// checked for null. The name is appended as it is, without encoding.
						URL sourceUrl = new URL("http://www.channels-app.example/app/channels/"+andyou.canal+"/historico2/");
						// This handler object receives the SAX events. The result is read later
						// through the class's static field, not through this instance.
						MyXMLHandlerHistorico myXMLHandlerHistorico = new MyXMLHandlerHistorico();
						xr.setContentHandler(myXMLHandlerHistorico);
						InputStream flujo = sourceUrl.openStream();
						// Parses straight from the stream and closes it in finally, so the stream
						// is closed whether parsing returns or throws.
						try { xr.parse(new InputSource(flujo)); } finally { flujo.close(); }
					}
					catch (Exception e)
					{
						// Any failure while setting up, connecting or parsing lands here.
						System.out.println("XML Pasing Excpetion = " + e);
						// Sin historico de este canal: no queda el de otro canal
						MyXMLHandlerHistorico.sitesListHistorico = null;
					}					

					// Posted after success and after failure alike, so the runnable gets to
					// dismiss the dialog in both cases. It tells them apart by whether the list is
					// null.
					mHandler.post(mUpdateResultsTextoHistorico);
				}
			};
			// Returns right away. The rows fill in when the posted runnable runs.
			t.start();
		}
		
/*************************BOTON de accion de cada TAP*************************************************************************************************************/	   			
			public void botonAccion(){
					//////////////YOUTUBE							
					try{ if (historicoCategoria.equals(getResources().getString(R.string.catyoutube))){
				     		// Each service-backed category follows one pattern: log, copy
				     		// historicoAccion into the static andyou.accion, then start its
				     		// service with an intent that has no extras. andyou.accion is the only
				     		// place the action travels. All the category tests sit in one try,
				     		// whose catch shows the empty-action message for any exception,
				     		// including a null category.
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);
				     		andyou.accion = historicoAccion;
							startService(new Intent(Historico.this,SVyoutube.class));								     				     		
				     	}
					 //////////////MARKET							
				     	if (historicoCategoria.equals(getResources().getString(R.string.catmarket))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);
				     		andyou.accion = historicoAccion;
							startService(new Intent(Historico.this,SVmarket.class));								     				     		
				     	}
					 //////////////EMAIL							
				     	if (historicoCategoria.equals(getResources().getString(R.string.catmail))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);
				     		andyou.accion = historicoAccion;
							startService(new Intent(Historico.this,SVmail.class));								     				     		
				     	}
					 //////////////FOTO							
				     	if (historicoCategoria.equals(getResources().getString(R.string.catfoto))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);
				     		andyou.accion = historicoAccion;
							startService(new Intent(Historico.this,SVfoto.class));								     				     		
				     	}
					  //////////////WEB							
				     	if (historicoCategoria.equals(getResources().getString(R.string.catweb))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);				     					     							
							// Web rows open their address directly with a VIEW intent and leave
							// andyou.accion unchanged. If no app can handle the address,
							// startActivity throws, and the catch turns that into the empty-action
							// message.
							startActivity(new Intent("android.intent.action.VIEW", Uri.parse(historicoAccion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));								     				     		
				     	}
					  //////////////AUDIO							
				     	if (historicoCategoria.equals(getResources().getString(R.string.cataudio))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);
				     		andyou.accion = historicoAccion;
							startService(new Intent(Historico.this,SVaudio.class));								     				     		
				     	}
					  //////////////TEXTO							
				     	if (historicoCategoria.equals(getResources().getString(R.string.cattexto))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);				     					     							
				     		// Text rows show the full title in a dialog. The click handler set
				     		// textoProvisional before calling botonAccion.
				     		TextoCompletoDelTapTitulo();							     				     		
				     	}
					 //////////////MAPAS							
				     	if (historicoCategoria.equals(getResources().getString(R.string.catmap))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);
				     		andyou.accion = historicoAccion;
							startService(new Intent(Historico.this,SVmaps.class));								     				     		
				     	}	
						 //////////////LLAMADA							
				     	if (historicoCategoria.equals(getResources().getString(R.string.catllamada))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);
				     		andyou.accion = historicoAccion;
				     		// Call rows go through a confirmation dialog and do not start the
				     		// service here.
				     		autorizacionLLamada();
				     	}					     	
						 //////////////TWITTER							
				     	if (historicoCategoria.equals(getResources().getString(R.string.cattwitter))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);
				     		andyou.accion = historicoAccion;
							startService(new Intent(Historico.this,SVtapTwitter.class));								     				     		
				     	}	
						 //////////////PDF							
				     	if (historicoCategoria.equals(getResources().getString(R.string.catpdf))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);
				     		andyou.accion = historicoAccion;
				     		// PDF rows also ask first. The service starts only from the dialog's
				     		// accept button.
				     		preguntaDescargaPdfTap();						     				     		
				     	}	
					  //////////////CALENDARIO							
				     	if (historicoCategoria.equals(getResources().getString(R.string.catcalendario))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);
				     		andyou.accion = historicoAccion;
				     		// Calendar rows choose between the web page and a new event in
				     		// elegirUrlCalendario, which tests the andyou.accion just set.
				     		elegirUrlCalendario();
				     	}	
						 //////////////CANAL							
				     	if (historicoCategoria.equals(getResources().getString(R.string.catcanal))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);									     		
				     		// Switches the app to the channel named in the row. It sets the andyou
				     		// flags to "si", "si" and "no" and stores the action as the new
				     		// andyou.canal. This screen does not load the new channel itself.
				     		andyou.comprobarSiEsUpdate = "si";
							andyou.cargandoHilo = "si";
							andyou.esOnRestore = "no";
							andyou.canal = historicoAccion;
							Log.i("control","Nuevo canal seleccionado desde Historico (Via tap tipo canal) : " + andyou.canal);
							// finish() does not stop this method. The category tests after it
							// still run before the screen closes.
							finish();
				     	}					     	
						 //////////////QR							
				     	if (historicoCategoria.equals(getResources().getString(R.string.catqr))){
				     		Log.i("control","Parseo de enlace a:" + historicoCategoria);				     					     							
							// QR rows open their content the same way as web rows, with a VIEW
							// intent and FLAG_ACTIVITY_NEW_TASK.
							startActivity(new Intent("android.intent.action.VIEW", Uri.parse(historicoAccion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));								     				     		
							onPause();
				     	}					     	
				     	
					}catch (Exception e) {Toast.makeText(Historico.this,getResources().getString(R.string.TXaccionvacio), Toast.LENGTH_SHORT).show();}								         		 
			}
			
/***************************ONCREATE************************************************************/	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	 // The layout must be set before any of the findViewById calls below.
    	 setContentView(R.layout.historico);
    	      	
      	 // Without a channel there is no feed to fetch. The return after finish() stops the rest
      	 // of onCreate, including Parse().
      	 if (andyou.canal == null){
      		    Toast.makeText(Historico.this, getResources().getString(R.string.TXnoHayCanalSeleccionado), Toast.LENGTH_SHORT).show();
      		 	finish();
      		 	return;
         }
      	
      	/*Leo de SharedPreferences*/
 		SharedPreferences settings = getSharedPreferences("muestroTutorial", Activity.MODE_PRIVATE);
 		// The default for a missing key is "muestroTutorial", which differs from "mostrarTuto", so
 		// the how-to dialog is shown when nothing has been stored yet.
 		String valorTutorial = settings.getString("muestroTutorial", "muestroTutorial");
 		if(valorTutorial.equals("mostrarTuto"))
 			{}
 		else
 			{comoSeUsa();}
		  
		//Iconos y botones
	 	hticon0 = (ImageView) findViewById(R.id.hticon0);
	 	// Icons are looked up here so click listeners can be attached below. The iconoN methods
	 	// look up the same views again when they set images.
	 	hticon1 = (ImageView) findViewById(R.id.hticon1);
	 	hticon2 = (ImageView) findViewById(R.id.hticon2);
	 	hticon3 = (ImageView) findViewById(R.id.hticon3);
	 	hticon4 = (ImageView) findViewById(R.id.hticon4);
	 	hticon5 = (ImageView) findViewById(R.id.hticon5);
	 	hticon6 = (ImageView) findViewById(R.id.hticon6);
	 	hticon7 = (ImageView) findViewById(R.id.hticon7);
	 	hticon8 = (ImageView) findViewById(R.id.hticon8);
	 	hticon9 = (ImageView) findViewById(R.id.hticon9);
	 	hticon10 = (ImageView) findViewById(R.id.hticon10);
	 	hticon11 = (ImageView) findViewById(R.id.hticon11);
	 	// The close and refresh buttons are kept only as locals, since they need nothing beyond
	 	// their listeners.
	 	ImageButton cerrar = (ImageButton) findViewById(R.id.cierraHistorico);
	 	ImageButton actualizar = (ImageButton) findViewById(R.id.updateHistorico);
	 	
		cerrar.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	            // A 5 ms buzz confirms the press before the screen closes.
	            vibrator.vibrate(5);
	        	finish();
	         }
	       });
		actualizar.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	            vibrator.vibrate(5);
	            // Refresh runs a new Parse. A new progress dialog replaces the one in the field,
	            // and the posted runnable refills the rows.
	            Parse();
	         }
	       });
		
		// Shows the channel name that was checked above.
		canalActual = (TextView)findViewById(R.id.TVponCanal);
		canalActual.setText(andyou.canal);
					
		//Llamo al metodo del parser
		Parse();
		
		//Cuando long clic
		layout0.setOnLongClickListener(new LinearLayout.OnLongClickListener() {
			// A long press on row 0 shows that row's full title in a dialog.
			public boolean onLongClick(View v) {					
				// Before the list loads, or when there is no row 0, the press does nothing and is
				// reported as not consumed.
				if (sinEntrada(0)) return false;
				// Action and category go into the shared fields even though the text dialog reads
				// only textoProvisional. They stay set until the next tap replaces them.
				historicoAccion = sitesListHistorico.getWebsite().get(0);
				historicoCategoria = sitesListHistorico.getCategory().get(0);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(5);						
				// The full name goes through textoProvisional, which TextoCompletoDelTapTitulo
				// also copies into historicoTitulo.
				textoProvisional = sitesListHistorico.getName().get(0);
				TextoCompletoDelTapTitulo();
				
				// Returning false reports the long press as not consumed.
				return false;
			}
		});	
		// Rows 1 to 11 repeat the row 0 long-press handler. The index passed to sinEntrada and to
		// every get call must be the same.
		layout1.setOnLongClickListener(new LinearLayout.OnLongClickListener() {
			public boolean onLongClick(View v) {					
				if (sinEntrada(1)) return false;
				historicoAccion = sitesListHistorico.getWebsite().get(1);
				historicoCategoria = sitesListHistorico.getCategory().get(1);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(5);						
				textoProvisional = sitesListHistorico.getName().get(1);
				TextoCompletoDelTapTitulo();
				
				return false;
			}
		});	
		layout2.setOnLongClickListener(new LinearLayout.OnLongClickListener() {
			public boolean onLongClick(View v) {					
				if (sinEntrada(2)) return false;
				historicoAccion = sitesListHistorico.getWebsite().get(2);
				historicoCategoria = sitesListHistorico.getCategory().get(2);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(5);						
				textoProvisional = sitesListHistorico.getName().get(2);
				TextoCompletoDelTapTitulo();
				
				return false;
			}
		});	
		layout3.setOnLongClickListener(new LinearLayout.OnLongClickListener() {
			public boolean onLongClick(View v) {					
				if (sinEntrada(3)) return false;
				historicoAccion = sitesListHistorico.getWebsite().get(3);
				historicoCategoria = sitesListHistorico.getCategory().get(3);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(5);						
				textoProvisional = sitesListHistorico.getName().get(3);
				TextoCompletoDelTapTitulo();
				
				return false;
			}
		});	
		layout4.setOnLongClickListener(new LinearLayout.OnLongClickListener() {
			public boolean onLongClick(View v) {					
				if (sinEntrada(4)) return false;
				historicoAccion = sitesListHistorico.getWebsite().get(4);
				historicoCategoria = sitesListHistorico.getCategory().get(4);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(5);						
				textoProvisional = sitesListHistorico.getName().get(4);
				TextoCompletoDelTapTitulo();
				
				return false;
			}
		});	
		layout5.setOnLongClickListener(new LinearLayout.OnLongClickListener() {
			public boolean onLongClick(View v) {					
				if (sinEntrada(5)) return false;
				historicoAccion = sitesListHistorico.getWebsite().get(5);
				historicoCategoria = sitesListHistorico.getCategory().get(5);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(5);						
				textoProvisional = sitesListHistorico.getName().get(5);
				TextoCompletoDelTapTitulo();
				
				return false;
			}
		});	
		// Row 6 long press, with index 6 throughout.
		layout6.setOnLongClickListener(new LinearLayout.OnLongClickListener() {
			public boolean onLongClick(View v) {					
				if (sinEntrada(6)) return false;
				historicoAccion = sitesListHistorico.getWebsite().get(6);
				historicoCategoria = sitesListHistorico.getCategory().get(6);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(5);						
				textoProvisional = sitesListHistorico.getName().get(6);
				TextoCompletoDelTapTitulo();
				
				return false;
			}
		});	
		layout7.setOnLongClickListener(new LinearLayout.OnLongClickListener() {
			public boolean onLongClick(View v) {					
				if (sinEntrada(7)) return false;
				historicoAccion = sitesListHistorico.getWebsite().get(7);
				historicoCategoria = sitesListHistorico.getCategory().get(7);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(5);						
				textoProvisional = sitesListHistorico.getName().get(7);
				TextoCompletoDelTapTitulo();
				
				return false;
			}
		});	
		layout8.setOnLongClickListener(new LinearLayout.OnLongClickListener() {
			public boolean onLongClick(View v) {					
				if (sinEntrada(8)) return false;
				historicoAccion = sitesListHistorico.getWebsite().get(8);
				historicoCategoria = sitesListHistorico.getCategory().get(8);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(5);						
				textoProvisional = sitesListHistorico.getName().get(8);
				TextoCompletoDelTapTitulo();
				
				return false;
			}
		});	
		layout9.setOnLongClickListener(new LinearLayout.OnLongClickListener() {
			public boolean onLongClick(View v) {					
				if (sinEntrada(9)) return false;
				historicoAccion = sitesListHistorico.getWebsite().get(9);
				historicoCategoria = sitesListHistorico.getCategory().get(9);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(5);						
				textoProvisional = sitesListHistorico.getName().get(9);
				TextoCompletoDelTapTitulo();
				
				return false;
			}
		});	
		layout10.setOnLongClickListener(new LinearLayout.OnLongClickListener() {
			public boolean onLongClick(View v) {					
				if (sinEntrada(10)) return false;
				historicoAccion = sitesListHistorico.getWebsite().get(10);
				historicoCategoria = sitesListHistorico.getCategory().get(10);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(5);						
				textoProvisional = sitesListHistorico.getName().get(10);
				TextoCompletoDelTapTitulo();
				
				return false;
			}
		});
		// Row 11 long press, the last row with a container.
		layout11.setOnLongClickListener(new LinearLayout.OnLongClickListener() {
			public boolean onLongClick(View v) {					
				if (sinEntrada(11)) return false;
				historicoAccion = sitesListHistorico.getWebsite().get(11);
				historicoCategoria = sitesListHistorico.getCategory().get(11);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(5);						
				textoProvisional = sitesListHistorico.getName().get(11);
				TextoCompletoDelTapTitulo();
				
				return false;
			}
		});	
		
		///onclick general llama al botonaccion
          hticon0.setOnClickListener(new View.OnClickListener(){
   			// A tap on row 0's icon runs that row's action through botonAccion.
   			public void onClick(View v) {
   				// Nothing happens before the list loads or when the list has no row 0.
   				if (sinEntrada(0)) return;
   				
   				// Date strings are copied first, so a calendar row builds its event from this row
   				// and not from the last entry loaded.
   				anualHist = sitesListHistorico.getCalYear().get(0);
				mesHist = sitesListHistorico.getCalMonth().get(0);
				diaHist = sitesListHistorico.getDay().get(0);
				
   				// Action, category and title must all be in the shared fields before botonAccion
   				// runs, because it reads only those fields.
   				historicoAccion = sitesListHistorico.getWebsite().get(0);
				historicoCategoria = sitesListHistorico.getCategory().get(0);
				historicoTitulo = sitesListHistorico.getName().get(0);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);				
				vibrator.vibrate(5);				
				// Also supplies the text dialog that text-category rows open.
				textoProvisional = sitesListHistorico.getName().get(0);
				botonAccion();																	
	
             }
        });			
		
          // Rows 1 to 11 repeat this handler, with their own index in sinEntrada and in every get
          // call.
          hticon1.setOnClickListener(new View.OnClickListener(){
   			public void onClick(View v) {
   				if (sinEntrada(1)) return;
   				
   				anualHist = sitesListHistorico.getCalYear().get(1);
				mesHist = sitesListHistorico.getCalMonth().get(1);
				diaHist = sitesListHistorico.getDay().get(1);
				
   				historicoAccion = sitesListHistorico.getWebsite().get(1);
				historicoCategoria = sitesListHistorico.getCategory().get(1);
				historicoTitulo = sitesListHistorico.getName().get(1);
				Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);				
				vibrator.vibrate(5);				
				textoProvisional = sitesListHistorico.getName().get(1);
				botonAccion();																												
             }
        });
          
          // Row 2 tap handler. Same field order: dates, then action, category and title, then
          // botonAccion.
          hticon2.setOnClickListener(new View.OnClickListener(){
     			public void onClick(View v) {
     				if (sinEntrada(2)) return;
     				
     				anualHist = sitesListHistorico.getCalYear().get(2);
    				mesHist = sitesListHistorico.getCalMonth().get(2);
    				diaHist = sitesListHistorico.getDay().get(2);

     				historicoAccion = sitesListHistorico.getWebsite().get(2);
					historicoCategoria = sitesListHistorico.getCategory().get(2);
					historicoTitulo = sitesListHistorico.getName().get(2);
					Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);					
					vibrator.vibrate(5);					
					textoProvisional = sitesListHistorico.getName().get(2);
					botonAccion();
               }
          });
         
          hticon3.setOnClickListener(new View.OnClickListener(){
       			public void onClick(View v) {
       				if (sinEntrada(3)) return;
       				
       				anualHist = sitesListHistorico.getCalYear().get(3);
    				mesHist = sitesListHistorico.getCalMonth().get(3);
    				diaHist = sitesListHistorico.getDay().get(3);

       				historicoAccion = sitesListHistorico.getWebsite().get(3);
					historicoCategoria = sitesListHistorico.getCategory().get(3);
					historicoTitulo = sitesListHistorico.getName().get(3);
					Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);				
					vibrator.vibrate(5);					
					textoProvisional = sitesListHistorico.getName().get(3);
					botonAccion();
               }
          });
         
          // Row 4 tap handler with index 4 throughout.
          hticon4.setOnClickListener(new View.OnClickListener(){
       			public void onClick(View v) {
       				if (sinEntrada(4)) return;
       				
       				anualHist = sitesListHistorico.getCalYear().get(4);
    				mesHist = sitesListHistorico.getCalMonth().get(4);
    				diaHist = sitesListHistorico.getDay().get(4);

       				historicoAccion = sitesListHistorico.getWebsite().get(4);
					historicoCategoria = sitesListHistorico.getCategory().get(4);
					historicoTitulo = sitesListHistorico.getName().get(4);
					Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);					
					vibrator.vibrate(5);					
					textoProvisional = sitesListHistorico.getName().get(4);
					botonAccion();
                }
           });
          
          hticon5.setOnClickListener(new View.OnClickListener(){
        			public void onClick(View v) {
        				if (sinEntrada(5)) return;
        				
        				anualHist = sitesListHistorico.getCalYear().get(5);
        				mesHist = sitesListHistorico.getCalMonth().get(5);
        				diaHist = sitesListHistorico.getDay().get(5);

        				historicoAccion = sitesListHistorico.getWebsite().get(5);
				        historicoCategoria = sitesListHistorico.getCategory().get(5);
						historicoTitulo = sitesListHistorico.getName().get(5);
						Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);						
						vibrator.vibrate(5);						
						textoProvisional = sitesListHistorico.getName().get(5);
						botonAccion();
                 }
           });
          
          hticon6.setOnClickListener(new View.OnClickListener(){
        			public void onClick(View v) {
        				if (sinEntrada(6)) return;
        				
        				anualHist = sitesListHistorico.getCalYear().get(6);
        				mesHist = sitesListHistorico.getCalMonth().get(6);
        				diaHist = sitesListHistorico.getDay().get(6);

        				historicoAccion = sitesListHistorico.getWebsite().get(6);
						historicoCategoria = sitesListHistorico.getCategory().get(6);
						historicoTitulo = sitesListHistorico.getName().get(6);
						Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);						
						vibrator.vibrate(5);						
						textoProvisional = sitesListHistorico.getName().get(6);
						botonAccion();
                }
           });
          
          // Row 7 tap handler with index 7 throughout.
          hticon7.setOnClickListener(new View.OnClickListener(){
        			public void onClick(View v) {
        				if (sinEntrada(7)) return;
        				
        				anualHist = sitesListHistorico.getCalYear().get(7);
        				mesHist = sitesListHistorico.getCalMonth().get(7);
        				diaHist = sitesListHistorico.getDay().get(7);

        				historicoAccion = sitesListHistorico.getWebsite().get(7);
						historicoCategoria = sitesListHistorico.getCategory().get(7);
						historicoTitulo = sitesListHistorico.getName().get(7);
						Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);						
						vibrator.vibrate(5);						
						textoProvisional = sitesListHistorico.getName().get(7);
						botonAccion();
            	}
           });
          
          hticon8.setOnClickListener(new View.OnClickListener(){
      			public void onClick(View v) {
      				if (sinEntrada(8)) return;
      				
      				anualHist = sitesListHistorico.getCalYear().get(8);
    				mesHist = sitesListHistorico.getCalMonth().get(8);
    				diaHist = sitesListHistorico.getDay().get(8);

     				historicoAccion = sitesListHistorico.getWebsite().get(8);
					historicoCategoria = sitesListHistorico.getCategory().get(8);
					historicoTitulo = sitesListHistorico.getName().get(8);
					Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);					
					vibrator.vibrate(5);					
					textoProvisional = sitesListHistorico.getName().get(8);
					botonAccion();
              }
          });
          
          hticon9.setOnClickListener(new View.OnClickListener(){
        			public void onClick(View v) {
        				if (sinEntrada(9)) return;
        				
        				anualHist = sitesListHistorico.getCalYear().get(9);
        				mesHist = sitesListHistorico.getCalMonth().get(9);
        				diaHist = sitesListHistorico.getDay().get(9);

        				historicoAccion = sitesListHistorico.getWebsite().get(9);
						historicoCategoria = sitesListHistorico.getCategory().get(9);
						historicoTitulo = sitesListHistorico.getName().get(9);
						Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);						
						vibrator.vibrate(5);						
						textoProvisional = sitesListHistorico.getName().get(9);
						botonAccion();
               }
          });
          
          // Row 10 tap handler. It acts only when the list has at least eleven entries.
          hticon10.setOnClickListener(new View.OnClickListener(){
         			public void onClick(View v) {
         				if (sinEntrada(10)) return;
         				
         				anualHist = sitesListHistorico.getCalYear().get(10);
        				mesHist = sitesListHistorico.getCalMonth().get(10);
        				diaHist = sitesListHistorico.getDay().get(10);

         				historicoAccion = sitesListHistorico.getWebsite().get(10);
						historicoCategoria = sitesListHistorico.getCategory().get(10);
						historicoTitulo = sitesListHistorico.getName().get(10);
						Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);						
						vibrator.vibrate(5);						
						textoProvisional = sitesListHistorico.getName().get(10);
						botonAccion();
               }
          });
          
          // Row 11 tap handler, the last icon with a listener.
          hticon11.setOnClickListener(new View.OnClickListener(){
        			public void onClick(View v) {
        				if (sinEntrada(11)) return;
        				
        				anualHist = sitesListHistorico.getCalYear().get(11);
        				mesHist = sitesListHistorico.getCalMonth().get(11);
        				diaHist = sitesListHistorico.getDay().get(11);

        				historicoAccion = sitesListHistorico.getWebsite().get(11);
						historicoCategoria = sitesListHistorico.getCategory().get(11);
						historicoTitulo = sitesListHistorico.getName().get(11);
						Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);						
						vibrator.vibrate(5);						
						textoProvisional = sitesListHistorico.getName().get(11);
						botonAccion();
               }
          });
	}
		
		@Override
		public void onPause(){
        	// Only defers to the superclass. botonAccion's QR branch also calls this method
        	// directly.
        	super.onPause();            				 
		}
}
