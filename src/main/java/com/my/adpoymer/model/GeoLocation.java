package com.my.adpoymer.model;

/**
 * 经纬度
 */
public class GeoLocation {
	public double longitude;
	public double latitude;

	@Override
	public String toString() {
		// Latitude comes first, e.g. "31.2,121.5".
		return latitude + "," + longitude;
	}
}
