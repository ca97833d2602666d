/*
 * Map helper that clears an AMap and puts one draggable marker at the given coordinates, its icon
 * drawn from a layout.
 */
package com.pellavia.tools;

import android.app.Activity;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.pellavia.ddcar.R;

public class FuzhuTools {
	
	/**
	 * 清空地图后在指定位置添加一个标识
	 * @param latitude
	 * @param longitude
	 * @param aMap
	 * @param context
	 */
	public static void addMarkers(double latitude,double longitude,AMap aMap,Activity context) {
		// Removes what is already on the map, so repeated calls leave only the latest marker.
		aMap.clear();
		LatLng latLng = new LatLng(latitude,longitude);
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.position(latLng);
			markerOption.draggable(true);
			//将view对象，添加到地图上  
			View view = context.getLayoutInflater().inflate(R.layout.include_main_siji_jiedanhou_car_lay, null);  
			// The inflated layout, never attached to a parent, is turned into the marker's bitmap
			// icon.
			markerOption.icon(BitmapDescriptorFactory.fromView(view));
		aMap.addMarker(markerOption);
	}
}
