/*
 * Copies the contract fields of a tariff plan into a serializable object: type, codes, reseller,
 * device offer, category, price, activation dates, flags, consent and remarks. A null plan leaves
 * every field null. Only the USIM activation date and the handset offer summary have getters.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.usim.TariffPlan;
import java.io.Serializable;
import java.util.Date;

public class ContractInfo implements Serializable {

	private String type = null;
	private String code = null;
	private String discountCode = null;
	private String assistanceProduct = null;
	private String brandReseller = null;
	private String deviceOffer = null;
	private String productCategory = null;
	private Float price = null;
	private Date usimActivationDate = null;
	private Date tariffPlanActivationDate = null;
	private Boolean allInclusive = null;
	private Boolean ethnic = null;
	private Boolean dataCard = null;
	private Boolean threshold = null;
	private Boolean freeUnit = null;
	private OfferSummary handsetOffer = null;
	private Boolean consent = null;
	private String remarks = null;

	public ContractInfo(TariffPlan tariffPlan) {
		super();

		// When tariffPlan is null, every field keeps its null initializer, so callers of
		// getUsimActivationDate and getHandsetOffer must allow for null.
		if (tariffPlan != null) {
			this.type = tariffPlan.getType();
			this.code = tariffPlan.getCode();
			this.discountCode = tariffPlan.getDiscountCode();
			this.assistanceProduct = tariffPlan.getAssistanceProduct();
			this.brandReseller = tariffPlan.getBrandReseller();
			this.deviceOffer = tariffPlan.getDeviceOffer();
			this.productCategory = tariffPlan.getProductCategory();
			this.price = tariffPlan.getPrice();
			this.usimActivationDate = tariffPlan.getUsimActivationDate();
			this.tariffPlanActivationDate = tariffPlan.getTariffPlanActivationDate();
			this.allInclusive = tariffPlan.getAllInclusive();
			this.ethnic = tariffPlan.getEthnic();
			this.dataCard = tariffPlan.getDataCard();
			this.threshold = tariffPlan.getThreshold();
			this.freeUnit = tariffPlan.getFreeUnit();
			// A new OfferSummary is built whenever the plan is non-null, so getHandsetOffer
			// returns null only when the whole plan was null.
			this.handsetOffer = new OfferSummary(tariffPlan.getHandsetOffer());
			this.consent = tariffPlan.getConsent();
			this.remarks = tariffPlan.getRemarks();
		}
	}

	public Date getUsimActivationDate() {
		return usimActivationDate;
	}

	public OfferSummary getHandsetOffer() {
		return handsetOffer;
	}

}
