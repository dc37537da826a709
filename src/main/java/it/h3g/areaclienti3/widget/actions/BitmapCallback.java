/*
 * Callback through which BitmapLoadTask hands back the loaded bitmap, possibly null.
 */
package it.h3g.areaclienti3.widget.actions;

import android.graphics.Bitmap;

public interface BitmapCallback
{
    void onBitmapLoaded(final Bitmap bitmap);
}
