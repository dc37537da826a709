package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The local stand-in for the app's back end (which cannot be had): one customer's state and
 * every operation the app calls, answered from that state.
 *
 * <ul>
 * <li>SOAP endpoints: POST /soap/NAME, NAME being the endpoint URL string resource (see Soap).</li>
 * <li>REST endpoints: /rest/NAME[/resource path] (see Web).</li>
 * <li>The literal URLs the Java code names (config XML, time, reports, shop finder, tickets,
 * news images, monitoring upload, ...) on the hosts stubs/hosts points at 127.0.0.1: the
 * server answers on their paths, whatever the host.</li>
 * </ul>
 * It listens on port 18080 (system property standin.port), and where it may bind them also on
 * 80 (HTTP) and 443 (HTTPS, certificate stubs/server/standin.p12, issued for every host in
 * stubs/hosts).
 */
public final class StandInServer {
	private static final List<HttpServer> servers = new ArrayList<>();
	private static Customer customer;
	private static int port = -1;
	/** The system property that tells other class loaders of this JVM the server's port. */
	private static final String RUNNING = "standin.running.port";
	/** Faults to answer once, by endpoint name (SOAP/REST) or literal path: see failNext. */
	private static final java.util.Map<String, String> pendingFaults = new java.util.HashMap<>();

	private StandInServer() {
	}

	/** Starts the server once per JVM (later calls do nothing) and returns its main port. */
	public static synchronized int start() {
		if (port > 0) {
			return port;
		}
		// Already up in this JVM, started from another class loader (another Robolectric
		// sandbox): use it, and drive it through its /standin/ requests.
		Integer running = Integer.getInteger(RUNNING);
		if (running != null && isStandIn(running)) {
			port = running;
			return port;
		}
		// The listeners' dispatcher threads take the daemon flag of the thread that starts them:
		// started from a daemon thread, they never keep the JVM alive.
		Thread starter = new Thread(StandInServer::startListeners, "stand-in-start");
		starter.setDaemon(true);
		RuntimeException[] failure = new RuntimeException[1];
		starter.setUncaughtExceptionHandler((t, e) -> failure[0] = e instanceof RuntimeException
				? (RuntimeException) e : new IllegalStateException(e));
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (failure[0] != null) {
			throw failure[0];
		}
		return port;
	}

	private static void startListeners() {
		customer = Customer.load();
		int main = Integer.getInteger("standin.port", 18080);
		// Another JVM on this machine (a test run in another checkout) may hold the port for a
		// while: wait for it, then share that server rather than fail.
		for (int attempt = 0; ; attempt++) {
			try {
				servers.add(http(main));
				break;
			} catch (java.net.BindException e) {
				if (attempt < 30) {
					sleep(500);
				} else if (isStandIn(main)) {
					log("port " + main + " is held by another stand-in server: using that one");
					trustOwnCertificate();
					port = main;
					return;
				} else {
					throw new IllegalStateException("stand-in server: cannot listen on port " + main, e);
				}
			} catch (Exception e) {
				throw new IllegalStateException("stand-in server: cannot listen on port " + main, e);
			}
		}
		try {
			servers.add(http(80));
		} catch (Exception e) {
			log("port 80 not available: " + e);
		}
		try {
			servers.add(https(443));
		} catch (Exception e) {
			log("port 443 not available: " + e);
		}
		trustOwnCertificate();
		port = main;
		System.setProperty(RUNNING, String.valueOf(main));
		log("listening on " + main + " (" + servers.size() + " listeners)");
	}

	/** Stops every listener; a later start() starts afresh from the data file. */
	public static synchronized void stop() {
		if (!servers.isEmpty()) {
			System.clearProperty(RUNNING);
		}
		for (HttpServer s : servers) {
			s.stop(0);
		}
		servers.clear();
		port = -1;
	}

	/** Puts the customer back as the data file has it. */
	public static void reset() {
		if (owner()) {
			synchronized (StandInServer.class) {
				customer = Customer.load();
				pendingFaults.clear();
			}
		} else {
			admin("POST", "reset");
		}
	}

	/**
	 * Makes the next call to the given endpoint fail: a SOAP endpoint (its URL resource name)
	 * answers the fault whose faultcode is the value of the string resource errorResource (e.g.
	 * "ERR_SESSION_EXPIRED"); a REST endpoint answers success false with that code; a literal
	 * path answers HTTP 500.
	 */
	public static void failNext(String endpoint, String errorResource) {
		if (owner()) {
			synchronized (StandInServer.class) {
				pendingFaults.put(endpoint, errorResource);
			}
		} else {
			admin("POST", "fail?endpoint=" + enc(endpoint) + "&error=" + enc(errorResource));
		}
	}

	/** A copy of the customer's current state (the data file's shape), for tests to look at. */
	public static com.google.gson.JsonObject state() {
		if (owner()) {
			synchronized (StandInServer.class) {
				return customer.root.deepCopy();
			}
		}
		return com.google.gson.JsonParser.parseString(admin("GET", "state")).getAsJsonObject();
	}

	/** Whether this class loader's listeners serve (else another's, or another JVM's, do). */
	private static synchronized boolean owner() {
		if (port < 0) {
			start();
		}
		return !servers.isEmpty();
	}

	/** The control requests (/standin/...) through which a server is driven from elsewhere. */
	static Web.Answer control(String what, Map<String, String> p) {
		switch (what) {
			case "ping":
				return Web.text(200, "text/plain", "stand-in");
			case "reset":
				customer = Customer.load();
				pendingFaults.clear();
				return Web.text(200, "text/plain", "OK");
			case "fail":
				pendingFaults.put(p.get("endpoint"), p.get("error"));
				return Web.text(200, "text/plain", "OK");
			case "state":
				return Web.json(customer.root);
			default:
				return Web.text(404, "text/plain", "no control " + what);
		}
	}

