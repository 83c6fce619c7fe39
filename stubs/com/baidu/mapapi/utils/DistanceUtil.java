// Stand-in for the Baidu map SDK's distance tool (the SDK is not served): the great-circle
// distance in metres by the haversine formula on the mean Earth radius.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
	private static final double EARTH_RADIUS = 6371000;

	public static double getDistance(LatLng p1, LatLng p2) {
		double dLat = Math.toRadians(p2.latitude - p1.latitude);
		double dLon = Math.toRadians(p2.longitude - p1.longitude);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(p1.latitude))
				* Math.cos(Math.toRadians(p2.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
	}
}
