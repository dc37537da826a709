package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The JSON services: the REST endpoints (/rest/NAME[/resource path], NAME being the endpoint
 * URL string resource) that feed the dashboard widgets, answered in the envelope
 * {success, error{errorCode, errorMessage}, hide, response}; and the customer-care ticket
 * service (paths /clients/...).
 */
final class Rest {
	private Rest() {
	}

	static Web.Answer answer(Customer c, String rest, Map<String, String> p) {
		String name = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
		JsonObject line = c.line(p.containsKey("msisdn") ? p.get("msisdn") : p.get("parentMsisdn"));
		JsonObject consents = c.obj("consents");
		JsonObject response;
		switch (name) {
			case "url_msisdnbarring":
				response = userData(c, line);
				break;
			case "ws_credit_msisdnstatus_url":
				response = credit(c, line);
				break;
			case "ws_credit_msisdnquery_url":
				response = autoRecharge(c, line);
				break;
			case "ws_credit_msisdnchange_url":
				response = events(c, line);
				break;
			case "url_consentmsisdn":
				if (p.get("consenso") != null) {
					consents.addProperty("consenso", p.get("consenso"));
				}
				response = offer(c, line);
				break;
			case "url_consentoptin":
				if (p.get("consenso") != null) {
					consents.addProperty("optIn", p.get("consenso"));
				}
				response = Soap.json("linkHomeProdotti", Soap.json("link", "h3g://opzioni", "banner", "http://cdn.operator.example/home/prodotti.png"),
						"treBrandBean", Soap.json("link", "http://www.operator.example/", "banner", "http://cdn.operator.example/home/brand.png"));
				break;
			case "url_msisdnalert":
				response = troubleShooting(c, line);
				break;
			case "url_msisdnconsent":
				if (p.get("consenso") != null) {
					consents.addProperty("consenso", p.get("consenso"));
				}
				response = Soap.json("link", "h3g://profilo", "banner", "http://cdn.operator.example/content/consensi.png");
				break;
			case "url_tagremoval":
				if (p.get("removeTag") != null && !Customer.contains(consents.getAsJsonArray("removedTags"), p.get("removeTag"))) {
					consents.getAsJsonArray("removedTags").add(p.get("removeTag"));
				}
				response = Soap.json("link", "h3g://promo", "banner", "http://cdn.operator.example/promo/promo.png");
				break;
			case "url_msisdnlink":
				response = pushBanner(c);
				break;
			case "url_msisdnunlink":
				response = payback(c);
				break;
			case "ws_banner_url":
				JsonArray banners = new JsonArray();
				for (JsonElement e : c.arr("banners")) {
					if (p.get("idBanner") == null || p.get("idBanner").equals(Customer.str(e.getAsJsonObject(), "id"))) {
						banners.add(e);
					}
				}
				response = new JsonObject();
				response.add("banners", banners);
				break;
			default:
				JsonObject o = new JsonObject();
				o.addProperty("success", false);
				o.addProperty("hide", false);
				o.add("error", Soap.json("errorCode", "NOT_FOUND", "errorMessage", "no service /rest/" + name));
				Web.Answer a = Web.json(o);
				return new Web.Answer(404, a.type, a.body);
		}
		JsonObject o = new JsonObject();
		o.addProperty("success", true);
		o.addProperty("hide", false);
		o.add("response", response);
		return Web.json(o);
	}

