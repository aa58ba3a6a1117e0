/*
 * Runs the sample channel, history, age and greeting feeds through the parseos SAX handlers with a
 * plain XMLReader, then checks the static lists they fill. Each handler replaces its static list
 * in startDocument, so two parses in a row leave only the second document's data. Every matching
 * element adds one entry, even an empty one, which keeps the parallel lists aligned by index.
 */
package pelvanex.com.andyou;

import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import parseos.MyXMLHandler;
import parseos.MyXMLHandlerEdad;
import parseos.MyXMLHandlerHistorico;
import parseos.MyXMLHandlerSaludo;
import parseos.SitesList;
import parseos.SitesListHistorico;

/** The sample feeds of stubs/channels through the real SAX handlers, parsed as the app does (they log, hence Robolectric). */
@RunWith(RobolectricTestRunner.class)
public class FeedParserTest {

	private static final String APP = "stubs/channels/www.tapchannels.example/app/";

	/**
	 * The factory's default parser does not handle namespaces, so element names reach the handlers
	 * in qName, which is where MyXMLHandlerTexto looks first.
	 */
	private static void parse(DefaultHandler handler, String file) throws Exception {
		XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		xr.setContentHandler(handler);
		try (InputStream in = new FileInputStream(file)) {
			xr.parse(new InputSource(in));
		}
	}

	@SafeVarargs
	private static <T> List<T> list(T... s) {
		return Arrays.asList(s);
	}

	@Test
	public void channelFeedGivesEightAlignedTapsInANewListPerDocument() throws Exception {
		parse(new MyXMLHandler(), APP + "channels/hola.xml");
		SitesList hola = MyXMLHandler.sitesList;
		assertEquals(list("youtube", "web", "foto", "mapa", "texto", "canal", "calendario", "codigoqr"), hola.getCategory());
		// Titles can carry markup such as bold tags, kept as part of the text.
		assertEquals("<b>Bold</b> web de AndYou", hola.getName().get(1));
		assertEquals("Puerta del Sol, Madrid", hola.getWebsite().get(3));
		// Only the calendar tap, index 6, has a date. The empty date elements of the other taps
		// still add empty strings, which keeps all six lists at eight entries.
		assertEquals(list("", "", "", "", "", "", "2027", ""), hola.getCalYear());
		assertEquals(list("", "", "", "", "", "", "MAY", ""), hola.getCalMonth());
		assertEquals(list("", "", "", "", "", "", "20", ""), hola.getDay());

		parse(new MyXMLHandler(), APP + "channels/musica.xml");
		SitesList musica = MyXMLHandler.sitesList;
		// A second document gives a new list object instead of adding to the old one.
		assertNotSame(hola, musica);
		for (List<String> l : list(musica.getName(), musica.getWebsite(), musica.getCategory(), musica.getCalYear(), musica.getCalMonth(), musica.getDay()))
			assertEquals(8, l.size());
		// Entry 7 has an empty link, which is still kept as an empty string.
		assertEquals(list("empty", "", "empty"), list(musica.getName().get(7), musica.getWebsite().get(7), musica.getCategory().get(7)));
		assertEquals(list("2027", "APRIL", "15"), list(musica.getCalYear().get(6), musica.getCalMonth().get(6), musica.getDay().get(6)));
	}

	@Test
	public void historyFeedGivesTwelveAlignedEntriesInANewListPerDocument() throws Exception {
		String index = "stubs/channels/www.channels-app.example/app/channels/hola/historico2/index.xml";
		parse(new MyXMLHandlerHistorico(), index);
		// Parsing the same index twice still gives twelve entries, not twenty-four, because
		// startDocument replaces the list.
		parse(new MyXMLHandlerHistorico(), index);
		SitesListHistorico h = MyXMLHandlerHistorico.sitesListHistorico;
		assertEquals(list("youtube", "web", "foto", "mapa", "llamada", "mail", "audio", "texto", "canal", "twitter", "pdf", "calendario"), h.getCategory());
		assertEquals("<i>Web</i> antigua", h.getName().get(1));
		// For a call entry, index 4, the link field holds the number.
		assertEquals("913330000", h.getWebsite().get(4));
		assertEquals(list(12, 12, 12, 12), list(h.getName().size(), h.getWebsite().size(), h.getCalYear().size(), h.getDay().size()));
		// Entry 10 has no month, while the calendar entry, 11, has a full date.
		assertEquals(list("", "2027", "APRIL", "15"), list(h.getCalMonth().get(10), h.getCalYear().get(11), h.getCalMonth().get(11), h.getDay().get(11)));
	}

	@Test
	public void ageAndGreetingFeedsReplaceTheirLists() throws Exception {
		// The second age feed replaces the first, so only its single values remain.
		parse(new MyXMLHandlerEdad(), APP + "channels/hola/age.xml");
		parse(new MyXMLHandlerEdad(), APP + "channels/agenda/age.xml");
		assertEquals(list("apagado"), MyXMLHandlerEdad.sitesEdad.getAndHistorico());
		assertEquals(list("Mayores de 18"), MyXMLHandlerEdad.sitesEdad.getAndAge());
		assertEquals(list("18"), MyXMLHandlerEdad.sitesEdad.getAge());

		// Each greeting parse replaces the last one, and text outside Latin script comes through
		// unchanged from the byte stream.
		parse(new MyXMLHandlerSaludo(), APP + "hello1_hello.xml");
		assertEquals(list("¡Hola! Bienvenido a AndYou"), MyXMLHandlerSaludo.sitesListHola.getName());
		parse(new MyXMLHandlerSaludo(), APP + "hello3_hello.xml");
		assertEquals(list("こんにちは！AndYouへようこそ"), MyXMLHandlerSaludo.sitesListHola.getName());
	}
}
