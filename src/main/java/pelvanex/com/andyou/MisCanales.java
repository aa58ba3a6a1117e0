package pelvanex.com.andyou;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MisCanales extends Activity {
    
	public static ArrayList<String> arr = null; // Array de canales
	public static ArrayList<String> arrUltimos = null; // Array de ultimos canales
	public static ArrayList<String> lv_arr = null;
	public static ArrayList<String> lv_arr_ultimos = null;
   	private ListView lv1, lvLAST;
   	private static final int favoritos=2;
   	LinearLayout LinearUltimosCanales;
   	ProgressDialog dialog;

     private EfficientAdapter mEfficientAdapter=null; // Clase creada abajo
     private EfficientAdapterUltimos mEfficientAdapterUltimos=null; // Clase creada abajo
     int textlength = 0;
     private EditText ed;
     private ArrayList<String> arr_sort = new ArrayList<String>();
     
     final Handler mHandler = new Handler();
     final Runnable mUpdateResults = new Runnable() {
         public void run() {
         	listviewConUltimosCanales();
        	listviewConCanales();
            busquedaDeCanales();
         	}
     };

 	
 	protected void medioSegundoParaEmpezar (){ 
        Thread t = new Thread() { 
            public void run() {
            	Looper.prepare(); //For Preparing Message Pool for the child Thread
                try {
                    Thread.sleep(500);
                    dialog=ProgressDialog.show(MisCanales.this, "", 
                            getResources().getString(R.string.TXObteniendoCanales), true);
                    dialog.setCancelable(true);
                    // The dialog lives on this thread's looper, so its dismissal ends the loop below.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface d) { Looper.myLooper().quit(); }
                    });
            	} catch (InterruptedException e) {e.printStackTrace();}
            // The lists are downloaded here, off the UI thread; a failed download leaves null.
            arrUltimos = lecturaDeUltimosCanales();
            arr = lecturaDeCanales();
            mHandler.post(mUpdateResults);
            Looper.loop(); //Loop in the message queue
            Looper.myLooper().quit();
           }
        };		
        t.start();
     }
     
    public ArrayList<String> lecturaDeCanales(){
    	String url = "http://www.tvapp.example/app/channels.txt";
		HttpGet request = new HttpGet(url);
		HttpClient client = new DefaultHttpClient();
		HttpResponse httpResponse;
		Log.i("control","metodo: lecturaDeCanales");
		try {
			Log.i("control", "Leyendo de toda la lista de canales");
			
			httpResponse = client.execute(request);
			String xml = EntityUtils.toString(httpResponse.getEntity()); 
			JSONObject json = new JSONObject(xml);
            JSONArray arJSON = json.getJSONArray("channels");
            arr = new ArrayList<String>();
            for(int i=0;i<arJSON.length();i++){
                    arr.add(arJSON.getString(i));
            }
			return arr;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
    }
    
    public ArrayList<String> lecturaDeUltimosCanales(){
		String url = "http://www.tvapp.example/app/xml/ultimos20.txt";
    	HttpGet request = new HttpGet(url);
    	HttpClient client = new DefaultHttpClient();
    	HttpResponse httpResponse;
		Log.i("control","metodo: lecturaDeUltimosCanales");
		try {
			Log.i("control", "Leyendo de ultimos canales");
			httpResponse = client.execute(request);
			String xml = EntityUtils.toString(httpResponse.getEntity()); 
			JSONObject json = new JSONObject(xml);
            JSONArray arJSON = json.getJSONArray("channels");
            arrUltimos = new ArrayList<String>();
            for(int i=0;i<arJSON.length();i++){
                    arrUltimos.add(arJSON.getString(i));
            }
			return arrUltimos;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
    }
    
 
     public void noHayInternet (){ 
    	 AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
    	 alt_bld.setMessage(getResources().getString(R.string.TXnoHayInternet))
    	            .setCancelable(false)
    	            .setPositiveButton(getResources().getString(R.string.TXreintentar),
    	                    new DialogInterface.OnClickListener() {
    	                public void onClick(DialogInterface dialog, int id) {
        	        		Intent intent = new Intent();
        	        		intent.setClass(MisCanales.this, andyou. class);
        	        		startActivity (intent);		
        	        		finish();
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
    

     public void busquedaDeCanales() {
		//CODIGO BUSCADOR DE CANALES
	    ed = (EditText) findViewById(R.id.EditText01);
	    ed.addTextChangedListener(new TextWatcher() {

	    @Override
	    public void afterTextChanged(Editable s) {
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    }


		// Si no se escribe nada en el cuadro de búsqueda:
	    // --> Llevaremos el array con todos los canales
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
			lv1.setVisibility(View.VISIBLE);
			LinearUltimosCanales.setVisibility(View.GONE);        	  // Quitando lista de ultimos canales
			ArrayList<String> TodosLosCanales = MisCanales.arr != null ? MisCanales.arr : new ArrayList<String>(); 
			textlength = ed.getText().length();
			arr_sort.clear(); // Quitando los textos reflejados
			for (int i = 0; i < TodosLosCanales.size(); i++)
			{
	          if(textlength==0){
	        	  lv1.setVisibility(View.GONE);					  // Escondo la listview de búsqueda
	        	  LinearUltimosCanales.setVisibility(View.VISIBLE);  // Saco en la pantalla la lista de últimos canales
	          }          
	          if (textlength <= TodosLosCanales.get(i).length())
			  {
				String str1 = ed.getText().toString();
	            String str2 = TodosLosCanales.get(i);
	            if (str2.toUpperCase().contains(str1.toUpperCase()))
	            	arr_sort.add(TodosLosCanales.get(i));
			  }
			}
	        mEfficientAdapter = new EfficientAdapter(MisCanales.this, arr_sort);
	        lv1.setAdapter(mEfficientAdapter);
	      }    
		});	
	}

     public void listviewConCanales(){
        
	    try {
	    	lv1= (ListView) findViewById(R.id.ListView01);
	    	if (arr == null) throw new IOException("Sin lista de canales");
	    	mEfficientAdapter = new EfficientAdapter(this, arr);
	        lv1.setAdapter(mEfficientAdapter);
	        lv1.setTextFilterEnabled(true);
		    dialog.dismiss(); // Quito el dialog
		} catch (Exception e) {
			dialog.dismiss();
			Toast.makeText(this, "No hay conexion a internet", Toast.LENGTH_SHORT).show();
		}
        
    lv1.setOnItemClickListener(new OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 		
        Object o = mEfficientAdapter.getItem(position);
 		    	
	      	andyou.bm1 = null;
	 		andyou.bm2 = null;
	 		andyou.bm3 = null;
	 		andyou.bm4 = null;
	 		andyou.bm5 = null;
	 		andyou.bm6 = null;
	 		andyou.bm7 = null;
	 		andyou.bm8 = null;        			
	 		andyou.esOnRestore = "no";
	 		andyou.comprobarSiEsUpdate = "si"; 	// va a comprobar si es una update
	 		andyou.cargandoHilo ="si";
 			andyou.canal =  (String) o;
			Log.i("control","Nuevo canal seleccionado: "+ andyou.canal);
 			
 			finish();
        	}
        });	
     }

     public void listviewConUltimosCanales(){
       
	     try {
	     	lvLAST = (ListView) findViewById(R.id.ListViewLast);
	     	if (arrUltimos == null) throw new IOException("Sin lista de ultimos canales");
	     	mEfficientAdapterUltimos = new EfficientAdapterUltimos(this,arrUltimos);
	        lvLAST.setAdapter(mEfficientAdapterUltimos);
	        lvLAST.setTextFilterEnabled(true);// Esto para ponerle cool el filtrado de la lista onTextChanged
		} catch (Exception e) {
			Log.i("control", "Es actualización y no hay dialog que quitar - Error si No hay conexión a internet");
		}
       
     lvLAST.setOnItemClickListener(new OnItemClickListener() {
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	Object o = mEfficientAdapterUltimos.getItem(position);

	      	andyou.bm1 = null;
	 		andyou.bm2 = null;
	 		andyou.bm3 = null;
	 		andyou.bm4 = null;
	 		andyou.bm5 = null;
	 		andyou.bm6 = null;
	 		andyou.bm7 = null;
	 		andyou.bm8 = null;        			
	 		andyou.esOnRestore = "no";
	 		andyou.comprobarSiEsUpdate = "si"; 	// va a comprobar si es una update
	 		andyou.cargandoHilo ="si";
 			andyou.canal = (String)o;
			Log.i("control","Nuevo canal seleccionado: "+ andyou.canal);

 			finish();
	      	 }
        });	
     }

     //--------------------------
     public boolean onCreateOptionsMenu(Menu menu) {
      super.onCreateOptionsMenu(menu);
           
     menu.add(0, favoritos, 0, R.string.TXfavoritos).setIcon(R.drawable.favoritospeque);	//Menú para ir a favoritos
     return true;
     }

     public boolean onMenuItemSelected(int featuredId, MenuItem item) {
      super.onMenuItemSelected(featuredId, item);
      
     switch(item.getItemId()){
           case favoritos:
                try {
    	        	Intent intent = new Intent();
    	    		intent.setClass(MisCanales.this, BBDDfavoritos. class);
    	    		startActivity (intent);
		        	finish();	
                } catch (Exception e) {
			      Toast.makeText(this, getResources().getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();
				}
                break; 
           }
      return true;
     }


    
     /*
      * Cope con la primera carga, donde no sabemos los datos anteriores... / 
      * Mientras carga se muestra un dialog de progreso y luego según si se puede
      * acceder a internet o no, se mostrará el dialog de "no hay Internet" o la lista de ultimos 20 canales
      */

   public void onCreate(Bundle icicle) {
         super.onCreate(icicle);
 	     overridePendingTransition(R.anim.entradain, R.anim.entradaout); // Animación de entrada
         setContentView(R.layout.miscanales);

 	
   	  	lv1 =  (ListView) findViewById(R.id.ListView01);
   	  	lv1.setVisibility(View.GONE);
   	  	LinearUltimosCanales = (LinearLayout) findViewById(R.id.LinearUltimosCanales);
   	  	LinearUltimosCanales.setVisibility(View.VISIBLE);
   	  	ImageButton botonBorrar = (ImageButton)findViewById(R.id.Button1);
        ImageButton cierraBusqueda = (ImageButton)findViewById(R.id.cierraBusqueda);
        ImageButton updateChannels = (ImageButton)findViewById(R.id.actualizaBusqueda);
        ImageButton botonFavoritos = (ImageButton)findViewById(R.id.favoritosBusqueda);
        
        cierraBusqueda.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v){
        		finish();
        	}
        });
        
        botonBorrar.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v){
        		ed = (EditText) findViewById(R.id.EditText01);
        		ed.setText("");
        	}
        }); 
        
        updateChannels.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v){
        		medioSegundoParaEmpezar();
 		    	lv1.setVisibility(View.GONE);
 		        ed = (EditText) findViewById(R.id.EditText01);
 		        ed.setText("");	
 		   	}
        }); 
        
        botonFavoritos.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
    			Intent intent = new Intent();
    			intent.setClass(MisCanales.this, BBDDfavoritos. class);
    			startActivity (intent);
	        	finish();	
        	}	
        });
    
	    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
 	      NetworkInfo netInfo = cm.getActiveNetworkInfo();
 		      if (netInfo != null && netInfo.isConnectedOrConnecting()) {
 			  Log.i("control","Conexion a internet: ON");

 		  // Si la lista es null hago un dialog para que se cargue pronto... guardará el array y así no tendré que volver a cargar el dialog / solo en el inicio 
 		  if (lv_arr == null) {
 				medioSegundoParaEmpezar ();
 			    }
 		  else { // si no es null cargo directamente 
 			  listviewConUltimosCanales();
 			  busquedaDeCanales();
			  lv1.setOnItemClickListener(new OnItemClickListener() { // ToDo el resto del rollo que era en el caso de =null
			        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			            String s = (String) lv1.getItemAtPosition(position); 	
			            
				      	andyou.bm1 = null;
				 		andyou.bm2 = null;
				 		andyou.bm3 = null;
				 		andyou.bm4 = null;
				 		andyou.bm5 = null;
				 		andyou.bm6 = null;
				 		andyou.bm7 = null;
				 		andyou.bm8 = null;        			
				 		andyou.esOnRestore = "no";
				 		andyou.comprobarSiEsUpdate = "si"; 	// va a comprobar si es una update
				 		andyou.cargandoHilo ="si";
			            andyou.canal = s;
						Log.i("control","Nuevo canal seleccionado: "+ andyou.canal);

						finish();

			        	}
			        });	
			  lvLAST.setOnItemClickListener(new OnItemClickListener() { // ToDo el resto del rollo que era en el caso de =null
			        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			            String s = (String) lvLAST.getItemAtPosition(position); 
				      	andyou.bm1 = null;
				 		andyou.bm2 = null;
				 		andyou.bm3 = null;
				 		andyou.bm4 = null;
				 		andyou.bm5 = null;
				 		andyou.bm6 = null;
				 		andyou.bm7 = null;
				 		andyou.bm8 = null;        			
				 		andyou.esOnRestore = "no";
				 		andyou.comprobarSiEsUpdate = "si"; 	// va a comprobar si es una update
				 		andyou.cargandoHilo ="si";
			            andyou.canal = s;
						Log.i("control","Nuevo canal seleccionado: "+ andyou.canal);

						finish();						
			        	}
			        });  
 		        }
     		}
 		else {
 			Log.i("control","Conexion a internet: OFF");
 			noHayInternet ();
 		 	}
   	}
   
