/*
 * Builds the roaming view of one country: its name, codes, proposition and subscription, the
 * current operator as a ProductGroup, the tariff as a ProductDetail, and each listed operator as
 * its own ProductGroup. The constructor runs the whole conversion, so every nested operator,
 * option and tariff is built before it returns.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingDetails;
import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingOperator;
import java.io.Serializable;
import java.util.ArrayList;

public class ProductInfo implements Serializable {

	private String countryName;
	private String countryCode;
	private String countryIdValue;
	private ProductGroup operator;
	private ProductDetail tariff;
	private ArrayList<ProductGroup> operators;
	private String proposition;
	private String subscription;

	public ProductInfo(RoamingDetails roamingDetails) {
		this.countryName = roamingDetails.getCountryName();
		this.countryCode = roamingDetails.getCountryCode();
		this.countryIdValue = roamingDetails.getCountryIdValue();
		// The operator and tariff are wrapped directly, so if either is null the wrapping
		// constructor throws NullPointerException; only the operators list tolerates null.
		this.operator = new ProductGroup(roamingDetails.getOperator());
		this.tariff = new ProductDetail(roamingDetails.getTariff());
		this.operators = buildOperators(roamingDetails.getOperators());
		this.proposition = roamingDetails.getProposition();
		this.subscription = roamingDetails.getSubscription();
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryIdValue() {
		return countryIdValue;
	}

	public ProductGroup getOperator() {
		return operator;
	}

	public ProductDetail getTariff() {
		return tariff;
	}

	public ArrayList<ProductGroup> getOperators() {
		return operators;
	}

	public String getProposition() {
		return proposition;
	}

	public String getSubscription() {
		return subscription;
	}

	/**
	 * Returns an empty list for null input, so getOperators never returns null.
	 */
	private ArrayList<ProductGroup> buildOperators(ArrayList<RoamingOperator> roamingOperators) {
		ArrayList<ProductGroup> operators = new ArrayList<ProductGroup>();
		if (roamingOperators != null) {
			for (RoamingOperator roamingOperator : roamingOperators) {
				operators.add(new ProductGroup(roamingOperator));
			}
		}
		return operators;
	}
}
