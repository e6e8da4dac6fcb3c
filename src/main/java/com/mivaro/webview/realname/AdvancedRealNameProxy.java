/*
 * Starts the advanced real-name verification flow through AdvancedAuthHelper, passing the app's
 * version name, the user's name and identity, and the Volley cookie store. Each status update from
 * the flow is logged and forwarded to the caller's RealNameCallback when one was given.
 */
package com.mivaro.webview.realname;

import android.app.Activity;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper;
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

public class AdvancedRealNameProxy {
    public static void startAdvancedRealName(Activity activity, SourceConfig.SourceType type, String userName, String identity, final RealNameCallback callback){
        AdvancedAuthHelper.instance.doAdvancedRealName(activity, null,
                type, DeviceInfoUtil.getVerName(activity), userName, identity, VolleyRequestController.getInstance().getCookieStore(), new AdvancedAuthHelper.AuthStatusCallback() {
                    @Override
                    public void update(AuthResult2 authStatus) {
                        // authStatus.toString() is called without a null check, so every update
                        // must carry a non-null result.
                        LogUtils.d("GoAdvancedRealNameProxy", "result: " + authStatus.toString());
                        // callback may be null; updates are then only logged.
                        if (null != callback) {// 返回结果为当前高级实名的状态
                            callback.callback(authStatus);
                        }
                    }
                });
    }

    /**
     * 调用高级实名封装后的回调
     *
     */
    public interface RealNameCallback {
        /**
         * 回调
         * @param authStatus 当前实名的结果
         */
        void callback(AuthResult2 authStatus);

    }
}
