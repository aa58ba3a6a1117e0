/*
 * Tutorial screen shown before the andyou activity. onCreate reads the valorInicial preference:
 * when it holds sinayudatutorial the screen opens andyou and finishes; otherwise it binds the
 * enter button, which can save that preference before opening andyou. A four-icon gallery chooses
 * which section panel is visible. Touching a section container opens a video link picked by the
 * device language. Chained delayed posts reveal the photo panels one after another. View work
 * happens in listeners and Handler posts on the main thread.
 */
package pelvanex.com.andyou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Locale;

public class aInicioOpcional extends Activity {
	
	Button entrar;
	CheckBox mostrarMasVeces;
	String valorInicial;
	
	/**
	 * The container layouts receive the touch listeners that open videos.
	 */
	LinearLayout linearContenedorTutorial, linearContenedorQueEs, linearContenedorVerCanales, linearContenedorConstruirCanales, linearContenedorVerPromo;
	/**
	 * The inner panels are what the gallery and the enter button show and hide; linearCargando is
	 * the loading panel shown on enter.
	 */
	LinearLayout linearTutorial, linearQueEs, linearVerCanales, linearConstruirCanales, linearVerPromo, linearCargando;
	/**
	 * Photo panels revealed in turn by the esperarY chain of delayed posts.
	 */
	LinearLayout linearfoto1, linearfoto2, linearfoto3, linearfoto4;
	Context context;
	
	 /**
	  * 200 ms fades, opaque to clear and clear to opaque; setFillAfter keeps each view at the
	  * final alpha instead of snapping back.
	  */
	 private AlphaAnimation alphaDown, alphaUp;
	
	/**
	 * Non-cancellable, so the back key cannot dismiss it; the single accept button only closes it.
	 * Shown each time the checkbox is ticked, not when it is unticked.
	 */
	public void avisoAyuda(){
 		AlertDialog.Builder alt_bld = new AlertDialog.Builder(aInicioOpcional.this);
 		 alt_bld.setMessage(getResources().getString(R.string.TXtextoAvisoTutorial)).setCancelable(false)
 		.setNegativeButton(getResources().getString(R.string.TXaceptar),
 		new DialogInterface.OnClickListener() {
 		public void onClick(DialogInterface dialog, int id) {
 		dialog.cancel();
 		}
 		});
 		  AlertDialog alert = alt_bld.create();
 		  alert.setTitle(getResources().getString(R.string.TXtutorial));
 		  alert.setIcon(R.drawable.icon);
 		  alert.show();
 	}
	
