package com.mivaro.sastatistics.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.sastatistics.http.HttpService;
import com.mivaro.sastatistics.http.VolleyService;
import com.mivaro.sastatistics.httpstrustmanager.HttpsTrustManager;
import com.mivaro.sastatistics.tools.db.SdkContextCache;
import com.mivaro.sastatistics.tools.encrypt.CryptoProvider;
import com.mivaro.sastatistics.tools.entity.AbsBizData;
import com.mivaro.sastatistics.tools.entity.AbsBizData.CustomBiz;
import com.mivaro.sastatistics.tools.entity.AbsBizData.LaunchBiz;
import com.mivaro.sastatistics.tools.entity.AbsBizData.LaunchStartBiz;
import com.mivaro.sastatistics.tools.entity.AbsBizData.LoginBiz;
import com.mivaro.sastatistics.tools.entity.AbsBizData.OrderBiz;
import com.mivaro.sastatistics.tools.entity.AbsBizData.PageBiz;
import com.mivaro.sastatistics.tools.entity.AbsBizData.PageInBiz;
import com.mivaro.sastatistics.tools.entity.AbsBizData.PlayBiz;
import com.mivaro.sastatistics.tools.entity.AbsBizData.RegisterBiz;
import com.mivaro.sastatistics.tools.entity.AbsBizData.SearchBiz;
import com.mivaro.sastatistics.tools.entity.ArrayMap;
import com.mivaro.sastatistics.tools.entity.ServerConfigEntity;
import com.mivaro.sastatistics.tools.entity.ServerConfigEntity.AppConfig;
import com.mivaro.sastatistics.tools.entity.ServerConfigEntity.EncryptConfig;
import com.mivaro.sastatistics.tools.entity.ServerConfigEntity.ParseConfig;
import com.mivaro.sastatistics.tools.entity.ServerConfigEntity.RealtimeUploadEventNameInfo;
import com.mivaro.sastatistics.tools.entity.ServerConfigEntity.SdkConfig;
import com.mivaro.sastatistics.tools.entity.ServerConfigEntity.UploadConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

/**
 * SDK配置内容
 * 
 */
public class StatisticsConfig {
	
	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built object.
	 */
	private static volatile StatisticsConfig instance;
    private Context context;
	//默认生产环境
	private int urlEnvironment=1;
	/**
	 * Any non-zero value selects https in buildBaseUrl.
	 */
	private int httpsEnabled = 1;
	private String appCode = "";
	private ArrayMap<AbsBizData> bizDataMap;
	private CryptoProvider encryptor;
	private VolleyService httpService;
	private ServerConfigEntity serverConfig;
	//已浏览的ui
	private List<WeakReference<Activity>> visitedActivities;
	//服务器时间校准
	private long serverTime = -1;
	/**
	 * SystemClock.elapsedRealtime taken when serverTime was accepted. getCurrentTimeString
	 * advances serverTime by the elapsed time since then.
	 */
	private long serverTimeSyncElapsed = -1;
	
	private boolean oaidEnabled = false;
	//上传间隔类型
	private int uploadType;
	/**
	 * Empty until the first appConfig is accepted. An appConfig whose version equals this one is
	 * ignored.
	 */
	private String configVersion = "";

	private StatisticsConfig(Context ctx) {
	    this.context = ctx;
		//SDK缓存初始化，将context存起来
		SdkContextCache.init(ctx);

		//已访问ui
		visitedActivities = new ArrayList<WeakReference<Activity>>();
		//服务端配置内容
		serverConfig = new ServerConfigEntity();
		//公钥加密类
		encryptor = new CryptoProvider();

		//http操作
		httpService = VolleyService.getInstance(ctx);
		//https验证配置
		if (SdkLogger.isVerbose()) {
			// The SSL factory and hostname verifier are only configured when verbose logging is
			// on. Any failure here is dropped.
			try {
				httpService.configureSsl(HttpsTrustManager.getDefaultSSLSocketFactory(), new HostnameVerifier() {

					@Override
					public boolean verify(String hostname, SSLSession session) {
						if (SdkLogger.isVerbose()) {
							SdkLogger.warn("RemoteService.createconnection", "HostnameVerifier:" + hostname);
						}
						return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
					}
				});
			} catch (Throwable ignore) {
			}
		}
		
		//业务容器
		bizDataMap = new ArrayMap<AbsBizData>();
		// Keys are the biz type codes matched against logsSwitch entries, and one class may serve
		// several codes.
		bizDataMap.put(1, new PageBiz(1));
		bizDataMap.put(19, new PageInBiz(19));
		bizDataMap.put(2, new CustomBiz(2));
		bizDataMap.put(3, new SearchBiz(3));
		bizDataMap.put(4, new RegisterBiz(4));
		bizDataMap.put(8, new CustomBiz(8));
		bizDataMap.put(9, new CustomBiz(9));
		bizDataMap.put(11, new OrderBiz(11));
		bizDataMap.put(13, new CustomBiz(13));
        bizDataMap.put(18, new LaunchBiz(18));
        bizDataMap.put(17, new LaunchStartBiz(17));
        bizDataMap.put(14, new PlayBiz(14));
        bizDataMap.put(15, new PlayBiz(15));
        bizDataMap.put(21, new PlayBiz(21));
        bizDataMap.put(20, new LoginBiz(20));
        bizDataMap.put(22, new PlayBiz(22));
	}

