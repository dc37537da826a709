/*
 * Calls the product-list SOAP service for one MSISDN and turns the reply into a ProductListResult
 * made of one ServiceItem per product section. parseResponse must store the MsisdnParams before
 * calling invoke(), since getPropertyNames and getPropertyValues read that field and would throw a
 * NullPointerException while it is still null. Each section goes through parseProductSection.
 * Entries in most sections become Product objects through parseProduct, which recurses into
 * complex children and builds OfferPackage, ContactData and ActionItem parts. Entries in sections
 * keyed "-100" become PaymentChannel summaries instead. Each parsed Product is then linked, by
 * option code, to the ServiceOption widgets given to the constructor.
 */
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
	 * Widgets that attachOptionWidget matches against parsed products by option code; it may be
	 * null or empty, in which case no widget is attached.
	 */
	private List<ServiceOption> optionWidgets;
	/**
	 * Set only by parseResponse; it stays null until then, so the property getters depend on that
	 * call having started.
	 */
	private MsisdnParams msisdnRequest = null;
	
	/**
	 * The options list is kept by reference, not copied, so later changes to it by the caller are
	 * seen during parsing.
	 */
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
		// The request carries a single parameter; this list and the one from getPropertyValues are
		// paired by index, so both must grow together.
		ArrayList<String> nameList = new ArrayList<String>();
		
		// Reads the name from the params object, so it stays in step with MsisdnParams.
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
		
		// Same index as the name added in getPropertyNames; a null MSISDN is passed through as a
		// null value.
		valueList.add(this.msisdnRequest.getMsisdn());
		
		return valueList;
	}

	/**
	 * Return web service method name 
	 * @return web service method name
	 */
	@Override
	public String getMethodName() {
		// Method name, namespace, SOAP action and URL are all read from string resources, so the
		// endpoint can be changed by editing resources rather than code.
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
		
		// The cast throws ClassCastException if a different SoapMessageBase subclass is passed,
		// and it has to happen before invoke() so the getters have parameters to read.
		this.msisdnRequest = (MsisdnParams) params;
		
		// Starts with an empty ProductList, so a null or unrecognised reply still returns a
		// non-null result that simply has no sections.
		ProductListResult result = new ProductListResult();
		Object invokeResult = invoke();
		
		if (invokeResult != null) {
			Vector<org.ksoap2.serialization.SoapObject> xmlProducts = null;
			
			// A reply holding a single section comes back as a bare SoapObject; it is wrapped in a
			// one-element Vector so both reply shapes share the loop below.
			if (invokeResult instanceof org.ksoap2.serialization.SoapObject) {
				xmlProducts = new Vector<org.ksoap2.serialization.SoapObject>();
				xmlProducts.add((org.ksoap2.serialization.SoapObject) invokeResult);
			}
			else if (invokeResult instanceof Vector<?>) {
				// Unchecked cast: every element is assumed to be a SoapObject, and one that is not
				// fails with ClassCastException inside the for-each loop.
				xmlProducts = (Vector<org.ksoap2.serialization.SoapObject>) invokeResult;
			}

			// Stays null when the reply is neither a SoapObject nor a Vector, for example a
			// primitive value, and then no sections are added.
			if (xmlProducts != null) {
				for (org.ksoap2.serialization.SoapObject xmlProduct : xmlProducts) {
					ServiceItem productSection = this.parseProductSection(xmlProduct);
					// parseProductSection returns null only for a null element, so such entries
					// are dropped instead of being added as empty sections.
					if (productSection != null)
						result.addProductSection(productSection);
				}
			}
		}
		
		return result;
	}

	private ServiceItem parseProductSection(org.ksoap2.serialization.SoapObject section) {
		// Returns null only when the section is null; otherwise it returns a ServiceItem even if
		// none of the expected properties are present.
		ServiceItem productSection = null;
		
		if (section != null) {
			productSection = new ServiceItem();
			
			// The service field names are mapped onto differently named ServiceItem setters: key
			// goes to setKey, sectionApp to setCode and title to setDescription.
			if(section.hasProperty("key")) {
				Utils.logInfo("WSRetrieveProduct", "Processing key...");
				productSection.setKey(section.getPropertySafelyAsString("key"));
				Utils.logInfo("WSRetrieveProduct", "...processed");
			}
			if(section.hasProperty("sectionApp")) {
				Utils.logInfo("WSRetrieveProduct", "Processing sectionApp...");
				productSection.setCode(section.getPropertySafelyAsString("sectionApp"));
				Utils.logInfo("WSRetrieveProduct", "...processed");
			}
			if(section.hasProperty("title")) {
				Utils.logInfo("WSRetrieveProduct", "Processing title...");
				productSection.setDescription(section.getPropertySafelyAsString("title"));
				Utils.logInfo("WSRetrieveProduct", "...processed");
			}
			// The Products value is cast directly to SoapObject, so any other type under that name
			// fails here.
			if(section.hasProperty("Products")) {
				// parse products
				org.ksoap2.serialization.SoapObject xmlProducts = (org.ksoap2.serialization.SoapObject) section.getProperty("Products");
				// Parsing starts only when at least one child named Product exists; then every
				// child is visited by index and those that are not SoapObjects are skipped.
				if (xmlProducts.hasProperty("Product")) {
					ProductMap products = new ProductMap();
					for (int i = 0; i < xmlProducts.getPropertyCount(); ++i) {
						if (xmlProducts.getProperty(i) instanceof org.ksoap2.serialization.SoapObject){
							// The section key chooses the parser: "-100" sections hold
							// PaymentChannel summaries and every other key holds full products.
							// The key must have been set above for this comparison to work.
							if(!productSection.getKey().equals("-100")){
								Product product = this.parseProduct((org.ksoap2.serialization.SoapObject) xmlProducts.getProperty(i));
								
								// If is a template and have primary package get package Id else get the first package Id
								String keyProduct = product.getKey();
								// The map key for a template is the primary package id if there is
								// one, else the first package id, else the product's own key.
								// Example: a template with packages F1 (first) and P1 (primary) is
								// stored under P1; with only F1 it is stored under F1.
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
								if (xmlProducts.getProperty(i) instanceof org.ksoap2.serialization.SoapObject){
									// Summaries are stored under their code, which
									// parseProductSummary copies into the key.
									PaymentChannel product = this.parseProductSummary((org.ksoap2.serialization.SoapObject) xmlProducts.getProperty(i));		
									if(product != null)
										products.put(product.getKey(), product);
								}
							}
						}
					}
					// The product map is set only when a Product child existed; otherwise the
					// section keeps whatever products the ServiceItem starts with.
					productSection.setProducts(products);
				}
			}
		}
		
		return productSection;
	}
	
	/**
	 * Every widget is checked, so when several widgets share an option code the last one in the
	 * list wins, because setWidget is called again for each match.
	 */
	private void attachOptionWidget(Product option) {
		if (this.optionWidgets != null && !this.optionWidgets.isEmpty() && option != null) {
			for (ServiceOption widget : this.optionWidgets) {
				if (widget.getOptionCode().equals(option.getKey()))
					option.setWidget(widget);
			}
		}
	}

	
	private Product parseProduct(org.ksoap2.serialization.SoapObject productElements) {
		
		productElements.getPropertyInfo(0, new org.ksoap2.serialization.PropertyInfo());
		
		// Many service fields go into Product setters whose names differ, such as status to
		// setName, claimDescription to setCategory and upgradeDescription to setGroupName. Any
		// code that reads Product must use these setter names, not the XML names.
		Product product = new Product();
		if (productElements.hasProperty("code"))
			product.setProductCode(productElements.getPropertySafelyAsString("code"));
		if (productElements.hasProperty("optionType"))
			product.setType(productElements.getPropertySafelyAsString("optionType"));
		if (productElements.hasProperty("status"))
			product.setName(productElements.getPropertySafelyAsString("status"));
		if (productElements.hasProperty("abstract"))
			product.setAbstract(productElements.getPropertySafelyAsString("abstract"));
				
		if (productElements.hasProperty("title"))
			product.setTitle(productElements.getPropertySafelyAsString("title"));
		if (productElements.hasProperty("activationDate"))
			product.setActivationDate(productElements.getPropertySafelyAsString("activationDate"));
		if (productElements.hasProperty("expiryDate"))
			product.setExpiryDate(productElements.getPropertySafelyAsString("expiryDate"));
		if (productElements.hasProperty("expiryDiscountDate"))
			product.setExpiryDiscountDate(productElements.getPropertySafelyAsString("expiryDiscountDate"));
		if (productElements.hasProperty("renewDate"))
			product.setRenewDate(productElements.getPropertySafelyAsString("renewDate"));
		
		if (productElements.hasProperty("activationPrice"))
			product.setActivationPrice(productElements.getPropertySafelyAsString("activationPrice"));
		if (productElements.hasProperty("renewalPrice"))
			product.setRenewalPrice(productElements.getPropertySafelyAsString("renewalPrice"));
		if (productElements.hasProperty("renewalPriceEnabled"))
			product.setAvailable(Utils.parseBooleanOr(productElements.getPropertySafelyAsString("renewalPriceEnabled"), false));
		if (productElements.hasProperty("discountPrice"))
			product.setDiscountPrice(productElements.getPropertySafelyAsString("discountPrice"));

		if (productElements.hasProperty("actionDescription"))
			product.setNote(Utils.decodeHtmlEntities(productElements.getPropertySafelyAsString("actionDescription")));
		if (productElements.hasProperty("customDescription"))
			product.setCustomDescription(Utils.decodeHtmlEntities(productElements.getPropertySafelyAsString("customDescription")));
		if (productElements.hasProperty("claimDescription"))
			product.setCategory(Utils.decodeHtmlEntities(productElements.getPropertySafelyAsString("claimDescription")));
		if (productElements.hasProperty("upgradeDescription"))
			product.setGroupName(Utils.decodeHtmlEntities(productElements.getPropertySafelyAsString("upgradeDescription")));
				
		if (productElements.hasProperty("isDiscount"))
			product.setDiscount(Utils.parseBooleanOr(productElements.getPropertySafelyAsString("isDiscount"), false));
		if (productElements.hasProperty("isComplex"))
			product.setGroup(Utils.parseBooleanOr(productElements.getPropertySafelyAsString("isComplex"), false));
		if (productElements.hasProperty("myBusiness"))
			product.setPrimary(Utils.parseBooleanOr(productElements.getPropertySafelyAsString("myBusiness"), false));
		if (productElements.hasProperty("active"))
			product.setActive(Utils.parseBooleanOr(productElements.getPropertySafelyAsString("active"), false));
		if (productElements.hasProperty("editable"))
			product.setEnabled(Utils.parseBooleanOr(productElements.getPropertySafelyAsString("editable"), false));
				
		if(productElements.hasProperty("automaticRenewable"))
			product.setRenewable(Utils.parseBooleanOr(productElements.getPropertySafelyAsString("automaticRenewable"), false));
		if(productElements.hasProperty("automaticRenewableEnabled"))
			product.setHidden(Utils.parseBooleanOr(productElements.getPropertySafelyAsString("automaticRenewableEnabled"), false));
				
		// The modificaAbilitazioneRinnovo and modificaPartner fields are stored as raw strings in
		// setDisplayName and setCode.
		if (productElements.hasProperty("modificaAbilitazioneRinnovo"))
			product.setDisplayName(productElements.getPropertySafelyAsString("modificaAbilitazioneRinnovo"));
		if (productElements.hasProperty("modificaPartner"))
			product.setCode(productElements.getPropertySafelyAsString("modificaPartner"));

		if (productElements.hasProperty("requiresPartnerMsisdn"))
			product.setMandatory(Utils.parseBooleanOr(productElements.getPropertySafelyAsString("requiresPartnerMsisdn"), false));
		if (productElements.hasProperty("partnerMsisdns"))
			product.setLabel3(productElements.getPropertySafelyAsString("partnerMsisdns"));
		

		// The auto-refill fields land in general-purpose setters: autoRefillId goes to owner,
		// autoRefillAmount to reference, autoRefillThresholdId to term and
		// autoRefillThresholdAmount to serial.
		if (productElements.hasProperty("extra"))
			product.setQuantity(productElements.getPropertySafelyAsString("extra"));
		if (productElements.hasProperty("autoRefillId"))
			product.setOwner(productElements.getPropertySafelyAsString("autoRefillId"));
		if (productElements.hasProperty("autoRefillAmount"))
			product.setReference(productElements.getPropertySafelyAsString("autoRefillAmount"));
		if (productElements.hasProperty("autoRefillThresholdId"))
			product.setTerm(productElements.getPropertySafelyAsString("autoRefillThresholdId"));
		if (productElements.hasProperty("autoRefillThresholdAmount"))
			product.setSerial(productElements.getPropertySafelyAsString("autoRefillThresholdAmount"));
		if (productElements.hasProperty("thresholdTriggerAmount"))
			product.setPrice(Double.valueOf(productElements.getPropertySafelyAsString("thresholdTriggerAmount")));
		if (productElements.hasProperty("paymentmethod"))
			product.setDescription(productElements.getPropertySafelyAsString("paymentmethod"));
		if (productElements.hasProperty("autorefillMonthAmount"))
			product.setPromoCode(productElements.getPropertySafelyAsString("autorefillMonthAmount"));
		if (productElements.hasProperty("canDeactivate"))
			product.setExpanded(Boolean.valueOf(productElements.getPropertySafelyAsString("canDeactivate")));
		
		// Parse enabled features
		EnabledFeaturesParser parser = new EnabledFeaturesParser(productElements);
		// The enabled features are taken from the same product element through
		// EnabledFeaturesParser and are set even when that element has no feature data.
		product.setEnabledFeatures(parser.getFeatures());
						
		
		// When the complexProducts container has a Product child, every child at each index is
		// cast to SoapObject and parsed recursively, so nested products get their own packages,
		// incompatibility and widget.
		if (productElements.hasProperty("complexProducts")) {
			org.ksoap2.serialization.SoapObject complexProductElements = (org.ksoap2.serialization.SoapObject) productElements.getProperty("complexProducts");
			for (int i = 0; i < complexProductElements.getPropertyCount(); ++i) {
				if (complexProductElements.hasProperty("Product")) {
					Product childProduct = this.parseProduct((org.ksoap2.serialization.SoapObject) complexProductElements.getProperty(i));
					if (childProduct != null)
						product.addChild(childProduct);
				}
			}
		}
		
		// Packages follow the same pattern: when an optionPackage child exists, each child is
		// parsed by parseOptionPackage and added in document order.
		if (productElements.hasProperty("optionPackages")) {
			org.ksoap2.serialization.SoapObject packageElements = (org.ksoap2.serialization.SoapObject) productElements.getProperty("optionPackages");
			for (int i = 0; i < packageElements.getPropertyCount(); ++i) {
				if (packageElements.hasProperty("optionPackage")) {
					OfferPackage pkg = this.parseOptionPackage((org.ksoap2.serialization.SoapObject) packageElements.getProperty(i));
					if (pkg != null)
						product.addPackage(pkg);
				}
			}
		}

		// Taken only when the value is an org.ksoap2.serialization.SoapObject instance; any other form is skipped.
		if ( (productElements.hasProperty("optionIncompatibility")) && (productElements.getProperty("optionIncompatibility") instanceof org.ksoap2.serialization.SoapObject))
		{
			// The ActionItem returned is never null, so when optionIncompatibility is present as a
			// SoapObject the product always receives details.
			ActionItem incompatibility = this.parseOptionIncompatibility((org.ksoap2.serialization.SoapObject) productElements.getProperty("optionIncompatibility"));
			if (incompatibility != null)
				product.setDetails(incompatibility);
		}
		
		// attach option widget to data model
		attachOptionWidget(product);
		// The widget is attached before returning, so child products parsed recursively have
		// already been matched when their parent finishes.
		return product;
	}

	/**
	 * Builds one package from its element and always returns a non-null OfferPackage; properties
	 * that are missing leave the package defaults in place.
	 */
	private OfferPackage parseOptionPackage(org.ksoap2.serialization.SoapObject pkgElements) {
		OfferPackage pkg = new OfferPackage();
		if (pkgElements.hasProperty("packageId"))
			pkg.setProductId(pkgElements.getPropertySafelyAsString("packageId"));
						
		if (pkgElements.hasProperty("title"))
			pkg.setTitle(pkgElements.getPropertySafelyAsString("title"));			
		if (pkgElements.hasProperty("customDescription"))
			pkg.setCustomDescription(Utils.decodeHtmlEntities(pkgElements.getPropertySafelyAsString("customDescription")));
		if (pkgElements.hasProperty("actionDescription"))
			pkg.setActionDescription(Utils.decodeHtmlEntities(pkgElements.getPropertySafelyAsString("actionDescription")));
		
		if (pkgElements.hasProperty("active"))
			pkg.setActiveFlag(Utils.parseBooleanOr(pkgElements.getPropertySafelyAsString("active"), false));
		if (pkgElements.hasProperty("editable"))
			pkg.setEditable(Utils.parseBooleanOr(pkgElements.getPropertySafelyAsString("editable"), false));
		if (pkgElements.hasProperty("isDiscount"))
			pkg.setDiscount(Utils.parseBooleanOr(pkgElements.getPropertySafelyAsString("isDiscount"), false));
				
		if (pkgElements.hasProperty("activationDate"))
			pkg.setActivationDate(pkgElements.getPropertySafelyAsString("activationDate"));
		if (pkgElements.hasProperty("expiryDate"))
			pkg.setExpiryDate(pkgElements.getPropertySafelyAsString("expiryDate"));
		if (pkgElements.hasProperty("expiryDiscountDate"))
			pkg.setExpiryDiscountDate(pkgElements.getPropertySafelyAsString("expiryDiscountDate"));
		
		if (pkgElements.hasProperty("renewalPrice"))
			pkg.setRenewalPrice(pkgElements.getPropertySafelyAsString("renewalPrice"));
		if (pkgElements.hasProperty("activationPrice"))
			pkg.setActivationPrice(pkgElements.getPropertySafelyAsString("activationPrice"));
		if (pkgElements.hasProperty("discountPrice"))
			pkg.setDiscountPrice(pkgElements.getPropertySafelyAsString("discountPrice"));		
		// Several package fields reuse general setters: changePackagePrice goes to category,
		// endTieLabel to description and endTie to imageUrl.
		if (pkgElements.hasProperty("changePackagePrice"))
			pkg.setCategory(pkgElements.getPropertySafelyAsString("changePackagePrice"));
		if(pkgElements.hasProperty("endTieLabel"))
			pkg.setDescription(pkgElements.getPropertySafelyAsString("endTieLabel"));
		if(pkgElements.hasProperty("endTie"))
			pkg.setImageUrl(pkgElements.getPropertySafelyAsString("endTie"));
		// chargeMode is parsed only when it is a nested SoapObject; a plain text value under that
		// name is ignored.
		if (pkgElements.hasProperty("chargeMode") && (pkgElements.getProperty("chargeMode") instanceof org.ksoap2.serialization.SoapObject))
		{
			ContactData chargeMode = this.parseChargeMode((org.ksoap2.serialization.SoapObject) pkgElements.getProperty("chargeMode"));
			if (chargeMode != null)
				pkg.setPlanDetails(chargeMode);
		}
		if (pkgElements.hasProperty("changeRenewal"))
			pkg.setActive(Boolean.valueOf(pkgElements.getPropertySafelyAsString("changeRenewal")));
		
		return pkg;
	}
	
	/**
	 * Holds the charge-mode texts in a ContactData: label goes to street, text to city and
	 * popupMessage to postalCode.
	 */
	private ContactData parseChargeMode(org.ksoap2.serialization.SoapObject chargeModeElements) {
		ContactData chargeMode = new ContactData();
		
		if (chargeModeElements.hasProperty("label")){
			chargeMode.setStreet(chargeModeElements.getPropertySafelyAsString("label"));
		}
		if (chargeModeElements.hasProperty("text")){
			chargeMode.setCity(chargeModeElements.getPropertySafelyAsString("text"));
		}
		if (chargeModeElements.hasProperty("popupMessage")){
			chargeMode.setPostalCode(chargeModeElements.getPropertySafelyAsString("popupMessage"));
		}
				
		return chargeMode;
	}
	
	/**
	 * parse the option incompatibility
	 */
	private ActionItem parseOptionIncompatibility(org.ksoap2.serialization.SoapObject optionIncompatibilityElements) {
		// Builds an ActionItem from the incompatibility element and always returns a non-null
		// object. The incompatibility flag uses parseBooleanOr, while error, canAction and
		// alreadyPerform are true only when their text equals "true" in any letter case.
		ActionItem optionIncompatibility = new ActionItem();
		
		if(optionIncompatibilityElements.hasProperty("incompatibility")){
			optionIncompatibility.setActive(Utils.parseBooleanOr(optionIncompatibilityElements.getPropertySafelyAsString("incompatibility"), false));
		}
		
		if(optionIncompatibilityElements.hasProperty("error"))
			optionIncompatibility.setEditable(optionIncompatibilityElements.getPropertySafelyAsString("error").equalsIgnoreCase("true") ? true : false);
		if(optionIncompatibilityElements.hasProperty("messageError"))
			optionIncompatibility.setIcon(optionIncompatibilityElements.getPropertySafelyAsString("messageError"));
				
		
		if(optionIncompatibilityElements.hasProperty("canAction"))
			optionIncompatibility.setBillable(optionIncompatibilityElements.getPropertySafelyAsString("canAction").equalsIgnoreCase("true") ? true : false);
		if(optionIncompatibilityElements.hasProperty("messageCanAction"))
			optionIncompatibility.setLabel(optionIncompatibilityElements.getPropertySafelyAsString("messageCanAction"));
				
		if(optionIncompatibilityElements.hasProperty("alreadyPerform"))
			optionIncompatibility.setVisible(optionIncompatibilityElements.getPropertySafelyAsString("alreadyPerform").equalsIgnoreCase("true") ? true : false);
		if(optionIncompatibilityElements.hasProperty("messageAlreadyPerform"))
			optionIncompatibility.setUrl(optionIncompatibilityElements.getPropertySafelyAsString("messageAlreadyPerform"));
				
		if(optionIncompatibilityElements.hasProperty("optionListUpgrade"))
			optionIncompatibility.addTags(optionIncompatibilityElements.getPropertySafelyAsString("optionListUpgrade"));
				
		if(optionIncompatibilityElements.hasProperty("upgradeMessage"))
			optionIncompatibility.setTitle(optionIncompatibilityElements.getPropertySafelyAsString("upgradeMessage"));
				
		if(optionIncompatibilityElements.hasProperty("popUpMessage"))
			optionIncompatibility.setSubtitle(optionIncompatibilityElements.getPropertySafelyAsString("popUpMessage"));
				
		if(optionIncompatibilityElements.hasProperty("buttonLabel"))
			optionIncompatibility.setHint(optionIncompatibilityElements.getPropertySafelyAsString("buttonLabel"));
		
		// The combination and condition texts are stored as raw strings in action and footer.
		if(optionIncompatibilityElements.hasProperty("combination"))
			optionIncompatibility.setAction(optionIncompatibilityElements.getPropertySafelyAsString("combination"));
		
		if(optionIncompatibilityElements.hasProperty("condition"))
			optionIncompatibility.setFooter(optionIncompatibilityElements.getPropertySafelyAsString("condition"));
		
		return optionIncompatibility;
	}
	
	/**
	 * Used only for sections keyed "-100". Only title and code are read, and code becomes the key
	 * used for the section's product map, so a summary without a code has a null key.
	 */
	private PaymentChannel parseProductSummary(org.ksoap2.serialization.SoapObject productSummary){
		PaymentChannel product = new PaymentChannel();
		
		if(productSummary.hasProperty("title"))
			product.setTitle(productSummary.getPropertySafelyAsString("title"));
		if(productSummary.hasProperty("code"))
			product.setKey(productSummary.getPropertySafelyAsString("code"));
		
		return product;
	}

}
