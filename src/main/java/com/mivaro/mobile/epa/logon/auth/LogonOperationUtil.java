package com.mivaro.mobile.epa.logon.auth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.logon.activity.LogonCsiIDCardVerifyActivity;
import com.mivaro.mobile.epa.logon.activity.LogonSdkH5Activity;
import com.mivaro.mobile.epa.logon.activity.LogonSmsCodeVerifyActivity;
import com.mivaro.mobile.epa.logon.fragment.FreePwdLogonFragment;
import com.mivaro.mobile.epa.logon.fragment.RegisterSmsFragment;
import com.mivaro.mobile.epa.logon.net.FaceLoginStatusBean;
import com.mivaro.mobile.epa.logon.net.FragmentSwitchEvent;
import com.mivaro.mobile.epa.logon.net.LogonNetworkBean;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.logon.presenter.LogonPresenter;
import com.mivaro.mobile.epa.logon.session.SharedPrefsHelper;
import com.mivaro.mobile.epa.logon.urls.LogonUrls;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.model.LogonPwdModel;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录流程的共用操作：当前登录页与结果handler的登记、各登录方式的开关判断、登录结果与错误的统一处理。
 * 登录结果由LogonPresenter送到这里登记的handler，what的含义见LogonPresenter。
 */
public class LogonOperationUtil {

    /** 易购客户端包名 **/
    private static final String EBUY_PACKAGE = "com.mivaro.mobile.ebuy";

    /** 拉起易购授权登录的请求码，页面在onActivityResult中处理 **/
    private static final int REQUEST_EBUY_LOGON = 10042;

    private static LogonOperationUtil instance;

    /** 当前登录结果handler **/
    Handler loginHandler;

    private Activity activity;
    private Fragment fragment;
    private TokenCallback tokenCallback;
    private boolean networkConnected;
    private boolean fromLogonSdk;
    private boolean quickLoginOpen;
    private boolean faceLoginOpen;

    /**
     * 登录页关闭时回调"cancel"
     */
    public interface TokenCallback {
        void onToken(String token);
    }

    /**
     * 刷脸登录状态查询结果
     */
    public interface LogonResultCallback {
        void onResult(FaceLoginStatusBean result);
    }

    public static LogonOperationUtil getInstance() {
        if (instance == null) {
            synchronized (LogonOperationUtil.class) {
                if (instance == null) {
                    instance = new LogonOperationUtil();
                }
            }
        }
        return instance;
    }

    private LogonOperationUtil() {
        refreshLoginSwitches();
    }

    /**
     * 服务端要求继续核验、以数字码送给handler的答复码
     */
    public static boolean isVerifyCode(int code) {
        switch (code) {
            case 1012:
            case 1014:
            case 1204:
            case 1205:
            case 1206:
            case 1207:
            case 1216:
                return true;
            default:
                return false;
        }
    }