	public static StatisticsConfig getInstance(Context ctx) {
		if (instance == null) {
			synchronized (StatisticsConfig.class) {
				if (instance == null) {
					// Only the application context is kept. On later calls the ctx argument is
					// ignored.
					ctx = ctx.getApplicationContext();
					instance = new StatisticsConfig(ctx);
				}
			}
		}
		return instance;
	}

	private boolean isHttpsEnabled() {
		return httpsEnabled != 0;
	}

	private StringBuilder buildBaseUrl() {
		StringBuilder ret = new StringBuilder();
		ret.append(isHttpsEnabled() ? "https://" : "http://");
		// 0, 2 and 3 each select their own host. Any other value, including the default 1, uses
		// the default host.
		switch (urlEnvironment) {
		case 0:
			ret.append("clicksit.analytics.example/");
			break;
		case 3:
			ret.append("clickpre.analytics.example/");
			break;
        case 2:
            ret.append("clickxgpre.analytics.example/");
            break;
		default:
			ret.append("click.analytics.example/");
		}
		// The setting that points the app at the stand-in server replaces the host.
		return new StringBuilder(Environment_Config.standIn(ret.toString()));

	}
	
	public final void applyRealtimeUpload() {
		ServerConfigEntity.RealtimeUploadEventNameInfo realtimeUploadEventNameInfo = getRealtimeUploadEventNameInfo();
		
		if (realtimeUploadEventNameInfo == null) {
			return;
		}
		
		try {
			// Any throw stops the pass, so earlier biz entries may already be updated while later
			// ones are not.
			for (AbsBizData bizData : bizDataMap) {
				List<AbsBizData.Info> bizDataInfoList = new ArrayList<AbsBizData.Info>(bizData.size());
				
				bizDataInfoList.addAll(bizData.getMemoryBizInfoList());
				bizDataInfoList.addAll(bizData.getDiskBizInfoList());
				
				// isOnline is checked before each info. The first time it is true, the remaining
				// infos of that biz are skipped.
				for (AbsBizData.Info bizDataInfo : bizDataInfoList) {
					if (!bizData.isOnline()) {
						bizData.setRealtimeUpload(realtimeUploadEventNameInfo, bizDataInfo);
						continue;
					}
					
					break;
				}
			}
		} catch (Throwable ignore) {
		}
	}
	
	protected final String[] getPageIdArray() {
		// With no appConfig or no pageIdArr this is empty. "a,b" gives {"a","b"}, and an empty
		// string gives one empty element.
		String[] pageIdArray = new String[0];
		if (serverConfig.isNotNullAppConfig()) {
			if (serverConfig.appConfig.pageIdArr != null) {
				pageIdArray = serverConfig.appConfig.pageIdArr.split(",");
			}
		}
		return pageIdArray;
	}
	
	protected final boolean hasSdkConfig() {
		return serverConfig.isNotNullSdkConfig();
	}

	@Nullable
	protected final List<ParseConfig> getParseConfigs() {
		if (serverConfig.isNotNullAppConfig()) {
			return serverConfig.appConfig.parseConfig;
		}
		return null;
	}
	
	protected final boolean hasServerTime() {
		return (serverTime > 0L);
	}

	protected final HttpService getHttpService() {
		return httpService;
	}
	
