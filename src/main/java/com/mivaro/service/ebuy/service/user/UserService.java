package com.mivaro.service.ebuy.service.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.task.TaskCallback;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBWatcher;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.ormlite.support.ConnectionSource;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.service.switchs.util.SwitchConfigManager;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;
import com.mivaro.service.ebuy.service.user.model.UserInfo;
import com.mivaro.service.ebuy.service.user.task.AutoLoginTask;
import com.mivaro.service.ebuy.service.user.task.CorrectReceiverTask;
import com.mivaro.service.ebuy.service.user.task.LoginTask;
import com.mivaro.service.ebuy.service.user.task.LogoutTask;
import com.mivaro.service.ebuy.service.user.task.PhoneLoginTask;
import com.mivaro.service.ebuy.service.user.task.QueryAuthTokenTask;
import com.mivaro.service.ebuy.service.user.task.QueryReceiverList2Task;
import com.mivaro.service.ebuy.service.user.task.QueryReceiverListTask;
import com.mivaro.service.ebuy.service.user.task.QueryUserInfoTask;
import com.mivaro.service.ebuy.service.user.task.UnionLoginTask;
import com.mivaro.service.ebuy.service.user.util.CookieKeeper;
import com.mivaro.mobile.epa.utils.PbeCrypto;

import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserService implements SuningService, SuningNetTask.OnResultListener {

    public interface QueryReceiverCallback {
        void onQueryResult(SNReceiver result);
    }

    public interface QueryReceiverListCallback {
        void onQuerySuccess(List<SNReceiver> results);

        void onQueryFail(int errorCode, String errorMsg);
    }

    public interface QueryUserInfoCallback {
        void onQuerySuccess(UserInfo results);

        void onQueryFail(int errorCode, String errorMsg);
    }

    private static final String KEY_DEFAULT_RECEIVER = "default_receiver";
    private static final String KEY_SELECTED_RECEIVER = "selected_receiver";
    private static final String KEY_DEFAULT_NEW_RECEIVER = "default_new_receiver";
    private static final String KEY_SELECTED_NEW_RECEIVER = "selected_new_receiver";

    /**
     * 手机验证码登陆失败
     */
    public static final int LOGIN_FAIL_PHONE_VERIFY_LOGIN_ERROR = 1011;

    private static final int TASK_QUERY_AUTH_TOKEN = 9;
    

    public interface QueryAuthTokenCallback {
        void onQuerySuccess(String results);

        void onQueryFail(int errorCode, String errorMsg);
    }

    public interface LoginCallback {
        void onLoginResult(boolean isSuccess, Bundle results);
    }

    public interface LogoutCallback {
        void onLogoutResult(boolean isSuccess);
    }

    @Deprecated
    public int unreadMsgNum;

    /** 登录失败需要验证码 **/
    public static final int LOGIN_FAIL_NEED_VERIFICODE = 1001;
    /** 登录失败不是线上会员 */
    public static final int LOGIN_FAIL_NOT_ONLINE_MEMBER = 1002;
    /** 登录失败，高风险账号 */
    public static final int LOGIN_FAIL_HIGH_RISK = 1003;
    /** 登录失败，可疑登录（登录保护） */
    public static final int LOGIN_FAIL_LOGON_PROTECT = 1004;
    /** 登录失败，恶意注册 */
    public static final int LOGIN_FAIL_MALICIOURSS_REGISTER = 1005;
    /** 登录失败，账号被本人锁定 */
    public static final int LOGIN_FAIL_LOCKED_BY_SELF = 1006;
    /** 其他登录失败 */
    public static final int LOGIN_FAIL_OTHER_ERROR = 1007;
    /** 登录密码错误，账号被锁定 */
    public static final int LOGIN_FAIL_IS_GRAPED = 1008;
    /** 登录密码错误，剩余重试次数 */
    public static final int LOGIN_FAIL_BAD_PASSWORD = 1009;
    /** 登录失败 网络异常 */
    public static final int LOGIN_FAIL_BAD_NETWORK = 1010;
    /** 联合登陆失败 */
    public static final int LOGIN_FAIL_UNION_LOGIN_ERROR = 1012;
    
    public static final int LOGIN_FAIL_HK_LOGIN_ERROR = 1013;
    

    private static final String LOGIN_B_LAST_LOGIN = "LOGIN_B_LAST_LOGIN";

    /** 自动登录 */
    private static final int TASK_AUTO_LOGIN = 6;
    /** 查询用户信息 */
    private static final int TASK_QUERY_USER_INFO = 4;
    /** 登录 */
    private static final int TASK_LOGIN = 1;
    /** 登出 */
    private static final int TASK_LOGOUT = 2;
    /** 查询收货列表 */
    private static final int TASK_QUERY_RECEIVER_LIST = 5;
    private static final int TASK_QUERY_RECEIVER_LIST2 = 7;
    /** 矫正收货地址 */
    private static final int TASK_CORRECT_RECEIVER = 8;
    

    private String loginAccount;

    private Context mContext;
    private LocationService mLocationService;
    private boolean isLogined = false;
    public boolean isIdRmeSetted = false;
    private SNReceiver mDefaultReceiver;// 默认收货地址
    private SNReceiver mSelectedReceiver;// 选择的收货地址(可为空)
    private UserInfo userInfo;
    @Deprecated
    private List<SNReceiver> receiverList;
    private List<SNReceiver> receiverList2;

    /**
     * A city change drops the selected receiver. updateReceiver excludes this watcher when it
     * changes the address itself.
     */
    private LocationService.CityWatcher mCityWatcher = new LocationService.CityWatcher() {
        @Override
        public void onCityChanged(SNAddress lastCity,
                SNAddress currentCity) {
            SuningLog.d("UserServie", "City Changed, clear Receiver.");
            clearSelectReceiver();
        }
    };

    private SuningDBWatcher mDBWatcher = new SuningDBWatcher() {

        @Override
        public void onUpgrade(SQLiteDatabase db, ConnectionSource c, int oldVer,
                int newVer) {
        }

        @Override
        public void onCreate(SQLiteDatabase db, ConnectionSource c) {
        }
    };

    private QueryUserInfoTask mQueryUserInfoTask;
    private LoginTask mLoginTask;
    private UnionLoginTask mUnionLoginTask;
    private PhoneLoginTask mPhoneLoginTask;
    private LogoutTask mLogoutTask;
    private QueryReceiverListTask mQueryReceiverListTask;
    private QueryReceiverList2Task mQueryReceiverList2Task;
    private QueryAuthTokenTask mQueryAuthTokenTask;

    private CopyOnWriteArrayList<LoginCallback> mLoginCallbacks = new CopyOnWriteArrayList<LoginCallback>();
    private CopyOnWriteArrayList<LogoutCallback> mLogoutCallbacks = new CopyOnWriteArrayList<LogoutCallback>();
    private CopyOnWriteArrayList<QueryUserInfoCallback> mQueryUserInfoCallbacks = new CopyOnWriteArrayList<QueryUserInfoCallback>();
    private CopyOnWriteArrayList<QueryAuthTokenCallback> mQueryAuthTokenCallbacks = new CopyOnWriteArrayList<QueryAuthTokenCallback>();
    @Deprecated
    private CopyOnWriteArrayList<QueryReceiverListCallback> mQueryReceiverListCallback = new CopyOnWriteArrayList<QueryReceiverListCallback>();
    private CopyOnWriteArrayList<QueryReceiverListCallback> mQueryReceiverList2Callback = new CopyOnWriteArrayList<QueryReceiverListCallback>();

    /**
     * The plain preferences "logonAccount", LOGIN_B_LAST_LOGIN and "register_account" are moved
     * into their encrypted keys, and each source is blanked once it is moved. This runs on every
     * construction but only acts on non-empty old values.
     */
    public UserService() {

        String logonAccount = SuningSP.getInstance().getPreferencesVal("logonAccount", "");

        if (!TextUtils.isEmpty(logonAccount)) {
            saveLogonAccount(logonAccount);
            SuningSP.getInstance().putPreferencesVal("logonAccount", "");
        }

        String lastLogonAccount = SuningSP.getInstance().getPreferencesVal(LOGIN_B_LAST_LOGIN, "");

        if (!TextUtils.isEmpty(lastLogonAccount)) {
            saveLastLogonAccount(lastLogonAccount);
            SuningSP.getInstance().putPreferencesVal(LOGIN_B_LAST_LOGIN, "");
        }

        String registerAccount = SuningSP.getInstance().getPreferencesVal("register_account", "");

        if (!TextUtils.isEmpty(registerAccount)) {
            saveRegisterAccount(registerAccount);
            SuningSP.getInstance().putPreferencesVal("register_account", "");
        }

        // 迁移旧版本保存的收货地址到新的加密存储
        String defaultReceiver = SuningSP.getInstance().getPreferencesVal(
                getCustNum() + KEY_DEFAULT_RECEIVER, "");
        // The old receiver keys are prefixed with getCustNum(). The new key goes through
        // getReceiverSPKey, which uses getLoginCustNum().
        if (!TextUtils.isEmpty(defaultReceiver)) {// 如果是老版本数据，迁移，清空老版本数据
            SuningSP.getInstance().putPreferencesVal(getCustNum() + KEY_DEFAULT_RECEIVER, "");

            try {
                String encStr = PbeCrypto.encryptToHex("YOUR_KEY", "YOUR_KEY" + defaultReceiver);
                SuningSP.getInstance().putPreferencesVal(getReceiverSPKey(KEY_DEFAULT_NEW_RECEIVER),
                        encStr);
            } catch (Exception e) {
                SuningLog.e("update defaultReceiver err " + e.toString());
            }
        }
        String selectedReceiver = SuningSP.getInstance().getPreferencesVal(
                getCustNum() + KEY_SELECTED_RECEIVER, "");
        if (!TextUtils.isEmpty(selectedReceiver)) {// 如果是老版本数据，迁移，清空老版本数据
            SuningSP.getInstance().putPreferencesVal(getCustNum() + KEY_SELECTED_RECEIVER, "");

            try {
                String encStr = PbeCrypto.encryptToHex("YOUR_KEY", "YOUR_KEY" + selectedReceiver);
                SuningSP.getInstance().putPreferencesVal(
                        getReceiverSPKey(KEY_SELECTED_NEW_RECEIVER), encStr);
            } catch (Exception e) {
                SuningLog.e("update selectedReceiver err " + e.toString());
            }
        }
    }

    /**
     * 添加登录结果回调函数
     * 
     * @param callback 回调函数
     */
    private void addLoginCallback(LoginCallback callback) {
        // The lock makes the contains-then-add check atomic, so a callback is never queued twice.
        if (callback != null) {
            synchronized (mLoginCallbacks) {
                if (!mLoginCallbacks.contains(callback)) {
                    mLoginCallbacks.add(callback);
                }
            }
        }

    }

    /**
     * 添加登出结果回调函数
     * 
     * @param callback 回调函数
     */
    private void addLogoutCallback(LogoutCallback callback) {
        if (callback != null) {
            synchronized (mLogoutCallbacks) {
                if (!mLogoutCallbacks.contains(callback)) {
                    mLogoutCallbacks.add(callback);
                }
            }
        }
    }

    /**
     * 添加查询用户信息结果回调函数
     * 
     * @param callback 回调函数
     */
    private void addQuerUserInfoCallback(QueryUserInfoCallback callback) {
        if (callback != null) {
            synchronized (mQueryUserInfoCallbacks) {
                if (!mQueryUserInfoCallbacks.contains(callback)) {
                    mQueryUserInfoCallbacks.add(callback);
                }
            }
        }
    }

    private void addQueryAuthTokenCallback(QueryAuthTokenCallback callback) {
        if (callback != null) {
            synchronized (mQueryAuthTokenCallbacks) {
                if (!mQueryAuthTokenCallbacks.contains(callback)) {
                    mQueryAuthTokenCallbacks.add(callback);
                }
            }
        }
    }

    /**
     * 添加查询收货地址列表结果回调函数
     * 
     * @param callback 回调函数
     */
    private void addQueryReceiverList2Callback(
            QueryReceiverListCallback callback) {
        if (callback != null) {
            synchronized (mQueryReceiverList2Callback) {
                if (!mQueryReceiverList2Callback.contains(callback)) {
                    mQueryReceiverList2Callback.add(callback);
                }
            }
        }
    }

    /**
     * 添加查询收货地址列表结果回调函数
     * 
     * @param callback 回调函数
     */
    @Deprecated
    private void addQueryReceiverListCallback(
            QueryReceiverListCallback callback) {
        if (callback != null) {
            synchronized (mQueryReceiverListCallback) {
                if (!mQueryReceiverListCallback.contains(callback)) {
                    mQueryReceiverListCallback.add(callback);
                }
            }
        }
    }

    /**
     * 回调所有的登出结果函数，并清空所有待回调的登出结果函数的引用
     * 
     * @param isSuccess 登出结果是否成功
     */
    private void callbackLogoutResult(boolean isSuccess) {
        // Callbacks run while the list lock is held and the list is cleared afterwards, so every
        // callback fires at most once. A callback registered from inside another callback is
        // missed by this loop, because the iteration works on a snapshot, and the clear below then
        // removes it.
        synchronized (mLogoutCallbacks) {
            if (!mLogoutCallbacks.isEmpty()) {
                for (LogoutCallback callback : mLogoutCallbacks) {
                    callback.onLogoutResult(isSuccess);
                }
                mLogoutCallbacks.clear();
            }
        }
    }

    private void clearAllCookies() {
        // These cookie values are read before removeAllCookies and written back afterwards. Moving
        // the read after the removal would lose them.
        String[] keepKeys = {
                "__snuotr", "_snmp", "_snmz", "_snmc",
                "_snml", "_snma", "_snmb", "_snsr",
                "_snms", "tradeMA"
        };
        List<Map<URI, HttpCookie>> targetList = new ArrayList<Map<URI, HttpCookie>>();
        for (String str : keepKeys) {
            targetList.add(SuningCaller.getInstance().getUriCookie(str));
        }
        SuningCaller.getInstance().removeAllCookies();
        for (Map<URI, HttpCookie> map : targetList) {
            keepCookie(map);
        }

        // After the wipe, rolloutLdc is re-added from preferences unless the "rolloutkg" switch is
        // "1".
        setRolloutLdcCookie();
    }

    /**
     * The cleared selection is also written to storage, so afterLogin will not reload it.
     */
    private void clearSelectReceiver() {
        mSelectedReceiver = null;

        saveSPReceiver(mSelectedReceiver, KEY_SELECTED_NEW_RECEIVER);
    }

    private void clearTGCcookie() {
        CookieKeeper.clearCookies();
        isIdRmeSetted = false;
        SuningSP.getInstance().putPreferencesVal("logonAccount", "");
        SuningSP.getInstance().putPreferencesVal("logonNewAccount", "");
    }

    /**
     * The key is prefixed with the customer number only while logged in, which keeps saved
     * receivers per account. For example, customer "123" gives "123selected_new_receiver". When
     * logged out the prefix is empty and the key is the bare type.
     */
    private String getReceiverSPKey(String type) {
        return getLoginCustNum() + type;
    }

    private SNReceiver getSPReceiver(String type) {
        String addressStr = SuningSP.getInstance().getPreferencesVal(getReceiverSPKey(type), "");
        if (!TextUtils.isEmpty(addressStr)) {
            try {
                String decryStr = PbeCrypto.decryptHex("YOUR_KEY", addressStr);
                // The plain text was stored with a fixed prefix in front. The substring offset
                // must equal that prefix's length in saveSPReceiver. Any failure to decrypt or
                // parse falls through and returns null.
                return SNReceiver.getSNReceiver(decryStr.substring(8));
            } catch (Exception e) {
                SuningLog.e("get sp receiver err " + e.toString());
            }
        }
        return null;
    }

    private <T> boolean isTaskRunning(SuningNetTask<T> task) {
        return task != null && task.isRunning();
    }

    private void keepCookie(Map<URI, HttpCookie> targetUriCookieMap) {
        if (targetUriCookieMap == null || targetUriCookieMap.isEmpty()) {
            return;
        }

        for (Map.Entry<URI, HttpCookie> uriMap : targetUriCookieMap.entrySet()) {

            if (uriMap != null && uriMap.getKey() != null && uriMap.getValue() != null) {
                SuningLog.d("keepCookie", uriMap.getKey().toString() + " : "
                        + uriMap.getValue().toString());
                SuningCaller.getInstance().addCookie(uriMap.getKey(), uriMap.getValue());
            }
        }
    }

    /**
     * On failure only the confirmed flag is reset and a fail event is posted. isIdRmeSetted is
     * left as it was.
     */
    private void onAutoLoginResult(SuningNetResult result) {
        SuningLog.i("onAutoLoginResult ......." + result.isSuccess());
        if (result.isSuccess()) {
            afterLogin(true);
        } else {
            isLogined = false;
            EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_AUTO_LOGIN_FAIL));
        }
    }

    /**
     * The callback travels as the task tag. A null or non-callback tag means the correction result
     * is dropped. A failed result is reported as null.
     */
    private void onCorrectReResult(SuningNetTask<?> task, SuningNetResult result) {
        if (task.getTag() != null && task.getTag() instanceof QueryReceiverCallback) {
            ((QueryReceiverCallback) task.getTag())
                    .onQueryResult(result.isSuccess() ? (SNReceiver) result.getData() : null);
        }
    }

    private void onLogoutResult(SuningNetResult result) {
        if (result.isSuccess()) {
            isLogined = false;
            // On success all per-user caches and cookies are cleared before callbacks and the
            // logout event, so listeners see the logged-out state.
            userInfo = null;
            if (receiverList != null) {
                receiverList.clear();
                receiverList = null;
            }
            if (receiverList2 != null) {
                receiverList2.clear();
                receiverList2 = null;
            }
            clearAllCookies();
            clearTGCcookie();
            StatisticsTools.loginOut();
            callbackLogoutResult(true);

            EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGOUT));

        } else {
            callbackLogoutResult(false);
        }
    }

    private void onQueryAuthTokenResult(SuningNetResult result) {
        String authToken = null;

        if (result.isSuccess()) {
            authToken = (String) result.getData();
        }

        synchronized (mQueryAuthTokenCallbacks) {
            if (!mQueryAuthTokenCallbacks.isEmpty()) {
                // A successful result that carries an empty token is reported as a failure, using
                // the result's error code and message.
                if (!TextUtils.isEmpty(authToken)) {
                    for (QueryAuthTokenCallback callback : mQueryAuthTokenCallbacks) {
                        callback.onQuerySuccess(authToken);
                    }
                } else {
                    for (QueryAuthTokenCallback callback : mQueryAuthTokenCallbacks) {
                        callback.onQueryFail(result.getErrorCode(), result.getErrorMessage());
                    }
                }

                mQueryAuthTokenCallbacks.clear();
            }
        }
    }

    private void onQueryReceiverList2Result(SuningNetResult result) {
        if (result.isSuccess()) {
            receiverList2 = (List<SNReceiver>) result.getData();
            if (receiverList2 != null) {
                Iterator<SNReceiver> iterator = receiverList2.iterator();
                while (iterator.hasNext()) {
                    SNReceiver item = iterator.next();
                    // Null and illegal entries are removed before the list is cached or handed to
                    // callbacks.
                    if (item == null || item.isIllegal()) {
                        iterator.remove();
                    } else if (item.isDefaultReceiver()) {// 新版的查询列表接口可以自动返回默认地址
                        if (mDefaultReceiver == null
                                || !mDefaultReceiver.getAddressNo().equals(item.getAddressNo())) {// 如果默认地址变了，保存

                            saveSPReceiver(item, KEY_DEFAULT_NEW_RECEIVER);
                            mDefaultReceiver = SNReceiver.getSNReceiver(item.toJSONString());

                            updateReceiver(item, true);
                        }
                    }
                }
            }
        } else {
            receiverList2 = null;
        }

        synchronized (mQueryReceiverList2Callback) {
            if (!mQueryReceiverList2Callback.isEmpty()) {
                if (receiverList2 != null) {
                    for (QueryReceiverListCallback callback : mQueryReceiverList2Callback) {
                        callback.onQuerySuccess(receiverList2);
                    }
                } else {
                    for (QueryReceiverListCallback callback : mQueryReceiverList2Callback) {
                        callback.onQueryFail(result.getErrorCode(), result.getErrorMessage());
                    }
                }

                mQueryReceiverList2Callback.clear();
            }
        }
    }

    private void onQueryReceiverListResult(SuningNetResult result) {
        if (result.isSuccess()) {
            receiverList = (List<SNReceiver>) result.getData();
            if (receiverList != null) {
                Iterator<SNReceiver> iterator = receiverList.iterator();
                while (iterator.hasNext()) {
                    SNReceiver item = iterator.next();
                    // Illegal entries are removed here. This loop has no null check, unlike the
                    // list 2 handler.
                    if (item.isIllegal()) {
                        iterator.remove();
                    }
                }
            }
        } else {
            receiverList = null;
        }

        synchronized (mQueryReceiverListCallback) {
            if (!mQueryReceiverListCallback.isEmpty()) {
                if (receiverList != null) {
                    for (QueryReceiverListCallback callback : mQueryReceiverListCallback) {
                        callback.onQuerySuccess(receiverList);
                    }
                } else {
                    for (QueryReceiverListCallback callback : mQueryReceiverListCallback) {
                        callback.onQueryFail(result.getErrorCode(), result.getErrorMessage());
                    }
                }

                mQueryReceiverListCallback.clear();
            }
        }
    }

    private void onQueryUserInfoResult(SuningNetResult result) {
        if (result.isSuccess()) {
            // 保留已缓存的 Epp 绑定状态与实名状态
            boolean eppBindStat = false;
            boolean eppRealNameStat = false;
            if (userInfo != null) {
                eppBindStat = userInfo.getEppBindState();
                eppRealNameStat = userInfo.getEppRealNameState();
            }
            userInfo = (UserInfo) result.getData();
            if (userInfo != null) {
                userInfo.setEppBindState(eppBindStat);
                userInfo.setEppRealNameStat(eppRealNameStat);

                String logonAccount = getLogonAccount();
                // The customer level is persisted here and read back by getCustLevel().
                SuningSP.getInstance().putPreferencesVal("logonCustLevel",
                        userInfo.custLevelNum);
                if (!TextUtils.isEmpty(logonAccount)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("loginName", userInfo.userName);
                    bundle.putString("membershipNumber", userInfo.custNum);
                    bundle.putString("userId", userInfo.userId);
                    StatisticsTools.login(bundle);
                }
            }

        } else {
            userInfo = null;
        }

        synchronized (mQueryUserInfoCallbacks) {
            if (!mQueryUserInfoCallbacks.isEmpty()) {
                if (userInfo != null) {
                    for (QueryUserInfoCallback callback : mQueryUserInfoCallbacks) {
                        callback.onQuerySuccess(userInfo);
                    }
                } else {
                    for (QueryUserInfoCallback callback : mQueryUserInfoCallbacks) {
                        callback.onQueryFail(result.getErrorCode(), result.getErrorMessage());
                    }
                }

                mQueryUserInfoCallbacks.clear();
            }
        }
    }

    private void saveLoginCookie() {
        String idrme = SuningCaller.getInstance().getCookieValue("ids_r_me");
        String tgc = SuningCaller.getInstance().getCookieValue("TGC");
        String authId = SuningCaller.getInstance().getCookieValue("authId");
        String tradeMA = SuningCaller.getInstance().getCookieValue("tradeMA");
        String rolloutLdc = SuningCaller.getInstance().getCookieValue("rolloutLdc");
        SuningLog.d("saveAccountInfo", "save login cookies, id_rm_me exists: "
                + !TextUtils.isEmpty(idrme));
        // Without an ids_r_me cookie the stored login cookies are left unchanged.
        if (!TextUtils.isEmpty(idrme)) {
            CookieKeeper.saveCookiesNew(idrme, tgc, authId, tradeMA, rolloutLdc);
        }
    }

    private void saveSPReceiver(SNReceiver SNReceiver, String type) {
        // An empty type gives no usable key, so nothing is written.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String addressStr;
        if (SNReceiver == null) {
            addressStr = "";
        } else {
            addressStr = SNReceiver.toJSONString();
        }
        // A null receiver or an empty JSON string stores "", which getSPReceiver reads as no
        // receiver. If encoding throws, the previous stored value stays in place.
        if (TextUtils.isEmpty(addressStr)) {
            SuningSP.getInstance().putPreferencesVal(getReceiverSPKey(type), "");
        } else {
            try {
                String encStr = PbeCrypto.encryptToHex("YOUR_KEY", "YOUR_KEY" + addressStr);
                SuningSP.getInstance().putPreferencesVal(getReceiverSPKey(type), encStr);
            } catch (Exception e) {
                SuningLog.e("saveSPReceiver err " + e.toString());
            }
        }
    }

    private void setLoginCallback(boolean isSuccess, Bundle bundle) {
        synchronized (mLoginCallbacks) {
            if (!mLoginCallbacks.isEmpty()) {
                for (LoginCallback callback : mLoginCallbacks) {
                    callback.onLoginResult(isSuccess, bundle);
                }

                mLoginCallbacks.clear();
            }
        }
    }


    /**
     * 如果本地有有效cookie则写到内存中
     * 
     * @return cookie是否存在
     */
    private boolean setLoginCookie() {

        String idrme = null;
        String tgc = null;
        String authId = null;

        Bundle bundle = null;
        // The keeper is only read when the "idrmeNewCookie" preference is non-empty. An empty
        // preference counts as having no saved login.
        if (!TextUtils.isEmpty(SuningSP.getInstance().getPreferencesVal("idrmeNewCookie", ""))) {
            bundle = CookieKeeper.getCookiesNew();
        }

        if (bundle != null) {
            idrme = bundle.getString("idrme");
            tgc = bundle.getString("tgc");
            authId = bundle.getString("authId");
            SuningLog.d("---cookieLogin", "get login cookies, id_rm_me exists: "
                    + !TextUtils.isEmpty(idrme));
        }
        if (TextUtils.isEmpty(idrme)) {
            return false;
        }
        URI mServicesUri;
        URI mCookieUri;
        String cookieDomain;
        try {
            mServicesUri = new URI(SuningUrl.PASSPORT_SUNING_COM + "ids/login");

            if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                cookieDomain = ".shop.example";
            } else {
                cookieDomain = ".shop-test.example";
            }
            mCookieUri = new URI(mServicesUri.getScheme(), cookieDomain.substring(1), "/", null);

        } catch (URISyntaxException e) {
            SuningLog.e("setLoginCookie", e);
            return false;
        }
        // ids_r_me and TGC are bound to the passport login URI, with paths "/" and "/ids/". authId
        // and custno are bound to the shared cookie host instead.
        HttpCookie cookie1 = new HttpCookie("ids_r_me", idrme);
        cookie1.setVersion(0);
        cookie1.setDomain(null);
        cookie1.setPath("/");
        cookie1.setSecure(true);
        HttpCookie cookie2 = new HttpCookie("TGC", tgc);
        cookie2.setVersion(0);
        cookie2.setDomain(null);
        cookie2.setPath("/ids/");
        cookie2.setSecure(true);

        HttpCookie cookie3 = new HttpCookie("authId", authId);
        cookie3.setVersion(0);
        cookie3.setDomain(cookieDomain);
        cookie3.setPath("/");
        String logonCustnum = SuningSP.getInstance().getPreferencesVal("logonCustnum", "");
        // custno comes from the stored customer number and may be an empty string when none was
        // saved.
        HttpCookie cookie4 = new HttpCookie("custno", logonCustnum);
        cookie4.setVersion(0);
        cookie4.setDomain(cookieDomain);
        cookie4.setPath("/");

        SuningCaller.getInstance().addCookie(mServicesUri, cookie1);
        SuningCaller.getInstance().addCookie(mServicesUri, cookie2);
        SuningCaller.getInstance().addCookie(mCookieUri, cookie3);
        SuningCaller.getInstance().addCookie(mCookieUri, cookie4);
        return true;
    }

    private void setRolloutLdcCookie() {
        // A switch value of exactly "1" turns off restoring this cookie. Any other value,
        // including a missing one, lets the restore run.
        if ("1".equals(SwitchConfigManager.getInstance(mContext).getSwitchValue("rolloutkg", ""))) {
            return;
        }

        // A cookie already in the jar wins over the saved preference value, which is then never
        // written.
        if (SuningCaller.getInstance().getCookie("rolloutLdc") != null) {
            SuningLog.i("UserService", "RolloutLdc cookie already exist");
            return;
        } else {
            String rolloutLdcValue = SuningSP.getInstance().getPreferencesVal("rolloutLdcCookie", "");
            if (TextUtils.isEmpty(rolloutLdcValue)) {
                return;
            }

            String cookieUrl = null;
            if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                cookieUrl = ".shop.example";
            } else {
                cookieUrl = ".shop-test.example";
            }

            URI mCookieUri;
            try {
                mCookieUri = new URI(cookieUrl);
            } catch (URISyntaxException e) {
                SuningLog.e("setRolloutLdcCookie", e);
                return;
            }

            HttpCookie cookie = new HttpCookie("rolloutLdc", rolloutLdcValue);
            cookie.setVersion(0);
            cookie.setDomain(cookieUrl);
            cookie.setPath("/");
            SuningCaller.getInstance().addCookie(mCookieUri, cookie);
        }
    }

    private void setTradeMaCookie() {
        // An existing tradeMA cookie is kept. The stored "tradeMACookie" value is used only when
        // the jar has none.
        if (SuningCaller.getInstance().getCookie("tradeMA") != null) {
            SuningLog.i("UserService", "tradeMA cookie already exist");
            return;
        } else {
            String tradeMAValue = SuningSP.getInstance().getPreferencesVal("tradeMACookie", "");
            if (TextUtils.isEmpty(tradeMAValue)) {
                return;
            }

            String cookieUrl = null;
            if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                cookieUrl = ".shop.example";
            } else {
                cookieUrl = ".shop-test.example";
            }

            URI mCookieUri;
            try {
                mCookieUri = new URI(cookieUrl);
            } catch (URISyntaxException e) {
                SuningLog.e("setTradeMaCookie", e);
                return;
            }

            HttpCookie cookie = new HttpCookie("tradeMA", tradeMAValue);
            cookie.setVersion(0);
            cookie.setDomain(cookieUrl);
            cookie.setPath("/");
            SuningCaller.getInstance().addCookie(mCookieUri, cookie);
        }
    }

    private void statisticLoginInfo() {
        if (!TextUtils.isEmpty(getLogonAccount()) && userInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("loginName", userInfo.userName);
            bundle.putString("membershipNumber", userInfo.custNum);
            bundle.putString("userId", userInfo.userId);
            StatisticsTools.login(bundle);
        } else {
            String custNum = SuningSP.getInstance().getPreferencesVal("logonCustnum", "");
            if (!TextUtils.isEmpty(custNum)) {
                Bundle bundle = new Bundle();
                bundle.putString("membershipNumber", custNum);
                StatisticsTools.login(bundle);
            }
        }

        // Any stored "logonPassword" value is erased each time login statistics run.
        if (!TextUtils.isEmpty(SuningSP.getInstance().getPreferencesVal("logonPassword", ""))) {
            SuningSP.getInstance().putPreferencesVal("logonPassword", "");
        }
    }

    /**
     * 判断本地是否保存了有效的 ids_r_me cookie
     */
    public boolean actAutoLogin() {
        Bundle bundle = null;
        if (!TextUtils.isEmpty(SuningSP.getInstance().getPreferencesVal("idrmeNewCookie", ""))) {
            bundle = CookieKeeper.getCookiesNew();
        }
        if (bundle != null) {
            String idrme = bundle.getString("idrme");
            // This only checks that a saved ids_r_me value exists. No cookie is installed and no
            // request is made.
            if (!TextUtils.isEmpty(idrme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 
     * @param isAutoLogin 是否自动登陆
     * @param newUser 登录结果中的 dfpTokenExpired 标志
     */
    public void afterLogin(boolean isAutoLogin, boolean newUser) {
        // The flag is set before the user info query below, because that query returns early
        // unless isLogin() is true.
        isLogined = true;
        SuningCaller.getInstance().getCookies();
        if (!isAutoLogin) {
            saveLoginCookie();
            Bundle bundle = new Bundle();
            // The caller's newUser value is delivered to login callbacks under the key
            // "dfpTokenExpired".
            bundle.putBoolean("dfpTokenExpired", newUser);
            setLoginCallback(true, bundle);
        }
        statisticLoginInfo();
        // With flush=false, a cached user info is reused and no server request is sent.
        queryUserInfo(false, null);

        if (isAutoLogin) {
            EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_AUTO_LOGIN));
        } else {
            EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGIN));
        }

        // The receivers saved under this account's keys are reloaded, and the selected one is
        // refreshed against the server list.
        mDefaultReceiver = getSPReceiver(KEY_DEFAULT_NEW_RECEIVER);
        mSelectedReceiver = getSPReceiver(KEY_SELECTED_NEW_RECEIVER);
        updateReceiver(mSelectedReceiver != null ? mSelectedReceiver.getAddressNo() : null);
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        // An auto-login request is sent only when a login cookie is present or can be restored.
        // Otherwise nothing happens and no event is posted.
        if (checkAndSetLoginCookie()) {
            SuningNetTask<JSONObject> task = new AutoLoginTask(mContext);
            task.setId(TASK_AUTO_LOGIN);
            task.setOnResultListener(this);
            task.execute();
        }
    }

    /**
     * 检查内存中的cookie，没有则从持久化的空间恢复cookie
     * 
     * @return true cookie存在或恢复cookie成功，false cookie不存在或恢复cookie失败
     */
    public synchronized boolean checkAndSetLoginCookie() {

        // The tradeMA and rolloutLdc cookies are restored from preferences first, whether or not
        // the login cookie exists.
        setTradeMaCookie();
        setRolloutLdcCookie();

        if (SuningCaller.getInstance().getCookie("ids_r_me") != null) {
            isIdRmeSetted = true;
            // isIdRmeSetted makes isLogin() true as soon as the cookie is present, before any
            // server check. isConvincedLogin() reports only a login the server has confirmed.
            SuningLog.i("---auto login---", "cookie already exist");
            return true;
        } else {
            // 尝试从本地保存的数据恢复cookie
            if (setLoginCookie()) {
                isIdRmeSetted = true;
                SuningLog.i("---auto login---", "cookie setted");
                return true;
            }
        }
        SuningLog.i("---auto login---", "cookie doesnt exist");
        return false;
    }

    public void clearLastLogonAccount() {
        SuningSP.getInstance().putPreferencesVal("lastLogonAccount", "");
    }

    /**
     * 矫正收货地址
     * 
     * @param SNReceiver 收货地址
     * @param callback 回调函数
     */
    public void correctReceiver(SNReceiver SNReceiver, QueryReceiverCallback callback) {
        // A receiver with no address is not sent to the server, and the callback gets null right
        // away.
        if (SNReceiver == null || SNReceiver.getAddress() == null) {
            if (callback != null) {
                callback.onQueryResult(null);
            }
            return;
        }

        SuningLog.d("correctReceiver", "start to correct receiver...");

        SuningNetTask<JSONObject> task = new CorrectReceiverTask(SNReceiver);
        task.setId(TASK_CORRECT_RECEIVER);
        task.setOnResultListener(this);
        task.setTag(callback);
        task.execute();
    }

    /**
     * 登录失败处理
     */
    public void dealLoginFail(JSONObject responseObject){

        Bundle bundle = new Bundle();
        // optString gives "" for a missing errorCode, which then falls through to
        // LOGIN_FAIL_OTHER_ERROR.
        String errorCode = responseObject.optString("errorCode");
        String snapshotId = responseObject.optString("snapshotId");

        if ("needVerifyCode".equalsIgnoreCase(errorCode)) {
            // When the errorCode is "needVerifyCode" but the field is absent, callbacks get an
            // empty bundle with no loginFailType.
            if (responseObject.has("needVerifyCode")) {// 登录失败需要验证码
                boolean needVerifyCode = responseObject.optBoolean("needVerifyCode");
                boolean isUseSlideVerifycode = responseObject.optBoolean("isUseSlideVerifycode");

                bundle.putInt("loginFailType", LOGIN_FAIL_NEED_VERIFICODE);
                bundle.putString("loginFailErrorcode", errorCode);
                bundle.putBoolean("loginFailNeedVerify", needVerifyCode);
                bundle.putBoolean("loginFailSliderVerify", isUseSlideVerifycode);
            }
        } else if ("CARD_PASSWORD_VERIFY_SUCCESS".equalsIgnoreCase(errorCode)
                || "CARD_PASSWORD_VERIFY_FAILED".equalsIgnoreCase(errorCode)
                || "CARD_PASSWORD_INITIAL".equalsIgnoreCase(errorCode)) {// 登录失败不是线上会员

            bundle.putInt("loginFailType", LOGIN_FAIL_NOT_ONLINE_MEMBER);
            bundle.putString("loginFailErrorcode", errorCode);
        } else if ("highRiskAccount".equalsIgnoreCase(errorCode)
                || "suspectedHighRiskAccount".equalsIgnoreCase(errorCode)) {// 登录失败，高风险账号

            bundle.putInt("loginFailType", LOGIN_FAIL_HIGH_RISK);
            bundle.putString("loginFailErrorcode", errorCode);
            bundle.putString("loginFailSnapshotId", snapshotId);

        } else if ("suspiciousLogin".equalsIgnoreCase(errorCode)) {// 登录失败，可疑登录

            bundle.putInt("loginFailType", LOGIN_FAIL_LOGON_PROTECT);
            bundle.putString("loginFailErrorcode", errorCode);
            bundle.putString("loginFailSnapshotId", snapshotId);

        } else if ("maliciousRegister".equalsIgnoreCase(errorCode)) {// 登录失败，恶意注册

            bundle.putInt("loginFailType", LOGIN_FAIL_MALICIOURSS_REGISTER);
            bundle.putString("loginFailErrorcode", errorCode);
            bundle.putString("loginFailSnapshotId", snapshotId);

        } else if ("lockedBySelf".equalsIgnoreCase(errorCode)) {// 登录失败，账号被本人锁定

            bundle.putInt("loginFailType", LOGIN_FAIL_LOCKED_BY_SELF);
            bundle.putString("loginFailErrorcode", errorCode);
            bundle.putString("loginFailSnapshotId", snapshotId);

        } else if("hkAccountNotAvailable".equalsIgnoreCase(errorCode)){
        	bundle.putInt("loginFailType", LOGIN_FAIL_HK_LOGIN_ERROR);
            bundle.putString("loginFailErrorcode", errorCode);
        } else if ("badPassword.msg2".equalsIgnoreCase(errorCode)
                || "badPassword.msg1".equalsIgnoreCase(errorCode)) {
            if (responseObject.optBoolean("isGraped")) {// 登录密码错误，账号被锁定

                bundle.putInt("loginFailType", LOGIN_FAIL_IS_GRAPED);
                bundle.putString("loginFailErrorcode", errorCode);

            } else {// 登录密码错误，剩余重试次数

                // A missing remainTimes is read as 0.
                int remainTimes = responseObject.optInt("remainTimes");

                bundle.putInt("loginFailType", LOGIN_FAIL_BAD_PASSWORD);
                bundle.putString("loginFailErrorcode", errorCode);
                bundle.putInt("loginFailRemainTimes", remainTimes);

            }
        } else {// 其他登录失败

            bundle.putInt("loginFailType", LOGIN_FAIL_OTHER_ERROR);
            bundle.putString("loginFailErrorcode", errorCode);
        }
        setLoginCallback(false, bundle);
    }

    public String getCustLevel() {
        return SuningSP.getInstance().getPreferencesVal("logonCustLevel", "");
    }

    public String getCustNum() {
        return SuningSP.getInstance().getPreferencesVal("logonCustnum", "");
    }

    public String getLastLogonAccount() {
        try {
            String logonAccount = SuningSP.getInstance().getPreferencesVal("lastLogonAccount", "");
            if (!TextUtils.isEmpty(logonAccount)) {
                String decryStr = PbeCrypto.decryptHex("YOUR_KEY", logonAccount);
                // This removes the same fixed prefix that saveLastLogonAccount adds before
                // encoding. The two must stay in step.
                return decryStr.substring(8);
            }

        } catch (Exception e) {
            SuningLog.e("getLogonAccount err " + e.toString());
        }
        return "";
    }

    public MessageEvent getLatestMessage() {
        int type = SuningSP.getInstance().getPreferencesVal("yunxin_message_type", 0);

        String numText = SuningSP.getInstance().getPreferencesVal("yunxin_message_num_text", "");
        MessageEvent event = new MessageEvent(type, numText);
        return event;
    }

    public String getLoginCustNum() {
        // An empty string, not a stored number, is returned while logged out. Receiver storage
        // keys depend on this.
        if (isLogin()) {
            return getCustNum();
        }
        return "";
    }

    public String getLogonAccount() {

        try {
            String logonAccount = SuningSP.getInstance().getPreferencesVal(
                    "logonNewAccount", "");
            if (!TextUtils.isEmpty(logonAccount)) {
                String decryStr = PbeCrypto.decryptHex("YOUR_KEY", logonAccount);
                // This removes the prefix that saveLogonAccount adds before encoding. A missing
                // value or a decrypt failure returns "".
                return decryStr.substring(8);
            }

        } catch (Exception e) {
            SuningLog.e("getLogonAccount err " + e.toString());
        }
        return "";
    }

    public List<SNReceiver> getReceiverList() {
        // With no cached list a new empty list is returned, so additions to it are not kept.
        return receiverList == null ? new ArrayList<SNReceiver>() : receiverList;
    }

    public String getRegisterAccount() {
        try {
            String logonAccount = SuningSP.getInstance()
                    .getPreferencesVal("registerNewAccount", "");
            if (!TextUtils.isEmpty(logonAccount)) {
                String decryStr = PbeCrypto.decryptHex("YOUR_KEY", logonAccount);
                // This removes the prefix added in saveRegisterAccount. The error path returns "",
                // the same as when nothing is stored.
                return decryStr.substring(8);
            }

        } catch (Exception e) {
            SuningLog.e("getLogonAccount err " + e.toString());
        }
        return "";
    }

    public SNReceiver getSelectedReceiver() {
        // Logged-out callers get null even if a selection is still held in memory.
        return isLogin() ? mSelectedReceiver : null;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isConvincedLogin() {
        return isLogined;
    }

    public boolean isLogin() {
        // This is true either after a confirmed login or when an ids_r_me cookie is present or
        // restored. Every query below is gated on this value, not on server confirmation.
        return isLogined || isIdRmeSetted;
    }

    /**
     * 登录
     * 
     * @param loginAccount 登录账号
     * @param password 登录密码
     * @param verifyCode 验证码
     * @param verifyCodeKey 验证码标识
     * @param snapshot 短信凭证
     * @param callback 登录结果回调函数
     */
    @Deprecated
    public synchronized void login(String loginAccount, String password, String verifyCode,
            String verifyCodeKey, String snapshot, LoginCallback callback) {

        if (isTaskRunning(mLoginTask)) {
            mLoginTask.cancel();
        }

        // Callbacks from earlier calls stay registered, so every queued callback receives the
        // result of the task started here.
        addLoginCallback(callback);
        this.loginAccount = loginAccount;
        mLoginTask = new LoginTask(loginAccount, password, verifyCode, verifyCodeKey, snapshot,
                mLocationService);
        mLoginTask.setContext(mContext);
        mLoginTask.setId(TASK_LOGIN);
        mLoginTask.setOnResultListener(this);
        mLoginTask.execute();
    }

    /**
     * 登录
     * 
     * @param loginAccount 登录账号
     * @param password 登录密码
     * @param verifyCode 验证码
     * @param verifyCodeKey 验证码标识
     * @param snapshot 短信凭证
     * @param invitationCode 邀请码
     * @param callback 登录结果回调函数
     */
    @Deprecated
    public synchronized void login(String loginAccount, String password, String verifyCode,
            String verifyCodeKey, String snapshot, String invitationCode, LoginCallback callback) {

        if (isTaskRunning(mLoginTask)) {
            mLoginTask.cancel();
        }

        addLoginCallback(callback);
        this.loginAccount = loginAccount;
        mLoginTask = new LoginTask(loginAccount, password, verifyCode, verifyCodeKey, snapshot,
                invitationCode, mLocationService);
        mLoginTask.setContext(mContext);
        mLoginTask.setId(TASK_LOGIN);
        mLoginTask.setOnResultListener(this);
        mLoginTask.execute();
    }

    /**
     * 登录
     * 
     * @param loginAccount 登录账号
     * @param password 登录密码
     * @param verifyCode 验证码
     * @param verifyCodeKey 验证码标识
     * @param callback 登录结果回调函数
     */
    @Deprecated
    public synchronized void login(String loginAccount, String password, String verifyCode,
            String verifyCodeKey, LoginCallback callback) {

        if (isTaskRunning(mLoginTask)) {
            mLoginTask.cancel();
        }

        addLoginCallback(callback);
        this.loginAccount = loginAccount;
        mLoginTask = new LoginTask(loginAccount, password, verifyCode, verifyCodeKey,
                mLocationService);
        mLoginTask.setContext(mContext);
        mLoginTask.setId(TASK_LOGIN);
        mLoginTask.setOnResultListener(this);
        mLoginTask.execute();
    }

    /**
     * 使用指定的登录任务登录
     * 
     */
    public synchronized void login(LoginTask mLoginTask, LoginCallback callback) {

        if (mLoginTask == null)
            return;

        if (isTaskRunning(this.mLoginTask)) {
            this.mLoginTask.cancel();
        }

        addLoginCallback(callback);
        // The supplied task's context, location service, id and listener are all overwritten with
        // this service's own.
        this.loginAccount = mLoginTask.getLoginName();
        this.mLoginTask = mLoginTask;
        this.mLoginTask.setContext(mContext);
        this.mLoginTask.setLocationService(mLocationService);
        this.mLoginTask.setId(TASK_LOGIN);
        this.mLoginTask.setOnResultListener(this);
        this.mLoginTask.execute();
    }

    /**
     * 登出
     * 
     * @param callback 登出结果回调函数
     */
    public synchronized void logout(LogoutCallback callback) {
        // A logout while already logged out reports success at once and sends no request.
        if (!isLogin()) {
            if (callback != null) {
                callback.onLogoutResult(true);
            }
            SuningLog.e("logout", "has logout.");
            return;
        }
        // A non-empty callback list is the only sign that a logout is in flight, so later callers
        // join it instead of starting a second task. A null callback adds nothing to the list, so
        // it does not mark the request as pending.
        if (!mLogoutCallbacks.isEmpty()) {
            addLogoutCallback(callback);
            SuningLog.d("logout", "on logouting...");
            return;
        }

        SuningLog.i("logout", "start to logout...");

        addLogoutCallback(callback);

        mLogoutTask = new LogoutTask();
        mLogoutTask.setId(TASK_LOGOUT);
        mLogoutTask.setOnResultListener(this);
        mLogoutTask.execute();
    }

    // webview 里面的登出入口
    public void logoutByWeb() {
        // This clears local state the same way as a successful server logout, but sends no logout
        // request.
        isLogined = false;
        userInfo = null;
        if (receiverList != null) {
            receiverList.clear();
            receiverList = null;
        }
        if (receiverList2 != null) {
            receiverList2.clear();
            receiverList2 = null;
        }
        // 清除COOKIE（保留部分统计cookie）
        clearAllCookies();
        clearTGCcookie();
        StatisticsTools.loginOut();
        callbackLogoutResult(true);
        EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGOUT));
    }

    @Override
    public void onApplicationCreate(SNApplication application) {
        // The context and location service are set here. Login, cookie and receiver calls made
        // before this point see null.
        mContext = application.getApplication();
        mLocationService = application.getLocationService();
        mLocationService.addCityChangedListener(mCityWatcher);

        checkAndSetLoginCookie();
    }

    @Override
    public void onApplicationDestroy(SNApplication application) {

    }

    @Override
    public void onApplicationExit(SNApplication application) {

    }

    public void onPassportLoginResult(SuningNetResult result) {

        if (result.isSuccess()) {
            Boolean needPhoneActive = (Boolean) result.getData();
            afterLogin(false, needPhoneActive);
        } else {

            JSONObject responseObject = (JSONObject) result.getData();
            if(responseObject == null){
            	Bundle bundle = new Bundle();
            	// The data type equal to LOGIN_FAIL_BAD_NETWORK marks a network failure. The
            	// numeric error code is then passed on as a string.
            	if(result.getDataType() == LOGIN_FAIL_BAD_NETWORK){
            		bundle.putInt("loginFailType", LOGIN_FAIL_BAD_NETWORK);
                    bundle.putString("loginFailErrorcode", String.valueOf(result.getErrorCode()));
            	} else {
            		bundle.putInt("loginFailType", LOGIN_FAIL_OTHER_ERROR);
            	}
            	setLoginCallback(false, bundle);
            }else{
                dealLoginFail(responseObject);
            }
        }

    }

    /**
     * No actions are served by this service. Both serve variants always return false.
     */
    @Override
    public boolean serve(Context context, String action, Bundle params) {

        return false;
    }

    @Override
    public boolean serve(Context context, String action, Bundle params, TaskCallback callback) {

        return false;
    }

    /**
     * Canceled tasks are dropped before dispatch, so callbacks queued for a canceled task stay in
     * their list and are answered by the next task of the same kind. Each case is routed by the id
     * set on the task, so every task kind needs its own id constant.
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task.isCanceled()) {
            return;
        }
        switch (task.getId()) {
            case TASK_AUTO_LOGIN :
                onAutoLoginResult(result);
                break;
            case TASK_QUERY_USER_INFO :
                if (mContext != null) {
                    CustomLogManager.get(mContext).collect(task, "会员", "查询会员信息");
                }
                onQueryUserInfoResult(result);
                break;
            case TASK_LOGIN :
            	onPassportLoginResult(result);
                break;
            case TASK_LOGOUT :
                onLogoutResult(result);
                break;
            case TASK_QUERY_RECEIVER_LIST :
                onQueryReceiverListResult(result);
                break;
            case TASK_CORRECT_RECEIVER :
                onCorrectReResult(task, result);
                break;
            case TASK_QUERY_RECEIVER_LIST2 :
                onQueryReceiverList2Result(result);

                break;
            case TASK_QUERY_AUTH_TOKEN :
                onQueryAuthTokenResult(result);

                break;
            default :
                break;
        }
    }

    @Deprecated
    public void performReceiverListUpdate() {
        if (receiverList != null) {
            receiverList.clear();
            receiverList = null;
        }
        if (receiverList2 != null) {
            receiverList2.clear();
            receiverList2 = null;
        }
        // The empty callback still registers a pending query, so concurrent callers join this
        // refresh.
        queryReceiverList2(true, new QueryReceiverListCallback() {

            @Override
            public void onQuerySuccess(List<SNReceiver> results) {

            }

            @Override
            public void onQueryFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 登录(手机验证码)
     * 
     * @param phone 手机号
     * @param callback 登录结果回调函数
     */
    public synchronized void phoneLogin(String phone, LoginCallback callback) {
        if (isTaskRunning(mPhoneLoginTask)) {
            mPhoneLoginTask.cancel();
        }
        addLoginCallback(callback);
        mPhoneLoginTask = new PhoneLoginTask(phone);
        mPhoneLoginTask.setAutoPhoneLoginListener(new PhoneLoginTask.AutoPhoneLoginListener() {

            @Override
            public void autoPhoneLoginFail(BasicNetResult result) {
                JSONObject responseObject = (JSONObject) result.getData();
                if (responseObject == null) {
                    Bundle bundle = new Bundle();
                    if (result.getDataType() == LOGIN_FAIL_BAD_NETWORK) {
                        bundle.putInt("loginFailType", LOGIN_FAIL_BAD_NETWORK);
                        bundle.putString("loginFailErrorcode", String.valueOf(result.getErrorCode()));
                    } else {
                        bundle.putInt("loginFailType", LOGIN_FAIL_OTHER_ERROR);
                    }
                    setLoginCallback(false, bundle);
                } else {
                    dealLoginFail(responseObject);
                }
            }

            @Override
            public void autoPhoneLoginSucess() {
                afterLogin(false);
            }

            @Override
            public void phoneLoginFail(BasicNetResult result) {
                // Only a null response produces a failure callback here. A non-null response
                // reports nothing from this listener.
                JSONObject responseObject = (JSONObject) result.getData();
                if (responseObject == null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("loginFailType", LOGIN_FAIL_PHONE_VERIFY_LOGIN_ERROR);
                    setLoginCallback(false, bundle);
                }
            }
        });
        mPhoneLoginTask.execute();
    }

    /**
     * 获取验证有效性授权码
     * 
     * @param appID 应用ID（clientId）
     * @param callback 回调函数
     */
    public synchronized void queryAuthToken(String appID, QueryAuthTokenCallback callback) {
        if (!isLogin()) {
            if (callback != null) {
                // 5015 means not logged in. The same code is used by the receiver list and user
                // info queries.
                callback.onQueryFail(5015, "");
            }
            SuningLog.e("queryAuthToken", "query auth token, not login.");
            return;
        }

        if (TextUtils.isEmpty(appID)) {
            if (callback != null) {
                // 5016 means the client id is empty.
                callback.onQueryFail(5016, "");
            }
            SuningLog.e("queryAuthToken", "query auth token, clientId is empty.");
            return;
        }

        // This joins an auth token query that is already running. The queued callbacks are the
        // only in-flight marker, and a call with a null callback leaves no marker.
        if (!mQueryAuthTokenCallbacks.isEmpty()) {
            addQueryAuthTokenCallback(callback);
            SuningLog.i("queryAuthToken", "query auth token, on querying...");
            return;
        }

        SuningLog.d("queryAuthToken", "start to query auth token...");

        addQueryAuthTokenCallback(callback);

        mQueryAuthTokenTask = new QueryAuthTokenTask(appID);

        mQueryAuthTokenTask.setId(TASK_QUERY_AUTH_TOKEN);
        mQueryAuthTokenTask.setOnResultListener(this);
        mQueryAuthTokenTask.execute();
    }

    @Deprecated
    /**
     * 查询收货地址列表
     * 
     * @param flush true查服务器，false存在内存中的数据不更新时，不重新查询服务器
     * @param callback 回调函数
     */
    public synchronized void queryReceiverList(final boolean flush,
            QueryReceiverListCallback callback) {
        if (!isLogin()) {
            if (callback != null) {
                callback.onQueryFail(5015, "");
            }
            SuningLog.e("queryReceiverList", "query receiver list, not login.");
            return;
        }

        // With flush=false a cached list is returned at once, even if it is empty.
        if (!flush && receiverList != null) {
            if (callback != null) {
                callback.onQuerySuccess(receiverList);
            }
            SuningLog.d("queryReceiverList", "query receiver list, receiver list exsit.");
            return;
        }

        if (!mQueryReceiverListCallback.isEmpty()) {
            addQueryReceiverListCallback(callback);
            SuningLog.i("queryReceiverList", "query receiver list, on querying...");

            return;
        }

        SuningLog.d("queryReceiverList", "start to query receiver list...");
        addQueryReceiverListCallback(callback);

        mQueryReceiverListTask = new QueryReceiverListTask("2");

        mQueryReceiverListTask.setId(TASK_QUERY_RECEIVER_LIST);
        mQueryReceiverListTask.setOnResultListener(this);
        mQueryReceiverListTask.execute();
    }

    /**
     * 查询收货地址列表
     * 
     * @param flush true查服务器，false存在内存中的数据不更新时，不重新查询服务器
     * @param callback 回调函数
     */
    public synchronized void queryReceiverList2(final boolean flush,
            QueryReceiverListCallback callback) {
        if (!isLogin()) {
            if (callback != null) {
                callback.onQueryFail(5015, "");
            }
            SuningLog.e("queryReceiverList", "query receiver list 2, not login.");
            return;
        }

        if (!flush && receiverList2 != null) {
            if (callback != null) {
                callback.onQuerySuccess(receiverList2);
            }
            SuningLog.d("queryReceiverList", "query receiver list 2, receiver list exsit.");
            return;
        }

        // A non-empty callback list means a query is already running, so this caller waits for
        // that result instead of sending another request.
        if (!mQueryReceiverList2Callback.isEmpty()) {
            addQueryReceiverList2Callback(callback);
            SuningLog.i("queryReceiverList", "query receiver list 2, on querying...");

            return;
        }

        SuningLog.d("queryReceiverList", "start to query receiver list 2...");
        addQueryReceiverList2Callback(callback);

        mQueryReceiverList2Task = new QueryReceiverList2Task();

        mQueryReceiverList2Task.setId(TASK_QUERY_RECEIVER_LIST2);
        mQueryReceiverList2Task.setOnResultListener(this);
        mQueryReceiverList2Task.execute();
    }

    /**
     * 查询用户信息
     * 
     * @param flush true查服务器，false存在内存中的数据不更新时，不重新查询服务器
     * @param callback 回调函数
     */
    public synchronized void queryUserInfo(boolean flush,
            QueryUserInfoCallback callback) {
        if (!isLogin()) {
            if (callback != null) {
                callback.onQueryFail(5015, "");
            }
            SuningLog.e("queryUserInfo", "query user info, not login.");
            return;
        }

        // A cached user info still rewrites the stored customer level before it is returned.
        if (!flush && userInfo != null) {
            SuningSP.getInstance().putPreferencesVal("logonCustLevel",
                    userInfo.custLevelNum);

            if (callback != null) {
                callback.onQuerySuccess(userInfo);
            }
            SuningLog.d("queryUserInfo", "query user info, user info exsit.");
            return;
        }

        // This joins a running user info query. A running query started with a null callback is
        // not seen here, so a second request goes out.
        if (!mQueryUserInfoCallbacks.isEmpty()) {
            addQuerUserInfoCallback(callback);
            SuningLog.i("queryUserInfo", "query user info, on querying...");
            return;
        }

        SuningLog.d("queryUserInfo", "start to query user info...");

        addQuerUserInfoCallback(callback);
        String accountid = getLogonAccount();
        mQueryUserInfoTask = new QueryUserInfoTask(accountid);
        mQueryUserInfoTask.setId(TASK_QUERY_USER_INFO);
        mQueryUserInfoTask.setOnResultListener(this);
        mQueryUserInfoTask.execute();
    }

    public void saveAccountLoginCookie() {

        String idrme = SuningCaller.getInstance().getCookieValue("ids_r_me");
        String tgc = SuningCaller.getInstance().getCookieValue("TGC");
        String authId = SuningCaller.getInstance().getCookieValue("authId");
        String tradeMA = SuningCaller.getInstance().getCookieValue("tradeMA");
        String rolloutLdc = SuningCaller.getInstance().getCookieValue("rolloutLdc");
        SuningLog.d("saveAccountLoginCookie", "save login cookies, id_rm_me exists: "
                + !TextUtils.isEmpty(idrme));

        // Nothing is saved without an ids_r_me value, so a stored login set always has that
        // cookie.
        if (!TextUtils.isEmpty(idrme)) {
            CookieKeeper.saveCookiesNew(idrme, tgc, authId, tradeMA, rolloutLdc);
        }
    }

    public void saveLastLogonAccount(String lastLogonAccount) {

        // An empty account clears the stored value instead of encoding an empty string.
        if (TextUtils.isEmpty(lastLogonAccount)) {
            SuningSP.getInstance().putPreferencesVal("lastLogonAccount", "");
            return;
        }

        try {
            String encStr = PbeCrypto.encryptToHex("YOUR_KEY", "YOUR_KEY" + lastLogonAccount);
            SuningSP.getInstance().putPreferencesVal("lastLogonAccount", encStr);
        } catch (Exception e) {
            SuningLog.e("saveLogonAccount err " + e.toString());
        }
    }

    public void saveLogonAccount(String logonAccount) {

        // An empty account clears "logonNewAccount".
        if (TextUtils.isEmpty(logonAccount)) {
            SuningSP.getInstance().putPreferencesVal("logonNewAccount", "");
            return;
        }

        try {
            String encStr = PbeCrypto.encryptToHex("YOUR_KEY", "YOUR_KEY" + logonAccount);
            SuningSP.getInstance().putPreferencesVal("logonNewAccount", encStr);
        } catch (Exception e) {
            SuningLog.e("saveLogonAccount err " + e.toString());
        }
    }

    public void saveRegisterAccount(String registerAccount) {

        // An empty account clears "registerNewAccount".
        if (TextUtils.isEmpty(registerAccount)) {
            SuningSP.getInstance().putPreferencesVal("registerNewAccount", "");
            return;
        }

        try {
            String encStr = PbeCrypto.encryptToHex("YOUR_KEY", "YOUR_KEY" + registerAccount);
            SuningSP.getInstance().putPreferencesVal("registerNewAccount", encStr);
        } catch (Exception e) {
            SuningLog.e("saveLogonAccount err " + e.toString());
        }
    }

    public void setLoginState(boolean state) {
        isLogined = state;
        // Clearing the login state also clears the cookie flag, so isLogin() becomes false.
        // Setting it to true leaves the cookie flag as it was.
        if (false == isLogined) {
            isIdRmeSetted = false;
        }
    }

    /**
     * 设置用户信息
     * 
     * @param UserInfo 用户信息
     */
    public void setUserInfo(UserInfo UserInfo) {
        if (UserInfo != null) {
            // 保留已缓存的 Epp 绑定状态与实名状态
            boolean eppBindStat = false;
            boolean eppRealNameStat = false;
            if (userInfo != null) {
                eppBindStat = userInfo.getEppBindState();
                eppRealNameStat = userInfo.getEppRealNameState();
            }
            userInfo = UserInfo;
            userInfo.setEppBindState(eppBindStat);
            userInfo.setEppRealNameStat(eppRealNameStat);
        }
    }

    /**
     * 联合登录
     * 
     * @param unionId 联合登录账号标识
     * @param thirdParty 第三方标识
     * @param callback 登录结果回调函数
     */
    @Deprecated
    public synchronized void unionLogin(String unionId, String thirdParty, LoginCallback callback) {

        if (isTaskRunning(mUnionLoginTask)) {
            mUnionLoginTask.cancel();
        }

        addLoginCallback(callback);
        mUnionLoginTask = new UnionLoginTask(unionId, thirdParty);
        mUnionLoginTask.setContext(mContext);
        mUnionLoginTask
                .setAutoUnionLoginListener(new UnionLoginTask.AutoUnionLoginListener() {

                    @Override
                    public void autoUnionLoginFail(BasicNetResult result) {
                        JSONObject responseObject = (JSONObject) result.getData();
                        if (responseObject == null) {
                            Bundle bundle = new Bundle();
                            if (result.getDataType() == LOGIN_FAIL_BAD_NETWORK) {
                                bundle.putInt("loginFailType", LOGIN_FAIL_BAD_NETWORK);
                                bundle.putString("loginFailErrorcode", String.valueOf(result.getErrorCode()));

                            } else {
                                bundle.putInt("loginFailType", LOGIN_FAIL_OTHER_ERROR);
                            }
                            setLoginCallback(false, bundle);
                        } else {
                            dealLoginFail(responseObject);
                        }

                    }

                    @Override
                    public void autoUnionLoginSucess() {
                        afterLogin(false);
                    }

                    @Override
                    public void unionLoginFail(BasicNetResult result) {
                        // Only a null response reports LOGIN_FAIL_UNION_LOGIN_ERROR.
                        JSONObject responseObject = (JSONObject) result.getData();
                        if (responseObject == null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("loginFailType", LOGIN_FAIL_UNION_LOGIN_ERROR);
                            setLoginCallback(false, bundle);
                        }
                    }
                });

        mUnionLoginTask.execute();
    }

    public synchronized void updateMessage(MessageEvent event) {
        if (event == null) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("yunxin_message_type", event.messageType);
        // A null count text is stored as "".
        String numText = TextUtils.isEmpty(event.numText) ? "" : event.numText;
        SuningSP.getInstance().putPreferencesVal("yunxin_message_num_text", numText);
        EventBusProvider.postEvent(event);

    }

    /**
     * 更新当前地址
     * 
     * @param addressNo 收货地址编号
     */
    public void updateReceiver(final String addressNo) {

        SuningLog.d("UserService", "updateReceiver: " + (addressNo == null ? "" : addressNo));

        // Both caches are dropped so the query below goes to the server even if a list is cached.
        if (receiverList != null) {
            receiverList.clear();
            receiverList = null;
        }
        if (receiverList2 != null) {
            receiverList2.clear();
            receiverList2 = null;
        }
        queryReceiverList2(true, new QueryReceiverListCallback() {
            @Override
            public void onQuerySuccess(List<SNReceiver> results) {

                if (results == null) {
                    return;
                }

                // With no address number the list is only refreshed. No entry is selected or
                // corrected.
                if (TextUtils.isEmpty(addressNo)) {// 如果不传 addressNo，则不矫正
                    return;
                }

                boolean corrected = false;

                for (SNReceiver item : results) {
                    if (item == null) {
                        continue;
                    }
                    if (item.getAddressNo().equals(addressNo)) {
                        corrected = true;
                        updateReceiver(item, true);
                        break;
                    }
                }
                // If the selected address number is absent from the fresh list, the selection is
                // cleared. A different selected address is left alone.
                if (!corrected) {
                    if (mSelectedReceiver != null
                            && mSelectedReceiver.getAddressNo().equals(addressNo)) {
                        clearSelectReceiver();
                    }
                }
            }

            @Override
            public void onQueryFail(int errorCode, String errorMsg) {

            }
        });
    }

    public void updateReceiver(final String cPDCode, final String dPDCode,
            final String receiverName, final String contentStr) {
        // Lookup needs the city code, the district code and the receiver name. If any of them is
        // empty, nothing is queried.
        if (TextUtils.isEmpty(cPDCode) || TextUtils.isEmpty(dPDCode)
                || TextUtils.isEmpty(receiverName)) {
            SuningLog.w("UserService", "B2C code or phone is null.");
            return;
        }

        SuningLog.d("UserService", "updateReceiver: " + contentStr);

        if (receiverList != null) {
            receiverList.clear();
            receiverList = null;
        }
        if (receiverList2 != null) {
            receiverList2.clear();
            receiverList2 = null;
        }
        queryReceiverList2(true, new QueryReceiverListCallback() {
            @Override
            public void onQuerySuccess(List<SNReceiver> results) {

                if (results == null) {
                    return;
                }

                for (SNReceiver item : results) {
                    if (item == null) {
                        continue;
                    }
                    SNAddress address = item.getAddress();
                    // An entry matches only when city code, district code, receiver name and
                    // address content are all equal. A null contentStr never matches.
                    if (address != null && address.getCityPDCode().equals(cPDCode)
                            && address.getDistrictPDCode().equals(dPDCode)
                            && item.getReceiverName().equals(receiverName)
                            && item.getAddressContent().equals(contentStr)) {
                        updateReceiver(item, true);
                        break;
                    }
                }
            }

            @Override
            public void onQueryFail(int errorCode, String errorMsg) {

            }
        });
    }

    public void afterLogin(boolean isAutoLogin) {
        isLogined = true;
        if (!isAutoLogin) {
            saveLoginCookie();
            // This variant hands login callbacks a null bundle, unlike the two-argument version.
            setLoginCallback(true, null);
        }
        statisticLoginInfo();
        queryUserInfo(false, null);

        if (isAutoLogin) {
            EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_AUTO_LOGIN));
        } else {
            EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGIN));
        }

        mDefaultReceiver = getSPReceiver(KEY_DEFAULT_NEW_RECEIVER);
        mSelectedReceiver = getSPReceiver(KEY_SELECTED_NEW_RECEIVER);
        updateReceiver(mSelectedReceiver != null ? mSelectedReceiver.getAddressNo() : null);
    }


    /**
     * 收货地址
     * 
     * @param receiver 地址
     * @param correct 是否需要后台矫正
     */
    public void updateReceiver(SNReceiver receiver, boolean correct) {
        // Null or illegal receivers are ignored, which leaves both the stored and the in-memory
        // selection unchanged.
        if (receiver == null || receiver.isIllegal()) {
            return;
        }

        SuningLog.d("UserService", "updateReceiver: " + receiver.toJSONString());

        saveSPReceiver(receiver, KEY_SELECTED_NEW_RECEIVER);
        // The selection is held as an object rebuilt from the receiver's JSON, not as the instance
        // the caller passed in.
        mSelectedReceiver = SNReceiver.getSNReceiver(receiver.toJSONString());

        // This service's own city watcher is passed as the excluded listener. That watcher clears
        // the selected receiver, so it is kept out of the address change made here. This line
        // needs mLocationService, which is set in onApplicationCreate.
        mLocationService.updateAddressExclude(mSelectedReceiver.getAddress(), mCityWatcher);

        if (!correct) {
            return;
        }

        correctReceiver(mSelectedReceiver, new QueryReceiverCallback() {
            @Override
            public void onQueryResult(SNReceiver result) {
                if (result != null) {
                    // The corrected receiver is applied with correct=false, which ends the chain
                    // after one server correction.
                    updateReceiver(result, false);
                }
            }
        });

    }

    @Deprecated
    public synchronized void login(String loginAccount, String password, String verifyCode,
            String verifyCodeKey, String snapshot, String invitationCode, String thirdClient,
            LoginCallback callback) {

        if (isTaskRunning(mLoginTask)) {
            mLoginTask.cancel();
        }

        addLoginCallback(callback);
        this.loginAccount = loginAccount;
        mLoginTask = new LoginTask(loginAccount, password, verifyCode, verifyCodeKey, snapshot,
                invitationCode, thirdClient, mLocationService);
        mLoginTask.setContext(mContext);
        mLoginTask.setId(TASK_LOGIN);
        mLoginTask.setOnResultListener(this);
        mLoginTask.execute();
    }

}
