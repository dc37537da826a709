package it.h3g.areaclienti3.fragments.options;

/**
 * Flags shared by the option screens for the current session: dataLoaded is cleared after an
 * option is deactivated, refreshRequired after an option update succeeded.
 */
class SessionFlags {
	static boolean dataLoaded;
	static boolean refreshRequired;
}
