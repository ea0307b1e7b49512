// Stand-in for the app's backend: the HTTP servers behind the host names that CydeRixNetAPI calls
// (stubs/hosts maps them to this machine). One server on 127.0.0.1:80 (or the address that the
// property backend.address names, with a hosts file to match) dispatches by Host + path,
// optionally by one request parameter, to the handlers that each part registers; the handlers
// answer from the data set in stubs/server/data and from what the app sends.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

	/** Answers one request: a byte[] is sent as is, a String as text, anything else as JSON; null is 404. */
	public interface Handler {
		Object handle(Request r) throws Exception;
	}

	/** One request: its parameters from the query, an urlencoded body or the text parts of a multipart body. */
	public static class Request {
		public final String method, host, path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		/** File parts of a multipart body, by part name. */
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

		Request(String method, String host, String path) {
			this.method = method;
			this.host = host;
			this.path = path;
		}

		public String get(String name) {
			return params.get(name);
		}

		public String get(String name, String def) {
			String v = params.get(name);
			return v == null || v.length() == 0 ? def : v;
		}

		public int getInt(String name, int def) {
			try {
				return Integer.parseInt(get(name, "").trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** A value the app encoded once more before sending. */
		public String getDecoded(String name) {
			return decode(get(name, ""));
		}
	}

	private static class Route {
		String mParam, mValue;
		Handler mHandler;
	}

	private static final Map<String, List<Route>> sRoutes = new LinkedHashMap<String, List<Route>>();
	private static final List<Request> sReceived = Collections.synchronizedList(new ArrayList<Request>());
	private static HttpServer sServer;
	private static final String ADDRESS = System.getProperty("backend.address", "127.0.0.1");

	/**
	 * Registers a handler. path may end in "?name=value" (only requests with that parameter value)
	 * or in "*" (every path with that prefix); host "*" is any host.
	 */
	public static synchronized void on(String host, String path, Handler handler) {
		Route route = new Route();
		route.mHandler = handler;
		int q = path.indexOf("?");
		if (q > 0) {
			String[] kv = path.substring(q + 1).split("=", 2);
			route.mParam = kv[0];
			route.mValue = kv[1];
			path = path.substring(0, q);
		}
		String key = host + path;
		if (!sRoutes.containsKey(key)) {
			sRoutes.put(key, new ArrayList<Route>());
		}
		sRoutes.get(key).add(route);
	}

	/** Starts the server once per JVM; later calls return at once. */
	public static synchronized void start() {
		if (sServer != null || System.getProperty("backend.started") != null) {
			return;
		}
		// each part of the stand-in registers its handlers here
		Catalogue.register();
		Images.register();
		Valuation.register();
		Account.register();
		Questions.register();
		Library.register();
		Cars.register();
		Replacement.register();
		Dealers.register();
		Selling.register();
		CarExtras.register();
		// created on a daemon thread so that its dispatcher does not keep the JVM alive
		final Exception[] failure = new Exception[1];
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					HttpServer server = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 64);
					server.createContext("/", Backend::serve);
					server.setExecutor(Executors.newCachedThreadPool(r -> {
						Thread w = new Thread(r, "backend");
						w.setDaemon(true);
						return w;
					}));
					server.start();
					sServer = server;
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		});
		t.setDaemon(true);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (failure[0] instanceof java.net.BindException) {
			// another JVM's stand-in already answers on the port
			System.err.println("backend stand-in: " + ADDRESS + ":80 is taken, using the server there");
		} else if (failure[0] != null) {
			throw new IllegalStateException("backend stand-in cannot listen on " + ADDRESS + ":80", failure[0]);
		}
		System.setProperty("backend.started", "true");
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("backend stand-in listening on " + ADDRESS + ":80, data in " + Data.dir());
		Thread.currentThread().join();
	}

	/** The parameters of every request received on path, oldest first. */
	public static List<Map<String, String>> received(String path) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		synchronized (sReceived) {
			for (Request r : sReceived) {
				if (r.path.equals(path)) {
					list.add(r.params);
				}
			}
		}
		return list;
	}

	private static Handler find(Request r) {
		for (String host : new String[] { r.host, "*" }) {
			List<Route> routes = sRoutes.get(host + r.path);
			if (routes != null) {
				for (Route route : routes) {
					if (route.mParam == null || route.mValue.equalsIgnoreCase(r.get(route.mParam, ""))) {
						return route.mHandler;
					}
				}
			}
			for (Map.Entry<String, List<Route>> e : sRoutes.entrySet()) {
				String key = e.getKey();
				if (key.endsWith("*") && (host + r.path).startsWith(key.substring(0, key.length() - 1))) {
					return e.getValue().get(0).mHandler;
				}
			}
		}
		return null;
	}

	private static void serve(HttpExchange ex) {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
			Request r = new Request(ex.getRequestMethod(), host, ex.getRequestURI().getRawPath());
			parseQuery(ex.getRequestURI().getRawQuery(), r.params);
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
				parseMultipart(body, type, r);
			} else if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
				parseQuery(new String(body, StandardCharsets.UTF_8), r.params);
			}
			sReceived.add(r);
			Handler handler = find(r);
			Object out = null;
			try {
				out = handler == null ? null : handler.handle(r);
			} catch (Exception e) {
				e.printStackTrace();
				send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (out == null) {
				System.err.println("backend stand-in: no answer for " + r.method + " http://" + host + r.path + " " + r.params);
				send(ex, 404, "text/plain", new byte[0]);
			} else if (out instanceof byte[]) {
				send(ex, 200, contentType(r.path), (byte[]) out);
			} else if (out instanceof String) {
				send(ex, 200, "text/plain; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=utf-8", Json.write(out).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		}
	}

	private static String contentType(String path) {
		if (path.endsWith(".png")) return "image/png";
		if (path.endsWith(".jpg")) return "image/jpeg";
		if (path.endsWith(".mp4")) return "video/mp4";
		return "application/octet-stream";
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static void parseQuery(String query, Map<String, String> into) {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = decode(eq < 0 ? pair : pair.substring(0, eq));
			into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

	private static void parseMultipart(byte[] body, String type, Request r) {
		Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (!m.find()) {
			return;
		}
		byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length + 2;
			int next = indexOf(body, delim, start);
			int headEnd = indexOf(body, blank, start);
			if (next < 0 || headEnd < 0 || headEnd > next) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
			Matcher name = NAME.matcher(head);
			if (name.find()) {
				if (FILENAME.matcher(head).find()) {
					r.files.put(name.group(1), content);
				} else {
					r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer: for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
