package com.sn.scan.scanner;

import android.content.Context;

import com.mivaro.mobile.epa.utils.appscan.AppScanCallback;

import com.sn.scan.callback.ScanCallback;
import com.sn.scan.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tmsdk.common.ITMSApplicaionConfig;
import tmsdk.common.TMSDKContext;
import tmsdk.common.module.qscanner.QScanListener;
import tmsdk.common.module.qscanner.QScanResultEntity;
import tmsdk.common.module.qscanner.QScannerManagerV2;
import tmsdk.fg.creator.ManagerCreatorF;

/**
 * Wraps the scanner SDK. init prepares it, and scanPackages scans on a new thread and reports
 * through a callback that must be an AppScanCallback.
 */
public class AppScanner {
	private Context context;
	private boolean scanStarted;
	private String packageName;
	private String softName;
	private String tag;
	private String sha1;
	private QScannerManagerV2 scannerManager;
	private List<AppInfo> scanResults;

	public AppScanner(Context context) {
		this.context = context;

	}

	private static AppScanner instance;

	/**
	 * The first caller's context is kept, and contexts passed later are ignored.
	 */
	public static AppScanner getInstance(Context context) {
		if (instance == null) {
			synchronized (AppScanner.class) {
				if (instance == null) {
					instance = new AppScanner(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Static, so the SDK context is set up once per process. init still fetches and initialises
	 * the scanner manager on every call.
	 */
	public static boolean tmsdkInited = false;

	public void init() {
		if (!tmsdkInited) {
			TMSDKContext.setTMSDKLogEnable(false);
			TMSDKContext.setAutoConnectionSwitch(true);
			TMSDKContext.init(context, null, new ITMSApplicaionConfig() {
				@Override
				public HashMap<String, String> config(Map<String, String> arg0) {
					// Returns a copy of the given map, so the SDK configuration is passed through
					// unchanged.
					HashMap<String, String> map = new HashMap<String, String>(arg0);
					return map;
				}
			});
			tmsdkInited = true;
		}
		scannerManager = ManagerCreatorF.getManager(QScannerManagerV2.class);
		int ret = scannerManager.initScanner();
		if (0 != ret) {
		}
	}

	public void scanPackages(ScanCallback scanresult) {
		// Set before the thread starts. A second call replaces the callback for any scan still
		// running.
		this.callback = scanresult;
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				AppScanner.this.scannerManager.scanInstalledPackages(6, null, new ScanResultListener(),
						4, 0L);
			}
		});
		t.start();
	}

	private ScanCallback callback;

	private class ScanResultListener implements QScanListener {

		@Override
		public void onScanStarted(int taskId) {

		}

		@Override
		public void onScanProgress(int taskId, int progress, int total, String packageName, String appName) {
			// Only name and package are known during progress, so the other fields keep their
			// defaults.
			AppInfo info = new AppInfo();
			info.appName = appName;
			info.packageName = packageName;
			((AppScanCallback) callback).onProgress(progress, total, info);
		}

		@Override
		public void onScanPaused(int arg0) {

		}

		@Override
		public void onScanError(int arg0) {

		}

		@Override
		public void onScanFinished(int taskId, List<QScanResultEntity> list) {
			scanResults = new ArrayList<AppInfo>();
			if (scanResults.size() > 0) {
				scanResults.clear();
			}
			// Map the scan result codes to app levels 1 to 4
			for (QScanResultEntity entity : list) {
				// Entities with any other result code are left out of the results.
				int appType = entity.scanResult;
				if (appType == 260) {
					AppInfo info = new AppInfo();
					fillAppInfo(entity, info, 1);
					scanResults.add(info);
				} else if (appType == 259) {
					AppInfo info = new AppInfo();
					fillAppInfo(entity, info, 2);
					scanResults.add(info);
				} else if (appType == 261) {
					AppInfo info = new AppInfo();
					fillAppInfo(entity, info, 3);
					scanResults.add(info);
				} else if (appType == 262) {
					AppInfo info = new AppInfo();
					fillAppInfo(entity, info, 4);
					scanResults.add(info);
				}

				entity.plugins.size();
				
			}
			((AppScanCallback) callback).onFinished(scanResults);
		}

		@Override
		public void onScanContinue(int arg0) {

		}

		@Override
		public void onScanCanceled(int arg0) {

		}
	}

	/**
	 * Uses the scanner's own fields as scratch. As a result, isDanger is always true, apkMd5 and
	 * sha1 are always empty, and isSystemApp is true only for level 1.
	 */
	private void fillAppInfo(QScanResultEntity entity, AppInfo appToFill, int appLevel) {
		String path = entity.path;
		softName = entity.softName;
		scanStarted = true;
		packageName = entity.packageName;
		tag = "";
		sha1 = "";
		appToFill.appPermissions = null;
		appToFill.appName = softName;
		appToFill.isDanger = scanStarted;
		appToFill.packageName = packageName;
		appToFill.apkMd5 = tag;
		appToFill.sha1 = sha1;
		appToFill.appLevel = appLevel;
		appToFill.appPath = path;
		appToFill.isSystemApp = appLevel == 1;
	}

}
