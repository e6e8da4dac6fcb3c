package com.mivaro.mobile.epa.launcher.home.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.launcher.IconCache;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.net.HomeNetDataHepler;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding the current user's home icon list. It is saved in HomePrefs under userId +
 * "-home" as {"key_b": "1" or "0", "key_c": {"timestamp", "userId", "icondata"}}, and synced with
 * the server by comparing timestamps.
 */
public class HomeIconsModel {
	private final static String ICON_DEFINED = "1";
	private final static String ICON_DEFAULT = "0";
	private final static String USER_FLAG = "key_b";
	private final static String DATA = "key_c";
	private final static String ACCOUNT = "-home";
	private final static String TIMESTAMP_KEY = "timestamp";
	private final static String USERID_KEY = "userId";
	private final static String ICONDATA_KEY = "icondata";
	public static final int MAX_SIZE = 20;
	private List<Icon> mIconList;
	private IconCache mNativeFilter;
	private HomePrefs mSprefsHome;
	private HomeNetDataHepler mSelfDefineDataHelper;
	private String mCacheTimeStamp;
	private String mCacheUserId;
	private String mUserId;

	private boolean isUserDefined;
	private getSelfDefineHomeIconCallBack mGetSDHCallBack;

	// 未定制前的icon排序
	private String[] HOME_ICON = new String[] { "lqb", "rxd", "rxf", "lc",
			"snbank", "sjcz", "zz", "jijin", "bx", "homemore" };

	/**
	 * Produces 14-digit timestamps. Shared by every instance because it is static.
	 */
	private static SimpleDateFormat timeDateFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	private static HomeIconsModel mInstance;

	public static HomeIconsModel getInstance() {
		if (mInstance == null) {
			synchronized (HomeIconsModel.class) {
				if (mInstance == null) {
					mInstance = new HomeIconsModel();
				}
			}
		}
		return mInstance;
	}

	// 列表未满时在末尾加入“更多”
	private void addMoreIcon() {
		// Adding only below MAX_SIZE keeps the list at 20 entries or fewer.
		if (mIconList != null && mIconList.size() < HomeIconsModel.MAX_SIZE) {
			Icon homeIcon = mNativeFilter
					.getIcon("homemore");
			if (homeIcon != null) {
				mIconList.add(homeIcon);
			}
		}
	}