	private static String admin(String method, String what) {
		try {
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + port + "/standin/" + what)
					.openConnection();
			c.setRequestMethod(method);
			return new String(readAll(c.getInputStream()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server: /standin/" + what + " failed", e);
		}
	}

	private static String enc(String s) {
		return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Stand-in server on http://localhost:" + port + "/ (Ctrl-C stops it)");
		Thread.currentThread().join();
	}

	private static boolean isStandIn(int p) {
		try {
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + p + "/standin/ping")
					.openConnection();
			c.setConnectTimeout(2000);
			c.setReadTimeout(2000);
			return c.getResponseCode() == 200 && "stand-in".equals(new String(readAll(c.getInputStream()), StandardCharsets.UTF_8));
		} catch (Exception e) {
			return false;
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static HttpServer http(int p) throws Exception {
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
		serve(s);
		return s;
	}

	private static HttpServer https(int p) throws Exception {
		char[] pass = "standin".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file("standin.p12"))) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", p), 0);
		s.setHttpsConfigurator(new HttpsConfigurator(ssl));
		serve(s);
		return s;
	}

	/**
	 * Code that validates certificates with the JVM's default trust (TimeSyncTask does) must
	 * accept the stand-in's certificate (the same file for every stand-in on the machine): unless
	 * a trust store is set already, stubs/server/standin-trust.p12 becomes the JVM's.
	 */
	private static void trustOwnCertificate() {
		if (System.getProperty("javax.net.ssl.trustStore") == null) {
			System.setProperty("javax.net.ssl.trustStore", file("standin-trust.p12").getAbsolutePath());
			System.setProperty("javax.net.ssl.trustStorePassword", "standin");
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		}
	}

	/** A file of stubs/server: from the working directory, or else next to the compiled classes. */
	static File file(String name) {
		File dir = new File(System.getProperty("standin.dir", "stubs/server"));
		if (!dir.isDirectory()) {
			try {
				// target/test-classes -> the project root
				File classes = new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
				dir = new File(classes.getParentFile().getParentFile(), "stubs/server");
			} catch (Exception e) {
				// keep the working directory's
			}
		}
		return new File(dir, name);
	}

	private static void serve(HttpServer s) {
		s.createContext("/", StandInServer::handle);
		s.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		}));
		s.start();
	}

	static void log(String text) {
		if (!Boolean.getBoolean("standin.quiet")) {
			System.err.println("[stand-in] " + text);
		}
	}

	private static void handle(HttpExchange ex) {
		try {
			byte[] body = readAll(ex.getRequestBody());
			String path = ex.getRequestURI().getPath();
			Web.Answer a;
			synchronized (StandInServer.class) {
				String name = path.replaceFirst("^/(soap|rest)/", "").replaceFirst("/.*", "");
				String fault = pendingFaults.remove(path.startsWith("/soap/") || path.startsWith("/rest/") ? name : path);
				if (fault != null) {
					a = failure(path, fault);
				} else if (path.startsWith("/soap/")) {
					a = soap(path.substring(6), body, ex);
				} else {
					a = Web.answer(customer, ex, path, body);
				}
			}
			log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " -> " + a.status);
			for (String[] h : a.headers) {
				ex.getResponseHeaders().add(h[0], h[1]);
			}
			ex.getResponseHeaders().set("Content-Type", a.type);
			boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
			ex.sendResponseHeaders(a.status, head ? -1 : a.body.length);
			if (!head) {
				try (OutputStream out = ex.getResponseBody()) {
					out.write(a.body);
				}
			}
		} catch (Throwable t) {
			log("failed " + ex.getRequestURI() + ": " + t);
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
				// the client went away
			}
		} finally {
			ex.close();
		}
	}

	private static Web.Answer failure(String path, String errorResource) {
		String code = new Fault(errorResource, null).code;
		if (path.startsWith("/soap/")) {
			return Web.text(500, "text/xml; charset=utf-8", Soap.fault(code, code));
		}
		if (path.startsWith("/rest/")) {
			com.google.gson.JsonObject o = new com.google.gson.JsonObject();
			o.addProperty("success", false);
			o.addProperty("hide", false);
			o.add("error", Soap.json("errorCode", code, "errorMessage", code));
			return Web.json(o);
		}
		return Web.text(500, "text/plain", code);
	}

	private static Web.Answer soap(String name, byte[] body, HttpExchange ex) {
		Soap.Op op = Soap.OPS.get(name);
		String xml;
		int status = 200;
		Soap.Call q = null;
		try {
			q = Soap.parse(body);
			q.headers = ex.getRequestHeaders();
			if (op == null) {
				throw new Fault("ERR_GENERIC_FAULT", "no operation at /soap/" + name);
			}
			xml = Soap.envelope(q.operation, op.call(customer, q));
		} catch (Fault f) {
			xml = Soap.fault(f.code, f.getMessage());
			status = 500;
		} catch (Exception e) {
			xml = Soap.fault("soapenv:Client", "bad request: " + e.getMessage());
			status = 500;
		}
		Web.Answer a = new Web.Answer(status, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
		if (name.equals("ws_credential_loginusername_geturl") && status == 200) {
			a.headers.add(new String[] {"Set-Cookie", "JSESSIONID=standin" + Long.toHexString(System.nanoTime()) + "; Path=/"});
		}
		return a;
	}

	static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
