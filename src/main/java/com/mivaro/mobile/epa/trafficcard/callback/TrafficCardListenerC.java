package com.mivaro.mobile.epa.trafficcard.callback;

/**
 * Both callbacks carry the operation type; onCardResult also passes the error text with it.
 */
public interface TrafficCardListenerC {
    /**
     * 错误回调
     *
     * @param errContent 错误内容
     */
    void onCardResult(String errContent,String operateType);

    void onCardSelected(String operateType);

}
