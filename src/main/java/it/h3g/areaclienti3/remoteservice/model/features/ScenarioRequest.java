package it.h3g.areaclienti3.remoteservice.model.features;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * Input for ScenarioService. The key getters return the property names sent on the wire: callback
 * travels as "scenarioCallback" and scenarioInfo as "scenarioInfoAggiuntiva".
 */
public class ScenarioRequest extends SoapMessageBase {

	/**
	 * Every field starts null until its setter runs.
	 */
	private String callback = null;
	private String msisdn = null;
	private String scenario = null;
	private String scenarioInfo = null;
	
	/**
	 * @return the scenario
	 */
	public String getScenario() {
		return scenario;
	}

	/**
	 * @param scenario the scenario to set
	 */
	public void setScenario(String scenario) {
		this.scenario = scenario;
	}

	public String getScenarioKey() {
		return "scenario";
	}
	
	/**
	 * @return the scenarioInfo
	 */
	public String getScenarioInfo() {
		return scenarioInfo;
	}

	public String getScenarioInfoKey() {
		return "scenarioInfoAggiuntiva";
	}
	
	/**
	 * @param scenarioInfo the scenarioInfo to set
	 */
	public void setScenarioInfo(String scenarioInfo) {
		this.scenarioInfo = scenarioInfo;
	}
	
	/**
	 * @return the callback
	 */
	public String getCallback() {
		return callback;
	}
	
	public String getMsisdnKey() {
		return "msisdn";
	}
	
	/**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return msisdn;
	}

	public String getCallbackKey() {
		return "scenarioCallback";
	}
	
	/**
	 * @param callback the callback to set
	 */
	public void setCallback(String callback) {
		this.callback = callback;
	}

	/**
	 * @param msisdn the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}
}
