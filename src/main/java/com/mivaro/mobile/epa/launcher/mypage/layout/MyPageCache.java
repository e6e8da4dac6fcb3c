package com.mivaro.mobile.epa.launcher.mypage.layout;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.launcher.mypage.MyPageConfigKeys;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;

/**
 * 
 *         我的页面的缓存管理
 */
public class MyPageCache {

	private static Context context = null;

	/**
	 * 单例返回
	 * 
	 * @param context
	 * @return
	 */
	public static final MyPageCache init(Context context) {
		// Every init call replaces the shared context that all cache reads and writes use.
		MyPageCache.context = context;
		return MyPageCacheHolder.instance;
	}

	/**
	 * 单例构造
	 */
	private MyPageCache() {
	}

	/**
	 * 公告缓存获取
	 * @return
	 */
	public String getNotice() {
		String value = null;
		// The logged-in and logged-out states keep separate cache keys. The key is chosen by the
		// login state at the moment of the call.
		if (EPApp.instance.isLoggedIn()) {
			value = PreferenceUtil.getString(context, "myPageNoticeResponse");
		} else {
			value = PreferenceUtil.getString(context, "myPageNoticeResponseLogout");
		}
		if (TextUtils.isEmpty(value)) {
			// An empty or missing cache falls back to MyPageConfigKeys.menuConfigKey.
			value = MyPageConfigKeys.menuConfigKey;
		}
		return value;
	}

	/**
	 * 取得工具缓存
	 * @return
	 */
	public String getToolIcon() {
		String value = null;
		if (EPApp.instance.isLoggedIn()) {
			value = PreferenceUtil.getString(context,
					"myPageToolIconResponse");
		} else {
			value = PreferenceUtil.getString(context,
					"myPageToolIconResponseLogout");
		}
		if (TextUtils.isEmpty(value)) {
			// An empty or missing cache falls back to MyPageConfigKeys.bannerConfigKey.
			value = MyPageConfigKeys.bannerConfigKey;
		}
		return value;
	}

	/**
	 * 图片url地址
	 * @return
	 */
	public String getTopBackground() {
		// This key is shared by both login states, and it defaults to "".
		return PreferenceUtil.getStringOrDefault(context,
				"myPageTopBackgroundResponse", "");
	}

	/**
	 * 设置图片地址
	 * @param url
	 */
	public void setTopBackground(String url) {
		PreferenceUtil.putString(context,
				"myPageTopBackgroundResponse", url);
	}

	/**
	 * 获取内容缓存
	 * @return
	 */
	public String getFloorConf() {
		String value = null;
		if (EPApp.instance.isLoggedIn()) {
			value = PreferenceUtil.getString(context,
					"myPageFloorConfResponse");
		} else {
			value = PreferenceUtil.getString(context,
					"myPageFloorConfResponseLogout");
		}
		
		if (TextUtils.isEmpty(value)) {
			// An empty or missing cache falls back to MyPageConfigKeys.headerConfigKey.
			value = MyPageConfigKeys.headerConfigKey;
		}
		return value;
	}

	/**
	 * 刷新公告缓存
	 * @param noticeAllItemString
	 */
	public void setNotice(String noticeAllItemString) {
		// The write goes under the current login state's key. Calling this during a login change
		// can store data under the other state's key.
		if (!EPApp.instance.isLoggedIn()) {
			PreferenceUtil.putString(context,
					"myPageNoticeResponseLogout", noticeAllItemString);
		} else {
			PreferenceUtil.putString(context,
					"myPageNoticeResponse", noticeAllItemString);
		}
	}

	/**
	 * 刷新图标缓存
	 */
	public void setToolIcon(String value) {
		if (!EPApp.instance.isLoggedIn()) {
			PreferenceUtil.putString(context,
					"myPageToolIconResponseLogout", value);
		} else {
			PreferenceUtil.putString(context,
					"myPageToolIconResponse", value);
		}
	}

	/**
	 * 刷新内容区缓存
	 * @param value
	 */
	public void setFloorConf(String value) {
		if (!EPApp.instance.isLoggedIn()) {
			PreferenceUtil.putString(context,
					"myPageFloorConfResponseLogout", value);
		} else {
			PreferenceUtil.putString(context,
					"myPageFloorConfResponse", value);
		}
	}

	/**
	 * 清除缓存
	 * @param loggedIn
	 */
	public void clearCache(boolean loggedIn) {
		// Only the logged-in keys are cleared, and false does nothing. Writing "" makes the
		// getters return their config-key defaults.
		if (loggedIn) {
			PreferenceUtil.putString(context,
					"myPageToolIconResponse", "");

			PreferenceUtil.putString(context,
					"myPageFloorConfResponse", "");

			PreferenceUtil.putString(context,
					"myPageNoticeResponse", "");
		}
	}

	private static class MyPageCacheHolder {
		private static final MyPageCache instance = new MyPageCache();
	}
}
