package com.mivaro.statistics.data;

import android.text.TextUtils;

import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.device.DeviceUtils2;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.log.LogDatabase;
import com.mivaro.statistics.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one device, app, user and location snapshot. The same fields are emitted in three shapes:
 * toMap, toString and toDetailString.
 */
public class DeviceInfo2 implements Cloneable {

	public static DeviceInfo2 instance;
	public String appId; 				// 工程ID(appkey)
	public String appVersion; 			// 应用版本号
	public String clientType; 			// 终端类型
	public String producerName; 		// 厂商
	public String clientOSVersion; 	// 操作系统版本
	public String deviceType; 			// 设备型号 
	public String deviceToken; 		// 设备唯一标识
	public String ip; 					// 公网ip
	public String province; 			// 省
	public String city; 				// 市
	public String accessMode; 			// 上网方式
	public String operator; 			// 运营商
	public String userId; 				// 用户ID
	public String channel; 			// 渠道
	public String sdkVersion; 			// 采集引擎版本
	public String locationCode; 		// 地点码
	public String resolution; 			// 分辨率
	public String appName; 			// 应用名称
	public String versionCode; 		//versionCode
	public String packageName;			//包名
	public String osVersion; 			// 操作系统
	public String isRoot; 				// 手机是否root,手机衍生信息
	public String apiLevel; 			// android api level级别
	public String country; 			// 国家
	public String street; 			// 街道
	public String longitude; 			//经度
	public String latitude; 			//纬度
	public String userLevel; 			// 用户等级
	public String isSuper; 			// 是否是超级用户
	public String isAppLaunch; 		// 是否是应用启动

	/**
	 * Leaves every field null. toString then prints the text "null" for each one.
	 */
	public DeviceInfo2() {
	}

	public DeviceInfo2(String appId, String appVersion, String clientType,
			String producerName, String clientOSVersion, String deviceType,
			String deviceToken, String ip, String province, String city,
			String accessMode, String operator, String userId, String channel,
			String sdkVersion, String locationCode, String resolution,
			String appName, String versionCode, String packageName, String osVersion,
			String isRoot, String apiLevel, String longitude, String latitude,
			String country, String street, String userLevel,
			String isSuper, String isAppLaunch) {
		this.appId = appId;
		this.appVersion = appVersion;
		this.clientType = clientType;
		this.producerName = producerName;
		this.clientOSVersion = clientOSVersion;
		this.deviceType = deviceType;
		this.deviceToken = deviceToken;
		this.ip = ip;
		this.province = province;
		this.city = city;
		this.accessMode = accessMode;
		this.operator = operator;
		this.userId = userId;
		this.channel = channel;
		this.sdkVersion = sdkVersion;
		this.locationCode = locationCode;
		this.resolution = resolution;
		this.appName = appName;
		this.versionCode = versionCode;
		this.packageName = packageName;
		this.osVersion = osVersion;
		this.isRoot = isRoot;
		this.apiLevel = apiLevel;
		this.longitude = longitude;
		this.latitude = latitude;
		this.country = country;
		this.street = street;
		this.userLevel = userLevel;
		this.isSuper = isSuper;
		this.isAppLaunch = isAppLaunch;
	}

