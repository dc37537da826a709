package it.h3g.areaclienti3.remoteservice.activation;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ActionItem;
import it.h3g.areaclienti3.data.ContactData;
import it.h3g.areaclienti3.data.OfferPackage;
import it.h3g.areaclienti3.data.PaymentChannel;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.data.ProductMap;
import it.h3g.areaclienti3.data.ServiceItem;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.remoteservice.model.features.EnabledFeaturesParser;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.troubleshooting.ServiceOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Retrieves the customer's product sections
 */
public class ProductListRequest extends AuthenticatedSoapService {
		
	/**
	 * Widgets matched to parsed products by option code. When this is null or empty, no widget is
	 * attached.
	 */
	private List<ServiceOption> optionWidgets;
	/**
	 * Set only by parseResponse. Both property getters dereference it, so calling them before
	 * parseResponse throws NullPointerException.
	 */
	private MsisdnParams msisdnRequest = null;
	
	public ProductListRequest(Context context, List<ServiceOption> options) {
		super(context);
		optionWidgets = options;
	}

	/**
	 * Return parameter names list 
	 * @return parameter names list
	 */
	@Override
	public ArrayList<String> getPropertyNames() {
		// Names and values pair by position, so this list and getPropertyValues must hold the same
		// single entry in the same order.
		ArrayList<String> nameList = new ArrayList<String>();
		
		nameList.add(this.msisdnRequest.getMsisdnParamName());
		
		return nameList;
	}

	/**
	 * Return parameter values list 
	 * @return parameter values list
	 */
	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> valueList = new ArrayList<Object>();
		
		valueList.add(this.msisdnRequest.getMsisdn());
		
