/*
 * Copies a roaming operator's id, name and service texts, and turns each of its options into a
 * ProductItem with its own tariff detail. getOptionsText joins the option names for display, one
 * per line.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingOperator;
import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingOption;
import java.io.Serializable;
import java.util.ArrayList;

public class ProductGroup implements Serializable {

	/**
	 * operatorId is stored but has no getter in this class.
	 */
	private String operatorId;
	private String operatorName;
	private String serviceCalls;
	private String serviceSms;
	private String serviceInternet;
	private String serviceCalls101;
	private ArrayList<ProductItem> options;

	/**
	 * A null operator throws NullPointerException on the first getter call.
	 */
	public ProductGroup(RoamingOperator roamingOperator) {
		this.operatorId = roamingOperator.getOperatorId();
		this.operatorName = roamingOperator.getOperatorName();
		this.serviceCalls = roamingOperator.getServiceCalls();
		this.serviceSms = roamingOperator.getServiceSms();
		this.serviceInternet = roamingOperator.getServiceInternet();
		this.serviceCalls101 = roamingOperator.getServiceCalls101();
		this.options = buildOptions(roamingOperator.getOptions());
	}

	public String getOperatorName() {
		return operatorName;
	}

	public String getServiceCalls() {
		return serviceCalls;
	}

	public String getServiceCalls101() {
		return serviceCalls101;
	}

	public String getServiceSms() {
		return serviceSms;
	}

	public String getServiceInternet() {
		return serviceInternet;
	}

	public ArrayList<ProductItem> getOptions() {
		return options;
	}

	/**
	 * Returns an empty list for null input, and options has no setter, so it is never null after
	 * construction.
	 */
	private ArrayList<ProductItem> buildOptions(ArrayList<RoamingOption> roamingOptions) {
		ArrayList<ProductItem> items = new ArrayList<ProductItem>();
		if (roamingOptions != null) {
			for (RoamingOption roamingOption : roamingOptions) {
				items.add(new ProductItem(roamingOption));
			}
		}
		return items;
	}

	 public String getOptionsText() {
		 String optionsText = "";
		 if (options != null && options.size() > 0) {
			 StringBuilder builder = new StringBuilder();
			 // Every name, including the last, is followed by a newline, so options "A" and "B"
			 // give "A\nB\n". No options give "", and a null name appends the text "null".
			 for (ProductItem item : options) {
				builder.append(item.getOptionName());
				builder.append("\n");
			 };
			 optionsText = builder.toString();
		 }
		 return optionsText; 
	 }

}
