// Stand-in for the Baidu map SDK's bitmap handle (the SDK is not served): a drawable resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
