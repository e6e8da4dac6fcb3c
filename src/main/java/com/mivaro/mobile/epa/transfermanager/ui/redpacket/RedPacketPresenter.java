package com.mivaro.mobile.epa.transfermanager.ui.redpacket;

import android.app.Activity;

/**
 * The red packet transfer's requests: the recipient by phone or e-mail, the recipient's real-name
 * state by member number, and the transfer itself (amount in yuan).
 */
public interface RedPacketPresenter {

    void queryRedPacket(String redPacketNo);

    void openRedPacket(String redPacketNo);

    void sendTransfer(Activity activity, String payeeUserNo, String payeeUserName, String payeeName,
                      String payeePhoneNo, String transferAmount, String paymentMessage, String orderType);
}
