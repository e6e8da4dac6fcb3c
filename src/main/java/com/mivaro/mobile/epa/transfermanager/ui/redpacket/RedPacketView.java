package com.mivaro.mobile.epa.transfermanager.ui.redpacket;

/**
 * The page a red packet presenter reports to (RedPacketsTransferFragment).
 */
public interface RedPacketView {
}