	protected final String getServerTimeString() {
		return getCurrentTimeString(hasServerTime());
	}

	public final CryptoProvider getEncryptor() {
		return encryptor;
	}
	
	public final String getAppCode() {
		return appCode;
	}

	public final boolean isOaidEnabled() {
		return oaidEnabled;
	}

	
	protected final String getSaSdkLogUrl() {
		return buildBaseUrl().append("sa/saSdkLog.gif").toString();
	}
	
	protected final String getSdkConfigUrl() {
		if (TextUtils.isEmpty(appCode)) {
			return buildBaseUrl().append("sa/phoneSDKConfig.gif").toString();
		} else {
			// appCode is appended to the query as given.
			return buildBaseUrl().append("sa/conf/appSDKConfig.gif?i=").append(appCode).toString();
		}
	}
	
	public final RealtimeUploadEventNameInfo getRealtimeUploadEventNameInfo() {
		if (!serverConfig.isNotNullAppConfig()) {
			return null;
		}
		
		return serverConfig.appConfig.realtimeUploadEventName;
	}
	
	public final int getRequestInterval() {
		if (serverConfig.isNotNullAppConfig() && serverConfig.appConfig.requestInterval > 0) {
			return serverConfig.appConfig.requestInterval;
		} else {
			// -1 means no positive interval came from the server.
			return -1;
		}
	}
	
	public final AppConfig getAppConfig() {
		if (!serverConfig.isNotNullAppConfig()) {
			return null;
		}
		
		return serverConfig.appConfig;
	}
	
	/*	设置	*/
	public final void setUrlEnvironment(int urlEnvironment) {
		if (SdkLogger.isVerbose()) {
            SdkLogger.info("StatisticsConfig", "setUrlsitOrprd--prdorsit : " + urlEnvironment);
		}
        this.urlEnvironment = urlEnvironment;
	}

	public final void setHttpsSwitch(int httpstate) {
		if (SdkLogger.isVerbose()) {
            SdkLogger.info("StatisticsConfig", "setHttpsSwitch--code:" + httpstate);
		}
		this.httpsEnabled = httpstate;
	}


	public final void setUploadType(int type) {
		// The type is stored even when no UploadConfig exists, and periods are then left
		// unchanged.
		this.uploadType = type;
		UploadConfig uploadConfig = serverConfig.getUploadConfig(this.uploadType);

		if (uploadConfig != null) {
			AppConfig appConfig = serverConfig.appConfig;
			ArrayMap<AbsBizData> bizDataSet = bizDataMap;
			int period;
			
			for (AbsBizData bizData : bizDataSet) {
				period  = bizData.getUploadPeriod(appConfig, uploadConfig);
				bizData.setPeriod(period);
			}
			if (SdkLogger.isVerbose()) {
                SdkLogger.info("StatisticsConfig", "set upload interval type:" + this.uploadType);
			}
		}
	}

	protected final ArrayMap<AbsBizData> getBizDataMap() {
		return bizDataMap;
	}

	/**
	 * Logging stays open by default: with no appConfig, an empty logsSwitch, or an unregistered
	 * type. Only a biz marked closed returns false.
	 */
	protected final boolean isLogOpen(int bizType) {
		if (!serverConfig.isNotNullAppConfig()) {
			return true;
		}

		if (TextUtils.isEmpty(serverConfig.appConfig.logsSwitch)) {
			return true;
		}
		
		AbsBizData bizConfig = bizDataMap.get(bizType);
		if (bizConfig == null || !bizConfig.isLogClose()) {
			return true;
		}
		return false;
	}
	
	public final void setUploadPeriod(int period) {
		// With an appConfig, the given period only replaces periods the server values make
		// illegal. Without one, every biz takes it.
		if (serverConfig.isNotNullAppConfig()) {
			UploadConfig uploadConfig = serverConfig.getUploadConfig(uploadType);
			
			for (AbsBizData bizData : bizDataMap) {
				if (!bizData.isLegalPeriod(bizData.getUploadPeriod(serverConfig.appConfig, uploadConfig))) {
					bizData.setPeriod(period);
				}
			}
		} else {
			for (AbsBizData bizData : bizDataMap) {
				bizData.setPeriod(period);
			}
		}
	}

	

