/*
 * Provides an EditText that applies a Roboto face chosen from android:textStyle, loaded through
 * FontCache, and adds anti-aliasing, subpixel and kerning paint flags. It works like ButtonCustom
 * but with a different fallback. A view built from XML with no textStyle falls back to ITALIC and
 * so Roboto_Light. A view built in code with no attributes uses NORMAL and so Roboto_Regular. The
 * Typeface constructor applies the given face directly.
 */
package it.h3g.areaclienti3.material;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import it.h3g.areaclienti3.material.font.FontCache;

public class EditTextCustom extends EditText {

    public EditTextCustom(Context context, Typeface typeface) {
        super(context);
        setTypeface(typeface);
    }

    public EditTextCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public EditTextCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EditTextCustom(Context context) {
        super(context);
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        // Skipped in the editor preview, which keeps the default font.
        if (isInEditMode())
            return;

        int typefaceValue = Typeface.NORMAL;

        if (attrs != null) {
            // The ITALIC fallback here means an XML-inflated field without textStyle renders in
            // Roboto_Light rather than Regular.
            typefaceValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.ITALIC);
        }

        Typeface typeface = resolveTypeface(context, typefaceValue);
        setTypeface(typeface);

        setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
    }

    private Typeface resolveTypeface(Context context, int val) {

        Typeface typeface;

        // BOLD maps to Medium and ITALIC to Light. Every other value, including BOLD_ITALIC, maps
        // to Regular.
        switch (val) {
            case Typeface.BOLD:
                typeface = FontCache.getTypeface(context, "Roboto_Medium.ttf");
                break;
            case Typeface.ITALIC:
                typeface = FontCache.getTypeface(context, "Roboto_Light.ttf");
                break;
            case Typeface.NORMAL:
            default:
                typeface = FontCache.getTypeface(context, "Roboto_Regular.ttf");
                break;
        }
        return typeface;
    }
}
