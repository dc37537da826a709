/*
 * Holds the fixed screen labels used for analytics and decides, from a fragment's simple class
 * name, whether that fragment records its own screen. Names are matched exactly and
 * case-sensitively, so renaming a listed fragment class removes it from the set and it is then
 * recorded under its class name.
 */
package it.h3g.areaclienti3.action;

import android.support.v4.app.Fragment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Screen names recorded by {@link CountlyManager}, and the fragments that record their own
 * screens (BaseFragment records every other fragment under its class name).
 */
public class CountlyConfig {

	/**
	 * These strings are the literal screen labels passed to CountlyManager.
	 */
	public static final String preloginScreen = "Prelogin";
	public static final String registration1Screen = "Registrazione - Step 1";
	public static final String registration2Screen = "Registrazione - Step 2";
	public static final String registration3Screen = "Registrazione - Step 3";
	public static final String registrationLightScreen = "Registrazione light";
	public static final String passwordResetScreen = "Recupero password";
	public static final String newsDetailScreen = "Dettaglio news";
	public static final String pollDetailScreen = "Dettaglio sondaggio";
	public static final String newsDetailValueScreen = "Valore - Dettaglio news";
	public static final String pollDetailValueScreen = "Valore - Dettaglio sondaggio";
	public static final String storeByCityScreen = "Negozi - Ricerca per citta";
	public static final String storeCoverageCityListScreen = "Copertura - Elenco citta";
	public static final String storeCoverageDetailScreen = "Copertura - Dettaglio";
	public static final String activeOptionsServicesScreen = "Opzioni e servizi attivi";
	public static final String activatableOptionsScreen = "Opzioni attivabili";
	public static final String externalSiteScreen = "Sito esterno";

	/** Fragments that record their screens themselves, under the names above. */
	private static final Set<String> selfTracked = new HashSet<String>(Arrays.asList("NewsDetailsFragment",
			"SellingNewsAndPollDetailFragment", "StoreResultsFragment", "OptionsFragment", "MosaicoFragment",
			"MosaicoWebViewFragment", "ValoreFragment", "TrafficTabsFragment", "TrafficDetailTabsFragment"));

	/**
	 * A null fragment gives false. Matching uses getSimpleName, so a subclass of a listed
	 * fragment, or an anonymous one whose simple name is empty, is not matched.
	 */
	public static boolean isTrackedFragment(Fragment fragment) {
		return fragment != null && selfTracked.contains(fragment.getClass().getSimpleName());
	}
}
