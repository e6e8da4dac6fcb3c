package com.galvedor.lib.inter;

/**
 * 推送注册（取得设备 Token）结果回调
 */
public interface GalveDorRegisterResultReceiver {
    void onPushRegisterSuccess(String deviceToken);

    void onPushRegisterFailure(String errorCode, String errorMessage);
}
