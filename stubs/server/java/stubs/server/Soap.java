/*
 * Turns a SOAP request body into a Call, in which the Body's first element gives the operation's
 * local name and each of its child elements is kept three ways: first trimmed text, every text in
 * order, and the element itself. A request carrying a DOCTYPE declaration is refused by the
 * parser. The handler registered in OPS by the static block answers the Call. Each handler reads
 * the Customer's JSON tree and often changes it in place, so later calls see earlier top-ups,
 * option changes, read flags and passwords. A handler returns a list of Elem nodes, which envelope
 * wraps in an operationResponse element, or throws a Fault, from which fault builds a SOAP Fault
 * envelope. An empty parameter counts as absent through Call.get, so need rejects it just as it
 * rejects a missing one.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The SOAP operations, one per endpoint URL string resource (path /soap/NAME). The request's
 * Body holds the operation element, whose children are the parameters. The answer's
 * operationResponse element holds the result the way ksoap2's getResponse() hands it to the
 * service class: no child gives null, one child gives that child (an object or a primitive),
 * several give a Vector of them. So an object answer is one "return" element with the fields
 * as children, a list is one element per item.
 */
final class Soap {
	/** A parsed request: operation name, parameters (first value, and all values), HTTP headers. */
	static final class Call {
		String operation;
		final Map<String, String> p = new LinkedHashMap<>();
		final Map<String, List<String>> all = new HashMap<>();
		/** The parameters as elements, for those that carry fields of their own (a message's attachments). */
		final Map<String, List<Element>> elements = new HashMap<>();
		Map<String, List<String>> headers = Collections.emptyMap();

		String get(String name) {
			String v = p.get(name);
			return v == null || v.isEmpty() ? null : v;
		}

		String header(String name) {
			for (Map.Entry<String, List<String>> h : headers.entrySet()) {
				if (h.getKey() != null && h.getKey().equalsIgnoreCase(name) && !h.getValue().isEmpty()) {
					return h.getValue().get(0);
				}
			}
			return null;
		}
	}

	interface Op {
		List<Elem> call(Customer c, Call q) throws Fault;
	}

	static final Map<String, Op> OPS = new HashMap<>();

	// ------------------------------------------------------------------ envelope

