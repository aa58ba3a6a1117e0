package parseos;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base de los parsers de feeds: junta el texto entero de cada elemento y lo pasa a elemento(),
 * que lo lleva al setter de su lista.
 */
public abstract class MyXMLHandlerTexto extends DefaultHandler {

	StringBuilder texto = null;

	/** Recibe el nombre del elemento y todo su texto ("" si esta vacio). */
	abstract void elemento(String nombre, String valor);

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
		elemento(nombre, (texto == null) ? "" : texto.toString());
		texto = null;
	}
}
