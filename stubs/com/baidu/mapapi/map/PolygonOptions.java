// Stand-in for the Baidu map SDK's polygon options (the SDK is not served): a filled, outlined
// area through the given points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolygonOptions extends OverlayOptions {
	List<LatLng> points;
	Stroke stroke;
	int fillColor;
	int zIndex;

	public PolygonOptions points(List<LatLng> points) {
		this.points = points;
		return this;
	}

	public PolygonOptions stroke(Stroke stroke) {
		this.stroke = stroke;
		return this;
	}

	public PolygonOptions fillColor(int fillColor) {
		this.fillColor = fillColor;
		return this;
	}

	public PolygonOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}
}