	/**
	 * Builds at most MAX_SIZE icons, with "homemore" always last. A null or empty array leaves
	 * mIconList untouched. When loading from the server for a customised list with needSavetoSP
	 * false, the list is not replaced.
	 */
	public void analyzeJson(JSONArray jsonarray, boolean fromLocal,
			boolean needSavetoSP) throws JSONException {

		Icon moreIcon = null;
		if (jsonarray == null) {
			return;
		}
		if (jsonarray.length() > 0) {
			int length = jsonarray.length();
			// Entries from index 20 on are never read, so a "homemore" there is ignored.
			if (length > MAX_SIZE) {
				// 把大于20的数据砍掉
				length = MAX_SIZE;
			}
			List<Icon> iconList = new ArrayList<Icon>();
			boolean recordMoreIcon = false;
			for (int i = 0; i < length; i++) {
				JSONObject job = jsonarray.getJSONObject(i);
				Icon icon = new Icon();
				icon.setAppFunction(job.optString("appFunction", ""));
				icon.setAppFunctionName(job.optString(
						"appFunctionName", ""));
				icon.setAppPicUrl(job.optString("appPicUrl", ""));
				icon.setImgWord(job.optString("imgWord", ""));
				icon.setJoinType(job.optString("joinType", ""));
				icon.setSignUrl(job.optString("signUrl", ""));
				icon.setSignTime(job.optInt("signTime", 0));
				icon.setUrl(job.optString("url", ""));
				icon.setSceneId(job.optString("sceneId", ""));
				icon.setGuestid(job.optString("cgCode", ""));
				icon.setAdid(job.optString("adid", ""));
				icon.setDataSource(job.optString("dataSource", ""));
				icon.setDataRoute(job.optString("dataRoute", ""));
				icon.setProductID(job.optString("productID", ""));
				// 为了避免无法匹配的情况，如果利用本身功能码进行匹配
				icon.setSwitchKey(icon.getAppFunction());

				// "homemore" is kept out of iconList below and appended once at the end. If it
				// appears several times, the last one wins.
				if ("homemore"
						.equals(icon.getAppFunction())) {
					moreIcon = icon;
					recordMoreIcon = true;
				}
				// 用本地配置的icon补全信息
				Icon temp = mNativeFilter.getIcon(icon.getAppFunction());
				if (temp != null) {
					icon.setIcon(temp.getIcon());
					icon.setActionName(temp.getActionName());
					icon.setActivityName(temp.getActivityName());
					icon.setSwitchKey(temp.getAppFunction());
					if (!TextUtils.isEmpty(icon.getAppFunctionName())) {
						icon.setTitle(icon.getAppFunctionName());
					} else {
						icon.setTitle(temp.getTitle());
					}
					icon.setSubtitle(temp.getSubtitle());

				} else {
					// Functions unknown to the local IconCache open as H5 with a generic image.
					// Their subtitle comes from imgWord.
					icon.setActionName("com.mivaro.mobile.epa.launcher.home.icon.iconaction.IconToH5Action");
					icon.setSwitchKey(icon.getAppFunction());
					icon.setIcon("icon_home_eppbuy");
					if (!TextUtils.isEmpty(icon.getAppFunctionName())) {
						icon.setTitle(icon.getAppFunctionName());
					} else {
						icon.setTitle("");
					}
					icon.setSubtitle(icon.getImgWord());

				}

				if (!"homemore".equals(icon
						.getAppFunction())) {
					iconList.add(icon);
				}
			}
			if (HomeIconsModel.ICON_DEFAULT.equals(mCacheTimeStamp)
					&& isUserDefined && fromLocal) {
				// 当且仅当当前是isuserdefined并且是从local端返回，且timestamp为0的时候需要将该字段重置为当前时间
				mCacheTimeStamp = getCurrentTimestamp();
			}

			// 如果没有记录过更多则在这里加入更多
			if (!recordMoreIcon) {
				// Example: 20 ordinary icons with no "more" entry drops the 20th, so "more"
				// becomes the 20th. If IconCache has no "homemore", the list ends at 19.
				if (iconList.size() == MAX_SIZE) {
					// 删除最后一位
					iconList.remove(MAX_SIZE - 1);
				}
				if (iconList.size() < MAX_SIZE) {
					// 加入更多
					Icon homeIcon = mNativeFilter
							.getIcon("homemore");
					if (homeIcon != null) {
						iconList.add(homeIcon);
					}
				}
			}
			else
			{
				// 首页我的服务无论如何都要保持在最后一位
				iconList.add(moreIcon);
			}
			

			synchronized (HomeIconsModel.class) {
			if (fromLocal || !isUserDefined || needSavetoSP) {
					mIconList.clear();
				mIconList.addAll(iconList);
			}
				// When mIconList was not replaced above, this overwrites its current last entry
				// with the parsed "more" icon.
				if(moreIcon!=null){
					if (mIconList.size() > 0) {
						int lastIndex = mIconList.size() - 1;
						mIconList.remove(lastIndex);
						mIconList.add(moreIcon);
					}
				}
			// Only non-customised server data is saved here, and it keeps the existing cache
			// timestamp.
			if (!fromLocal && !isUserDefined && !needSavetoSP) {
				saveToSP(mCacheTimeStamp);
			}
		}
		}
	}