	/**
	 * Accepts two shapes: a wrapper holding sdkConfig, appConfig and encryptConfig, or a bare
	 * SdkConfig object. Null returns the current config unchanged.
	 */
	protected final ServerConfigEntity updateServerConfig(JSONObject serverConfigJsonObject) {
		if (serverConfigJsonObject == null) {
			return serverConfig;
		}

		SdkConfig sdkConfig = null;
		EncryptConfig encryptConfig = null;
		AppConfig appConfig = null;
		if (serverConfigJsonObject.has("sdkConfig")) {
			appConfig = JSONUtil.fromJson(serverConfigJsonObject.optString("appConfig"), AppConfig.class);
			sdkConfig = JSONUtil.fromJson(serverConfigJsonObject.optString("sdkConfig"), SdkConfig.class);
			JSONObject encryptConfigObject = serverConfigJsonObject.optJSONObject("encryptConfig");
			// An EncryptConfig is built even without an encryptConfig object, and it is applied to
			// the encryptor below. Only "ena" equal to "false" in any case turns encryption off.
			encryptConfig = new EncryptConfig();
			if (encryptConfigObject != null) {
				if ("false".equalsIgnoreCase(encryptConfigObject.optString("ena"))) {
					encryptConfig.encrypt = false;
				}
				encryptConfig.pubKey = encryptConfigObject.optString("pub");
				encryptConfig.pubVersion = encryptConfigObject.optString("version");
			}
		} else {
			sdkConfig = JSONUtil.fromJson(serverConfigJsonObject.toString(), SdkConfig.class);
		}

		// A null appConfig.version sets configVersion to null, so every later appConfig counts as
		// new.
		if (appConfig != null && (TextUtils.isEmpty(configVersion) || !configVersion.equals(appConfig.version))) {
			configVersion = appConfig.version;
			// Replaced before the try, so a throw below keeps the new appConfig with periods and
			// log switches only partly updated.
			serverConfig.appConfig = appConfig;
			
			try {
				UploadConfig uploadConfig = serverConfig.getUploadConfig(this.uploadType);
				if (SdkLogger.isVerbose()) {
					SdkLogger.info("StatisticsConfig", "read upload interval type:" + this.uploadType);
				}

				ArrayMap<AbsBizData> bizDataSet = bizDataMap;
				int period, size;
				for (AbsBizData bizData : bizDataSet) {
					period  = bizData.getUploadPeriod(appConfig, uploadConfig);
					bizData.setPeriod(period);

					size  = bizData.getUploadSize(appConfig);
					bizData.setMaxSize(size);
				}

                /*
                 * OAID相关
                 */
                if ("8Ox".equals(appCode) && "samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                    // With this appCode on a samsung device, OAID stays off whatever the server
                    // sends.
                    oaidEnabled = false;
                } else if ("0".equals(appConfig.oaidSwitch)) {
                    oaidEnabled = false;
                } else if (appConfig.oaidmodSwitch != null && appConfig.oaidmodSwitch.length > 0) {
                    // oaidmodSwitch entries match the manufacturer ignoring case, or the device
                    // model exactly. Any match keeps OAID off.
                    boolean hasFilter = false;
                    if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
                        for (String filterManufacturer : appConfig.oaidmodSwitch) {
                            if (Build.MANUFACTURER.equalsIgnoreCase(filterManufacturer)) {
                                hasFilter = true;
                            }
                        }
                    }
                    if (!hasFilter) {
                        DeviceInfo2.getInstance(context);
                        String devModel = DeviceInfo2.getDeviceModel();
                        for (String filterModel : appConfig.oaidmodSwitch) {
                            if (devModel.equals(filterModel)) {
                                hasFilter = true;
                            }
                        }
                    }
                    if (hasFilter) {
                        oaidEnabled = false;
                    } else {
                        // Init runs before the flag is set, so oaidEnabled is never true ahead of
                        // DeviceIdHelper.init.
                        DeviceIdHelper.init(context); // 支持OAID
                        oaidEnabled = true;
                    }
                } else {
                    DeviceIdHelper.init(context); // 支持OAID
                    oaidEnabled = true;
                }


                /*
				 *  设置日志是否上传
				 */
				//从后台配置获取logsSwitch
				String logsSwitch = appConfig.logsSwitch;
				// Example: "1,2,18" becomes [1,2,19], closing types 1, 2 and 19. Entries are not
				// trimmed, so " 2" matches no type.
				List<String> logsSwitchList = null;
				if (!TextUtils.isEmpty(logsSwitch)) {
					logsSwitchList = new ArrayList<String>(Arrays.asList(logsSwitch.split(",")));
					logsSwitchList.remove("18"); // 18 总是发送
					logsSwitchList.remove("17"); // 17 总是发送
					// 1 和 19 联动到同一个开关
					if (logsSwitchList.contains("1") && !logsSwitchList.contains("19")) {
						logsSwitchList.add("19");
					} else if (logsSwitchList.contains("19") && !logsSwitchList.contains("1")) {
						logsSwitchList.add("1");
					}
				}
				// Every biz is reset here, so types missing from the new list reopen, and an empty
				// logsSwitch opens all.
				for (AbsBizData bizData : bizDataSet) {
					if (logsSwitchList != null && logsSwitchList.contains(String.valueOf(bizData.getType()))) {
						bizData.setLogClose(true);
					} else {
						bizData.setLogClose(false);
					}
				}

			} catch (Throwable e) {
				if (SdkLogger.isVerbose()) {
					SdkLogger.warnWithThrowable("StatisticsConfig", "read logsSwitch throwable ", e);
				}
			}
		}