/**
 * The Class EfficientAdapter.
 * 
 * Adaptador del listview de Canales con search
 */
private static class EfficientAdapter extends ArrayAdapter<String>{
     
    /** The m inflater. */
   private LayoutInflater mInflater;
     
   /**
 * Instantiates a new efficient adapter.
 * 
 * @param context the context
 * @param statii the statii
 */
public EfficientAdapter(Context context, ArrayList<String> statii) {
	   super(context, android.R.layout.simple_list_item_1, statii);
	   MisCanales.lv_arr = statii;
	   mInflater = LayoutInflater.from(context);
   }
     
   /* (non-Javadoc)
    * @see android.widget.BaseAdapter#getCount()
    */
   public int getCount() {
       return lv_arr.size();
    }

   /* (non-Javadoc)
    * @see android.widget.BaseAdapter#getItemId(int)
    */
   public long getItemId(int position) {
       return position;
    }
     
   /* (non-Javadoc)
    * @see android.widget.BaseAdapter#getView(int, android.view.View, android.view.ViewGroup)
    */
   public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
         
       if (convertView == null) {
    	   convertView = mInflater.inflate(R.layout.listitem_titular, null);
    	   holder = new ViewHolder();
    	          
    	   holder.text2 = (TextView) convertView.findViewById(R.id.TextView02);
    	   convertView.setTag(holder);
       } 
       else {
    	   holder = (ViewHolder) convertView.getTag();
       }

