package com.mivaro.service.ebuy.service.location.localization;

public class DistanceUtil {
	private final static double EARTH_RADIUS = 6371004.0;// 地球半径

	/**
	 * Haversine distance in metres between two points given in degrees.
	 */
	public static double getDistanceWith2Point(double gpsLat, double gpsLng,
			double wifiLat, double wifiLng) {

		double lat1 = (Math.PI / 180) * gpsLat;
		double lat2 = (Math.PI / 180) * wifiLat;

		double lon1 = (Math.PI / 180) * gpsLng;
		double lon2 = (Math.PI / 180) * wifiLng;

		double a = lat1 - lat2;
		double b = lon1 - lon2;

		double s = 2
				* Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
						+ Math.cos(lat1) * Math.cos(lat2)
						* Math.pow(Math.sin(b / 2), 2)));

		s = s * EARTH_RADIUS;
		// Rounds to four decimals, e.g. 1234.56789 becomes 1234.5679.
		s = Math.round(s * 10000) / 10000.0;

		return s;
	}
}
