package com.mivaro.mobile.epa.trafficcard.callback;

/**
 * 公共交通回调接口 完成公共交通卡相关操作
 */
public interface TrafficCardListenerA {
    /**
     * 错误回调
     *
     * @param callbackType 回调类型
     * @param errString    错误信息
     */
    void onCardError(String callbackType, String errString);

    /**
     * 操作结果回调
     *
     * @param callbackType 回调类型
     * @param cardMessage  卡信息
     */
    void onCardAction(String callbackType,
                      String cardMessage);


}
