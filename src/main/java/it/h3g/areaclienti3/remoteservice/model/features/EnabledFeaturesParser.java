package it.h3g.areaclienti3.remoteservice.model.features;

import org.d.a.j;
import org.d.a.k;

/**
 * Turns a feature-check reply into EnabledFeatures. It accepts either a single wrapped node or
 * four separate elements.
 */
public class EnabledFeaturesParser {

	private EnabledFeatures features = new EnabledFeatures();

	public EnabledFeaturesParser(j so) {
		features = new EnabledFeatures();
		parseFeatures(so);
	}

	/**
	 * The two flags and trbShootingParams are dereferenced directly, so they must be non-null. A
	 * null ctcParams only leaves the click-to-call defaults.
	 */
	public EnabledFeaturesParser(k trbShootingEnabled, j trbShootingParams, k ctcEnabled, j ctcParams) {
		features = new EnabledFeatures();

		boolean tbrShootingFlag = Boolean.valueOf(trbShootingEnabled.toString());
		boolean ctcFlag = Boolean.valueOf(ctcEnabled.toString());

		features.setTroubleShootingEnabled(tbrShootingFlag);
		features.setClickToCallEnabled(ctcFlag);

		TroubleShootingParameters tsp = features.getTroubleShootingParameters();
		tsp.setScenario(trbShootingParams.j("scenario"));
		features.setTroubleShootingParameters(tsp);

		ClickToCallParameters ctcp = parseClickToCall(ctcParams, features);
		features.setClickToCallParameters(ctcp);
	}

	/**
	 * Without a checkEnabledFeaturesResponse child, the empty features from the constructor are
	 * kept, with all flags false.
	 */
	private void parseFeatures(j so) {
		if(so.g("checkEnabledFeaturesResponse")) {
			j so2 = (j) so.e("checkEnabledFeaturesResponse");

			// Replaces features with a fresh object. The parameter blocks parsed below attach to
			// this one.
			features = parseFeatureFlags(so2);

			if (so2.g("clickToCallParameters")) {
				j ctcParameters = (j) so2.e("clickToCallParameters");
				ClickToCallParameters ctcp = parseClickToCall(ctcParameters, features);
				features.setClickToCallParameters(ctcp);
			}

			if (so2.g("troubleShootingParameters")) {
				j troubleShootingParameters = (j) so2.e("troubleShootingParameters");
				TroubleShootingParameters tsp = features.getTroubleShootingParameters();
				if (troubleShootingParameters.g("scenario")) {
					tsp.setScenario(troubleShootingParameters.j("scenario"));
					features.setTroubleShootingParameters(tsp);
				}
			}
		}
	}

	/**
	 * Fills the instance held by features, creating it if absent. A null node returns that
	 * instance unchanged, with its defaults.
	 */
	private static ClickToCallParameters parseClickToCall(j ctcParameters, EnabledFeatures features) {
		ClickToCallParameters ctcp = features.getClickToCallParameters();

		if (ctcParameters != null) {
			if (ctcParameters.g("buttonText")) {
				ctcp.setButtonText(ctcParameters.j("buttonText"));
			}

			if (ctcParameters.g("enableButton")) {
				ctcp.setEnableButton(Boolean.valueOf(ctcParameters.j("enableButton")).booleanValue());
			}

			if (ctcParameters.g("messageText")) {
				ctcp.setMessageText(ctcParameters.j("messageText"));
			}

			if (ctcParameters.g("showButton")) {
				ctcp.setShowButton(Boolean.valueOf(ctcParameters.j("showButton")).booleanValue());
			}

			if (ctcParameters.g("status")) {
				ctcp.setStatus(ctcParameters.j("status"));
			}
		}

		return ctcp;
	}

	/**
	 * Each flag is false unless its text is "true", ignoring case.
	 */
	private static EnabledFeatures parseFeatureFlags(j so) {
		EnabledFeatures efts = new EnabledFeatures();
		boolean tbrShootingFlag = Boolean.valueOf(so.j("troubleShootingEnabled"));
		boolean ctcFlag = Boolean.valueOf(so.j("clickToCallEnabled"));

		efts.setTroubleShootingEnabled(tbrShootingFlag);
		efts.setClickToCallEnabled(ctcFlag);

		return efts;
	}

	public EnabledFeatures getFeatures() {
		return features;
	}
}
