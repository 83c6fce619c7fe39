// Stand-in for the Baidu map SDK's polyline options (the SDK is not served): a line through the
// given points, drawn with a texture.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
	int width;
	int color;
	List<LatLng> points;
	BitmapDescriptor customTexture;

	public PolylineOptions width(int width) {
		this.width = width;
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions points(List<LatLng> points) {
		this.points = points;
		return this;
	}

	public PolylineOptions customTexture(BitmapDescriptor customTexture) {
		this.customTexture = customTexture;
		return this;
	}
}
