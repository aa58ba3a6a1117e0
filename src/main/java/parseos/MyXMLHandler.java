package parseos;

import org.xml.sax.SAXException;

import android.util.Log;

/**
 * Parsea el XML de taps del canal.
 * El texto entero de cada elemento andtitulo, andAccion, category, calYear, calMonth, day
 * va a su setter de SitesList (uno vacio añade ""). Los demas elementos se ignoran.
 */
public class MyXMLHandler extends MyXMLHandlerTexto {

	/** Se cambia por una lista nueva al empezar cada documento. */
	public static SitesList sitesList = null;

	@Override
	public void startDocument() throws SAXException {
		Log.i("control", "Empieza el documento de taps del canal");
		sitesList = new SitesList();
	}

	@Override
	void elemento(String nombre, String valor) {
		if (nombre.equals("andtitulo"))
			sitesList.setName(valor);
		else if (nombre.equals("andAccion"))
			sitesList.setWebsite(valor);
		else if (nombre.equals("category"))
			sitesList.setCategory(valor);
		else if (nombre.equals("calYear"))
			sitesList.setCalYear(valor);
		else if (nombre.equals("calMonth"))
			sitesList.setCalMonth(valor);
		else if (nombre.equals("day"))
			sitesList.setDay(valor);
	}
}
