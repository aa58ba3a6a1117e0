package pelvanex.com.andyou;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

/**
 * Guide overlay whose only control is the close button.
 */
public class tutoTransparente extends Activity {

    String muestroTransparencia;

    /**
     * Copies the muestroTransparencia string resource into the preferences file of the same name.
     * onCreate does not call this method.
     */
    public void tutorialGrafico(){

        /* Valor tomado de los recursos */
        muestroTransparencia = getResources().getString(R.string.muestroTransparencia);

        /* Almaceno en la memoria del dispositivo el valor de muestroTransparencia */
        SharedPreferences settings = getSharedPreferences("muestroTransparencia", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        /* Le digo que quiero almacenar como parametro muestroTransparencia y despues cual es su valor */
        editor.putString("muestroTransparencia", muestroTransparencia);
        editor.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.transparente);

        ImageButton cerrarGuia = (ImageButton) findViewById(R.id.cierraGuia);

        ///////////////Boton de cerrar la guia//////////////
        cerrarGuia.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        finish();
                     }
                });


        /* Consulto el parametro guardado; el resultado de la comparacion no se usa */
        SharedPreferences perfilVisto = getSharedPreferences("muestroTransparencia", MODE_PRIVATE);

        // The default is the key itself, so a missing value reads as "muestroTransparencia". This
        // local variable shadows the field.
        String muestroTransparencia = perfilVisto.getString("muestroTransparencia", "muestroTransparencia");

        muestroTransparencia.equals("mostrarTrans");
    }
}
