package com.mivaro.mobile.epa.transfermanager.callback;

/**
 * 卡类型校验结果：是否借记卡
 *
 */
public interface TransferMarker {

    void onCardBinChecked(boolean isDebitCard);
}
