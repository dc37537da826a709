/*
 * Extends NetworkData with one extra int and gives records value-based equality and hashing over
 * every field. equals compares primitives with ==, floats with Float.compare and the event, extra
 * and network state objects with equals. hashCode folds the same fields together with multiplier
 * 31. toNetworkData converts a record back into a plain NetworkData.
 */
package it.h3g.areaclienti3.nwmonitoring;

import it.h3g.model.NetworkData;

public class NetworkDataRecord extends NetworkData{
    /**
     * Exists only in this subclass; it counts in equals and hashCode but toNetworkData drops it.
     */
    private int extraValue;

	public int getExtraValue() {
		return extraValue;
	}

	public void setExtraValue(int extraValue) {
		this.extraValue = extraValue;
	}
    
	@Override
	public boolean equals(Object o) {

		boolean toRtn;
		
		// A null argument or any other type, including a plain NetworkData, is never equal to a
		// record.
		if(o == null)
			toRtn = false;
		else if(this == o)
			toRtn = true;
		else if(o instanceof NetworkDataRecord){
			NetworkDataRecord ndr = (NetworkDataRecord) o;
			// Float.compare treats NaN as equal to NaN and separates 0.0f from -0.0f, unlike ==.
			// Calling getEvent(), getExtra() or getNetworkState() on this object requires each to
			// be non-null.
			toRtn =  			  getBatteryLevel() == ndr.getBatteryLevel() &&
				                  getCallState() == ndr.getCallState() &&
				                  getCellId() == ndr.getCellId() &&
				                  getClientVersion() == ndr.getClientVersion() &&
				                  isDataEnabled() == ndr.isDataEnabled() &&
				                  getFlightMode() == ndr.getFlightMode() &&
				                  getgCell() == ndr.getgCell() &&
				                  getGps() == ndr.getGps() &&
				                  extraValue == ndr.extraValue &&
				                  getLac() == ndr.getLac() &&
				                  (Float.compare(ndr.getLatitude(), getLatitude()) == 0) &&
				                  (Float.compare(ndr.getLongitude(), getLongitude()) == 0) &&
				                  getMobileOperator() == ndr.getMobileOperator() &&
				                  Float.compare(ndr.getPositionAccuracy(), getPositionAccuracy()) == 0 &&
				                  getSignalStrength() == ndr.getSignalStrength() &&
				                  getTimestamp() == ndr.getTimestamp() &&
				                  isWifiConnected() == ndr.isWifiConnected() &&
				                  getEvent().equals(ndr.getEvent()) &&
				                  getExtra().equals(ndr.getExtra()) &&
				                  getNetworkState().equals(ndr.getNetworkState());
		}
		else{
			toRtn = false;
		}

		return toRtn;
	}

	@Override
	public int hashCode() {
		int toRtn;

		int multiplier = 31;
		toRtn = extraValue;
		// XORs the timestamp with itself shifted right 32 bits, the same folding Long.hashCode
		// uses.
		toRtn = multiplier * toRtn + (int) (getTimestamp() ^ (getTimestamp() >>> 32));
		toRtn = multiplier * toRtn + getEvent().hashCode();
		toRtn = multiplier * toRtn + getNetworkState().hashCode();
		// Both +0.0f and -0.0f compare equal to +0.0f here and hash to 0; equals still tells them
		// apart, which only produces a hash collision.
		toRtn = multiplier * toRtn + (getLatitude() != +0.0f ? Float.floatToIntBits(getLatitude()) : 0);
		toRtn = multiplier * toRtn + (getLongitude() != +0.0f ? Float.floatToIntBits(getLongitude()) : 0);
		toRtn = multiplier * toRtn + (getPositionAccuracy() != +0.0f ? Float.floatToIntBits(getPositionAccuracy()) : 0);
		// The mobile operator is added as a number, matching its == comparison in equals.
		toRtn = multiplier * toRtn + getMobileOperator();
		toRtn = multiplier * toRtn + getLac();
		toRtn = multiplier * toRtn + getCellId();
		toRtn = multiplier * toRtn + getSignalStrength();
		toRtn = multiplier * toRtn + getgCell();
		toRtn = multiplier * toRtn + (getFlightMode() ? 1 : 0);
		toRtn = multiplier * toRtn + (isDataEnabled() ? 1 : 0);
		toRtn = multiplier * toRtn + (isWifiConnected() ? 1 : 0);
		toRtn = multiplier * toRtn + (getGps() ? 1 : 0);
		toRtn = multiplier * toRtn + getExtra().hashCode();
		toRtn = multiplier * toRtn + getBatteryLevel();
		toRtn = multiplier * toRtn + getCallState();
		toRtn = multiplier * toRtn + getClientVersion();

		return toRtn;
	}
	
	
	/**
	 * Passes each inherited field through its setter into a new NetworkData; extraValue has no
	 * counterpart there.
	 */
	public NetworkData toNetworkData(){
		NetworkData nd = new NetworkData();
		nd.setCellId(this.getCellId());
		nd.setDataEnabled(this.isDataEnabled());
		nd.setEvent(this.getEvent());
		nd.setFlightMode(this.getFlightMode());
		nd.setLac(this.getLac());
		nd.setLatitude(this.getLatitude());
		nd.setLongitude(this.getLongitude());
		nd.setMobileOperator(this.getMobileOperator());
		nd.setNetworkState(this.getNetworkState());
		nd.setPositionAccuracy(this.getPositionAccuracy());
		nd.setGps(this.getGps());
		nd.setSignalStrength(this.getSignalStrength());
		nd.setTimestamp(this.getTimestamp());
		nd.setWifiConnected(this.isWifiConnected());
		nd.setExtra(this.getExtra());
		nd.setgCell(this.getgCell());
		nd.setBatteryLevel(this.getBatteryLevel());
		nd.setCallState(this.getCallState());
		nd.setClientVersion(this.getClientVersion());
		return nd;
		
	}
}
