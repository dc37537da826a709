/*
 * Gson model of one offer, reached through OfferWrapper.getOffer() inside an OfferResponse. It
 * holds flags, texts and nested blocks (promo image, recharge extras, family promo,
 * troubleshooting) plus three lists. All of them are filled from JSON keys by reflection and read
 * through getters only.
 */
package it.h3g.areaclienti3.widget.model.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.h3g.areaclienti3.widget.model.DataOffer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfferData implements Serializable
{
	/**
	 * Primitive booleans read false when their key is missing, so callers cannot tell a missing
	 * flag from an explicit false.
	 */
	@SerializedName("hasLTE")
	@Expose
	private boolean hasLte;

	/**
	 * Nested objects such as this one stay null when the key is absent, so callers must check them
	 * before reading their fields.
	 */
	@SerializedName("pushCommerciale")
	@Expose
	private PromoImage commercialPush;

	@SerializedName("OptionCode")
	@Expose
	private String optionCode;

	@SerializedName("title")
	@Expose
	private String title;

	@SerializedName("descriptionDetails")
	@Expose
	private String descriptionDetails;

	@SerializedName("suspended")
	@Expose
	private boolean suspended;

	@SerializedName("claimDescription")
	@Expose
	private String claimDescription;

	@SerializedName("extra")
	@Expose
	private RechargeOffer extra;

	@SerializedName("promoFamiglia")
	@Expose
	private FamilyPromo familyPromo;

	/**
	 * The three lists start empty, so an absent key leaves an empty list rather than null. This
	 * holds because Gson keeps field initializers when it can use the implicit no-argument
	 * constructor.
	 */
	@SerializedName("offerDetail")
	@Expose
	private List<OfferOption> offerDetails = new ArrayList<>();

	@SerializedName("thresholds")
	@Expose
	private List<DataOffer> thresholds = new ArrayList<>();

	@SerializedName("titleInLanding")
	@Expose
	private String landingTitle;

	@SerializedName("tariffazione")
	@Expose
	private List<TariffItem> tariffs = new ArrayList<>();

	@SerializedName("linkLanding")
	@Expose
	private String landingLink;

	@SerializedName("troubleShooting")
	@Expose
	private TroubleShooting troubleShooting;

	/**
	 * Returns the live list, not a copy, so changes made by callers show up in this object.
	 */
	public List<OfferOption> getOfferDetails()
	{
		return offerDetails;
	}

	public List<DataOffer> getThresholds()
	{
		return thresholds;
	}

	public boolean isHasLte()
	{
		return hasLte;
	}

	public PromoImage getCommercialPush()
	{
		return commercialPush;
	}

	public String getOptionCode()
	{
		return optionCode;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDescriptionDetails()
	{
		return descriptionDetails;
	}

	public boolean isSuspended()
	{
		return suspended;
	}

	public String getClaimDescription()
	{
		return claimDescription;
	}

	public RechargeOffer getExtra()
	{
		return extra;
	}

	public FamilyPromo getFamilyPromo()
	{
		return familyPromo;
	}

	public List<TariffItem> getTariffs()
	{
		return tariffs;
	}

	public String getLandingTitle()
	{
		return landingTitle;
	}

	public String getLandingLink()
	{
		return landingLink;
	}

	public TroubleShooting getTroubleShooting()
	{
		return troubleShooting;
	}
}
