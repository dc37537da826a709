/*
 * Response model for ProductListRequest: it holds the parsed product sections in a ProductList, in
 * the order they are added, and it inherits SOAP error details from SoapErrorInfo.
 */
package it.h3g.areaclienti3.remoteservice.activation;

import it.h3g.areaclienti3.data.ProductList;
import it.h3g.areaclienti3.data.ServiceItem;
import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * ProductListRequest web service response model
 */
public class ProductListResult extends SoapErrorInfo {
	/**
	 * Created in the constructor and never replaced, so getProductSections never returns null.
	 */
	private ProductList productSections;
	
	public ProductListResult() {
		this.productSections = new ProductList();
	}

	public ProductList getProductSections() {
		return this.productSections;
	}
	
	/**
	 * Appends sections in the order the reply lists them.
	 */
	public void addProductSection(ServiceItem section) {
		this.productSections.addItem(section);
	}
	
}