	/**
	 * Loads the saved layout of the fingerprint user. It falls back to the HOME_ICON order when
	 * there is no user, no saved data, unreadable JSON, or a non-customised entry with no icons.
	 * It always ends by requesting server data.
	 */
	public HomeIconsModel() {
		mNativeFilter = IconCache.getInstance();
		this.mSprefsHome = new HomePrefs(EPApp.instance);
		mIconList = new ArrayList<Icon>();
		mUserId = "";
		mCacheTimeStamp = ICON_DEFAULT;
		mCacheUserId = "";
		mSelfDefineDataHelper = new HomeNetDataHepler();
		FingerprintData data = FingerprintManager2.getInstance()
				.getFingerprintData();
		if (data != null && data.getUserId() != null
				&& !"".equals(data.getUserId())) {
			mUserId = data.getUserId();
			String icondatas = mSprefsHome.getValue(mUserId + ACCOUNT);
			if (icondatas != null && !"".equals(icondatas)) {
				try {
					JSONObject jsonObject = new JSONObject(icondatas);
					String type = jsonObject.optString(
							HomeIconsModel.USER_FLAG, "");
					// "key_c" may be the icon array itself or an object holding "icondata". If it
					// is an object, the object form wins.
					JSONArray jsonArray = jsonObject
							.optJSONArray(HomeIconsModel.DATA);
					JSONObject jo = jsonObject
							.optJSONObject(HomeIconsModel.DATA);
					mCacheTimeStamp = jo == null ? HomeIconsModel.ICON_DEFAULT
							: jo.optString(HomeIconsModel.TIMESTAMP_KEY,
									HomeIconsModel.ICON_DEFAULT);
					mCacheUserId = jo == null ? "" : jo.optString(
							HomeIconsModel.USERID_KEY, "");
					// When the saved entry has no user id, it is treated as the current user's.
					if (TextUtils.isEmpty(mCacheUserId)) {
						mCacheUserId = mUserId;
					}
					if (jo != null) {
						jsonArray = jo.optJSONArray(HomeIconsModel.ICONDATA_KEY);
					}
					if (type != null) {
						if (ICON_DEFINED.equals(type)) {
							isUserDefined = true;
						} else {
							isUserDefined = false;

						}
						if (jsonArray == null || jsonArray.length() == 0) {
							if (isUserDefined) {
								// 定制但数据为空时只显示更多
								mIconList.clear();
								addMoreIcon();
								getServerData();
								return;
						}
						} else {
							analyzeJson(jsonArray, true, false);
							getServerData();
							return;
						}
					}
				} catch (JSONException e) {
					// Drops any partly parsed icons before falling back to the defaults.
					mIconList.clear();
					isUserDefined = false;

				}
			}
		}
		// Defaults missing from IconCache are skipped, so the list can be shorter than HOME_ICON.
		final int length = this.HOME_ICON.length;
		for (int i = 0; i < length; i++) {
			Icon temp = mNativeFilter.getIcon(HOME_ICON[i]);
			if (temp != null) {
				mIconList.add(temp);
			}
		}

		isUserDefined = false;
		getServerData();
	}

	public boolean isUserDefined() {
		return isUserDefined;
	}

	/**
	 * Sends the request only when logged in. The reply goes to getSDHICB.
	 */
	public void getServerData() {
		if (this.mSelfDefineDataHelper == null) {
			this.mSelfDefineDataHelper = new HomeNetDataHepler();
		}
		if (EPApp.instance.isLoggedIn()) {
			this.mSelfDefineDataHelper
					.sendGetSelfDefineHomeIconRequest(this.getSDHICB);
		}
	}

	/**
	 * When logged out, it logs on automatically first. mSelfDefineListener then fetches on
	 * response code "0000".
	 */
	public void getServerDataIgnoreLogon() {
		if (this.mSelfDefineDataHelper == null) {
			this.mSelfDefineDataHelper = new HomeNetDataHepler();
		}

		if (EPApp.instance != null && EPApp.instance.isLoggedIn()) {
			this.mSelfDefineDataHelper
					.sendGetSelfDefineHomeIconRequest(this.getSDHICB);
		} else {
			HandlerLogonOperation.getInstance().autoLogon(
					this.mSelfDefineListener, "getSelfDefineData");
		}
	}

	/**
	 * Returns the live list, so callers see later replacements made through clear and addAll.
	 */
	public List<Icon> getIconList() {
		return mIconList;
	}

