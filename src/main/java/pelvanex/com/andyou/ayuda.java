/*
 * Help screen. A horizontal gallery of five icons chooses which help section is visible, and
 * tapping inside a section does one of two things: it opens a video link in another app through an
 * ACTION_VIEW intent, or it starts the tutoTransparente activity. onCreate looks up each panel
 * once and keeps it in a field, so the gallery's click listener and the touch listeners can toggle
 * the panels later. Video links are chosen on each tap from the device's default locale language,
 * so a change of system language takes effect on the next tap. ImageAdapter supplies the gallery
 * icons in the same order that the click listener uses for positions 0 to 4.
 */
package pelvanex.com.andyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Locale;

public class ayuda extends Activity {
	
	Button entrar;
    Context context;
	CheckBox mostrarMasVeces;
	String valorInicial;
	/**
	 * The panels come in two kinds. Each linearX without Contenedor is a section that the gallery
	 * shows or hides. Each linearContenedorX gets a touch listener that launches that section's
	 * video or guide.
	 */
	LinearLayout linearQueEs, linearGuiaRapida, linearTutorial, linearVerCanales, linearConstruirCanales, linearVerPromo, linearContenedorQueEs, linearContenedorGuia, linearContenedorVerCanales, linearContenedorConstruirCanales, linearContenedorVerPromo, linearContenedorTutorial;
	ImageButton cancelarAyuda;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Replaces the default window transition with the app's entradain/entradaout animations
		// when this screen arrives.
		overridePendingTransition(R.anim.entradain, R.anim.entradaout);
		// setContentView must come before every findViewById below, or each lookup returns null.
		setContentView(R.layout.ayuda);
		
		mostrarMasVeces = (CheckBox) findViewById(R.id.checkBox1);
		ImageButton cancelarAyuda = (ImageButton) findViewById(R.id.cancelarAyuda);
		linearContenedorTutorial = (LinearLayout) findViewById(R.id.linearContenedorTutorial);
		linearContenedorQueEs = (LinearLayout) findViewById(R.id.linearContenedorQueEs);
		linearContenedorVerCanales= (LinearLayout) findViewById(R.id.linearContenedorVerCanales);
		linearContenedorConstruirCanales= (LinearLayout) findViewById(R.id.linearContenedorConstruirCanales);
		linearContenedorVerPromo= (LinearLayout) findViewById(R.id.linearContenedorVerPromo);
		linearContenedorGuia = (LinearLayout) findViewById(R.id.linearContenedorGuia);
		linearTutorial = (LinearLayout) findViewById(R.id.linearTutorial);
		linearQueEs = (LinearLayout) findViewById(R.id.linearQueEs);
		linearVerCanales = (LinearLayout) findViewById(R.id.linearVerCanales);
		linearConstruirCanales = (LinearLayout) findViewById(R.id.linearConstruirCanales);
		linearVerPromo = (LinearLayout) findViewById(R.id.linearVerPromo);
		linearGuiaRapida = (LinearLayout) findViewById(R.id.linearGuiaRapida);
		