	/**
	 * The first call reads every field from storage, using "" for any missing key. Later calls
	 * only refresh ip (when empty) and accessMode, so location and user data need loadLocation and
	 * loadUser to change.
	 */
	public static DeviceInfo2 getInstance() {
		if (instance == null) {
			synchronized (DeviceInfo2.class) {
				if (instance == null) {
					LogDatabase storage = StatisticsService.getInstance().getStorage();
					String appId = storage.getString("sysAppKey", "");
					// The sub-version is appended directly with no separator, so it becomes part
					// of the reported version text.
					String appVersion = storage.getString("sysAppVersionName", "") + CloudytraceStatisticsProcessor.getSubVersion();
					String clientType = storage.getString("sysDeviceType", "");
					String producerName = storage.getString("sysDeviceManufacturer", "");
					String clientOSVersion = storage.getString("sysDeviceSDK", "");
					String deviceType = storage.getString("sysDeviceModel", "");
					String deviceToken = storage.getString("sysDeviceID", "");
					String ip = storage.getString("publicIP", "");
					// On the first call accessMode is the stored value. Every later call
					// overwrites it with the live network type.
					String accessMode = storage.getString("sysConnectType", "");
					String operator = storage.getString("sysNetworkProvider", "");
					String channel = storage.getString("sysAppChannel", "");
					String resolution = storage.getString("sysDeviceResolution", "");
					String appName = storage.getString("sysAppName", "");
					String versionCode = storage.getString("sysAppVersionCode", "");
					String packageName = storage.getString("sysPackageName", "");
					String osVersion = storage.getString("sysOperatingSystemName", "");
					String isRoot = storage.getString("sysDeviceRoot", "");
					String apiLevel = storage.getString("sysDeviceApiLevel", "");
					String sdkVersion = storage.getString("sysCloudTraceVersion", "");
					String province = storage.getString("locationProvince", "");
					String city = storage.getString("locationCity", "");
					String longitude = storage.getString("longitude", "");
					String latitude = storage.getString("latitude", "");
					String country = storage.getString("locationCountry", "");
					String street = storage.getString("locationStreet", "");
					String locationCode = storage.getString("locationCode", "");
					String userId = storage.getString("userId", "");
					String userLevel = storage.getString("userLevel", "");
					String isSuper = storage.getString("isSuper", "");
					// The arguments must follow the constructor's parameter order, not the field
					// order. longitude and latitude come before country and street here.
					// isAppLaunch always starts as "0"; nothing in this class changes it.
					instance = new DeviceInfo2(appId, appVersion, clientType,
							producerName, clientOSVersion, deviceType,
							deviceToken, ip, province, city, accessMode,
							operator, userId, channel, sdkVersion, locationCode,
							resolution, appName, versionCode, packageName, osVersion, isRoot,
							apiLevel, longitude, latitude, country, street, userLevel,
							isSuper, "0");
				}
			}
		} else {
			// A non-empty ip is never reread, so a later change to "publicIP" in storage is not
			// picked up. Only an empty or null ip triggers another read.
			if (TextUtils.isEmpty(instance.ip)) {
				instance.ip = StatisticsService.getInstance().getStorage().getString("publicIP", "");
			}
			// This runs on every call after the first, so it always reflects the current network.
			instance.accessMode = DeviceUtils2.getNetworkType(StatisticsService.appContext);
		}
		return instance;
	}

