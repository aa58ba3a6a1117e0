package pelvanex.com.andyou;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Popup that shows one of eight QR images, chosen by andyou.tapPulsado, plus a button that opens
 * the page for that QR.
 */
public class popUpQr extends Activity {

    /**
     * Spanish number word for the chosen QR, from "uno" to "ocho", used as a path segment of the
     * link.
     */
    String numeroDelTap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.popupqr);

        ImageButton botonCierra = (ImageButton) findViewById(R.id.cierraQR);
        ImageButton abreQRurl = (ImageButton) findViewById(R.id.abreUrlQR);

        ///////////////////Boton de cerrar QR///////////////
        botonCierra.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        finish();
                     }
                });

        ImageView PulsoEnQR = (ImageView) findViewById(R.id.IMqr);
        /* Tap en QR de la pantalla 1 */
        if (andyou.tapPulsado == 0) {
            PulsoEnQR.setImageDrawable(andyou.bmd1);
            PulsoEnQR.setMinimumWidth(250);
            PulsoEnQR.setMinimumHeight(250);
            numeroDelTap = "uno";
        /* Tap en QR de la pantalla 2 */
        } else if (andyou.tapPulsado == 1) {
            PulsoEnQR.setImageDrawable(andyou.bmd2);
            PulsoEnQR.setMinimumWidth(250);
            PulsoEnQR.setMinimumHeight(250);
            numeroDelTap = "dos";
        /* Tap en QR de la pantalla 3 */
        } else if (andyou.tapPulsado == 2) {
            PulsoEnQR.setImageDrawable(andyou.bmd3);
            PulsoEnQR.setMinimumWidth(250);
            PulsoEnQR.setMinimumHeight(250);
            numeroDelTap = "tres";
        /* Tap en QR de la pantalla 4 */
        } else if (andyou.tapPulsado == 3) {
            PulsoEnQR.setImageDrawable(andyou.bmd4);
            PulsoEnQR.setMinimumWidth(250);
            PulsoEnQR.setMinimumHeight(250);
            numeroDelTap = "cuatro";
        /* Tap en QR de la pantalla 5 */
        } else if (andyou.tapPulsado == 4) {
            PulsoEnQR.setImageDrawable(andyou.bmd5);
            PulsoEnQR.setMinimumWidth(250);
            PulsoEnQR.setMinimumHeight(250);
            numeroDelTap = "cinco";
        /* Tap en QR de la pantalla 6 */
        } else if (andyou.tapPulsado == 5) {
            PulsoEnQR.setImageDrawable(andyou.bmd6);
            PulsoEnQR.setMinimumWidth(250);
            PulsoEnQR.setMinimumHeight(250);
            numeroDelTap = "seis";
        /* Tap en QR de la pantalla 7  */
        } else if (andyou.tapPulsado == 6) {
            PulsoEnQR.setImageDrawable(andyou.bmd7);
            PulsoEnQR.setMinimumWidth(250);
            PulsoEnQR.setMinimumHeight(250);
            numeroDelTap = "siete";
        /* Tap en QR de la pantalla 8 */
        } else if (andyou.tapPulsado == 7) {
            PulsoEnQR.setImageDrawable(andyou.bmd8);
            PulsoEnQR.setMinimumWidth(250);
            PulsoEnQR.setMinimumHeight(250);
            numeroDelTap = "ocho";
        }


        //////////////////Boton de ir a URL del QR//////////////////////
        abreQRurl.setOnClickListener(
                new View.OnClickListener() {
                    // The link path ends in the channel and then the word. For example, channel
                    // abc with value 2 gives miqr/abc/tres/.
                    public void onClick(View view) {
                            /* Intent para abrir el enlace en el navegador */
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.qrchannels.example/app/miqr/"+andyou.canal+"/"+numeroDelTap+"/" )) .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            // The popup closes as soon as the link is handed to the browser.
                            finish();
                    }
                });
    }
}