		return valueList;
	}

	/**
	 * Return web service method name 
	 * @return web service method name
	 */
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.ws_remoteservice_activation_productlistrequest_methodname);
	}

	/**
	 * Return web service namespace 
	 * @return web service namespace
	 */
	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.ws_remoteservice_activation_productlistrequest_namespace);
	}

	/**
	 * Return web service SOAP action 
	 * @return web service SOAP action
	 */
	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.ws_remoteservice_activation_productlistrequest_soapaction);
	}

	/**
	 * Return web service URL 
	 * @return web service URL
	 */
	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.ws_remoteservice_activation_productlistrequest_url);
	}

	/**
	 * Parse web service response 
	 * @return web service response
	 * @throws Exception 
	 */	
	public Object parseResponse(SoapMessageBase params) throws Exception {
		
		// Must be assigned before invoke(), because the request properties are read from it. A
		// params object of any other type throws ClassCastException here.
		this.msisdnRequest = (MsisdnParams) params;
		
		ProductListResult result = new ProductListResult();
		Object invokeResult = invoke();
		
		// A null response yields an empty result rather than an error.
		if (invokeResult != null) {
			Vector<org.d.a.j> xmlProducts = null;
			
			// A single section arrives as a bare element and several arrive as a Vector; both are
			// normalized to a Vector. Any other type is ignored and the result stays empty.
			if (invokeResult instanceof org.d.a.j) {
				xmlProducts = new Vector<org.d.a.j>();
				xmlProducts.add((org.d.a.j) invokeResult);
			}
			else if (invokeResult instanceof Vector<?>) {
				// Unchecked cast: element types are only checked when the loop reads them, where a
				// foreign type throws ClassCastException.
				xmlProducts = (Vector<org.d.a.j>) invokeResult;
			}

			if (xmlProducts != null) {
				for (org.d.a.j xmlProduct : xmlProducts) {
					ServiceItem productSection = this.parseProductSection(xmlProduct);
					if (productSection != null)
						result.addProductSection(productSection);
				}
			}
		}
		
		return result;
	}

	/**
	 * Builds one section and returns null only for a null element. A section with no Products
	 * child is returned with no product map set.
	 */
	private ServiceItem parseProductSection(org.d.a.j section) {
		ServiceItem productSection = null;
		
		if (section != null) {
			productSection = new ServiceItem();
			
			if(section.g("key")) {
				Utils.logInfo("WSRetrieveProduct", "Processing key...");
				productSection.setKey(section.j("key"));
				Utils.logInfo("WSRetrieveProduct", "...processed");
			}
			if(section.g("sectionApp")) {
				Utils.logInfo("WSRetrieveProduct", "Processing sectionApp...");
				productSection.setSectionApp(section.j("sectionApp"));
				Utils.logInfo("WSRetrieveProduct", "...processed");
			}
			if(section.g("title")) {
				Utils.logInfo("WSRetrieveProduct", "Processing title...");
				productSection.setTitle(section.j("title"));
				Utils.logInfo("WSRetrieveProduct", "...processed");
			}
			if(section.g("Products")) {
				// parse products
				org.d.a.j xmlProducts = (org.d.a.j) section.e("Products");
				if (xmlProducts.g("Product")) {
					ProductMap products = new ProductMap();
					for (int i = 0; i < xmlProducts.c(); ++i) {
						if (xmlProducts.a(i) instanceof org.d.a.j){
							// Key "-100" marks a summary section, whose entries are parsed as
							// PaymentChannel keyed by code. Every other key gets full Product
							// entries.
							if(!productSection.getKey().equals("-100")){
								Product product = this.parseProduct((org.d.a.j) xmlProducts.a(i));
								
								// If is a template and have primary package get package Id else get the first package Id
								String keyProduct = product.getKey();
								if (product.isTemplate()) {
									// Use the primary package Id if it exists
									if (product.getPrimaryPackage() != null)
										keyProduct = product.getPrimaryPackage().getProductId();
									// If not exists a primary package use the first package Id
									else if (product.getFirstPackage() != null)
										keyProduct = product.getFirstPackage().getProductId();
								}
								products.put(keyProduct, product);
							
							}
							// Parse ProductSummary and add to the Map
							else if(productSection.getKey().equals("-100")){
								if (xmlProducts.a(i) instanceof org.d.a.j){
									PaymentChannel product = this.parseProductSummary((org.d.a.j) xmlProducts.a(i));		
									if(product != null)
										products.put(product.getKey(), product);
								}
							}
						}
					}
					productSection.setProducts(products);
				}
			}
		}
		
		return productSection;
	}
	
	/**
	 * Links the widget whose option code equals the product key. Every match calls setWidget, so
	 * with duplicate codes the last matching widget in the list is the one set last.
	 */
	private void attachOptionWidget(Product option) {
		if (this.optionWidgets != null && !this.optionWidgets.isEmpty() && option != null) {
			for (ServiceOption widget : this.optionWidgets) {
				if (widget.getOptionCode().equals(option.getKey()))
					option.setWidget(widget);
			}
		}
	}

	
	/**
	 * Parses one product, recursing into complexProducts children, so each child also gets its
	 * features, packages and widget. Absent elements leave the matching field at the Product
	 * default.
	 */
	private Product parseProduct(org.d.a.j productElements) {
		
		productElements.a(productElements, 0);
		
		Product product = new Product();
		// Several elements are stored under unrelated setter names (status as name,
		// claimDescription as category, myBusiness as primary, and so on). Readers must use those
		// same getters.
		if (productElements.g("code"))
			product.setProductCode(productElements.j("code"));
		if (productElements.g("optionType"))
			product.setType(productElements.j("optionType"));
		if (productElements.g("status"))
			product.setName(productElements.j("status"));
		if (productElements.g("abstract"))
			product.setAbstract(productElements.j("abstract"));
				
		if (productElements.g("title"))
			product.setTitle(productElements.j("title"));
		if (productElements.g("activationDate"))
			product.setActivationDate(productElements.j("activationDate"));
		if (productElements.g("expiryDate"))
			product.setExpiryDate(productElements.j("expiryDate"));
		if (productElements.g("expiryDiscountDate"))
			product.setExpiryDiscountDate(productElements.j("expiryDiscountDate"));
		if (productElements.g("renewDate"))
			product.setRenewDate(productElements.j("renewDate"));
		
		if (productElements.g("activationPrice"))
			product.setActivationPrice(productElements.j("activationPrice"));
		if (productElements.g("renewalPrice"))
			product.setRenewalPrice(productElements.j("renewalPrice"));
		// renewalPriceEnabled lands in the available flag, and unparsable text falls back to
		// false.
		if (productElements.g("renewalPriceEnabled"))
			product.setAvailable(Utils.parseBooleanOr(productElements.j("renewalPriceEnabled"), false));
		if (productElements.g("discountPrice"))
			product.setDiscountPrice(productElements.j("discountPrice"));

		if (productElements.g("actionDescription"))
			product.setNote(Utils.decodeHtmlEntities(productElements.j("actionDescription")));
		if (productElements.g("customDescription"))
			product.setCustomDescription(Utils.decodeHtmlEntities(productElements.j("customDescription")));
		if (productElements.g("claimDescription"))
			product.setCategory(Utils.decodeHtmlEntities(productElements.j("claimDescription")));
		if (productElements.g("upgradeDescription"))
			product.setGroupName(Utils.decodeHtmlEntities(productElements.j("upgradeDescription")));
				
		if (productElements.g("isDiscount"))
			product.setDiscount(Utils.parseBooleanOr(productElements.j("isDiscount"), false));
		if (productElements.g("isComplex"))
			product.setGroup(Utils.parseBooleanOr(productElements.j("isComplex"), false));
		if (productElements.g("myBusiness"))
			product.setPrimary(Utils.parseBooleanOr(productElements.j("myBusiness"), false));
		if (productElements.g("active"))
			product.setActive(Utils.parseBooleanOr(productElements.j("active"), false));
		if (productElements.g("editable"))
			product.setEditable(Utils.parseBooleanOr(productElements.j("editable"), false));
				
		if(productElements.g("automaticRenewable"))
			product.setRenewable(Utils.parseBooleanOr(productElements.j("automaticRenewable"), false));
		if(productElements.g("automaticRenewableEnabled"))
			product.setHidden(Utils.parseBooleanOr(productElements.j("automaticRenewableEnabled"), false));
				
		if (productElements.g("modificaAbilitazioneRinnovo"))
			product.setDisplayName(productElements.j("modificaAbilitazioneRinnovo"));
		if (productElements.g("modificaPartner"))
			product.setCode(productElements.j("modificaPartner"));

		if (productElements.g("requiresPartnerMsisdn"))
			product.setMandatory(Utils.parseBooleanOr(productElements.j("requiresPartnerMsisdn"), false));
		if (productElements.g("partnerMsisdns"))
			product.setLabel3(productElements.j("partnerMsisdns"));
		

		if (productElements.g("extra"))
			product.setQuantity(productElements.j("extra"));
		if (productElements.g("autoRefillId"))
			product.setOwner(productElements.j("autoRefillId"));
		if (productElements.g("autoRefillAmount"))
			product.setReference(productElements.j("autoRefillAmount"));
		if (productElements.g("autoRefillThresholdId"))
			product.setTerm(productElements.j("autoRefillThresholdId"));
		if (productElements.g("autoRefillThresholdAmount"))
			product.setSerial(productElements.j("autoRefillThresholdAmount"));
		// Double.valueOf throws NumberFormatException on non-numeric text, which aborts the whole
		// response parse.
		if (productElements.g("thresholdTriggerAmount"))
			product.setPrice(Double.valueOf(productElements.j("thresholdTriggerAmount")));
		if (productElements.g("paymentmethod"))
			product.setDescription(productElements.j("paymentmethod"));
		if (productElements.g("autorefillMonthAmount"))
			product.setPromoCode(productElements.j("autorefillMonthAmount"));
		// Boolean.valueOf gives true only for "true" in any case. Any other text gives false
		// without an error.
		if (productElements.g("canDeactivate"))
			product.setExpanded(Boolean.valueOf(productElements.j("canDeactivate")));
		
		// Parse enabled features
		EnabledFeaturesParser parser = new EnabledFeaturesParser(productElements);
		product.setEnabledFeatures(parser.getFeatures());
						
		
		if (productElements.g("complexProducts")) {
			org.d.a.j complexProductElements = (org.d.a.j) productElements.e("complexProducts");
			for (int i = 0; i < complexProductElements.c(); ++i) {
				if (complexProductElements.g("Product")) {
					Product childProduct = this.parseProduct((org.d.a.j) complexProductElements.a(i));
					if (childProduct != null)
						product.addChild(childProduct);
				}
			}
		}
		
		if (productElements.g("optionPackages")) {
			org.d.a.j packageElements = (org.d.a.j) productElements.e("optionPackages");
			for (int i = 0; i < packageElements.c(); ++i) {
				if (packageElements.g("optionPackage")) {
					OfferPackage pkg = this.parseOptionPackage((org.d.a.j) packageElements.a(i));
					if (pkg != null)
						product.addPackage(pkg);
				}
			}
		}

		// Taken only when the value is an org.d.a.j instance; any other form is skipped.
		if ( (productElements.g("optionIncompatibility")) && (productElements.e("optionIncompatibility") instanceof org.d.a.j))
		{
			ActionItem incompatibility = this.parseOptionIncompatibility((org.d.a.j) productElements.e("optionIncompatibility"));
			if (incompatibility != null)
				product.setDetails(incompatibility);
		}
		
		// attach option widget to data model
		attachOptionWidget(product);
		return product;
	}

	private OfferPackage parseOptionPackage(org.d.a.j pkgElements) {
		OfferPackage pkg = new OfferPackage();
		if (pkgElements.g("packageId"))
			pkg.setProductId(pkgElements.j("packageId"));
						
		if (pkgElements.g("title"))
			pkg.setTitle(pkgElements.j("title"));			
		if (pkgElements.g("customDescription"))
			pkg.setCustomDescription(Utils.decodeHtmlEntities(pkgElements.j("customDescription")));
		if (pkgElements.g("actionDescription"))
			pkg.setActionDescription(Utils.decodeHtmlEntities(pkgElements.j("actionDescription")));
		
		if (pkgElements.g("active"))
			pkg.setActiveFlag(Utils.parseBooleanOr(pkgElements.j("active"), false));
		if (pkgElements.g("editable"))
			pkg.setEditable(Utils.parseBooleanOr(pkgElements.j("editable"), false));
		if (pkgElements.g("isDiscount"))
			pkg.setDiscount(Utils.parseBooleanOr(pkgElements.j("isDiscount"), false));
				
		if (pkgElements.g("activationDate"))
			pkg.setActivationDate(pkgElements.j("activationDate"));
		if (pkgElements.g("expiryDate"))
			pkg.setExpiryDate(pkgElements.j("expiryDate"));
		if (pkgElements.g("expiryDiscountDate"))
			pkg.setExpiryDiscountDate(pkgElements.j("expiryDiscountDate"));
		
		if (pkgElements.g("renewalPrice"))
			pkg.setRenewalPrice(pkgElements.j("renewalPrice"));
		if (pkgElements.g("activationPrice"))
			pkg.setActivationPrice(pkgElements.j("activationPrice"));
		if (pkgElements.g("discountPrice"))
			pkg.setDiscountPrice(pkgElements.j("discountPrice"));		
		// changePackagePrice is kept in category, endTieLabel in description and endTie in
		// imageUrl.
		if (pkgElements.g("changePackagePrice"))
			pkg.setCategory(pkgElements.j("changePackagePrice"));
		if(pkgElements.g("endTieLabel"))
			pkg.setDescription(pkgElements.j("endTieLabel"));
		if(pkgElements.g("endTie"))
			pkg.setImageUrl(pkgElements.j("endTie"));
		if (pkgElements.g("chargeMode") && (pkgElements.e("chargeMode") instanceof org.d.a.j))
		{
			ContactData chargeMode = this.parseChargeMode((org.d.a.j) pkgElements.e("chargeMode"));
			if (chargeMode != null)
				pkg.setPlanDetails(chargeMode);
		}
		// changeRenewal sets active, while the active element sets activeFlag. Boolean.valueOf
		// makes anything other than "true" false.
		if (pkgElements.g("changeRenewal"))
			pkg.setActive(Boolean.valueOf(pkgElements.j("changeRenewal")));
		
		return pkg;
	}
	
	/**
	 * Charge mode texts reuse ContactData fields: label as street, text as city and popupMessage
	 * as postal code.
	 */
	private ContactData parseChargeMode(org.d.a.j chargeModeElements) {
		ContactData chargeMode = new ContactData();
		
		if (chargeModeElements.g("label")){
			chargeMode.setStreet(chargeModeElements.j("label"));
		}
		if (chargeModeElements.g("text")){
			chargeMode.setCity(chargeModeElements.j("text"));
		}
		if (chargeModeElements.g("popupMessage")){
			chargeMode.setPostalCode(chargeModeElements.j("popupMessage"));
		}
				
		return chargeMode;
	}
	
	/**
	 * parse the option incompatibility
	 */
	private ActionItem parseOptionIncompatibility(org.d.a.j optionIncompatibilityElements) {
		ActionItem optionIncompatibility = new ActionItem();
		
		if(optionIncompatibilityElements.g("incompatibility")){
			optionIncompatibility.setActive(Utils.parseBooleanOr(optionIncompatibilityElements.j("incompatibility"), false));
		}
		
		// equalsIgnoreCase makes "TRUE" and "True" count as true; any other text is false. The
		// same holds for canAction and alreadyPerform.
		if(optionIncompatibilityElements.g("error"))
			optionIncompatibility.setEditable(optionIncompatibilityElements.j("error").equalsIgnoreCase("true") ? true : false);
		if(optionIncompatibilityElements.g("messageError"))
			optionIncompatibility.setIcon(optionIncompatibilityElements.j("messageError"));
				
		
		if(optionIncompatibilityElements.g("canAction"))
			optionIncompatibility.setBillable(optionIncompatibilityElements.j("canAction").equalsIgnoreCase("true") ? true : false);
		if(optionIncompatibilityElements.g("messageCanAction"))
			optionIncompatibility.setLabel(optionIncompatibilityElements.j("messageCanAction"));
				
		if(optionIncompatibilityElements.g("alreadyPerform"))
			optionIncompatibility.setVisible(optionIncompatibilityElements.j("alreadyPerform").equalsIgnoreCase("true") ? true : false);
		if(optionIncompatibilityElements.g("messageAlreadyPerform"))
			optionIncompatibility.setUrl(optionIncompatibilityElements.j("messageAlreadyPerform"));
				
		if(optionIncompatibilityElements.g("optionListUpgrade"))
			optionIncompatibility.addTags(optionIncompatibilityElements.j("optionListUpgrade"));
				
		if(optionIncompatibilityElements.g("upgradeMessage"))
			optionIncompatibility.setTitle(optionIncompatibilityElements.j("upgradeMessage"));
				
		if(optionIncompatibilityElements.g("popUpMessage"))
			optionIncompatibility.setSubtitle(optionIncompatibilityElements.j("popUpMessage"));
				
		if(optionIncompatibilityElements.g("buttonLabel"))
			optionIncompatibility.setHint(optionIncompatibilityElements.j("buttonLabel"));
		
		if(optionIncompatibilityElements.g("combination"))
			optionIncompatibility.setAction(optionIncompatibilityElements.j("combination"));
		
		if(optionIncompatibilityElements.g("condition"))
			optionIncompatibility.setFooter(optionIncompatibilityElements.j("condition"));
		
		return optionIncompatibility;
	}
	
	/**
	 * Summary entries carry only title and code. The code becomes the map key in the section, so
	 * an entry without code has a null key.
	 */
	private PaymentChannel parseProductSummary(org.d.a.j productSummary){
		PaymentChannel product = new PaymentChannel();
		
		if(productSummary.g("title"))
			product.setTitle(productSummary.j("title"));
		if(productSummary.g("code"))
			product.setKey(productSummary.j("code"));
		
		return product;
	}

}
