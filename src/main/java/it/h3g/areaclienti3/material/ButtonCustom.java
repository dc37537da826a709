/*
 * Provides a Button that swaps the platform font for a Roboto face picked from the XML
 * android:textStyle value, loaded through FontCache, and turns on anti-aliasing, subpixel text and
 * kerning paint flags. The attribute-based constructors and the plain one go through
 * initAttributes, which reads the style and asks resolveTypeface for the face. The Typeface
 * constructor skips that path: it applies the given face and leaves the paint flags unchanged.
 */
package it.h3g.areaclienti3.material;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import it.h3g.areaclienti3.material.font.FontCache;

public class ButtonCustom extends Button {

    public ButtonCustom(Context context, Typeface typeface) {
        super(context);
        setTypeface(typeface);
    }

    public ButtonCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public ButtonCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ButtonCustom(Context context) {
        super(context);
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        // In the layout editor preview this returns early, so the view keeps the default font and
        // paint flags.
        if (isInEditMode())
            return;

        int typefaceValue = Typeface.NORMAL;

        if (attrs != null) {
            // When there are no attributes, as with the one-argument constructor, the value stays
            // NORMAL and the regular face is used.
            typefaceValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
        }

        Typeface typeface = resolveTypeface(context, typefaceValue);
        setTypeface(typeface);

        setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
    }

    private Typeface resolveTypeface(Context context, int val) {

        Typeface typeface;

        // Only exact BOLD or ITALIC get their own face, so a combined value such as BOLD_ITALIC
        // (3) falls to the default branch and gets Roboto_Regular.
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