	/** The dashboard profile: who the customer is and which widgets the home shows. */
	private static JsonObject userData(Customer c, JsonObject line) {
		JsonObject profile = c.obj("profile");
		JsonObject plan = c.obj("tariffPlan");
		JsonObject o = Soap.json("cluster", "consumer", "profile", c.str("proposition"), "tariffPlanCode", Customer.str(line, "tariff"),
				"phoneNumber", Customer.str(line, "msisdn"), "msisdn", Customer.str(line, "msisdn"), "portfolioId", "1",
				"clientCode", Customer.str(profile, "clientCode"), "customerCode", Customer.str(profile, "clientCode"),
				"tariffPlanType", Customer.str(plan, "type"), "contractType", "prepaid", "proposition", c.str("proposition"),
				"poolGroupId", Customer.str(profile, "poolGroupId"), "usimActivationDate", Customer.str(plan, "usimActivationDate"),
				"activationDate", Customer.str(plan, "usimActivationDate"), "firstName", Customer.str(profile, "firstName"),
				"lastName", Customer.str(profile, "lastName"), "email", Customer.str(profile, "emailAddress"),
				"offerName", Customer.str(line, "tariff"), "enabled", "true");
		o.addProperty("dataCard", false);
		o.addProperty("hasThreshold", true);
		o.addProperty("verified", true);
		o.addProperty("canSendMessage", true);
		o.addProperty("usageMonitoringAgreement", Boolean.parseBoolean(Customer.str(profile, "usageMonitoringAgreement")));
		JsonArray widgets = new JsonArray();
		String[][] w = {{"w12_creditoricarica", "Credito"}, {"w3_offer", "La tua offerta"}, {"w13_autoricarica", "Autoricarica"}, {"w1_bannereventi", "Per te"}};
		for (int i = 0; i < w.length; i++) {
			widgets.add(Soap.json("key", w[i][0], "title", w[i][1], "widgetInstanceId", String.valueOf(i + 1)));
		}
		o.add("widgets", widgets);
		JsonObject popup = new JsonObject();
		// asked to rate the app until the customer has rated it
		popup.addProperty("active", !Boolean.parseBoolean(Customer.str(profile, "appRated")));
		popup.addProperty("nextShowTrigger", 10);
		popup.addProperty("firstShowTrigger", 5);
		o.add("popupRating", popup);
		JsonArray active = new JsonArray();
		JsonArray available = new JsonArray();
		for (JsonElement s : c.arr("sections")) {
			if (s.getAsJsonObject().has("sectionApp")) {
				continue; // the services summary: no options
			}
			for (JsonElement e : s.getAsJsonObject().getAsJsonArray("products")) {
				JsonObject prod = e.getAsJsonObject();
				boolean on = Customer.contains(line.getAsJsonArray("activeOptions"), Customer.str(prod, "code"));
				(on ? active : available).add(Soap.json("label", Customer.str(prod, "title"), "link", "h3g://opzioni/" + Customer.str(prod, "code")));
			}
		}
		JsonObject quick = new JsonObject();
		quick.add("opzioniAttive", active);
		quick.add("opzioniAttivabili", available);
		o.add("quickLink", quick);
		return o;
	}

	private static JsonObject credit(Customer c, JsonObject line) {
		JsonObject o = Soap.json("title", "Credito residuo", "text", Customer.str(line, "credit").replace('.', ',') + " euro",
				"textcolor", "#333333", "rechargebuttontext", "Ricarica", "expiringtext", "Il credito scade il $1 alle 23:59",
				"expiringtext_p1", "31/12/2027", "autorechargetext", "Autoricarica non attiva");
		JsonArray entries = new JsonArray();
		entries.add(Soap.json("title", "Credito principale", "text", Customer.str(line, "credit").replace('.', ','), "subtitle", "euro"));
		JsonObject detail = Soap.json("text", "Dettaglio credito");
		detail.add("credits", entries);
		o.add("creditdetail", detail);
		return o;
	}

	private static JsonObject autoRecharge(Customer c, JsonObject line) {
		JsonObject a = c.obj("autoRefill");
		JsonArray sums = new JsonArray();
		for (JsonElement e : a.getAsJsonArray("autoRefills")) {
			sums.add(Soap.json("label", Customer.str(e.getAsJsonObject(), "autoRefillId"), "value", Customer.str(e.getAsJsonObject(), "autoRefillAmount")));
		}
		JsonArray traffic = new JsonArray();
		for (JsonElement e : a.getAsJsonArray("autoRefillThresholds")) {
			traffic.add(Soap.json("label", Customer.str(e.getAsJsonObject(), "autoRefillThresholdId"), "value",
					Customer.str(e.getAsJsonObject(), "autoRefillThresholdAmount")));
		}
		JsonObject section = Soap.json("title", "Importi disponibili");
		section.add("autoricaricaSum", sums);
		section.add("traffic", traffic);
		JsonArray sections = new JsonArray();
		sections.add(section);
		JsonObject info = Soap.json("description", "Ricarica automatica quando il credito scende sotto la soglia");
		info.add("autoricarica", sections);
		JsonObject o = Soap.json("textcolor", "#333333", "bordercolor", "#cccccc", "circlecolor", "#ff7f00", "label", "Autoricarica",
				"title", "Autoricarica", "credit", Customer.str(line, "credit"));
		o.add("autoricaricaDetail", info);
		return o;
	}