    public void attachActivity(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void bindHandler(Handler handler) {
        this.loginHandler = handler;
    }

    public Handler getHandler() {
        return loginHandler;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public TokenCallback getTokenCallback() {
        return tokenCallback;
    }

    public void setTokenCallback(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    public void setNetworkConnected(boolean networkConnected) {
        this.networkConnected = networkConnected;
    }

    public boolean isFromLogonSdk() {
        return fromLogonSdk;
    }

    public void setFromLogonSdk(boolean fromLogonSdk) {
        this.fromLogonSdk = fromLogonSdk;
    }

    /**
     * 重新读取短信登录与刷脸登录开关
     */
    public void refreshLoginSwitches() {
        quickLoginOpen = isSwitchOpen("quickLoginSwitch");
        faceLoginOpen = isSwitchOpen("faceLoginSwitch");
    }

    private static boolean isSwitchOpen(String key) {
        IModuleSwitch item = SwitchCache.getFunctionItem(key);
        return item != null && "open".equals(item.getStatus());
    }

    /**
     * 短信登录是否可用
     */
    public boolean isQuickLoginEnabled() {
        return quickLoginOpen;
    }

    /**
     * 刷脸登录开关是否打开
     */
    public boolean isFaceLoginOpen() {
        return faceLoginOpen;
    }

    /**
     * 该账号能否刷脸登录：开关打开，且账号就是开通了刷脸登录的账号
     */
    public boolean isFaceLoginAllowed(String account) {
        if (!faceLoginOpen || TextUtils.isEmpty(account)) {
            return false;
        }
        Object faceAccount = SharedPrefsHelper.getInstance().getValue("face_flush_account", "");
        return account.replace(" ", "").equals(faceAccount);
    }

    /**
     * 本机号码一键登录是否可用：免密开关与运营商支持，且正使用移动数据
     */
    public boolean isMobileDataEnabled() {
        Context context = EpaKitsApplication.getInstance();
        String netType = LogonHelper.getNetworkType(context);
        boolean mobileData = "1".equals(netType) || "2".equals(netType) || "3".equals(netType);
        return mobileData && LogonHelper.isNoPwdLoginEnabled(context);
    }

    /**
     * 同isMobileDataEnabled，登录页期间移动网络恢复过也算
     */
    public boolean checkNetworkConnected() {
        if (networkConnected && LogonHelper.isNoPwdLoginEnabled(EpaKitsApplication.getInstance())) {
            return true;
        }
        return isMobileDataEnabled();
    }

    /**
     * 是否装有易购客户端
     */
    public boolean isEbuyVersionSupported() {
        try {
            EpaKitsApplication.getInstance().getPackageManager().getPackageInfo(EBUY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 拉起易购客户端授权，授权码在fragment的onActivityResult中取回
     */
    public void launchEbuyApp(Fragment fragment) {
        if (fragment == null || ActivityLifeCycleUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
            return;
        }
        Intent intent = fragment.getActivity().getPackageManager().getLaunchIntentForPackage(EBUY_PACKAGE);
        if (intent == null) {
            ToastUtil.showMessage("请先安装易购APP");
            return;
        }
        this.fragment = fragment;
        fragment.startActivityForResult(intent, REQUEST_EBUY_LOGON);
    }

    /**
     * 以易购返回的授权码登录
     */
    public void loginWithAuthCode(Intent data, String fragmentTag, String bizCode, String type) {
        if (data == null) {
            return;
        }
        LogonPresenter.getInstance().loginByAuthorizationCode(activity, data.getStringExtra("authCode"),
                "https://www.shop.example/logonsdk/success.htm", fragmentTag, bizCode, type);
    }

    /**
     * 易购绑定页完成后以登录令牌登录；没有令牌时重新拉起易购授权
     */
    public void logonWithAccount(String loginToken) {
        if (TextUtils.isEmpty(loginToken)) {
            launchEbuyApp(fragment);
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(activity);
        LogonPresenter.getInstance().loginByToken(activity, loginToken);
    }

    /**
     * 账号密码登录，bundle中为userName、password、verifyCode等
     */
    public void pwdLogon(Activity activity, Handler handler, android.os.Bundle bundle) {
        bindHandler(handler);
        LogonPresenter.getInstance().passwordLogin(activity, bundle);
    }

    /**
     * 本机号码一键登录：按运营商取号，取到的令牌交给免密登录
     */
    public void startCarrierLogon(Activity activity, Fragment fragment, boolean showDialog, Handler handler,
                                  LogonPresenter.NoPwdLogonCallback listener) {
        if (ActivityLifeCycleUtil.isFragmentDestory(activity, fragment)) {
            return;
        }
        attachActivity(activity, fragment);
        bindHandler(handler);
        Operator operator = LogonHelper.getOperatorType(activity);
        LogUtils.i("LogonOperationUtil", "carrier logon: " + operator.code);
        switch (operator) {
            case CUCC:
                CuccLogonManager.getInstance().preGetToken2(activity, new CuccLogonCallback(this, activity, fragment, handler, listener));
                break;
            case CTCC:
                CtccAuthManager.getInstance().preLogin(activity, new CtccLogonCallback(this, activity, fragment, handler, listener));
                break;
            case CMCC:
                ProgressViewDialog.getInstance().dismissProgressDialog();
                EventBus.getDefault().post(new FragmentSwitchEvent("LogonFreePwdSdkFragment", new FreePwdLogonFragment(),
                        fragment == null ? "" : fragment.getTag()));
                break;
            default:
                ProgressViewDialog.getInstance().dismissProgressDialog();
                ToastUtil.showMessage(activity, "暂不支持本机号码一键登录，请选择其他方式登录");
                break;
        }
    }

    /**
     * 风险校验通过后继续本机号码一键登录
     */
    void continueLogon(Activity activity, Fragment fragment, Handler handler, LogonPresenter.NoPwdLogonCallback listener) {
        startCarrierLogon(activity, fragment, false, handler, listener);
    }

    /**
     * 查询当前账号的刷脸登录状态
     */
    public void verifyFaceIdentify(String fragmentTag, String bizCode, final LogonResultCallback callback) {
        LogonPresenter.getInstance().queryFaceLoginStatus(activity, LogonUserInfoUtil.getToken(), bizCode,
                new Response.Listener<NetworkBean>() {
                    @Override
                    public void onResponse(NetworkBean response) {
                        if (callback != null) {
                            callback.onResult(new FaceLoginStatusBean(response.result, ""));
                        }
                    }
                });
    }

    /**
     * 刷脸失败提示
     */
    public void showFaceRetryDialog(String message) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        CustomAlertDialog.showNoTitleRightBtn(activity.getFragmentManager(),
                TextUtils.isEmpty(message) ? "刷脸失败，请重试或选择其他方式登录" : message, "确定", null, false);
    }

    /**
     * 找回登录密码
     */
    public void retrievePassword(Activity activity, String account) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        LogonPwdModel model = new LogonPwdModel(RiskTokenUtil.getInstance().getToken(),
                (String) SharedPrefsHelper.getInstance().getValue("CurrentCityCode", "aeromiss"),
                (String) SharedPrefsHelper.getInstance().getValue("currentProvince", ""),
                (String) SharedPrefsHelper.getInstance().getValue("location_latitude", ""),
                (String) SharedPrefsHelper.getInstance().getValue("location_longitude", ""),
                DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()));
        model.setAccount(account == null ? "" : account.replace(" ", ""));
        LogonPwdManager.getInstance().setLogonPwd(LogonPwdManager.Channel2.EPP_ANDROID, "", "", "", activity, model,
                VolleyRequestController.getInstance().getCookieStore(), null, null, false);
    }

    /**
     * 打开登录帮助页
     */
    public void openHelpPage(Activity activity) {
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }
        Intent intent = new Intent(activity, LogonSdkH5Activity.class);
        intent.putExtra("url", LogonUrls.getInstance().getHelpUrl());
        activity.startActivity(intent);
    }

    /**
     * 账号未注册：转到短信登录注册页，带上该账号
     */
    public void reportAccountError(String account) {
        LogonHelper.reportEventStatus0("登录组件-去注册", "");
        LogonUserInfoUtil.setToken(account == null ? "" : account.replace(" ", ""));
        EventBus.getDefault().post(new FragmentSwitchEvent("LogonWithRegisterSmsFragment", new RegisterSmsFragment(),
                fragment == null ? "" : fragment.getTag()));
    }

    /**
     * 是否为11位手机号（可含空格）
     */
    public boolean isPhoneNumber(String mobile) {
        return mobile != null && mobile.replace(" ", "").matches("1\\d{10}");
    }

    /**
     * 退出登录：通知服务端，清除本地登录态
     */
    public void logout(String reason, String errorCode) {
        LogUtils.d("LogonOperationUtil", "logout: " + reason + " " + errorCode);
        LogonPresenter.getInstance().logout();
        VolleyRequestController.getInstance().getCookieStore().clear();
        LogonUserInfoUtil.setToken("");
        LogonUserInfoUtil.setUserName("");
        LogonUserInfoUtil.setReLogon(false);
    }

    /**
     * 统一处理需要离开当前页或只需提示的登录结果，处理了返回true
     */
    public boolean handleLogonError(Message msg, String account) {
        Activity current = activity;
        switch (msg.what) {
            case -1:
                ToastUtil.showMessage(TextUtils.isEmpty((String) msg.obj) ? "网络连接失败，请稍后再试" : (String) msg.obj);
                return true;
            case 1204: {
                // 需短信核验：转到短信验证码页
                if (ActivityLifeCycleUtil.isActivityDestory(current)) {
                    return true;
                }
                String mobile = responseValue("mobile");
                Intent intent = new Intent(current, LogonSmsCodeVerifyActivity.class);
                intent.putExtra("mobile", TextUtils.isEmpty(mobile) ? account : mobile);
                current.startActivity(intent);
                return true;
            }
            case 1012: {
                // 需证件核验
                if (ActivityLifeCycleUtil.isActivityDestory(current)) {
                    return true;
                }
                Intent intent = new Intent(current, LogonCsiIDCardVerifyActivity.class);
                intent.putExtra("verifyLoginTicket", responseValue("verifyLoginTicket"));
                current.startActivity(intent);
                return true;
            }
            case 1014: {
                // 需在H5页面核验
                if (ActivityLifeCycleUtil.isActivityDestory(current)) {
                    return true;
                }
                Intent intent = new Intent(current, LogonSdkH5Activity.class);
                intent.putExtra("url", responseValue("verifyUrl"));
                current.startActivity(intent);
                return true;
            }
            case 1216:
                // 账号不可登录（冻结等）
                if (!ActivityLifeCycleUtil.isActivityDestory(current)) {
                    CustomAlertDialog.showNoTitleRightBtn(current.getFragmentManager(), String.valueOf(msg.obj), "确定", null, false);
                }
                return true;
            default:
                return false;
        }
    }

    private static String responseValue(String key) {
        NetworkBean response = LogonPresenter.getInstance().getLogonResponse();
        if (response == null || response.result == null) {
            return "";
        }
        return response.result.optString(key, "");
    }

    /**
     * 刷脸登录页处理完一条消息后，记下登录结果
     */
    public void handleLogonMessage(Fragment fragment, Message msg, String logonId) {
        if (msg.what >= 4001 && msg.what <= 4006) {
            return;
        }
        LogonHelper.reportEventStatus0("LogonFaceFragment", "logon result: " + msg.what + " " + LogonHelper.maskAccount(logonId));
    }

    /**
     * 各登录页共用的结果处理：成功时通知登录发起方，失败时提示
     */
    public void handleLogonResult(Fragment fragment, Message msg, String account) {
        if (fragment == null || ActivityLifeCycleUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (handleLogonError(msg, account)) {
            return;
        }
        if (msg.what == 0) {
            LogonResult result = new LogonResult(102, account, LogonPresenter.getInstance().getLogonResponse());
            if (LogonManager.getInstance().getCallback() != null) {
                LogonManager.getInstance().getCallback().launch(fragment.getActivity(), LogonSdkManager.OperationResult.SUCCESS, result);
            }
            return;
        }
        if (msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj)) {
            ToastUtil.showMessage(fragment.getActivity(), (String) msg.obj);
        } else if (msg.obj instanceof LogonNetworkBean) {
            ToastUtil.showMessage(fragment.getActivity(), ((LogonNetworkBean) msg.obj).getResponseMsg());
        }
    }
}
