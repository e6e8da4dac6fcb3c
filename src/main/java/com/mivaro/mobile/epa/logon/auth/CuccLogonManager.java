package com.mivaro.mobile.epa.logon.auth;

import android.app.Activity;
import android.content.Context;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.net.TokenBean;
import com.mivaro.mobile.epaencryption.StringEncryption;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton around the optional Unicom one-tap login SDK. Every public call returns early, doing
 * nothing, when the SDK classes are not present.
 */
public class CuccLogonManager {
    private static CuccLogonManager instance;
    private LoginThemeConfig themeConfig;
    private boolean available = false;
    private boolean initialized;
    private String appKey;

    private CuccLogonManager() {
        // the Unicom SDK is optional; only enable it when it is on the classpath
        try {
            // Class.forName either returns a class or throws, so reaching the next line means the
            // SDK is present.
            if (Class.forName("com.unicom.xiaowo.account.shield.UniAccountHelper") != null) {
                available = true;
                // The SDK's logging follows the app's own debug flag.
                UniAccountHelper.getInstance().setLogEnable(LogUtils.DEBUG);
            }
        } catch (ClassNotFoundException e) {
            LogUtils.i("CUCC_LOGON", e.getMessage());
        }
    }

    public static CuccLogonManager getInstance() {
        if (instance == null) {
            synchronized (CuccLogonManager.class) {
                if (instance == null) {
                    instance = new CuccLogonManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built once and cached in themeConfig. Returns null when the SDK is absent.
     */
    private LoginThemeConfig buildThemeConfig() {
        if (!available) {
            return null;
        }

        if (themeConfig != null) {
            return themeConfig;
        }
        float scale = EpaKitsApplication.getInstance().getResources().getDisplayMetrics().density;
        // Button width in dp: screen pixels divided by density, rounded to nearest, minus a 16 dp
        // margin on each side. For example, 1080 px at density 3.0 gives 360 dp, so the width is
        // 328.
        int width = (int) (DeviceInfoUtil.getScreenWidth(EpaKitsApplication.getInstance()) / scale + 0.5f) - 16 - 16;

        themeConfig = new LoginThemeConfig.Builder()
                .setAuthBGImgPath("logon_sdk_unicom_auth_bg")
                .setStatusBar(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.logon_sdk_color_black), 0, false)
                .setAuthNavLayout(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.logon_sdk_color_white), 45, false, false)
                .setAuthNavTextView(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.logon_sdk_str_free_pwd_logon)
                        , ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.logon_sdk_color_333333)
                        , 18, false, "",
                        ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.logon_sdk_color_333333), 18)
                .setAuthNavReturnImgView("logon_sdk_icon_back", 22, 36, false, 12)
                .setLogoImgView("logon_sdk_yifubao_logo", 70, 70, false, 135, 0, 0)
                .setNumberView(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.logon_sdk_color_333333), 17, 176
                        , 0, 0)
                .setSwitchView("切换账号", 0xFF74CB26, 14, true, 249, 0, 0)
                .setLogBtnLayout("logon_sdk_long_btn_enable_bg", width, 45, 293, 0, 0)
                .setLogBtnTextView(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.logon_sdk_str_free_pwd_logon)
                        , ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.logon_sdk_color_white), 17)
                .setLogBtnLoadingView("unicom_load_dot_white", 20, 20, 12)
                .setSloganView(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.logon_sdk_color_999999), 14, 249, 0, 0)
                .setPrivacyCheckBox("logon_sdk_unselected_checkbox", "logon_sdk_selected_checkbox", 16, 16)
                .setPrivacyClauseText("", "", null, null, null, null)
                .setPrivacyLayout(300, 0, 35, 0)
                .setPrivacyClauseView(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.logon_sdk_color_999999)
                        , ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.logon_sdk_color_247CF0), 13)
                .setPrivacyTextView(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.logon_sdk_str_free_pwd_logon_declare_start)
                        , "", "", ResUtil.getString(EpaKitsApplication.getInstance(), R.string.logon_sdk_str_free_pwd_logon_declare_end))
                .setPrivacyUnCheckedToastText(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.logon_sdk_str_free_pwd_logon_no_agree))
                .build();
        return themeConfig;
    }

    /**
     * initialized holds the SDK's own init result, so a failed init is tried again on the next
     * call. appKey is decrypted only once and then reused.
     */
    public void init(Context context) {
        if (!available) {
            return;
        }

        if (!initialized) {
            UniAccountHelper mHelper = UniAccountHelper.getInstance();
            if (StringUtil.isEmptyOrNull(appKey)) {
                appKey = StringEncryption.stringDecrypt("N58NXoMIdHqfZppNBY2L5sm5z8yKmBRQc/Q6lS01UnODNm+FFIXLDZVogj/wbfWv");
            }
            initialized = mHelper.init(context, "YOUR_CUCC_APP_ID", appKey);
        }
    }

    /**
     * The callback must be a CuccLogonCallback because it is cast. Without the SDK the callback is
     * never called. Before a successful init it gets "noInit".
     */
    public void preGetToken2(final Activity activity, final LogonCallback2 callback) {
        if (!available) {
            return;
        }

        if (!initialized) {
            if (callback != null) {
                ((CuccLogonCallback) callback).onFailure("noInit", "初始化失败,请稍后再试");
            }
            return;
        }

        UniAccountHelper.getInstance().preGetToken(5000, new ResultListener() {
            @Override
            public void onResult(String s) {
                CommonUtils2.logInfoTagged("preGetToken onResult:", s, "CUCC_LOGON");
                // Results that arrive after the activity is destroyed are dropped without calling
                // the callback.
                if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                    return;
                }
                ProgressViewDialog.getInstance().dismissProgressDialog();
                handlePreGetTokenResult(activity, callback, s);
            }
        });
    }

    /**
     * Result code "0" moves on to the authorization page with the cached theme. Any other code is
     * passed to the callback with the SDK's code and message. A result that is not JSON becomes
     * "preGetTokenExp".
     */
    private void handlePreGetTokenResult(final Activity activity, final LogonCallback2 callback, String s) {
        try {
            JSONObject json = new JSONObject(s);

            TokenBean tokenBean = new TokenBean(json);

            if ("0".equals(tokenBean.getResultCodeValue())) {
                UniAccountHelper.getInstance().requestToken(buildThemeConfig(), new ResultListener() {
                    @Override
                    public void onResult(String s) {
                        LogUtils.i("CUCC_LOGON", "requestToken onResult");
                        // The auth page is closed before the lifecycle check, so it closes even
                        // when the calling activity is already gone.
                        UniAccountHelper.getInstance().quitAuthActivity();
                        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                            return;
                        }
                        handleRequestTokenResult(activity, callback, s);
                    }
                });
            } else {
                LogUtils.i("CUCC_LOGON", "preGetToken :" + tokenBean.getResultMsg());
                if (callback == null) {
                    return;
                }

                ((CuccLogonCallback) callback).onFailure(tokenBean.getResultCodeValue(), tokenBean.getResultMsg());
            }
        } catch (JSONException e) {
            if (callback != null) {
                ((CuccLogonCallback) callback).onFailure("preGetTokenExp", "获取异常，请重试");
            }
        }
    }

    /**
     * Code "0" delivers the access token and "1" reports failure. Codes "2" and "3", and any other
     * code, are only logged or ignored, so the callback hears nothing. A null callback skips
     * parsing entirely.
     */
    private void handleRequestTokenResult(Activity activity, final LogonCallback2 callback, String o) {
        if (callback == null) {
            return;
        }

        try {
            JSONObject json = new JSONObject(o);
            TokenBean tBean = new TokenBean(json);
            if ("0".equals(tBean.getResultCodeValue())) {
                ((CuccLogonCallback) callback).onSuccess(tBean.getAccessToken());
            } else if ("1".equals(tBean.getResultCodeValue())) {
                ((CuccLogonCallback) callback).onFailure(tBean.getResultCodeValue(), tBean.getResultMsg());
            } else if ("2".equals(tBean.getResultCodeValue())) {
                LogUtils.i("LogonOperationUtil", "cucc cancel");
            } else if ("3".equals(tBean.getResultCodeValue())) {
                LogUtils.i("LogonOperationUtil", "cucc changeAccount");
            }
        } catch (JSONException e) {
            ((CuccLogonCallback) callback).onFailure("requestTokenExp", "获取异常，请重试");
        }
    }
}
