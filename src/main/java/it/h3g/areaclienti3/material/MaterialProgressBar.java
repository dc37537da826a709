/*
 * A ProgressBar forced into indeterminate mode, so it always spins and never shows a level.
 */
package it.h3g.areaclienti3.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's spinner: an indeterminate ProgressBar.
 */
public class MaterialProgressBar extends ProgressBar {

    /**
     * Each constructor sets indeterminate after super, so this overrides any indeterminate
     * attribute given in a layout.
     */
    public MaterialProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