	/**
	 * Binds the enter button. Both branches hide the four sections, show the loading panel, set
	 * andyou.parseoSaludo to si and open andyou; only the ticked branch first saves the opt-out
	 * value.
	 */
	public void interaccion(){
		mostrarMasVeces = (CheckBox)findViewById(R.id.checkBox1);
		entrar = (Button)findViewById(R.id.button1);
		entrar.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) {
			if(mostrarMasVeces.isChecked()){
				 linearQueEs.setVisibility(ListView.GONE);
				 linearVerCanales.setVisibility(ListView.GONE);
				 linearConstruirCanales.setVisibility(ListView.GONE);
				 linearVerPromo.setVisibility(ListView.GONE);
				 linearCargando.setVisibility(ListView.VISIBLE);
				 // The saved value is the valorinicial string resource; on a later launch,
				 // onCreate skips the tutorial when the stored value equals sinayudatutorial.
				 valorInicial = getResources().getString(R.string.valorinicial);
				 SharedPreferences settings = getSharedPreferences("valorInicial", MODE_PRIVATE);
				 SharedPreferences.Editor editor = settings.edit();
				 editor.putString("valorInicial", valorInicial);
				 // commit writes synchronously, so the choice is on disk before this screen
				 // finishes.
				 editor.commit();
				 // Static field on andyou, set before the start so the new activity can read it.
				 andyou.parseoSaludo = "si";
				 Intent intent = new Intent();
				 intent.setClass(aInicioOpcional.this, andyou.class);
				 aInicioOpcional.this.startActivity(intent);
				 Log.i("control", "El check de NO MOSTRAR MAS esta seleccionado");
				 // finish drops this screen, so Back from andyou does not return to the tutorial.
				 finish();
				}
				else{
					Log.i("control", "El check de NO MOSTRAR MAS NO esta seleccionado");
					linearQueEs.setVisibility(ListView.GONE);
					linearVerCanales.setVisibility(ListView.GONE);
					linearConstruirCanales.setVisibility(ListView.GONE);
					linearVerPromo.setVisibility(ListView.GONE);
					linearCargando.setVisibility(ListView.VISIBLE);
					andyou.parseoSaludo = "si";
					Intent intent = new Intent();
					intent.setClass(aInicioOpcional.this, andyou.class);
					aInicioOpcional.this.startActivity(intent);
					finish();
				}

			}
	  });
	}
	
   /**
    * First step of the photo sequence: each step posts to a Handler on the calling thread and
    * schedules the next. Called with 1 ms from onCreate, foto1 appears at about 1 ms, foto2 hides
    * and foto3 shows near 4001 ms, and foto3 hides and foto4 shows near 8001 ms.
    */
   public void esperarYcambiar0(int milisegundos) { 
       final Handler handler = new Handler();  
       handler.postDelayed(new Runnable() {
       	@Override   
        public void run() {
	
       		linearfoto1.setVisibility(LinearLayout.VISIBLE);
       		linearfoto1.startAnimation(alphaDown);
       		// Starting a second animation replaces the first, so the panel fades in from
       		// transparent to opaque over 200 ms.
       		linearfoto1.startAnimation(alphaUp);
       		esperarYCambiar2(4000);
       		
        }
      }, milisegundos);   
    } 
   
   /**
    * Second step, run 4000 ms after the first; it ends by scheduling the third step 4000 ms later.
    */
   public void esperarYCambiar2(int milisegundos) { 
       final Handler handler = new Handler();  
       handler.postDelayed(new Runnable() {
       	@Override   
        public void run() {
       	
       		linearfoto2.setVisibility(LinearLayout.GONE);
       		linearfoto2.startAnimation(alphaDown);
       		linearfoto3.setVisibility(LinearLayout.VISIBLE);
       		linearfoto3.startAnimation(alphaDown);
       		linearfoto3.startAnimation(alphaUp);
       		
       		esperarYCambiar3(4000);
        }
      }, milisegundos);   
    } 
   
   /**
    * Last step: nothing further is scheduled, so foto4 stays shown.
    */
   public void esperarYCambiar3(int milisegundos) { 
       final Handler handler = new Handler();  
       handler.postDelayed(new Runnable() {
       	@Override   
        public void run() {
       		linearfoto3.setVisibility(LinearLayout.GONE);
       		linearfoto3.startAnimation(alphaDown);
       		linearfoto4.setVisibility(LinearLayout.VISIBLE);
       		linearfoto4.startAnimation(alphaDown);
       		linearfoto4.startAnimation(alphaUp);

        }
      }, milisegundos);   
    } 
	
  @Override
  public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);

    setContentView(R.layout.preloader);
    
    // The animations must exist before the runnable from esperarYcambiar0 uses them; that runnable
    // fires after onCreate returns.
    alphaDown = new AlphaAnimation(1.0f, 0.0f);
    alphaUp = new AlphaAnimation(0.0f, 1.0f);

    alphaDown.setDuration(200);
    alphaUp.setDuration(200);

    alphaDown.setFillAfter(true);
    alphaUp.setFillAfter(true);
	
    mostrarMasVeces = (CheckBox)findViewById(R.id.checkBox1);
    
    linearContenedorTutorial = (LinearLayout)findViewById(R.id.linearContenedorTutorial);
    linearContenedorQueEs = (LinearLayout)findViewById(R.id.linearContenedorQueEs);
    linearContenedorVerCanales = (LinearLayout)findViewById(R.id.linearContenedorVerCanales);
    linearContenedorConstruirCanales = (LinearLayout)findViewById(R.id.linearContenedorConstruirCanales);
    linearContenedorVerPromo = (LinearLayout)findViewById(R.id.linearContenedorVerPromo);
    linearCargando = (LinearLayout)findViewById(R.id.linearCargando);
    
    linearTutorial = (LinearLayout)findViewById(R.id.linearTutorial);
    linearQueEs = (LinearLayout)findViewById(R.id.linearQueEs);
    linearVerCanales = (LinearLayout)findViewById(R.id.linearVerCanales);
    linearConstruirCanales = (LinearLayout)findViewById(R.id.linearConstruirCanales);
    linearVerPromo = (LinearLayout)findViewById(R.id.linearVerPromo);
    
    linearfoto1 = (LinearLayout)findViewById(R.id.linearfoto1);
    linearfoto2 = (LinearLayout)findViewById(R.id.linearfoto2);
    linearfoto3 = (LinearLayout)findViewById(R.id.linearfoto3);
    linearfoto4 = (LinearLayout)findViewById(R.id.linearfoto4);
    
    // Even a 1 ms delay defers the first step until after onCreate returns and the layout is set.
    esperarYcambiar0(1);
    
    mostrarMasVeces.setOnClickListener(new View.OnClickListener() {
    	public void onClick(View v) {
    	if (((CheckBox) v).isChecked()) {
    		avisoAyuda();
    	}
    	}
    	});

    // Picks the video by Locale.getDefault().getLanguage(), a lowercase code. es, en and ja each
    // have their own link; any other code, for example fr, falls to the else branch and gets the
    // same link as en.
    linearContenedorQueEs.setOnTouchListener(new View.OnTouchListener() {
    	public boolean onTouch(View v, MotionEvent event) {
    		if (event.getAction() != MotionEvent.ACTION_UP) return true;
    		String idiomaSISTEMA; Locale locale; locale = Locale.getDefault();
			idiomaSISTEMA = locale.getLanguage();
			
			if(idiomaSISTEMA.equals("es")){
			    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=F5jwnyn5kiY")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			    	onPause();
			} else if(idiomaSISTEMA.equals("en")){
			    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=kRi8fSErXEE")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			    	onPause();
			} else if(idiomaSISTEMA.equals("ja")){
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=v2Uq_aqcdv0")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			    	onPause();
			}else{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=kRi8fSErXEE")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}	 
    		// Only a completed tap opens the video: the press is consumed above so that the lift
    		// reaches this listener, and a finger put down to scroll opens nothing.
    		return false;
    	}
    });
    // Same pattern as the listener above, with other links; an unlisted language again shares the
    // en link.
    linearContenedorVerCanales.setOnTouchListener(new View.OnTouchListener() {
    	public boolean onTouch(View v, MotionEvent event) {
    		if (event.getAction() != MotionEvent.ACTION_UP) return true;
    		String idiomaSISTEMA; Locale locale; locale = Locale.getDefault();
			idiomaSISTEMA = locale.getLanguage();
			
			if(idiomaSISTEMA.equals("es")){
			    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=Xb4fWiDUcTE")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			    	onPause();
			} else if(idiomaSISTEMA.equals("en")){
			    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=_krP3Z2ipl4")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			    	onPause();
			} else if(idiomaSISTEMA.equals("ja")){
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=vhJ-9d_Jpt0")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			    	onPause();
			}else{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=_krP3Z2ipl4")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}	 
    		return false;
    	}
    });
    // Same pattern again; for example, a device set to ja opens the third link here.
    linearContenedorConstruirCanales.setOnTouchListener(new View.OnTouchListener() {
    	public boolean onTouch(View v, MotionEvent event) {
    		if (event.getAction() != MotionEvent.ACTION_UP) return true;
    		String idiomaSISTEMA; Locale locale; locale = Locale.getDefault();
			idiomaSISTEMA = locale.getLanguage();
			
			if(idiomaSISTEMA.equals("es")){
			    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=Tt4M6aTsby8")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			    	onPause();
			} else if(idiomaSISTEMA.equals("en")){
			    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=Z2OtX-7mEK8")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			    	onPause();
			} else if(idiomaSISTEMA.equals("ja")){
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=CvoO3hly2fs")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			    	onPause();
			}else{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=Z2OtX-7mEK8")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}	 
    		return false;
    	}
    });
    // Opens one link whatever the device language.
    linearContenedorVerPromo.setOnTouchListener(new View.OnTouchListener() {
    	public boolean onTouch(View v, MotionEvent event) {
    		if (event.getAction() != MotionEvent.ACTION_UP) return true;
    		String idiomaSISTEMA; Locale locale; locale = Locale.getDefault();
			idiomaSISTEMA = locale.getLanguage();
			
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=Rt0xETSzN9I")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

    		return false;
    	}
    });

    
	// Until the enter button has saved a value, the lookup returns valorpordefecto, which fails
	// the check below, so a first launch shows the tutorial.
	SharedPreferences settings = getSharedPreferences("valorInicial", MODE_PRIVATE);
	String valorInicia = settings.getString("valorInicial", "valorpordefecto");
	// Stored value meaning the user chose not to see the tutorial again
	if(valorInicia.equals("sinayudatutorial")){
		Intent intent = new Intent();
		intent.setClass(aInicioOpcional.this, andyou.class);
		aInicioOpcional.this.startActivity(intent);
		Log.i("control", "El usuario no quiere ver la ayuda");
		// finish does not end onCreate, so the gallery below is still set up before this screen
		// closes.
		finish();
	}else{
		// Only in this branch does the enter button get its listener.
		interaccion();
	}
 	
 	// Gallery positions 0 to 3 follow the order of mImageIds; each choice shows one section and
 	// hides the other three and linearTutorial.
 	Gallery gallery = (Gallery) findViewById(R.id.gallery);
 	gallery.setAdapter(new ImageAdapter(this));
 	gallery.setSpacing(8);
 	gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 	 public void onItemClick(AdapterView parent, View v, int position,
 	  long id) {
		 
	 	// Position 0, the first icon, shows linearQueEs; no other positions can arrive, since the
	 	// adapter holds four items.
	 	if(position == 0){
	 		 linearQueEs.setVisibility(LinearLayout.VISIBLE);
			 linearTutorial.setVisibility(LinearLayout.GONE);
			 
			 linearVerCanales.setVisibility(LinearLayout.GONE);
			 linearConstruirCanales.setVisibility(LinearLayout.GONE);
			 linearVerPromo.setVisibility(LinearLayout.GONE);
		}
	 	if(position == 1){
	 		 linearQueEs.setVisibility(LinearLayout.GONE);
			 linearTutorial.setVisibility(LinearLayout.GONE);
			 linearVerCanales.setVisibility(LinearLayout.VISIBLE);
			 linearConstruirCanales.setVisibility(LinearLayout.GONE);
			 linearVerPromo.setVisibility(LinearLayout.GONE);
		}
 		if(position == 2){
	 		 linearQueEs.setVisibility(LinearLayout.GONE);
			 linearTutorial.setVisibility(LinearLayout.GONE);
			 linearVerCanales.setVisibility(LinearLayout.GONE);
			 linearConstruirCanales.setVisibility(LinearLayout.VISIBLE);
			 linearVerPromo.setVisibility(LinearLayout.GONE);
		}
	 		if(position == 3){
				 linearQueEs.setVisibility(LinearLayout.GONE);
				 linearTutorial.setVisibility(LinearLayout.GONE);
				 linearVerCanales.setVisibility(LinearLayout.GONE);
				 linearConstruirCanales.setVisibility(LinearLayout.GONE);
				 linearVerPromo.setVisibility(LinearLayout.VISIBLE);		 
			}
	 	}
	  });
    }

  /**
   * Supplies the gallery's four icons; item and id are both just the position.
   */
  public class ImageAdapter extends BaseAdapter {
	  	int mGalleryItemBackground;
	  	private Context myContext;
	  	private Integer[] mImageIds = {
	  	  R.drawable.iconoquees,
	  	  R.drawable.iconovercanales,
	  	  R.drawable.iconoconstcanales,
	  	  R.drawable.iconopromo
	  	};
	  	
	  	/**
	  	 * As an inner class, it calls obtainStyledAttributes on the enclosing activity.
	  	 */
	  	public ImageAdapter(Context c) {
	    	myContext = c;
	    	// Reads the gallery item background of the HelloGallery styleable. recycle must follow so the
	    	// TypedArray can be reused.
	    	TypedArray attr = obtainStyledAttributes(R.styleable.HelloGallery);
	    	// 0 is the fallback when the style leaves the attribute unset.
	    	mGalleryItemBackground = attr.getResourceId(R.styleable.HelloGallery_android_galleryItemBackground, 0);
	    	attr.recycle();
	  	}
	  	
	  	
	  	public int getCount() {
	    	return mImageIds.length;
	  	}
	
	  	public Object getItem(int position) {
	    	return position;
	  	}
	
	  	public long getItemId(int position) {
	    	return position;
	  	}
	  
		  	/**
		  	 * Builds a new ImageView on every call without reusing convertView; position runs from
		  	 * 0 to 3 and indexes mImageIds.
		  	 */
		  	public View getView(int position, View convertView, ViewGroup parent) {
		    	ImageView i = new ImageView(myContext);
		    	i.setImageResource(mImageIds[position]);
		    	i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		    	i.setBackgroundResource(android.R.color.transparent);
		    	return i;
		  	}
  	}
   
}
