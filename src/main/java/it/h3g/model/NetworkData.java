/*
 * Holds one sample of device and network state as mutable fields: a timestamp and event, network
 * state text, a position with its accuracy, operator and cell numbers, signal strength, several
 * on/off flags, call state, battery level, client version, an extra string and gCell. Each
 * accessor reads or writes one field with no checks, so unset numbers stay 0, flags stay false and
 * strings stay null. ReportData collects these samples in a list.
 */
package it.h3g.model;

public class NetworkData {

	/**
	 * Kept as the raw long passed to the setter; nothing here converts it or checks its unit.
	 */
	private long timestamp;
	private String event;
	private String networkState;
	private float latitude;
	private float longitude;
	private float positionAccuracy;
	private int mobileOperator;
	private int lac;
	private int cellId;
	private int signalStrength;
	private boolean flightMode;
	private boolean dataEnabled;
	private boolean wifiConnected;
	private boolean gps;
	private int callState;
	private int batteryLevel;
	private int clientVersion;
	private String extra;
	private int gCell;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getNetworkState() {
		return networkState;
	}

	public void setNetworkState(String networkState) {
		this.networkState = networkState;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public int getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(int clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public float getPositionAccuracy() {
		return positionAccuracy;
	}

	public void setPositionAccuracy(float positionAccuracy) {
		this.positionAccuracy = positionAccuracy;
	}

	public int getMobileOperator() {
		return mobileOperator;
	}

	public void setMobileOperator(int mobileOperator) {
		this.mobileOperator = mobileOperator;
	}

	public int getLac() {
		return lac;
	}

	public void setLac(int lac) {
		this.lac = lac;
	}

	public int getCellId() {
		return cellId;
	}

	public void setCellId(int cellId) {
		this.cellId = cellId;
	}

	public int getSignalStrength() {
		return signalStrength;
	}

	public void setSignalStrength(int signalStrength) {
		this.signalStrength = signalStrength;
	}

	/**
	 * Flight mode and gps are read through get-prefixed methods, while the data and wifi flags use
	 * is-prefixed ones, so any code that finds accessors by name must use these exact names.
	 */
	public boolean getFlightMode() {
		return flightMode;
	}

	public void setFlightMode(boolean flightMode) {
		this.flightMode = flightMode;
	}
	
	public boolean getGps() {
		return gps;
	}

	public void setGps(boolean gps) {
		this.gps = gps;
	}

	@Override
	public String toString() {
		// Builds the text from every field except gCell, in a fixed order, and null strings appear
		// as null. ReportData.toString prints each sample this way through the list's own
		// toString.
		return "NetworkData [timestamp=" + timestamp + ", event=" + event
				+ ", networkState=" + networkState + ", latitude=" + latitude
				+ ", longitude=" + longitude + ", positionAccuracy="
				+ positionAccuracy + ", mobileOperator=" + mobileOperator
				+ ", lac=" + lac + ", cellId=" + cellId + ", signalStrength="
				+ signalStrength + ", flightMode=" + flightMode
				+ ", dataEnabled=" + dataEnabled + ", wifiConnected="
				+ wifiConnected + ", gps=" + gps + ", callState=" + callState + ", batteryLevel=" + batteryLevel
				+ ", clientVersion=" + clientVersion + ", extra=" + extra + "]";
	}

	public boolean isDataEnabled() {
		return dataEnabled;
	}

	public void setDataEnabled(boolean dataEnabled) {
		this.dataEnabled = dataEnabled;
	}

	public boolean isWifiConnected() {
		return wifiConnected;
	}

	public void setWifiConnected(boolean wifiConnected) {
		this.wifiConnected = wifiConnected;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * The accessor names keep the field's lowercase g after get and set, so getgCell and setgCell
	 * are the names to call.
	 */
	public int getgCell() {
		return gCell;
	}

	public void setgCell(int gCell) {
		this.gCell = gCell;
	}

	public int getBatteryLevel() {
		return batteryLevel;
	}

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public int getCallState() {
		return callState;
	}

	public void setCallState(int callState) {
		this.callState = callState;
	}

}
