package com.mivaro.mobile.epa.account.auth;

import android.app.Activity;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper;
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;

/**
 * 高级实名认证入口：以应用版本为业务类型打开高级实名流程，结果交给回调。
 */
public class AuthManager {

    /**
     * @param authSourceNo 认证来源号
     * @param returnPage   线上认证完成后返回的页面，可为空
     */
    public static void startAdvancedAuth(Activity activity, SourceConfig.SourceType sourceType, String authSourceNo,
                                         String returnPage, final AuthCallback callback) {
        AdvancedAuthHelper.instance.doAdvancedRealName(activity, null, sourceType,
                AppInfoUtil.getVerName(activity), authSourceNo, returnPage,
                VolleyRequestController.getInstance().getCookieStore(), new AdvancedAuthHelper.AuthStatusCallback() {
                    @Override
                    public void update(AuthResult2 authResult) {
                        if (callback != null) {
                            callback.callback(authResult);
                        }
                    }
                });
    }

    public static void startAuth(Activity activity, SourceConfig.SourceType sourceType, String authSourceNo,
                                 String returnPage, AuthCallback callback) {
        startAdvancedAuth(activity, sourceType, authSourceNo, returnPage, callback);
    }

    public static void doAdvancedAuth(Activity activity, SourceConfig.SourceType sourceType, String authSourceNo,
                                      String returnPage, AuthCallback callback) {
        startAdvancedAuth(activity, sourceType, authSourceNo, returnPage, callback);
    }

    public interface AuthCallback {
        void callback(AuthResult2 authResult);
    }
}
