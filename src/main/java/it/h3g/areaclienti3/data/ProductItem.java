/*
 * Copies a roaming option's id and name and wraps its tariff in a ProductDetail, so each option
 * carries its own price texts; a null tariff throws NullPointerException.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingOption;
import java.io.Serializable;

public class ProductItem implements Serializable {

	private String optionId;
	private String optionName;
	private ProductDetail detail;

	public ProductItem(RoamingOption roamingOption) {
		this.optionId = roamingOption.getOptionId();
		this.optionName = roamingOption.getOptionName();
		this.detail = new ProductDetail(roamingOption.getTariff());
	}
	
	public String getOptionId() {
		return optionId;
	}
	
	public String getOptionName() {
		return optionName;
	}
	
	public ProductDetail getDetail() {
		return detail;
	}
}
