package parseos;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import android.util.Log;

/**
 * Parsea el XML de saludo.
 * El texto entero de cada elemento andHello
 * va a su setter de SitesListSaludo (uno vacio añade ""). Los demas elementos se ignoran.
 */
public class MyXMLHandlerSaludo extends DefaultHandler {

	/** Se cambia por una lista nueva al empezar cada documento. */
	public static SitesListSaludo sitesListHola = null;

	StringBuilder texto = null;

	@Override
	public void startDocument() throws SAXException {
		Log.i("control", "Empieza el documento de saludo");
		sitesListHola = new SitesListSaludo();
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
		if (nombre.equals("andHello"))
			sitesListHola.setName(valor);
		texto = null;
	}
}
