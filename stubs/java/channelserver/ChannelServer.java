// Stand-in for the app's content servers (www.tapchannels.example, www.channels-app.example, www.tvapp.example, img/gdata.youtube.com).
package channelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves ROOT/HOST/PATH for GET http://HOST/PATH on 127.0.0.1. A path ending in "/" is served
 * from index.xml inside that folder. Anything else answers 404.
 */
public class ChannelServer {
	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Path root;

	private ChannelServer(HttpServer server, File root) {
		this.server = server;
		this.root = root.toPath().toAbsolutePath().normalize();
	}

	public static ChannelServer start(int port, File root) throws IOException {
		ChannelServer cs = new ChannelServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), root);
		cs.server.createContext("/", cs::handle);
		cs.server.setExecutor(cs.executor);
		cs.server.start();
		return cs;
	}

	public void stop() {
		server.stop(0);
		executor.shutdown();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d*$", "");
			String path = ex.getRequestURI().getPath();
			if (path.endsWith("/")) path += "index.xml";
			Path file = null;
			try {
				file = root.resolve(host + "/" + path).normalize();
			} catch (RuntimeException e) { /* an invalid path is a 404 */ }
			if (file == null || !file.startsWith(root) || !Files.isRegularFile(file)) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			byte[] body = Files.readAllBytes(file);
			ex.getResponseHeaders().set("Content-Type", contentType(file.getFileName().toString()));
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} finally {
			ex.close();
		}
	}

	private static String contentType(String name) {
		if (name.endsWith(".xml")) return "text/xml; charset=UTF-8";
		if (name.endsWith(".jpg")) return "image/jpeg";
		if (name.endsWith(".txt")) return "text/plain; charset=UTF-8";
		return "application/octet-stream";
	}

	/** By hand: java channelserver.ChannelServer [port [root]] (port 80 needs root). */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		File root = new File(args.length > 1 ? args[1] : "stubs/channels");
		start(port, root);
		System.out.println("ChannelServer on 127.0.0.1:" + port + " serving " + root.getAbsolutePath());
		Thread.currentThread().join();
	}
}
