/*
 * Provides a TextView that applies a Roboto face chosen from android:textStyle, loaded through
 * FontCache, and adds anti-aliasing, subpixel and kerning paint flags. An XML view with no
 * textStyle falls back to ITALIC and gets Roboto_Light. A view built in code with no attributes
 * gets Roboto_Regular. The Typeface constructor applies the given face directly and leaves the
 * paint flags unchanged.
 */
package it.h3g.areaclienti3.material;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import it.h3g.areaclienti3.material.font.FontCache;

public class TextViewCustom extends TextView {
    public TextViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is applied as a text appearance before initAttributes runs, so the typeface
        // set afterwards replaces any font that appearance sets, except in the editor preview.
        setTextAppearance(context, defStyleAttr);
        initAttributes(context, attrs);
    }


    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TextViewCustom(Context context, Typeface typeface) {
        super(context);
        setTypeface(typeface);
    }

    public TextViewCustom(Context context) {
        super(context);
        initAttributes(context, null);
    }


    private void initAttributes(Context context, AttributeSet attrs) {

        // The editor preview returns here, keeping the default font.
        if (isInEditMode())
            return;

        int typefaceValue = Typeface.NORMAL;

        if (attrs != null) {
            // The ITALIC fallback gives XML-declared labels without textStyle the Light face.
            typefaceValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.ITALIC);
        }

        Typeface typeface = resolveTypeface(context, typefaceValue);
        setTypeface(typeface);

        setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
    }

    private Typeface resolveTypeface(Context context, int val) {

        Typeface typeface;

        // BOLD maps to Medium and ITALIC to Light. Any other value, BOLD_ITALIC included, maps to
        // Regular.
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
