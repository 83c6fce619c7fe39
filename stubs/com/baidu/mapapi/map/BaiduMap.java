// Stand-in for the Baidu map SDK's map (the SDK and its renderer are not served): keeps the map
// type, the status and the overlays that a renderer would draw.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	int mapType = MAP_TYPE_NORMAL;
	MapStatus mapStatus;

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public void clear() {
		overlays.clear();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = new Overlay(this, options);
		overlays.add(overlay);
		return overlay;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.mapStatus;
	}
}
