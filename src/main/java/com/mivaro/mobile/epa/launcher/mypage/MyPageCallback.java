package com.mivaro.mobile.epa.launcher.mypage;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * 我的页面请求回调
 */
public interface MyPageCallback {
    /**
     * Each fetch in MyPageRequest ends in exactly one Loaded or Error call of its pair.
     */
    void onIconNoticeLoaded(ApiResponse response);
    void onIconNoticeError(VolleyError error);
    void onEyesStatusLoaded(ApiResponse response);
    void onEyesStatusError(VolleyError error);
    void onTopBackgroundLoaded(ApiResponse response);
    void onTopBackgroundError(VolleyError error);
    void onAppIconLoaded(ApiResponse response);
    void onAppIconError(VolleyError error);
    /**
     * This may receive null when the reply carries no data or cannot be decrypted.
     */
    void onConfigLoaded(ApiResponse response);
    void onConfigError(VolleyError error);
    /**
     * This is read when the setEyesStatus request is built, not when it is sent.
     */
    String getEyesStatus();
}
