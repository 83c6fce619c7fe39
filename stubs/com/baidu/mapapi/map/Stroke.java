// Stand-in for the Baidu map SDK's outline (the SDK is not served): width in pixels and colour.
package com.baidu.mapapi.map;

public class Stroke {
	final int width;
	final int color;

	public Stroke(int width, int color) {
		this.width = width;
		this.color = color;
	}
}