	/**
	 * Keys match the field names except osVersion, which is stored under "OSVersion". Null fields
	 * become null map values.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appId", appId);
		map.put("appVersion", appVersion);
		map.put("clientType", clientType);
		map.put("producerName", producerName);
		map.put("clientOSVersion", clientOSVersion);
		map.put("deviceType", deviceType);
		map.put("deviceToken", deviceToken);
		map.put("ip", ip);
		map.put("province", province);
		map.put("city", city);
		map.put("accessMode", accessMode);
		map.put("operator", operator);
		map.put("userId", userId);
		map.put("channel", channel);
		map.put("sdkVersion", sdkVersion);
		map.put("locationCode", locationCode);
		map.put("resolution", resolution);
		map.put("appName", appName);
		map.put("versionCode", versionCode);
		map.put("packageName", packageName);
		map.put("OSVersion", osVersion);
		map.put("isRoot", isRoot);
		map.put("apiLevel", apiLevel);
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("country", country);
		map.put("street", street);
		map.put("userLevel", userLevel);
		map.put("isSuper", isSuper);
		map.put("isAppLaunch", isAppLaunch);
		return map;
	}
	
	/**
	 * Writes 30 values separated by "|" in constructor order, with no trailing separator. A reader
	 * splitting on "|" relies on this order, and a value that contains "|" would shift every later
	 * field.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(128);
		sb.append(this.appId).append("|");
		sb.append(this.appVersion).append("|");
		sb.append(this.clientType).append("|");
		sb.append(this.producerName).append("|");
		sb.append(this.clientOSVersion).append("|");
		sb.append(this.deviceType).append("|");
		sb.append(this.deviceToken).append("|");
		sb.append(this.ip).append("|");
		sb.append(this.province).append("|");
		sb.append(this.city).append("|");
		sb.append(this.accessMode).append("|");
		sb.append(this.operator).append("|");
		sb.append(this.userId).append("|");
		sb.append(this.channel).append("|");
		sb.append(this.sdkVersion).append("|");
		sb.append(this.locationCode).append("|");
		sb.append(this.resolution).append("|");
		sb.append(this.appName).append("|");
		sb.append(this.versionCode).append("|");
		sb.append(this.packageName).append("|");
		sb.append(this.osVersion).append("|");
		sb.append(this.isRoot).append("|");
		sb.append(this.apiLevel).append("|");
		sb.append(this.longitude).append("|");
		sb.append(this.latitude).append("|");
		sb.append(this.country).append("|");
		sb.append(this.street).append("|");
		sb.append(this.userLevel).append("|");
		sb.append(this.isSuper).append("|");
		sb.append(this.isAppLaunch);
		return sb.toString();
	}

	/**
	 * Labels here differ from the field names. For example appId is written as appKey, deviceToken
	 * as deviceId, sdkVersion as jarVersion, clientType as deviceType, deviceType as model and
	 * osVersion as productName.
	 */
	public String toDetailString() {
		StringBuilder sb = new StringBuilder(128);
		sb.append("{");
		sb.append("appKey=").append('\'').append(this.appId).append('\''); //appKey
		sb.append(", deviceId=").append('\'').append(this.deviceToken).append('\''); //deviceId
		sb.append(", userId=").append('\'').append(this.userId).append('\''); //用户ID
		sb.append(", jarVersion=").append('\'').append(this.sdkVersion).append('\''); //jar包版本
		sb.append(", androidSdkVersion=").append('\'').append(this.clientOSVersion).append('\''); //手机系统版本
		sb.append(", ip=").append('\'').append(this.ip).append('\''); //ip地址
		sb.append(", city=").append('\'').append(this.city).append('\''); //手机所在城市
		sb.append(", version=").append('\'').append(this.appVersion).append('\''); //appVersion
		sb.append(", deviceType=").append('\'').append(this.clientType).append('\''); //clientType
		sb.append(", factory=").append('\'').append(this.producerName).append('\''); //硬件生产厂商
		sb.append(", model=").append('\'').append(this.deviceType).append('\''); //设备型号
		sb.append(", province=").append('\'').append(this.province).append('\''); //手机所在省份
		sb.append(", connectType=").append('\'').append(this.accessMode).append('\''); //手机的联网类型
		sb.append(", provider=").append('\'').append(this.operator).append('\''); //手机网络提供商
		sb.append(", channel=").append('\'').append(this.channel).append('\''); //渠道
		sb.append(", locationCode=").append('\'').append(this.locationCode).append('\''); //地址码
		sb.append(", resolution=").append('\'').append(this.resolution).append('\''); //分辨率
		sb.append(", appName=").append('\'').append(this.appName).append('\''); //appName
		sb.append(", versionCode=").append('\'').append(this.versionCode).append('\''); //versionCode
		sb.append(", packageName=").append('\'').append(this.packageName).append('\''); //软件包名
		sb.append(", productName=").append('\'').append(this.osVersion).append('\''); //操作系统
		sb.append(", isRoot=").append('\'').append(this.isRoot).append('\''); //是否root
		sb.append(", apiLevel=").append('\'').append(this.apiLevel).append('\''); //当前api级别
		sb.append(", country=").append('\'').append(this.country).append('\''); //手机所在国家
		sb.append(", street=").append('\'').append(this.street).append('\''); //手机所在街道
		sb.append(", longitude=").append('\'').append(this.longitude).append('\''); //经度
		sb.append(", latitude=").append('\'').append(this.latitude).append('\''); //纬度
		sb.append(", userLevel=").append('\'').append(this.userLevel).append('\''); //用户等级
		sb.append(", isSuper=").append('\'').append(this.isSuper).append('\''); //是否超级用户
		sb.append(", isAppLaunch=").append('\'').append(this.isAppLaunch).append('\''); //是否是应用启动
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Rereads the location keys into this object. getInstance reads them only once, when the
	 * instance is first built. Missing keys become "".
	 */
	public void loadLocation() {
		LogDatabase storage = StatisticsService.getInstance().getStorage();
		this.province = storage.getString("locationProvince", "");
		this.city = storage.getString("locationCity", "");
		this.longitude = storage.getString("longitude", "");
		this.latitude = storage.getString("latitude", "");
		this.country = storage.getString("locationCountry", "");
		this.street = storage.getString("locationStreet", "");
		this.locationCode = storage.getString("locationCode", "");
	}

	/**
	 * Rereads the user keys into this object. Missing keys become "".
	 */
	public void loadUser() {
		LogDatabase storage = StatisticsService.getInstance().getStorage();
		this.userId = storage.getString("userId", "");
		this.userLevel = storage.getString("userLevel", "");
		this.isSuper = storage.getString("isSuper", "");
	}

	/**
	 * Makes a shallow copy. String fields are immutable, so reassigning a field on the copy leaves
	 * the original unchanged.
	 */
	@Override
	public DeviceInfo2 clone() {
		try {
			return (DeviceInfo2)super.clone();
		} catch (Throwable t) {
			// If cloning fails, the error is logged and this same object is returned, so the
			// caller may be holding the shared instance.
			Logger.error(t);
		}
		return this;
	}
}