		if (sdkConfig != null) {
			serverConfig.sdkConfig = sdkConfig;
			
			// A missing, non-numeric or non-positive serverTime leaves the previous sync
			// untouched.
			long serverTime = -1L;
			try {
				serverTime = Long.valueOf(sdkConfig.serverTime);
			} catch (NumberFormatException e) {
			}
			if (serverTime > 0) {
				this.serverTime = serverTime;
				serverTimeSyncElapsed = SystemClock.elapsedRealtime();
			}
		}
		
		if (encryptConfig != null) {
			serverConfig.encryptConfig = encryptConfig;
			encryptor.applyConfig(encryptConfig);
		}
		
		return serverConfig;
	}
	
	public final void setAppCode(String appCode) {
		// Null is stored as empty, which sends getSdkConfigUrl to the phone endpoint.
		this.appCode = appCode == null ? "" : appCode;
	}
	/**
	 * Only the first reference to this activity is removed, and cleared references stay in the
	 * list.
	 */
	public final void unregisterActivity(Activity activity) {
        int activityIndex = -1;
        for (int i = 0; i < visitedActivities.size(); i++) {
            if (visitedActivities.get(i).get() == activity) {
                activityIndex = i;
                break;
            }
        }
        if (activityIndex != -1) {
            visitedActivities.remove(activityIndex);
        }
	}
	

	/**
	 * Shifts launchTime by the gap between the stored serverTime and the current wall clock. With
	 * serverTime 1000 and now 900, "5000" becomes "5100". Non-numeric input is returned unchanged.
	 */
	protected final String correctLaunchTime(String launchTime) {
		if (!TextUtils.isEmpty(launchTime)) {
			try {
				long currentTime = System.currentTimeMillis();
				long interval = serverTime - currentTime;

				if (SdkLogger.isVerbose()) {
                    SdkLogger.info("StatisticsConfig", "need to correct launch time=" + launchTime + ",interval=" + interval);
				}

				launchTime = String.valueOf(Long.parseLong(launchTime) + interval);
			} catch (NumberFormatException e) {
			}
		}
		return launchTime;
	}

	protected final String getCurrentTimeString(boolean isServertTime) {
		if (isServertTime) {
			// Example: serverTime 1000000, synced at elapsed 50000, now elapsed 53000, gives
			// "1003000".
			long elapsedRealtime = SystemClock.elapsedRealtime() - serverTimeSyncElapsed;
			return String.valueOf(serverTime + elapsedRealtime);
		} else {
			return StatisticsUtils.currentTimestamp();
		}
	}

	public final void registerActivity(Activity activity) {
        boolean registered = false;
        // Matched by identity, so the same activity is listed once.
        for (WeakReference<Activity> reference : visitedActivities) {
            if (reference.get() == activity) {
                registered = true;
                break;
            }
        }
        if (!registered) {
            visitedActivities.add(new WeakReference<Activity>(activity));
        }

		if (SdkLogger.isVerbose()) {
            SdkLogger.info("StatisticsConfig", "visit ui size is " + visitedActivities.size());
        }
	}


}
