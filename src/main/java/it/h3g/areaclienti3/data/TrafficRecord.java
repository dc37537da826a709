/*
 * Copies one top-up history entry into a serializable record. The entry supplies the channel,
 * source number, scratch and burn types, amounts, operation and expiry dates, transaction id,
 * extra flag and description, recharge mode, non-scratch typologies and filter flag. Only the
 * amount, operation date, extra flag and description, recharge mode and typologies have getters. A
 * null entry throws NullPointerException.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.topup.TopUpHistoryEntry;
import java.io.Serializable;
import java.util.Date;

public class TrafficRecord implements Serializable{
	
	/**
	 * The boxed fields stay null when the entry supplies null, while extra and filter are
	 * primitives and always hold a definite value.
	 */
	private Integer channel = null;
	private String sourceMsisdn = null;
	private Integer scratchType = null;
	private String burnType= null;
	private Float amount= null;
	private Float powerAmount = null;
	private Date operationDate = null;
	private String transactionId = null;
	private Float powerPortaleAmount = null;
	private Float optionAmount = null;
	private Date expireDate = null;
	private boolean extra = false;
	private String descrizioneExtra= null;
	private String rechargeMode = null;
	private String nonScratchTypologies = null;
	private boolean filter = false;
	
	public TrafficRecord(TopUpHistoryEntry topUpMessage) {
		super();
		
		this.channel = topUpMessage.getChannel();
		this.sourceMsisdn = topUpMessage.getSourceMsisdn();
		this.scratchType = topUpMessage.getScratchType();
		this.burnType = topUpMessage.getBurnType();
		this.amount = topUpMessage.getAmount();
		this.powerAmount = topUpMessage.getPowerAmount();
		this.operationDate = topUpMessage.getOperationDate();
		this.transactionId = topUpMessage.getTransactionId();
		this.powerPortaleAmount = topUpMessage.getPowerPortaleAmount();
		this.optionAmount = topUpMessage.getOptionAmount();
		this.expireDate = topUpMessage.getExpireDate();
		this.extra = topUpMessage.isExtra();
		this.descrizioneExtra = topUpMessage.getDescrizioneExtra();
		this.rechargeMode = topUpMessage.getRechargeMode();
		this.nonScratchTypologies = topUpMessage.getNonScratchTypologies();
		this.filter = topUpMessage.isFilter();
	}

	/**
	 * Returns the boxed Float, which may be null, so unboxing it in arithmetic throws
	 * NullPointerException.
	 */
	public Float getAmount() {
		return amount;
	}

	public Date getOperationDate() {
		return operationDate;
	}

	public boolean isExtra() {
		return extra;
	}

	public String getDescrizioneExtra() {
		return descrizioneExtra;
	}

	public String getRechargeMode() {
		return rechargeMode;
	}

	public String getNonScratchTypologies() {
		return nonScratchTypologies;
	}
}
