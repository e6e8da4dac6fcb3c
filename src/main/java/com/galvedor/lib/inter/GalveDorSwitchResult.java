package com.galvedor.lib.inter;

/**
 * 推送开关设置结果回调
 */
public interface GalveDorSwitchResult {
    void onSwitchSuccess(String result);

    void onSwitchFailure(String error);
}
