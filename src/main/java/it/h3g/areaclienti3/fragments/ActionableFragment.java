package it.h3g.areaclienti3.fragments;

/**
 * A section fragment that acts when its menu entry is chosen again while it is shown.
 */
public interface ActionableFragment {

	void onActionRequested();
}
