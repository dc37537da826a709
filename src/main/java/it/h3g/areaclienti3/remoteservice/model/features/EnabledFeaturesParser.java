/*
 * Builds an EnabledFeatures from one of two reply shapes, chosen by constructor: a SoapObject
 * wrapping checkEnabledFeaturesResponse, or four separate parts already split out by
 * EnabledFeaturesService. Both paths set the two feature flags first. They then fill the
 * click-to-call and troubleshooting parameter objects, which the EnabledFeatures getters create
 * lazily with itself as owner. getFeatures returns the result.
 */
package it.h3g.areaclienti3.remoteservice.model.features;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class EnabledFeaturesParser {

	private EnabledFeatures features = new EnabledFeatures();

	public EnabledFeaturesParser(SoapObject so) {
		features = new EnabledFeatures();
		parseFeatures(so);
	}

	/**
	 * trbShootingEnabled, ctcEnabled and trbShootingParams must be non-null because they are
	 * dereferenced directly. ctcParams may be null, in which case click-to-call keeps its
	 * defaults.
	 */
	public EnabledFeaturesParser(SoapPrimitive trbShootingEnabled, SoapObject trbShootingParams, SoapPrimitive ctcEnabled, SoapObject ctcParams) {
		features = new EnabledFeatures();

		boolean tbrShootingFlag = Boolean.valueOf(trbShootingEnabled.toString());
		boolean ctcFlag = Boolean.valueOf(ctcEnabled.toString());

		features.setTroubleShootingEnabled(tbrShootingFlag);
		features.setClickToCallEnabled(ctcFlag);

		TroubleShootingParameters tsp = features.getTroubleShootingParameters();
		tsp.setScenario(trbShootingParams.getPropertySafelyAsString("scenario"));
		// Stores back the same instance the getter just created and attached.
		features.setTroubleShootingParameters(tsp);

		ClickToCallParameters ctcp = parseClickToCall(ctcParams, features);
		features.setClickToCallParameters(ctcp);
	}

	/**
	 * Without a checkEnabledFeaturesResponse child, the features stay as the constructor made
	 * them, with both flags false.
	 */
	private void parseFeatures(SoapObject so) {
		if(so.hasProperty("checkEnabledFeaturesResponse")) {
			SoapObject so2 = (SoapObject) so.getProperty("checkEnabledFeaturesResponse");

			// parseFeatureFlags returns a new object, so it has to run before the parameter blocks
			// below, which attach to whatever features holds.
			features = parseFeatureFlags(so2);

			if (so2.hasProperty("clickToCallParameters")) {
				SoapObject ctcParameters = (SoapObject) so2.getProperty("clickToCallParameters");
				ClickToCallParameters ctcp = parseClickToCall(ctcParameters, features);
				features.setClickToCallParameters(ctcp);
			}

			if (so2.hasProperty("troubleShootingParameters")) {
				SoapObject troubleShootingParameters = (SoapObject) so2.getProperty("troubleShootingParameters");
				TroubleShootingParameters tsp = features.getTroubleShootingParameters();
				if (troubleShootingParameters.hasProperty("scenario")) {
					tsp.setScenario(troubleShootingParameters.getPropertySafelyAsString("scenario"));
					features.setTroubleShootingParameters(tsp);
				}
			}
		}
	}

	/**
	 * Reuses the features' own ClickToCallParameters and overwrites only the fields present in
	 * ctcParameters.
	 */
	private static ClickToCallParameters parseClickToCall(SoapObject ctcParameters, EnabledFeatures features) {
		ClickToCallParameters ctcp = features.getClickToCallParameters();

		if (ctcParameters != null) {
			if (ctcParameters.hasProperty("buttonText")) {
				ctcp.setButtonText(ctcParameters.getPropertySafelyAsString("buttonText"));
			}

			if (ctcParameters.hasProperty("enableButton")) {
				ctcp.setEnableButton(Boolean.valueOf(ctcParameters.getPropertySafelyAsString("enableButton")).booleanValue());
			}

			if (ctcParameters.hasProperty("messageText")) {
				ctcp.setMessageText(ctcParameters.getPropertySafelyAsString("messageText"));
			}

			if (ctcParameters.hasProperty("showButton")) {
				ctcp.setShowButton(Boolean.valueOf(ctcParameters.getPropertySafelyAsString("showButton")).booleanValue());
			}

			if (ctcParameters.hasProperty("status")) {
				ctcp.setStatus(ctcParameters.getPropertySafelyAsString("status"));
			}
		}

		return ctcp;
	}

	private static EnabledFeatures parseFeatureFlags(SoapObject so) {
		EnabledFeatures efts = new EnabledFeatures();
		// Each flag becomes true only for the text "true", ignoring case.
		boolean tbrShootingFlag = Boolean.valueOf(so.getPropertySafelyAsString("troubleShootingEnabled"));
		boolean ctcFlag = Boolean.valueOf(so.getPropertySafelyAsString("clickToCallEnabled"));

		efts.setTroubleShootingEnabled(tbrShootingFlag);
		efts.setClickToCallEnabled(ctcFlag);

		return efts;
	}

	public EnabledFeatures getFeatures() {
		return features;
	}
}
