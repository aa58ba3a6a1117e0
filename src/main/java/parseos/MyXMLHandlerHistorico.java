package parseos;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import android.util.Log;

/**
 * Parsea el XML de historico del canal.
 * El texto entero de cada elemento andtituloHist, andAccionHist, categoryHist, calYearHist, calMonthHist, dayHist
 * va a su setter de SitesListHistorico (uno vacio añade ""). Los demas elementos se ignoran.
 */
public class MyXMLHandlerHistorico extends DefaultHandler {

	/** Se cambia por una lista nueva al empezar cada documento. */
	public static SitesListHistorico sitesListHistorico = null;

	StringBuilder texto = null;

	@Override
	public void startDocument() throws SAXException {
		Log.i("control", "Empieza el documento de historico del canal");
		sitesListHistorico = new SitesListHistorico();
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
		if (nombre.equals("andtituloHist"))
			sitesListHistorico.setName(valor);
		else if (nombre.equals("andAccionHist"))
			sitesListHistorico.setWebsite(valor);
		else if (nombre.equals("categoryHist"))
			sitesListHistorico.setCategory(valor);
		else if (nombre.equals("calYearHist"))
			sitesListHistorico.setName2(valor);
		else if (nombre.equals("calMonthHist"))
			sitesListHistorico.setWebsite2(valor);
		else if (nombre.equals("dayHist"))
			sitesListHistorico.setCategory2(valor);
		texto = null;
	}
}
