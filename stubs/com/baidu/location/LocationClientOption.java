// Stand-in for the Baidu location SDK's options (the SDK is not served). Only the GPS switch and
// the scan span take effect; mode, coordinate type and product name are accepted and unused,
// since fixes come straight from Android's LocationManager.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	boolean openGps;
	int scanSpan;

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setProdName(String prodName) {
	}
}