	public String getCurrentUser() {
		return mUserId;
	}

	/**
	 * Same loading as the constructor, for the new user. The timestamp is reset to "0" first, and
	 * the old list is cleared before defaults. With no fingerprint user, mUserId keeps its
	 * previous value.
	 */
	public void updateForUserChange() {
		mCacheTimeStamp = HomeIconsModel.ICON_DEFAULT;
		FingerprintData data = FingerprintManager2.getInstance()
				.getFingerprintData();
		if (data != null && data.getUserId() != null
				&& !"".equals(data.getUserId())) {
			mUserId = data.getUserId();
			String icondatas = mSprefsHome.getValue(mUserId + ACCOUNT);
			if (icondatas != null && !"".equals(icondatas)) {
				try {
					JSONObject jsonObject = new JSONObject(icondatas);
					String type = jsonObject.optString(
							HomeIconsModel.USER_FLAG, "");
					JSONArray jsonArray = jsonObject
							.optJSONArray(HomeIconsModel.DATA);
					JSONObject jo = jsonObject
							.optJSONObject(HomeIconsModel.DATA);
					mCacheTimeStamp = jo == null ? HomeIconsModel.ICON_DEFAULT
							: jo.optString(HomeIconsModel.TIMESTAMP_KEY,
									HomeIconsModel.ICON_DEFAULT);
					mCacheUserId = jo == null ? "" : jo.optString(
							HomeIconsModel.USERID_KEY, "");
					if (TextUtils.isEmpty(mCacheUserId)) {
						mCacheUserId = mUserId;
					}
					if (jo != null) {
						jsonArray = jo.optJSONArray(HomeIconsModel.ICONDATA_KEY);
					}
					if (type != null) {
						if (ICON_DEFINED.equals(type)) {
							isUserDefined = true;
						} else {
							isUserDefined = false;
						}
						if (jsonArray == null || jsonArray.length() == 0) {
							if (isUserDefined) {
								// 定制但数据为空时只显示更多
								mIconList.clear();
								addMoreIcon();
								getServerData();
								return;
							}
						} else {
							analyzeJson(jsonArray, true, false);
							getServerData();
							return;
					}
				}
				} catch (JSONException e) {
					mIconList.clear();
					isUserDefined = false;
			}
		}
		}
		mIconList.clear();

		final int length = this.HOME_ICON.length;
		for (int i = 0; i < length; i++) {
			Icon temp = mNativeFilter.getIcon(HOME_ICON[i]);
			if (temp != null) {
				mIconList.add(temp);
			}
		}

		isUserDefined = false;
		getServerData();
	}

	/**
	 * Replaces the list but keeps the current timestamp and customised flag.
	 */
	public void filterIconListFromAll(List<Icon> list) {
		synchronized (HomeIconsModel.class) {
			mIconList.clear();
			if (list != null && list.size() > 0) {
				mIconList.addAll(list);
			}
		}
		saveToSP(mCacheTimeStamp);
	}

	/**
	 * A user-made arrangement: marks it customised, stamps it with the current time, saves it and
	 * uploads it. The upload reads mCacheTimeStamp, which saveToSP sets to timeStamp only when a
	 * user is known.
	 */
	public void resetIconList(List<Icon> list) {
		final String timeStamp = getCurrentTimestamp();
		synchronized (HomeIconsModel.class) {
			isUserDefined = true;
			mIconList.clear();
			if (list != null && list.size() > 0) {
				mIconList.addAll(list);
			}
		}
		saveToSP(timeStamp);
		if (this.mSelfDefineDataHelper == null) {
			this.mSelfDefineDataHelper = new HomeNetDataHepler();
		}
		try {
			JSONArray appInfoList = new JSONArray();
			final int length = mIconList.size();
			for (int i = 0; i < length; i++) {
				Icon icon = mIconList.get(i);
				appInfoList.put(new JSONObject(icon.getJsonData()));
			}
			JSONObject json = new JSONObject();
			json.put(HomeIconsModel.TIMESTAMP_KEY, mCacheTimeStamp);
			json.put(HomeIconsModel.USERID_KEY, mUserId);
			json.put(HomeIconsModel.ICONDATA_KEY, appInfoList);
			this.mSelfDefineDataHelper.sendUpdateSelfDefineHomeIconRequest(
					json.toString(), this.updateSDHICB);
					} catch (JSONException e) {

		}
	}