	private static JsonObject events(Customer c, JsonObject line) {
		JsonArray events = new JsonArray();
		double credit = Customer.num(Customer.str(line, "credit"));
		if (credit < 5) {
			JsonObject e = Soap.json("type", "alert", "iconType", "warning", "title", "Credito basso", "idBanner", "low-credit",
					"text", "Il tuo credito e' di " + Customer.str(line, "credit") + " euro", "imagePath", "http://cdn.operator.example/events/credit.png",
					"action", "h3g://ricarica", "buttonCloseText", "Chiudi", "buttonActionText", "Ricarica");
			e.addProperty("isCloseable", true);
			events.add(e);
		}
		for (JsonElement n : c.arr("news")) {
			JsonObject news = n.getAsJsonObject();
			if (!news.get("read").getAsBoolean()) {
				JsonObject e = Soap.json("type", "news", "iconType", "info", "title", Customer.str(news, "title"), "idBanner", Customer.str(news, "id"),
						"text", Customer.str(news, "subtitle"), "imagePath", Customer.str(news, "imageUrl"), "action", "h3g://news/" + Customer.str(news, "id"),
						"buttonCloseText", "Chiudi", "buttonActionText", "Leggi");
				e.addProperty("isCloseable", true);
				events.add(e);
			}
		}
		JsonObject o = Soap.json("customStatus", events.size() == 0 ? "EMPTY" : "OK");
		o.add("bannerEventi", events);
		return o;
	}

	/** The line's offer: the tariff plan, with one threshold per active option. */
	private static JsonObject offer(Customer c, JsonObject line) {
		JsonObject plan = c.obj("tariffPlan");
		JsonArray thresholds = new JsonArray();
		JsonArray details = new JsonArray();
		for (JsonElement code : line.getAsJsonArray("activeOptions")) {
			JsonObject prod = c.product(code.getAsString());
			if (prod == null) {
				continue;
			}
			JsonObject t = Soap.json("shortdescription", Customer.str(prod, "title"), "labelFuUtilizzata", "0 GB",
					"labelFuTotale", Customer.str(prod, "abstract"), "labelFuDaVisualizzare", Customer.str(prod, "abstract"),
					"durata", "Mensile", "descriptionDetail", Customer.str(prod, "customDescription"), "coloreFuUtilizzata", "#ff7f00",
					"icon", "VOICE".equals(Customer.str(prod, "optionType")) ? "h_ic_traffic_voce_uscita" : "h_ic_traffic_dati");
			t.addProperty("percentageAmount", 100);
			t.addProperty("payUnitNumber", 0);
			t.addProperty("fuUnlimited", false);
			t.addProperty("payUnit", false);
			t.addProperty("sogliaCondivisa", false);
			thresholds.add(t);
			details.add(Soap.json("label", Customer.str(prod, "title"), "value", Customer.str(prod, "renewalPrice") + " euro"));
		}
		JsonObject data = Soap.json("OptionCode", Customer.str(line, "tariff"), "title", Customer.str(line, "tariff"),
				"descriptionDetails", "Piano " + Customer.str(plan, "type") + " - " + Customer.str(c.obj("tariffPlans")
						.getAsJsonObject(Customer.str(line, "tariff")), "price") + " euro al mese",
				"claimDescription", "La tua offerta", "titleInLanding", "La tua offerta", "linkLanding", "h3g://offerta");
		data.addProperty("hasLTE", true);
		data.addProperty("suspended", false);
		data.add("offerDetail", details);
		data.add("thresholds", thresholds);
		JsonObject o = Soap.json("title", "La tua offerta");
		o.add("offer", data);
		return o;
	}

