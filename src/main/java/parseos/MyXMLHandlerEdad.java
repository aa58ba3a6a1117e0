package parseos;

import org.xml.sax.SAXException;

import android.util.Log;

/**
 * Parsea el XML de control de edad e historico.
 * El texto entero de cada elemento andHistorico, andAge, age
 * va a su setter de SitesListEdad (uno vacio añade ""). Los demas elementos se ignoran.
 */
public class MyXMLHandlerEdad extends MyXMLHandlerTexto {

	/** Se cambia por una lista nueva al empezar cada documento. */
	public static SitesListEdad sitesEdad = null;

	@Override
	public void startDocument() throws SAXException {
		Log.i("control", "Empieza el documento de control de edad e historico");
		sitesEdad = new SitesListEdad();
	}

	@Override
	void elemento(String nombre, String valor) {
		if (nombre.equals("andHistorico"))
			sitesEdad.setAndHistorico(valor);
		else if (nombre.equals("andAge"))
			sitesEdad.setAndAge(valor);
		else if (nombre.equals("age"))
			sitesEdad.setAge(valor);
	}
}
