package location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.eldero.android.utilslibrary.AppContext;

public class LocationService2 {
	public AMapLocationClient locationClient = null;
	private Handler handler;
	private AMapLocationClientOption locationOption = new AMapLocationClientOption();
	public String city;
	public double latitude;
	public double longitude;
	public String address;

	public LocationService2(Handler handler) {
		this.handler = handler;
		// The client is built from AppContext's context, not from any caller-supplied context.
		locationClient = new AMapLocationClient(AppContext.getContext());
		// The timeout of 30000 ms is 30 s. The interval of 2000 ms asks for a fix about every 2 s
		// while running.
		AMapLocationClientOption option = locationOption;
		/**
		 * 设置定位模式
		 */
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		/**
		 * 设置是否GPS优先
		 */
		option.setGpsFirst(false);
		/**
		 * 设置网络请求超时时间
		 */
		option.setHttpTimeOut(30000);
		/**
		 * 设置定位间隔
		 */
		option.setInterval(2000);
		/**
		 * 设置是否返回地址信息（默认返回地址信息）
		 */
		option.setNeedAddress(true);
		/**
		 * 设置是否只定位一次,默认为false
		 */
		option.setOnceLocation(false);
		/**
		 * 设置单次定位是否取最新结果
		 */
		option.setOnceLocationLatest(false);
		/**
		 * 设置定位请求使用的协议
		 */
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
		option.setSensorEnable(false);
		/**
		 * 设置是否开启wifi扫描。如果设置为false时同时会停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
		 */
		option.setWifiScan(true);
		option.setLocationCacheEnable(true);
		locationClient.setLocationOption(option);
		locationClient.setLocationListener(locationListener);
	}

	/**
	 * 开启定位
	 */
	public void startLocation() {
		// After stopLocation, locationClient is null, so calling this again on the same instance
		// throws NullPointerException.
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
	}

	/**
	 * 停止定位
	 */
	public void stopLocation() {
		// The null check makes repeated calls harmless. Only the first call destroys the client.
		if (locationClient != null) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

	/**
	 * 定位监听
	 */
	AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation location) {
			Message locMsg = new Message();
			Bundle locBundle = new Bundle();
			// A non-null location is always sent with what 456, even on a non-zero error code. In
			// that case the bundle is empty, so receivers must check for the keys.
			if (location != null) {
				if (location.getErrorCode() == 0) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					address = location.getAddress();
					city = location.getCity();
					locBundle.putDouble("latitude", latitude);
					locBundle.putDouble("longitude", longitude);
					locBundle.putString("addrStr", address);
					locBundle.putString("city", city);
					locBundle.putString("district", location.getDistrict());
					locBundle.putString("province", location.getProvince());
				}
				locMsg.what = 456;
				locMsg.setData(locBundle);
			} else {
				locMsg.what = 123;
			}
			// Called directly rather than posted, so the handler runs synchronously on the
			// listener's thread.
			handler.handleMessage(locMsg);
		}

	};

	/**
	 * 根据经纬度计算两点之间的距离，单位公里
	 */
	public double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
		DPoint point1 = new DPoint(lat1, lng1);
		DPoint point2 = new DPoint(lat2, lng2);
		// The library distance is in metres and is divided into kilometres. For example, 1500 m
		// returns 1.5.
		return CoordinateConverter.calculateLineDistance(point1, point2) / 1000;
	}
}
