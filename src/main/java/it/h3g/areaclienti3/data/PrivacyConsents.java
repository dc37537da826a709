/*
 * Computes ten privacy flags once, at construction, from ServiceOption.translate lookups with
 * "privacyList" and "title", and exposes them through getters. Each flag starts true and is turned
 * off only when its lookup returns "false" in any case. The flags come in M and V pairs, and a
 * true M flag then forces its V flag back to true, so a V flag ends false only when its M flag is
 * false too.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.util.ServiceOption;

public class PrivacyConsents {

	/**
	 * Every flag starts true, so any lookup result other than "false" leaves it on.
	 */
	private boolean questionPolicyM = true;
	private boolean consumerConsentM = true;
	private boolean businessConsentM = true;
	private boolean usageConsentM = true;
	private boolean dvbhConsentM = true;
	private boolean questionPolicyV = true;
	private boolean consumerConsentV = true;
	private boolean businessConsentV = true;
	private boolean usageConsentV = true;
	private boolean dvbhConsentV = true;

	public PrivacyConsents() {
		loadPrivacyFlags();
	}

	private void loadPrivacyFlags () {

		// A result such as "FALSE" turns the flag off; "true", "" or any other text keeps it on.
		if (ServiceOption.translate("QUESTION_POLICY_M",  "privacyList", "title").equalsIgnoreCase("false"))
			questionPolicyM = false;

		if (ServiceOption.translate("QUESTION_POLICY_V",  "privacyList", "title").equalsIgnoreCase("false"))
			questionPolicyV = false;

		if (ServiceOption.translate("CONSENSO_CONSUMER_M",  "privacyList", "title").equalsIgnoreCase("false"))
			consumerConsentM = false;

		if (ServiceOption.translate("CONSENSO_CONSUMER_V",  "privacyList", "title").equalsIgnoreCase("false"))
			consumerConsentV = false;

		if (ServiceOption.translate("CONSENSO_BUSINESS_M",  "privacyList", "title").equalsIgnoreCase("false"))
			businessConsentM = false;

		if (ServiceOption.translate("CONSENSO_BUSINESS_V",  "privacyList", "title").equalsIgnoreCase("false"))
			businessConsentV = false;

		if (ServiceOption.translate("CONSENSO_USAGE_M",  "privacyList", "title").equalsIgnoreCase("false"))
			usageConsentM = false;

		if (ServiceOption.translate("CONSENSO_USAGE_V",  "privacyList", "title").equalsIgnoreCase("false"))
			usageConsentV = false;

		if (ServiceOption.translate("CONSENSO_DVBH_M",  "privacyList", "title").equalsIgnoreCase("false"))
			dvbhConsentM = false;

		if (ServiceOption.translate("CONSENSO_DVBH_V",  "privacyList", "title").equalsIgnoreCase("false"))
			dvbhConsentV = false;

		// Runs after all lookups so that M overrides V: if QUESTION_POLICY_V returns "false" but
		// QUESTION_POLICY_M does not, questionPolicyV still ends true.
		if (questionPolicyM)
			questionPolicyV = true;
		
		if (consumerConsentM)
			consumerConsentV = true;
		
		if (businessConsentM)
			businessConsentV = true;
		
		if (dvbhConsentM)
			dvbhConsentV = true;
		
		if (usageConsentM)
			usageConsentV = true;
		
	}

	public boolean getQuestionPolicyM() {
		return questionPolicyM;
	}

	public boolean getConsumerConsentM() {
		return consumerConsentM;
	}

	public boolean getBusinessConsentM() {
		return businessConsentM;
	}

	public boolean getUsageConsentM() {
		return usageConsentM;
	}

	public boolean getDvbhConsentM() {
		return dvbhConsentM;
	}

	public boolean getQuestionPolicyV() {
		return questionPolicyV;
	}

	public boolean getConsumerConsentV() {
		return consumerConsentV;
	}

	public boolean getUsageConsentV() {
		return usageConsentV;
	}

	public boolean getDvbhConsentV() {
		return dvbhConsentV;
	}

}