	/**
	 * Does nothing without a fingerprint user. mCacheTimeStamp changes only after the value is
	 * written, so a JSONException leaves it as it was.
	 */
	private void saveToSP(String timeStamp) {
		FingerprintData data = FingerprintManager2.getInstance()
				.getFingerprintData();
		if (data == null || data.getUserId() == null
				|| "".equals(data.getUserId())) {
			return;
		}

		String uid = data.getUserId();
		try {
			String flag = isUserDefined ? ICON_DEFINED : ICON_DEFAULT;
			JSONArray appInfoList = new JSONArray();

			final int length = mIconList.size();
			for (int i = 0; i < length; i++) {
				Icon icon = mIconList.get(i);
				appInfoList.put(new JSONObject(icon.getJsonData()));
			}

			JSONObject jsonhome = new JSONObject();
			jsonhome.put(HomeIconsModel.TIMESTAMP_KEY, timeStamp);
			jsonhome.put(HomeIconsModel.USERID_KEY, uid);
			jsonhome.put(HomeIconsModel.ICONDATA_KEY, appInfoList);

			JSONObject json = new JSONObject();
			json.put(HomeIconsModel.USER_FLAG, flag);
			json.put(HomeIconsModel.DATA, jsonhome);
			mSprefsHome.setValue(uid + ACCOUNT, json.toString());
			mCacheTimeStamp = timeStamp;
		} catch (JSONException e) {
		}
	}

	private UpdateCallback<ApiResponse> mSelfDefineListener = new UpdateCallback<ApiResponse>() {

		@Override
		public void onUpdate(ApiResponse result) {

			if (result == null) {
				return;
			}
			if ("0000".equals(result.getResponseCode())) {
				if (HomeIconsModel.this.mSelfDefineDataHelper != null) {
					HomeIconsModel.this.mSelfDefineDataHelper
							.sendGetSelfDefineHomeIconRequest(HomeIconsModel.this.getSDHICB);
				}
			}
		}
	};

