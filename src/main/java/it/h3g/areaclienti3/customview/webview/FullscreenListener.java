/*
 * Declares a single callback that receives the new fullscreen state as a boolean.
 */
package it.h3g.areaclienti3.customview.webview;

public interface FullscreenListener {
	public void onFullscreenChanged(boolean fullScreen);
}
