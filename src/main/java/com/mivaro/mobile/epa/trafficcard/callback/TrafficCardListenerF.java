package com.mivaro.mobile.epa.trafficcard.callback;

/**
 * Description: <公共交通回调接口 完成公共交通卡相关操作><br>
 *  */
public interface TrafficCardListenerF {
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
