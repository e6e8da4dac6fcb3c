package com.galvedor.lib.inter;

/**
 * 设备/用户信息采集结果回调
 */
public interface YxGatherInfoReceiver {
    void onGatherInfoSuccess(String suningToken);

    void onGatherInfoFailure(String error);
}