	private HomeNetDataHepler.getSelfDefineHomeIconCallBack getSDHICB = new HomeNetDataHepler.getSelfDefineHomeIconCallBack() {

		@Override
		public void getSuccess(HomeSelfDefineIconModel serverdata) {
			// Reconciles the server copy with the local one, only when both belong to mUserId. A
			// newer, non-empty server list replaces the local one. An older server copy is
			// overwritten by a local customised list. Every path except the early returns ends by
			// notifying mGetSDHCallBack, including exceptions.
			if (serverdata != null
					&& !TextUtils.isEmpty(serverdata.getSelfDefinedData())) {
				try {
					boolean needgettingback = false;// 为true的时候表示需要将本地数据写回后台
					JSONObject json = new JSONObject(
							serverdata.getSelfDefinedData());
					String timeStamp = json.optString(
							HomeIconsModel.TIMESTAMP_KEY,
							HomeIconsModel.ICON_DEFAULT);
					String userId = json.optString(HomeIconsModel.USERID_KEY,
							"");
					JSONArray appList = json
							.optJSONArray(HomeIconsModel.ICONDATA_KEY);
					String cacheUser = HomeIconsModel.this.mUserId;
					if (!TextUtils.isEmpty(userId) && userId.equals(cacheUser)) {
						int result = CommonUtils2.compare(timeStamp,
								HomeIconsModel.this.mCacheTimeStamp);
						if (result > 0) {
							// 服务器返回的当前最新数据时间戳大，可以更新
							if (appList != null && appList.length() > 0) {
								// needSavetoSP true forces the replacement and skips analyzeJson's
								// own save. isUserDefined is set before saveToSP so the saved flag
								// is "1" and the server timestamp is cached.
								analyzeJson(appList, false, true);
								isUserDefined = true;
								saveToSP(timeStamp);
								if (mGetSDHCallBack != null) {
									mGetSDHCallBack.getSuccess();
								}
								return;
							}
						} else if (result < 0) {
							// Timestamp "0" means nothing was customised locally, so there is
							// nothing to push back.
							if (mIconList == null || !isUserDefined
									|| TextUtils.isEmpty(mUserId)
									|| TextUtils.isEmpty(mCacheTimeStamp)
									|| HomeIconsModel.ICON_DEFAULT
											.equals(mCacheTimeStamp)) {
								return;
							}else{
							needgettingback = true;
							}
						}
					}
					if (needgettingback) {
							if (mSelfDefineDataHelper == null) {
								mSelfDefineDataHelper = new HomeNetDataHepler();
							}
							try {
								JSONArray array = new JSONArray();
								final int length = mIconList.size();
								for (int i = 0; i < length; i++) {
									Icon icon = mIconList.get(i);
									array.put(new JSONObject(icon.getJsonData()));
								}
								JSONObject jsonobject = new JSONObject();
								jsonobject.put(HomeIconsModel.TIMESTAMP_KEY, mCacheTimeStamp);
								jsonobject.put(HomeIconsModel.USERID_KEY, mUserId);
								jsonobject.put(HomeIconsModel.ICONDATA_KEY, array);
								mSelfDefineDataHelper.sendUpdateSelfDefineHomeIconRequest(jsonobject.toString(), updateSDHICB);
							} catch (JSONException e) {
							}
						} 
					}  catch (Exception e) {
				}
			}
			if (mGetSDHCallBack != null) {
				mGetSDHCallBack.getSuccess();
				}
			}

		@Override
		public void getSuccessWithNoRecord() {
			if (mIconList != null && isUserDefined
					&& !TextUtils.isEmpty(mUserId)
					&& !TextUtils.isEmpty(mCacheTimeStamp)
					&& !HomeIconsModel.ICON_DEFAULT.equals(mCacheTimeStamp)) {
				if (mSelfDefineDataHelper == null) {
					mSelfDefineDataHelper = new HomeNetDataHepler();
			}
				try {
					JSONArray array = new JSONArray();
					final int length = mIconList.size();
					for (int i = 0; i < length; i++) {
						Icon icon = mIconList.get(i);
						array.put(new JSONObject(icon.getJsonData()));
					}
					JSONObject jsonobject = new JSONObject();
					jsonobject.put(HomeIconsModel.TIMESTAMP_KEY, mCacheTimeStamp);
					jsonobject.put(HomeIconsModel.USERID_KEY, mUserId);
					jsonobject.put(HomeIconsModel.ICONDATA_KEY, array);
					mSelfDefineDataHelper.sendUpdateSelfDefineHomeIconRequest(jsonobject.toString(), updateSDHICB);
				} catch (JSONException e) {
				}
			}
		}

		@Override
		public void getFailed(String code, String msg) {
		}

	};

	public void setGetDataCallBack(getSelfDefineHomeIconCallBack call) {
		this.mGetSDHCallBack = call;
	}

	public interface getSelfDefineHomeIconCallBack {
		public void getSuccess();

	}

	private HomeNetDataHepler.updateSelfDefineHomeIconCallBack updateSDHICB = new HomeNetDataHepler.updateSelfDefineHomeIconCallBack() {

		@Override
		public void updateSuccess() {

		}

		@Override
		public void updateFailed(String code, String msg) {

		}
	};

	/**
	 * Uses the server-synchronised time when available and the device clock otherwise.
	 */
	private String getCurrentTimestamp() {
		Date date = SyncServerTimeUtil.getSyncServerTime();
		if (date != null) {
			return timeDateFormat.format(date);
		} else {
			date = new Date();
			return timeDateFormat.format(date);
		}
	}

}
