// Stand-in for the Baidu location SDK's fix (the SDK is not served): the values of one
// android.location.Location.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private final Location location;

	BDLocation(Location location) {
		this.location = location;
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
