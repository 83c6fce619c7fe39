// Stand-in for the Baidu location SDK's fix (the SDK is not served): the values of one
// android.location.Location, with its type: a GPS or network fix, or a failed request.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkLocation = 161;

	private final Location location;
	private final int locType;

	BDLocation(Location location, int locType) {
		this.location = location;
		this.locType = locType;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public double getAltitude() {
		return location.getAltitude();
	}

	public boolean hasAltitude() {
		return location.hasAltitude();
	}
}
