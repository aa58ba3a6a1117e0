package pelvanex.com.andyou;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Options screen for the current channel, andyou.canal. It can add the channel to favourites, make
 * it the start channel, or report it by mail. Only the first two actions close the screen when
 * they succeed.
 */
public class opcionesDeCanales extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* No hay titulo en esta ventana */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        /* Pantalla completa */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /** Efecto de transicion de pantalla */
        overridePendingTransition(R.anim.entradain, R.anim.entradaout);

        // The no-title request and the fullscreen flags above must stay before this call, because
        // requesting a window feature after the content is set throws.
        setContentView(R.layout.opcionescanales);

        ImageButton botonCancelaBt = (ImageButton) findViewById(R.id.botonCancelaBt);
        Button addFavorito = (Button) findViewById(R.id.botonAddFavorito);
        Button botonCanalDeInicio = (Button) findViewById(R.id.botonCanalDeInicio);
        Button reportarAbuso = (Button) findViewById(R.id.botonAbuso);

///////////////////////////Boton de cancelar//////////////////
        botonCancelaBt.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        /* Salgo de la actividad actual.*/
                        finish();
                    }
                });


///////////////////////////Boton de añadir como favorito//////////////////
        addFavorito.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // Any failure while opening, creating or inserting jumps to the catch. The
                        // catch closes the database, shows the connection error toast and keeps the
                        // screen open, so the vibration and finish() do not run.
                        try {
                            /** Creo o abro la base de datos */
                            BBDDfavoritos.myDB = openOrCreateDatabase(BBDDfavoritos.BD_NOMBRE,android.content.Context.MODE_PRIVATE,null);
                            /** Creo la tabla si no existe, vuelvo a abrir la base de datos e inserto el canal */
                            BBDDfavoritos.myDB.execSQL("CREATE TABLE IF NOT EXISTS " + BBDDfavoritos.BD_TABLA + " (nombre VARCHAR);");
                            BBDDfavoritos.myDB.close();
                            BBDDfavoritos.myDB = openOrCreateDatabase(BBDDfavoritos.BD_NOMBRE,android.content.Context.MODE_PRIVATE,null);
                            // The channel name is bound as a parameter, so quotes in it cannot
                            // break the statement. Each tap adds a new row, and nothing here
                            // prevents the same channel from being stored twice.
                            BBDDfavoritos.myDB.execSQL("INSERT INTO " + BBDDfavoritos.BD_TABLA + " (nombre) VALUES (?);", new Object[]{andyou.canal});
                            BBDDfavoritos.myDB.close();

                            /* Vibracion de aviso */
                            Vibrator miVibrator = (Vibrator) getSystemService(android.content.Context.VIBRATOR_SERVICE);
                            // The 30 ms vibration runs after the row is written, so if vibrating
                            // throws, the favourite is already saved but the error toast is still
                            // shown.
                            miVibrator.vibrate(30);
                            /* Toast de aviso */
                            Toast.makeText(opcionesDeCanales.this,getResources().getString(R.string.TXpalabraCanal)+" "+andyou.canal+" "+getResources().getString(R.string.TXsumadoAfavoritos),Toast.LENGTH_SHORT).show();

                            finish();
                        } catch(Exception e) {
                            if (BBDDfavoritos.myDB != null) BBDDfavoritos.myDB.close();
                            /** Toast de aviso **/
                            Toast.makeText(opcionesDeCanales.this,getResources().getString(R.string.TXimposibleConectar),Toast.LENGTH_SHORT).show();
                        }
                    }
                });


///////////////////////////Boton de canal de inicio//////////////////
        botonCanalDeInicio.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // The in-memory start channel is set first so it applies in this session.
                        // It is then saved under "canalDeInicio" in the "perfil" preferences so it
                        // survives a restart.
                        andyou.canalDeInicio = andyou.canal;

                        /* Almaceno en la memoria del dispositivo el canal de inicio */
                        SharedPreferences settings = getSharedPreferences("perfil", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                          /* Le digo que quiero almacenar como parametro canal de inicio y despues cual es su valor */
                         editor.putString("canalDeInicio", andyou.canalDeInicio);
                         // commit() writes synchronously on the UI thread before the toast and
                         // finish().
                         editor.commit();

                         Toast.makeText(opcionesDeCanales.this,getResources().getString(R.string.TXnuevoCanalDeInicio)+" "+andyou.canalDeInicio, Toast.LENGTH_LONG).show();

                         finish();

                    }
                });


///////////////////////////Boton de reportar abuso//////////////////
        reportarAbuso.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {

                        String[] destinatario = {"abuse@reports.example"};


                        try {
                            // The subject date uses a two-digit day and month and a four-digit
                            // year, separated by slashes.
                            SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy");
                            Calendar calendari= Calendar.getInstance();
                            String fecha= sf.format(calendari.getTime());

                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_EMAIL, destinatario);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.TXenviadoDesde));
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.TXreportCanal)+" "+andyou.canal+" "+fecha);
                            // The message/rfc822 type narrows the chooser to apps that handle
                            // mail.
                            sendIntent.setType("message/rfc822");
                            // Unlike the other actions, this one does not call finish(), so the
                            // options screen stays open behind the mail app.
                            startActivity(Intent.createChooser(sendIntent, "Title:").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                        } catch(Exception e) {
                            Toast.makeText(opcionesDeCanales.this,getResources().getString(R.string.TXimposibleConectar),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
