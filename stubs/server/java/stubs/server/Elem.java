package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One XML element of an answer: a name, attributes, and either text or child elements.
 * fromJson turns a piece of the customer state into elements: an object becomes an element
 * with one child per key, an array becomes repeated elements under the key's name, keys that
 * start with "@" become attributes and "#text" the element's own text.
 */
final class Elem {
	final String name;
	final Map<String, String> attrs = new LinkedHashMap<>();
	final List<Elem> kids = new ArrayList<>();
	String text;

	Elem(String name) {
		this.name = name;
	}

	Elem(String name, Object text) {
		this.name = name;
		this.text = text == null ? null : String.valueOf(text);
	}

	Elem add(Elem kid) {
		kids.add(kid);
		return this;
	}

	Elem add(String name, Object text) {
		return add(new Elem(name, text));
	}

	Elem attr(String name, Object value) {
		attrs.put(name, String.valueOf(value));
		return this;
	}

	/** The element called name holding the given state value. */
	static Elem fromJson(String name, JsonElement value) {
		Elem n = new Elem(name);
		fill(n, value);
		return n;
	}

	/** The elements an object's keys give, in order (arrays give one element per item). */
	static List<Elem> fields(JsonObject o) {
		Elem n = new Elem("x");
		fill(n, o);
		return n.kids;
	}

	private static void fill(Elem n, JsonElement value) {
		if (value == null || value.isJsonNull()) {
			return;
		}
		if (value.isJsonObject()) {
			for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
				String key = e.getKey();
				JsonElement v = e.getValue();
				if (key.startsWith("@")) {
					n.attrs.put(key.substring(1), v.getAsString());
				} else if (key.equals("#text")) {
					n.text = v.getAsString();
				} else if (v.isJsonArray()) {
					for (JsonElement item : v.getAsJsonArray()) {
						n.kids.add(fromJson(key, item));
					}
				} else {
					n.kids.add(fromJson(key, v));
				}
			}
		} else if (value.isJsonArray()) {
			JsonArray a = value.getAsJsonArray();
			for (JsonElement item : a) {
				n.kids.add(fromJson(n.name, item));
			}
		} else {
			n.text = value.getAsString();
		}
	}

	void write(StringBuilder out, String prefix) {
		out.append('<').append(prefix).append(name);
		for (Map.Entry<String, String> a : attrs.entrySet()) {
			out.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
		}
		if (kids.isEmpty() && text == null) {
			out.append("/>");
			return;
		}
		out.append('>');
		if (text != null) {
			out.append(escape(text));
		}
		for (Elem k : kids) {
			k.write(out, "");
		}
		out.append("</").append(prefix).append(name).append('>');
	}

	static String escape(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
				case '<': b.append("&lt;"); break;
				case '>': b.append("&gt;"); break;
				case '&': b.append("&amp;"); break;
				case '"': b.append("&quot;"); break;
				default: b.append(c);
			}
		}
		return b.toString();
	}
}
