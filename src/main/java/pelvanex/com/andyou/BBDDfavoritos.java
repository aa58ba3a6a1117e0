/*
 * Lists the names stored in the nombre column of a local SQLite table. Tapping a name stores it in
 * static fields of andyou and closes the screen. A long press asks for confirmation, deletes that
 * name and restarts this activity so the list is read again. The shared static myDB is opened and
 * closed around each use.
 */
package pelvanex.com.andyou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class BBDDfavoritos extends Activity {

	private ListView listView;
	String pulsado = "Pulsado";

	/**
	 * Backs the ListView adapter and is filled from the table at the end of onCreate.
	 */
	ArrayList<String> salida = new ArrayList<String>();
	public static String BD_NOMBRE = "baseDatosSimple";
	public static String BD_TABLA = "usuarios";
	public static SQLiteDatabase myDB;
	/**
	 * Holds the name from the last long press, because quitarCanal runs later from the dialog
	 * button and takes no arguments.
	 */
	public Object canalAborrar;

	public void quitarCanal() {
		myDB = this.openOrCreateDatabase(BD_NOMBRE, MODE_PRIVATE, null);
		// Deletes every row whose nombre equals the chosen name, so all duplicates go at once; the
		// name is passed as a bound argument.
		myDB.execSQL("DELETE from " + BD_TABLA + " where nombre=?",
				new Object[] { String.valueOf(canalAborrar) });
		myDB.close();
		
		Toast.makeText(BBDDfavoritos.this, this.getResources()
				.getString(R.string.TXfavoritoEliminado), Toast.LENGTH_SHORT).show();
		
		// Starting a new copy of this activity and finishing this one reloads salida, because the
		// table is read only in onCreate.
		Intent in=new Intent();
		in.setClass(this, BBDDfavoritos.class);
		startActivity(in);
		finish();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		overridePendingTransition(R.anim.entradain, R.anim.entradaout);
		
		setContentView(R.layout.favoritos);

		ImageButton botonCancelacion = (ImageButton) findViewById(R.id.botonCancelacion);
		this.listView = (ListView) findViewById(R.id.ListView01);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, salida);
		
		listView.setAdapter(arrayAdapter);
		botonCancelacion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String seleccionado = (String) listView
						.getItemAtPosition(position);

				// Sets eight static fields of andyou to null and sets three string flags before
				// storing the selected name in andyou.canal; finish then closes this screen.
				andyou.bm1 = null;
				andyou.bm2 = null;
				andyou.bm3 = null;
				andyou.bm4 = null;
				andyou.bm5 = null;
				andyou.bm6 = null;
				andyou.bm7 = null;
				andyou.bm8 = null;

				andyou.esOnRestore = "no";
				andyou.comprobarSiEsUpdate = "si";
				andyou.cargandoHilo = "si";
				andyou.canal = seleccionado;
				Log.i("control", "Nuevo canal seleccionado: " + andyou.canal);
				finish();
			}
		});
		
		// Listener que escucha enventos al pulsar prolongadamente
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			// Returning true consumes the long press, so the ordinary item click does not also
			// fire. The negative button has no listener and only closes the dialog.
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			    v.vibrate(30);
			    AlertDialog.Builder adb=new AlertDialog.Builder(BBDDfavoritos.this);
				adb.setTitle(BBDDfavoritos.this.getResources().getString(R.string.TXeliminarFavorito));
				adb.setMessage(BBDDfavoritos.this.getResources().getString(R.string.TXconfirmarEliminarFavorito)+" "+listView.getItemAtPosition(position)+"?");
				adb.setNegativeButton(BBDDfavoritos.this.getResources().getString(R.string.TXcancelar), null);
				canalAborrar = listView.getItemAtPosition(position);
				
				adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						quitarCanal();
					   	}
					});
				adb.show();		
				return true;
			}
		});
		
		myDB = null;
		// Abrir o crear DB
		myDB = this.openOrCreateDatabase(BD_NOMBRE, MODE_PRIVATE, null);
		// Creating the table when it is absent lets the first run query an empty table instead of
		// failing.
		myDB.execSQL("CREATE TABLE IF NOT EXISTS " + BD_TABLA
				+ " (nombre VARCHAR);");
		String[] columns = { "nombre" };
		Cursor c = myDB.query(BD_TABLA, columns, null, null, null, null, null,
				null);

		// Leer datos
		if (c != null) {
			int columnaNombreIndice = c.getColumnIndexOrThrow("nombre");
			while (c.moveToNext()) {
				String valorColumnaNombre = c.getString(columnaNombreIndice);
				salida.add(valorColumnaNombre);
			}
			c.close();
		}
		if (myDB != null)
			myDB.close();
	}
}
