package com.mivaro.maa;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.maa.config.ConfigManager;
import com.mivaro.maa.log.LogUtil2;
import com.mivaro.maa.stat.StatUploader;

import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Process-wide MAA state. All fields are static and are mainly set through setContext.
 */
public class GlobalContext {

	private static Context sContext = null;
	/** HTTP加速功能开关 */
	public static boolean IsHttpFastest = false;
	/** HTTPS加速功能开关 */
	public static boolean IsHttpsFastest = false;
	public static String MAAKey = null;
	public static MAAApi.MaaStatusCallback statusCallback = null;

	public static String ctDeviceToken = "";
	public static String ctUserId = "";
	public static String ctsdkVersion = "";

	public static void Pause() {
		LogUtil2.log("maa", "onBackground");

		try {
			// Nothing is stopped or restarted unless HTTP or HTTPS acceleration was switched on.
			if (!IsHttpFastest && !IsHttpsFastest)
				return;
			StatUploader uploader = StatUploader.getInstance();
			try {
				if (!uploader.started)
					return;
				LogUtil2.log("MAATimer", "stopStatTimer");
				Timer timer = uploader.timer;
				if (timer != null) {
					timer.cancel();
					uploader.timer = null;
				}
				TimerTask timerTask = uploader.uploadTask;
				if (timerTask != null) {
					timerTask.cancel();
					uploader.uploadTask = null;
				}
				// The timer and task are cancelled before stats are flushed. started is then
				// cleared so Resume can start the timer again.
				uploader.uploadStat(getContext());
				uploader.started = false;
			} catch (Exception e) {
				LogUtil2.logWarn("MAATimer", "StatTimerTask--stopTimer failure");
			}
		} catch (Exception e) {

		}
	}

	public static void Resume() {
		LogUtil2.log("maa", "onForeground");
		try {
			if (!IsHttpFastest && !IsHttpsFastest)
				return;
			updateMAAConfig();
			StatUploader.getInstance().startTimer(-1);
		} catch (Exception e) {

		}

	}

	/**
	 * 获取应用上下文
	 */
	public static Context getContext() {
		return sContext;
	}

	public static boolean isUseHttpsMaa(URL url) {
		return isUseHttpsMaa(url.toString(), url.getHost());
	}

	/**
	 * 是否需要用https maa
	 */
	public static boolean isUseHttpsMaa(String url, String host) {
		// HTTPS MAA is used when the host or full URL is whitelisted, or when HTTPS filtering is
		// off.
		if (MAAGlobal.whiteListHttps.contains(host)
				|| MAAGlobal.whiteListHttps.contains(url) || !MAAGlobal.isMAAFilterHttps) {
			return true;
		}
		return false;
	}

	/**
	 * 设置MAA全局Context环境
	 * 
	 * @param context
	 * @param httpFastest
	 *            是否开启httpMaa
	 * @param httpsFastest
	 *            是否开启httpsMaa
	 * @param key
	 *            业务方配置的key
	 */
	public static void setContext(final Context context,
			boolean requestLanuageOverseas,
			boolean needToShutdownFastestIfOverseas, boolean httpFastest,
			boolean httpsFastest, String key) {
		try {
			Context applicationContext = context.getApplicationContext();
			IsHttpFastest = httpFastest;
			IsHttpsFastest = httpsFastest;
			// The switches are overwritten even on this early return. The key and context stay as
			// they were.
			if (!IsHttpFastest && !IsHttpsFastest)
				return;
			MAAKey = key;
			// Only the first enabled call stores the context and requests config with true, and
			// only if the key is non-empty. Later calls update just the switches and the key.
			if (sContext == null) {
				synchronized (GlobalContext.class) {
					if (sContext == null && sContext != applicationContext) {
						sContext = applicationContext;
						if (!TextUtils.isEmpty(key)) {
							ConfigManager.getInstance().requestConfig(httpFastest, 
									httpsFastest,
									key, 
									sContext,
									true);
						}
					}
				}

			}
		} catch (Exception e) {

		}
	}

	/**
	 * 补充一些网络统计使用到的信息
	 */
	public static void setExtraInfo(String ctsdkVersion, String ctDeviceToken) {
		GlobalContext.ctsdkVersion = ctsdkVersion;
		GlobalContext.ctDeviceToken = ctDeviceToken;
	}

	/**
	 * 更新MAA配置 检测MAA配置更新
	 */
	public static void updateMAAConfig() {
		// Nothing is requested before a context is stored or while the key is empty. This call
		// passes false where setContext passes true.
		if (getContext() != null && !TextUtils.isEmpty(GlobalContext.MAAKey)) {
			ConfigManager.getInstance().requestConfig(IsHttpFastest, 
					IsHttpsFastest, 
					GlobalContext.MAAKey,
					getContext(), false);
		}
	}

}
