/*
 * Thin Gson helpers: fromJson parses with a fresh Gson on each call, and isValid rejects null, the
 * empty string and the word null in any letter case.
 */
package it.h3g.areaclienti3.tremobility;

public class JsonUtils {
	public static Object fromJson(String dateJSON, Class<?> dateClass) {
		com.google.gson.Gson builder = new com.google.gson.Gson();
		return  builder.fromJson(dateJSON,dateClass);
	}

	public static boolean isValid(String string){
		return string != null
				&& !string.equals("")
				&& !string.equalsIgnoreCase("null");
	}
}