	private static JsonObject troubleShooting(Customer c, JsonObject line) {
		JsonArray options = new JsonArray();
		for (JsonElement code : line.getAsJsonArray("activeOptions")) {
			JsonObject prod = c.product(code.getAsString());
			if (prod != null) {
				JsonObject o = Soap.json("optionCode", Customer.str(prod, "code"), "optionName", Customer.str(prod, "title"),
						"linkLanding", "h3g://opzioni/" + Customer.str(prod, "code"), "idTroubleShooting", "TS1",
						"valueModAttivazione", "APP", "labelModAttivazione", "Modalita' di attivazione");
				o.addProperty("visible", true);
				o.addProperty("suspended", false);
				options.add(o);
			}
		}
		JsonArray items = new JsonArray();
		items.add(Soap.json("urlTroubleShooting", "http://www.operator.example/assistenza/internet", "idTroubleshooting", "TS1",
				"description", "Problemi di navigazione"));
		JsonObject o = Soap.json("title", "Assistenza");
		o.add("options", options);
		o.add("troubleShooting", items);
		return o;
	}

	private static JsonObject pushBanner(Customer c) {
		JsonObject first = c.arr("banners").size() > 0 ? c.arr("banners").get(0).getAsJsonObject() : new JsonObject();
		JsonObject banner = Soap.json("link", Customer.str(first, "link"), "image", Customer.str(first, "imageUrl"), "textColor", "#ffffff",
				"textBanner", "Scopri le offerte", "iconColor", "#ff7f00", "title", "Per te");
		JsonObject o = new JsonObject();
		o.add("banner", banner);
		o.add("bannerRight", banner.deepCopy());
		return o;
	}

	private static JsonObject payback(Customer c) {
		JsonObject card = Soap.json("banner", "http://cdn.operator.example/payback/card.png", "label", "Carta punti",
				"cardNumber", "", "points", "0", "labelnumber", "Numero carta", "action", "h3g://payback", "textColor", "#333333");
		card.addProperty("associate", false);
		JsonObject cinema = Soap.json("banner", "http://cdn.operator.example/payback/cinema.png", "label", "Cinema",
				"action", "h3g://cinema", "textColor", "#333333");
		cinema.addProperty("associate", false);
		JsonObject o = new JsonObject();
		o.add("payback", card);
		o.add("grandeCinema3", cinema);
		return o;
	}

	// ------------------------------------------------------------------ customer-care tickets

	/** The ticket service: /clients/by_msisdn, /clients/tokens, /clients/tickets, /clients/ID/tickets/ID[/messages]. */
	static Web.Answer amc(Customer c, String method, String path, Map<String, String> p) {
		JsonObject amc = c.obj("amc");
		JsonObject client = amc.getAsJsonObject("client");
		JsonArray tickets = amc.getAsJsonArray("tickets");
		JsonObject o = new JsonObject();
		String[] parts = path.split("/");
		if (path.startsWith("/clients/by_msisdn")) {
			o.add("client", client);
		} else if (path.equals("/clients/tokens")) {
			if (p.get("token") != null) {
				client.addProperty("token", p.get("token"));
			}
			o.add("client", client);
		} else if (path.equals("/clients/tickets") && method.equals("POST")) {
			if (p.get("body") == null || p.get("body").isEmpty()) {
				o.addProperty("message", "body missing");
				return Web.json(o);
			}
			String now = now();
			JsonObject t = Soap.json("id", String.valueOf(tickets.size() + 1), "subject", p.getOrDefault("subject", " - "), "status", "open",
					"created_at", now, "read", "false", "body", p.get("body"), "last_message_sent", now);
			JsonArray messages = new JsonArray();
			messages.add(Soap.json("body", p.get("body"), "subject", t.get("subject").getAsString(), "timestamp", now, "role", "client"));
			t.add("messages", messages);
			tickets.add(t);
			o.add("client", client);
			o.add("ticket", t);
		} else if (parts.length >= 5 && parts[3].equals("tickets")) {
			JsonObject t = Customer.find(tickets, "id", parts[4]);
			if (t == null) {
				o.addProperty("message", "ticket not found");
				return new Web.Answer(404, "application/json", o.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
			}
			if (parts.length >= 6 && parts[5].equals("messages") && method.equals("POST")) {
				String now = now();
				t.getAsJsonArray("messages").add(Soap.json("body", p.get("body"), "subject", p.getOrDefault("subject", " - "),
						"timestamp", now, "role", "client"));
				t.addProperty("last_message_sent", now);
				t.addProperty("body", p.get("body"));
			}
			o.add("ticket", t);
		} else {
			o.addProperty("message", "not found");
			return new Web.Answer(404, "application/json", o.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
		return Web.json(o);
	}

	private static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.ROOT).format(new java.util.Date());
	}
}