		linearContenedorQueEs.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
            	// Only a tap opens the entry; a finger put down to scroll does not.
            	if (event.getAction() != MotionEvent.ACTION_UP) return true;
    			// getLanguage gives the lower-case ISO language code of the default locale without
    			// its region, so Spanish devices from any country take the "es" branch. Any
    			// language other than es, en or ja falls through to the English link.
    			String idiomaActual = Locale.getDefault().getLanguage();
               	if( idiomaActual.equals("es") ) {
                    // spanish;
                	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=F5jwnyn5kiY")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		       		onPause();
	       		} else if( idiomaActual.equals("en") ) {
	                // english;
                	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=kRi8fSErXEE")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		       		onPause();
	       		} else if( idiomaActual.equals("ja") ) {
                    // japanese;
                	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=v2Uq_aqcdv0")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		       		onPause();
                   } else {
                    // english, for others
                	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=kRi8fSErXEE")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                // Returning false after the launch leaves the ACTION_UP unconsumed. Every earlier
                // event of the gesture was consumed by returning true, which keeps the gesture on
                // this view until the finger lifts.
                return false;
            } 
        });
		
		linearContenedorGuia.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
            	// Same lift-only rule as the first section. Here the intent names tutoTransparente
            	// explicitly with setClass, so the guide opens inside this app rather than in an
            	// external viewer.
            	if (event.getAction() != MotionEvent.ACTION_UP) return true;
            	Intent intent = new Intent();
        		intent.setClass(ayuda.this, tutoTransparente.class);
        		startActivity(intent);
        		onPause();
        		return false;
            } 
        });
		
		linearContenedorVerCanales.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
            	if (event.getAction() != MotionEvent.ACTION_UP) return true;
            	// Same es / en / ja / fallback switch as the first section, with its own set of
            	// links. Unmatched languages again get the English link.
            	String idiomaActual = Locale.getDefault().getLanguage();
               	if( idiomaActual.equals("es") ) {
                    // spanish;
                	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=Xb4fWiDUcTE")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		       		onPause();
	       		} else if( idiomaActual.equals("en") ) {
	                // english;
                	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=_krP3Z2ipl4")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		       		onPause();
	       		} else if( idiomaActual.equals("ja") ) {
                    // japanese;
                	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=vhJ-9d_Jpt0")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		       		onPause();
                   } else {
                    // english, for others
                	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=_krP3Z2ipl4")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return false;
            } 
        });
		
		linearContenedorConstruirCanales.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
            	if (event.getAction() != MotionEvent.ACTION_UP) return true;
            	// Third locale-switched section, in the same branch order and with the same
            	// English fallback.
            	String idiomaActual = Locale.getDefault().getLanguage();
               	if( idiomaActual.equals("es") ) {
                    // spanish;
                	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=Tt4M6aTsby8")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		       		onPause();
	       		} else if( idiomaActual.equals("en") ) {
	                // english;
                	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=Z2OtX-7mEK8")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		       		onPause();
	       		} else if( idiomaActual.equals("ja") ) {
                    // japanese;
                	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=CvoO3hly2fs")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		       		onPause();
                   } else {
                    // english, for others
                	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=Z2OtX-7mEK8")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return false;
            } 
        });
		
		linearContenedorVerPromo.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
            	if (event.getAction() != MotionEvent.ACTION_UP) return true;
            	// The promo section uses one link for every language, so it skips the locale
            	// lookup.
            	startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=Rt0xETSzN9I")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
               	return false;
            } 
        });
		
		cancelarAyuda.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
            	// finish closes only this activity, so the activity that started the help screen
            	// is shown again.
            	ayuda.this.finish();
            }
        });
		
		// Gallery positions line up with the order of mImageIds in ImageAdapter. Reordering an
		// icon there means reordering the matching branch in the listener below.
		Gallery g = (Gallery) findViewById(R.id.gallery);
		g.setAdapter(new ImageAdapter(this));
		g.setSpacing(8);
		g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 // Each branch makes one section visible and hides the other five, and linearTutorial is
		 // hidden by every branch. For example, tapping the third icon gives position 2, which
		 // leaves only linearVerCanales visible. getCount returns 5, so only positions 0 to 4 can
		 // arrive here.
		 public void onItemClick(AdapterView parent, View v, int position, long id) {
			     if(position == 0){
				     linearQueEs.setVisibility(View.VISIBLE);
				     linearGuiaRapida.setVisibility(View.GONE);
				     linearTutorial.setVisibility(View.GONE);
				     linearVerCanales.setVisibility(View.GONE);
				     linearConstruirCanales.setVisibility(View.GONE);
				     linearVerPromo.setVisibility(View.GONE);
			     }
			     if(position == 1){
				     linearQueEs.setVisibility(View.GONE);
				     linearGuiaRapida.setVisibility(View.VISIBLE);
				     linearTutorial.setVisibility(View.GONE);
				     linearVerCanales.setVisibility(View.GONE);
				     linearConstruirCanales.setVisibility(View.GONE);
				     linearVerPromo.setVisibility(View.GONE);
			     }
			     if(position == 2){
				     linearQueEs.setVisibility(View.GONE);
				     linearTutorial.setVisibility(View.GONE);
				     linearGuiaRapida.setVisibility(View.GONE);
				     linearVerCanales.setVisibility(View.VISIBLE);
				     linearConstruirCanales.setVisibility(View.GONE);
				     linearVerPromo.setVisibility(View.GONE);
			     }
			     if(position == 3){
				     linearQueEs.setVisibility(View.GONE);
				     linearTutorial.setVisibility(View.GONE);
				     linearGuiaRapida.setVisibility(View.GONE);
				     linearVerCanales.setVisibility(View.GONE);
				     linearConstruirCanales.setVisibility(View.VISIBLE);
				     linearVerPromo.setVisibility(View.GONE);
			     }
			     if(position == 4){
				     linearQueEs.setVisibility(View.GONE);
				     linearTutorial.setVisibility(View.GONE);
				     linearGuiaRapida.setVisibility(View.GONE);
				     linearVerCanales.setVisibility(View.GONE);
				     linearConstruirCanales.setVisibility(View.GONE);
				     linearVerPromo.setVisibility(View.VISIBLE);
			     }
			    }
		});
		
	}
	
	/**
	 * Gallery adapter in which each position maps to one drawable id in mImageIds. getItem and
	 * getItemId both return the position itself, because the click listener needs only the index.
	 */
	public class ImageAdapter extends BaseAdapter {
        int mGalleryItemBackground;
        private Context myContext;

        // Put some images in project res/drawable/ folder
        // and add it to this array
        // Then use the id like R.drawable.image1 etc
        private Integer[] mImageIds = {
                        R.drawable.iconoquees,
                        R.drawable.iconoguia,
                        R.drawable.iconovercanales,
                        R.drawable.iconoconstcanales,
                        R.drawable.iconopromo
        };
        public ImageAdapter(Context c) {
            myContext = c;
            // obtainStyledAttributes is the enclosing Activity's method, which this non-static
            // inner class can reach. It reads the HelloGallery styleable from the current theme,
            // and getResourceId falls back to 0 when the attribute is absent.
            TypedArray a = obtainStyledAttributes(R.styleable.HelloGallery);
            mGalleryItemBackground = a.getResourceId(R.styleable.HelloGallery_android_galleryItemBackground, 0);
            // recycle hands the TypedArray back to the framework, so it must come after the last
            // read from a.
            a.recycle();

        }

        /**
         * The array has five entries, so the gallery offers positions 0 to 4.
         */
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
         * Builds a new ImageView on every call, scaled with FIT_CENTER to fit the cell while
         * keeping its aspect ratio, on a transparent background. position must lie between 0 and
         * getCount() - 1, because mImageIds is indexed directly.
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
