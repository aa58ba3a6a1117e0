package parseos;

import org.xml.sax.SAXException;

import android.util.Log;

/**
 * Parsea el XML de saludo.
 * El texto entero de cada elemento andHello
 * va a su setter de SitesListSaludo (uno vacio añade ""). Los demas elementos se ignoran.
 */
public class MyXMLHandlerSaludo extends MyXMLHandlerTexto {

	/** Se cambia por una lista nueva al empezar cada documento. */
	public static SitesListSaludo sitesListHola = null;

	@Override
	public void startDocument() throws SAXException {
		Log.i("control", "Empieza el documento de saludo");
		sitesListHola = new SitesListSaludo();
	}

	@Override
	void elemento(String nombre, String valor) {
		if (nombre.equals("andHello"))
			sitesListHola.setName(valor);
	}
}