       holder.text2.setText(lv_arr.get(position));	// Lugar donde uno el nombre del titular a la listview
       convertView.setBackgroundColor((position&1) == 1 ? Color.WHITE : Color.TRANSPARENT); // Alterna los colores de la listview
       convertView.setDrawingCacheEnabled(false); 	// Al poner esto no cargará en memoria con lo que se aumenta su rendimiento
       return convertView;
    	
    }
     
   /**
     * The Class ViewHolder.
     */
    static class ViewHolder {
       
	   TextView text2;
    }
     
}


/**
 * The Class EfficientAdapterUltimos.
 * 
 * Adaptador del LIST VIEW DE ULTIMOS CANALES
 */
private static class EfficientAdapterUltimos extends ArrayAdapter<String> {
     
    /** The m inflater ultimo. */
    private LayoutInflater mInflaterUltimo; 					

	/**
	 * Instantiates a new efficient adapter ultimos.
	 * 
	 * @param context the context
	 * @param statii the statii
	 */
	public EfficientAdapterUltimos(Context context, ArrayList<String> statii) {
 	   super(context, android.R.layout.simple_list_item_1, statii);
 	   MisCanales.lv_arr_ultimos = statii;
 	   mInflaterUltimo = LayoutInflater.from(context);
    }
          
    /* (non-Javadoc)
     * @see android.widget.BaseAdapter#getCount()
     */
    public int getCount() {
        return lv_arr_ultimos.size();
     }

    /* (non-Javadoc)
     * @see android.widget.BaseAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
     }
     
   /**
    * The Class ViewHolder.
    */
    static class ViewHolder {
    
    /** The text2. */
     TextView text2;
    }
      
    /* (non-Javadoc)
     * @see android.widget.BaseAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
          
        if (convertView == null) {
        	convertView = mInflaterUltimo.inflate(R.layout.listitem_titular, null);
            holder = new ViewHolder();

            holder.text2 = (TextView) convertView.findViewById(R.id.TextView02);
            convertView.setTag(holder);
        } 
        else {
            holder = (ViewHolder) convertView.getTag();
        }

    holder.text2.setText(lv_arr_ultimos.get(position));		// Lugar donde uno el nombre del titular a la listview
    convertView.setBackgroundColor((position&1) == 1 ? Color.WHITE : Color.TRANSPARENT); // Alterna los colores de la listview
    convertView.setDrawingCacheEnabled(false); 				// Al poner esto no cargará en memoria con lo que se aumenta su rendimiento
    return convertView;
     
    }    
	}

}
