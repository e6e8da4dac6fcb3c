package com.mivaro.mobile.epa.logon.auth;

import android.app.Activity;
import android.content.Context;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.AuthViewConfig;
import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.ResultListener;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.net.PhoneAuthBean;
import com.mivaro.mobile.epaencryption.StringEncryption;

import org.json.JSONException;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 电信授权登录
 */
public class CtccAuthManager {
    private boolean sdkAvailable = false;
    private boolean initialized = false;
    private AuthViewConfig viewConfig;
    private AuthPageConfig pageConfig;
    private static CtccAuthManager instance;
    private String appId;
    private String appSecret;

    /**
     * Probes for the telecom SDK by reflection so the app still runs without it. When the SDK is
     * absent, sdkAvailable stays false and init, preLogin and openAuthPage do nothing.
     */
    private CtccAuthManager() {
        try {
            Class.forName( "cn.com.chinatelecom.account.sdk.CtAuth" );
            sdkAvailable = true;
        } catch( ClassNotFoundException e ) {
            LogUtils.i( "CTCC_LOGON", e.getMessage());
        }
    }

    public static CtccAuthManager getInstance(){
        if(instance == null){
            synchronized (CtccAuthManager.class) {
                if(instance == null){
                    instance = new CtccAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Computed on the first call and cached. The production or test setting in effect at that
     * moment fixes the id for the whole process. init and the server login both read it here, so
     * they always agree.
     */
    public String getAppId(){
        if(!StringUtil.isEmptyOrNull(appId)){
            return appId;
        }
        if(Environment_Config.getInstance().isPrd){
            appId = "YOUR_CTCC_APP_ID_PRD";
        } else {
            appId = "YOUR_CTCC_APP_ID_TEST";
        }
        return appId;
    }

    public boolean isSdkAvailable() {
        return sdkAvailable;
    }

    /**
     * Both configs are built once and cached. pageConfig stays null only when the SDK is missing,
     * which ends the call here. viewConfig takes its colours, strings and dp sizes from the first
     * activity that reaches this point.
     */
    private void openAuthPage(final Activity activity, final LogonEventListener listener) {
        if(ActivityLifeCycleUtil.isActivityDestory(activity)){
            return;
        }
        if(sdkAvailable && pageConfig == null ){
            pageConfig = new AuthPageConfig.Builder()
                    .setAuthActivityLayoutId(R.layout.logon_sdk_ct_account_auth_activity_dynamic)
                    .setAuthActivityViewIds(R.id.ct_account_nav_goback,
                            R.id.ct_account_desensphone,
                            R.id.ct_account_brand_view,
                            R.id.ct_account_login_btn,
                            R.id.ct_account_login_loading,
                            R.id.ct_account_login_text,
                            R.id.ct_account_other_login_way,
                            R.id.ct_auth_privacy_checkbox,
                            R.id.ct_auth_privacy_text_dynamic )
                    .setPrivacyDialogLayoutId(R.layout.logon_sdk_ct_account_privacy_dialog_dynamic)
                    .setPrivacyDialogViewIds(R.id.ct_account_dialog_privacy_dynamic,
                            R.id.ct_account_dialog_cancel,R.id.ct_account_dialog_confirm)
                    .setWebviewActivityLayoutId(R.layout.logon_sdk_ct_account_privacy_webview_activity)
                    .setWebviewActivityViewIds(R.id.ct_account_webview_goback,
                            R.id.ct_account_progressbar_gradient,
                            R.id.ct_account_webview)
                    .build();
        }
        if(pageConfig == null){
            return;
        }
        CtAuth ctAuth = CtAuth.getInstance();
        if(sdkAvailable && viewConfig == null){
            viewConfig = new AuthViewConfig.Builder()
                    .setNavParentView(R.id.ct_account_nav_layout, ResUtil.getColor(activity, R.color.logon_sdk_color_white)).setNavGoBackView(R.id.ct_account_nav_goback, R.drawable.logon_sdk_icon_back).setNavTitleView(R.id.ct_account_nav_title, ResUtil.getString(activity, R.string.logon_sdk_str_free_pwd_logon), ResUtil.getColor(activity, R.color.logon_sdk_color_333333), 18).setLogoView(R.id.ct_account_app_logo, R.drawable.logon_sdk_yifubao_logo, LogonHelper.dpToPx(activity, 70.0F), LogonHelper.dpToPx(activity, 70.0F), false, LogonHelper.dpToPx(activity, 135.0F)).setDesinNumberView(R.id.ct_account_desensphone, ResUtil.getColor(activity, R.color.logon_sdk_color_333333), 17, LogonHelper.dpToPx(activity, 221.0F)).setBrandView(R.id.ct_account_brand_view, LogonHelper.dpToPx(activity, 294.0F)).setLoginParentView(R.id.ct_account_login_btn, 0, R.drawable.logon_sdk_long_btn_bg, 0, 0, LogonHelper.dpToPx(activity, 338.0F)).setLoginBtnView(R.id.ct_account_login_text, ResUtil.getString(activity, R.string.logon_sdk_str_free_pwd_logon), ResUtil.getColor(activity, R.color.logon_sdk_color_white), 17).setLoginLoadingView(R.id.ct_account_login_loading, 0).setOtherLoginView(R.id.ct_account_other_login_way, LogonHelper.dpToPx(activity, 399.0F), "其他登录方式", 0, 14, true).setPrivacyParentView(R.id.ct_auth_privacy_layout, LogonHelper.dpToPx(activity, 35.0F)).setPrivacyCheckBox(R.id.ct_auth_privacy_checkbox, R.drawable.logon_sdk_checkbox, -1).setDialogView(R.id.ct_account_dialog_layout, R.drawable.logon_sdk_ct_account_dialog_conner_bg, ResUtil.getColor(activity, R.color.logon_sdk_color_228FFF), 16).setPrivacyWebviewActivity(R.id.ct_account_webview_nav_layout, R.id.ct_account_webview_nav_title).build();
        }
        // The auth page is finished on every result, before the activity check. This keeps the SDK
        // screen from staying open even when the caller is gone.
        ctAuth.openAuthActivity(activity, pageConfig, viewConfig, new ResultListener() {
            @Override
            public void onResult(String result) {
                LogUtils.i( "CTCC_LOGON","login ---> openAuthActivity : " + result );
                CtAuth.getInstance().finishAuthActivity();
                if(ActivityLifeCycleUtil.isActivityDestory(activity)){
                    return;
                }
                handleAuthResult(activity,listener,result);
            }
        });
    }

    /**
     * listener must be a CtccLogonCallback or null. Without the SDK this returns with no callback.
     * Before init it reports "noInit". A successful pre-login goes on to open the auth page.
     */
    public void preLogin(final Activity activity, final LogonEventListener listener) {
        if(!sdkAvailable){
            return;
        }
        if(!initialized){
            if(listener != null){
                ((CtccLogonCallback)listener).onFailure("noInit","初始化失败,请稍后再试");
            }
            return;
        }
        CtSetting ctSetting = new CtSetting();
        // Connect and read are limited to 5000 each, and the whole request to 10000.
        ctSetting.setConnTimeout(5000);
        ctSetting.setReadTimeout(5000);
        ctSetting.setTotalTimeout(10000);
        CtAuth.getInstance().requestPreLogin(ctSetting, new ResultListener() {
            @Override
            public void onResult(String result) {
                CommonUtils2.logInfoTagged("preGetToken onResult:",result,"CTCC_LOGON");
                if(ActivityLifeCycleUtil.isActivityDestory(activity)){
                    return;
                }
                // Dismissed before the result is handled, because every outcome either opens the
                // auth page or reports a failure.
                ProgressViewDialog.getInstance().dismissProgressDialog();
                handlePreLoginResult(activity,listener,result);
            }
        });
    }

    /**
     * Runs once per process; later calls do nothing. The secret is decrypted on first use and
     * cached in appSecret. SDK logging follows LogUtils.DEBUG.
     */
    public void init(Context context){
        if(sdkAvailable && !initialized){
            CtAuth ctAuth = CtAuth.getInstance();
            String appid = getAppId();
            String secret;
            if(StringUtil.isEmptyOrNull(appSecret)){
                if(Environment_Config.getInstance().isPrd){
                    secret = "yLWzAUnkzqhKEnxEjGcTTj2FukD8zRIY90dBYusPGs2KUw+YXPVZPGGcgi/rwqLr";
                } else {
                    secret = "c8cTe6o6NCp8uuE3cBXPsfvYB3/ukMcPkNwsSCgbggRHMr+RATQVWXRisf/rxlJm";
                }
                appSecret = StringEncryption.stringDecrypt( secret );
            }
            ctAuth.init( context, appid, appSecret, LogUtils.DEBUG);
            initialized = true;
        }
    }

    /**
     * Result 0 passes the access and auth codes to the listener. 80200 and 80201 are only logged,
     * and the listener is not told. Any other code, or JSON that fails to parse, is reported as a
     * failure.
     */
    private void handleAuthResult(Activity activity, LogonEventListener listener, String result) {
        try {
            JSONObject obj = new JSONObject(result);
            PhoneAuthBean phoneAuthBean = new PhoneAuthBean( obj );
            if(listener == null){
                return;
            }
            if( 0 == phoneAuthBean.getResult() ) {
                String accessCode = phoneAuthBean.getAccessCode();
                String authCode = phoneAuthBean.getAuthCode();
                ((CtccLogonCallback)listener).onSuccess( accessCode, authCode );
            } else {
                if( 80200 == phoneAuthBean.getResult() ) {
                    LogUtils.i("LogonOperationUtil", "ctcc cancel");

                } else if(80201 == phoneAuthBean.getResult()) {
                    LogUtils.i("LogonOperationUtil", "ctcc changeAccount");
                } else {
                    String code = String.valueOf(phoneAuthBean.getResult());
                    String message = phoneAuthBean.getMessage();
                    ((CtccLogonCallback)listener).onFailure(code, message);
                }
            }
        } catch( JSONException e ) {
            if(listener != null){
                ((CtccLogonCallback)listener).onFailure("openAuthExp","获取异常，请重试");
            }
        }
    }

    /**
     * Result 0 opens the auth page on the same activity. Other codes are reported with the SDK's
     * code and message. Unparsable JSON is reported as "preLoginExp".
     */
    private void handlePreLoginResult(Activity activity, LogonEventListener listener, String result) {
        try {
            JSONObject obj = new JSONObject( result );
            PhoneAuthBean phoneAuthBean = new PhoneAuthBean( obj );
            if( 0 == phoneAuthBean.getResult() ) {
                openAuthPage(activity,listener);
            } else {
                LogUtils.i("CTCC_LOGON","preLogin :"+phoneAuthBean.getMessage());
                if(listener == null){
                    return;
                }
                String code = String.valueOf(phoneAuthBean.getResult());
                String message = phoneAuthBean.getMessage();
                ((CtccLogonCallback)listener).onFailure(code, message);
            }
        } catch( JSONException e ) {
            if(listener != null){
                ((CtccLogonCallback)listener).onFailure("preLoginExp","获取异常，请重试");
            }
        }
    }

}