	static Call parse(byte[] body) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
		Element bodyEl = firstChild(doc.getDocumentElement(), "Body");
		Call q = new Call();
		Element op = bodyEl == null ? null : firstElement(bodyEl);
		if (op == null) {
			throw new IllegalArgumentException("no operation in the SOAP Body");
		}
		q.operation = localName(op);
		for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				String name = localName(n);
				String text = n.getTextContent().trim();
				q.p.putIfAbsent(name, text);
				q.all.computeIfAbsent(name, k -> new ArrayList<>()).add(text);
				q.elements.computeIfAbsent(name, k -> new ArrayList<>()).add((Element) n);
			}
		}
		return q;
	}

	private static String localName(Node n) {
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName().replaceFirst(".*:", "");
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static Element firstChild(Node parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName(n).equals(name)) {
				return (Element) n;
			}
		}
		return null;
	}

	static String envelope(String operation, List<Elem> result) {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://standin.example/ws\">"
				+ "<soapenv:Body><ns:").append(operation).append("Response>");
		for (Elem n : result) {
			n.write(b, "");
		}
		return b.append("</ns:").append(operation).append("Response></soapenv:Body></soapenv:Envelope>").toString();
	}

	static String fault(String code, String text) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<soapenv:Fault><faultcode>" + Elem.escape(code) + "</faultcode><faultstring>"
				+ Elem.escape(text == null ? code : text) + "</faultstring></soapenv:Fault>"
				+ "</soapenv:Body></soapenv:Envelope>";
	}

	// ------------------------------------------------------------------ answer builders

	static List<Elem> none() {
		return new ArrayList<>();
	}

	static List<Elem> prim(Object value) {
		List<Elem> l = new ArrayList<>();
		l.add(new Elem("return", value));
		return l;
	}

	/** One object: the given fields under a "return" element. */
	static List<Elem> obj(JsonObject fields) {
		List<Elem> l = new ArrayList<>();
		l.add(Elem.fromJson("return", fields));
		return l;
	}

	static List<Elem> obj(Object... keyValues) {
		return obj(json(keyValues));
	}

	/** A list: one element per item. */
	static List<Elem> list(String name, Iterable<JsonElement> items) {
		List<Elem> l = new ArrayList<>();
		for (JsonElement e : items) {
			l.add(Elem.fromJson(name, e));
		}
		return l;
	}

	static JsonObject json(Object... keyValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			Object v = keyValues[i + 1];
			if (v instanceof JsonElement) {
				o.add((String) keyValues[i], (JsonElement) v);
			} else if (v != null) {
				o.addProperty((String) keyValues[i], String.valueOf(v));
			}
		}
		return o;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT).format(new Date());
	}

	static Fault missing(String what) {
		return new Fault("ERR_INSUFFICENT_DATA", "missing " + what);
	}

	static String need(Call q, String name) throws Fault {
		String v = q.get(name);
		if (v == null) {
			throw missing(name);
		}
		return v;
	}

	// ------------------------------------------------------------------ the operations

	static {
		// ---- credentials and login
		OPS.put("ws_credential_loginusername_geturl", (c, q) -> {
			String password = need(q, "password");
			String user = q.get("username");
			// a line of another login (one the customer may link) has its own password
			JsonObject other = Customer.find(c.arr("otherLines"), "msisdn", Customer.norm(user));
			boolean known = user != null ? c.findLine(user) != null || other != null
					: q.get("clientCode") != null && q.get("clientCode").equals(Customer.str(c.obj("profile"), "clientCode"));
			if (!known) {
				throw new Fault("ws_credential_err_c_user_not_found", "user not found");
			}
			if (!password.equals(other != null ? Customer.str(other, "password") : c.str("password"))) {
				throw new Fault("ws_credential_err_c_invalid_password", "invalid password");
			}
			return obj("proposition", c.str("proposition"), "active", "true", "lastStatusUpdate", now());
		});
		OPS.put("ws_credential_msisdn_geturl", (c, q) -> prim(c.str("proposition")));
		OPS.put("ws_credential_changeoldpassword_geturl", (c, q) -> {
			// a consent-only change (the value section's consent) names no new password, so no old one
			if (q.get("newPassword") != null && !c.str("password").equals(q.get("oldPassword"))) {
				throw new Fault("ERR_OLD_PASSWORD_NOT_VALID", "old password not valid");
			}
			return updateCredentials(c, q);
		});
		OPS.put("ws_credential_update_geturl", Soap::updateCredentials);
		OPS.put("ws_credential_secretquestion_geturl", (c, q) -> prim(c.str("secretQuestion")));
		OPS.put("ws_credential_retrieverecoveryquestion_geturl",
				(c, q) -> obj("question", c.str("secretQuestion"), "isOneTime", "false"));
		OPS.put("ws_credential_recoverychannel_geturl", (c, q) -> {
			if (q.get("email") != null) {
				c.root.addProperty("recoveryEmail", q.get("email"));
			}
			return obj("email", c.str("recoveryEmail"));
		});
		OPS.put("ws_credential_recoverpassword_geturl", (c, q) -> {
			if (c.str("secretAnswer") == null) {
				throw new Fault("ws_credential_err_c_security_question_answer_not_set", "no secret answer");
			}
			if (!c.str("secretAnswer").equalsIgnoreCase(String.valueOf(q.get("secretAnswer")))) {
				throw new Fault("ws_credential_err_c_invalid_argument", "wrong secret answer");
			}
			// a new one-time password, sent on the chosen channel
			String fresh = "Tmp" + (100000 + new java.util.Random().nextInt(900000));
			c.root.addProperty("password", fresh);
			return obj("channel", q.get("pwdchannel") == null ? "sms" : q.get("pwdchannel"), "sent", "true");
		});

		// ---- profile
		OPS.put("ws_info_profile_load_profile_url", (c, q) -> obj(c.obj("profile")));
		OPS.put("ws_infoprofilo_retrieveCustomerMsisdns_url", (c, q) -> {
			List<Elem> l = new ArrayList<>();
			for (JsonElement e : c.lines()) {
				// the lines associated with the parent: every line but the parent's own
				if (!e.getAsJsonObject().get("msisdn").getAsString().equals(Customer.norm(q.get("parentMsisdn")))) {
					l.add(new Elem("msisdn", e.getAsJsonObject().get("msisdn").getAsString()));
				}
			}
			return l;
		});
		OPS.put("ws_info_profile_add_customer_msisdn_url", (c, q) -> {
			String target = Customer.norm(need(q, "targetMsisdn"));
			if (c.findLine(target) == null) {
				JsonObject first = c.lines().get(0).getAsJsonObject();
				JsonObject line = json("msisdn", target, "credit", "0.00", "tariff", Customer.str(first, "tariff"));
				line.add("activeOptions", new JsonArray());
				line.add("phone", first.get("phone").deepCopy());
				c.lines().add(line);
			}
			return obj("parentMsisdn", Customer.norm(q.get("parentMsisdn")), "targetMsisdn", target, "result", "true");
		});
		OPS.put("ws_info_profile_remove_customer_msisdn_url", (c, q) -> {
			JsonObject line = c.findLine(need(q, "targetMsisdn"));
			if (line == null || c.lines().size() == 1) {
				throw new Fault("ERR_GENERIC_FAULT", "line not removable");
			}
			c.lines().remove(line);
			return obj("targetMsisdn", Customer.str(line, "msisdn"), "result", "true");
		});
		OPS.put("ws_infoprofilo_save_personal_data_url", (c, q) -> {
			if (c.findLine(need(q, "msisdn")) == null) {
				throw new Fault("ERR_GENERIC_FAULT", "unknown line");
			}
			JsonObject p = c.obj("profile");
			if (q.get("emailAddress") != null) {
				p.addProperty("emailAddress", q.get("emailAddress"));
				p.addProperty("personalEmailAdress", q.get("emailAddress"));
			}
			if (q.get("phoneNumber") != null) {
				p.addProperty("phoneNumber", q.get("phoneNumber"));
				p.addProperty("personalPhoneNumber", q.get("phoneNumber"));
			}
			if (q.get("personalDataAgreement1") != null) {
				p.addProperty("flagConsent1", q.get("personalDataAgreement1"));
			}
			if (q.get("personalDataAgreement2") != null) {
				p.addProperty("flagConsent2", q.get("personalDataAgreement2"));
			}
			return obj("result", "true");
		});

		// ---- account, invoices, registration
		OPS.put("ws_conto3_retrieve_account_details_url", (c, q) -> obj(c.obj("account")));
		// the account call of "disable online billing": the account goes back to paper invoices
		OPS.put("ConAccount_url", (c, q) -> {
			JsonObject a = c.obj("account");
			if (Customer.str(a, "accountNumber").equals(q.get("accountNumber"))) {
				a.addProperty("invoiceSupport", "1");
			}
			return obj(a);
		});
		OPS.put("wsCompanyPinGetAccountListDetailsUrl", (c, q) -> obj(c.obj("account")));
		OPS.put("ConInvoiceList_url", (c, q) -> list("invoice", c.arr("invoices")));
		OPS.put("check_invoice_payment_url", (c, q) -> {
			JsonObject inv = invoice(c, q.get("pbaInvoiceNumber"));
			return obj("status", Customer.str(inv, "paymentStatus"), "type", Customer.str(inv, "invoiceType"));
		});
		OPS.put("ws_conto3_retrieve_invoice_url", (c, q) -> {
			JsonObject inv = invoice(c, q.get("pbaInvoiceNumber") != null ? q.get("pbaInvoiceNumber") : q.get("invoiceId"));
			return obj("content", Base64.getEncoder().encodeToString(pdf("Fattura " + Customer.str(inv, "pbaInvoiceNumber")
					+ " - importo " + Customer.str(inv, "invoiceAmount") + " euro")));
		});
		OPS.put("retrieve_payment_method_url", (c, q) -> {
			JsonObject a = c.obj("account");
			return obj("accountNumber", Customer.str(a, "accountNumber"), "paymentMethod", Customer.str(a, "paymentMethod"),
					"actualMethod", Customer.str(a, "paymentMethod"), "startDate", "2025-03-01", "statusDescription", "Attivo",
					"abi", Customer.str(a, "abi"), "cab", Customer.str(a, "cab"), "bankName", Customer.str(a, "bankName"),
					"subscriber", Customer.str(c.obj("profile"), "firstName") + " " + Customer.str(c.obj("profile"), "lastName"));
		});
		OPS.put("ConPaymentMethod_url", (c, q) -> {
			if (q.get("creditCard") != null) {
				// a card authorisation is a payment: the billing stand-in declines it
				return obj("result", "KO");
			}
			JsonObject a = c.obj("account");
			for (String k : new String[] {"abi", "cab", "bankName"}) {
				if (q.get(k) != null) {
					a.addProperty(k, q.get(k));
				}
			}
			if (q.get("newPaymentMethod") != null) {
				a.addProperty("paymentMethod", q.get("newPaymentMethod"));
			}
			return obj("result", "OK");
		});
		// the payment outcome reported by the app is recorded; the invoice stays unpaid
		OPS.put("payment_operation_url", (c, q) -> {
			if (!c.root.has("paymentOperations")) {
				c.root.add("paymentOperations", new JsonArray());
			}
			JsonObject op = new JsonObject();
			q.p.forEach(op::addProperty);
			c.arr("paymentOperations").add(op);
			return none();
		});
		OPS.put("retrieve_schedule_list_url", (c, q) -> {
			JsonArray l = new JsonArray();
			int n = 1;
			for (JsonElement e : c.arr("invoices")) {
				JsonObject i = e.getAsJsonObject();
				l.add(json("number", n++, "amount", Customer.str(i, "invoiceAmount"), "debitDate", Customer.str(i, "paymentDueDate"),
						"paymentStatus", Customer.str(i, "paymentStatus"), "paymentMethod", Customer.str(i, "paymentMethod"),
						"scheduleStatus", "PAGATO".equalsIgnoreCase(Customer.str(i, "paymentStatus")) ? "CLOSED" : "OPEN",
						"scheduleNumber", Customer.str(i, "scheduleId"), "invoiceId", Customer.str(i, "svInvoiceId"),
						"invoiceNo", Customer.str(i, "pbaInvoiceNumber")));
			}
			return list("schedule", l);
		});
		OPS.put("schedule_service_url", (c, q) -> none());
		OPS.put("ConPinReset_url", (c, q) -> none());
		OPS.put("ws_conto3_registration_process_status_url",
				(c, q) -> obj("pending", String.valueOf(!c.root.get("registered").getAsBoolean())));
		OPS.put("ws_conto3_registration_url", (c, q) -> {
			c.root.addProperty("registered", true);
			// an e-invoice registration for an account: its invoices go to that address
			JsonObject a = c.obj("account");
			if ("ACCOUNT".equals(q.get("type")) && Customer.str(a, "accountNumber").equals(q.get("user")) && q.get("mail") != null) {
				a.addProperty("invoiceSupport", "3");
				a.addProperty("invoiceAddress", q.get("mail"));
			}
			if (q.get("mail") != null) {
				c.root.addProperty("recoveryEmail", q.get("mail"));
				c.obj("profile").addProperty("registrationEmailAddress", q.get("mail"));
			}
			return none();
		});

		// ---- options
		OPS.put("ws_remoteservice_activation_productlistrequest_url", (c, q) -> {
			JsonObject line = c.line(q.get("msisdn"));
			JsonArray active = line.getAsJsonArray("activeOptions");
			List<Elem> l = new ArrayList<>();
			// each catalogue section twice: its active options (the app's "ACTIVE" tab), then the others ("OTHER");
			// a section that names its tab (the services summary) goes whole under it
			for (String tab : new String[] {"ACTIVE", "OTHER"}) {
				for (JsonElement s : c.arr("sections")) {
					JsonObject sec = s.getAsJsonObject();
					String own = Customer.str(sec, "sectionApp");
					if (own != null && !own.equals(tab)) {
						continue;
					}
					Elem section = new Elem("section").add("key", Customer.str(sec, "key"))
							.add("sectionApp", tab).add("title", Customer.str(sec, "title"));
					Elem products = new Elem("Products");
					for (JsonElement p : sec.getAsJsonArray("products")) {
						JsonObject prod = p.getAsJsonObject().deepCopy();
						boolean on = Customer.contains(active, Customer.str(prod, "code"));
						prod.addProperty("active", String.valueOf(on));
						prod.addProperty("status", on ? "ACTIVE" : "INACTIVE");
						if (own != null || on == tab.equals("ACTIVE")) {
							products.add(Elem.fromJson("Product", prod));
						}
					}
					if (!products.kids.isEmpty()) {
						l.add(section.add(products));
					}
				}
			}
			return l;
		});
		OPS.put("url_option_activate", (c, q) -> {
			JsonObject line = c.line(q.get("msisdn"));
			JsonObject prod = c.product(need(q, "optionCode"));
			JsonArray active = line.getAsJsonArray("activeOptions");
			if (prod == null) {
				return changed(false, "OPTION_NOT_FOUND", "Opzione non disponibile");
			}
			if (Customer.contains(active, Customer.str(prod, "code"))) {
				return changed(false, "ALREADY_ACTIVE", "Opzione gia' attiva");
			}
			double price = Customer.num(Customer.str(prod, "activationPrice"));
			double credit = Customer.num(Customer.str(line, "credit"));
			if (price > credit) {
				return changed(false, "INSUFFICIENT_CREDIT", "Credito insufficiente");
			}
			line.addProperty("credit", Customer.money(credit - price));
			active.add(Customer.str(prod, "code"));
			return changed(true, "OK", "Opzione attivata");
		});
		OPS.put("url_option_deactivate", (c, q) -> {
			JsonArray active = c.line(q.get("msisdn")).getAsJsonArray("activeOptions");
			String code = need(q, "optionCode");
			if (!Customer.contains(active, code)) {
				return changed(false, "NOT_ACTIVE", "Opzione non attiva");
			}
			Customer.remove(active, code);
			return changed(true, "OK", "Opzione disattivata");
		});
		OPS.put("ws_remoteservice_activation_activateoptionrequest_url", (c, q) -> {
			JsonObject prod = c.product(need(q, "optionCode"));
			if (prod == null) {
				return changed(false, "OPTION_NOT_FOUND", "Opzione non disponibile");
			}
			// the change the update type names: the automatic renewal (on/off), or the auto-refill amount (value is its id) and threshold
			if ("automaticRenew".equals(q.get("updateType")) && q.get("value") != null) {
				prod.addProperty("automaticRenewable", q.get("value"));
			}
			if ("autoRefill".equals(q.get("updateType")) && q.get("value") != null) {
				prod.addProperty("autoRefillId", q.get("value"));
			}
			for (String k : new String[] {"autoRefillAmount", "autoRefillThresholdId", "autoRefillThresholdAmount"}) {
				if (q.get(k) != null) {
					prod.addProperty(k, q.get(k));
				}
			}
			return changed(true, "OK", "Modifica eseguita");
		});
		// an automatic top-up needs a card authorisation: declined by the billing stand-in
		OPS.put("url_autorefill_activate", (c, q) -> changed(false, "PAYMENT_DECLINED", "Pagamento con carta rifiutato"));
		OPS.put("wsAutoRefillGetDetailsUrl", (c, q) -> {
			if (c.findLine(need(q, "msisdn")) == null) {
				throw new Fault("ERR_GENERIC_FAULT", "unknown line");
			}
			JsonObject a = c.obj("autoRefill");
			List<Elem> l = obj(json("paymentMethod", Customer.str(a, "paymentMethod"),
					"thresholdTriggerAmount", Customer.str(a, "thresholdTriggerAmount")));
			Elem thresholds = new Elem("autoRefillThresholds");
			thresholds.kids.addAll(list("autoRefillThreshold", a.getAsJsonArray("autoRefillThresholds")));
			Elem refills = new Elem("autoRefills");
			refills.kids.addAll(list("autoRefill", a.getAsJsonArray("autoRefills")));
			l.get(0).add(thresholds).add(refills);
			return l;
		});
		// the confirmed activation of an option that needed a confirmation (its condition and combination)
		OPS.put("WSConfirmOption_URL", (c, q) -> {
			JsonObject prod = c.product(need(q, "optionCode"));
			JsonArray active = c.line(q.get("msisdn")).getAsJsonArray("activeOptions");
			if (prod == null || Customer.contains(active, Customer.str(prod, "code"))) {
				return obj("success", "false", "messaggioConferma", "", "messaggioErrore", "Opzione non attivabile");
			}
			active.add(Customer.str(prod, "code"));
			return obj("success", "true", "messaggioConferma", Customer.str(prod, "title") + " attivata", "messaggioErrore", "");
		});
		OPS.put("WSTraceResult_URL", (c, q) -> obj("success", "true"));
		// the plan detail (planDetailMyBusinessAction): the line's tariff plan, one detail per cost row
		OPS.put("url_option_push", (c, q) -> {
			JsonObject plan = c.obj("tariffPlans").getAsJsonObject(Customer.str(c.line(q.get("msisdn")), "tariff"));
			List<Elem> l = prim(Customer.str(plan, "name"));
			for (JsonElement e : plan.getAsJsonArray("costs")) {
				JsonArray r = e.getAsJsonArray();
				l.add(Elem.fromJson("detail", json("title", r.get(0).getAsString(), "subTitle", r.get(2).getAsString(),
						"valueBox", r.get(1).getAsString(), "descriptionBox", Customer.str(plan, "description"))));
			}
			return l;
		});
		OPS.put("ws_push_option_host", (c, q) -> list("option", c.arr("pushOptions")));
		OPS.put("ws_push_topup_host", (c, q) -> obj(c.obj("pushTopUp")));

		// ---- top-up
		OPS.put("ws_topup_dotopup_url", (c, q) -> {
			String target = Customer.norm(need(q, "targetMsisdn"));
			JsonObject line = c.findLine(target);
			JsonObject vouchers = c.obj("vouchers");
			String code = need(q, "voucherCode");
			if (line == null || !vouchers.has(code)) {
				throw new Fault("ERR_GENERIC_FAULT", "voucher not valid");
			}
			String amount = vouchers.remove(code).getAsString();
			line.addProperty("credit", Customer.money(Customer.num(Customer.str(line, "credit")) + Customer.num(amount)));
			String tracking = "TX" + (1000 + c.arr("topups").size() + 1);
			c.arr("topups").add(json("msisdn", target, "channel", "2", "sourceMsisdn", target, "scratchType", "1",
					"burnType", "VOUCHER", "amount", amount, "powerAmount", "0.00", "operationDate", now(), "transactionId", tracking,
					"powerPortaleAmount", "0.00", "optionAmount", "0.00", "modalitaricarica", "Codice ricarica"));
			return obj("trackingId", tracking, "scratchType", "1");
		});
		OPS.put("ws_topup_dotopuphistory_url", (c, q) -> {
			String m = Customer.norm(q.get("msisdn"));
			JsonArray l = new JsonArray();
			for (JsonElement e : c.arr("topups")) {
				if (m == null || m.equals(Customer.str(e.getAsJsonObject(), "msisdn"))) {
					JsonObject t = e.getAsJsonObject().deepCopy();
					t.remove("msisdn");
					l.add(t);
				}
			}
			return list("topup", l);
		});

		// ---- traffic
		OPS.put("ws_traffic_detail_service_retrieve_aggregation_url", (c, q) -> {
			List<Elem> l = new ArrayList<>();
			int order = 0;
			for (JsonElement e : c.obj("traffic").getAsJsonArray("summaries")) {
				JsonObject s = e.getAsJsonObject();
				double total = 0;
				Elem sum = new Elem("summary").attr("order", order++);
				List<Elem> items = new ArrayList<>();
				int io = 0;
				for (JsonElement i : s.getAsJsonArray("items")) {
					total += Customer.num(Customer.str(i.getAsJsonObject(), "amountSpent"));
					items.add(Elem.fromJson("item", i).attr("order", io++));
				}
				sum.add("totalAmountSpent", Customer.money(total)).add("dateTo", Customer.str(s, "dateTo"))
						.add("dateFrom", Customer.str(s, "dateFrom")).add("period", Customer.str(s, "period"));
				sum.kids.addAll(items);
				l.add(sum);
			}
			return l;
		});
		OPS.put("ws_traffic_detail_service_retrieve_traffic_item_detail_url", (c, q) -> {
			String type = q.get("type");
			// the app asks by the row's name ("Chiamate"): the summary item of that name holds the kind of traffic
			for (JsonElement s : c.obj("traffic").getAsJsonArray("summaries")) {
				for (JsonElement i : s.getAsJsonObject().getAsJsonArray("items")) {
					type = Customer.str(i.getAsJsonObject(), "name").equalsIgnoreCase(type) ? Customer.str(i.getAsJsonObject(), "type") : type;
				}
			}
			JsonArray recs = new JsonArray();
			// the detail's three tabs, each "#"-joined: all records, those in the plan, those paid by unit
			double total = 0, inPlan = 0, byUnit = 0;
			int[] counts = new int[3];
			for (JsonElement e : c.obj("traffic").getAsJsonArray("records")) {
				JsonObject r = e.getAsJsonObject();
				if (type == null || type.equalsIgnoreCase(Customer.str(r, "trafficType"))) {
					recs.add(r);
					double amount = Customer.num(Customer.str(r, "amount"));
					boolean unit = Boolean.parseBoolean(Customer.str(r, "payUnit"));
					total += amount;
					inPlan += unit ? 0 : amount;
					byUnit += unit ? amount : 0;
					counts[0]++;
					counts[unit ? 2 : 1]++;
				}
			}
			List<Elem> l = new ArrayList<>();
			String[] outer = {"Filter1", "Tutto", "Filter2", "Nel piano", "Filter3", "A consumo", "Label1", "Tutto#Nel piano#A consumo",
					"Label2", counts[0] + " voci#" + counts[1] + " voci#" + counts[2] + " voci",
					"TotalAmountSpent", Customer.money(total) + "#" + Customer.money(inPlan) + "#" + Customer.money(byUnit),
					"DateFrom", q.get("dateFrom"), "DateTo", q.get("dateTo")};
			for (int i = 0; i < outer.length; i += 2) {
				l.add(new Elem(outer[i], outer[i + 1] == null ? "" : outer[i + 1]));
			}
			l.addAll(list("record", recs));
			return l;
		});
		OPS.put("ws_url_trafficcost", (c, q) -> {
			String type = q.get("trafficType");
			JsonArray l = new JsonArray();
			int uid = 1;
			for (JsonElement e : c.obj("traffic").getAsJsonArray("records")) {
				JsonObject r = e.getAsJsonObject();
				// a type that names a kind of traffic (its name or code) filters; "OUT", "ALL", ... take all
				boolean kind = type != null && (type.matches("[123]") || type.matches("(?i)VOICE|SMS|DATA"));
				if (kind && !type.equalsIgnoreCase(Customer.str(r, "trafficType")) && !type.equals(Customer.str(r, "trafficCode"))) {
					continue;
				}
				l.add(json("aggregationLevel1", Customer.str(r, "trafficType"), "aggregationLevel2", Customer.str(r, "detail"),
						"aggregationLevel3", Customer.str(r, "name"), "charge", Customer.str(r, "amount"),
						"duration", seconds(Customer.str(r, "time")), "volume", Customer.str(r, "volume"), "pulses", "0",
						"chargeDate", Customer.str(r, "date"), "slFlag", "false", "totalAmount", Customer.str(r, "amount"),
						"quantity", Customer.str(r, "quantity"), "invoiceText", Customer.str(r, "invoiceText"),
						"trafficType", Customer.str(r, "trafficCode"), "level", "1", "uid", uid++,
						"callerMsisdn", c.line(q.get("msisdn")).get("msisdn").getAsString(),
						"recipientMsisdn", Customer.str(r, "recipientMsisdn"), "fuMonetaryCost", "0.00", "kz", "",
						"sessionId", "", "limitFlag", "false", "maxitemexceeded", "false", "mccMnc", "22299", "carrier", ""));
			}
			return list("trafficItem", l);
		});

		// ---- line, tariff plan, handset, portability
		OPS.put("WSUsimMobilePhoneInfo_Url", (c, q) -> {
			JsonObject line = c.line(q.get("msisdn"));
			JsonObject o = line.getAsJsonObject("phone").deepCopy();
			o.addProperty("msisdn", Customer.str(line, "msisdn"));
			return obj(o);
		});
		OPS.put("WSUsimTariffPlan_Url", (c, q) -> {
			JsonObject line = c.line(q.get("msisdn"));
			JsonObject o = c.obj("tariffPlan").deepCopy();
			String code = Customer.str(line, "tariff");
			o.addProperty("code", code);
			o.addProperty("price", Customer.str(c.obj("tariffPlans").getAsJsonObject(code), "price"));
			if (Boolean.parseBoolean(Customer.str(o, "deviceOffer"))) {
				o.add("handsetOffer", c.obj("handsetOffer"));
			}
			return obj(o);
		});
		OPS.put("WS25_UsimCheckTariffPlanCompatibility_URL", (c, q) -> {
			JsonObject plan = c.obj("tariffPlans").getAsJsonObject(need(q, "newTariffPlanCode"));
			if (plan == null) {
				throw new Fault("ERR_GENERIC_FAULT", "unknown tariff plan");
			}
			JsonArray active = c.line(q.get("msisdn")).getAsJsonArray("activeOptions");
			List<Elem> fields = new ArrayList<>();
			for (JsonElement e : plan.getAsJsonArray("incompatible")) {
				if (Customer.contains(active, e.getAsString())) {
					fields.add(new Elem("incompatibleProductCodes", e.getAsString()));
				}
			}
			Elem r = new Elem("return").add("compatibility", String.valueOf(fields.isEmpty()));
			r.kids.addAll(fields);
			List<Elem> l = new ArrayList<>();
			l.add(r);
			return l;
		});
		OPS.put("WS26_UsimChangeTariffPlan_URL", (c, q) -> {
			String code = need(q, "newTariffPlanCode");
			if (!c.obj("tariffPlans").has(code)) {
				return obj("changed", "false");
			}
			c.line(q.get("msisdn")).addProperty("tariff", code);
			return obj("changed", "true");
		});
		OPS.put("WS07_UsimRetrieveHandsetOffer_URL", (c, q) -> obj(c.obj("handsetOffer")));
		OPS.put("WS20_UsimRetrieveMnp_URL", (c, q) -> obj(c.obj("mnp")));
		OPS.put("wsCheckNumberUrl", (c, q) -> {
			String m = Customer.norm(q.get("msisdn"));
			boolean ours = m != null && m.matches("393(1|2|3|9)\\d{7,8}");
			return prim(String.valueOf(ours));
		});
		OPS.put("wsEnabledFeaturesUrl", (c, q) -> {
			JsonObject f = c.obj("features");
			List<Elem> l = new ArrayList<>();
			l.add(new Elem("troubleShootingEnabled", Customer.str(f, "troubleShooting")));
			l.add(new Elem("troubleShootingParameters").add("scenario", "default"));
			l.add(new Elem("clickToCallEnabled", Customer.str(f, "clickToCall")));
			l.add(new Elem("clickToCallParameters").add("buttonText", "Richiamami").add("enableButton", "true")
					.add("messageText", "Un operatore ti richiamera' al piu' presto").add("showButton", Customer.str(f, "clickToCall"))
					.add("status", "OPEN"));
			return l;
		});
		OPS.put("wsSaveScenarioUrl", (c, q) -> {
			c.obj("features").getAsJsonArray("scenarios").add(json("scenario", q.get("scenario"), "callback",
					q.get("scenarioCallback"), "info", q.get("scenarioInfoAggiuntiva"), "date", now()));
			return prim("true");
		});

		// ---- roaming
		OPS.put("WSRoamingCountries_URL", (c, q) -> {
			JsonObject continents = c.obj("roaming").getAsJsonObject("continents");
			JsonArray l = new JsonArray();
			String id = q.get("continentId");
			for (Map.Entry<String, JsonElement> e : continents.entrySet()) {
				if (id == null || id.equals(e.getKey())) {
					l.addAll(e.getValue().getAsJsonArray());
				}
			}
			return list("country", l);
		});
		OPS.put("WSRoamingDetails_URL", (c, q) -> {
			JsonObject country = c.obj("roaming").getAsJsonObject("countries").getAsJsonObject(need(q, "countryId"));
			if (country == null) {
				throw new Fault("ERR_GENERIC_FAULT", "unknown country");
			}
			List<Elem> l = new ArrayList<>();
			l.add(new Elem("countryCode", Customer.str(country, "code")));
			l.add(new Elem("countryName", Customer.str(country, "name")));
			l.add(new Elem("countryId", q.get("countryId")));
			l.add(Elem.fromJson("operator", country.get("operator")));
			l.add(Elem.fromJson("tariff", country.get("tariff")));
			l.add(new Elem("operators").add(Elem.fromJson("operator", country.get("operator"))));
			l.add(new Elem("proposition", q.get("proposition") != null ? q.get("proposition") : c.str("proposition")));
			l.add(new Elem("subscription", Customer.str(country, "info"))); // the country's conditions page
			return l;
		});

		// ---- messages (the message centre)
		// AllowToSendService and MessageListService share one URL resource: the operation name tells them apart
		OPS.put("wsMessageListDetailsUrl", (c, q) -> {
			if (q.operation.toLowerCase(Locale.ROOT).contains("allow")) {
				List<Elem> l = prim("true");
				l.add(new Elem("description", "Puoi inviare messaggi"));
				return l;
			}
			Elem box = new Elem("return");
			for (JsonElement e : c.arr("messages")) {
				JsonObject m = e.getAsJsonObject();
				box.add(new Elem("Messages").add("id", Customer.str(m, "id")).add("subject", Customer.str(m, "subject"))
						.add("sentDate", zoned(Customer.str(m, "sentDate"))).add("read", Customer.str(m, "read"))
						.add("routing", Customer.str(m, "routing")));
			}
			if (box.kids.isEmpty()) {
				// an element with no children reads as a primitive: the box keeps one field
				box.add("count", "0");
			}
			List<Elem> l = new ArrayList<>();
			l.add(box);
			l.add(new Elem("status", "OK"));
			l.add(new Elem("priority", "NORMAL"));
			return l;
		});
		OPS.put("wsTreMiRispondeRetrieveMessageDetail_url", (c, q) -> {
			JsonObject m = Customer.find(c.arr("messages"), "id", need(q, "messageId"));
			if (m == null) {
				throw new Fault("ERR_GENERIC_FAULT", "message not found");
			}
			m.addProperty("read", "true");
			Elem r = new Elem("return");
			for (String k : new String[] {"servicePartyId", "subject", "body", "sentDate", "creationDate", "answered", "read", "bad"}) {
				r.add(k, k.endsWith("Date") ? zoned(Customer.str(m, k)) : Customer.str(m, k));
			}
			for (JsonElement a : m.getAsJsonArray("attachments")) {
				r.add(new Elem("attachments").add("id", Customer.str(a.getAsJsonObject(), "id"))
						.add("fileName", Customer.str(a.getAsJsonObject(), "fileName")));
			}
			List<Elem> l = new ArrayList<>();
			l.add(r);
			return l;
		});
		OPS.put("wsTreMiRispondeRetrieveAttachment_url", (c, q) -> {
			JsonObject m = Customer.find(c.arr("messages"), "id", q.get("messageId"));
			JsonObject a = m == null ? null : Customer.find(m.getAsJsonArray("attachments"), "id", q.get("attachmentId"));
			if (a == null) {
				throw new Fault("ERR_GENERIC_FAULT", "attachment not found");
			}
			return obj(a);
		});
		OPS.put("wsTreMiRispondeSendMessage_url", (c, q) -> {
			String subject = need(q, "messageSubject");
			if (q.get("messageBody") == null || q.get("messageBody").trim().isEmpty()) {
				// a message with no text is refused (the contact screen sends one to learn whether it may write)
				throw new Fault("ERR_GENERIC_FAULT", "empty message");
			}
			JsonArray atts = new JsonArray();
			int n = 1;
			for (Element a : q.elements.getOrDefault("attachments", Collections.emptyList())) {
				// each attachment carries its id, content (base64) and fileName: the file keeps its name and content
				Element content = firstChild(a, "content");
				Element name = firstChild(a, "fileName");
				if (content != null && !content.getTextContent().trim().isEmpty()) {
					atts.add(json("id", String.valueOf(700 + n), "fileName", name != null ? name.getTextContent().trim() : "allegato" + n,
							"content", content.getTextContent().trim()));
					n++;
				}
			}
			JsonObject m = json("id", String.valueOf(500 + c.arr("messages").size() + 1), "servicePartyId",
					Customer.str(c.obj("profile"), "clientCode"), "subject", subject, "body", q.get("messageBody"), "sentDate", now(),
					"creationDate", now(), "answered", "false", "read", "true", "bad", "false", "routing", "E");
			m.add("attachments", atts);
			c.arr("messages").add(m);
			return none();
		});
		// the type of a message by its text (a complaint or a request for information); care takes either
		OPS.put("wsGetAmcTypeUrl", (c, q) -> obj("type", String.valueOf(q.get("messageBody")).toLowerCase(Locale.ROOT).contains("reclamo")
				? "CLAIM" : "INFORMATION", "allowToAMC", "ALLOW_TO_AMC"));
		OPS.put("wsAmcAckUrl", (c, q) -> prim("true"));

		// ---- news, polls, banners
		OPS.put("ws_news_host", (c, q) -> {
			String removeTag = q.get("removeTag");
			if (removeTag != null) {
				JsonArray removed = c.obj("consents").getAsJsonArray("removedTags");
				if (!Customer.contains(removed, removeTag)) {
					removed.add(removeTag);
				}
			}
			List<Elem> items = new ArrayList<>();
			int unread = 0;
			for (JsonElement e : c.arr("news")) {
				JsonObject n = e.getAsJsonObject();
				unread += n.get("read").getAsBoolean() ? 0 : 1;
				items.add(new Elem("item").add("id", Customer.str(n, "id")).add("imageUrl", Customer.str(n, "imageUrl"))
						.add("type", Customer.str(n, "type")).add("title", Customer.str(n, "title")).add("subtitle", Customer.str(n, "subtitle")));
			}
			for (JsonElement e : c.arr("polls")) {
				JsonObject p = e.getAsJsonObject();
				if (Customer.contains(c.obj("consents").getAsJsonArray("removedTags"), Customer.str(p, "removeTag"))) {
					continue;
				}
				unread += p.getAsJsonArray("answers").size() == 0 ? 1 : 0;
				items.add(new Elem("item").add("id", Customer.str(p, "idPoll")).add("imageUrl", Customer.str(p, "imageUrl"))
						.add("type", "poll").add("title", Customer.str(p, "title")).add("subtitle", Customer.str(p, "content")));
			}
			List<Elem> l = prim(String.valueOf(unread));
			l.addAll(items);
			return l;
		});
		OPS.put("ws_news_detail_host", (c, q) -> {
			String id = q.get("idNews"); // the idHomeValore header names the value page asking (1, 2), not the news
			JsonObject n = Customer.find(c.arr("news"), "id", id);
			if (n == null && c.arr("news").size() > 0) {
				n = c.arr("news").get(0).getAsJsonObject();
			}
			if (n == null) {
				return none();
			}
			n.addProperty("read", true);
			Elem r = new Elem("return").attr("id", Customer.str(n, "id"))
					.add("title", Customer.str(n, "title")).add("abs", Customer.str(n, "abs")).add("body", Customer.str(n, "body"))
					.add("tipology", Customer.str(n, "tipology"))
					.add(new Elem("imageUrl", Customer.str(n, "imageUrl")).attr("width", 640).attr("height", 320));
			List<Elem> l = new ArrayList<>();
			l.add(r);
			return l;
		});
		OPS.put("ws_pollsurvey_getpoll_url", (c, q) -> {
			JsonObject p = poll(c, q.get("pollId"));
			String page = q.get("goToPage") != null ? q.get("goToPage") : q.get("pageId");
			return pollAnswer(p, page);
		});
		OPS.put("ws_poll_host", (c, q) -> {
			JsonObject p = poll(c, q.get("idPoll"));
			// the idHomeValore header names the value page that opens the poll (1, 2), not an answer
			// the next page after the ones answered so far, or the end of the poll
			return pollAnswer(p, String.valueOf(p.getAsJsonArray("answers").size() + 1));
		});
		OPS.put("ws_banner_serv_host", (c, q) -> {
			List<Elem> l = prim(String.valueOf(c.arr("partnerships").size()));
			l.addAll(list("banner", c.arr("partnerships")));
			return l;
		});
	}

	private static List<Elem> updateCredentials(Customer c, Call q) throws Fault {
		if (q.get("newPassword") != null) {
			if (q.get("newPassword").length() < 6) {
				throw new Fault("ERR_CHANGE_PASSWORD_FAILED", "password too short");
			}
			c.root.addProperty("password", q.get("newPassword"));
		}
		if (q.get("secretQuestion") != null) {
			c.root.addProperty("secretQuestion", q.get("secretQuestion"));
		}
		if (q.get("secretAnswer") != null) {
			c.root.addProperty("secretAnswer", q.get("secretAnswer"));
		}
		if (q.get("accettazioneConsenso") != null) {
			c.obj("profile").addProperty("personalDataAgreement", q.get("accettazioneConsenso"));
		}
		if (q.get("accettazioneUsage") != null) {
			c.obj("profile").addProperty("usageMonitoringAgreement", q.get("accettazioneUsage"));
		}
		if (q.get("accettazioneDVBH") != null) {
			c.obj("profile").addProperty("DVBHUser", q.get("accettazioneDVBH"));
		}
		return obj("result", "true");
	}

	/** A local date of the data file with its offset (the message list sends dates as xsd:dateTime with a zone). */
	static String zoned(String local) {
		try {
			SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT);
			SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT);
			in.setTimeZone(java.util.TimeZone.getTimeZone("Europe/Rome"));
			out.setTimeZone(java.util.TimeZone.getTimeZone("Europe/Rome"));
			return out.format(in.parse(local));
		} catch (java.text.ParseException e) {
			return local;
		}
	}

	/** "h:mm:ss" as seconds ("" as 0). */
	static String seconds(String time) {
		long total = 0;
		if (time != null && !time.isEmpty()) {
			for (String part : time.split(":")) {
				total = total * 60 + Long.parseLong(part.trim());
			}
		}
		return String.valueOf(total);
	}

	private static List<Elem> changed(boolean changed, String code, String text) {
		return obj("changed", String.valueOf(changed), "causeCode", code, "causeDescription", text);
	}

	private static JsonObject invoice(Customer c, String number) throws Fault {
		JsonObject inv = Customer.find(c.arr("invoices"), "pbaInvoiceNumber", number);
		if (inv == null) {
			inv = Customer.find(c.arr("invoices"), "svInvoiceId", number);
		}
		if (inv == null) {
			throw new Fault("ERR_INSUFFICENT_DATA", "invoice not found");
		}
		return inv;
	}

	private static JsonObject poll(Customer c, String id) throws Fault {
		JsonObject p = Customer.find(c.arr("polls"), "idPoll", id);
		if (p == null && c.arr("polls").size() > 0) {
			p = c.arr("polls").get(0).getAsJsonObject();
		}
		if (p == null) {
			throw new Fault("ERR_GENERIC_FAULT", "no poll");
		}
		return p;
	}

	/** A poll with the given page (its questions), or with no page once past the last one. */
	private static List<Elem> pollAnswer(JsonObject p, String pageId) {
		JsonArray pages = p.getAsJsonArray("pages");
		JsonObject page = Customer.find(pages, "idPage", pageId);
		if (page == null && pageId == null && pages.size() > 0) {
			page = pages.get(0).getAsJsonObject();
		}
		Elem r = new Elem("return").attr("idPoll", Customer.str(p, "idPoll"))
				.add("title", Customer.str(p, "title")).add("content", Customer.str(p, "content"))
				.add("body", Customer.str(p, "body")).add("linkImageUrl", Customer.str(p, "imageUrl"))
				.add("finalMessage", Customer.str(p, "finalMessage")).add("removeTag", Customer.str(p, "removeTag"))
				.add(new Elem("imageUrl", Customer.str(p, "imageUrl")).attr("image1", Customer.str(p, "imageUrl"))
						.attr("image2", Customer.str(p, "imageUrl")));
		if (page != null) {
			boolean last = pages.get(pages.size() - 1).getAsJsonObject() == page;
			Elem pn = new Elem("page").attr("idPage", Customer.str(page, "idPage")).attr("last", last);
			for (JsonElement qn : page.getAsJsonArray("questions")) {
				pn.add(Elem.fromJson("question", qn));
			}
			r.add(pn);
		}
		List<Elem> l = new ArrayList<>();
		l.add(r);
		return l;
	}

	/** A one-page PDF holding the given line of text. */
	static byte[] pdf(String text) {
		String t = text.replace("\\", "").replace("(", "").replace(")", "");
		String stream = "BT /F1 14 Tf 50 780 Td (" + t + ") Tj ET";
		String[] objs = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
				"<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
		StringBuilder b = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objs.length];
		for (int i = 0; i < objs.length; i++) {
			offsets[i] = b.length();
			b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
		}
		int xref = b.length();
		b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
		for (int o : offsets) {
			b.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
		}
		b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		return b.toString().getBytes(StandardCharsets.ISO_8859_1);
	}

	static JsonPrimitive str(String s) {
		return new JsonPrimitive(s);
	}
}
