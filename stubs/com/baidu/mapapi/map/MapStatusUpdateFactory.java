// Stand-in for the Baidu map SDK's status change factory (the SDK is not served).
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
		return new MapStatusUpdate(mapStatus);
	}
}
