package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The one customer's state, seeded from stubs/server/customer.json (system property
 * standin.data names another file). Handlers read and change it under the server's lock.
 */
final class Customer {
	final JsonObject root;

	Customer(JsonObject root) {
		this.root = root;
	}

	static Customer load() {
		File f = System.getProperty("standin.data") != null ? new File(System.getProperty("standin.data"))
				: StandInServer.file("customer.json");
		try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
			return new Customer(JsonParser.parseReader(r).getAsJsonObject());
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server: cannot read " + f.getAbsolutePath(), e);
		}
	}

	/** The international form the back end keys lines by: "39" before a national number. */
	static String norm(String msisdn) {
		if (msisdn == null) {
			return null;
		}
		String m = msisdn.trim().replace("+", "");
		if (m.startsWith("0039")) {
			m = m.substring(2);
		}
		return m.length() <= 10 ? "39" + m : m;
	}

	JsonArray lines() {
		return root.getAsJsonArray("lines");
	}

	/** The line with the given number, or null. */
	JsonObject findLine(String msisdn) {
		String m = norm(msisdn);
		for (JsonElement e : lines()) {
			if (e.getAsJsonObject().get("msisdn").getAsString().equals(m)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The line named, or the first line when the request names none (or one not of this customer). */
	JsonObject line(String msisdn) {
		JsonObject l = findLine(msisdn);
		return l != null ? l : lines().get(0).getAsJsonObject();
	}

	JsonObject obj(String key) {
		return root.getAsJsonObject(key);
	}

	JsonArray arr(String key) {
		return root.getAsJsonArray(key);
	}

	String str(String key) {
		return str(root, key);
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static JsonObject find(JsonArray a, String key, String value) {
		if (a == null || value == null) {
			return null;
		}
		for (JsonElement e : a) {
			if (value.equals(str(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static boolean contains(JsonArray a, String value) {
		for (JsonElement e : a) {
			if (e.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	static void remove(JsonArray a, String value) {
		for (int i = a.size() - 1; i >= 0; i--) {
			if (a.get(i).getAsString().equals(value)) {
				a.remove(i);
			}
		}
	}

	/** The catalogue product with the given code, or null. */
	JsonObject product(String code) {
		for (JsonElement s : arr("sections")) {
			JsonObject p = find(s.getAsJsonObject().getAsJsonArray("products"), "code", code);
			if (p != null) {
				return p;
			}
		}
		return null;
	}

	static String money(double v) {
		return String.format(java.util.Locale.ROOT, "%.2f", v);
	}

	static double num(String s) {
		try {
			return s == null || s.isEmpty() ? 0 : Double.parseDouble(s.replace(',', '.'));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
