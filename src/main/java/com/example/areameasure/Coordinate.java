/*
 * Holds one latitude and longitude pair and turns each into a metre-like value, at 111000 per
 * degree, for the shoelace sum.
 */
package com.example.areameasure;

import java.math.BigDecimal;

public class Coordinate {
	private double lon;
	private double lat;
	private int distance=111000;//每度约111000米，将经纬度单位转换为米
public  Coordinate(double latitude,double longitude){
	this.lat=latitude;
	this.lon=longitude;
}
	//测量经度应该考虑纬度
	public  double getLatitude(){
		BigDecimal exactLat=new BigDecimal(this.lat);
		BigDecimal resultLat=exactLat.setScale(2,BigDecimal.ROUND_HALF_UP);//保留2位小数
		double mLat=resultLat.doubleValue();//获取到了四舍五入的纬度
		// The cosine uses the latitude rounded to two decimals (e.g. 30.125 becomes 30.13), but
		// the unrounded latitude is the one multiplied.
		double cosLat=Math.cos((Math.PI*mLat)/180.0);
		return(this.lat*distance*cosLat);
	}
	public  double getLongitude(){return (this.distance*this.lon);}
}
