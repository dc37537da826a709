package it.h3g.areaclienti3.remoteservice.model.autorefill;

import it.h3g.areaclienti3.data.PriceEntry;
import it.h3g.areaclienti3.data.PriceItem;
import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.ArrayList;

/**
 * Parsed auto-refill reply. Every field is optional in the reply, so callers must allow a 0.0
 * trigger amount and null lists or payment method.
 */
public class AutoRefillDetails extends SoapErrorInfo {

	private double thresholdTriggerAmount;
	/**
	 * Null when the reply carried no thresholds node. Empty when that node had no children.
	 */
	private ArrayList<PriceItem> thresholds;
	private ArrayList<PriceEntry> refills;
	private String paymentMethod;
	
	/**
	 * @return the thresholdTriggerAmount
	 */
	public double getThresholdTriggerAmount() {
		return thresholdTriggerAmount;
	}
	
	/**
	 * @param thresholdTriggerAmount the thresholdTriggerAmount to set
	 */
	public void setThresholdTriggerAmount(double thresholdTriggerAmount) {
		this.thresholdTriggerAmount = thresholdTriggerAmount;
	}
	
	/**
	 * @return the thresholds
	 */
	public ArrayList<PriceItem> getThresholds() {
		return thresholds;
	}
	
	/**
	 * @param thresholds the thresholds to set
	 */
	public void setThresholds(ArrayList<PriceItem> thresholds) {
		this.thresholds = thresholds;
	}

	/**
	 * @return the refills
	 */
	public ArrayList<PriceEntry> getRefills() {
		return refills;
	}

	/**
	 * @param refills the refills to set
	 */
	public void setRefills(ArrayList<PriceEntry> refills) {
		this.refills = refills;
	}

	/**
	 * @return the paymentMethod
	 */
	public String getPaymentMethod() {
		return paymentMethod;
	}

	/**
	 * @param paymentMethod the paymentMethod to set
	 */
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
}
