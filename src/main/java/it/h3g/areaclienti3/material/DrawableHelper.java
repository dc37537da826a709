package it.h3g.areaclienti3.material;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Sets a drawable as a view's background on every API level.
 */
public class DrawableHelper {

    @SuppressWarnings("deprecation")
    public static void applyDrawable(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
