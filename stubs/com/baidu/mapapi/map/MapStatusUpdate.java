// Stand-in for the Baidu map SDK's status change (the SDK is not served): the status to move to.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
	final MapStatus mapStatus;

	MapStatusUpdate(MapStatus mapStatus) {
		this.mapStatus = mapStatus;
	}
}
