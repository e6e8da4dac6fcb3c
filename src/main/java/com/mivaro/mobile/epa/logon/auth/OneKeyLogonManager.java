package com.mivaro.mobile.epa.logon.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONObject;

/**
 * 移动一键登录：通过运营商SDK取得本机号码的登录令牌
 */
public class OneKeyLogonManager {

    /** 取号成功的结果码 **/
    private static final String RESULT_SUCCESS = "103000";

    private static OneKeyLogonManager instance;

    private AuthnHelper authnHelper;

    public static OneKeyLogonManager getInstance() {
        if (instance == null) {
            synchronized (OneKeyLogonManager.class) {
                if (instance == null) {
                    instance = new OneKeyLogonManager();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        authnHelper = AuthnHelper.getInstance(activity.getApplicationContext());
    }

    /**
     * 取号结果在主线程回调，令牌为空也按失败回调
     */
    public void logon(Activity activity, final OneKeyLogonCallback callback) {
        if (authnHelper == null) {
            init(activity);
        }
        authnHelper.loginAuth("", "", new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject response) {
                if (callback == null) {
                    return;
                }
                String code = response == null ? "" : response.optString("resultCode");
                String token = response == null ? "" : response.optString("token");
                LogUtils.i("OneKeyLogonManager", "resultCode: " + code);
                if (RESULT_SUCCESS.equals(code) && !TextUtils.isEmpty(token)) {
                    callback.onSuccess(token);
                } else {
                    callback.onFail(code, response == null ? "" : response.optString("resultDesc"));
                }
            }
        });
    }
}
