package parseos;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import android.util.Log;

/**
 * Parsea el XML de taps del canal.
 * El texto entero de cada elemento andtitulo, andAccion, category, calYear, calMonth, day
 * va a su setter de SitesList (uno vacio añade ""). Los demas elementos se ignoran.
 */
public class MyXMLHandler extends DefaultHandler {

	/** Se cambia por una lista nueva al empezar cada documento. */
	public static SitesList sitesList = null;

	StringBuilder texto = null;

	@Override
	public void startDocument() throws SAXException {
		Log.i("control", "Empieza el documento de taps del canal");
		sitesList = new SitesList();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		texto = new StringBuilder();
	}

	/** El texto puede llegar en varios trozos. */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (texto != null)
			texto.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Sin namespaces el nombre llega en qName.
		String nombre = (qName == null || qName.length() == 0) ? localName : qName;
		String valor = (texto == null) ? "" : texto.toString();
		if (nombre.equals("andtitulo"))
			sitesList.setName(valor);
		else if (nombre.equals("andAccion"))
			sitesList.setWebsite(valor);
		else if (nombre.equals("category"))
			sitesList.setCategory(valor);
		else if (nombre.equals("calYear"))
			sitesList.setName2(valor);
		else if (nombre.equals("calMonth"))
			sitesList.setWebsite2(valor);
		else if (nombre.equals("day"))
			sitesList.setCategory2(valor);
		texto = null;
	}
}
