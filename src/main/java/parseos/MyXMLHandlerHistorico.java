package parseos;

import org.xml.sax.SAXException;

import android.util.Log;

/**
 * Parsea el XML de historico del canal.
 * El texto entero de cada elemento andtituloHist, andAccionHist, categoryHist, calYearHist, calMonthHist, dayHist
 * va a su setter de SitesListHistorico (uno vacio añade ""). Los demas elementos se ignoran.
 */
public class MyXMLHandlerHistorico extends MyXMLHandlerTexto {

	/** Se cambia por una lista nueva al empezar cada documento. */
	public static SitesListHistorico sitesListHistorico = null;

	@Override
	public void startDocument() throws SAXException {
		Log.i("control", "Empieza el documento de historico del canal");
		sitesListHistorico = new SitesListHistorico();
	}

	@Override
	void elemento(String nombre, String valor) {
		if (nombre.equals("andtituloHist"))
			sitesListHistorico.setName(valor);
		else if (nombre.equals("andAccionHist"))
			sitesListHistorico.setWebsite(valor);
		else if (nombre.equals("categoryHist"))
			sitesListHistorico.setCategory(valor);
		else if (nombre.equals("calYearHist"))
			sitesListHistorico.setCalYear(valor);
		else if (nombre.equals("calMonthHist"))
			sitesListHistorico.setCalMonth(valor);
		else if (nombre.equals("dayHist"))
			sitesListHistorico.setDay(valor);
	}
}
