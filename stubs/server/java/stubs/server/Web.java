/*
 * Turns each non-SOAP request into an Answer by testing its path in a fixed order, where the first
 * match wins. "/standin/" control requests come first, and a path containing "/clients" anywhere
 * goes to Rest.amc before the "/rest/" checks. params merges the parameters, and JSON or form body
 * values overwrite query values of the same name. Several branches change the Customer's JSON tree
 * while answering (payments, reports, devices, news read flags, premium SMS status), and
 * StandInServer.handle calls answer while holding the StandInServer class lock. The other branches
 * render XML, HTML or JSON from that tree. An unmatched GET or HEAD gets a generic HTML page, and
 * any other unmatched method gets a logged success.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

/**
 * Everything that is not SOAP: the REST endpoints (/rest/NAME/...) and the literal URLs the
 * Java code names, dispatched on the path whatever the host (stubs/hosts points the hosts here).
 */
final class Web {
	static final class Answer {
		final int status;
		final String type;
		final byte[] body;
		final List<String[]> headers = new ArrayList<>();

		Answer(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	static Answer text(int status, String type, String body) {
		return new Answer(status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	static Answer json(JsonElement body) {
		return text(200, "application/json; charset=utf-8", body.toString());
	}

	static Answer xml(String body) {
		return text(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body);
	}

	static Answer answer(Customer c, HttpExchange ex, String path, byte[] body) throws Exception {
		Map<String, String> p = params(ex, body);
		String lower = path.toLowerCase(Locale.ROOT);
		if (path.startsWith("/standin/")) {
			return StandInServer.control(path.substring(9), p);
		}
		if (path.contains("/clients")) {
			return Rest.amc(c, ex.getRequestMethod(), path.substring(path.indexOf("/clients")), p);
		}
		// the card payment gateway: every payment is declined, the invoice stays unpaid
		if (path.startsWith("/rest/ws_bnl_url") || path.startsWith("/bnl/") || path.startsWith("/payment/")) {
			if (!c.root.has("payments")) {
				c.root.add("payments", new JsonArray());
			}
			c.arr("payments").add(Soap.json("path", path, "date", Soap.now(), "amount", p.get("amount"), "outcome", "DECLINED"));
			JsonObject declined = new JsonObject();
			declined.addProperty("success", false);
			declined.addProperty("result", "KO");
			declined.addProperty("outcome", "DECLINED");
			declined.add("error", Soap.json("errorCode", "PAYMENT_DECLINED", "errorMessage", "Pagamento rifiutato"));
			return json(declined);
		}
		if (path.startsWith("/rest/url_report_error")) {
			reports(c).add(Soap.json("path", path, "date", Soap.now(), "body", new String(body, StandardCharsets.UTF_8)));
			return text(200, "text/plain", "OK");
		}
		// the start-up media (splash images, transcoding tables) by file name
		if (path.startsWith("/rest/url_media_assets/")) {
			if (lower.matches(".*\\.(png|jpg|jpeg|gif)")) {
				return new Answer(200, "image/png", image(path, "png"));
			}
			// a transcoding table of the start-up configuration that carries its XML
			JsonObject table = Customer.find(c.obj("config").getAsJsonArray("transcoding"), "n", path.substring(23));
			if (table != null && table.has("xml")) {
				return xml(Customer.str(table, "xml"));
			}
			return text(404, "text/plain", "no media " + path);
		}
		if (path.startsWith("/rest/")) {
			return Rest.answer(c, path.substring(6), p);
		}
		// autologin by header enrichment: the body is the line's number
		if (path.equals("/enrichment/login.jsp")) {
			return text(200, "text/plain", Customer.str(c.lines().get(0).getAsJsonObject(), "msisdn"));
		}
		if (path.endsWith("/InitApp")) {
			return xml(initApp(c));
		}
		if (path.endsWith("/getData.shtml")) {
			return text(200, "text/plain", String.valueOf(System.currentTimeMillis()));
		}
		// push notifications: the devices registered for them
		if (path.endsWith("/registerDevice") || path.endsWith("/unregisterDevice")) {
			if (!c.root.has("devices")) {
				c.root.add("devices", new JsonArray());
			}
			JsonArray devices = c.arr("devices");
			if (path.endsWith("/registerDevice") && p.get("regId") != null) {
				Customer.remove(devices, p.get("regId"));
				devices.add(p.get("regId"));
			} else if (p.get("deviceId") != null) {
				Customer.remove(devices, p.get("deviceId"));
			}
			JsonObject ok = new JsonObject();
			ok.addProperty("success", true);
			return json(ok);
		}
		if (path.endsWith("/reportBanner") || path.endsWith("/troubleShootingReport") || path.endsWith("/BLReport") || path.endsWith("/savePoll")
				|| path.endsWith("/services/faq")) {
			JsonObject report = Soap.json("path", path, "date", Soap.now(), "query", ex.getRequestURI().getRawQuery(),
					"jsonAnswers", ex.getRequestHeaders().getFirst("jsonAnswers"), "body", new String(body, StandardCharsets.UTF_8));
			reports(c).add(report);
			JsonObject ok = new JsonObject();
			ok.addProperty("success", true);
			return json(ok);
		}
		// the detail of a news item (XML), with the offer its record names; opening it reads it
		if (path.endsWith("/newsDetail")) {
			JsonObject n = Customer.find(c.arr("news"), "id", p.get("id"));
			if (n == null) {
				return text(404, "text/plain", "no news " + p.get("id"));
			}
			n.addProperty("read", true);
			Elem news = new Elem("news").attr("itemId", Customer.str(n, "id")).attr("read", true).add("title", Customer.str(n, "title"))
					.add("abs", Customer.str(n, "abs")).add("body", Customer.str(n, "body")).add("typology", Customer.str(n, "tipology"))
					.add(new Elem("imageUrl", Customer.str(n, "imageUrl").replaceAll(".*/", "")).attr("horiz", "center").attr("vertical", "top"));
			if (n.has("option")) {
				news.add(Elem.fromJson("option", n.get("option")));
			}
			StringBuilder b = new StringBuilder();
			news.write(b, "");
			return xml(b.toString());
		}
		if (path.startsWith("/app_tariffe/")) {
			String doc = tariff(c, path.substring(13).replace(".xml", "").replace("_unl", ""));
			return doc == null ? text(404, "text/plain", "no tariff " + path) : xml(doc);
		}
		if (path.endsWith("/services/smspremium")) {
			return xml(smsPremium(c, p));
		}
		if (path.startsWith("/api/get-") || path.startsWith("/api/search-city/")) {
			return xml(stores(c, path));
		}
		if (path.equals("/maps/api/geocode/json")) {
			return json(geocode(c));
		}
		if (path.endsWith("/Ticketing/list.json")) {
			Answer a = json(c.obj("transport"));
			SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
			f.setTimeZone(TimeZone.getTimeZone("GMT"));
			a.headers.add(new String[] {"Last-Modified", f.format(new Date(c.obj("transport").get("lastModified").getAsLong()))});
			return a;
		}
		if (path.startsWith("/frontend/rest/")) {
			JsonObject m = c.obj("monitoring");
			m.getAsJsonArray("uploads").add(Soap.json("resource", path.substring(15), "date", Soap.now(), "body", gunzip(body)));
			return json(m.getAsJsonObject("settings"));
		}
		if (path.equals("/grandecinema3/movieList")) {
			return text(200, "text/html; charset=utf-8", movies(c));
		}
		if (lower.contains("film") && !lower.endsWith(".png")) {
			return xml(film(c, p));
		}
		if (lower.contains("piccolo") || lower.contains("bannerlist")) {
			return xml(piccolo(c));
		}
		if (lower.endsWith(".pdf")) {
			return new Answer(200, "application/pdf", Soap.pdf(path.replaceAll(".*/", "")));
		}
		if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
			return new Answer(200, lower.endsWith(".png") ? "image/png" : "image/jpeg", image(path, lower.endsWith(".png") ? "png" : "jpg"));
		}
		if (lower.endsWith(".mp4") || lower.endsWith(".js")) {
			return text(404, "text/plain", "not found: " + path);
		}
		if (!ex.getRequestMethod().equals("GET") && !ex.getRequestMethod().equals("HEAD")) {
			// a notification or report this server has no handler for: taken, and logged
			StandInServer.log("no handler for " + ex.getRequestMethod() + " " + path + ": answered success");
			reports(c).add(Soap.json("path", path, "date", Soap.now(), "body", new String(body, StandardCharsets.UTF_8)));
			JsonObject ok = new JsonObject();
			ok.addProperty("success", true);
			return json(ok);
		}
		// every other page the app opens in a web view
		String title = path.replaceAll(".*/", "").replaceAll("\\..*", "").replace('-', ' ');
		return text(200, "text/html; charset=utf-8", "<html><head><title>" + Elem.escape(title) + "</title></head><body><h1>"
				+ Elem.escape(title.isEmpty() ? "Area clienti" : title) + "</h1><p>Pagina di prova del server locale.</p></body></html>");
	}

	/** Query parameters, then form or JSON body parameters (later ones win). */
	static Map<String, String> params(HttpExchange ex, byte[] body) {
		Map<String, String> p = new HashMap<>();
		form(ex.getRequestURI().getRawQuery(), p);
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		String text = new String(body, StandardCharsets.UTF_8).trim();
		if (text.startsWith("{")) {
			try {
				for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
					p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
				}
			} catch (Exception ignored) {
				// not JSON after all
			}
		} else if (type.contains("form") || text.contains("=") && !text.startsWith("<")) {
			form(text, p);
		}
		return p;
	}

	private static void form(String raw, Map<String, String> p) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			} catch (Exception e) {
				p.put(k, v);
			}
		}
	}

	private static JsonArray reports(Customer c) {
		if (!c.root.has("reports")) {
			c.root.add("reports", new JsonArray());
		}
		return c.arr("reports");
	}

	private static String gunzip(byte[] body) {
		try {
			if (body.length > 2 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
				return new String(StandInServer.readAll(new GZIPInputStream(new ByteArrayInputStream(body))), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			// kept as it came
		}
		return new String(body, StandardCharsets.UTF_8);
	}

	/** The start-up configuration: transcoding tables, splash screens and the analytics flag. */
	private static String initApp(Customer c) {
		JsonObject cfg = c.obj("config");
		StringBuilder b = new StringBuilder("<config>");
		for (JsonElement e : cfg.getAsJsonArray("transcoding")) {
			JsonObject t = e.getAsJsonObject();
			b.append("<f><n>").append(Elem.escape(Customer.str(t, "n"))).append("</n><d>").append(Elem.escape(Customer.str(t, "d")))
					.append("</d><active>true</active></f>");
		}
		for (JsonElement e : cfg.getAsJsonArray("splash")) {
			JsonObject t = e.getAsJsonObject();
			b.append("<splash><n>").append(Elem.escape(Customer.str(t, "n"))).append("</n><d>").append(Elem.escape(Customer.str(t, "d")))
					.append("</d><active>true</active><activeOldDevice>false</activeOldDevice></splash>");
		}
		b.append("<analytics><n>analytics</n><d>0</d><active>").append(Customer.str(cfg, "analytics")).append("</active></analytics>");
		return b.append("</config>").toString();
	}

	/** The premium SMS services of the line: the list, or (with deactive) their cancellation. */
	private static String smsPremium(Customer c, Map<String, String> p) {
		JsonArray services = c.arr("smsPremium");
		if (p.containsKey("deactive")) {
			JsonObject s = Customer.find(services, "serviceId", p.get("servizioID"));
			if (s == null) {
				return "<response><errorCode>02</errorCode></response>";
			}
			boolean off = !"false".equalsIgnoreCase(p.get("deactive"));
			s.addProperty("subscriptionStatus", off ? "0" : "1");
			// a cancelled subscription charges no more: it is no longer recurring; its end is read as yyyy-MM-dd HH:mm:ss
			if (off) {
				s.addProperty("recurringFlag", "N");
			}
			s.addProperty("endDate", off ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()) : "");
			return "<response><statusCode>0</statusCode></response>";
		}
		Map<String, StringBuilder> byNumber = new java.util.LinkedHashMap<>();
		for (JsonElement e : services) {
			JsonObject s = e.getAsJsonObject();
			StringBuilder b = byNumber.computeIfAbsent(Customer.str(s, "shortNumber"), k -> new StringBuilder());
			b.append("<serviceName value=\"").append(Elem.escape(Customer.str(s, "serviceName"))).append("\">");
			for (String k : new String[] {"serviceId", "startDate", "endDate", "subscriptionStatus", "recurringFlag"}) {
				String v = Customer.str(s, k);
				b.append('<').append(k).append('>').append(Elem.escape(v == null ? "" : v)).append("</").append(k).append('>');
			}
			b.append("</serviceName>");
		}
		StringBuilder out = new StringBuilder("<response><statusCode>0</statusCode>");
		for (Map.Entry<String, StringBuilder> e : byNumber.entrySet()) {
			out.append("<shortNumber value=\"").append(Elem.escape(e.getKey())).append("\">").append(e.getValue()).append("</shortNumber>");
		}
		return out.append("</response>").toString();
	}

	/** The tariff plan's document: prices box, cost grid, PDF documents. */
	private static String tariff(Customer c, String code) {
		JsonObject plan = c.obj("tariffPlans").getAsJsonObject(code);
		if (plan == null) {
			return null;
		}
		StringBuilder b = new StringBuilder("<tariffa><titolo>").append(Elem.escape(Customer.str(plan, "name"))).append("</titolo><codice>")
				.append(Elem.escape(code)).append("</codice><boxSelfCare><List87_itemName id=\"1\"><title>Canone</title><subTitle>ogni mese</subTitle><valueBox>")
				.append(Customer.str(plan, "price")).append(" euro</valueBox><descriptionBox>").append(Elem.escape(Customer.str(plan, "description")))
				.append("</descriptionBox></List87_itemName></boxSelfCare><grigliaCosti>");
		int id = 1;
		for (JsonElement row : plan.getAsJsonArray("costs")) {
			JsonArray r = row.getAsJsonArray();
			b.append("<itemCosti id=\"").append(id++).append("\"><riga>").append(Elem.escape(r.get(0).getAsString())).append("</riga>");
			for (int i = 1; i < r.size(); i++) {
				b.append("<colonna").append(i).append('>').append(Elem.escape(r.get(i).getAsString())).append("</colonna").append(i).append('>');
			}
			b.append("<highlightRiga>").append(id == 2).append("</highlightRiga></itemCosti>");
		}
		return b.append("</grigliaCosti><lstFile><itemFile><filePdf resourcename=\"").append(Elem.escape(code))
				.append(".pdf\" mediaserverpath=\"https://portal.example/app_tariffe/").append(Elem.escape(code))
				.append(".pdf\" lastmodifiedtime=\"2026-01-01\" contenttype=\"application/pdf\"/><labelPdf>Scheda tariffa</labelPdf></itemFile></lstFile>")
				.append("<notelegali>Prezzi IVA inclusa.</notelegali><descAssistenza>Per assistenza chiama il servizio clienti.</descAssistenza></tariffa>")
				.toString();
	}

	private static String film(Customer c, Map<String, String> p) {
		JsonObject f = c.obj("bannerFilm");
		StringBuilder b = new StringBuilder("<banner id=\"").append(Elem.escape(Customer.str(f, "id"))).append("\">");
		b.append("<titolo>").append(Elem.escape(Customer.str(f, "titolo"))).append("</titolo>");
		b.append("<backgroundColor>").append(Customer.str(f, "backgroundColor")).append("</backgroundColor>");
		b.append("<imageUrlFilm>").append(Elem.escape(Customer.str(f, "imageUrlFilm"))).append("</imageUrlFilm>");
		for (String button : new String[] {"buttonEnter", "buttonRemind", "buttonClose"}) {
			JsonObject k = f.getAsJsonObject(button);
			b.append('<').append(button).append('>');
			for (String key : new String[] {"link", "label", "colorBg", "colorLabel", "colorX"}) {
				b.append('<').append(key).append('>').append(Elem.escape(String.valueOf(Customer.str(k, key)))).append("</").append(key).append('>');
			}
			b.append("</").append(button).append('>');
		}
		return b.append("</banner>").toString();
	}

	/** The cinema site's movie list page: the customer's film showings. */
	private static String movies(Customer c) {
		StringBuilder b = new StringBuilder("<html><head><title>Film</title></head><body><ul>");
		for (JsonElement e : c.arr("films")) {
			JsonObject f = e.getAsJsonObject();
			b.append("<li><h2>").append(Elem.escape(Customer.str(f, "title"))).append("</h2><p>").append(Elem.escape(Customer.str(f, "date")))
					.append(' ').append(Elem.escape(Customer.str(f, "time"))).append(" - ").append(Elem.escape(Customer.str(f, "cinema")))
					.append(", ").append(Elem.escape(Customer.str(f, "room"))).append("</p></li>");
		}
		return b.append("</ul></body></html>").toString();
	}

	private static String piccolo(Customer c) {
		StringBuilder b = new StringBuilder("<bannerPiccolo><timer>5</timer><random>false</random>");
		for (JsonElement e : c.arr("banners")) {
			JsonObject o = e.getAsJsonObject();
			b.append("<banner id=\"").append(Elem.escape(Customer.str(o, "id"))).append("\"><enableClose>true</enableClose><img>")
					.append(Elem.escape(Customer.str(o, "imageUrl"))).append("</img><link>").append(Elem.escape(Customer.str(o, "link")))
					.append("</link></banner>");
		}
		return b.append("</bannerPiccolo>").toString();
	}

	/** The shop finder: regions, provinces, cities, shops and services, as item lists. */
	private static String stores(Customer c, String path) {
		JsonObject s = c.obj("stores");
		String arg = URLDecoder.decode(path.replaceAll(".*/", ""), StandardCharsets.UTF_8);
		JsonArray items = new JsonArray();
		String city = "";
		if (path.equals("/api/get-regions")) {
			items = s.getAsJsonArray("regions");
		} else if (path.startsWith("/api/get-provinces-in-region/")) {
			items = s.getAsJsonObject("provinces").has(arg) ? s.getAsJsonObject("provinces").getAsJsonArray(arg) : items;
		} else if (path.startsWith("/api/get-cities-in-province/")) {
			items = s.getAsJsonObject("cities").has(arg) ? s.getAsJsonObject("cities").getAsJsonArray(arg) : items;
		} else if (path.startsWith("/api/search-city/")) {
			for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("cities").entrySet()) {
				for (JsonElement ci : e.getValue().getAsJsonArray()) {
					if (Customer.str(ci.getAsJsonObject(), "name").toLowerCase(Locale.ROOT).startsWith(arg.toLowerCase(Locale.ROOT))) {
						items.add(ci);
					}
				}
			}
		} else if (path.startsWith("/api/get-shops-in-city/") || path.startsWith("/api/get-services-in-city/")) {
			String key = path.startsWith("/api/get-shops") ? "shops" : "services";
			items = s.getAsJsonObject(key).has(arg) ? s.getAsJsonObject(key).getAsJsonArray(arg) : items;
			city = cityName(s, arg);
		}
		StringBuilder b = new StringBuilder("<response><city>").append(Elem.escape(city)).append("</city><items>");
		for (JsonElement e : items) {
			b.append("<item>");
			for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
				b.append('<').append(f.getKey()).append('>').append(Elem.escape(f.getValue().getAsString())).append("</").append(f.getKey()).append('>');
			}
			b.append("</item>");
		}
		return b.append("</items></response>").toString();
	}

	private static String cityName(JsonObject s, String id) {
		for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("cities").entrySet()) {
			JsonObject ci = Customer.find(e.getValue().getAsJsonArray(), "id", id);
			if (ci != null) {
				return Customer.str(ci, "name");
			}
		}
		return "";
	}

	/** Reverse geocoding: the shop finder's first city stands for any position. */
	private static JsonObject geocode(Customer c) {
		// The request's position is never read: the answer always names the first city of the
		// first stores.cities entry, with status OK. The public reverse geocoding service behind
		// this path instead answers for the coordinates it is given.
		String city = "";
		for (Map.Entry<String, JsonElement> e : c.obj("stores").getAsJsonObject("cities").entrySet()) {
			city = Customer.str(e.getValue().getAsJsonArray().get(0).getAsJsonObject(), "name");
			break;
		}
		JsonArray types = new JsonArray();
		types.add("locality");
		types.add("political");
		JsonObject component = new JsonObject();
		component.addProperty("long_name", city);
		component.addProperty("short_name", city);
		component.add("types", types);
		JsonArray components = new JsonArray();
		components.add(component);
		JsonObject result = new JsonObject();
		result.add("address_components", components);
		result.add("types", types.deepCopy());
		JsonArray results = new JsonArray();
		results.add(result);
		JsonObject o = new JsonObject();
		o.add("results", results);
		o.addProperty("status", "OK");
		return o;
	}

	/** A small picture in a plain colour that tells images apart (taken from the path). */
	static byte[] image(String path, String format) throws Exception {
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				img.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, format, out);
		return out.toByteArray();
	}
}
