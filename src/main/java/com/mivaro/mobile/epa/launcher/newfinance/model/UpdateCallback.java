package com.mivaro.mobile.epa.launcher.newfinance.model;

/**
 * 更新回调
 *
 */
public interface UpdateCallback {

    /**
     * 更新成功回调
     */
    void updateSuccess();

    /**
     * 更新失败回调
     */
    void onFailure();
}
