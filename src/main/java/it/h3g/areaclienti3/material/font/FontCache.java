/*
 * Loads typefaces from the app's fonts asset folder and keeps each one in a static map keyed by
 * file name. Later lookups for the same name reuse the loaded Typeface instead of reading the
 * asset again.
 */
package it.h3g.areaclienti3.material.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontCache {
    
    private static Map<String, Typeface> cache = new HashMap<>();
    
    public static Typeface getTypeface(Context context, String fontName) {
        Typeface font;
        if (cache.containsKey(fontName)) {
            font = cache.get(fontName);
        } else {
            // The name is appended to the fonts/ folder path, so callers pass a file name relative
            // to that folder.
            font = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            cache.put(fontName, font);
        }
        return font;
    }
    
}
