/*
 * Computes a closed polygon's area using the shoelace formula, on the metre-scaled values that
 * each Coordinate returns.
 */
package com.example.areameasure;

import java.util.List;

//该类专用于计算地图上闭合图形的面积单位平米
public class CalculateArea {
	//使用面积计算公式
	//将起始点纬度坐标作为边长的参数乘以地图缩小数111000转换为实地距离
	//将经纬度坐标作为面积计算参数乘以地图缩小数111000转换为实地距离
	//据米为单位
	//返回平方米的值
		public  double getArea(List<Coordinate> list){		
			double countArea=0;
			int n=list.size();
			//使用用坐标乘法公式计算面积
			for(int i=0;i<list.size();i++){
				Coordinate p1 = list.get(i);
			    // The modulo wraps the last vertex back to the first, which closes the ring; an
			    // empty list skips the loop and returns 0.
			    Coordinate p2 = list.get((i+1)%n);
			    countArea=countArea+(p1.getLatitude()*p2.getLongitude()-p2.getLatitude()*p1.getLongitude());
			}
			return Math.abs(countArea*0.5);
		}
}
