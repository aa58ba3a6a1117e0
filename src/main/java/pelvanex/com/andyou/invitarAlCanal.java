/*
 * Mails an invitation to the current channel, andyou.canal. The user types an address and presses
 * the button, which opens a mail chooser. The body joins four string resources, the channel name
 * and a link built from it. The screen then closes whether or not the chooser opened.
 */
package pelvanex.com.andyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Invitacion al canal actual, andyou.canal: manda por mail el enlace del canal a la direccion
 * escrita.
 */
public class invitarAlCanal extends Activity {

	/**
	 * The address is read only when the button is pressed, so the text in the field at that moment
	 * is used.
	 */
	EditText direccion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitar_a_canal);

		direccion = (EditText) findViewById(R.id.ETinvitacion);
		ImageButton enviar = (ImageButton) findViewById(R.id.IBokInvitacion);

		///////////////////Boton de enviar la invitacion///////////////
		enviar.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View view) {
						String[] destinatario = {direccion.getText().toString()};
						// The link ends with the channel name and a slash. For example, channel
						// musica gives a path ending in /musica/.
						String enlace = "http://link.tapchannels.example/"+andyou.canal+"/";

						try {
							Intent sendIntent = new Intent(Intent.ACTION_SEND);
							sendIntent.putExtra(Intent.EXTRA_EMAIL, destinatario);
							sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.TXinvitacionAlCanal));
							sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.TXtextoDeLaInvitacion1) +" "+ andyou.canal +" "+ getString(R.string.TXtextoDeLaInvitacion2) +" "+ getString(R.string.TXtextoDeLaInvitacion3) +" "+ enlace +" "+ getString(R.string.TXtextoDeLaInvitacion4));
							sendIntent.setType("message/rfc822");
							startActivity(Intent.createChooser(sendIntent, getString(R.string.TXenviarInvitacion)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						} catch (Exception e) {
							Toast.makeText(invitarAlCanal.this, getString(R.string.TXimposibleConectar), Toast.LENGTH_SHORT).show();
						}
						// This runs after both the try and the catch, so a press always closes the
						// screen.
						finish();
					}
				});
	}
}
